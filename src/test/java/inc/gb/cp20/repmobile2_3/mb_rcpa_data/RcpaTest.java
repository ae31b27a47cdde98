/*
 * Drives the RCPA page of the report screen end to end and checks the rows it leaves in TXNRCPA,
 * TXNRCPADTL and the temporary table TBTMPRCPADTL. Each test opens a report and picks a brand
 * through addItem. It then types quantities into the brand's nested line list, and either submits
 * or works through the doctor screens, whose results are handed back to the report with
 * returnResult. Screens share state through static fields: the assertions read
 * TOTActivity.transactionID after a submit, and RCPASeeDoctorsPopup.objTBBrand is set before that
 * popup is built. Three tests make the store refuse writes, through submitRefused or an SQLite
 * trigger, and check what a failed save leaves behind.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.RCPA_Data.RCPA_See_Doctor_Popup_Data.RCPASeeDoctorsPopup;
import inc.gb.cp20.repmobile2_3.ReportTestBase;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities.RCPASearchDoctorActNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities.ShowRCPADoctorListActNew;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;

/** The chemist's prescription audit, own brand against its competitors. */
@RunWith(RobolectricTestRunner.class)
public class RcpaTest extends ReportTestBase {

    @Test
    public void ownAndCompetitorQuantitiesAreSavedAndUploaded() throws Exception {
        TOTActivity report = openReport("3001");
        RecyclerView brands = addItem(report, "Cardiovas 5 mg strip");
        // The brand row holds its own RecyclerView of lines, one per own brand and per competitor,
        // and each line has its own count field.
        RecyclerView lines = row(brands, "Cardiovas").findViewById(R.id.rcpaSkuList);
        ((EditText) row(lines, "Own Brand").findViewById(R.id.count_txt)).setText("5");
        ((EditText) row(lines, "Heartsafe").findViewById(R.id.count_txt)).setText("3");
        settle();

        // See doctors: the chemist's linked doctors, and who prescribed the competitor.
        assertEquals(android.view.View.VISIBLE, row(brands, "Cardiovas").findViewById(R.id.lblSeeDoctors).getVisibility());
        // Clicking See doctors starts ShowRCPADoctorListActNew for a result, and startedForResult
        // builds that screen from the queued intent.
        row(brands, "Cardiovas").findViewById(R.id.lblSeeDoctors).performClick();
        ShowRCPADoctorListActNew doctors = startedForResult(report, ShowRCPADoctorListActNew.class);
        RecyclerView list = doctors.findViewById(R.id.listviewdoclist);
        // Dr. Anil Mehta's row is an ExpandableLayout, and a click on its header opens the content
        // that holds the competitor brands he prescribed.
        inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout mehta = row(list, "Dr. Anil Mehta").findViewById(R.id.expand_rcpalist);
        mehta.getHeaderLayout().performClick();
        RecyclerView prescribed = mehta.getContentLayout().findViewById(R.id.compitiorbrandlist);
        ((EditText) row(prescribed, "Heartsafe").findViewById(R.id.count_txt)).setText("2");
        // Done sets the doctor screen's result, and returnResult hands it to the report. This has
        // to happen before the submit, or the doctor's quantity is not part of what the report
        // writes.
        doctors.findViewById(R.id.button_done).performClick();
        returnResult(report, doctors);
        submit(report);

        // The submit leaves its transaction ID in the static TOTActivity.transactionID, and every
        // query below is bound to it.
        String txnId = TOTActivity.transactionID;
        // The own-brand line and the Heartsafe line land in separate TXNRCPA rows of brand 5101,
        // told apart by COMP_CODE: 5 on the own brand's row, 3 on the row of competitor CB01.
        assertEquals("5", value("SELECT QUANTITY FROM TXNRCPA WHERE TXNID = ? AND BRANDCODE = '5101' AND COMP_CODE = ''", txnId));
        assertEquals("3", value("SELECT QUANTITY FROM TXNRCPA WHERE TXNID = ? AND BRANDCODE = '5101' AND COMP_CODE = 'CB01'", txnId));
        assertEquals("2", value("SELECT DRAFT FROM TXNRCPA WHERE TXNID = ? AND COMP_CODE = 'CB01'", txnId));
        // The doctor's 2 prescriptions of Heartsafe go to TXNRCPADTL under his code 2001. They are
        // kept apart from the chemist-level quantity of 3 checked above.
        assertEquals("2", value("SELECT QUANTITY FROM TXNRCPADTL WHERE TXNID = ? AND PCODE = '2001' AND COMP_CODE = 'CB01'", txnId));
        // This uploaded takes a transaction and a table name, and the check is only that the
        // doctor's code appears in what went up for TXNRCPADTL.
        assertTrue(uploaded(txnId, "TXNRCPADTL").contains("2001"));
    }

