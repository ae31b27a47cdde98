package inc.gb.cp20.repmobile2_3.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import nl.qbusict.cupboard.CupboardFactory;

/*
 * Manages the local SQLite database: schema upgrades, table creation,
 * copying the bundled database and running raw SQL statements.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Table names used by createTables. They are static and not final, so a reassignment changes
     * which table is created.
     */
    public static String TBCVR = "TBCVR";
    public static String TBUPW = "TBUPW";

    /**
     * Must be set before createDataBase or createTables run, because the database path, the assets
     * and getInstance all use it.
     */
    Context context;

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the new version picks the branch, so a jump such as 4 to 7 runs the 5 to 7 block
        // once and never the default block.
        if (oldVersion < newVersion) {
            try {
                // Versions 5 to 7 add single columns; any other version extends TXN102 and TBPHTAG
                switch (newVersion) {

                    case 5:
                    case 6:
                    case 7:
                        // Existing TXNVISIT rows get the date at upgrade time, formatted
                        // dd-MM-yyyy, as their SYNC_DATETIME.
                        alterTableAddColumnTxnVisit(db, "TXNVISIT", "SYNC_DATETIME", DateTimeUtils.getDate("dd-MM-yyyy"));
                        alterTableAddColumn(db, "TXNVISIT", "NCAREMARK_CODE");
                        alterTableAddColumn(db, "TXNSGP", "DATASIZE");
                        alterTableAddColumn(db, "TBTMPSGP", "DATASIZE");
                        alterTableAddColumn(db, "TBBRAND", "COL16");
                        alterTableAddColumn(db, "TXNACTPOINT", "PCODE");

                        alterTableAddColumn(db, "TXNADDDOC", "HQ");
                        alterTableAddColumn(db, "TXNADDCHEM", "HQ");
                        alterTableAddColumn(db, "TXNADDSTK", "HQ");
                        alterTableAddColumn(db, "TXNADDCUST", "HQ");
                        alterTableAddColumn(db, "TXNSAMPLE", "AMT");
                        alterTableAddColumn(db, "TXNORDER", "AMT");
                        alterTableAddColumn(db, "TXNINPUTS", "AMT");

                        alterTableAddColumn(db, "TBHIST_SUMM", "AMT");

                        break;

                    // Each statement fails if its column already exists, and the first failure
                    // jumps to the catch below, so the remaining ALTERs in this branch are
                    // skipped.
                    default:
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL22 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL23 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL24 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL25 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL26 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL27 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL28 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL29 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL30 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL31 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL32 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL33 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL34 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL35 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL36 TEXT");

                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL7 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL8 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL9 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL10 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL11 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL12 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL13  TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL14 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL15 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL16 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL17 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL18 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN TXNDATE TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN STATUS TEXT");
                        break;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a TEXT column that defaults to an empty string. A failure, such as a column that
     * already exists, is only logged, so the caller's next ALTER still runs.
     */
    private void alterTableAddColumn(SQLiteDatabase db, String tblName, String colName) {
        try {
            db.execSQL("ALTER TABLE " + tblName + " ADD COLUMN " + colName + " TEXT DEFAULT ''");
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default value is placed inside single quotes, so a value that contains a quote breaks
     * the statement, and the error is only logged.
     */
    private void alterTableAddColumnTxnVisit(SQLiteDatabase db, String tblName, String colName, String defaultVal) {
        try {
            db.execSQL("ALTER TABLE " + tblName + " ADD COLUMN " + colName + " TEXT  DEFAULT '" + defaultVal + "'");
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createDataBase() throws IOException {
        // The result is not used, so the copy below runs whether or not a database already exists.
        checkDataBase();
        // Opening and closing the helper makes the database file and its directory exist before
        // the bundled copy overwrites it.
        getReadableDatabase();
        close();
        try {
            copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy becomes an Error, which callers catching IOException or Exception will
            // not catch.
            throw new Error("Error copying database");
        }
    }

    /**
     * Returns true only when CWEPV8 exists at the database path and opens read-only.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(context.getDatabasePath("CWEPV8") + "", null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {

        }
        return checkDB != null ? true : false;
    }

    /**
     * Overwrites the CWEPV8 file at the database path byte for byte with the CWEPV8 asset. The
     * copy is moved in 1024-byte chunks.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open("CWEPV8");
        // Path to the just created empty db
        String outFileName = context.getDatabasePath("CWEPV8") + "";
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset. The loop also stops on 0.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void createTables() {

        SQLiteDatabase db = getInstance(context);

        try {
            // Only SQLExceptions from this group are caught here, so one failing CREATE skips the
            // ones after it in the group but not TBCVR, TBUPW or Cupboard.
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS TXNADDCUST" +
                        "(_id integer primary key autoincrement," +
                        "TXNID  TEXT," +
                        "PCODE  TEXT," +
                        "CUSTOMER_NAME  TEXT," +
                        "ADDRESS1  TEXT," +
                        "LOCATION1  TEXT," +
                        "PATCHCODE1  TEXT," +
                        "CITY1  TEXT," +
                        "PINCODE1  TEXT," +
                        "CONTACTNO1  TEXT," +
                        "ADDRESS2  TEXT," +
                        "LOCATION2  TEXT," +
                        "PATCHCODE2  TEXT," +
                        "CITY2  TEXT," +
                        "PINCODE2  TEXT," +
                        "CONTACTNO2  TEXT," +
                        "ADDRESS3  TEXT," +
                        "LOCATION3  TEXT," +
                        "PATCHCODE3  TEXT," +
                        "CITY3  TEXT," +
                        "PINCODE3  TEXT," +
                        "CONTACTNO3  TEXT," +
                        "SPECIALTY  TEXT," +
                        "CLASSCODE  TEXT," +
                        "VFCODE  TEXT," +
                        "HOME_ADDRESS  TEXT," +
                        "MOBILENO  TEXT," +
                        "CONTACT_NO  TEXT," +
                        "GENDER  TEXT," +
                        "MARITAL_STATUS  TEXT," +
                        "DOB  TEXT," +
                        "DOA  TEXT," +
                        "EMAIL  TEXT," +
                        "REGISTRATION_ID  TEXT," +
                        "QUALIFICATION  TEXT," +
                        "FOCUS_BRAND  TEXT," +
                        "POTENTIAL  TEXT," +
                        "CURR_BUSINESS  TEXT," +
                        "BDM  TEXT," +
                        "BTM  TEXT," +
                        "CHEMIST_ADD  TEXT," +
                        "ADD_REASON  TEXT," +
                        "SAVE_DATE  TEXT," +
                        "TXN_TYPE  TEXT," +
                        "UL_REPORTED_FLAG  TEXT," +
                        "SYNCFLAG  TEXT," +
                        "DATETIME  TEXT," +
                        "LAT  TEXT," +
                        "LNG  TEXT," +
                        "DRAFT  TEXT," +
                        "KEY_COL  TEXT," +
                        "OPRTN  TEXT," +
                        "FIELD2  TEXT," +
                        "MIDDLENAME  TEXT," +
                        "LASTNAME  TEXT," +
                        "HQ  TEXT," +
                        "BU  TEXT," +
                        "REPGEOCODE  TEXT," +
                        "TASKFORCE  TEXT," +
                        "CUSTTYPE  TEXT," +
                        "GROUPCODE  TEXT," +
                        "GROUPNAME  TEXT," +
                        "WHOLESALERCODE  TEXT," +
                        "WHOLESALERNAME  TEXT," +
                        "CONTACT_PERSON  TEXT, " +
                        "TYPEFLAG TEXT default '')");
                //********************* PROFILE DATA
                db.execSQL("CREATE TABLE IF NOT EXISTS TBPROFILEDATA (TXNID TEXT, FILE_PATH " +
                        "TEXT, FILE_NAME TEXT, PCODE TEXT, DATA_TYPE TEXT, STATUS TEXT,MODDATE TEXT,ETAG TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS TBGRAPHDATA " +
                        "(GRAPHNAME text, GRAPHTYPE text, XVALUES text, " + "YVALUES text, " +
                        "DATAVALUES text,DISPLAY text)");

                db.execSQL("CREATE TABLE IF NOT EXISTS TBPHTAG " +
                        "(COL0 text, COL1 text," +
                        " COL2 text, COL3 text, COL4 text, COL5 text, COL6 " +
                        "text, COL7 text, COL8 text, COL9 text, COL10 text, COL11 " +
                        "text, COL12 text, COL13 text, COL14 text, COL15 text, COL16 text, COL17 text, COL18 text)");

                db.execSQL("CREATE TABLE IF NOT EXISTS TXN102 " +
                        "(COL0 text, COL1 text, COL2 text, COL3 text, COL4 text, " + "COL5 text,COL6 text, COL7 text, COL8 text, COL9 text, COL10 text, " +
                        "COL11 text, COL12 text, COL13 text, " + "COL14 text, COL15 text, COL16 text, COL17 text, COL18 text, " + "COL19 text, " +
                        "COL20 text, COL21 text, COL22 text, COL23 text, COL24 text, COL25 text, " +
                        "COL26 text, COL27 text, COL28 text, COL29 text, COL30 text, " + "COL31 text, COL32 text, COL33 text, COL34 text, COL35 text, COL36 text )");

                // Without IF NOT EXISTS this throws on a second run. It is the last statement in
                // the inner try, so the tables above are already created by then.
                db.execSQL(" CREATE TABLE TBMSG(_id integer primary key autoincrement,\n" +
                        "                        DATA1  TEXT,\n" +
                        "                        DATA2  TEXT,\n" +
                        "                        DATA3  TEXT,\n" +
                        "                        DATA4  TEXT,\n" +
                        "                        DATA5  TEXT,\n" +
                        "                        DATA6  TEXT,\n" +
                        "                        DATA7  TEXT,\n" +
                        "                        DATA8  TEXT,\n" +
                        "                        DATA9  TEXT,\n" +
                        "                        MSGID  TEXT,\n" +
                        "                        FROMMSG  TEXT,\n" +
                        "                        TEXTMSG  TEXT,\n" +
                        "                        TOMSG  TEXT,\n" +
                        "                        IMGURL  TEXT,\n" +
                        "                        NotificationType  TEXT,\n" +
                        "                        TITLEMSG  TEXT,\n" +
                        "                        Header  TEXT,\n" +
                        "                        ActivityType  TEXT) ");
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // TBCVR and TBUPW have no IF NOT EXISTS. Once TBCVR exists, this throws into the outer
            // catch, which also skips TBUPW and the Cupboard table creation.
            db.execSQL("CREATE TABLE " + TBCVR + "( COL0 TEXT,COL1 TEXT,COL2 TEXT,COL3 TEXT)");

            db.execSQL("CREATE TABLE " + TBUPW + "( USERNAME TEXT,VERSION TEXT,OLDPWD TEXT,VAL TEXT,CLIENTID TEXT,CONTROLNO TEXT)");

            //Create all tables
            CupboardFactory.cupboard().withDatabase(db).createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one SQL statement that is not a query on the writable database. Returns false on any
     * exception instead of throwing.
     */
    public boolean ExecuteQuery(String query) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(query);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
