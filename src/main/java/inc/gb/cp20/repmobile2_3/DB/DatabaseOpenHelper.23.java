package inc.gb.cp20.repmobile2_3.DB;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBTSKDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNTSKDTL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBTMPMERCH;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNMERCH;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import nl.qbusict.cupboard.CupboardFactory;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public static String TBCVR = "TBCVR";
    private boolean isRep;
    Context context;
    private ArrayList<String> queriesList = new ArrayList<String>();


    private ArrayList<String> getQueriesList() {
        String[] queries = {"", ""};
        Collections.addAll(queriesList, queries);
        return queriesList;
    }

    public ArrayList<TBTSKDTL> getStokistListFromDb(DatabaseOpenHelper databaseOpenHelper, ClassBundleData classBundleData) {
        ArrayList<TBTSKDTL> tbtskdtls = new ArrayList<TBTSKDTL>();
        Cursor cursor = null;
        try {
            String classType = "";
            if (classBundleData.getUlUpFlag().equalsIgnoreCase("2")) {
                classType = "(select classcode from tbplan where pcode = ?)";
            } else {
                String TBLNAME = "";
                if(databaseOpenHelper.isRep()) {
                    TBLNAME = "TBPARTY";
                }else {
                    TBLNAME = "TBPARTYMGR";
                }
                classType = "(select FIELD1 from " + TBLNAME + " WHERE COL0 = ?)";
            }
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery("SELECT * FROM TBTSKDTL WHERE CLSCODE  = " + classType, new String[]{classBundleData.getpCode()});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBTSKDTL tbtskdtl = new TBTSKDTL();
                    tbtskdtl.setTSKNAME(cursor.getString(cursor.getColumnIndex("TSKNAME")));
                    tbtskdtl.setTSKCODE(cursor.getString(cursor.getColumnIndex("TSKCODE")));
                    tbtskdtl.setCLSCODE(cursor.getString(cursor.getColumnIndex("CLSCODE")));
                    tbtskdtl.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                    tbtskdtl.setREPGEOCODE(cursor.getString(cursor.getColumnIndex("REPGEOCODE")));
                    tbtskdtl.setTASKFORCE(cursor.getString(cursor.getColumnIndex("TASKFORCE")));
                    tbtskdtl.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbtskdtl.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbtskdtls.add(tbtskdtl);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbtskdtls;
    }


    public ArrayList<TXNTSKDTL> getTaskDetailData(DatabaseOpenHelper databaseOpenHelper, String key, String date) {
        ArrayList<TXNTSKDTL> txntskdtlArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery("select * from  TXNTSKDTL a , TBTSKDTL b WHERE b.TSKCODE = a.TASKCODE and a.TXNID = ?", new String[]{key});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNTSKDTL txntskdtl = new TXNTSKDTL();
                    txntskdtl.setREMARK(cursor.getString(cursor.getColumnIndex("REMARK")));
                    txntskdtl.setTASKCODE(cursor.getString(cursor.getColumnIndex("TASKCODE")));
                    txntskdtlArrayList.add(txntskdtl);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return txntskdtlArrayList;
    }

    public void deleteTXNID(DatabaseOpenHelper databaseOpenHelper, String custCode, String txnidCode, String taskCode) {
        try {
            DatabaseOpenHelper.getInstance(context).execSQL("DELETE FROM TXNTSKDTL where CUST_CODE = ? and TXNID = ? and TASKCODE = ?", new Object[]{custCode, txnidCode, taskCode});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertTBTMPMERCH(TBTMPMERCH tbtmpmerch) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
            CupboardFactory.cupboard().withDatabase(sqLiteDatabase).put(tbtmpmerch);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }


    public void insertTBTMPMERCH(ArrayList<TBTMPMERCH> tbtmpmerchs) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
            CupboardFactory.cupboard().withDatabase(sqLiteDatabase).put(tbtmpmerchs);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertMERCHList(ArrayList<TXNMERCH> merchList) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
            CupboardFactory.cupboard().withDatabase(sqLiteDatabase).put(merchList);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getRepGeoCode() {
        String str = "";
        try {
            String[][] data = genericSelect("*", TBCVR, "", "", "", 4);
            if (data != null) {
                // The geo code is the twelfth caret-separated field of the first row's third column
                str = data[0][2].split("\\^")[11];
            }
        } catch (Exception e) {
        }
        return str;
    }

    public String getSkuVideoUrl(Context context, String skucode) {
        String url = "";
        String query = "SELECT * FROM TBSKUURL WHERE SKUCODE = ?";
        Cursor cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, new String[]{skucode});
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            do {
                url = cursor.getString(cursor.getColumnIndex("VIDEOURL"));
            } while (cursor.moveToNext());

        }
        return url;
    }

    public String checkForPreviousDraftCount() {

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        String previousDraftDate = null;
        Cursor cursorForDelResetDate = null;
        Cursor cursorForDar = null;
        String str = "";
        String previousDraftDateResetDate = null;
        try {
            String sql = "select DISTINCT RESET_DATE from TXNDCRDEL where FLAG = '1' ORDER BY date(substr(RESET_DATE, 7, 4) || '-' || substr(RESET_DATE, 4, 2) || '-' || substr(RESET_DATE, 1, 2) ) ASC";
            cursorForDelResetDate = getCusrsor(sql);
            String sqlForResetDate = null;
            if (cursorForDelResetDate != null && cursorForDelResetDate.getCount() > 0) {
                cursorForDelResetDate.moveToFirst();
                if (cursorForDelResetDate.getCount() > 0) {
                    previousDraftDateResetDate = cursorForDelResetDate.getString(cursorForDelResetDate.getColumnIndex("RESET_DATE"));
                }
            }
            if (previousDraftDateResetDate == null || previousDraftDateResetDate.equalsIgnoreCase("")) {
                // No reset date: fall back to the latest DAR date
                sqlForResetDate = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2) )) As LAST,LASTDARDT FROM TXNDAR";
                cursorForDar = getCusrsor(sqlForResetDate);
                if (cursorForDar != null && cursorForDar.getCount() > 0) {
                    cursorForDar.moveToFirst();
                    previousDraftDate = cursorForDar.getString(cursorForDar.getColumnIndex("LASTDARDT"));
                }
            } else {
                previousDraftDate = previousDraftDateResetDate;
            }
            if ((previousDraftDate != null && !previousDraftDate.equalsIgnoreCase("")) || (getSequenceDate() != null && !getSequenceDate().equalsIgnoreCase(""))) {
                String sql2 = "SELECT count(PLANDATE) as totalCount FROM TBPLAN WHERE PLANDATE = '" + ((previousDraftDate == null || previousDraftDate.equalsIgnoreCase("")) ? getSequenceDate() : previousDraftDate) + "' and Pcode != '' and rep_done = '0'";
                ArrayList<HashMap<String, String>> rep_done_list = getQueryResultInArrayList(sql2);
                if (rep_done_list.size() > 0) {
                    if (!rep_done_list.get(0).get("totalCount").equalsIgnoreCase("")) {
                        if (rep_done_list.get(0).get("totalCount").equalsIgnoreCase("0")) {
                            str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_will_blocked));
                        } else {
                            str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_lock)) + " - " + rep_done_list.get(0).get("totalCount") + " " + Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_lock_customer_is_remaining));
                        }
                    }
                }
            } else {
                str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_will_blocked));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorForDar != null && !cursorForDar.isClosed()) {
                cursorForDar.close();
            }
            if (cursorForDelResetDate != null && !cursorForDelResetDate.isClosed()) {
                cursorForDelResetDate.close();
            }
        }
        if (str.equalsIgnoreCase("")) {
            str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_will_blocked));
        }
        return str;
    }

    public ArrayList<TBPARTY> fillPartyDataFromDB(String oppCode, String str) {
        ArrayList<TBPARTY> tbpartyArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "";
            String[] args;
            if (oppCode.contains("-")) {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + str + ") AND COL13 = (SELECT TERRITORYCODE FROM TBPLAN WHERE PCODE = ?)";
                args = new String[]{oppCode};
            } else {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + str + ")" + (isRep() ? "" : " AND COL13 = (SELECT COL13 FROM " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = ?)");
                args = isRep() ? new String[0] : new String[]{oppCode};
            }
            Log.d("fillPartyDataFromDB: ", query);
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, args);
            tbpartyArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBPARTY obj = new TBPARTY();
                    obj.setCOL0(cursor.getString(cursor.getColumnIndex("PartyCode")));
                    obj.setCOL1(cursor.getString(cursor.getColumnIndex("PartyName")));
                    obj.setCOL5(cursor.getString(cursor.getColumnIndex("SpecialityCode")));
                    obj.setCOL10(cursor.getString(cursor.getColumnIndex("SpecialityName")));
                    obj.setCOL14(cursor.getString(cursor.getColumnIndex("SearchText")));
                    obj.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    tbpartyArrayList.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbpartyArrayList;
    }

    public ArrayList<TBPARTY> fillPartyDataFromDBOrder(String oppCode, String str, int activityCode) {
        ArrayList<TBPARTY> tbpartyArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "";
            String[] args;
            if (oppCode.contains("-")) {
                query = "select T.col1 as PartyName , T.COL14 as SearchText , T.COL5 as SpecialityCode , T.COL11 as SpecialityName , T.COL0 as PartyCode , T.EMAIL , P.PTYPENAME AS PTYPENAME ,P.PTYPE AS PTYPE " +
                        "   from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " T inner join TBCUSTTYPE  P ON T.COL4 = P.PTYPE " +
                        " where T.COL0 = (" + str + ") AND T.COL13 = (SELECT TERRITORYCODE FROM TBPLAN WHERE PCODE = ?) AND P.ACTIVITY_CODE = '" + activityCode + "' LIMIT 1";
                args = new String[]{oppCode};
            } else {
                query = "select T.col1 as PartyName , T.COL14 as SearchText , T.COL5 as SpecialityCode , T.COL11 as SpecialityName , T.COL0 as PartyCode , T.EMAIL , P.PTYPENAME AS PTYPENAME ,P.PTYPE AS PTYPE " +
                        "   from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " T inner join TBCUSTTYPE  P ON T.COL4 = P.PTYPE where T.COL0 = (" + str + ")" + (isRep() ? "" : " AND T.COL13 = (SELECT COL13 FROM " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = ?) ")
                        + " AND P.ACTIVITY_CODE = '" + activityCode + "' LIMIT 1 ";
                args = isRep() ? new String[0] : new String[]{oppCode};
            }


            Log.d("fillPartyDataFromDB: ", query);
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, args);
            tbpartyArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBPARTY obj = new TBPARTY();
                    obj.setCOL0(cursor.getString(cursor.getColumnIndex("PartyCode")));
                    obj.setCOL1(cursor.getString(cursor.getColumnIndex("PartyName")));
                    obj.setCOL5(cursor.getString(cursor.getColumnIndex("SpecialityCode")));
                    obj.setCOL10(cursor.getString(cursor.getColumnIndex("SpecialityName")));
                    obj.setCOL14(cursor.getString(cursor.getColumnIndex("SearchText")));
                    obj.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    obj.setCOL4(cursor.getString(cursor.getColumnIndex("PTYPENAME")));
                    obj.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                    tbpartyArrayList.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbpartyArrayList;
    }

    public ArrayList<TBPARTY> fillSupplyPartyDataFromDB(String oppCode) {
        ArrayList<TBPARTY> tbpartyArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "";
            String[] args;
            if (oppCode.contains("-")) {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + getSupplierPtype() + ") AND COL13 = (SELECT TERRITORYCODE FROM TBPLAN WHERE PCODE = ?)";
                args = new String[]{oppCode};
            } else {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + getSupplierPtype() + ")" + (isRep() ? "" : " AND COL13 = (SELECT COL13 FROM " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = ?)");
                args = isRep() ? new String[0] : new String[]{oppCode};
            }

            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, args);
            tbpartyArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBPARTY obj = new TBPARTY();
                    obj.setCOL0(cursor.getString(cursor.getColumnIndex("PartyCode")));
                    obj.setCOL1(cursor.getString(cursor.getColumnIndex("PartyName")));
                    obj.setCOL5(cursor.getString(cursor.getColumnIndex("SpecialityCode")));
                    obj.setCOL10(cursor.getString(cursor.getColumnIndex("SpecialityName")));
                    obj.setCOL14(cursor.getString(cursor.getColumnIndex("SearchText")));
                    obj.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    tbpartyArrayList.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbpartyArrayList;
    }


}