    /** Entries the store refuses are reported, the report stays open and a second submit writes them. */
    @Test
    public void entriesThatAreNotWrittenAreReportedAndCanBeSubmittedAgain() throws Exception {
        TOTActivity report = openReport("3001");
        RecyclerView brands = addItem(report, "Cardiovas 5 mg strip");
        ((EditText) row(row(brands, "Cardiovas").findViewById(R.id.rcpaSkuList), "Own Brand").findViewById(R.id.count_txt)).setText("5");
        settle();
        // The refused submit and the accepted one run on the same report object, so both use the
        // same TOTActivity.transactionID. The row read at the end therefore belongs to the second
        // attempt.
        submitRefused(report, "TXNRCPA", "Something went wrong");

        submitAccepted(report);
        assertEquals("5", value("SELECT QUANTITY FROM TXNRCPA WHERE TXNID = ? AND BRANDCODE = '5101' AND COMP_CODE = ''", TOTActivity.transactionID));
    }

    /** Doctors' quantities the store refuses are reported, and a second submit writes them. */
    @Test
    public void doctorRowsThatAreNotWrittenAreReportedAndCanBeSubmittedAgain() throws Exception {
        TOTActivity report = openReport("3001");
        android.database.sqlite.SQLiteDatabase db = inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper.getInstance(app);
        // The doctor row is written straight into TBTMPRCPADTL under the open report's transaction
        // ID, in place of going through the doctors screen, so only the submits can carry it into
        // TXNRCPADTL.
        db.execSQL("INSERT INTO TBTMPRCPADTL (TXNID, ENTRYNO, PCODE, PNAME, SPECIALITY, BRANDCODE, SKUCODE, COMP_CODE, QUANTITY) VALUES (?, '1', '2001', 'Dr. Anil Mehta', 'CAR', '5101', '5101', '', '4')", new Object[]{TOTActivity.transactionID});
        submitRefused(report, "TXNRCPADTL", "Something went wrong");

        submitAccepted(report);
        // A quantity of 4 in TXNRCPADTL shows that the second submit moved the row out of the
        // temporary table.
        assertEquals("4", value("SELECT QUANTITY FROM TXNRCPADTL WHERE TXNID = ? AND PCODE = '2001'", TOTActivity.transactionID));
    }

    /** The audit for an item whose code holds letters: its competitors are listed as for any other item. */
    @Test
    public void competitorsOfAnItemWithLettersInItsCodeAreListed() throws Exception {
        // The landing is opened before the inserts, so the two rows are added to the database as
        // it stands once the landing is up.
        landing = openLanding();
        android.database.sqlite.SQLiteDatabase db = inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper.getInstance(app);
        // The item's code CV5105 mixes letters and digits, and the competitor table links that
        // same code to CB04, Vasoguard.
        db.execSQL("INSERT INTO TBBRAND (COL2, COL3, COL12, COL13, COL14, COL15, COL16, SEQUENCE, KEY_COL, OPRTN) VALUES ('Cardiovas 20 mg strip', 'CV5105', '111', 'BR01', 'Cardiovas', 'A', '0', '3', '15', 'N')");
        db.execSQL("INSERT INTO TBCMPBRAND (BRANDCODE, BRANDNAME, CMP_BRANDCODE, CMP_BRANDNAME, KEY_COL, OPRTN) VALUES ('CV5105', 'Cardiovas 20 mg strip', 'CB04', 'Vasoguard', '4', 'N')");
        TOTActivity report = openReport("3001");
        RecyclerView brands = addItem(report, "Cardiovas 20 mg strip");
        RecyclerView lines = row(brands, "Cardiovas 20 mg strip").findViewById(R.id.rcpaSkuList);
        // Vasoguard shows as a visible line only if the competitor lookup matched the lettered
        // code.
        assertEquals(android.view.View.VISIBLE, row(lines, "Vasoguard").getVisibility());
    }

