package inc.gb.cp20.repmobile2_3.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOBSVTN;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNREPFBK;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;
import java.util.ArrayList;
import java.util.List;

/**
 * DatabaseOpenHelper.java
 * Class to handle all database objects and operations
 */

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Every database and preference lookup below goes through this context.
     */
    Context context;

    /**
     * Holds the result of the last isRep call and is kept unchanged when the role lookup throws.
     */
    private boolean isRep;
    public  ArrayList<GetLocationListResponseObject> masterList;

    /**
     * Runs the caller's SQL as given, with no bound arguments, and maps each row to a TBDMSG. It
     * never returns null; an empty list means either no rows or a failure before the first row was
     * read.
     */
    public List<TBDMSG> getNotificationMessage(String query) {
        Cursor cursor = null;
        List<TBDMSG> list = new ArrayList<TBDMSG>();

        try {
            // Getting the database sits outside the inner catch, so a failure here reaches the
            // caller. The finally block still runs, with no cursor to close.
            SQLiteDatabase db = DatabaseOpenHelper.this.getInstance(context);
            try {
                cursor = db.rawQuery(query, new String[0]);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        TBDMSG tbdmsg = new TBDMSG();
                        tbdmsg.setIMGURL(cursor.getString(cursor.getColumnIndex("IMGURL")));
                        tbdmsg.setDATA1(cursor.getString(cursor.getColumnIndex("DATA1")));
                        tbdmsg.setNOTIFICATIONTYPE(cursor.getString(cursor.getColumnIndex("NOTIFICATIONTYPE")));
                        tbdmsg.setEXPDATE(cursor.getString(cursor.getColumnIndex("EXPDATE")));
                        tbdmsg.setCRDDATE(cursor.getString(cursor.getColumnIndex("CRDDATE")));
                        tbdmsg.setFROMUSER(cursor.getString(cursor.getColumnIndex("FROMUSER")));
                        tbdmsg.setFROMUSERNAME(cursor.getString(cursor.getColumnIndex("FROMUSERNAME")));
                        tbdmsg.setTOUSER(cursor.getString(cursor.getColumnIndex("TOUSER")));
                        // The TOUSERNAME column maps to setTOUSERBNAME, and insertTDMS writes
                        // getTOUSERBNAME back to the same column.
                        tbdmsg.setTOUSERBNAME(cursor.getString(cursor.getColumnIndex("TOUSERNAME")));
                        tbdmsg.setMESSAGES(cursor.getString(cursor.getColumnIndex("MESSAGES")));
                        tbdmsg.setOPTN(cursor.getString(cursor.getColumnIndex("OPTN")));
                        tbdmsg.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                        tbdmsg.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                        // Optional columns are read only when the query returns them
                        if (cursor.getColumnIndex("CONTENTTYPE") != -1) {
                            tbdmsg.setCONTENTTYPE(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
                        }
                        if (cursor.getColumnIndex("FILEUNIQNAME") != -1) {
                            tbdmsg.setFILEUNIQNAME(cursor.getString(cursor.getColumnIndex("FILEUNIQNAME")));
                        }
                        if (cursor.getColumnIndex("FILEACTNAME") != -1) {
                            tbdmsg.setFILEACTNAME(cursor.getString(cursor.getColumnIndex("FILEACTNAME")));
                        }
                        if (cursor.getColumnIndex("DELFLAG") != -1) {
                            tbdmsg.setDELFLAG(cursor.getString(cursor.getColumnIndex("DELFLAG")));
                        }
                        if (cursor.getColumnIndex("ISDOWNLOADED") != -1) {
                            tbdmsg.setISDOWNLOADED(cursor.getString(cursor.getColumnIndex("ISDOWNLOADED")));
                        }
                        if (cursor.getColumnIndex("SERVER_STATUS") != -1) {
                            tbdmsg.setSERVER_STATUS(cursor.getString(cursor.getColumnIndex("SERVER_STATUS")));
                        }
                        if (cursor.getColumnIndex("READSTATUS") != -1) {
                            tbdmsg.setREADSTATUS(cursor.getString(cursor.getColumnIndex("READSTATUS")));
                        }
                        if (cursor.getColumnIndex("CONTENT_DOWNLOADABLE") != -1) {
                            tbdmsg.setCONTENT_DOWNLOADABLE(cursor.getString(cursor.getColumnIndex("CONTENT_DOWNLOADABLE")));
                        }
                        if (cursor.getColumnIndex("MANDATORY_MSG") != -1) {
                            tbdmsg.setMANDATORY_MSG(cursor.getString(cursor.getColumnIndex("MANDATORY_MSG")));
                        }
                        if (cursor.getColumnIndex("THUMBNAIL_URL") != -1) {
                            tbdmsg.setTHUMBNAIL_URL(cursor.getString(cursor.getColumnIndex("THUMBNAIL_URL")));
                        }
                        if (cursor.getColumnIndex("SUBJECT") != -1) {
                            tbdmsg.setSUBJECT(cursor.getString(cursor.getColumnIndex("SUBJECT")));
                        }
                        if (cursor.getColumnIndex("HTML") != -1) {
                            tbdmsg.setHTML(cursor.getString(cursor.getColumnIndex("HTML")));
                        }
                        if (cursor.getColumnIndex("ISFORWARDED") != -1) {
                            tbdmsg.setISFORWARDED(cursor.getString(cursor.getColumnIndex("ISFORWARDED")));
                        }
                        list.add(tbdmsg);
                    }
                }
            } catch (Exception e) {
                // Any failure ends the scan and the rows read so far are still returned. This
                // includes a required column missing from the query, where getColumnIndex gives
                // -1.
                e.printStackTrace();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Writes one notification row into TBDMS, including the caller-supplied _id. Errors are
     * printed and not passed on.
     */
    public void insertTDMS(TBDMSG tbdmsg) {
        try {
            SQLiteDatabase db = this.getInstance(context);
            ContentValues cv = new ContentValues();
            cv.put("_id", tbdmsg.get_Id());
            cv.put("IMGURL", tbdmsg.getIMGURL());
            cv.put("DATA1", tbdmsg.getDATA1());
            cv.put("NOTIFICATIONTYPE", tbdmsg.getNOTIFICATIONTYPE());
            cv.put("EXPDATE", tbdmsg.getEXPDATE());
            cv.put("CRDDATE", tbdmsg.getCRDDATE());
            cv.put("FROMUSER", tbdmsg.getFROMUSER());
            cv.put("FROMUSERNAME", tbdmsg.getFROMUSERNAME());
            cv.put("TOUSER", tbdmsg.getTOUSER());
            cv.put("TOUSERNAME", tbdmsg.getTOUSERBNAME());
            cv.put("MESSAGES", tbdmsg.getMESSAGES());
            cv.put("OPTN", tbdmsg.getOPTN());
            cv.put("KEY_COL", tbdmsg.getKEY_COL());
            cv.put("OPRTN", tbdmsg.getOPRTN());
            cv.put("CONTENTTYPE", tbdmsg.getCONTENTTYPE());
            cv.put("FILEUNIQNAME", tbdmsg.getFILEUNIQNAME());
            cv.put("FILEACTNAME", tbdmsg.getFILEACTNAME());
            cv.put("DELFLAG", tbdmsg.getDELFLAG());
            cv.put("ISDOWNLOADED", tbdmsg.getISDOWNLOADED());
            cv.put("CONTENT_DOWNLOADABLE", tbdmsg.getCONTENT_DOWNLOADABLE());
            cv.put("SUBJECT", tbdmsg.getSUBJECT());
            cv.put("READSTATUS", tbdmsg.getREADSTATUS());
            cv.put("MANDATORY_MSG", tbdmsg.getMANDATORY_MSG());
            cv.put("SERVER_STATUS", tbdmsg.getSERVER_STATUS());
            cv.put("THUMBNAIL_URL", tbdmsg.getTHUMBNAIL_URL());
            // insert reports a rejected row, such as one breaking a table constraint, by returning
            // -1 instead of throwing. The result is not checked here, so the caller gets no
            // signal.
            db.insert("TBDMS", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every TBJWUSER row through the helper passed in, not through this instance. Returns an
     * empty list when the cursor is null or has no rows, and a partial list if a row fails.
     */
    public ArrayList<TBJWUSER> getJWCustomersListForMessagePhyziinet(DatabaseOpenHelper dbHelper) {
        Cursor chCursor = null;

        ArrayList<TBJWUSER> customerList = new ArrayList<TBJWUSER>();


        try {
            String query = "SELECT REPCODE,REPNAME,ROLECODE,ROLENAME,DSGCODE,SALES_FLAG FROM TBJWUSER";
            chCursor = dbHelper.getCusrsor(query);
            if (chCursor == null) {
                return customerList;
            }
            // The count check has to come before the do-while. That loop reads the current row
            // before advancing and would fail on an empty cursor.
            chCursor.moveToFirst();
            if (chCursor.getCount() <= 0) {
                return customerList;
            }
            do {
                TBJWUSER getJWCustomersList = new TBJWUSER();
                getJWCustomersList.setREPCODE(chCursor.getString(chCursor.getColumnIndex("REPCODE")));
                getJWCustomersList.setREPNAME(chCursor.getString(chCursor.getColumnIndex("REPNAME")));
                getJWCustomersList.setROLECODE(chCursor.getString(chCursor.getColumnIndex("ROLECODE")));
                getJWCustomersList.setROLENAME(chCursor.getString(chCursor.getColumnIndex("ROLENAME")));
                // DSGCODE is selected but always stored as an empty string.
                getJWCustomersList.setDSGCODE("");
                getJWCustomersList.setSALES_FLAG(chCursor.getString(chCursor.getColumnIndex("SALES_FLAG")));
                customerList.add(getJWCustomersList);
            } while (chCursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (chCursor != null && !chCursor.isClosed()) {
                chCursor.close();
            }
        }

        return customerList;
    }

    /**
     * Creates the list on the first call and then returns that same instance every time. A change
     * made by one caller is therefore seen by all.
     */
    public ArrayList<GetLocationListResponseObject> getMasterList() {

        if (masterList == null) {
            masterList = new ArrayList<GetLocationListResponseObject>();

        }
        return masterList;

    }

    /**
     * Role code "1" marks a rep. If the lookup throws, for example on a null role code, the value
     * from the previous call is returned; before any successful call that value is false.
     */
    public boolean isRep() {
        try {

            if (Utility.getRoleCodeFromSharedPreferences(context).equals("1")) {
                isRep = true;
            } else {
                isRep = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRep;
    }
    /**
     * Inserts one observation row into TXNCUSTOBSVTN. Every failure, including getting the
     * database, is printed and not passed on.
     */
    public void insertRepObservationData(TXNCUSTOBSVTN txncustobsvtn) {
        try {
            SQLiteDatabase db = this.getInstance(context);
            ContentValues cv = new ContentValues();
            cv.put("TXNID", txncustobsvtn.getTXNID());
            cv.put("TXNDATE", txncustobsvtn.getTXNDATE());
            cv.put("JW_REPCODE", txncustobsvtn.getJW_REPCODE());
            cv.put("JW_TXNID", txncustobsvtn.getJW_TXNID());
            cv.put("PCODE", txncustobsvtn.getPCODE());
            cv.put("PARAMCODE", txncustobsvtn.getPARAMCODE());
            cv.put("RATING", txncustobsvtn.getRATING());
            cv.put("OBSERVATION", txncustobsvtn.getOBSERVATION());
            cv.put("SYNCFLAG", txncustobsvtn.getSYNCFLAG());
            cv.put("DATETIME", txncustobsvtn.getDATETIME());
            cv.put("LAT", txncustobsvtn.getLAT());
            cv.put("LNG", txncustobsvtn.getLNG());
            cv.put("DRAFT", txncustobsvtn.getDRAFT());
            cv.put("KEY_COL", txncustobsvtn.getKEY_COL());
            cv.put("OPRTN", txncustobsvtn.getOPRTN());
            db.insert("TXNCUSTOBSVTN", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Follows the same pattern as insertRepObservationData, but writes to TXNREPFBK, adds
     * RECOMMENDATION and has no PCODE.
     */
    public void insertRepAssesmentData(TXNREPFBK txnrepfbk) {
        try {
            SQLiteDatabase db = this.getInstance(context);
            ContentValues cv = new ContentValues();
            cv.put("TXNID", txnrepfbk.getTXNID());
            cv.put("TXNDATE", txnrepfbk.getTXNDATE());
            cv.put("JW_REPCODE", txnrepfbk.getJW_REPCODE());
            cv.put("JW_TXNID", txnrepfbk.getJW_TXNID());
            cv.put("PARAMCODE", txnrepfbk.getPARAMCODE());
            cv.put("RATING", txnrepfbk.getRATING());
            cv.put("OBSERVATION", txnrepfbk.getOBSERVATION());
            cv.put("RECOMMENDATION", txnrepfbk.getRECOMMENDATION());
            cv.put("SYNCFLAG", txnrepfbk.getSYNCFLAG());
            cv.put("DATETIME", txnrepfbk.getDATETIME());
            cv.put("LAT", txnrepfbk.getLAT());
            cv.put("LNG", txnrepfbk.getLNG());
            cv.put("DRAFT", txnrepfbk.getDRAFT());
            cv.put("KEY_COL", txnrepfbk.getKEY_COL());
            cv.put("OPRTN", txnrepfbk.getOPRTN());
            db.insert("TXNREPFBK", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
