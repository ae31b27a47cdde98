/*
 * Builds and repairs the day-activity rows (TXNDAYACTIVITY) and day-journey town rows
 * (TXNDAYJOURNEY) in the local SQLite database. insertOrUpdateTownData is the entry point. It
 * picks a default activity code and travel mode and seeds the CVR date. It then refreshes the
 * starting town on earlier journeys, and uses the dates from Utility.getSeqenceDate to decide
 * whether to build journeys for one or more dates or only to flag plan rows. The builders share
 * mutable fields: lastDarDt is the target date, transactionID tags every row written for it,
 * sequence and uniqueSeq number the journey rows, and the two town lists choose the starting town.
 * updateJourneyOfPlanOnDplChange separately prunes journey rows whose patch is no longer in TBDPL.
 */
package inc.gb.cp20.repmobile2_3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Not thread-safe in practice: every build reads and writes the instance fields below, so one
 * instance should run one build at a time.
 */
public class DayJourneyUpdates {

    /**
     * Activity code used for each TXNDAYACTIVITY row when a plan row has no FIELD10. It is set in
     * insertOrUpdateTownData before any insert runs.
     */
    private String defaultFieldWork = "";
    /**
     * Code and name of the first 'Road' row in TBMODE. They stay empty when TBMODE has no such
     * row, and the journey inserts then store empty strings.
     */
    private String defaultModeOfTravelId = "";
    private String defaultModeOfTravelName = "";

    private DatabaseOpenHelper dbHandler = null;
    /**
     * Running counters for SEQUENCE and TEMPSEQ. They are pre-incremented per inserted journey
     * row, so after a reset to 0 the first row gets 1, then 2, 3 and so on.
     */
    private int sequence = 0;
    private int uniqueSeq = 0;
    /**
     * Date the insert helpers write for. It is set by the caller before each build and is also the
     * date persisted through updateLastDarDate.
     */
    private String lastDarDt = "";
    /**
     * Index 0 is checked against existing activity and weekly-off days. Index 1 holds the date or
     * comma-separated dates to build for. Either entry may be null.
     */
    private String[] sequenceDate;
    /**
     * Shared TXNID and UNIQUE_ID for every activity and journey row written in one build, so all
     * rows of a date can be tied together.
     */
    private String transactionID = "";
    private Context context;


    /**
     * Loads the database helper and the sequence dates once. insertOrUpdateTownData reloads
     * sequenceDate after its own writes.
     */
    public DayJourneyUpdates(Context context) {
        this.context = context;
        this.dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        sequenceDate = Utility.getSeqenceDate(context);
    }



    /**
     * Candidate starting towns. initialReportingTown holds TBDPL rows flagged BASEHQ = '1'.
     * lastReportingTown holds the highest-sequence live journey row of a day that was ended. The
     * insert helpers prefer lastReportingTown, then initialReportingTown, then a blank town.
     */
    private ArrayList<HashMap<String, String>> initialReportingTown = new ArrayList<>(),
            lastReportingTown = new ArrayList<>();

