package inc.gb.cp20.repmobile2_3.DB;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private boolean isRep;
    Context context;

    /**
     * Applies every schema change on each call, with no stored record of which ones already ran.
     * Each statement must therefore be harmless to repeat. In SQLite, ADD COLUMN on a column that
     * already exists fails, so later statements still run only if ExecuteQuery keeps that failure
     * from reaching the outer catch. Otherwise the outer catch skips everything after the first
     * failure.
     */
    public void createOrAlterTable() {
        try {
            Log.d("QUERIES_EXECUTION", " : STARTED");
            // Seed the joint work activity when it is missing
            try {
                // count(*) always yields one row. An empty or "0" count means no activity 104 rows
                // exist yet. If "count" were missing, equalsIgnoreCase would throw, and the inner
                // catch would skip seeding without stopping the migration.
                ArrayList<HashMap<String, String>> queryResultInArrayList = getQueryResultInArrayList("select count(*) as count from TBACTIVITY WHERE ACTCODE = '104'");
                if (queryResultInArrayList != null && !queryResultInArrayList.isEmpty()
                        && (queryResultInArrayList.get(0).get("count").equalsIgnoreCase("")
                        || queryResultInArrayList.get(0).get("count").equalsIgnoreCase("0"))) {
                    // One multi-row INSERT adds all 13 PTYPE/MODULEID rows together. Being a
                    // single statement, either every row lands or none does, so the count check
                    // cannot later see a partial seed.
                    executeSQL("INSERT INTO TBACTIVITY ( PTYPE, ACTCODE, ACTNAME, MODULEID, SEQ, SIGNATURE_FLG, PHOTO_FLG, EMAIL_FLAG, HIST_NAME, KEY_COL, OPRTN) VALUES ( 'T', '104', 'Joint work', '9', '0', '0', '0', '0', '', '1438779', 'N'),( 'D', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'C', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'S', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'X', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'DU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'CU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'SU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'XU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'D', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'C', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'S', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'X', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N')");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN SIGNIN TEXT DEFAULT '0';");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PARTYAVAIL TEXT DEFAULT '0';");
            ExecuteQuery("UPDATE TBPLAN SET SIGNIN = '1' WHERE SIGNIN = '0' AND EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) ;");
            // Only ever sets '1'. A plan whose party disappears from TBPARTY keeps its old value,
            // because nothing here sets it back to '0'.
            ExecuteQuery("UPDATE TBPLAN SET PARTYAVAIL = '1' WHERE EXISTS (SELECT COL0 FROM TBPARTY WHERE COL0 = TBPLAN.PCODE LIMIT 1);");

            ExecuteQuery("ALTER TABLE TXNDAYACTIVITY ADD COLUMN UNIQUE_ID DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNDAYJOURNEY ADD COLUMN UNIQUE_ID DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBJWUSER ADD COLUMN GEOHIERARCHY DEFAULT 'L1';");

            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN TO_DATE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN FROM_DATE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN BRNDCODE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN FOCUS_BRAND DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PLAN_DATE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PTYPESORT DEFAULT '';");
            // Recomputed for every TBPLAN row on each call, so it must stay after the ALTERs that
            // add PTYPESORT and PLAN_DATE. The CASE has no ELSE, so any PTYPE other than L/T/D/C/S
            // gets NULL. PLAN_DATE expects PLANDATE as DD?MM?YYYY, for example "25/12/2030"
            // becomes "2030-12-25". Any other layout gives NULL from date().
            String ptypesortQuery = "UPDATE TBPLAN SET PTYPESORT = CASE " +
                    "WHEN ptype = 'L' THEN 0 " +
                    "WHEN ptype = 'T' THEN 1 " +
                    "WHEN ptype = 'D' THEN 2 " +
                    "WHEN ptype = 'C' THEN 3 " +
                    "WHEN ptype = 'S' THEN 4 END, " +
                    "PLAN_DATE = date(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2) )";
            ExecuteQuery(ptypesortQuery);
            // Create party index
            if (isRep()) {
                ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPARTY ON TBPARTY (COL0,COL14,COL13);");
            } else {
                ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPARTYMGR ON TBPARTYMGR (COL0,COL14,COL13);");
            }
            // Create plan index
            ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPLAN ON TBPLAN (PLAN_DATE,PATCHNAME,SEARCH_TAG);");

            ExecuteQuery("ALTER TABLE TXNSTOCKORDER ADD COLUMN BRANDANDORDERWITHDISC TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNADDCUST(_id integer primary key autoincrement,TXNID  TEXT,PCODE  TEXT,CUSTOMER_NAME  TEXT,ADDRESS1  TEXT,LOCATION1  TEXT,PATCHCODE1  TEXT,CITY1  TEXT,PINCODE1  TEXT,CONTACTNO1  TEXT,ADDRESS2  TEXT,LOCATION2  TEXT,PATCHCODE2  TEXT,CITY2  TEXT,PINCODE2  TEXT,CONTACTNO2  TEXT,ADDRESS3  TEXT,LOCATION3  TEXT,PATCHCODE3  TEXT,CITY3  TEXT,PINCODE3  TEXT,CONTACTNO3  TEXT,SPECIALTY  TEXT,CLASSCODE  TEXT,VFCODE  TEXT,HOME_ADDRESS  TEXT,MOBILENO  TEXT,CONTACT_NO  TEXT,GENDER  TEXT,MARITAL_STATUS  TEXT,DOB  TEXT,DOA  TEXT,EMAIL  TEXT,REGISTRATION_ID  TEXT,QUALIFICATION  TEXT,FOCUS_BRAND  TEXT,POTENTIAL  TEXT,CURR_BUSINESS  TEXT,BDM  TEXT,BTM  TEXT,CHEMIST_ADD  TEXT,ADD_REASON  TEXT,SAVE_DATE  TEXT,TXN_TYPE  TEXT,UL_REPORTED_FLAG  TEXT,SYNCFLAG  TEXT,DATETIME  TEXT,LAT  TEXT,LNG  TEXT,DRAFT  TEXT,KEY_COL  TEXT,OPRTN  TEXT,FIELD2  TEXT,MIDDLENAME  TEXT,LASTNAME  TEXT,HQ  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT,CUSTTYPE  TEXT,GROUPCODE  TEXT,GROUPNAME  TEXT,WHOLESALERCODE  TEXT,WHOLESALERNAME  TEXT,CONTACT_PERSON  TEXT, TYPEFLAG TEXT default '')");
            // The rename must come before the ADD below. Where an old REG_NO column exists, it is
            // renamed, and the following ADD then fails as a duplicate. Where neither column
            // exists, the rename fails and the ADD creates REGISTRATION_ID. In the reverse order,
            // the ADD would create REGISTRATION_ID first, and the rename would then collide with
            // it.
            ExecuteQuery("alter table TXNADDCUST rename REG_NO to REGISTRATION_ID");
            ExecuteQuery("ALTER TABLE TXNADDCUST ADD COLUMN REGISTRATION_ID TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNADDCUST ADD COLUMN TYPEFLAG TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE  IF NOT EXISTS TBZOOMLOGINDATA " + "(_id integer primary key autoincrement " + ",DATE TEXT " + ",EMAIL TEXT" + ", LOGINLOGOUT TEXT " + ",SERVER_STATUS TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TBTSKDTL(_id integer primary key autoincrement,TSKCODE  TEXT,TSKNAME  TEXT,CLSCODE  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT,KEY_COL  TEXT,OPRTN  TEXT)");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNTSKDTL(_id integer primary key autoincrement,TXNID  TEXT,ENTRYNO  TEXT,CLASSCODE  TEXT,TASKCODE  TEXT,REMARK  TEXT,CUST_TYPE  TEXT,CUST_CODE  TEXT,SYNCFLAG  TEXT,DATETIME  TEXT,LAT  TEXT,LNG  TEXT,DRAFT  TEXT,KEY_COL  TEXT,UNLISTED_NAME  TEXT,GEOLEVEL  TEXT,TXNDATE  TEXT,OPRTN  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT)");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS BKTXNTSKDTL(_id integer primary key autoincrement,TXNID  TEXT,ENTRYNO  TEXT,CLASSCODE  TEXT,TASKCODE  TEXT,REMARK  TEXT,CUST_TYPE  TEXT,CUST_CODE  TEXT,SYNCFLAG  TEXT,DATETIME  TEXT,LAT  TEXT,LNG  TEXT,DRAFT  TEXT,KEY_COL  TEXT,UNLISTED_NAME  TEXT,GEOLEVEL  TEXT,TXNDATE  TEXT,OPRTN  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT)");

            ExecuteQuery("CREATE TABLE  IF NOT EXISTS TXNSIGNIN " + "(_id integer primary key autoincrement " + ", PCODE TEXT " + ", DATE TEXT " + ", SIGNIN TEXT )");

            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN ISFORWARDED TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN START_TIME TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN END_TIME TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN TXNID TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN STATUS TEXT  DEFAULT ''");
            // Turns NULLs into '', so rows compare equal to the '' default that newer rows get.
            ExecuteQuery("update TXNZOOMINDATA set START_TIME =''" + " WHERE START_TIME IS NULL");
            ExecuteQuery("update TXNZOOMINDATA set END_TIME =''" + " WHERE END_TIME IS NULL");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN MEETINGNO TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN MEETINGPASSWORD TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN RDET_DONE TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN TIME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBNAME ADD COLUMN BU TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBNAME ADD COLUMN TASKFORCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBNAME ADD COLUMN REPGEOCODE TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNADDCHEM ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");

            ExecuteQuery("ALTER TABLE TXNADDSTK ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS TBPROFILEDATA (TXNID TEXT, FILE_PATH TEXT, FILE_NAME TEXT, PCODE TEXT, DATA_TYPE TEXT, STATUS TEXT,MODDATE TEXT,ETAG TEXT )");

            ExecuteQuery("UPDATE TBDMS SET READSTATUS = OPRTN WHERE OPRTN = 'R'");

            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN SERVER_STATUS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN READSTATUS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN CONTENT_DOWNLOADABLE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN MANDATORY_MSG TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN THUMBNAIL_URL TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN SUBJECT TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN HTML TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN ISDOWNLOADED TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN FILEUNIQNAME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNACTPOINT ADD COLUMN REMARKS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SYNC_DATETIME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN NCAREMARK_CODE TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNREMOTEZOOMDATA(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "START_TIME TEXT," +
                    "END_TIME TEXT," +
                    "TXNID TEXT," +
                    "PCODE TEXT ," +
                    "TXNDATE TEXT," +
                    "MEETINGNO TEXT)");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN EMAIL TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNZOOMINDATA(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "MEETINGNO TEXT," +
                    "PASSWORD TEXT," +
                    "DATE TEXT ," +
                    "START_TIME TEXT," +
                    "MEETINGURL TEXT," +
                    "CUSTOMERNAME TEXT, " +
                    "DRAFT TEXT," +
                    "TXNID TEXT," +
                    "EMAIL TEXT," +
                    "STATUS TEXT," +
                    "END_TIME TEXT)");


            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNZOOMDETAILS(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "EMAIL TEXT," +
                    "PASSWORD TEXT," +
                    "STATUS TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNANDROIDUSRLOG (ENTRYNO INTEGER PRIMARY KEY AUTOINCREMENT, LOG_DATA BLOB,FLAG text)");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNSYNCSTATUSANDROID (BATCHNO text DEFAULT '', FILENAME text  DEFAULT '', SYNCSTATUS text DEFAULT '0', TXNID text  DEFAULT '',WRITE_STATUS  text  DEFAULT '0')");

            ExecuteQuery("CREATE TABLE  IF NOT EXISTS TXNCUSTATTENDANCE(_id integer primary key autoincrement," +
                    "REPCODE  TEXT," +
                    "CLIENTID TEXT," +
                    "BU  TEXT," +
                    "GEOCODE  TEXT," +
                    "GEOLEVEL  TEXT," +
                    "IMAGE  TEXT," +
                    "LAT  TEXT," +
                    "LONG  TEXT," +
                    "SIGNIN  TEXT," +
                    "SIGNOUT  TEXT," +
                    "ATTENDDATE TEXT," +
                    "PCODE TEXT," +
                    "DRAFT TEXT," +
                    "TXNID TEXT," +
                    "INFENCE TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNATTENDANCE(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "TXNID TEXT," +
                    "BU TEXT," +
                    "GEOCODE TEXT," +
                    "GEOLEVEL TEXT," +
                    "IMAGE TEXT," +
                    "LAT TEXT," +
                    "LONG TEXT," +
                    "ATTENDDATE TEXT," +
                    "DRAFT TEXT," +
                    "CHECKIN TEXT," +
                    "CHECKOUT TEXT)");

            ExecuteQuery("ALTER TABLE TXNLOG ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNDEL ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNCONSENT ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNDRFBK ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNUSRPROF ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDDOC ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDCUST ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDCHEM ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDSTK ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNACTPOINT ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");

            ExecuteQuery("ALTER TABLE TBPROFILEDATA ADD COLUMN ETAG TEXT  DEFAULT '0'");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TBBALANCE(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "ACTIVITY_CODE TEXT," +
                    "SUB_CAT_CODE TEXT," +
                    "OPEN_BAL TEXT," +
                    "CURR_BAL TEXT," +
                    "INPUTCODE TEXT," +
                    "INPUTNAME TEXT," +
                    "FIELD1 TEXT," +
                    "FIELD2 TEXT," +
                    "FIELD3 TEXT," +
                    "FIELD4 TEXT," +
                    "FIELD5 TEXT," +
                    "KEY_COL TEXT," +
                    "OPRTN TEXT)");


            ExecuteQuery("ALTER TABLE TBDMENU ADD COLUMN COL14 TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMENU ADD COLUMN URL TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN HTML TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNOTHER ADD COLUMN FLAG TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNCUSTATTENDANCE ADD COLUMN LONG TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNATTENDANCE ADD COLUMN LONG TEXT  DEFAULT '0'");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SUBCALLTYPE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SUBPCODE TEXT DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SERVER_STATUS TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBBRAND ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");
            ExecuteQuery("ALTER TABLE TBBRAND ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");

            // Runs on every call, so any TASKFORCE or BU value stored in TBBRAND is blanked each
            // time this method runs.
            ExecuteQuery("update TBBRAND set TASKFORCE = ''");
            ExecuteQuery("update TBBRAND set BU = ''");

            // Same as above: these columns are cleared on every call, not once.
            ExecuteQuery("update TBDPS set BU = '',TASKFORCE = ''");
            ExecuteQuery("update TBDPG set COL20 = '',COL21 = ''");

            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN BU TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN TASKFORCE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN REPGEOCODE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN VERSION TEXT DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN INSTANCEID TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN DEFAULTLIST TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN TERRITORYCODE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN CONTENTNAME TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN TXNDATE TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBDPS ADD COLUMN VERSION TEXT DEFAULT '0'");

            ExecuteQuery("ALTER TABLE TXN102 ADD COLUMN MOBILE_NO TEXT");
            ExecuteQuery("ALTER TABLE TXN102 ADD COLUMN HQ TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN TXNDATE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN STATUS TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN BU TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN TASKFORCE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN REPGEOCODE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNDAYJOURNEY ADD COLUMN TERRITORY_CODE TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNDETAILDEVIATION(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "TXNID  TEXT," +
                    "PCODE  TEXT, " +
                    "EXPCONTENTIDSEQUENCE  TEXT," +
                    "CONTENTIDSEQUENCE TEXT, " +
                    "EXPBRANDCODESEQUENCE  TEXT," +
                    "BRANDCODESEQUENCE TEXT, " +
                    "EXPBRANDNAMESEQUENCE  TEXT," +
                    "BRANDNAMESEQUENCE TEXT, " +
                    "EXPCONTENTNAMESEQUENCE  TEXT," +
                    "CONTENTNAMESEQUENCE TEXT, " +
                    "DEVIATION  TEXT," +
                    "PLAYLISTID TEXT, " +
                    "INSTANCEID  TEXT, " +
                    "VERSION  TEXT, " +
                    "DEFAULTLIST  TEXT, " +
                    "BU  TEXT, " +
                    "GEOLEVEL  TEXT, " +
                    "GEOCODE  TEXT, " +
                    "TASKFORCE  TEXT, " +
                    "TXNDATE  TEXT, " +
                    "SPECIALITY  TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNCONSENTCHECK(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "EXP_DATE TEXT)");

            // This has its own try, so a failure here does not abort the rest of the migration.
            try {
                // The column check makes the backfill to 'A' happen only on the call that first
                // adds PTYPE. Without it, every later call would overwrite PTYPE values written
                // since.
                if (!isColumnExists("TBCAMPAIGN", "PTYPE")) {
                    ExecuteQuery("ALTER TABLE TBCAMPAIGN ADD COLUMN PTYPE TEXT  DEFAULT ''");
                    ExecuteQuery("update TBCAMPAIGN set PTYPE = 'A'");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNNC(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "PLANDATE TEXT," +
                    "TIME TEXT," +
                    "REASON TEXT," +
                    "CALL_OBJECTIVE  TEXT," +
                    "REMARKS TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNNCJW(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "PLANDATE TEXT," +
                    "REPCODE TEXT," +
                    "REPNAME TEXT," +
                    "ROLECODE TEXT," +
                    "ROLENAME TEXT," +
                    "DSGCODE TEXT," +
                    "SALES_FLAG TEXT," +
                    "EMAIL TEXT," +
                    "KEY_COL TEXT ," +
                    "OPRTN TEXT," +
                    "BU TEXT ," +
                    "TASKFORCE TEXT," +
                    "REPGEOCODE TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNNCCP(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "C_PCODE TEXT," +
                    "PLANDATE TEXT," +
                    "PARTYCODE TEXT," +
                    "PCODE TEXT ," +
                    "PARTY_NAME TEXT," +
                    "ADD1 TEXT," +
                    "CITY TEXT," +
                    "STATE TEXT," +
                    "PIN TEXT," +
                    "PHONE TEXT," +
                    "EMAIL TEXT," +
                    "MOBNO TEXT," +
                    "DESIGNATION TEXT," +
                    "KEY_COL TEXT," +
                    "N TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNUNPLANNEDNCA(_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "PCODE TEXT, " +
                    "PLANDATE TEXT, " +
                    "NCA_NAME TEXT, " +
                    "NCA_TYPE TEXT, " +
                    "LOCATION TEXT, " +
                    "NCA_DAY_NAME TEXT, " +
                    "PTYPE TEXT, " +
                    "TIME TEXT)");

            ExecuteQuery("ALTER TABLE TXNUNPLANNEDNCA ADD COLUMN TIME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD NEW_DRAFT TEXT ''");
            ExecuteQuery("ALTER TABLE TBNCA ADD COLUMN TYPE TEXT  DEFAULT '-1'");

            // Clears NULLs, for example in rows inserted with an explicit NULL, so '' comparisons
            // on TIME and RDET_DONE match.
            ExecuteQuery("UPDATE tbplan set time = '' where time is null");
            ExecuteQuery("UPDATE tbplan set rdet_done = '' where rdet_done is null");

            ExecuteQuery("ALTER TABLE TBTMPRCPADTL ADD COLUMN BU TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBTMPRCPADTL ADD COLUMN TASKFORCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBTMPRCPADTL ADD COLUMN REPGEOCODE TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN INFENCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN LATITUDE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN LONGITUDE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNCUSTATTENDANCE ADD COLUMN INFENCE TEXT  DEFAULT ''");
            Log.d("QUERIES_EXECUTION", " : ENDED");

            ExecuteQuery("ALTER TABLE TBBRAND ADD COLUMN SEQUENCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPARTY ADD COLUMN FLAG TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPARTYMGR ADD COLUMN FLAG TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBSCHEME ADD COLUMN CLASS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBSCHEME ADD COLUMN PTYPE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBJWUSER ADD COLUMN SEQUENCE TEXT DEFAULT '0'");

            // This block runs only when getBUSetupFlag returns true for this code.
            if (getBUSetupFlag("6532")) {
                ExecuteQuery("ALTER TABLE TBPLAN ADD TXNDAY TEXT DEFAULT ''");
                ExecuteQuery("ALTER TABLE TBPLAN ADD TXNTOWN TEXT DEFAULT ''");
                // sequenceDate[0] is a single PLANDATE value. sequenceDate[1], when not empty, is
                // a comma-separated list. A null array skips the TXNDAY recompute, but the two
                // columns are still added.
                String sequenceDate[] = Utility.getSeqenceDate(context);
                if (sequenceDate != null) {
                    String query2 = "PLANDATE IN ('" + sequenceDate[0] + "')";

                    if (sequenceDate[1] != null && !sequenceDate[1].equalsIgnoreCase("")) {
                        // Turns the comma list into an IN list. For example, {"d1", "d2,d3"} gives
                        // "PLANDATE IN ('d1') OR PLANDATE IN ('d2','d3')". The values are pasted
                        // into the SQL text, so a quote inside a date would change the statement.
                        query2 = query2 + " OR PLANDATE IN ('" + sequenceDate[1].replace(",", "','") + "')";
                    }

                    // Reset all rows first, so a row that no longer meets any condition goes back
                    // to '0'. The next UPDATE only ever sets '1'.
                    ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '0'");

                    // Flag plan rows whose day is already covered by a journey, reported, leave or sequence date
                    ExecuteQuery(("UPDATE TBPLAN SET TXNDAY = '1' WHERE " +
                            "PLANDATE IN (SELECT DISTINCT Txndate " +
                            "FROM TXNDAYJOURNEY " +
                            "WHERE TBPLAN.PATCHCODE = TXNDAYJOURNEY.TOWNCODE " +
                            "AND (ISDELETED ='0' OR ISDELETED ='') " +
                            "AND (CAST (SEQUENCE AS INTEGER) > 1)) " +
                            "OR TBPLAN.REP_DONE = '1' " +
                            "OR TBPLAN.PCODE = '' " +
                            "OR TBPLAN.PTYPE = 'L' " +
                            "OR " + query2));
                }
            }
        } catch (Exception e) {
            // Any failure that reaches here skips every statement after the one that threw. The
            // DATASIZE block below still runs.
            Log.d("QUERIES_EXECUTION", " : ENDED EXCEPTION" + Utility.getStackTrace(e));
            e.printStackTrace();
        }

        // Kept in its own try, after the main one, so the DATASIZE columns are still attempted
        // when the main block aborts early.
        try {
            ExecuteQuery("ALTER TABLE TXNSGP ADD COLUMN DATASIZE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBTMPSGP ADD COLUMN DATASIZE TEXT  DEFAULT ''");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
