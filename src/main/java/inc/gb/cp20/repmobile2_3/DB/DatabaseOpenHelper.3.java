package inc.gb.cp20.repmobile2_3.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    String[] ncaCodesFromTBLAN = null;

    Context context;
    public boolean executscript(String prefix, String password) {
        long starttime = System.currentTimeMillis();
        int sqlRowsCount = 0;
        boolean issupportingTableSucess = true;
        SQLiteDatabase db = getInstance(context);
        String[] filesname = context.getFilesDir().list();
        for (String filename:filesname) {
            if (filename.endsWith(".sql") || filename.endsWith(".json")) {
                if(filename.contains(prefix)){
                    try {
                        if (filename.endsWith(".sql")) {
                            sqlRowsCount = DbUtils.executeSqlScript(context, db, filename, true, false);
                        }
                        if (filename.endsWith(".json")) {
                            sqlRowsCount = DbUtils.executeSqlScript(context, db, filename, true, false);
                        }
                        if (sqlRowsCount > 0){
                            String filePath = context.getFilesDir() + "/"+filename;
                            File f = new File(filePath);
                            f.delete();
                            issupportingTableSucess = true;
                        }
                    } catch (IOException e) {
                        issupportingTableSucess = false;
                    }
                }
            }
        }
        String query = "update TBBRAND set TASKFORCE = ''";
        ExecuteQuery(query);
        query = "update TBBRAND set BU = ''";
        ExecuteQuery(query);
        query = "CREATE TABLE IF NOT EXISTS TXNCONSENTCHECK(_ID INTEGER PRIMARY KEY AUTOINCREMENT,PCODE TEXT,EXP_DATE TEXT)";
        ExecuteQuery(query);
        query = "UPDATE tbplan set time = '' where time is null";
        ExecuteQuery(query);
        query = "ALTER TABLE TBPLAN ADD COLUMN TIME TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "UPDATE tbplan set time = '' where time is null";
        ExecuteQuery(query);
        query = "ALTER TABLE TBPLAN ADD COLUMN TIME TEXT DEFAULT ''";
        ExecuteQuery(query);

        query = "ALTER TABLE TBPLAN ADD COLUMN RDET_DONE TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "UPDATE tbplan set RDET_DONE = '' where RDET_DONE is null";
        ExecuteQuery(query);

        query = "ALTER TABLE TXNJW ADD COLUMN BU TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "ALTER TABLE TXNJW ADD COLUMN REPGEOCODE TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "ALTER TABLE TXNJW ADD COLUMN GEOLEVEL TEXT DEFAULT ''";
        ExecuteQuery(query);

        query = "ALTER TABLE TXNINPUTS ADD COLUMN GEOLEVEL TEXT DEFAULT ''";
        ExecuteQuery(query);

        if (getBUSetupFlag("6532")) {
            query = "ALTER TABLE TBPLAN ADD TXNDAY TEXT DEFAULT ''";
            ExecuteQuery(query);

            query = "ALTER TABLE TBPLAN ADD TXNTOWN TEXT DEFAULT ''";
            ExecuteQuery(query);

            String[] seqDates = Utility.getSeqenceDate(context);
            if (seqDates != null) {
                String sequenceDate = "PLANDATE IN ('" + seqDates[0] + "')";
                if (null != seqDates[1] && !seqDates[1].equalsIgnoreCase("")) {
                    sequenceDate = sequenceDate + " OR PLANDATE IN ('" + seqDates[1].replace(",", "','") + "')";
                }

                query = "UPDATE TBPLAN SET TXNDAY = '0'";
                ExecuteQuery(query);

                query = "UPDATE TBPLAN SET TXNDAY = '1' WHERE PLANDATE IN (SELECT DISTINCT Txndate FROM TXNDAYJOURNEY WHERE TBPLAN.PATCHCODE = TXNDAYJOURNEY.TOWNCODE AND (ISDELETED ='0' OR ISDELETED ='') AND (CAST (SEQUENCE AS INTEGER) > 1)) OR " +
                        "TBPLAN.REP_DONE = '1' OR TBPLAN.PCODE = '' OR TBPLAN.PTYPE = 'L' OR " + sequenceDate;
                ExecuteQuery(query);
            }

            ArrayList<HashMap<String, String>> tbTbc = getQueryResultInArrayList("SELECT * FROM TBTBC WHERE TAG = 'PLAN'");
            if (tbTbc.size() > 0) {
                String modeCode = "";
                String modeDescription = "";
                query = "SELECT * FROM TBMODE where COL1 = 'Road' ORDER BY CAST(COL2 AS INTEGER) LIMIT 1";
                ArrayList<HashMap<String, String>> modeOfTravelList = getQueryResultInArrayList(query);
                if (modeOfTravelList.size() > 0) {
                    modeCode = modeOfTravelList.get(0).get("COL0");
                    modeDescription = modeOfTravelList.get(0).get("COL1");
                }

                ArrayList<HashMap<String, String>> activity = getQueryResultInArrayList("SELECT * from TXNDAYACTIVITY where DAY_END = '0'");
                for (int act = 0; act < activity.size(); act++) {
                    String addCustomers = "";
                    String txnid = "";
                    int sequence = 0, tempSeq = 0;
                    ArrayList<HashMap<String, String>> addCust = getQueryResultInArrayList("SELECT * from TXNDAYJOURNEY where TXNDATE = '" + activity.get(act).get("TXNDATE") + "' and Add_Customer = '1' and SEQUENCE != '1'");
                    for (HashMap<String, String> addCustomer : addCust) {
                        addCustomers = addCustomers + "'" + addCustomer.get("TOWNCODE") + "',";
                    }

                    //getting the last NCA Activity Plan and NCA Patch type for the activity
                    getNCAActAndPatchType(activity.get(act).get("TXNDATE"));
                    query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as COL1,COL3 FROM TBDPL " +
                            "WHERE COL0 NOT IN (" + (addCustomers.equalsIgnoreCase("") ? "" : addCustomers.substring(0, addCustomers.length() - 1)) + ") and COL0 || '-' ||   COL3 IN (SELECT DISTINCT PATCHCODE || '-' || TERRITORYCODE FROM TBPLAN WHERE PLANDATE = '" + activity.get(act).get("TXNDATE") + "' AND PCODE != '' AND PTYPE NOT IN('T','L') and SKIP_FLAG = '0') " + (ncaCodesFromTBLAN != null && ncaCodesFromTBLAN.length > 1 ? "or ('" + ncaCodesFromTBLAN[1] + "')" : "") + " ORDER BY COL1";
                    Cursor customerInfo = getCusrsor(query);
                    ArrayList<HashMap<String, String>> journeyData = getQueryResultInArrayList("SELECT SEQUENCE,TXNID,TEMPSEQ from TXNDAYJOURNEY where TXNDATE = '" + activity.get(act).get("TXNDATE") + "' order by cast(sequence as integer) asc limit 1");
                    if (journeyData.size() > 0) {
                        txnid = journeyData.get(0).get("TXNID");
                        sequence = Integer.parseInt(journeyData.get(0).get("SEQUENCE"));
                        tempSeq = Integer.parseInt(journeyData.get(0).get("TEMPSEQ").equalsIgnoreCase("") ? "0" : journeyData.get(0).get("TEMPSEQ"));
                    }

                    if (txnid.equalsIgnoreCase("")) {
                        txnid = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
                        ExecuteQuery("UPDATE TXNDAYACTIVITY set TXNID = '" + txnid + "' WHERE TXNDATE = '" + activity.get(act).get("TXNDATE") + "'");
                        ExecuteQuery("UPDATE TXNDAYJOURNEY set TXNID = '" + txnid + "',DRAFT = '2' WHERE TXNDATE = '" + activity.get(act).get("TXNDATE") + "'");
                    }

                    ContentValues contentValues;
                    if (customerInfo != null && customerInfo.getCount() > 0) {
                        customerInfo.moveToFirst();
                        ExecuteQuery("UPDATE TXNDAYACTIVITY set DRAFT = '2' WHERE TXNDATE = '" + activity.get(act).get("TXNDATE") + "'");
                        do {
                            contentValues = new ContentValues();
                            contentValues.put("TXNDATE", activity.get(act).get("TXNDATE"));
                            contentValues.put("TOWNNAME", customerInfo.getString(customerInfo.getColumnIndex("COL1")));
                            contentValues.put("TOWNCODE", customerInfo.getString(customerInfo.getColumnIndex("COL0")));

                            contentValues.put("MODE_OF_TRAVEL_NAME", modeDescription);
                            contentValues.put("MODE_OF_TRAVEL_CODE", modeCode);
                            sequence += 1;
                            contentValues.put("SEQUENCE", String.valueOf(sequence));
                            contentValues.put("REMARKCODE", "");
                            contentValues.put("REMARK", "");
                            contentValues.put("ISDELETED", "0");
                            contentValues.put("DRAFT", "2");
                            contentValues.put("PCODE", "");
                            contentValues.put("TXNID", txnid);
                            tempSeq += 1;
                            contentValues.put("TEMPSEQ", String.valueOf(tempSeq));

                            contentValues.put("ISFROMMTPORINITIALPATCH", PatchType.MTP.getValue());

                            contentValues.put("Add_CUSTOMER", "1");
                            contentValues.put("TERRITORY_CODE", customerInfo.getString(customerInfo.getColumnIndex("COL3")));

                            db.insert("TXNDAYJOURNEY", null, contentValues);
                        } while (customerInfo.moveToNext());
                    }
                }
            }
        }
        return issupportingTableSucess;
    }


    public String[][] genericSelect(String query, int colsize) {
        return genericSelect(query, colsize, false);
    }

    public String[][] genericSelect(String query, int colsize, boolean isMapData) {

        String[][] records = null;
        Cursor c = null;
        int rowCount = 0;
        int colCount = colsize;
        try {
            c = getInstance(context).rawQuery(query, new String[0]);
            if (c == null) {
                return records;
            }
            rowCount = c.getCount();
            if (rowCount > 0) {
                records = new String[rowCount][colCount];
                int cr = 0;
                while (c.moveToNext()) {
                    for (int cc = 0; cc < colCount; cc++) {
                        records[cr][cc] = c.getString(cc);
                    }
                    cr++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return records;
    }

    /**
     * Gets the total row count.
     *
     * @param tableName the table name
     * @param criteria  the criteria
     * @return the total row count
     */

    public int getTotalRowCount(String tableName, String criteria) {


        StringBuilder sb = new StringBuilder();
        sb.append("select count(*) from ").append(tableName).append(" ").append(criteria);
        String query = sb.toString();
        SQLiteDatabase db = getInstance(context);
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    public boolean genricDelete(String tableName) {
        boolean whetherDeleted = false;

        try {
            SQLiteDatabase db = getInstance(context);

            int rowsAffected = db.delete(tableName, null, null);

            if (rowsAffected > 0) {
                whetherDeleted = true;
            }
            return whetherDeleted;

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return whetherDeleted;
    }

    public Cursor getAllData(String tableName, String groupBy, String WhereClause, String[] selectionArgs) {
        SQLiteDatabase db = getInstance(context);

        Cursor cursor = db.query(tableName, null, WhereClause, selectionArgs, groupBy, null, null);
        return cursor;
    }

    /**
     * This method used to perform UPDATE scenario dynamically for any table <br/>
     * Update query also have WHERE clause, that also parameterize <br/>
     * based on column name the data will be placed if foreign key used by other <br/>
     * tables then updating with new value may impact.
     *
     * @param tableName          the table name
     * @param updateColumnName   the update column name
     * @param valueToBeAdded     the value to be added
     * @param whereColumnName    the where column name
     * @param valuetoBeCompared  the valueto be compared
     * @return the int
     */
    public int GenricUpdates(String tableName, String updateColumnName, String valueToBeAdded, String whereColumnName, String valuetoBeCompared) {
        SQLiteDatabase db = getInstance(context);
        ContentValues cv = new ContentValues();
        int rowsDeleted = 0;
        cv.put(updateColumnName, valueToBeAdded);

        rowsDeleted = db.update(tableName, cv, whereColumnName + " = ?", new String[]{valuetoBeCompared});

        return rowsDeleted;
    }

    public Cursor getCusrsor(String query) {
        Cursor cursor = null;

        try {
            cursor = getInstance(context).rawQuery(query, new String[0]);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }
}