    /**
     * Does nothing unless setup flag "6532" is on. The steps run in a fixed order: add the
     * UNIQUE_ID columns, resolve the defaults, seed the CVR date, refresh base towns, then handle
     * sequenceDate[0].
     */
    public void insertOrUpdateTownData() {


        if (dbHandler.getBUSetupFlag("6532")) {
            initialReportingTown = new ArrayList<>();
            lastReportingTown = new ArrayList<>();
            // Both tables need the UNIQUE_ID column before any insert below puts a value into it.
            dbHandler.ExecuteQuery("ALTER TABLE TXNDAYACTIVITY ADD COLUMN UNIQUE_ID DEFAULT ''");
            dbHandler.ExecuteQuery("ALTER TABLE TXNDAYJOURNEY ADD COLUMN UNIQUE_ID DEFAULT ''");
            ArrayList<HashMap<String, String>> fieldWork = dbHandler.getQueryResultInArrayList("select * from TBDAYACTTYPE WHERE ACTNAME = 'FIELD WORK' LIMIT 1");
            // Falls back to a fixed code when TBDAYACTTYPE has no 'FIELD WORK' row.
            if (fieldWork.size() > 0)
                defaultFieldWork = fieldWork.get(0).get("ACTCODE");
            else
                defaultFieldWork  = "666134";


            // COL2 is cast to an integer so the ordering is numeric: "10" sorts after "9", not
            // after "1".
            String sql = "SELECT * FROM TBMODE where COL1 = 'Road' ORDER BY CAST(COL2 AS INTEGER) LIMIT 1";
            ArrayList<HashMap<String, String>> mode_of_travel = dbHandler.getQueryResultInArrayList(sql);
            if(mode_of_travel.size() > 0) {
                defaultModeOfTravelId = mode_of_travel.get(0).get("COL0");
                defaultModeOfTravelName = mode_of_travel.get(0).get("COL1");
            }

            insertDataForCurrentDate();

            // Runs with the sequenceDate loaded in the constructor, before the reload on the next
            // line.
            updateBaseTown(sequenceDate);
            // Reloaded so the branch below sees the dates as they stand after the writes above.
            sequenceDate = Utility.getSeqenceDate(context);
            if (sequenceDate != null && sequenceDate[0] != null) {
                String sqlQuery = "SELECT * from TXNDAYACTIVITY where TXNDATE = '" + sequenceDate[0] + "'";
                ArrayList<HashMap<String, String>> result = dbHandler.getQueryResultInArrayList(sqlQuery);
                // No activity yet on sequenceDate[0]. A weekly-off day builds for the dates in
                // index 1. Otherwise index 0 itself becomes the target date and is persisted.
                if (result.size() == 0) {
                    if (dbHandler.isDateinHweekoff(sequenceDate[0])) {
                        plotTXNDAYJOURNEYforday(sequenceDate);
                    } else {
                        lastDarDt = sequenceDate[0];
                        dbHandler.updateLastDarDate(lastDarDt);
                        sequence = 0;
                        uniqueSeq = 0;
                        addPatchForPlan();
                    }
                } else if (result.size() > 0 && result.get(0).get("DAY_END").equalsIgnoreCase("1")) {
                    plotTXNDAYJOURNEYforday(sequenceDate);
                } else if (dbHandler.isDateinHweekoff(sequenceDate[0])) {
                    plotTXNDAYJOURNEYforday(sequenceDate);
                } else {
                    // The activity exists and its day is open. Only the first DAYTYPE row is
                    // checked. When it is "1", the date's unreported, undrafted plan rows of any
                    // type except 'L' get SKIP_FLAG '1'.
                    String dayType = "SELECT DAYTYPE FROM TBDAYACTTYPE WHERE ACTCODE IN (SELECT ACTCODE FROM TXNDAYACTIVITY WHERE TXNDATE = '" + sequenceDate[0] + "')";
                    ArrayList<HashMap<String, String>> dayTypes = dbHandler.getQueryResultInArrayList(dayType);
                    if (!dayTypes.isEmpty()) {
                        if (dayTypes.get(0).get("DAYTYPE").equalsIgnoreCase("1")) {
                            dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '" + sequenceDate[0] + "' AND PCODE != '' AND REP_DONE !='1' and REP_DRAFT != '1' " +
                                    "AND PTYPE NOT IN ('L')");
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds journeys for sequenceDate[1], which may hold one date or a comma-separated list. For
     * a list "a,b", updateLastDarDate gets only "a", and addPatchForPlan runs for "a" and then
     * "b", with the counters reset before each date.
     */
    public void plotTXNDAYJOURNEYforday(String[] sequenceDate) {
        // A null array or a null index 1 does nothing.
        if (sequenceDate != null) {
            if (sequenceDate[1] != null) {
                if (sequenceDate[1].contains(",")) {
                    String[] strigDate = sequenceDate[1].split(",");
                    for (int i = 0; i < strigDate.length; i++) {
                        if (i == 0) {
                            dbHandler.updateLastDarDate(strigDate[i]);
                        }

                        lastDarDt = strigDate[i];
                        sequence = 0;
                        uniqueSeq = 0;
                        addPatchForPlan();
                    }
                } else {
                    lastDarDt = sequenceDate[1];
                    dbHandler.updateLastDarDate(lastDarDt);

                    sequence = 0;
                    uniqueSeq = 0;
                    addPatchForPlan();
                }
            }
        }
    }

    /**
     * Builds or flags one date, lastDarDt. The caller must first set lastDarDt and zero both
     * counters.
     */
    private void addPatchForPlan() {
        // The date already has activity, so nothing is inserted. A day type of "1" only marks plan
        // rows SKIP_FLAG '2', leaving out customers already in TXNSIGNIN for that date.
        if (isDayJourneyAlreadyPlannedOnDate(lastDarDt)) {
            String dayType = "SELECT DAYTYPE FROM TBDAYACTTYPE WHERE ACTCODE IN (SELECT ACTCODE FROM TXNDAYACTIVITY WHERE TXNDATE = '"+ lastDarDt + "')";
            ArrayList<HashMap<String, String>> dayTypes = dbHandler.getQueryResultInArrayList(dayType);
            if(!dayTypes.isEmpty()) {
                if(dayTypes.get(0).get("DAYTYPE").equalsIgnoreCase("1")) {
                    dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '2' WHERE PLANDATE = '"+lastDarDt+"' AND PCODE != '' AND REP_DONE !='1' and REP_DRAFT != '1' " +
                            "AND NOT EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = PLANDATE) " +
                            "AND PTYPE NOT IN ('L')");
                }
            }
        } else if (!isLastDardtisReset(lastDarDt) && dbHandler.getQueryResultInArrayList("SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = '"+lastDarDt+"' AND DAY_END != 1").size() == 0){
            // The 17-digit timestamp with milliseconds plus the result of randomNumberGenration(3)
            // forms the shared transaction id.
            transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
            // SQLite DATE(..., '-1 day') gives the previous day, and strftime turns it back into
            // dd-mm-yyyy so it can be compared with TXNDATE.
            String sql = "SELECT * from TXNDAYACTIVITY WHERE DAY_END = '1' AND TXNDATE = strftime('%d-%m-%Y',DATE('" + Utility.dateconverter(lastDarDt, "yyyy-mm-dd", "dd-mm-yyyy") + "', '-1 day'))";
            ArrayList<HashMap<String, String>> result = dbHandler.getQueryResultInArrayList(sql);
            // The town lists are refreshed only when the previous day was ended. Otherwise
            // insertPlanTown uses whatever an earlier step, such as updateBaseTown, left in the
            // fields.
            if (result.size() > 0) {
                String reportingTown = "SELECT *, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 from TBDPL where BASEHQ = '1'";
                initialReportingTown = dbHandler.getQueryResultInArrayList(reportingTown);

                // TXNDATE is stored as dd-mm-yyyy. The substr calls rebuild it as yyyy-mm-dd
                // (chars 7-10, then 4-5, then 1-2), so date() can sort it and pick the latest
                // ended day. PATCHNAME is empty when the town is no longer in TBDPL.
                String query = "select *, SEQUENCE, ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), '') AS PATCHNAME," +
                        "TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = (select TXNDATE from TXNDAYACTIVITY where DAY_END = '1' ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) DESC " +
                        "LIMIT 1 ) order by cast(sequence as integer) desc LIMIT 1";
                lastReportingTown = dbHandler.getQueryResultInArrayList(query);
            }


            // The activity row must be in place before the DAYTYPE lookup below, since that lookup
            // reads ACTCODE from the rows just inserted.
            insertPlanActData();
            insertPlanTown();
            String dayType = "SELECT DAYTYPE FROM TBDAYACTTYPE WHERE ACTCODE IN (SELECT ACTCODE FROM TXNDAYACTIVITY WHERE TXNDATE = '"+ lastDarDt + "')";
            ArrayList<HashMap<String, String>> dayTypes = dbHandler.getQueryResultInArrayList(dayType);
            if(!dayTypes.isEmpty()) {
                if(dayTypes.get(0).get("DAYTYPE").equalsIgnoreCase("1")) {
                    dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '"+lastDarDt+"' AND PCODE != '' AND REP_DONE !='1' and REP_DRAFT != '1' " +
                            "AND PTYPE NOT IN ('L')");
                }
            }
        }
    }

    /**
     * Returns true when TXNDAYACTIVITY has any row on planDate. EXISTS yields a single row holding
     * 0 or 1. Any exception is printed and gives false.
     */
    public boolean isDayJourneyAlreadyPlannedOnDate(String planDate) {
        Cursor c = null;
        boolean isDataExist = false;
        try {
            String DatesQry = "SELECT EXISTS (SELECT TXNDATE FROM TXNDAYACTIVITY WHERE TXNDATE = '" + planDate + "') AS DATE_COUNT";
            c = dbHandler.getCusrsor(DatesQry);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    if (!c.getString(c.getColumnIndex("DATE_COUNT")).equalsIgnoreCase("0")) {
                        isDataExist = true;
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }
        return isDataExist;
    }

    /**
     * Writes one activity row per TBPLAN row of lastDarDt with UL_UP_FLAG '0', a non-empty PCODE
     * and PTYPE 'T' or 'L'. When no row matches, it writes a single default field-work row
     * instead, so the date always ends up with activity.
     */
    private void insertPlanActData() {
        SQLiteDatabase sqdb = dbHandler.getWritableDatabase();
        String Qry = "SELECT * FROM TBPLAN WHERE PLANDATE='" + lastDarDt + "' AND UL_UP_FLAG = '0' AND PCODE != '' AND PTYPE IN('T','L')";
        Cursor c = dbHandler.getCusrsor(Qry);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                ContentValues cv = new ContentValues();
                // FIELD10 holds the activity code before the "~00~" separator, so "X~00~Y" stores
                // "X". A null FIELD10 falls back to defaultFieldWork.
                cv.put("ACTCODE", (c.getString(c.getColumnIndex("FIELD10")) != null) ? c.getString(c.getColumnIndex("FIELD10")).split("~00~")[0] : defaultFieldWork);
                cv.put("TXNDATE", lastDarDt);
                cv.put("REMARKCODE", "");
                cv.put("REMARK", "");
                // DRAFT '2' and DAY_END '0' leave the day open. Every row shares transactionID as
                // both TXNID and UNIQUE_ID.
                cv.put("DRAFT", "2");
                cv.put("PCODE", "");
                cv.put("TXNID", transactionID);
                cv.put("DAY_END", "0");
                cv.put("UNIQUE_ID", transactionID);
                sqdb.insert("TXNDAYACTIVITY", null, cv);
            } while (c.moveToNext());
        } else {

                ContentValues cv = new ContentValues();
                cv.put("ACTCODE", defaultFieldWork);
                cv.put("TXNDATE", lastDarDt);
                cv.put("REMARKCODE", "");
                cv.put("REMARK", "");
                cv.put("DRAFT", "2");
                cv.put("PCODE", "");
                cv.put("TXNID", transactionID);
                cv.put("DAY_END", "0");
                cv.put("UNIQUE_ID", transactionID);
                sqdb.insert("TXNDAYACTIVITY", null, cv);


        }

    }

    /**
     * Writes the date's journey. The first row is the starting town from lastReportingTown, else
     * initialReportingTown, else blank, and is tagged INITIAL. It is followed by one MTP-tagged
     * row per planned patch. For example, after a counter reset and two planned patches, the rows
     * get SEQUENCE and TEMPSEQ 1, 2 and 3.
     */
    private void insertPlanTown() {

        SQLiteDatabase sqdb = dbHandler.getWritableDatabase();



        if (lastReportingTown != null && lastReportingTown.size() > 0) {
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", lastDarDt);
            // Entries in lastReportingTown are TXNDAYJOURNEY rows, so the code is in TOWNCODE and
            // the name in the computed PATCHNAME.
            cv.put("TOWNNAME", lastReportingTown.get(0).get("PATCHNAME"));
            cv.put("TOWNCODE", lastReportingTown.get(0).get("TOWNCODE"));
            cv.put("MODE_OF_TRAVEL_NAME", defaultModeOfTravelName);
            cv.put("MODE_OF_TRAVEL_CODE", defaultModeOfTravelId);
            cv.put("SEQUENCE", String.valueOf(++sequence));
            cv.put("REMARKCODE", "");
            cv.put("REMARK", "");
            cv.put("ISDELETED", "0");
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", transactionID);
            cv.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            cv.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cv.put("Add_CUSTOMER", "0");
            cv.put("TERRITORY_CODE", lastReportingTown.get(0).get("TERRITORY_CODE"));
            cv.put("UNIQUE_ID", transactionID);

            sqdb.insert("TXNDAYJOURNEY", null, cv);
        } else if (initialReportingTown != null && initialReportingTown.size() > 0) {
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", lastDarDt);
            cv.put("TOWNNAME", initialReportingTown.get(0).get("PATCHNAME"));
            // Entries in initialReportingTown are TBDPL rows, so the town code is COL0 and the
            // territory COL3.
            cv.put("TOWNCODE", initialReportingTown.get(0).get("COL0"));
            cv.put("MODE_OF_TRAVEL_NAME", defaultModeOfTravelName);
            cv.put("MODE_OF_TRAVEL_CODE", defaultModeOfTravelId);
            cv.put("SEQUENCE", String.valueOf(++sequence));
            cv.put("REMARKCODE", "");
            cv.put("REMARK", "");
            cv.put("ISDELETED", "0");
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", transactionID);
            cv.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            cv.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cv.put("Add_CUSTOMER", "0");
            cv.put("TERRITORY_CODE", initialReportingTown.get(0).get("COL3"));
            cv.put("UNIQUE_ID", transactionID);

            sqdb.insert("TXNDAYJOURNEY", null, cv);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", lastDarDt);
            cv.put("TOWNNAME", "");
            cv.put("TOWNCODE", "");
            cv.put("MODE_OF_TRAVEL_NAME", defaultModeOfTravelName);
            cv.put("MODE_OF_TRAVEL_CODE", defaultModeOfTravelId);
            cv.put("SEQUENCE", String.valueOf(++sequence));
            cv.put("REMARKCODE", "");
            cv.put("REMARK", "");
            cv.put("ISDELETED", "0");
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", transactionID);
            cv.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            cv.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cv.put("Add_CUSTOMER", "0");
            cv.put("TERRITORY_CODE", "");
            cv.put("UNIQUE_ID", transactionID);

            sqdb.insert("TXNDAYJOURNEY", null, cv);
        }

        //nullify townName and territory code whose patch is not available in DPL of selected date
        dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TXNDATE  = '" + lastDarDt + "' AND \n" +
                "TOWNCODE || '-' || TERRITORY_CODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND " +
                "ISFROMMTPORINITIALPATCH = '2'");


        // Picks the TBDPL patches planned for lastDarDt through non-'T'/'L' plan rows that are not
        // skipped (SKIP_FLAG '0'). The town-territory pair is matched as a single "code-territory"
        // string, and the rows are ordered by display name.
        String q3 = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as COL1,COL3 FROM TBDPL WHERE COL0 || '-' ||   COL3 IN (SELECT DISTINCT PATCHCODE || '-' || TERRITORYCODE " +
                "FROM TBPLAN WHERE PLANDATE = '" + lastDarDt + "' AND PCODE != '' AND PTYPE NOT IN('T','L') and SKIP_FLAG = '0') ORDER BY COL1";

        Cursor c = dbHandler.getCusrsor(q3);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                ContentValues cv = new ContentValues();
                cv.put("TXNDATE", lastDarDt);
                cv.put("TOWNNAME", c.getString(c.getColumnIndex("COL1")));
                cv.put("TOWNCODE", c.getString(c.getColumnIndex("COL0")));
                cv.put("MODE_OF_TRAVEL_NAME", defaultModeOfTravelName);
                cv.put("MODE_OF_TRAVEL_CODE", defaultModeOfTravelId);
                cv.put("SEQUENCE", String.valueOf(++sequence));
                cv.put("REMARKCODE", "");
                cv.put("REMARK", "");
                cv.put("ISDELETED", "0");
                cv.put("DRAFT", "2");
                cv.put("PCODE", "");
                cv.put("TXNID", transactionID);
                cv.put("TEMPSEQ", String.valueOf(++uniqueSeq));
                cv.put("ISFROMMTPORINITIALPATCH", PatchType.MTP.getValue());
                // Add_CUSTOMER is '1' only on these plan-derived rows. The starting-town row above
                // has '0'.
                cv.put("Add_CUSTOMER", "1");
                cv.put("TERRITORY_CODE", c.getString(c.getColumnIndex("COL3")));
                cv.put("UNIQUE_ID", transactionID);

                sqdb.insert("TXNDAYJOURNEY", null, cv);
            } while (c.moveToNext());
        }
    }