    /** An unlisted doctor added from the doctors screen keeps the speciality picked after typing part of its name. */
    @Test
    public void unlistedDoctorKeepsTheSpecialityPickedFromTheNarrowedList() throws Exception {
        TOTActivity report = openReport("3001");
        RecyclerView brands = addItem(report, "Cardiovas 5 mg strip");
        ((EditText) row(row(brands, "Cardiovas").findViewById(R.id.rcpaSkuList), "Own Brand").findViewById(R.id.count_txt)).setText("5");
        settle();
        row(brands, "Cardiovas").findViewById(R.id.lblSeeDoctors).performClick();
        ShowRCPADoctorListActNew doctors = startedForResult(report, ShowRCPADoctorListActNew.class);

        doctors.findViewById(R.id.add_sio_button).performClick();
        // The search screen is built from the intent the doctors screen queued for a result;
        // getNextStartedActivityForResult takes that intent off the queue.
        RCPASearchDoctorActNew search = Robolectric.buildActivity(RCPASearchDoctorActNew.class, shadowOf(doctors).getNextStartedActivityForResult().intent).setup().visible().get();
        // unlistedDrUI switches the search screen to entering a doctor who is not in the list.
        search.unlistedDrUI();
        ((EditText) search.findViewById(R.id.autoTxtDoctorName)).setText("Dr. Ravi Kulkarni");
        AutoCompleteTextView speciality = search.findViewById(R.id.autoTxtSpecialityName);
        speciality.setText("Pae");
        // Typing Pae filters the speciality suggestions. The test waits until exactly one is left
        // before picking it, so the pick is made from the narrowed list and not the full one.
        waitFor(() -> speciality.getAdapter().getCount() == 1);
        pickSuggestion(speciality, "Paediatrician");
        search.findViewById(R.id.button_done).performClick();

        // The result carries the added doctor in the PARTY_LIST extra as a serialized ArrayList of
        // TBPARTY, and the first entry is the doctor just added.
        TBPARTY added = ((java.util.ArrayList<TBPARTY>) shadowOf(search).getResultIntent().getSerializableExtra("PARTY_LIST")).get(0);
        // COL10 holds the speciality's name and COL5 its code; both have to match the narrowed
        // pick.
        assertEquals("Paediatrician", added.getCOL10());
        assertEquals("PED", added.getCOL5());
    }

    /** A see-doctors save whose rows cannot be written keeps the rows saved before and stays open. */
    @Test
    public void seeDoctorsSaveThatCannotWriteKeepsTheSavedRows() throws Exception {
        landing = openLanding();
        android.database.sqlite.SQLiteDatabase db = inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper.getInstance(app);
        // One row for transaction T1 is saved before the trigger exists, so it is what a failed
        // save must leave in place.
        db.execSQL("INSERT INTO TBTMPRCPADTL (TXNID, ENTRYNO, PCODE, PNAME, SPECIALITY, BRANDCODE, SKUCODE, COMP_CODE, QUANTITY) VALUES ('T1', '1', '2001', 'Dr. Anil Mehta', 'CAR', '5101', '5101', '', '4')");
        // The store takes no new row, as when the device's storage is full.
        db.execSQL("CREATE TRIGGER storage_full BEFORE INSERT ON TBTMPRCPADTL BEGIN SELECT RAISE(ABORT, 'full'); END");
        // The static transaction ID and brand are set before the popup is built, and they match
        // the row inserted above: T1 and brand 5101.
        TOTActivity.transactionID = "T1";
        TBBRAND brand = new TBBRAND();
        brand.setCOL2("Cardiovas");
        brand.setCOL3("5101");
        brand.setCOL13("5101");
        RCPASeeDoctorsPopup.objTBBrand = brand;
        RCPASeeDoctorsPopup popup = Robolectric.buildActivity(RCPASeeDoctorsPopup.class, new Intent(app, RCPASeeDoctorsPopup.class).putExtra("PCODE", "3001")).setup().visible().get();
        settle();

        popup.findViewById(R.id.btnDone).performClick();
        // The failed save keeps the popup open, and the earlier row still holds 4.
        assertFalse(popup.isFinishing());
        assertEquals("4", value("SELECT QUANTITY FROM TBTMPRCPADTL WHERE TXNID = 'T1' AND PCODE = '2001'"));
    }

    /** Adds the item to the report's RCPA page through its item picker; the page's list of brands. */
    private RecyclerView addItem(TOTActivity report, String item) throws Exception {
        // The predicate accepts any page, so this returns the report's first FragmentRCPA.
        FragmentRCPA rcpa = page(report, FragmentRCPA.class, f -> true);
        rcpa.getView().findViewById(R.id.add_sio_button).performClick();
        SIOBrandSelectAct picker = startedForResult(report, SIOBrandSelectAct.class);
        // The item is ticked through its sku_selected_item view, Add confirms the choice, and
        // returnResult gives it to the report.
        row(picker.findViewById(R.id.recycler_view), item).findViewById(R.id.sku_selected_item).performClick();
        picker.findViewById(R.id.button_add).performClick();
        returnResult(report, picker);
        // The list is read from the same page view after the result has been handed back.
        return rcpa.getView().findViewById(R.id.listViewSelectedBrands);
    }
}
