/*
 * Runs the hand-back of a report through two full round trips. Two calls are reported and
 * uploaded, and the device is checked to have dropped them. A logout and login brings the download
 * that restores both as drafts with their order lines. The edits are then resubmitted, uploaded
 * and checked as done after the next login. All checks read the test database through value.
 * TOTActivity.transactionID holds the id of the last submitted report, so it has to be read
 * straight after each submit.
 */
package inc.gb.cp20.repmobile2_3.edit_dar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.ReportTestBase;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;

/**
 * A submitted and uploaded report that the server hands back for editing (a TXNDCREDIT row in
 * the next download, day-journey mode BU 6532 on) is fetched from storage (editdar/...),
 * re-imported by InsertIntoTxn and opened again as a draft; once the edit is uploaded, the next login's
 * plan has the call reported. Two calls uploaded together both come back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDarReimportTest extends ReportTestBase {

    @Test
    public void anUploadedReportIsHandedBackAndOpenForEditingAgain() throws Exception {
        TOTActivity report = openReport("4001");
        orderStock(report, "20");
        submit(report);
        // transactionID is static and the next submit overwrites it, so the first call's id is
        // captured before the second report is opened.
        String txnId = TOTActivity.transactionID;
        // A second call of the day goes up in the same upload.
        submit(openReport("3001"));
        String txnId2 = TOTActivity.transactionID;
        // Only the first id is passed here; the second call goes up in the same upload, as the
        // empty TXNVISIT below shows.
        uploaded(txnId, "TXNSTOCKORDER");
        // An empty TXNVISIT means both calls have left the device, not just the first, before the
        // logout starts.
        waitFor(() -> "0".equals(value("SELECT COUNT(*) FROM TXNVISIT")));
        assertEquals("1", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
        // Once the server took the call, the upload removed it from the device.
        assertEquals("0", value("SELECT COUNT(*) FROM TXNVISIT WHERE TXNID = ?", txnId));

        // The rep logs out and in again; the login's download carries the reset, and the report
        // comes back from storage.
        landing = landingAfter(logOutAndIn("rep1", "rep1pwd"));
        // After the login the 4001 row in TXNDCREDIT has DOWNLOADED set to 1. The visit is back
        // under the very same TXNID, with the 20 units ordered for SK01 before the upload.
        assertEquals("1", value("SELECT DOWNLOADED FROM TXNDCREDIT WHERE PCODE = '4001' AND TXNID = ?", txnId));
        assertEquals("1", value("SELECT COUNT(*) FROM TXNVISIT WHERE TXNID = ? AND PCODE = '4001'", txnId));
        assertEquals("20", value("SELECT ORDERQUANTITY FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        // The restored call no longer counts as reported: REP_DONE is back to 0 and REP_DRAFT is 1
        // on today's plan row.
        assertEquals("0", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
        assertEquals("1", value("SELECT REP_DRAFT FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
        // The call uploaded alongside gets the same treatment under its own id, txnId2.
        assertEquals("1", value("SELECT DOWNLOADED FROM TXNDCREDIT WHERE PCODE = '3001' AND TXNID = ?", txnId2));
        assertEquals("1", value("SELECT COUNT(*) FROM TXNVISIT WHERE TXNID = ? AND PCODE = '3001'", txnId2));
        assertEquals("1", value("SELECT REP_DRAFT FROM TBPLAN WHERE PCODE = '3001' AND PLANDATE = ?", day(0)));

        // The edit is submitted and uploaded again; the next login's plan has the call reported.
        submit(openReport("4001"));
        submit(openReport("3001"));
        runUpload();
        // Both edited transactions must have left the device before logOutAndIn, or the next
        // download would be checked against an incomplete upload.
        waitFor(() -> "0".equals(value("SELECT COUNT(*) FROM TXNVISIT")));
        logOutAndIn("rep1", "rep1pwd");
        // REP_DONE 1 with REP_DRAFT 0 for both customers shows the second round trip cleared the
        // draft state set by the re-import.
        assertEquals("1", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
        assertEquals("0", value("SELECT REP_DRAFT FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
        assertEquals("1", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = '3001' AND PLANDATE = ?", day(0)));
        assertEquals("0", value("SELECT REP_DRAFT FROM TBPLAN WHERE PCODE = '3001' AND PLANDATE = ?", day(0)));
    }
}
