package inc.gb.cp20.repmobile2_3.DB;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.TBDDT;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TBPTYPE;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMP;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMPDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNVISIT;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import org.json.JSONArray;
import org.json.JSONObject;

import us.zoom.androidlib.util.StringUtil;

public class DatabaseOpenHelper extends SQLiteOpenHelper {


    public static String TXNVISIT = "TXNVISIT";
    Context context;
    private boolean isRep;


    /**
     * The shared pref "TBFBDTL" holds a JSON object keyed by each parameter's COL0, where each
     * value is an array of ratings. Ratings are appended, not replaced, so a second call adds
     * duplicates. A missing or non-array key skips only that parameter, and an empty pref leaves
     * every list unchanged.
     */
    private void setFeedbackRating(ArrayList<TBFBPARAM> TBFBPARAMs) {
        try {
            String filedList = Utility.getSharedPref(context, "TBFBDTL", "");
            if (filedList != null && !filedList.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(filedList);
                for (int i = 0; i < TBFBPARAMs.size(); i++) {
                    try {
                        JSONArray feedbackRatings = (JSONArray) jsonObject.get(TBFBPARAMs.get(i).getCOL0());
                        for (int j = 0; j < feedbackRatings.length(); j++) {
                            TBFBPARAMs.get(i).getFeedbackParameterRatingList().add(feedbackRatings.get(j).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cupboard put inserts when the entity has no _id and otherwise replaces the row with that
     * _id. Failures are not passed to the caller.
     */
    public void insertCampaigns(TXNCAMP txncamp) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            cupboard().withDatabase(db).put(txncamp);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }


    }

    public void insertCampaignDetails(TXNCAMPDTL txncampdtl) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            cupboard().withDatabase(db).put(txncampdtl);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }


    }

    public void insertVisitDetails(TXNVISIT txnvisit) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            cupboard().withDatabase(db).put(txnvisit);
        } catch (SQLException e) {
            Log.e("SQLEeception", "" + e.getMessage());
        } catch (Throwable e) {
            Log.e("SQLEeception", "" + e.getMessage());
        }

    }


    public ArrayList<TBDPL> getPatches(String doctorOrChemistSearch) {
        TBDPL tbdpl;
        ArrayList<TBDPL> lst_Schedule = new ArrayList<>();
        Cursor cursor = null;
        try {

            String query = "SELECT * FROM TBDPL order By COL1 COLLATE NOCASE";
            // Pairs a town with its territory by joining each pair with '-' on both sides. For
            // example, COL0 "T1" and COL3 "R9" match "T1-R9". The date is bound as TXNDATE.
            String queryBu6534 = "SELECT * FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = ?) ORDER BY COL1 COLLATE NOCASE";
            String[] queryArgs = new String[]{};
            if (getBUSetupFlag("6534")) {
                query = queryBu6534;
                // Under flag "6534" the argument is bound as the journey TXNDATE and is not used
                // as a search text.
                queryArgs = new String[]{String.valueOf(doctorOrChemistSearch)};
            }
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, queryArgs);
            // The count check is needed because the do-while reads the first row without testing
            // it.
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    tbdpl = new TBDPL();
                    tbdpl.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                    tbdpl.setCOL1(cursor.getString(cursor.getColumnIndex("COL1")));
                    lst_Schedule.add(tbdpl);
                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
        }
        // Index 0 always holds a prompt entry with COL0 "0", even when the query fails or finds no
        // rows, so the list is never empty. Its label follows flag "6534".
        TBDPL tbdpl1 = new TBDPL();
        String value = getBUSetupFlag("6534") ? "Select Beat" : "Select Patch";

        tbdpl1.setCOL1(Utility.getMultiliguialText(context, value));
        tbdpl1.setCOL0("0");
        lst_Schedule.add(0, tbdpl1);
        return lst_Schedule;
    }

