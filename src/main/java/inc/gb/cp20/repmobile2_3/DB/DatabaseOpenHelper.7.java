package inc.gb.cp20.repmobile2_3.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import inc.gb.cp20.repmobile2_3.DoctorFeedback.TXNDRFBK;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.Models.TBTMPRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.Models.TXNBRNDPOSITION;
import inc.gb.cp20.repmobile2_3.Models.TXNCONSENT;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOMER;
import inc.gb.cp20.repmobile2_3.Models.TXNFEEDBCK;
import inc.gb.cp20.repmobile2_3.Models.TXNINPUTS;
import inc.gb.cp20.repmobile2_3.Models.TXNJW;
import inc.gb.cp20.repmobile2_3.Models.TXNORDER;
import inc.gb.cp20.repmobile2_3.Models.TXNOTHER;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPA;
import inc.gb.cp20.repmobile2_3.Models.TXNSAMPLE;
import inc.gb.cp20.repmobile2_3.Models.TXNTSKDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNUSRPROF;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.util.ArrayList;
import java.util.HashMap;

import nl.qbusict.cupboard.CupboardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public static String TBBRAND = "TBBRAND";
    Context context;

    public String[][] genericSelect(String columns, String table, String where, String groupBy, String having, int columnCount) {
        String query = "SELECT " + columns + " FROM " + table;
        if (!where.equals(""))
            query = query + " WHERE " + where;
        if (!groupBy.equals(""))
            query = query + " GROUP BY " + groupBy;
        if (!having.equals(""))
            query = query + " HAVING " + having;

        String[][] dataList = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase dataBase = getInstance(context);
            cursor = dataBase.rawQuery(query, new String[]{});
            if (null != cursor) {
                int rowCount = cursor.getCount();
                if (rowCount > 0) {
                    dataList = new String[rowCount][columnCount];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        for (int j = 0; j < columnCount; j++) {
                            dataList[i][j] = cursor.getString(j);
                        }
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return dataList;
    }

    public Cursor getAllBooks(String tableName) {
        SQLiteDatabase dataBase = getInstance(context);
        String query = "SELECT *" + "  FROM " + tableName;
        Cursor cursor = null;
        try {
            cursor = dataBase.rawQuery(query, new String[]{});
            cursor.getCount();
            cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public String[][] getTagData(String tableName){
        SQLiteDatabase dataBase = getInstance(context);
        String query = "SELECT COL0, COL1 FROM "+tableName+" order by COL1";
        Cursor cursor = null;
        String[][] dataList = null;
        try{
             cursor = dataBase.rawQuery(query, null);

            int count = cursor.getCount();
            int columnCount = cursor.getColumnCount();
            if (count > 0) {
                dataList = new String[count][columnCount];
                int i=0;
                while(cursor.moveToNext() ){
                    for (int j = 0; j < columnCount; j++) {
                        dataList[i][j] = cursor.getString(j).toString();
                    }
                    i++;
                }
            } else {
                dataList = new String[1][1];
                dataList[0][0] = "nodata";
            }
        } catch (Exception e){
            dataList = new String[1][1];
            dataList[0][0] = "nodata";
        }finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return dataList;
    }

    public void UpdateTBRAND() {
        String query = "update TBBRAND set col5 = ( select count(distinct b.col0) from TBDPS a , TBDPG b where a.col5 = b.col0 and a.col3 =  TBBRAND.col3 and a.COL9 =  TBBRAND.col0 and a.COL10 = 'IPL'  and b.col8 = 'P'),\n" +
                "\n" +
                " col9 = ( select count (distinct b.col1) from TBDPS a , TBDRG b where a.col5 = b.col0 and a.col3 =  TBBRAND.col3 and a.COL9 = TBBRAND.col0 and a.COL10 = 'IPL'), \n" +
                "\n" +
                "col10  = ( select  count(distinct b.col0) from TBDPS a , TBDPG b where a.col5 = b.col0 and a.col3 =  TBBRAND. col3 and a.COL9 = TBBRAND.col0 and a.COL10 = 'IPL'  and b.COL7 ='0'  and (b.col8 = 'P' OR b.col8='R'))";
        ExecuteQuery(query);
    }

    public void getBrandAndPlaylistCount(String brand) {

        String query = "SELECT COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8 FROM TBBRAND b " +
                "where b.COL0 = '" + brand + "' and " +
                "exists (select 1 from TBDPS s, TBDPG t where s.col5 = t.col0 and s.col9= b.col0 and " +
                "s.col1 =  b.col3 and t.col7 = '1' )";
        ExecuteQuery(query);

    }

    public void insertSamples(ArrayList<TXNSAMPLE> sampleNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(sampleNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertbrandPosition(ArrayList<TXNBRNDPOSITION> brandPositionNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(brandPositionNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void insertDrFeedback(ArrayList<TXNDRFBK> drFeedbackList) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(drFeedbackList);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertTmpTxnRcpaDTL(ArrayList<TBTMPRCPADTL> tmpRcpaDtlNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(tmpRcpaDtlNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void saveConsentData(ArrayList<TXNCONSENT> tbConsentNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(tbConsentNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void saveUserProfileData(ArrayList<TXNUSRPROF> tbUserProfNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(tbUserProfNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void updateSeeDoctorsCount(String tableName, TBBRAND model) {
        Cursor cursor = null;
        try {
            cursor = getCusrsor("select count(Distinct pcode)as doctorcount " +
                    "from " + tableName + " where brandcode='" + model.getCOL3()
                    + "' AND skucode='" + model.getCOL13() + "' and quantity > 0 ");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    model.setSeeDoctorCount(cursor.getString(cursor.getColumnIndex("doctorcount")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    public void updateSeeDoctorCountHashMap(String tableName, HashMap<String, Object> map) {
        Cursor cursor = null;
        try {
            cursor = getCusrsor("select count(Distinct pcode)as doctorcount " +
                    "from " + tableName + " where brandcode='" + map.get("COL3").toString()
                    + "' AND skucode='" + map.get("COL13").toString() + "' and quantity > 0 ");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    map.put("SeeDoctorCount", cursor.getString(cursor.getColumnIndex("doctorcount")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    public void insertCustomersData(ArrayList<TXNCUSTOMER> txnCustomer) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(txnCustomer);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertJWUserList(ArrayList<TXNJW> txnJWList) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(txnJWList);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertTaskDetailsUserList(ArrayList<TXNTSKDTL> taskDetails) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(taskDetails);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("insertTaskDetails","insertTaskDetailsUserList: "+e.getMessage());
        } catch (Throwable e) {
            Log.d("insertTaskDetails1","insertTaskDetailsUserList: "+e.getMessage());
        }
    }

    public void insertOtherActivities(ArrayList<TXNOTHER> otherActivities) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(otherActivities);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertInputs(ArrayList<TXNINPUTS> inputsNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(inputsNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertOrders(ArrayList<TXNORDER> orderNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(orderNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertRCPAData(ArrayList<TXNRCPA> rcpaNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(rcpaNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertFeedback(ArrayList<TXNFEEDBCK> feedbackNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(feedbackNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void executeSQL(String query) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            dataBase.execSQL(query);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

    }

    public void insertActivities(ArrayList<TBACTIVITY> activitiesNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(activitiesNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertOtherActivities(TXNOTHER otherActivities) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(otherActivities);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void saveActionPointsInTBACTPOINT(ArrayList<TXNACTPOINT> txnformpoint, String todaydate) {

        try {
            for (int i = 0; i < txnformpoint.size(); i++) {

                TXNACTPOINT actionpoint = txnformpoint.get(i);

                if (actionpoint.getASSIGN_CODE() == null) {
                    actionpoint.setASSIGN_CODE("");
                }
                if (actionpoint.getASSIGN_ROLE() == null) {
                    actionpoint.setASSIGN_ROLE("");
                }

                SQLiteDatabase dataBase = getInstance(context);
                dataBase.execSQL("INSERT INTO TBACTPOINT (TXNID,AP_ID,PCODE,BRANDCODE,CATEGORY,ASSIGN_ROLE,ASSIGN_CODE,DESCRIPTION,SEL_DATE,STATUS,STATUS_UPDATE_DATE," +
                        "REF_CALL_TXNID,NEW_FLAG,REPLY_TEXT,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,SKUCODE,KEY_COL,OPRTN,TXNDATE,EMAIL) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,'0',?,?,?,?,?,?,?,?,?,?,?,'N',?,?)",
                        new Object[]{
                                String.valueOf(actionpoint.getTXNID()),
                                String.valueOf(actionpoint.getENTRYNO()),
                                String.valueOf(actionpoint.getPCODE()),
                                String.valueOf(actionpoint.getBRANDCODE()),
                                String.valueOf(actionpoint.getCATEGORY()),
                                String.valueOf(actionpoint.getASSIGN_ROLE()),
                                String.valueOf(actionpoint.getASSIGN_CODE()),
                                String.valueOf(actionpoint.getDESCRIPTION()),
                                String.valueOf(actionpoint.getSEL_DATE()),
                                String.valueOf(actionpoint.getDATETIME()),
                                String.valueOf(actionpoint.getTXNID()),
                                String.valueOf(actionpoint.getNEW_FLAG()),
                                String.valueOf(actionpoint.getREPLY_TEXT()),
                                String.valueOf(actionpoint.getSYNCFLAG()),
                                String.valueOf(actionpoint.getDATETIME()),
                                String.valueOf(actionpoint.getLAT()),
                                String.valueOf(actionpoint.getLNG()),
                                String.valueOf(actionpoint.getDRAFT()),
                                String.valueOf(actionpoint.getSKUCODE()),
                                String.valueOf(actionpoint.getENTRYNO()),
                                String.valueOf(todaydate),
                                String.valueOf(actionpoint.getEMAIL())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveActionPointsInTXNACTPOINT(ArrayList<TXNACTPOINT> txnformpoint, String todaydate) {

        try {
            for (int i = 0; i < txnformpoint.size(); i++) {

                TXNACTPOINT actionpoint = txnformpoint.get(i);

                if (actionpoint.getASSIGN_CODE() == null) {
                    actionpoint.setASSIGN_CODE("");
                }
                if (actionpoint.getASSIGN_ROLE() == null) {
                    actionpoint.setASSIGN_ROLE("");
                }

                SQLiteDatabase dataBase = getInstance(context);
                dataBase.execSQL("INSERT INTO TXNACTPOINT (TXNID,ENTRYNO,PCODE,BRANDCODE,CATEGORY,ASSIGN_ROLE,ASSIGN_CODE,DESCRIPTION,SEL_DATE,STATUS,SYNCFLAG," +
                        "DATETIME,LAT,LNG,DRAFT,KEY_COL,OPRTN,SKUCODE,NEW_FLAG,TXN_SOURCE,TXNDATE,EMAIL,REMARKS) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                        new Object[]{
                                String.valueOf(actionpoint.getTXNID()),
                                String.valueOf(actionpoint.getENTRYNO()),
                                String.valueOf(actionpoint.getPCODE()),
                                String.valueOf(actionpoint.getBRANDCODE()),
                                String.valueOf(actionpoint.getCATEGORY()),
                                String.valueOf(actionpoint.getASSIGN_ROLE()),
                                String.valueOf(actionpoint.getASSIGN_CODE()),
                                String.valueOf(actionpoint.getDESCRIPTION()),
                                String.valueOf(actionpoint.getSEL_DATE()),
                                String.valueOf(actionpoint.getSTATUS()),
                                String.valueOf(actionpoint.getSYNCFLAG()),
                                String.valueOf(actionpoint.getDATETIME()),
                                String.valueOf(actionpoint.getLAT()),
                                String.valueOf(actionpoint.getLNG()),
                                String.valueOf(actionpoint.getDRAFT()),
                                String.valueOf(actionpoint.getKEY_COL()),
                                String.valueOf(actionpoint.getOPRTN()),
                                String.valueOf(actionpoint.getSKUCODE()),
                                String.valueOf(actionpoint.getNEW_FLAG()),
                                String.valueOf(actionpoint.getTXN_SOURCE()),
                                String.valueOf(todaydate),
                                String.valueOf(actionpoint.getEMAIL()),
                                String.valueOf(actionpoint.getREMARKS())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertFeedbackParams(ArrayList<TBFBPARAM> paramNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(paramNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public ArrayList<TBFBPARAM> updateFeedbackTypeParam() {
        ArrayList<TBFBPARAM> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase dataBase = getInstance(context);
            cursor = dataBase.rawQuery("select * from tbfbparam order by  col2", new String[]{});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TBFBPARAM feedBackmodel = new TBFBPARAM();
                    feedBackmodel.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                    feedBackmodel.setCOL1(cursor.getString(cursor.getColumnIndex("COL1")));
                    feedBackmodel.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    feedBackmodel.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    list.add(feedBackmodel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return list;
    }

    public ArrayList<TBFBPARAM> getFeedbackParams() {
        ArrayList<TBFBPARAM> list = new ArrayList<>();
        try {
            String json = Utility.getSharedPref(context, "TBFBPARAM", "");
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONArray jArr = new JSONArray(json);
                for (int i = 0; i < jArr.length(); i++) {
                    TBFBPARAM feedBackmodel = new TBFBPARAM();
                    feedBackmodel.setCOL0(((JSONObject) jArr.get(i)).get("COL0").toString());
                    feedBackmodel.setCOL1(((JSONObject) jArr.get(i)).get("COL1").toString());
                    feedBackmodel.setKEY_COL(((JSONObject) jArr.get(i)).get("KEY_COL").toString());
                    feedBackmodel.setOPRTN(((JSONObject) jArr.get(i)).get("OPRTN").toString());
                    list.add(feedBackmodel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFeedbackRating(list);
        return list;
    }

}