    /**
     * Returns true when lastDarDt is recorded as a RESET_DATE in TXNDCRDEL. An exception is
     * printed and returns false.
     */
    private boolean isLastDardtisReset(String lastDarDt) {
        Cursor c = null;
        try {
            String DartployDelQry = "SELECT EXISTS (SELECT RESET_DATE FROM TXNDCRDEL WHERE RESET_DATE = '" + lastDarDt + "') AS DATE_COUNT";
            c = dbHandler.getCusrsor(DartployDelQry);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    if (!c.getString(c.getColumnIndex("DATE_COUNT")).equalsIgnoreCase("0")) {
                        return true;
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }
        return false;
    }

    /**
     * Handles journey rows on cvrDate whose town-territory pair is gone from TBDPL, found by the
     * LEFT JOIN giving a null COL0. For plan rows of type 'T' the territory is matched on FIELD4,
     * for other types on TERRITORYCODE. Every query runs on dbAddInstance, not on this object's
     * dbHandler.
     */
    public void updateJourneyOfPlanOnDplChange(String cvrDate, DatabaseOpenHelper dbAddInstance) {
        // Orphaned rows with no reported (REP_DONE = '1') plan row for the same patch and date.
        // These are soft-deleted below.
        String sql = "SELECT DISTINCT J.TOWNCODE, J.TERRITORY_CODE, J.TXNDATE FROM TXNDAYJOURNEY J\n" +
                "LEFT OUTER JOIN TBDPL ON J.TOWNCODE = COL0 AND J.TERRITORY_CODE = COL3 \n" +
                "WHERE ISDELETED = '0' AND TBDPL.COL0 IS NULL AND TXNDATE = '" + cvrDate + "'\n" +
                "AND NOT EXISTS ( SELECT * FROM TBPLAN WHERE PCODE != '' AND PLANDATE = TXNDATE AND REP_DONE = '1' AND PATCHCODE = J.TOWNCODE \n" +
                "AND ((PTYPE = 'T' AND FIELD4 = J.TERRITORY_CODE) OR (PTYPE != 'T' AND TERRITORYCODE = J.TERRITORY_CODE)))\n";

        // Orphaned rows that have a draft report (REP_DRAFT = '1'). Their drafts are discarded
        // below.
        String sql1 = "SELECT DISTINCT J.TOWNCODE, J.TERRITORY_CODE, J.TXNDATE FROM TXNDAYJOURNEY J\n" +
                "LEFT OUTER JOIN TBDPL ON J.TOWNCODE = COL0 AND J.TERRITORY_CODE = COL3 \n" +
                "WHERE ISDELETED = '0' AND TBDPL.COL0 IS NULL AND TXNDATE = '" + cvrDate + "' \n" +
                "AND EXISTS ( SELECT * FROM TBPLAN WHERE PCODE != '' AND PLANDATE = TXNDATE AND REP_DRAFT = '1' AND PATCHCODE = J.TOWNCODE \n" +
                "AND ((PTYPE != 'T' AND TERRITORYCODE = J.TERRITORY_CODE) OR (PTYPE = 'T' AND FIELD4 = J.TERRITORY_CODE)))";
        ArrayList<HashMap<String, String>> result = dbAddInstance.getQueryResultInArrayList(sql1);

        // Both lists are read before any update runs, so clearing REP_DRAFT in the first loop
        // cannot change which rows the second loop handles.
        ArrayList<HashMap<String, String>> result2 = dbAddInstance.getQueryResultInArrayList(sql);
        if (result != null && !result.isEmpty()) {
            for (HashMap<String, String> updationData : result) {

                String date = updationData.get("TXNDATE");
                String territoryCode = updationData.get("TERRITORY_CODE");
                String patchCode = updationData.get("TOWNCODE");

                //for reporting draft saved as draft
                dbAddInstance.deleteDraftReportingDataPatchNotPresentInDpl(date, patchCode, territoryCode, dbAddInstance);
                // Skips the plan rows and clears their draft flag after their draft reporting data
                // is deleted, so they no longer count as drafted.
                dbAddInstance.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1', REP_DRAFT = '0' WHERE PATCHCODE = '" + patchCode + "' AND ((PTYPE = 'T' AND FIELD4 = '" + territoryCode + "') OR (PTYPE != 'T' AND TERRITORYCODE = '" + territoryCode + "')) AND REP_DRAFT = '1' AND PLANDATE = '" + date + "'");


            }
        }

        if(result2 != null && !result2.isEmpty()) {
            for(HashMap<String, String> updationData : result2) {
                String date = updationData.get("TXNDATE");
                String territoryCode = updationData.get("TERRITORY_CODE");
                String townCode = updationData.get("TOWNCODE");

                // The removed rows are flagged ISDELETED '1' rather than deleted, and their
                // SEQUENCE is set to '1'.
                String sqlQuery = "UPDATE TXNDAYJOURNEY SET ISDELETED = '1', SEQUENCE = '1' WHERE TOWNCODE = '"+townCode+"' AND TERRITORY_CODE = '"+territoryCode+"' AND TXNDATE = '"+date+"'";
                // Renumbers the remaining live rows of the date with row_number() over SEQUENCE,
                // matching each row by town, territory, old sequence and date. For example, live
                // sequences 1, 3, 4 become 1, 2, 3.
                String query = "DROP TABLE IF EXISTS temp;\n" +
                        "CREATE TEMPORARY TABLE IF NOT EXISTS temp as SELECT *, row_number() OVER ( ORDER BY SEQUENCE) AS SEQ  FROM TXNDAYJOURNEY WHERE ISDELETED = '0' AND TXNDATE = '" + cvrDate + "';\n" +
                        "UPDATE TXNDAYJOURNEY SET SEQUENCE = SEQ FROM temp WHERE TEMP.TOWNCODE = TXNDAYJOURNEY.TOWNCODE AND \n" +
                        "TEMP.TERRITORY_CODE = TXNDAYJOURNEY.TERRITORY_CODE AND TEMP.SEQUENCE = TXNDAYJOURNEY.SEQUENCE AND " +
                        "TXNDAYJOURNEY.TXNDATE = TEMP.TXNDATE;";
                dbAddInstance.ExecuteQuery(sqlQuery);
                dbAddInstance.ExecuteQuery(query);
            }
        }
    }

    /**
     * Seeds the CVR date only when setup flag "500053" is on, a CVR date is set, and that date has
     * no activity yet. dateconverter is called with the patterns "dd-MM-yyyy" and "dd/MM/yyyy".
     */
    private void insertDataForCurrentDate() {
        String cvrDate = "";
        if (dbHandler.getSetUpFlagFromDB("500053"))
            cvrDate = Utility.dateconverter(dbHandler.getCVRDate(), "dd-MM-yyyy", "dd/MM/yyyy");
        if (!cvrDate.equalsIgnoreCase("") && dbHandler.getQueryResultInArrayList("SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = '" + cvrDate + "'").size() == 0) {
            lastDarDt = cvrDate;
            sequence = 0;
            uniqueSeq = 0;
            addPatchForPlanOnCvrDate();
        }
    }

    /**
     * Same build as addPatchForPlan, with three differences: it requires no activity at all on the
     * date, it clears both town lists first, and it takes the last town only from the day just
     * before lastDarDt. It sets no skip flags afterwards.
     */
    private void addPatchForPlanOnCvrDate() {

        if (!isLastDardtisReset(lastDarDt) && dbHandler.getQueryResultInArrayList("SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = '" + lastDarDt + "'").size() == 0) {
            transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
            String lastDarDateInvalidFormat = Utility.dateconverter(lastDarDt, "yyyy-mm-dd", "dd-mm-yyyy");

            initialReportingTown = new ArrayList<>();
            lastReportingTown = new ArrayList<>();
            // The previous day in dd-mm-yyyy has to be an ended day (DAY_END = '1') for any
            // starting town other than blank to be used.
            String sql = "SELECT * from TXNDAYACTIVITY WHERE DAY_END = '1' AND TXNDATE = strftime('%d-%m-%Y',DATE('" + lastDarDateInvalidFormat + "', '-1 day'))";
            ArrayList<HashMap<String, String>> result = dbHandler.getQueryResultInArrayList(sql);
            if (result.size() > 0) {
                String reportingTown = "SELECT *, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 from TBDPL where BASEHQ = '1'";
                initialReportingTown = dbHandler.getQueryResultInArrayList(reportingTown);

                String query = "select *, SEQUENCE, ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), '') AS PATCHNAME," +
                        "TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = (select TXNDATE from TXNDAYACTIVITY where TXNDATE = strftime('%d-%m-%Y',DATE('" + lastDarDateInvalidFormat + "', '-1 day')) ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) DESC " +
                        "LIMIT 1 ) order by cast(sequence as integer) desc LIMIT 1";
                lastReportingTown = dbHandler.getQueryResultInArrayList(query);
            }

            insertPlanActData();
            insertPlanTown();
        }
    }

    /**
     * Refreshes the starting town on the dates in sequenceDate[1], but only when TXNDAR or the
     * ended activity days hold at least one date.
     */
    public void updateBaseTown(String[] sequenceDate) {
        String lastdardt = "";
        String lastdayenddt = "";

        // SQLite returns the bare LASTDARDT from the row that holds the MAX. The aggregate always
        // yields one row, and LASTDARDT is null on an empty table, which the code maps to "".
        String q = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2) )) As LAST,LASTDARDT FROM TXNDAR";
        Cursor c = dbHandler.getCusrsor(q);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            lastdardt = c.getString(c.getColumnIndex("LASTDARDT"));
            if (lastdardt == null)
                lastdardt = "";
        }
        String query = "SELECT MAX(date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) )) As LAST,TXNDATE FROM TXNDAYACTIVITY WHERE DAY_END = '1'";
        Cursor cc = dbHandler.getCusrsor(query);
        if (cc != null && cc.getCount() > 0) {
            cc.moveToFirst();
            lastdayenddt = cc.getString(cc.getColumnIndex("TXNDATE"));
            if (lastdayenddt == null)
                lastdayenddt = "";
        }

        if (!lastdardt.equalsIgnoreCase("") || !lastdayenddt.equalsIgnoreCase("")) {
            String reportingTown = "SELECT *, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 from TBDPL where BASEHQ = '1'";
            initialReportingTown = dbHandler.getQueryResultInArrayList(reportingTown);

            // When the town has left TBDPL, its name falls back to the PATCHNAME of a TBPLAN row
            // for the same town and date.
            String query1 = "select *, SEQUENCE, ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), (SELECT  PATCHNAME  FROM  TBPLAN WHERE  PATCHCODE  = T.TOWNCODE AND PLANDATE  = T.Txndate)) AS PATCHNAME," +
                    "ifnull((SELECT COL1 FROM TBMODE WHERE COL0 = T.MODE_OF_TRAVEL_CODE), '') AS MODEOFTRAVELNAME,TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = (select TXNDATE from TXNDAYACTIVITY where DAY_END = '1' ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) DESC " +
                    "LIMIT 1 ) order by cast(sequence as integer) desc LIMIT 1";
            lastReportingTown = dbHandler.getQueryResultInArrayList(query1);

            // When the latest DAR date equals the latest ended day and sequenceDate[0] was not
            // reset, all of sequenceDate[1] is refreshed as one value.
            if (lastdardt.equalsIgnoreCase(lastdayenddt) && sequenceDate != null && sequenceDate[0] != null && !isLastDardtisReset(sequenceDate[0])) {
                if (sequenceDate[1] != null)
                    updatebaseTown(sequenceDate[1]);
            } else if (sequenceDate != null && sequenceDate[0] != null && dbHandler.isDateinHweekoff(sequenceDate[0])) {
                if (sequenceDate != null && sequenceDate[1] != null) {
                    if (sequenceDate[1].contains(",")) {
                        String[] sDate = sequenceDate[1].split(",");
                        for (int i = 0; i < sDate.length; i++) {
                            lastDarDt = sDate[i];
                            sequence = 0;
                            uniqueSeq = 0;
                            updatebaseTown(lastDarDt);
                        }
                    } else {
                        lastDarDt = sequenceDate[1];
                        sequence = 0;
                        uniqueSeq = 0;
                        updatebaseTown(lastDarDt);
                    }
                }
            }
        }
    }

    /**
     * Refreshes one date only if it is not ended, has activity, and has no INITIAL-type ('2')
     * journey row with a town. In that case it replaces the blank first row with a freshly chosen
     * starting town. The parameter shadows the field, and the field is set from it before the
     * insert.
     */
    public void updatebaseTown(String lastDarDt) {
        String sqlQuery = "SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = '" + lastDarDt + "' AND DAY_END = '1'";
        ArrayList<HashMap<String, String>> result = dbHandler.getQueryResultInArrayList(sqlQuery);

        if (result.size() <= 0) {
            ArrayList<HashMap<String, String>> resultTxnDayActivity = dbHandler.getQueryResultInArrayList("SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = '" + lastDarDt + "'");
            if (resultTxnDayActivity.size() != 0) {
                ArrayList<HashMap<String, String>> townResult = dbHandler.getQueryResultInArrayList("SELECT * FROM TXNDAYJOURNEY WHERE ISFROMMTPORINITIALPATCH = '2' AND TOWNCODE != '' AND TXNDATE = '" + lastDarDt + "'");
                if (townResult.size() == 0) {
                    // Removes the existing first row so the insert below can take SEQUENCE 1
                    // again.
                    dbHandler.ExecuteQuery("delete from TXNDAYJOURNEY where SEQUENCE = '1' AND ISFROMMTPORINITIALPATCH = '2' AND TXNDATE = '" + lastDarDt + "'");

                    // Reuses the TXNID already on the date's activity, so the new row matches the
                    // existing ones.
                    ArrayList<HashMap<String, String>> transactionId = dbHandler.getQueryResultInArrayList("SELECT TXNID FROM TXNDAYACTIVITY WHERE TXNDATE = '" + lastDarDt + "'");
                    if (transactionId != null && !transactionId.isEmpty()) {
                        transactionID = transactionId.get(0).get("TXNID");
                    }

                    sequence = 0;
                    uniqueSeq = 0;
                    this.lastDarDt = lastDarDt;

                    SQLiteDatabase sqdb = dbHandler.getWritableDatabase();

                    saveInitialOrBaseTown(sqdb);

                    // saveInitialOrBaseTown sets no UNIQUE_ID, so every journey row of the date is
                    // stamped here with the id Utility computes for that date.
                    dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET UNIQUE_ID = '"+Utility.getUniqueIdOfJourneyForDate(dbHandler, lastDarDt)+"' WHERE TXNDATE = '"+lastDarDt+"'");

                    dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY set DRAFT = '2' WHERE TXNDATE = '" + lastDarDt + "'");
                    dbHandler.ExecuteQuery("UPDATE TXNDAYACTIVITY set DRAFT = '2' WHERE TXNDATE = '" + lastDarDt + "'");
                }
            }
        }
    }

    /**
     * Inserts one starting-town row for lastDarDt with the same preference order as
     * insertPlanTown. Here the travel mode and delete remarks are blank, and UNIQUE_ID is left to
     * the caller. Then it blanks the town of any INITIAL-type row whose pair is not in TBDPL.
     */
    private void saveInitialOrBaseTown(SQLiteDatabase sqdb) {
        if (lastReportingTown != null && lastReportingTown.size() > 0) {
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", lastDarDt);
            cv.put("TOWNNAME", lastReportingTown.get(0).get("PATCHNAME"));
            cv.put("TOWNCODE", lastReportingTown.get(0).get("TOWNCODE"));
            cv.put("MODE_OF_TRAVEL_NAME", "");
            cv.put("MODE_OF_TRAVEL_CODE", "");
            cv.put("SEQUENCE", String.valueOf(++sequence));
            cv.put("REMARKCODE", "");
            cv.put("REMARK", "");
            cv.put("ISDELETED", "0");
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", transactionID);
            cv.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            cv.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cv.put("Add_CUSTOMER", "0");
            cv.put("DELETEREMARKCODE", "");
            cv.put("DELETEREMARK", "");
            cv.put("TERRITORY_CODE", lastReportingTown.get(0).get("TERRITORY_CODE"));
            sqdb.insert("TXNDAYJOURNEY", null, cv);
        } else if (initialReportingTown != null && initialReportingTown.size() > 0) {
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", lastDarDt);
            cv.put("TOWNNAME", initialReportingTown.get(0).get("PATCHNAME"));
            cv.put("TOWNCODE", initialReportingTown.get(0).get("COL0"));
            cv.put("MODE_OF_TRAVEL_NAME", "");
            cv.put("MODE_OF_TRAVEL_CODE", "");
            cv.put("SEQUENCE", String.valueOf(++sequence));
            cv.put("REMARKCODE", "");
            cv.put("REMARK", "");
            cv.put("ISDELETED", "0");
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", transactionID);
            cv.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            cv.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cv.put("Add_CUSTOMER", "0");
            cv.put("DELETEREMARKCODE", "");
            cv.put("DELETEREMARK", "");
            cv.put("TERRITORY_CODE", initialReportingTown.get(0).get("COL3"));
            sqdb.insert("TXNDAYJOURNEY", null, cv);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", lastDarDt);
            cv.put("TOWNNAME", "");
            cv.put("TOWNCODE", "");
            cv.put("MODE_OF_TRAVEL_NAME", "");
            cv.put("MODE_OF_TRAVEL_CODE", "");
            cv.put("SEQUENCE", String.valueOf(++sequence));
            cv.put("REMARKCODE", "");
            cv.put("REMARK", "");
            cv.put("ISDELETED", "0");
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", transactionID);
            cv.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            cv.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cv.put("Add_CUSTOMER", "0");
            cv.put("DELETEREMARKCODE", "");
            cv.put("DELETEREMARK", "");
            cv.put("TERRITORY_CODE", "");
            sqdb.insert("TXNDAYJOURNEY", null, cv);
        }

        //nullify townName and territory code whose patch is not available in DPL of selected date
        dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TXNDATE  = '" + lastDarDt + "' AND \n" +
                "TOWNCODE || '-' || TERRITORY_CODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND " +
                "ISFROMMTPORINITIALPATCH = '2'");
    }



}
