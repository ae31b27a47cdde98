/*
 * Checks a first-start database, copied from the bundle and then completed by createTables. It
 * must hold both the bundled table and those createTables must add.
 */
package inc.gb.cp20.repmobile2_3.DB;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenHelperTest {

    @Test
    public void freshDatabaseGetsItsTablesFromCreateTables() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // as SplashScreen does on a first start: the bundled database, then createTables
        DatabaseOpenHelper helper = DatabaseOpenHelper.getDataBaseInstance(context);
        helper.createDataBase();
        helper.createTables();

        // The raw database is read directly, bypassing the helper's own queries.
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        // TXNVISIT comes with the bundled database; the others only createTables makes
        for (String table : new String[]{"TXNVISIT", "TXNADDCUST", "TBGRAPHDATA", "TXN102", "TBMSG", "TBCVR", "TBUPW"}) {
            // Each name is looked up in sqlite_master as a bound parameter. The table name is the
            // assertion message, so a failure says which table is missing.
            try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table})) {
                assertTrue(table, c.moveToFirst());
            }
        }
    }
}
