package inc.gb.cp20.repmobile2_3.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.day_journey.UpdateDayJourneyOnTagReceived;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.model.RouteModel;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private boolean isRep;
    ArrayList<RouteModel> routePlottingArrayList = new ArrayList<>();
    ArrayList<RouteModel> deletedTown = new ArrayList<>();
    ArrayList<HashMap<String, String>> initialReportingTown = new ArrayList<>();
    ArrayList<HashMap<String, String>> lastReportingTown = new ArrayList<>();
    Context context;

    /**
     * Rebuilds the day's route. Sequence 1 is the starting town: the previous day's last town,
     * otherwise the base HQ town, otherwise a blank entry. The planned patches for the date
     * follow, and the route is then saved.
     */
    public void getReportingTown(String currentDate, String txnID) {
        getNCAActAndPatchType(currentDate);
        // The LEFT JOIN leaves TBDPL columns null when there is no match, so the concatenation
        // becomes null and ifnull falls back to the plan's own PATCHNAME. Rows with a blank PCODE,
        // type T or L, or that are already skipped are excluded.
        String sql = "SELECT DISTINCT PATCHCODE AS COL0, \n" +
                "   TERRITORYCODE AS COL3, \n" +
                "   ifnull((TBDPL.COL1 || '-' || TBDPL.STATION_TYPE), TBPLAN.PATCHNAME) AS PATCHNAME\n" +
                "   FROM TBPLAN \n" +
                "   LEFT JOIN TBDPL ON COl0 = PATCHCODE AND COL3 = TERRITORYCODE \n" +
                "   WHERE PLANDATE = '" + escapeLiteral(currentDate) + "' AND PCODE != '' AND PTYPE NOT IN ('T','L') and SKIP_FLAG = '0' ORDER BY PATCHCODE";
        Cursor cursor1 = getCusrsor(sql);
        // Reset on every call, because saveJourneyData saves whatever this list holds.
        routePlottingArrayList = new ArrayList<>();
        String transactionDate = Utility.dateconverter(currentDate, "yyyy-mm-dd", "dd-mm-yyyy");
        initialReportingTown = getQueryResultInArrayList("SELECT *, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 from TBDPL where BASEHQ = '1'");
        // The last reporting town is the highest-sequence, non-deleted journey row of the day
        // before, and only if that day has DAY_END = '1'. TXNDATE is stored as dd-mm-yyyy, so it
        // is rebuilt with substr into yyyy-mm-dd before date() can order it.
        String sql2 = "select *, SEQUENCE, ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), '') AS PATCHNAME,TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = (select TXNDATE from TXNDAYACTIVITY where DAY_END = '1' AND TXNDATE = strftime('%d-%m-%Y',DATE('" + escapeLiteral(transactionDate) + "', '-1 day')) ORDER BY" +
                " date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) DESC LIMIT 1 ) order by cast(sequence as integer) desc LIMIT 1";
        ArrayList<HashMap<String, String>> query2 = getQueryResultInArrayList(sql2);
        lastReportingTown = query2;
        if (null != query2 && query2.size() > 0) {
            RouteModel model = new RouteModel();
            model.setDeleted("0");
            model.setModeOfTravelId("");
            model.setReasonId("");

            // This is the earlier day's date; saveJourneyData writes the txnDate it is passed, not
            // this value.
            model.setTxnDate(lastReportingTown.get(0).get("TXNDATE"));

            model.setTownName(lastReportingTown.get(0).get("PATCHNAME"));
            model.setTownId(lastReportingTown.get(0).get("TOWNCODE"));
            model.setTERRITORY_CODE(lastReportingTown.get(0).get("TERRITORY_CODE"));

            model.setTempSeq(1 + "");
            model.setSequence("1");
            model.setInitialOrPlanTown(PatchType.INITIAL.getValue());
            routePlottingArrayList.add(0, model);
        } else if (null != initialReportingTown && initialReportingTown.size() > 0) {
            RouteModel model = new RouteModel();
            model.setDeleted("0");
            model.setModeOfTravelId("");
            model.setReasonId("");

            model.setTxnDate(currentDate);

            model.setTownName(initialReportingTown.get(0).get("PATCHNAME"));
            model.setTownId(initialReportingTown.get(0).get("COL0"));
            model.setTERRITORY_CODE(initialReportingTown.get(0).get("COL3"));

            model.setTempSeq(1 + "");
            model.setSequence("1");
            model.setInitialOrPlanTown(PatchType.INITIAL.getValue());
            routePlottingArrayList.add(0, model);

        } else {
            RouteModel model = new RouteModel();
            model.setDeleted("0");
            model.setModeOfTravelId("");
            model.setReasonId("");

            model.setTxnDate(currentDate);

            // Neither a previous town nor a base HQ town exists, so the start is left blank but
            // still takes sequence 1.
            model.setTownName("");
            model.setTownId("");
            model.setTERRITORY_CODE("");

            model.setTempSeq(1 + "");
            model.setSequence("1");
            model.setInitialOrPlanTown(PatchType.INITIAL.getValue());
            routePlottingArrayList.add(0, model);
        }

        if (null != cursor1 && cursor1.getCount() > 0) {
            cursor1.moveToFirst();
            // Starts at 1 so that planned towns take sequence 2, 3, … after the initial town,
            // which holds 1. For example, three planned patches become 2, 3 and 4.
            int count = 1, tempCount = 1;
            do {
                RouteModel model = new RouteModel();
                model.setTxnDate(currentDate);
                model.setTownId(cursor1.getString(cursor1.getColumnIndex("COL0")));
                model.setTownName(cursor1.getString(cursor1.getColumnIndex("PATCHNAME")));
                model.setPcode("");
                model.setSequence((count += 1) + "");
                model.setTempSeq((tempCount += 1) + "");
                model.setModeOfTravelId("");
                model.setReasonId("");
                model.setReasonName("");
                model.setAddCustomer(true);
                model.setInitialOrPlanTown(PatchType.MTP.getValue());
                model.setDeleted("0");
                model.setTERRITORY_CODE(cursor1.getString(cursor1.getColumnIndex("COL3")));
                routePlottingArrayList.add(model);
            } while (cursor1.moveToNext());
        }
        // Always true here, since each of the three branches above adds the initial town.
        if (routePlottingArrayList != null && routePlottingArrayList.size() > 0) {
            saveJourneyData(currentDate, txnID);
        }
    }

    /**
     * Inserts the route rows and then the deleted towns as draft '2' journey rows under txnId. It
     * collects, per town, whether customers may be added, and uses that to adjust TBPLAN.
     */
    public void saveJourneyData(String txnDate, String txnId) {
        HashMap<String, Boolean> data = new HashMap<>();
        for (RouteModel model : routePlottingArrayList) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", txnDate);
            cv.put("TOWNNAME", model.getTownName());
            cv.put("TOWNCODE", model.getTownId());
            cv.put("MODE_OF_TRAVEL_NAME", model.getModeOfTravelName());
            cv.put("MODE_OF_TRAVEL_CODE", model.getModeOfTravelId());
            // Uses the 1-based list position rather than the model's own sequence, so the rows are
            // numbered in list order.
            cv.put("SEQUENCE", routePlottingArrayList.indexOf(model) + 1 + "");
            cv.put("REMARKCODE", model.getReasonId());
            cv.put("REMARK", model.getReasonName());
            cv.put("ISDELETED", model.isDeleted());
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", txnId);
            cv.put("TEMPSEQ", model.getTempSeq());
            cv.put("ISFROMMTPORINITIALPATCH", model.getInitialOrPlanTown());
            cv.put("Add_CUSTOMER", model.isAddCustomer() ? "1" : "0");
            cv.put("DELETEREMARKCODE", model.getDeleteRemarkCode());
            cv.put("DELETEREMARK", model.getDeleteRemark());
            cv.put("TERRITORY_CODE", model.getTERRITORY_CODE());
            cv.put("UNIQUE_ID", txnId);
            db.insert("TXNDAYJOURNEY", null, cv);
            // The initial town is left out of the map, so it never pulls in parties or skips
            // plans.
            if (!model.getInitialOrPlanTown().equalsIgnoreCase(PatchType.INITIAL.getValue())) {
                if (data.containsKey(model.getTownId())) {
                    boolean isAddCustomer = data.get(model.getTownId());
                    // The flag for a town is OR-ed across its rows: once one row allows adding
                    // customers, later rows cannot turn it off.
                    data.put(model.getTownId(), isAddCustomer ? true : model.isAddCustomer());
                } else {
                    data.put(model.getTownId(), model.isAddCustomer());
                }
            }
        }

        for (RouteModel model : deletedTown) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", txnDate);
            cv.put("TOWNNAME", model.getTownName());
            cv.put("TOWNCODE", model.getTownId());
            cv.put("MODE_OF_TRAVEL_NAME", model.getModeOfTravelName());
            cv.put("MODE_OF_TRAVEL_CODE", model.getModeOfTravelId());
            cv.put("SEQUENCE", deletedTown.indexOf(model) + 1 + "");
            cv.put("REMARKCODE", model.getReasonId());
            cv.put("REMARK", model.getReasonName());
            cv.put("ISDELETED", model.isDeleted());
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", txnId);
            cv.put("TEMPSEQ", model.getTempSeq());
            cv.put("ISFROMMTPORINITIALPATCH", model.getInitialOrPlanTown());
            cv.put("Add_CUSTOMER", model.isAddCustomer() ? "1" : "0");
            cv.put("DELETEREMARKCODE", model.getDeleteRemarkCode());
            cv.put("DELETEREMARK", model.getDeleteRemark());
            cv.put("TERRITORY_CODE", model.getTERRITORY_CODE());
            cv.put("UNIQUE_ID", txnId);
            db.insert("TXNDAYJOURNEY", null, cv);

            // Marks that town's plan rows as skipped for the deleted row's own date, not for
            // txnDate.
            String updateSql = "UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '" + escapeLiteral(model.getTxnDate()) + "' AND PATCHCODE IN (SELECT COL0 FROM TBDPL WHERE COL0 = '" + escapeLiteral(model.getTownId()) + "') AND PCODE != ''";
            ExecuteQuery(updateSql);

            if (data.containsKey(model.getTownId())) {
                boolean isAddCustomer = data.get(model.getTownId());
                data.put(model.getTownId(), isAddCustomer ? true : model.isAddCustomer());
            } else {
                data.put(model.getTownId(), model.isAddCustomer());
            }
        }


        // Clears the town fields on this date's rows whose town and territory pair no longer
        // exists in TBDPL, but only for ISFROMMTPORINITIALPATCH = '2'.
        String updateSql = "UPDATE TXNDAYJOURNEY SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TXNDATE  = '" + escapeLiteral(txnDate) + "' AND \n" +
                "TOWNCODE || '-' || TERRITORY_CODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND ISFROMMTPORINITIALPATCH = '2'";
        ExecuteQuery(updateSql);

        // Plan rows are adjusted only when setup flag 10028 is off.
        if (!getBUSetupFlag("10028")) {
            addDataofPatchcodesInPLAN(data, txnDate);
        }

        // Runs after every journey row for the date has been inserted.
        UpdateDayJourneyOnTagReceived updateDayJourneyOnTagReceived = new UpdateDayJourneyOnTagReceived(context);
        updateDayJourneyOnTagReceived.updateJourneyOnResetDateDPLChange(txnDate);
        updateDayJourneyOnTagReceived.updateDayJourneyOnPartyTagChange();

    }

    /**
     * Splits the town map into two quoted, comma-separated lists: towns where any row allows
     * adding customers, and the rest. For example, {P1=true, P2=false, P3=true} gives 'P1','P3'
     * and 'P2', in HashMap key order. An empty list yields IN (), which SQLite treats as matching
     * nothing, so no parties are pulled in and no plans are skipped.
     */
    public void addDataofPatchcodesInPLAN(HashMap<String, Boolean> data, String txnDate) {
        ArrayList<String> dataList = new ArrayList<>(data.keySet());
        StringBuilder patchcodelist = new StringBuilder();
        StringBuilder patchcodelistminus = new StringBuilder();

        // Patches that allow adding customers vs. patches whose plans get skipped
        for (String key : dataList) {
            boolean isAddCustomer = data.get(key);
            if (isAddCustomer) {
                if (patchcodelist.length() == 0) {
                    patchcodelist.append("");
                } else {
                    patchcodelist.append(",");
                }
                patchcodelist.append("'");
                patchcodelist.append(escapeLiteral(key));
                patchcodelist.append("'");
            } else {
                if (patchcodelistminus.length() == 0) {
                    patchcodelistminus.append("");
                } else {
                    patchcodelistminus.append(",");
                }
                patchcodelistminus.append("'");
                patchcodelistminus.append(escapeLiteral(key));
                patchcodelistminus.append("'");
            }

        }

        String partyQuery = "AND l.col2 IN (" + patchcodelist.toString() + ")";
        String convertedDate = Utility.dateconverter(txnDate, "yyyy-MM-dd", "dd-MM-yyyy");
        // Selects parties in add-customer towns that have no unskipped plan on txnDate, together
        // with their earliest plan date on or after the date. They are ordered D, C, S by COL4 and
        // then by COL14. Other COL4 values sort as null, which SQLite places first.
        String unliquidalsql = "Select (" +
                "  SELECT   MIN(date(" +
                "   SUBSTR (PLANDATE, 7, 4)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 1, 2)))\n" +
                "                        FROM   tbplan\n" +
                "                        WHERE   pcode = l.col0\n" +
                "                        AND date(   SUBSTR (PLANDATE, 7, 4)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + escapeLiteral(convertedDate) + "')) as NEXT_PLAN_DATE" +
                ", CASE " +
                " WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END AS  pTypeSort , *" +
                " from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " l \n" +
                "where col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + escapeLiteral(txnDate) + "' AND SKIP_FLAG='0') \n" +
                "" + partyQuery + " order by pTypeSort, COL14 ASC";

        ArrayList<TBPARTY> ln = getPartydataForUnplanned(context, unliquidalsql);
        for (TBPARTY TBParty : ln) {
            insertCustomerToPlanList(TBParty, "", txnDate);
        }

        Log.d("amit", unliquidalsql);
        // Skips plans only in towns where no row allows adding customers. Type L rows and rows
        // already reported or drafted are kept.
        String sql = "UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '" + escapeLiteral(txnDate) + "' AND PCODE != '' AND PATCHCODE IN (" + patchcodelistminus.toString() + ") AND PTYPE != 'L' AND REP_DONE != '1' AND REP_DRAFT != '1'";
        Log.d("amit", sql);
        ExecuteQuery(sql);


    }

    /**
     * Reactivates the party's existing plan row for planDate if there is one. Otherwise it inserts
     * a new row and, when the unplanned-NCA parameter is "1", also logs it to TXNUNPLANNEDNCA. It
     * returns the model it built in either case.
     */
    public TBPLAN insertCustomerToPlanList(TBPARTY TBParty, String reason, String planDate) {

        TBPLAN model = new TBPLAN();
        model.setPCODE(TBParty.getCOL0());
        model.setPTYPE(TBParty.getCOL4());
        model.setLINE1(TBParty.getCOL1());
        model.setPLANDATE(planDate);
        model.setLINE2(TBParty.getCOL11());
        model.setLINE3(TBParty.getFIELD5());
        model.setLINE4("");
        model.setLINE5("");
        model.setSEARCH_TAG(TBParty.getCOL14());
        model.setBU(TBParty.getBU());
        model.setTASKFORCE(TBParty.getTASKFORCE());
        model.setREPGEOCODE(TBParty.getREPGEOCODE());
        model.setTERRITORYCODE(TBParty.getCOL13());
        model.setLOCATION(TBParty.getLOCATION());
        model.setDT_HEADER("");
        model.setCOLOR_CODE("#984348");
        model.setPATCHCODE(TBParty.getCOL2());
        model.setADD_TO_MASTER("");
        model.setCAT(TBParty.getCOL16());
        model.setPLAYLIST_FLG(TBParty.getCOL15());
        model.setPATCHNAME(TBParty.getCOL7());
        model.setFIELD8("");
        model.setFIELD9("");
        model.setFIELD10("");
        model.setPHOTO_PATH("");
        model.setDET_DONE("0");
        model.setRDET_DONE("0");
        model.setREP_DRAFT("0");
        model.setREP_DONE("0");
        model.setDAY_FLAG("");
        model.setDAY_NAME("");
        // The key is the day-formatted number followed by the party code, so the same party gets a
        // distinct key on each day.
        model.setKEY_COL(Utility.getUniqueNoByFormat("ddMMyyyy") + TBParty.getCOL0());
        model.setMENU_FLAG("");
        model.setSKIP_FLAG("0");
        model.setSPCLCODE(TBParty.getCOL17());
        model.setUL_UP_FLAG("1");
        model.setREPORTING_ALLOWED("");
        model.setOPRTN("");
        model.setReason(reason);
        model.setClasscode(TBParty.getFIELD1());
        model.setVf(TBParty.getFIELD3());

        model.setLOCATION_CODE(TBParty.getLOCATION_CODE());

        model.setField1("");
        model.setField2("");
        model.setField3("");
        model.setField4("");
        model.setField5("");
        model.setField6("");
        model.setField7(TBParty.getCOL9());
        model.setField8("");
        model.setField9("");
        model.setField10("");

        model.setADDRESS1("");
        model.setLOCATION_NAME1("");
        model.setPATCH_NAME1("");
        model.setCITY1("");
        model.setPIN1("");
        model.setTIME(TBParty.getTime());

        // LIKE '%date' matches any PLANDATE ending in the date text.
        if (ifValuePresentInDB("SELECT PCODE FROM TBPLAN WHERE PCODE='" + escapeLiteral(model.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeLiteral(model.getPLANDATE()) + "'")) {
            if (isRep()) {
                String lineFour = model.getLINE1();
                // quotes in the name are escaped for the SQL literal
                String escapedLine = lineFour == null ? null : lineFour.replace("'", "''");

                // PLANDATE is rewritten to the exact planDate, so a row matched only by its suffix
                // ends up with the plain date.
                String svSql = "UPDATE TBPLAN SET PLANDATE='" + escapeLiteral(model.getPLANDATE()) + "', SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 ='" + escapedLine
                        + "'   WHERE PCODE='" + escapeLiteral(model.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeLiteral(model.getPLANDATE()) + "'" + ";";

                ExecuteQuery(svSql);
            } else {
                String lineFour = model.getLINE1();
                // quotes in the name are escaped for the SQL literal
                String escapedLine = lineFour == null ? null : lineFour.replace("'", "''");

                // The non-rep variant also sets FIELD9 to '1' and copies the party's FIELD9 into
                // LINE4.
                String svSql = "UPDATE TBPLAN SET PLANDATE='" + escapeLiteral(model.getPLANDATE()) + "', SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 ='" + escapedLine
                        + "' , FIELD9 = '1'"
                        + " , LINE4 = '" + escapeLiteral(TBParty.getFIELD9()) + "' WHERE PCODE='" + escapeLiteral(model.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeLiteral(model.getPLANDATE()) + "'" + ";";
                ExecuteQuery(svSql);
            }

        } else {
            insertTBPLAN(model);

            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
            if (null != Utility.getTxnUnplannedNcaInsert(context)) {
                arrayList = Utility.getTxnUnplannedNcaInsert(context);
            }
            // matches needs the whole value to be "1".
            if (arrayList.size() > 0 && arrayList.get(0).get("PRMVALUE").matches("1")) {
                String ncaName = model.getLINE1() == null ? null : model.getLINE1().replace("'", "''");
                // NCA_TYPE and NCA_DAY_NAME are always written as '0'.
                ExecuteQuery("INSERT INTO TXNUNPLANNEDNCA (PCODE,PLANDATE,NCA_NAME,NCA_TYPE,LOCATION,NCA_DAY_NAME,PTYPE,TIME) VALUES ('" + escapeLiteral(model.getPCODE())
                        + "','" + escapeLiteral(model.getPLANDATE()) + "','" + ncaName
                        + "','" + "0" + "','" + escapeLiteral(model.getLOCATION_CODE())
                        + "','" + "0" + "','" + escapeLiteral(model.getPTYPE()) + "', '" + escapeLiteral(model.getTIME()) + "')");
            }
        }
        return model;
    }

    /**
     * Doubles single quotes so the value stays inside a '…' SQL literal: O'Neil becomes O''Neil.
     * Null stays null and concatenates as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * An SQLException is logged and still reported as "success"; only other exceptions return
     * "error".
     */
    public String hardcodequery(String query) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);

        try {
            db.execSQL(query);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
        return "success";
    }

    /**
     * Syncs first, and a sync failure does not stop the wipe. It then drops every table except
     * sqlite_sequence, which SQLite does not allow to be dropped.
     */
    public void deletealltable() {
        try {
            Utility.syncAll(context, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);

            // sqlite_master does not list itself, so only user tables and sqlite_sequence come
            // back.
            c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    String tableName = c.getString(c.getColumnIndex("name"));
                    if (!tableName.equals("sqlite_sequence")) {
                        db.execSQL("DROP TABLE IF EXISTS " + tableName);
                    }
                    c.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

    }
}
