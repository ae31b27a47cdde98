/*
 * Inserts a batch of transaction rows into their tables, then resets each visited party's records
 * for one date. Building the object does all the work, because the constructor calls saveNewLogic.
 * That method inserts every row of every table-keyed list and collects party codes from TXNVISIT
 * rows, keeping a code-to-TXNID map. For each code it may rebuild order data, deletes history and
 * survey rows, reopens plan rows and gives the day's journey and activity rows a new TXNID. Three
 * helpers share one single-row EXISTS query pattern.
 */
package inc.gb.cp20.repmobile2_3.edit_dar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.PrepareOrdertxnData;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InsertIntoTxn {


    DatabaseOpenHelper dbHandler;
    Context context;
    /**
     * Maps a party code to the TXNID of its inserted TXNVISIT row. Codes taken from PTYPE "T" rows
     * are never added, so txnidmap.get returns null for them later.
     */
    HashMap<String, String> txnidmap = new HashMap<String, String>();
    private String resetDate = "";
    private ArrayList<Map<String, Object>> txnCustomerList = new ArrayList<Map<String, Object>>();

    /**
     * Inserts the given transaction rows and resets the related data for the given date.
     *
     * @param con         context used to open the database
     * @param txnCustlist rows to insert, keyed by table name
     * @param resetDate   transaction date being reset
     */
    public InsertIntoTxn(Context con, ArrayList<Map<String, Object>> txnCustlist, String resetDate) {
        context = con;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.txnCustomerList = txnCustlist;
        this.resetDate = resetDate;
        // Saving runs here, so constructing the object performs every insert and reset. The TBPLAN
        // and day-level updates are not inside any try, so an SQL failure there leaves the
        // constructor with an exception.
        saveNewLogic(txnCustlist, context, resetDate);
        
        Log.d("PRITESH", "InsertIntoTxn:");
    }

    /**
     * Each map entry's key is used directly as the table name for db.insert, and its value is
     * expected to be a list of column-to-value rows. The statements are not wrapped in one
     * transaction, so each insert, delete and update stands on its own if a later step fails.
     */
    public void saveNewLogic(ArrayList<Map<String, Object>> txnCustlist, Context context, String resetDate) {
        Log.d("PRITESH", "saveNewLogic: ");
        SQLiteDatabase db = DatabaseOpenHelper.getDataBaseInstance(context).getWritableDatabase();
        // Party codes to reset, in the order they were met. A code can appear more than once, and
        // then its reset steps run once for each occurrence.
        final ArrayList<String> ptyecde = new ArrayList<String>();
        for (int k = 0; k < txnCustlist.size(); k++) {

            for (Map.Entry<String, Object> entry : txnCustlist.get(k).entrySet()) {
                try {

                    ArrayList<HashMap<String, String>> rowValues = new ArrayList<>();
                    try {
                        // A value that is not an ArrayList fails this cast, and rowValues stays
                        // empty. A null value casts to null and is skipped by the check below.
                        rowValues = (ArrayList<HashMap<String, String>>) entry.getValue();

                    } catch (Exception e) {
                        // value is not a list of rows
                    }
                    if (rowValues != null && rowValues.size() > 0) {

                        for (int j = 0; j < rowValues.size(); j++) {
                            // TXNVISIT rows of PTYPE "T" are not inserted; only their code is
                            // queued for the reset. A TXNVISIT row without a PTYPE value throws
                            // here, outside the inner try, so the remaining rows of that entry are
                            // skipped.
                            if (entry.getKey().equalsIgnoreCase("TXNVISIT") && rowValues.get(j).get("PTYPE").equalsIgnoreCase("T")) {
                                ptyecde.add(rowValues.get(j).get("PCODE"));
                                continue;
                            }
                            ArrayList<String> columns = new ArrayList<>(rowValues.get(j).keySet());
                            try {
                                ContentValues cValues = new ContentValues();
                                // Every column except "_id" is copied, so SQLite assigns the row
                                // id itself. A null column value throws from equalsIgnoreCase, and
                                // the inner catch drops only that row.
                                for (String column1 : columns) {
                                    if (!column1.equalsIgnoreCase("_id"))
                                        cValues.put(column1, (rowValues.get(j).get(column1).equalsIgnoreCase("")) ? "" : rowValues.get(j).get(column1));

                                    if (column1.equalsIgnoreCase("PCODE") && rowValues.get(j).get(column1).equalsIgnoreCase("")) {

                                    }

                                }


                                // SQLiteDatabase.insert reports a failed insert by returning -1
                                // rather than throwing, so such rows are not queued for the reset.
                                long rowId = db.insert(entry.getKey(), null, cValues);

                                // Only a TXNVISIT row that was actually inserted supplies its
                                // PCODE and TXNID. For example, a row with PCODE "P1" and TXNID
                                // "X9" maps "P1" to "X9" for the deletes below.
                                if (entry.getKey().equalsIgnoreCase("TXNVISIT") && rowId != -1) {
                                    String pCode = rowValues.get(j).get("PCODE");
                                    ptyecde.add(pCode);
                                    txnidmap.put(pCode, rowValues.get(j).get("TXNID"));
                                }

                                Boolean success = rowId != -1;
                            } catch (Exception e) {
                                e.printStackTrace();
                                Boolean success = false;
                                Log.d("MyTag","Failed");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (String code : ptyecde) {
            if (code != null && !code.equalsIgnoreCase("")) {
                try {
                    // Order data is rebuilt only when the party's visit type on resetDate has the
                    // matching activity. A failure here is caught, so the deletes still run.
                    Boolean status = checkIfOrderActivityIsPresentForPtype(code, resetDate);
                    if (status) {
                        PrepareOrdertxnData txnCustomerList = new PrepareOrdertxnData(context, code, txnidmap.get(code));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // txnID is null for a code that came only from a PTYPE "T" row, so these TXNID
                    // = ? deletes then compare against NULL.
                    String txnID = txnidmap.get(code);
                    db.execSQL("DELETE FROM " + "TBHIST_SUMM" + " WHERE " + "TXNID" + " = ?", new Object[]{txnID});
                    db.execSQL("DELETE FROM " + "TBHIST_SUMM_JW" + " WHERE " + "TXNID" + " = ?", new Object[]{txnID});
                    // The table name is built from the party's territory code. This delete has its
                    // own try, so a missing territory table does not stop the TBTMPSURVEY delete.
                    try {
                        db.execSQL("DELETE FROM " + "TB" + dbHandler.getTerritoryCodeFromParty(code) + " WHERE " + "TXNDATE" + " = ? AND " + "TXNID" + " = ? AND " + "PCODE" + " = ?", new Object[]{resetDate, txnID, code});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    db.execSQL("DELETE FROM " + "TBTMPSURVEY" + " WHERE " + "TXNDATE" + " = ? AND " + "PCODE" + " = ?", new Object[]{resetDate, code});

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //update rep_done = 0
                String updatePlan = "UPDATE " + "TBPLAN" + " SET " + "REP_DONE" + " ='" + "0" + "' , " + "REP_DRAFT" + " ='" + "1" + "'  WHERE " +
                        "PLANDATE" + " = ? AND " + "PCODE" + " = ?";
                db.execSQL(updatePlan, new Object[]{resetDate, code});

                String updatePlanPtype = "UPDATE " + "TBPLAN" + " SET " + "REP_DONE" + " ='" + "0" + "' , " + "REP_DRAFT" + " ='" + "0" + "'  " + " WHERE " +
                        "PLANDATE" + " = ? AND " + "PCODE" + " = ? " + " AND " + "PTYPE" + " ='" + "T" + "' ";
                db.execSQL(updatePlan, new Object[]{resetDate, code});
                // The PTYPE "T" update runs after the general one. Plan rows of that type
                // therefore end with REP_DRAFT 0, and all other rows for the code keep 1.
                db.execSQL(updatePlanPtype, new Object[]{resetDate, code});

                // The new id is the current timestamp to milliseconds plus three random digits.
                // The id is built again for every code, so with three codes the day's rows are
                // rewritten three times and keep the third id.
                String txnid1 = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
                db.execSQL("UPDATE " + "TXNDAYJOURNEY" + " SET TXNID = ?" + " , " + "DRAFT" + " = '" + "2" + "' WHERE " + "TXNDATE" + " = ?", new Object[]{txnid1, resetDate});
                db.execSQL("UPDATE " + "TXNDAYACTIVITY" + " SET TXNID = ?" + " , " + "DRAFT" + " = '" + "2" + "' WHERE " + "TXNDATE" + " = ?", new Object[]{txnid1, resetDate});
                // The credit rows are matched on RESET_DATE rather than TXNDATE, and they are
                // marked for every code processed.
                db.execSQL("UPDATE " + "TXNDCREDIT" + " SET DOWNLOADED" + " ='" + "1" + "'" + " WHERE " + "RESET_DATE" + " = ?", new Object[]{resetDate});
                Log.d("MyTag", "Inserted And Updated");
            }
        }
    }

    private boolean isdataExistsInDAYACTIVITY(String tableName, String selectionArg) {
        Cursor cursor = null;
        boolean dataFlag = false;
        try {
            // EXISTS always returns exactly one row, holding 0 or 1, so the loop reads a single
            // value. tableName is concatenated into the SQL and must be a real table name.
            String selectQuery = "SELECT EXISTS (SELECT * FROM " + tableName + " WHERE TXNDATE = ?) as cnt";
            cursor = dbHandler.getWritableDatabase().rawQuery(selectQuery, new String[]{selectionArg});
            Log.d("PRITESH", selectQuery );
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    String count = cursor.getString(cursor.getColumnIndex("cnt"));
                    if (!count.equalsIgnoreCase("0")) {
                        dataFlag = true;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return dataFlag;
    }

    private boolean isdataExistsIntxnvisit(String tableName, String selectionArg) {
        Cursor cursor = null;
        boolean dataFlag = false;
        try {
            // This is the same single-row EXISTS check, matched on TXNID instead of TXNDATE. Any
            // exception leaves the result false.
            String selectQuery = "SELECT EXISTS (SELECT * FROM " + tableName + " WHERE TXNID = ?) as cnt";
            cursor = dbHandler.getWritableDatabase().rawQuery(selectQuery, new String[]{selectionArg});
            Log.d("PRITESH", selectQuery );
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    String count = cursor.getString(cursor.getColumnIndex("cnt"));
                    if (!count.equalsIgnoreCase("0")) {
                        dataFlag = true;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return dataFlag;
    }

    /***
     * To check order activity is present for corrosponding party type or not
     * @param pcode- Party Code
     * @param txnDate- Transaction Date
     *
     * @return true, If action allocated
     */

    public boolean checkIfOrderActivityIsPresentForPtype(String pcode, String txnDate) {
        Cursor cursor = null;
        boolean dataFlag = false;
        try {
            // The inner subquery takes the party's PTYPE from its TXNVISIT row on txnDate. If
            // there is no such row, it yields NULL, nothing matches and the result is 0. The
            // module and activity codes are fixed literals in the query.
            String selectQuery = "SELECT EXISTS " +
                    "(SELECT ACTNAME FROM " + "TBACTIVITY" + " WHERE " +
                    "PTYPE" + " = (SELECT " + "PTYPE" + " FROM " +
                    "TXNVISIT" + " WHERE " + "PCODE" + " = ? AND " + "TXNDATE" + " = ?) AND " +
                    "MODULEID" + " = '5' AND " +
                    "ACTCODE" + " = '" + "144" + "'"
                    + ") as cnt";
            cursor = dbHandler.getWritableDatabase().rawQuery(selectQuery, new String[]{pcode, txnDate});
            Log.d("PRITESH", selectQuery );
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    String count = cursor.getString(cursor.getColumnIndex("cnt"));
                    // A query error is caught below and leaves dataFlag false, so callers see no
                    // activity rather than an exception.
                    if (!count.equalsIgnoreCase("0")) {
                        dataFlag = true;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return dataFlag;
    }
}
