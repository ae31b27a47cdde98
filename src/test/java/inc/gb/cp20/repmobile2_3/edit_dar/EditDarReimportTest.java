package inc.gb.cp20.repmobile2_3.edit_dar;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportPart2TestBase;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;

/**
 * J41: a submitted report that the server sends back for editing (a TXNDCREDIT row in a later
 * download, day-journey mode BU 6532 on) is fetched from storage (editdar/...), re-imported by
 * InsertIntoTxn and opened again as a draft. The stand-in server delivers its scripts at each
 * login, so this class gives it a copy of the data with one more script.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDarReimportTest extends ReportPart2TestBase {

    private static Path data;

    @BeforeClass
    public static void serverDataWithAReportReset() throws IOException {
        Path source = Paths.get("stubs/server/data");
        data = Files.createTempDirectory("stubdata");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.write(data.resolve("download/zz_editdar.sql"), String.join("\n",
                "DELETE FROM TBBUSETUP WHERE PRMCODE = '6532';",
                "INSERT INTO TBBUSETUP (PRMCODE, PRMNAME, PRMVALUE, DESCRIPTION) VALUES ('6532', 'Day journey', '1', 'Day journey mode');",
                "DELETE FROM TXNDCREDIT;",
                "INSERT INTO TXNDCREDIT (RESET_DATE, TXNID, PCODE, FLAG, DOWNLOADED, KEY_COL, OPRTN) VALUES ('{{DATE:+0:dd-MM-yyyy}}', '', '4001', '0', '', '1', 'N');",
                "DELETE FROM TBTBC;",
                "INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES ('TXNDCREDIT', '1', '0');", "").getBytes());
        System.setProperty("stubserver.data", data.toString());
    }

    @AfterClass
    public static void serverDataAsUsual() throws IOException {
        System.clearProperty("stubserver.data");
        try (Stream<Path> files = Files.walk(data)) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @Test
    public void aResetReportIsReimportedAndOpenForEditingAgain() throws Exception {
        TOTActivity report = openReport("4001");
        orderStock(report, "20");
        submit(report);
        String txnId = TOTActivity.transactionID;
        uploaded(txnId, "TXNSTOCKORDER");
        assertEquals("1", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
        // Once the server took the call, the upload removed it from the device.
        assertEquals("0", value("SELECT COUNT(*) FROM TXNVISIT WHERE TXNID = ?", txnId));

        // The rep logs out and in again; the login's download carries the reset, and the report
        // comes back from storage.
        landing.findViewById(R.id.drawer_logout_button).performClick();
        waitFor(() -> confirmAlert(""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startedOf(landing, MainActivity.class)).setup().get();
        ((EditText) main.findViewById(R.id.et_server_url)).setText(server.baseUrl());
        ((EditText) main.findViewById(R.id.et_client_id)).setText("STUB01");
        ((EditText) main.findViewById(R.id.et_username)).setText("rep1");
        ((EditText) main.findViewById(R.id.et_password)).setText("rep1pwd");
        main.findViewById(R.id.btn_login).performClick();
        waitFor(main::isFinishing);
        assertEquals("1", value("SELECT DOWNLOADED FROM TXNDCREDIT WHERE PCODE = '4001'"));
        assertEquals("1", value("SELECT COUNT(*) FROM TXNVISIT WHERE TXNID = ? AND PCODE = '4001'", txnId));
        assertEquals("20", value("SELECT ORDERQUANTITY FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        assertEquals("0", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
        assertEquals("1", value("SELECT REP_DRAFT FROM TBPLAN WHERE PCODE = '4001' AND PLANDATE = ?", day(0)));
    }
}