    /**
     * Reads every TBPTYPE row. On failure it returns the rows read so far, which may be none.
     */
    public ArrayList<TBPTYPE> getPTypeData() {
        ArrayList<TBPTYPE> result = new ArrayList<TBPTYPE>();
        Cursor result1 = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            result1 = cupboard().withDatabase(db).query(TBPTYPE.class).getCursor();
            for (TBPTYPE e : cupboard().withCursor(result1).iterate(TBPTYPE.class)) {
                result.add(e);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        } finally {
            if (result1 != null && !result1.isClosed()) {
                result1.close();
            }
        }
        return result;
    }


    /**
     * Returns the TBSETUP rows whose PRMCODE is '500052'.
     */
    public static ArrayList<HashMap<String, String>> getDataForJointCall(Context context) {
        DatabaseOpenHelper openHelper = DatabaseOpenHelper.getDataBaseInstance(context);
        return openHelper.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500052'");
    }

    public ArrayList<TBJWUSER> getJWCustomersList(DatabaseOpenHelper mCallBck, String searchText, String customerCode) {
        ArrayList<TBJWUSER> jwUserList = new ArrayList<>();
        Cursor cursor = null;
        // Default selection: every user with SALES_FLAG '0' or '1', ordered by hierarchy and then
        // by SEQUENCE as a number, with a NULL sequence counted as 0.
        String filterQuery = "SELECT REPCODE,REPNAME,ROLECODE,ROLENAME,DSGCODE,SALES_FLAG,SEQUENCE FROM TBJWUSER WHERE SALES_FLAG='0' OR SALES_FLAG='1' ORDER BY GEOHIERARCHY, CAST(IFNULL(SEQUENCE,'0') AS INTEGER) ASC";
        try {
            ArrayList<HashMap<String, String>> list = getDataForJointCall(context);
            if (list != null) {
                list = getDataForJointCall(context);
                if (list.size() > 0) {
                    // The list is narrowed only when the setup value is exactly "1" and isRep is
                    // false.
                    if (list.get(0).get("PRMVALUE").matches("1")) {

                        if (!isRep) {

                            // Customer leads to territory, and territory leads to geo string. If
                            // either lookup finds no row, the default query stays in use.
                            String[] territoryCode = getFirstRowValue("select COL13 from TBPARTYMGR WHERE COL0 = ?", new String[]{String.valueOf(customerCode)}, "COL13");
                            if (territoryCode != null) {
                                String[] geoString = getFirstRowValue("SELECT GEOSTRING FROM TBDTGMGR WHERE TERRITORY_CODE = ?", new String[]{String.valueOf(territoryCode[0])}, "GEOSTRING");

                                if (geoString != null) {
                                    //split the geostring
                                    filterQuery = "SELECT REPCODE,REPNAME,ROLECODE,ROLENAME,DSGCODE,SALES_FLAG,SEQUENCE FROM TBJWUSER WHERE (SALES_FLAG='0' OR SALES_FLAG='1') and REPGEOCODE IN ('" + StringUtil.digitJoin(String.valueOf(geoString[0]).split(","), "','") + "')  ORDER BY GEOHIERARCHY, CAST(IFNULL(SEQUENCE,'0') AS INTEGER) ASC";
                                }
                            }


                        }
                    }
                }
            }
            // The query runs through the passed helper, not through this instance.
            cursor = mCallBck.getCusrsor(filterQuery);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBJWUSER tbjwuser = new TBJWUSER();
                    tbjwuser.setREPCODE(cursor.getString(cursor.getColumnIndex("REPCODE")));
                    tbjwuser.setREPNAME(cursor.getString(cursor.getColumnIndex("REPNAME")));
                    tbjwuser.setROLECODE(cursor.getString(cursor.getColumnIndex("ROLECODE")));
                    tbjwuser.setROLENAME(cursor.getString(cursor.getColumnIndex("ROLENAME")));
                    // DSGCODE is always left empty, even though the query selects it.
                    tbjwuser.setDSGCODE("");
                    tbjwuser.setSALES_FLAG(cursor.getString(cursor.getColumnIndex("SALES_FLAG")));
                    jwUserList.add(tbjwuser);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
        }

        return jwUserList;
    }

