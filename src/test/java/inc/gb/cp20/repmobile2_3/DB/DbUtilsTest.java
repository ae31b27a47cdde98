/*
 * Tests DbUtils.executeSqlScript on a script file written to the app's files directory. Each
 * script runs against a fresh in-memory database with one table. The tests check the statement
 * count returned and that a failing statement rolls back everything the file did.
 */
package inc.gb.cp20.repmobile2_3.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private Context context;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A null path gives an in-memory database, new for each test and dropped by close.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE TBSETUP (PRMCODE TEXT, PRMVALUE TEXT)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void runsEveryStatementAndSkipsComments() throws IOException {
        // The script mixes comment lines (one holding a whole DELETE), a blank line, a statement
        // spread over three lines and a semicolon inside a quoted value.
        write("STUB01_setup.sql",
                "-- setup flags\n"
                        + "-- DELETE FROM TBSETUP WHERE PRMCODE = '1';\n"
                        + "INSERT INTO TBSETUP (PRMCODE, PRMVALUE) VALUES ('1', 'x');\n"
                        + "\n"
                        + "INSERT INTO TBSETUP (PRMCODE, PRMVALUE) VALUES\n"
                        + "('2', 'a;b'),\n"
                        + "('3', 'c');\n"
                        + "UPDATE TBSETUP SET PRMVALUE = 'y' WHERE PRMCODE = '1';\n");

        // The count is 3: the single insert, the two-row insert and the update; comments and blank
        // lines are not counted.
        assertEquals(3, DbUtils.executeSqlScript(context, db, "STUB01_setup.sql", true, false));
        // Three rows, row 1 updated and 'a;b' whole: the commented DELETE did not run, and the
        // quoted semicolon did not split its statement.
        assertEquals("3 y a;b", count() + " " + value("1") + " " + value("2"));
    }

    @Test
    public void failingStatementUndoesTheFileAndReportsIOException() throws IOException {
        write("STUB01_bad.sql",
                "INSERT INTO TBSETUP (PRMCODE, PRMVALUE) VALUES ('1', 'x');\n"
                        + "INSERT INTO TBNOSUCHTABLE VALUES ('1');\n");
        try {
            DbUtils.executeSqlScript(context, db, "STUB01_bad.sql", true, false);
            fail("expected IOException");
        } catch (IOException expected) {
            // Zero rows: the first insert, which had succeeded, was undone along with the failing
            // one.
            assertEquals(0, count());
        }
    }

    private void write(String name, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private int count() {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM TBSETUP", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private String value(String code) {
        try (Cursor c = db.rawQuery("SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = ?", new String[]{code})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
