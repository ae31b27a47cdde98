package inc.gb.cp20.repmobile2_3.DB;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.TBBNO;
import inc.gb.cp20.repmobile2_3.Models.TBDELRSN;
import inc.gb.cp20.repmobile2_3.Models.TBLOCATION;
import inc.gb.cp20.repmobile2_3.Models.TBPROFILEDATA;
import inc.gb.cp20.repmobile2_3.Models.TBTMPSGP;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTVALIDATE;
import inc.gb.cp20.repmobile2_3.Models.TXNDEL;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.Models.TXNTAGCAMPAIGN;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.dashboard.TBGRAPHDATA;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryRCPAResponseDO;
import java.util.ArrayList;
import java.util.Collections;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public static String TBCVR = "TBCVR";
    public static String TBUPW = "TBUPW";
    Context context;


    /**
     * Returns the TXNID of the first TXNVISIT row matching both PCODE and TXNDATE, or "" when no
     * row matches or the query throws. String.valueOf turns a null argument into the text "null",
     * so a null pCode or txnDate is matched against that literal text, not SQL NULL.
     */
    public String getTransactionIdFromDBIfAvailable(String pCode, String txnDate) {
        String txnId = "";
        Cursor cursor = null;
        try {
            cursor = getInstance(context).rawQuery("SELECT TXNID FROM TXNVISIT WHERE PCODE=? AND TXNDATE=? ",
                    new String[]{String.valueOf(pCode), String.valueOf(txnDate)});

            // When several visits share the same PCODE and TXNDATE, only the first row the cursor
            // returns is used.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                txnId = cursor.getString(cursor.getColumnIndex("TXNID"));
            }

        } catch (Exception e) {
            Log.v("Exception", e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return txnId;
    }

    /**
     * The whole list goes to cupboard's put. An SQLException is printed. Any other Throwable is
     * swallowed without a trace, so callers get no signal that rows were not stored.
     */
    public void insertTransactionStatus(ArrayList<TBBNO> bno) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(bno);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /**
     * Querying with a null column list selects every column. The column names come from the
     * cursor, so they are returned even when the table has no rows.
     */
    public ArrayList<String> getDBColumns(String tableName) {
        ArrayList<String> columnList = new ArrayList<>();
        Cursor dbCursor = null;
        try {
            SQLiteDatabase db = getInstance(context);
            dbCursor = db.query(tableName, null, null, null, null,
                    null, null);
            // A String Array is used to hold the columns in the given table
            if (dbCursor != null) {
                Collections.addAll(columnList, dbCursor.getColumnNames());
            }
        } catch (SQLException ignore) {
            ignore.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (dbCursor != null && !dbCursor.isClosed())
                dbCursor.close();
        }

        return columnList;
    }

    /**
     * AP_ID is matched against the entry number, not a separate AP id. Every row with that AP_ID
     * and PCODE is updated. When no row matches, nothing changes and no error is raised.
     */
    public void updateTBACTPointData(TXNACTPOINT exclusive) {
        String sql = "UPDATE " + "TBACTPOINT" + " SET " +
                "STATUS=?" +
                " WHERE AP_ID=?" +
                " AND PCODE=?" +
                " ";
        try {
            SQLiteDatabase db = getInstance(context);
            // All three values are bound as text. A null field becomes the string "null" rather
            // than SQL NULL.
            db.execSQL(sql, new Object[]{
                    String.valueOf(exclusive.getSTATUS()),
                    String.valueOf(exclusive.getENTRYNO()),
                    String.valueOf(exclusive.getPCODE())});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*######################### Customer Delete: START ###################################*/
    public void insertcustomerdeletesData(ArrayList<TXNDEL> customerdel) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(customerdel);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public ArrayList<TBLOCATION> getcustomerdeleteCitiesdata() {
        ArrayList<TBLOCATION> locations = new ArrayList<>();
        SQLiteDatabase db = getInstance(context);
        Cursor cursor = null;
        try {
            cursor = cupboard().withDatabase(db).query(TBLOCATION.class).getCursor();
            // Rows are added while the cursor is iterated. If iteration fails partway, the rows
            // read so far are still returned.
            for (TBLOCATION location : cupboard().withCursor(cursor).iterate(TBLOCATION.class)) {
                locations.add(location);
            }
        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return locations;
    }

    public ArrayList<TBDELRSN> getcustomerdeleteReasondata() {
        ArrayList<TBDELRSN> reason = new ArrayList<>();
        SQLiteDatabase db = getInstance(context);
        Cursor c = null;
        try {
            c = cupboard().withDatabase(db).query(TBDELRSN.class).getCursor();
            for (TBDELRSN del : cupboard().withCursor(c).iterate(TBDELRSN.class)) {
                reason.add(del);
            }

        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return reason;
    }

    public ArrayList<TXNDEL> getTXNDELData() {
        ArrayList<TXNDEL> txnDELS = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getInstance(context);
            c = cupboard().withDatabase(db).query(TXNDEL.class).getCursor();
            for (TXNDEL del : cupboard().withCursor(c).iterate(TXNDEL.class)) {
                txnDELS.add(del);
            }
        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return txnDELS;
    }
    /*################################# Customer Delete: END ##############*/

    public void insertSGP(TXNSGP sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertSGPList(ArrayList<TXNSGP> sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void insertTBTMPSGP(TBTMPSGP sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertTBPROFILEDATA(TBPROFILEDATA sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ArrayList<TXNSGP> getSGPList() {
        ArrayList<TXNSGP> sgpListtxn = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getInstance(context);
            c = cupboard().withDatabase(db).query(TXNSGP.class).getCursor();
            for (TXNSGP del : cupboard().withCursor(c).iterate(TXNSGP.class)) {
                sgpListtxn.add(del);
            }
        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return sgpListtxn;
    }

    /*Inserts an added doctor into TXNADDDOC*/
    public void insertDoctor(TXNADDDOC list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /*Inserts an added chemist into TXNADDCHEM*/
    public void insertChemist(TXNADDCHEM list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /*Inserts an added stockiest into TXNADDSTK*/

    public void insertStockiest(TXNADDSTK list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /**
     * Splits on commas. A null brand gives null, not an empty array. Java's split keeps empty
     * inner parts and drops trailing ones, so "a,,b" gives three elements and "a,b," gives two.
     */
    private String[] getBrandData(String brand) {
        if (brand != null) {
            return brand.split(",");
        } else {
            return null;
        }
    }
    public void insertTaggedCampaigns(ArrayList<TXNTAGCAMPAIGN> list) {

        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }
    /* Stores the RCPA brands of a customer in the TBDFB table*/

    public void insertTBDFB(ArrayList<HistoryRCPAResponseDO> list,String p_code) {
        SQLiteDatabase db = null;

        try {
            db = getInstance(context);
            for (HistoryRCPAResponseDO data : list) {
                ContentValues values = new ContentValues();
                values.put("p_code", p_code);
                values.put("brandcode", data.getBrandcode());
                values.put("brandname", data.getBrandName());
                db.insert("TBDFB", null, values);
            }
        } catch (Exception m) {
        }
    }





    /*Increments the reschedule, skip and submitted counts when the date is in the CVR month*/
    public void setSkipRescheduleCount(Context mContext, boolean R, boolean S,boolean submitted,String DateLeave) {

        // Counts only when DateLeave falls in the same month as the CVR date. Each flag is handled
        // in its own try block, so a failure on one counter does not stop the others.
        if (Utility.checkForSameMonth(DateLeave, getCVRDate())) {
            if (R) {

                try {
                    String query = "SELECT RESCHEDULED FROM TBMTDS";
                    String data[][] = genericSelect(query, 1);

                    if (data != null && data.length > 0) {
                        // The UPDATE has no WHERE clause, so every TBMTDS row receives the first
                        // row's value plus one. For example, a stored "4" becomes '5'. The count
                        // is written back as quoted text. A value that is not a number throws
                        // NumberFormatException, which is caught, and the counter is left
                        // unchanged.
                        query = "UPDATE TBMTDS SET RESCHEDULED=" + "'" + (Integer.parseInt(data[0][0]) + 1) + "' ";
                        ExecuteQuery(query);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }

            if (S) {
                try {
                    String query = "SELECT SKIPPED FROM TBMTDS";
                    String data[][] = genericSelect(query, 1);

                    if (data != null && data.length > 0) {
                        query = "UPDATE TBMTDS SET SKIPPED" + " =" + "'" + (Integer.parseInt(data[0][0]) + 1) + "' ";
                        ExecuteQuery(query);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
            if (submitted) {

                try {
                    String query = "SELECT SUBMITTED FROM TBMTDS";
                    String data[][] = genericSelect(query, 1);

                    if (data != null && data.length > 0) {
                        query = "UPDATE TBMTDS SET SUBMITTED" + " =" + "'" + (Integer.parseInt(data[0][0]) + 1) + "' ";
                        ExecuteQuery(query);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    /*Gets skip count*/
    public int getSkipCount(Context context) {
        String query = "SELECT SKIPPED FROM TBMTDS";
        String data[][] = genericSelect(query, 1);

        if (data != null && data.length > 0) {
            return Integer.parseInt(data[0][0]);
        } else {
            return 0;
        }
    }

    /*Gets reschedule count*/
    public int getRescheduleCount(Context context) {
        String query = "SELECT RESCHEDULED FROM TBMTDS";
        String data[][] = genericSelect(query, 1);

        if (data != null && data.length > 0) {
            return Integer.parseInt(data[0][0]);
        } else {
            return 0;
        }
    }

    /*Gets submit visit count*/
    public int getSubmittedCount(Context context) {
        String query = "SELECT SUBMITTED FROM TBMTDS";
        String data[][] = genericSelect(query, 1);

        if (data != null && data.length > 0) {
            return Integer.parseInt(data[0][0]);
        } else {
            return 0;
        }
    }

    /*Gets the CVR date from the TBCVR table*/
    public String getCVRDate() {
        String date = "";
        try {
            String data[][] = genericSelect("*", TBCVR, "", "", "", 4);
            if (data != null) {
                String[] ary0 = (data[0][2].split("\\^"));
                date = ary0[5];
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return date;
    }

    /* Gets BU entry from TBUPW table*/
    public String getBU() {
        String bu = "";
        try {
            String data[][] = genericSelect("*", TBUPW, "", "", "", 6);
            if (data != null) {
                String[] fields = data[0][3].split("\\^");
                bu = fields[9];
            }

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return bu;
    }
    /* Gets the sequence date from TBCVR table*/
    public String getSequenceDate() {
        String data[]=null;
        try {
           String date[][] = genericSelect("*", TBCVR, "", "", "", 4);
            if (date != null) {
                String date1=(date[0][2].split("\\^"))[2];

                if (date1!=null){

                    data =date1.split(",");
                }

            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return data[0];
    }

    /**
     * Checks whether the profile flag is set in the CVR data
     *
     * @return true if the flag in the CVR is "1" and false otherwise
     */
    public boolean getProfileCheckFromCVR() {
        try {
            String[][] data = genericSelect("*", TBCVR, "", "", "", 4);
            if (data != null) {
                String[] fields = (data[0][2].split("\\^"));
                return fields[34].equals("1");
            }
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true as soon as genericSelect returns any array, whatever it holds. The content of
     * TXNUSRPROF is not inspected.
     */
    public boolean isProfileUpdated() {
        try {
            String[][] data = genericSelect("*", "TXNUSRPROF", "", "", "", 4);
            if (data != null) {
                return true;
            }
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*Stores the data for graphs*/
    public void insertGraphData(ArrayList<TBGRAPHDATA> list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /*Inserts a customer validation record into TXNCUSTVALIDATE*/

    public void insertIntoTXNCustValidate(TXNCUSTVALIDATE custvatlidate) {
        SQLiteDatabase db = null;
        try {
            db = getInstance(context);
            ContentValues values = new ContentValues();
            values.put("TXNID", custvatlidate.getTXNID());
            values.put("TXNDATE", custvatlidate.getTXNDATE());
            values.put("JW_REPCODE", custvatlidate.getJW_REPCODE());
            values.put("JW_TXNID", custvatlidate.getJW_TXNID());
            values.put("PCODE", custvatlidate.getPCODE());
            values.put("CUSTOMER_NAME", custvatlidate.getCUSTOMER_NAME());
            values.put("ADDRESS1", custvatlidate.getADDRESS1());
            values.put("LOCATION1", custvatlidate.getLOCATION1());
            values.put("PATCHNAME1", custvatlidate.getPATCHNAME1());
            values.put("CITY1", custvatlidate.getCITY1());
            values.put("PIN1", custvatlidate.getPIN1());
            values.put("CONTACT_NO1", custvatlidate.getCONTACT_NO1());
            values.put("ADDRESS2", custvatlidate.getADDRESS2());
            values.put("LOCATION2", custvatlidate.getLOCATION2());
            values.put("PATCHNAME2", custvatlidate.getPATCHNAME2());
            values.put("CITY2", custvatlidate.getCITY2());
            values.put("PIN2", custvatlidate.getPIN2());
            values.put("CONTACT_NO2", custvatlidate.getCONTACT_NO2());
            values.put("ADDRESS3", custvatlidate.getADDRESS3());
            values.put("LOCATION3", custvatlidate.getLOCATION3());
            values.put("PATCHNAME3", custvatlidate.getPATCHNAME3());
            values.put("CITY3", custvatlidate.getCITY3());
            values.put("PIN3", custvatlidate.getPIN3());
            values.put("CONTACT_NO3", custvatlidate.getCONTACT_NO3());
            values.put("SPECIALITY", custvatlidate.getSPECIALITY());
            values.put("CLASS", custvatlidate.getCLASS());
            values.put("VISIT_FREQUENCY", custvatlidate.getVISIT_FREQUENCY());
            values.put("MOBILE_NO", custvatlidate.getMOBILE_NO());
            values.put("GENDER", custvatlidate.getGENDER());
            values.put("MARITAL_STATUS", custvatlidate.getMARITAL_STATUS());
            values.put("DATE_OF_BIRTH", custvatlidate.getDATE_OF_BIRTH());
            values.put("DATE_OF_ANNIVERSARY", custvatlidate.getDATE_OF_ANNIVERSARY());
            values.put("EMAIL_ID", custvatlidate.getEMAIL_ID());
            values.put("REGISTRATION_NO", custvatlidate.getREGISTRATION_NO());
            values.put("QUALIFICATION", custvatlidate.getQUALIFICATION());
            values.put("BUSINESS_POTENTIAL", custvatlidate.getBUSINESS_POTENTIAL());
            values.put("CURRENT_BUSINESS", custvatlidate.getCURRENT_BUSINESS());
            values.put("FOCUS_BRAND", custvatlidate.getFOCUS_BRAND());
            values.put("BEST_DAY_MEET", custvatlidate.getBEST_DAY_MEET());
            values.put("BEST_TIME_MEET", custvatlidate.getBEST_TIME_MEET());
            values.put("DAYS_NOT_AVAILABLE", custvatlidate.getDAYS_NOT_AVAILABLE());
            values.put("TIME_NOT_AVAILABLE", custvatlidate.getTIME_NOT_AVAILABLE());
            values.put("PHARMACIST_MAPPED", custvatlidate.getPHARMACIST_MAPPED());
            values.put("ALTERNATE_CONTACT_NO", custvatlidate.getALTERNATE_CONTACT_NO());
            values.put("CONTACT_PERSON_NAME", custvatlidate.getCONTACT_PERSON_NAME());
            values.put("CONTACT_PERSON_MOBILE", custvatlidate.getCONTACT_PERSON_MOBILE());
            values.put("CONTACT_PERSON_EMAIL_ID", custvatlidate.getCONTACT_PERSON_EMAIL_ID());
            values.put("LINKED_DOCTORS", custvatlidate.getLINKED_DOCTORS());
            values.put("SYNCFLAG", custvatlidate.getSYNCFLAG());
            values.put("DATETIME", custvatlidate.getDATETIME());
            values.put("LAT", custvatlidate.getLAT());
            values.put("LNG", custvatlidate.getLNG());
            values.put("DRAFT", custvatlidate.getDRAFT());
            values.put("VALIDATE_FLAG", custvatlidate.getVALIDATE_FLAG());
            values.put("KEY_COL", custvatlidate.getKEY_COL());
            values.put("OPRTN", custvatlidate.getOPRTN());
            db.insert("TXNCUSTVALIDATE", null, values);
        } catch (Exception m) {
            m.printStackTrace();
        }
    }






}
