package inc.gb.cp20.repmobile2_3.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public static String TBCVR = "TBCVR";
    private String defaultFieldWork = "666134";
    /**
     * These lists are refilled by createDataForDay for each date and read by
     * saveInitialOrBaseTown, so they must be loaded before it runs.
     */
    ArrayList<HashMap<String,String>> initialReportingTown = new ArrayList<>();
    ArrayList<HashMap<String,String>> lastReportingTown = new ArrayList<>();

    /**
     * Recreates the day activity and day journey data for every reset date
     * that has no row in TXNDAYACTIVITY.
     * */

    public synchronized void setDayJourneyForResetDate(){

        String resetDateArr[] = null;
        List<String> resetDateList = new ArrayList<>();
        Cursor mCursor = null;
        try {
            String arr[][] = genericSelect("*", TBCVR, "", "", "", 4);
            if (arr != null) {
                // The third '^'-separated field of the first TBCVR row holds the comma-separated
                // reset dates. A field with fewer parts throws, which the catch below absorbs, so
                // no dates get processed.
                String temp[] = arr[0][2].split("\\^");
                if (temp[2] != null) {
                    resetDateArr = temp[2].split(",");
                }
            }
            StringBuilder result = new StringBuilder();
            List<String> resetDateArgs = new ArrayList<>();
            if(resetDateArr != null){
                for (String s : resetDateArr) {
                    // One placeholder per reset date, so three dates give "?,?,?". The dates
                    // themselves are bound as arguments, not concatenated.
                    result.append(result.length() == 0 ? "?" : ",?");
                    resetDateArgs.add(s);
                }
            }
            // The ORDER BY rewrites dd-MM-yyyy as yyyy-MM-dd so dates sort by calendar, not text.
            // For example, "05-03-2024" becomes "2024-03-05". Older reset dates are rebuilt first,
            // which matters because createDataForDay reads the previous day's journey.
            mCursor = getReadableDatabase().rawQuery("select DISTINCT RESET_DATE from " +
                    "TXNDCRDEL where FLAG = '1' AND RESET_DATE IN ("+result.toString()+") ORDER BY" +
                    " date(substr(RESET_DATE, 7, 4) || '-' || substr(RESET_DATE, 4, 2) || '-' || " +
                    "substr(RESET_DATE, 1, 2) ) ASC", resetDateArgs.toArray(new String[0]));
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToNext();
                do {
                    resetDateList.add(mCursor.getString(mCursor.getColumnIndex("RESET_DATE")));
                }
                while (mCursor.moveToNext());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if(mCursor != null && !mCursor.isClosed()){
                mCursor.close();
            }
        }
        if (!resetDateList.isEmpty()){
            for (String resetDate : resetDateList){
                boolean isCreate = false;
                Cursor cursor = null;
                try {
                    // EXISTS yields a single row holding 0 or 1. A value of 0 means the date has
                    // no activity row yet.
                    cursor = getReadableDatabase().rawQuery("SELECT EXISTS (SELECT TXNDATE FROM " +
                            "TXNDAYACTIVITY WHERE TXNDATE = ?) AS DATE_COUNT", new String[]{resetDate});
                    if (cursor != null && cursor.getCount() > 0){
                        cursor.moveToFirst();
                        do {
                            if (cursor.getString(cursor.getColumnIndex("DATE_COUNT")).equalsIgnoreCase("0")){
                                //if DATE COUNT is "0" then it will create or insert data to database tables
                                isCreate = true;
                            }
                        }
                        while (cursor.moveToNext());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                finally {
                    if(cursor != null && !cursor.isClosed()){
                        cursor.close();
                    }
                }

                if (isCreate){
                    createDataForDay(resetDate);
                }
            }
        }

    }

    private void insertPlanActData(String date) {
        // The id is a millisecond timestamp plus 3 random digits. Every row inserted by this call
        // shares it as both TXNID and UNIQUE_ID.
        String idActCode = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
        ContentValues cValues = null;
        Cursor mcursor = null;

        SQLiteDatabase mDatabase = getWritableDatabase();

        String qry = "SELECT * FROM TBPLAN WHERE PLANDATE = ?" +
                " AND UL_UP_FLAG = '0' AND PCODE != '' AND PTYPE IN('T','L')";
        mcursor = getReadableDatabase().rawQuery(qry, new String[]{date});

        if (mcursor != null && mcursor.getCount() > 0) {
            mcursor.moveToFirst();
            do {
                cValues = new ContentValues();
                // ACTCODE is the part of FIELD10 before the first "~00~", so "X~00~Y" gives "X". A
                // null FIELD10 falls back to defaultFieldWork.
                cValues.put("ACTCODE",
                        mcursor.getString(mcursor
                                .getColumnIndex("FIELD10")) != null ?
                                mcursor
                                        .getString(mcursor
                                                .getColumnIndex("FIELD10"))
                                        .split("~00~")[0] : defaultFieldWork);
                cValues.put("TXNDATE", date);
                cValues.put("REMARKCODE", "");
                cValues.put("REMARK", "");
                cValues.put("DRAFT", "2");
                cValues.put("PCODE", "");
                cValues.put("TXNID", idActCode);
                cValues.put("DAY_END", "0");
                cValues.put("UNIQUE_ID", idActCode);
                mDatabase.insert("TXNDAYACTIVITY", null, cValues);
            } while (mcursor.moveToNext());
        } else {
            // With no matching plan row, one default field-work activity is still written, so the
            // date ends up with a TXNDAYACTIVITY row.
            cValues = new ContentValues();
            cValues.put("ACTCODE", defaultFieldWork);
            cValues.put("TXNDATE", date);
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idActCode);
            cValues.put("DAY_END", "0");
            cValues.put("UNIQUE_ID", idActCode);
            mDatabase.insert("TXNDAYACTIVITY", null, cValues);
        }

        getReportingTown(date,idActCode);

    }

    public void updateLastDarDate(String date) {
        try {
            // With a single MAX aggregate, SQLite takes the bare LASTDARDT from the row holding
            // the latest parsed date.
            String selectQuery = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || "
                    + "substr(LASTDARDT, 4, 2) || '-' || "
                    + "substr(LASTDARDT, 1, 2) "
                    + ")) As LAST,LASTDARDT FROM TXNDAR";

            Cursor cursor = getCusrsor(selectQuery);
            String lastDarDt = "";
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                lastDarDt = cursor.getString(cursor
                        .getColumnIndex("LASTDARDT"));
            }
            if (lastDarDt == null || lastDarDt.equalsIgnoreCase("")) {
                String query = "UPDATE TXNDAR set LASTDARDT = ?";
                // With no stored date, this sets LASTDARDT on every TXNDAR row.
                getWritableDatabase().execSQL(query, new Object[]{date});
            } else {
                SimpleDateFormat myFormat = new SimpleDateFormat(
                        "dd-MM-yyyy");

                Date d2 = myFormat.parse(lastDarDt);
                Date d1 = myFormat.parse(date);
                long diff = d1.getTime() - d2.getTime();
                // Whole days between the two dates. For example, 01-03-2024 to 03-03-2024 gives 2.
                // LASTDARDT only moves forward.
                int duration = (int) (diff / (1000 * 60 * 60 * 24));
                if (duration > 0) {
                    String query = "UPDATE TXNDAR SET LASTDARDT = ? ";
                    getWritableDatabase().execSQL(query, new Object[]{date});
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createDataForDay(String date) {

        // Refreshes defaultFieldWork from TBDAYACTTYPE before any insert uses it.
        ArrayList<HashMap<String, String>> detailsOfJourneyArrList = getQueryResultInArrayList("select * from TBDAYACTTYPE WHERE ACTNAME = 'FIELD WORK' LIMIT 1");
        if (detailsOfJourneyArrList.size() > 0){
            defaultFieldWork = detailsOfJourneyArrList.get(0).get("ACTCODE");
        }else {
            defaultFieldWork = "666134";
        }

        initialReportingTown = getQueryResultInArrayList("SELECT *, (COL1 || '-' || STATION_TYPE) as PATCHNAME," +
                "COL3 from TBDPL where BASEHQ = '1'");

        // Takes the highest-SEQUENCE live journey row of the day before, but only if that day has
        // a DAY_END = '1' activity row. DATE(?, '-1 day') steps back one day and strftime renders
        // it as %d-%m-%Y to match stored TXNDATE. If there is no such day, the list is empty.
        lastReportingTown = queryRows("select *, SEQUENCE, " +
                "ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL " +
                "WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), '') AS PATCHNAME," +
                "TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = " +
                "(select TXNDATE from TXNDAYACTIVITY where DAY_END = '1' AND TXNDATE = " +
                "strftime('%d-%m-%Y',DATE(?, '-1 day'))" +
                " ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || " +
                "substr(TXNDATE, 1, 2) ) DESC LIMIT 1 ) order by " +
                "cast(sequence as integer) desc LIMIT 1",
                new String[]{Utility.dateconverter(date,"yyyy-mm-dd","dd-mm-yyyy")});

        // Activity rows are created only when the date has no open (DAY_END = '0') activity.
        // Otherwise the day's journey is rebuilt.
        if (queryRows("select * from TXNDAYACTIVITY WHERE TXNDATE = ?" +
                " AND DAY_END = '0'", new String[]{date}).size() == 0) {

            Log.d("createDataForDay", "select * from TXNDAYACTIVITY WHERE TXNDATE = '" + date + "' AND DAY_END = '0'");

            insertPlanActData(date);
        }else {

            SQLiteDatabase mDatabase = this.getWritableDatabase();
            // The old SEQUENCE 1 row is removed first so the reinsert below leaves a single row
            // for that sequence.
            mDatabase.execSQL("delete from " + "TXNDAYJOURNEY" + " where SEQUENCE = '1' AND TXNDATE = ?", new Object[]{date});
            Log.d("createDataForDay", "delete from " + "TXNDAYJOURNEY" + " where SEQUENCE = '1' AND TXNDATE = '" + date + "'");
            String idToGenerate = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);

            // The town for the SEQUENCE 1 row is chosen in this order: the previous day's last
            // town, then the base-HQ patch, then blanks.
            saveInitialOrBaseTown(mDatabase, date, idToGenerate);

            try {
                // A failure here is only logged, so the DRAFT updates below still run.
                mDatabase.execSQL("UPDATE TXNDAYJOURNEY SET UNIQUE_ID = ? WHERE TXNDATE = ?",
                        new Object[]{Utility.getUniqueIdOfJourneyForDate(this, date), date});
            } catch (Exception e) {
                e.printStackTrace();
            }

            mDatabase.execSQL("UPDATE TXNDAYJOURNEY set DRAFT = '2' WHERE TXNDATE = ?", new Object[]{date});
            mDatabase.execSQL("UPDATE TXNDAYACTIVITY set DRAFT = '2' WHERE TXNDATE = ?", new Object[]{date});

        }
    }

    private void saveInitialOrBaseTown(SQLiteDatabase mDatabase, String date, String idToGenerate) {
        if(lastReportingTown != null && lastReportingTown.size() > 0){
            ContentValues cValues = new ContentValues();
            cValues.put("TXNDATE", date);
            cValues.put("TOWNNAME", lastReportingTown.get(0).get("PATCHNAME"));
            cValues.put("TOWNCODE", lastReportingTown.get(0).get("TOWNCODE"));
            cValues.put("MODE_OF_TRAVEL_NAME", "");
            cValues.put("MODE_OF_TRAVEL_CODE", "");
            cValues.put("SEQUENCE", String.valueOf(1));
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("ISDELETED", "0");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idToGenerate);
            cValues.put("TEMPSEQ", String.valueOf(1));
            cValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cValues.put("Add_CUSTOMER", "0");
            cValues.put("DELETEREMARKCODE", "");
            cValues.put("DELETEREMARK", "");
            cValues.put("TERRITORY_CODE",lastReportingTown.get(0).get("TERRITORY_CODE"));
            mDatabase.insert("TXNDAYJOURNEY", null, cValues);

        }else if (initialReportingTown != null && initialReportingTown.size() > 0){

            ContentValues cValues = new ContentValues();
            cValues.put("TXNDATE", date);
            cValues.put("TOWNNAME", initialReportingTown.get(0).get("PATCHNAME"));
            cValues.put("TOWNCODE", initialReportingTown.get(0).get("COL0"));
            cValues.put("MODE_OF_TRAVEL_NAME", "");
            cValues.put("MODE_OF_TRAVEL_CODE", "");
            cValues.put("SEQUENCE", String.valueOf(1));
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("ISDELETED", "0");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idToGenerate);
            cValues.put("TEMPSEQ", String.valueOf(1));
            cValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cValues.put("Add_CUSTOMER", "0");
            cValues.put("DELETEREMARKCODE", "");
            cValues.put("DELETEREMARK", "");
            cValues.put("TERRITORY_CODE", initialReportingTown.get(0).get("COL3"));
            mDatabase.insert("TXNDAYJOURNEY", null, cValues);
        }else {

            ContentValues cValues = new ContentValues();
            cValues.put("TXNDATE", date);
            cValues.put("TOWNNAME", "");
            cValues.put("TOWNCODE", "");
            cValues.put("MODE_OF_TRAVEL_NAME", "");
            cValues.put("MODE_OF_TRAVEL_CODE", "");
            cValues.put("SEQUENCE", String.valueOf(1));
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("ISDELETED", "0");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idToGenerate);
            cValues.put("TEMPSEQ", String.valueOf(1));
            cValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cValues.put("Add_CUSTOMER", "0");
            cValues.put("DELETEREMARKCODE", "");
            cValues.put("DELETEREMARK", "");
            cValues.put("TERRITORY_CODE", "");
            mDatabase.insert("TXNDAYJOURNEY", null, cValues);
        }
        // Blanks the town fields of this date's journey rows flagged '2' whose
        // TOWNCODE-TERRITORY_CODE pair no longer exists in TBDPL as COL0-COL3.
        mDatabase.execSQL("UPDATE " + "TXNDAYJOURNEY" + " SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TXNDATE  = ? AND \n" +
                "TOWNCODE || '-' || TERRITORY_CODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND ISFROMMTPORINITIALPATCH = '2'",
                new Object[]{date});
    }

    /**
     * Returns an empty list when nothing matches or the query fails. It never returns null.
     */
    private ArrayList<HashMap<String, String>> queryRows(String query, String[] args) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(query, args);
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Values are read as strings and keyed by column name. A repeated column name
                    // keeps only the last value.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return rows;
    }

    /**
     * Returns null when the date has no matching 'T' plan row or the lookup fails.
     */
    public String[] getNCAActAndPatchType(String date) {
        String[] cursorArray = null;
        String qry = "SELECT * FROM TBPLAN WHERE PLANDATE = ? " +
                "AND UL_UP_FLAG = '0' AND PTYPE = 'T' AND PCODE != ''";

        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(qry, new String[]{date});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Element 0 is the activity code. A null FIELD10 throws into the catch and the
                // method returns null.
                cursorArray = cursor.getString(cursor.getColumnIndex("FIELD10")).split("~00~");

                if(cursorArray.length > 1){
                    // Appends the territory, so "A~00~P" with TERRITORYCODE "T1" gives ["A",
                    // "P-T1"].
                    cursorArray[1] = cursorArray[1] + "-" + cursor.getString(cursor.getColumnIndex("TERRITORYCODE"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cursorArray;
    }


}
