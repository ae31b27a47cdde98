/*
 * Tests Utility's static helpers under Robolectric: date conversion, label lookup, field patterns,
 * id generation and the allowed-date rules. Tests that touch the database create only the tables
 * they read and fill them with their own rows. The @Before hook clears DatabaseOpenHelper's static
 * instances so each test opens a new database for the current application.
 */
package inc.gb.cp20.repmobile2_3.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() throws Exception {
        // The helper's singletons outlive a test's application and its files.
        for (String name : new String[]{"_instance", "_database"}) {
            // The private static fields are reached by name, so renaming either one makes every
            // test fail here with NoSuchFieldException.
            Field field = DatabaseOpenHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            // The receiver is null because both fields are static.
            field.set(null, null);
        }
    }

    @Test
    public void dateconverterTakesOutputFormatSecondAndInputFormatThird() {
        // CVR date to the SQL date form, with the app's lower-case month patterns.
        assertEquals("2021-03-05", Utility.dateconverter("05/03/2021", "yyyy-mm-dd", "dd/mm/yyyy"));
        // Output pattern second, input third: here the SQL form goes back to the slash form with
        // upper-case months.
        assertEquals("05/03/2021", Utility.dateconverter("2021-03-05", "dd/MM/yyyy", "yyyy-MM-dd"));
        // Re-import file name: yyyymm is its first six characters.
        assertEquals("20211231", Utility.dateconverter("31-12-2021", "yyyymmdd", "dd-mm-yyyy"));
        // Mixed cases still read "mm" as the month.
        assertEquals("05-03-2021", Utility.dateconverter("05/03/2021", "dd-MM-yyyy", "dd/mm/yyyy"));
        // Input that does not parse comes back unchanged, and an empty string stays empty.
        assertEquals("not a date", Utility.dateconverter("not a date", "dd-MM-yyyy", "dd/MM/yyyy"));
        assertEquals("", Utility.dateconverter("", "dd-MM-yyyy", "dd/MM/yyyy"));
    }

    @Test
    public void labelComesFromTheLabelTableElseTheGivenText() {
        // With no label table row for it, the given text comes back as it is.
        assertEquals("Please wait...", Utility.getMultiliguialText(context, "Please wait..."));

        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        // IF NOT EXISTS keeps the test working whether or not the new database already has the
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS TBMULTILINGUAL (COL0 TEXT, COL1 TEXT)");
        db.execSQL("INSERT INTO TBMULTILINGUAL (COL0, COL1) VALUES ('Please wait...', 'Bitte warten...'), ('Ok', '')");

        // COL0 is the key and COL1 the shown text; a key with no row and a row whose COL1 is empty
        // both give the given text back.
        assertEquals("Bitte warten...", Utility.getMultiliguialText(context, "Please wait..."));
        assertEquals("Sync", Utility.getMultiliguialText(context, "Sync"));
        assertEquals("Ok", Utility.getMultiliguialText(context, "Ok"));
    }

    @Test
    public void fieldPatternComesFromTheRegexCode() {
        TBFIELDCONFIG mobile = new TBFIELDCONFIG();
        mobile.setREGEX("107");
        mobile.setREGEXCHARS(Utility.getREGEXCharacters("107"));
        EditText field = new EditText(context);

        // With code 107 a five-digit entry fails, a ten-digit entry passes, and an empty field
        // counts as valid.
        field.setText("98765");
        assertFalse(Utility.isValidREGEX(field, mobile));
        field.setText("9876543210");
        assertTrue(Utility.isValidREGEX(field, mobile));
        field.setText("");
        assertTrue(Utility.isValidREGEX(field, mobile));

        // An empty code gives no characters, and the characters for code 105 must not include
        // lower-case a.
        assertEquals("", Utility.getREGEXCharacters(""));
        assertTrue(Utility.validEmail("rep1@example.com"));
        assertFalse(Utility.validEmail("rep1@"));
        assertFalse(Utility.getSpecialCharacters(context, "105").contains("a"));
    }

    @Test
    public void transactionIdsAreTimestampedAndUnique() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        Set<String> ids = new HashSet<>();
        // Two thousand calls in a tight loop: each id must be 20 digits beginning with today's
        // yyyyMMdd, and the set size checks that none repeat even when calls share a clock
        // reading.
        for (int i = 0; i < 2000; i++) {
            String id = Utility.getNewTransactionId();
            assertTrue(id, id.matches("\\d{20}") && id.startsWith(today));
            ids.add(id);
        }
        assertEquals(2000, ids.size());
        // Three random digits, and sixteen random ASCII letters or digits.
        assertTrue(Utility.randomNumberGenration(3).matches("\\d{3}"));
        assertTrue(Utility.randomKeyGenration(16).matches("[A-Za-z0-9]{16}"));
    }

    @Test
    public void allowedAndSequenceDatesFollowTheCvrAndEndedDays() {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS TBCVR (COL0 TEXT, COL1 TEXT, COL2 TEXT, COL3 TEXT)");
        // COL2 is a caret-separated string whose third field holds three dates out of order; the
        // test only sets the fields these methods read here.
        db.execSQL("INSERT INTO TBCVR (COL0, COL1, COL2, COL3) VALUES ('1', '', ?, '')",
                new Object[]{"0^x^03-03-2021,01-03-2021,02-03-2021^p^q^01/03/2021"});
        db.execSQL("CREATE TABLE IF NOT EXISTS TXNDAYACTIVITY (TXNID TEXT, TXNDATE TEXT, DAY_END TEXT)");
        // 01-03-2021 is marked ended (DAY_END 1) under transaction id 7.
        db.execSQL("INSERT INTO TXNDAYACTIVITY (TXNID, TXNDATE, DAY_END) VALUES ('7', '01-03-2021', '1')");

        // Allowed dates come back quoted, comma-joined and in date order, ended day included;
        // 04-03-2021 is outside the list and rejected, while the sequence dates leave out the
        // ended day.
        assertEquals("'01-03-2021','02-03-2021','03-03-2021'", Utility.getAllowDates(context));
        assertTrue(Utility.isValidDateSelected(context, "02-03-2021"));
        assertFalse(Utility.isValidDateSelected(context, "04-03-2021"));
        assertArrayEquals(new String[]{"02-03-2021", "03-03-2021"}, Utility.getSeqenceDate(context));
        // The id of the journey on a date is the TXNID of that date's day-activity row.
        assertEquals("7", Utility.getUniqueIdOfJourneyForDate(DatabaseOpenHelper.getDataBaseInstance(context), "01-03-2021"));
    }
}