    /**
     * Returns a one-element array holding the column value of the first row, or null when there
     * are no rows. The element itself may be null. Exceptions reach the caller, but the cursor is
     * closed first.
     */
    private String[] getFirstRowValue(String query, String[] args, String column) {
        Cursor cursor = null;
        try {
            cursor = getInstance(context).rawQuery(query, args);
            if (cursor != null && cursor.moveToFirst()) {
                return new String[]{cursor.getString(cursor.getColumnIndex(column))};
            }
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reads every TBDDT row. Errors are ignored, and the result may be partial or empty.
     */
    public ArrayList<TBDDT> getDeptList() {

        ArrayList<TBDDT> result = new ArrayList<>();
        Cursor result1 = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            result1 = cupboard().withDatabase(db).query(TBDDT.class).getCursor();
            for (TBDDT e : cupboard().withCursor(result1).iterate(TBDDT.class)) {
                result.add(e);
            }
        } catch (SQLException e) {
        } catch (Throwable e) {
        } finally {
            if (result1 != null && !result1.isClosed()) {
                result1.close();
            }
        }
        return result;
    }


    public List<TBPLAN> getPlanData(String columns, String tableName,
                                    String whereConditionString, String groupByColumn,
                                    String havingCondistionString, String orderByColumn) {
        // Under flag "6532", TXNDAY is recomputed before every read. If no sequence dates are
        // returned, TXNDAY is left unchanged.
        if (getBUSetupFlag("6532")) {
            //Handling for Journey plan
            String[] dates = Utility.getSeqenceDate(context);
            if (dates != null) {
                String query = "PLANDATE IN ('" + dates[0] + "')";
                if (dates[1] != null && !dates[1].equalsIgnoreCase("")) {
                    // Turns a comma list into a quoted SQL list. With dates {"d1", "d2,d3"} the
                    // condition is PLANDATE IN ('d1') OR PLANDATE IN ('d2','d3').
                    query = query + " OR PLANDATE IN ('" + dates[1].replace(",", "','") + "')";
                }
                ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '0'");
                // The reset on the line above must run first: it clears rows that no longer
                // qualify, and this statement marks as '1' only the rows that match now. A row
                // qualifies if its date has a live journey entry for its patch with SEQUENCE above
                // 1, if it is already reported, has an empty PCODE, has PTYPE 'L', or falls on one
                // of the sequence dates.
                ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '1' WHERE PLANDATE IN (SELECT DISTINCT Txndate FROM TXNDAYJOURNEY WHERE TBPLAN.PATCHCODE = TXNDAYJOURNEY.TOWNCODE AND (ISDELETED ='0' OR ISDELETED ='') AND (CAST (SEQUENCE AS INTEGER) > 1)) OR TBPLAN.REP_DONE = '1' OR TBPLAN.PCODE = '' OR TBPLAN.PTYPE = 'L' OR " + query);
            }

        }
        ExecuteQuery("UPDATE tbplan set time = '' where time is null");
        ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN TIME TEXT DEFAULT ''");
        ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN RDET_DONE TEXT DEFAULT ''");
        // Replaces NULL with '' so that RDET_DONE reads back as '' and never as null.
        ExecuteQuery("UPDATE tbplan set RDET_DONE = '' where RDET_DONE is null");

        String selectQuery;
        String bu6534Cond = "";
        if (getBUSetUpFlagFromDB("6534")) {
            // Adds a condition after the AND: rows of type 'T' are kept only once REP_DONE is '1'.
            // It stays empty when flag "6534" is off.
            bu6534Cond = " AND CASE WHEN REP_DONE != '1' AND PTYPE = 'T' THEN 0 ELSE 1 END ";
        }
        isRep();
        // A CASE that gives 0 drops the row. Only a plan row with a real party code (non-empty and
        // not starting with '-') is dropped, and only when it is not of type 'T' or 'L', not
        // signed in, not drafted (checked only under flag "6532"), and PARTYAVAIL is '0'. All
        // other rows pass.
        String partyAvailCondition = " CASE WHEN " +
                "(TBPLAN.PCODE !='' AND TBPLAN.PCODE NOT like '-%' AND" +
                " TBPLAN.PTYPE NOT IN ('T','L')  AND TBPLAN.SIGNIN = '0' " +
                (getBUSetupFlag("6532") ? " AND TBPLAN.REP_DRAFT != '1' " : "") +
                "  AND TBPLAN.PARTYAVAIL = '0') THEN 0 ELSE 1 END";

        List<TBPLAN> tbplanList = new ArrayList<>();
        SQLiteDatabase db = getInstance(context);
        Cursor cursor = null;
        try {
            // columns, tableName and the clause strings are inserted as raw SQL. An empty string
            // leaves out its clause. A null clause throws inside the try, and the method then
            // returns an empty list.
            selectQuery = "SELECT " + columns + " FROM " + tableName;
            // Adding WHERE condition
            if (!whereConditionString.equals("")) {
                // The caller's condition is put in parentheses so that an OR inside it cannot bind
                // with the AND conditions added after it.
                selectQuery += " WHERE ( " + whereConditionString + " )  AND " + partyAvailCondition + bu6534Cond;
            } else {
                selectQuery += " WHERE " + partyAvailCondition + bu6534Cond;
            }
            // Add GroupBy column
            if (!groupByColumn.equals("")) {
                selectQuery += " GROUP BY " + groupByColumn;
            }
            // Adding Having condition
            if (!havingCondistionString.equals("")) {
                selectQuery += " HAVING " + havingCondistionString;
            }

            // Add Order by colum
            if (!orderByColumn.equals("")) {
                selectQuery += " ORDER BY " + orderByColumn;
            }

            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TBPLAN tbplan = new TBPLAN();
                    // The selection must include every column read here without a -1 check. Only
                    // PLAYLIST_FLGP, PLAYLIST_FLGDPS2 and consentFlag may be missing. If any other
                    // column is absent, the read throws and the list holds only the rows read
                    // before it.
                    tbplan.setPLANDATE(cursor.getString(cursor.getColumnIndex("PLANDATE")));
                    tbplan.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                    tbplan.setLINE1(cursor.getString(cursor.getColumnIndex("LINE1")));
                    tbplan.setLINE2(cursor.getString(cursor.getColumnIndex("LINE2")));
                    tbplan.setLINE3(cursor.getString(cursor.getColumnIndex("LINE3")));
                    tbplan.setLINE4(cursor.getString(cursor.getColumnIndex("LINE4")));
                    tbplan.setLINE5(cursor.getString(cursor.getColumnIndex("LINE5")));
                    tbplan.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    tbplan.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                    tbplan.setSPCLCODE(cursor.getString(cursor.getColumnIndex("SPCLCODE")));
                    tbplan.setLOCATION(cursor.getString(cursor.getColumnIndex("LOCATION")));
                    tbplan.setDAY_FLAG(cursor.getString(cursor.getColumnIndex("DAY_FLAG")));
                    tbplan.setDAY_NAME(cursor.getString(cursor.getColumnIndex("DAY_NAME")));
                    tbplan.setTERRITORYCODE(cursor.getString(cursor.getColumnIndex("TERRITORYCODE")));
                    tbplan.setSEARCH_TAG(cursor.getString(cursor.getColumnIndex("SEARCH_TAG")));
                    tbplan.setDET_DONE(cursor.getString(cursor.getColumnIndex("DET_DONE")));
                    tbplan.setRDET_DONE(cursor.getString(cursor.getColumnIndex("RDET_DONE")));
                    tbplan.setREP_DONE(cursor.getString(cursor.getColumnIndex("REP_DONE")));
                    tbplan.setREP_DRAFT(cursor.getString(cursor.getColumnIndex("REP_DRAFT")));
                    tbplan.setUL_UP_FLAG(cursor.getString(cursor.getColumnIndex("UL_UP_FLAG")));
                    tbplan.setCOLOR_CODE(cursor.getString(cursor.getColumnIndex("COLOR_CODE")));
                    tbplan.setSKIP_FLAG(cursor.getString(cursor.getColumnIndex("SKIP_FLAG")));
                    tbplan.setCAT(cursor.getString(cursor.getColumnIndex("CAT")));
                    tbplan.setPLAYLIST_FLG("0");

                    // Flag precedence: a non-"0" PLAYLIST_FLGDPS2 beats a non-"0" PLAYLIST_FLGP,
                    // and the result stays "0" if both are "0". With P="2" and D="0" the result is
                    // "2"; with P="2" and D="3" it is "3". If there is no D column, P is copied as
                    // it is.
                    String playlistFlagP = cursor.getColumnIndex("PLAYLIST_FLGP") != -1 ? cursor.getString(cursor.getColumnIndex("PLAYLIST_FLGP")) : "0";
                    if (cursor.getColumnIndex("PLAYLIST_FLGDPS2") != -1) {
                        String playlistFlagD = cursor.getString(cursor.getColumnIndex("PLAYLIST_FLGDPS2"));
                        if (!playlistFlagP.equals("0")) {
                            tbplan.setPLAYLIST_FLG(playlistFlagP);
                        }
                        if (!playlistFlagD.equals("0")) {
                            tbplan.setPLAYLIST_FLG(playlistFlagD);
                        }
                    } else {
                        tbplan.setPLAYLIST_FLG(playlistFlagP);
                    }

                    tbplan.setPATCHNAME(cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                    tbplan.setClasscode(cursor.getString(cursor.getColumnIndex("CLASSCODE")));
                    tbplan.setVf(cursor.getString(cursor.getColumnIndex("VF")));
                    tbplan.setReason(cursor.getString(cursor.getColumnIndex("REASON")));
                    tbplan.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbplan.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbplan.setMENU_FLAG(cursor.getString(cursor.getColumnIndex("MENU_FLAG")));
                    tbplan.setPATCHCODE(cursor.getString(cursor.getColumnIndex("PATCHCODE")));
                    tbplan.setPHOTO_PATH(cursor.getString(cursor.getColumnIndex("PHOTO_PATH")));
                    tbplan.setREPORTING_ALLOWED(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbplan.setDT_HEADER(cursor.getString(cursor.getColumnIndex("DT_HEADER")));
                    tbplan.setField1(cursor.getString(cursor.getColumnIndex("FIELD1")));
                    tbplan.setField2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                    tbplan.setField3(cursor.getString(cursor.getColumnIndex("FIELD3")));
                    tbplan.setField4(cursor.getString(cursor.getColumnIndex("FIELD4")));
                    tbplan.setField5(cursor.getString(cursor.getColumnIndex("FIELD5")));
                    tbplan.setField6(cursor.getString(cursor.getColumnIndex("FIELD6")));
                    tbplan.setField7(cursor.getString(cursor.getColumnIndex("FIELD7")));
                    tbplan.setField8(cursor.getString(cursor.getColumnIndex("FIELD8")));
                    tbplan.setField9(cursor.getString(cursor.getColumnIndex("FIELD9")));
                    // Keeps the two FIELD9 properties holding the same value.
                    tbplan.setFIELD9(tbplan.getField9());
                    tbplan.setField10(cursor.getString(cursor.getColumnIndex("FIELD10")));
                    tbplan.setADDRESS1(cursor.getString(cursor.getColumnIndex("ADDRESS1")));
                    tbplan.setLOCATION_NAME1(cursor.getString(cursor.getColumnIndex("LOCATION_NAME1")));
                    tbplan.setPATCH_NAME1(cursor.getString(cursor.getColumnIndex("PATCH_NAME1")));
                    tbplan.setCITY1(cursor.getString(cursor.getColumnIndex("CITY1")));
                    tbplan.setPIN1(cursor.getString(cursor.getColumnIndex("PIN1")));
                    tbplan.setTIME(cursor.getString(cursor.getColumnIndex("TIME")));
                    if (cursor.getColumnIndex("consentFlag") != -1) {
                        tbplan.setConsentValue(cursor.getString(cursor.getColumnIndex("consentFlag")));
                    }


                    // The sync status is looked up only for rows already reported that are not of
                    // type 'L'. Other rows keep the model's default.
                    if (tbplan.getREP_DONE().equals("1") && !tbplan.getPTYPE().equalsIgnoreCase("L")) {
                        tbplan.setReportSynced(getReportSynced(tbplan.getPCODE(), tbplan.getPLANDATE()));
                    }
                    tbplanList.add(tbplan);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return tbplanList;
    }



}
