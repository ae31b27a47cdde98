package inc.gb.cp20.repmobile2_3.DB;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBTMPRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNGEOSIGN;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPADTL;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.qbusict.cupboard.CupboardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    Context context;

    public JSONArray getQueryResultInJsonArray(String table, String where) {
        JSONArray result = new JSONArray();
        Cursor c = null;
        try {
            String sql = "SELECT * FROM " + table
                    + ((where != null) ? " where " + where : "");
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(sql);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    JSONObject obj = new JSONObject();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.put(obj);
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

        return result;
    }

    public JSONArray getQueryResultForInJsonArrayUsingQuery(String newQuery) {
        JSONArray result = new JSONArray();
        Cursor c = null;
        try {
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(newQuery);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    JSONObject obj = new JSONObject();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.put(obj);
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
        return result;
    }

    public ArrayList<HashMap<String, String>> getQueryResultInArrayList(String query) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        Cursor c = null;
        try {
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(query);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    HashMap<String, String> obj = new HashMap<>();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName
                                , (c.getString(c.getColumnIndex(fieldName)) != null ? c
                                        .getString(c.getColumnIndex(fieldName)) : "")
                        );
                    }
                    result.add(obj);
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

        return result;
    }

    public ArrayList<HashMap<String, String>> getQueryResultInArrayList(String query, String str) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        Cursor c = null;
        try {
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(query);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    HashMap<String, String> obj = new HashMap<>();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.add(obj);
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

        return result;
    }

    public ArrayList<HashMap<String, String>> getQueryResultInArrayListwhereClause(String table, String where) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        Cursor c = null;
        try {
            String sql = "SELECT * FROM " + table
                    + ((where != null) ? " where " + where : "");
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(sql);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    HashMap<String, String> obj = new HashMap<>();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.add(obj);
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
        return result;
    }


    public boolean execut_UrlDownload_script(String url, boolean Encryption) {
        String[] fileNames = context.getFilesDir().list();
        boolean isEncryptionSuccess = true;
        for (String fileName : fileNames) {
            if (fileName.endsWith(".txt")) {
                try {
                    DbUtils.executeURldownload_SqlScript(
                            context, fileName, false,
                            Encryption);
                    String path = context.getFilesDir() + "/" + fileName;
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                        isEncryptionSuccess = true;
                    }
                } catch (IOException e) {
                    isEncryptionSuccess = false;
                }
            }
        }

        return isEncryptionSuccess;

    }


    public String getParamValueFromBUSetup(String paramcode) {
        try {
            String strQuery = "Select PRMVALUE from TBBUSETUP where PRMCODE='"
                    + paramcode + "'";
            String arrUnplannedFlag[][] = genericSelect(strQuery, 1);

            if (arrUnplannedFlag != null) {
                return arrUnplannedFlag[0][0];
            } else {
                return "";
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public void insertTbtmprcpadtl(ArrayList<TBTMPRCPADTL> list) {

        try {
            SQLiteDatabase db = getInstance(context);
            CupboardFactory.cupboard().withDatabase(db).put(list);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();

        }

    }


    public void insertTxnrcpadtl(ArrayList<TXNRCPADTL> list) {

        try {
            SQLiteDatabase db = getInstance(context);
            CupboardFactory.cupboard().withDatabase(db).put(list);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();

        }

    }

    public String getGeosignFolderNameSetup(String PRMCODE) {
        try {
            String strQuery = "Select PRMVALUE from TBSETUP where PRMCODE='"
                    + PRMCODE + "'";
            String arrUnplannedFlag[][] = genericSelect(strQuery, 1);
            if (arrUnplannedFlag != null) {
                return arrUnplannedFlag[0][0];
            } else {
                return "";
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public List<TXNGEOSIGN> getGeoSignTransactionData(String KEY_COL, String SESSION_ID, String START_TIME,
                                                      String END_TIME, String URL, String FILE_PATH, String REPCODE) {
        Cursor mCursor = null;

        TXNGEOSIGN txngeosign;
        List<TXNGEOSIGN> list = new ArrayList<TXNGEOSIGN>();
        String session = "";
        try {

            String GEOSIGN_QRY = "SELECT * FROM TXNGEOSIGN WHERE CAST(SYNCFLAG AS INT) <= 50 AND CAST(UPLOAD_STATUS AS INT) > '0' Limit 200";
            mCursor = getCusrsor(GEOSIGN_QRY);

            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    txngeosign = new TXNGEOSIGN();
                    txngeosign.setKEY_COL(mCursor.getString(mCursor.getColumnIndex("KEY_COL")));
                    txngeosign.setSESSION_ID(mCursor.getString(mCursor.getColumnIndex("SESSION_ID")));
                    txngeosign.setSTART_TIME(mCursor.getString(mCursor.getColumnIndex("START_TIME")));
                    txngeosign.setEND_TIME(mCursor.getString(mCursor.getColumnIndex("END_TIME")));
                    txngeosign.setURL(mCursor.getString(mCursor.getColumnIndex("URL")));
                    txngeosign.setFILE_PATH(mCursor.getString(mCursor.getColumnIndex("FILE_PATH")));
                    txngeosign.setREPCODE(mCursor.getString(mCursor.getColumnIndex("REPCODE")));
                    txngeosign.setDATETIME(mCursor.getString(mCursor.getColumnIndex("DATETIME")));
                    txngeosign.setLAT(mCursor.getString(mCursor.getColumnIndex("LAT")));
                    txngeosign.setLNG(mCursor.getString(mCursor.getColumnIndex("LNG")));
                    txngeosign.setPCODE(mCursor.getString(mCursor.getColumnIndex("PCODE")));
                    txngeosign.setTXNDATE(mCursor.getString(mCursor.getColumnIndex("TXNDATE")));
                    txngeosign.setSYNCFLAG(mCursor.getString(mCursor.getColumnIndex("SYNCFLAG")));
                    txngeosign.setUPLOAD_STATUS(mCursor.getString(mCursor.getColumnIndex("UPLOAD_STATUS")));
                    txngeosign.setFIELD1(mCursor.getString(mCursor.getColumnIndex("FIELD1")));
                    txngeosign.setFIELD2(mCursor.getString(mCursor.getColumnIndex("FIELD2")));
                    txngeosign.setFIELD3(mCursor.getString(mCursor.getColumnIndex("FIELD3")));
                    txngeosign.setFIELD4(mCursor.getString(mCursor.getColumnIndex("FIELD4")));
                    txngeosign.setFIELD5(mCursor.getString(mCursor.getColumnIndex("FIELD5")));


                    session += txngeosign.getSESSION_ID() + ",";

                    list.add(txngeosign);
                }
            }
            if (session.endsWith(",")) {
                session = session.substring(0, session.length() - 1);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        // mark the fetched sessions with upload status 2
        if (!session.equals("")) {
            String qry = "UPDATE TXNGEOSIGN SET UPLOAD_STATUS='2' WHERE SESSION_ID IN ( " + session + " )";
            ExecuteQuery(qry);
        }
        return list;
    }

    public ArrayList<TXNGEOSIGN> getTXNGEOSIGNRECORDS() {
        Cursor mCursor = null;

        TXNGEOSIGN txngeosign;
        ArrayList<TXNGEOSIGN> list = new ArrayList<TXNGEOSIGN>();

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String GEOSIGN_QRY = "SELECT * FROM TXNGEOSIGN WHERE CAST(SYNCFLAG AS INT) <= 50 AND UPLOAD_STATUS = '0' Limit 20";
            mCursor = db.rawQuery(GEOSIGN_QRY, new String[]{});
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    txngeosign = new TXNGEOSIGN();
                    txngeosign.setKEY_COL(mCursor.getString(mCursor.getColumnIndex("KEY_COL")));
                    txngeosign.setSESSION_ID(mCursor.getString(mCursor.getColumnIndex("SESSION_ID")));
                    txngeosign.setSTART_TIME(mCursor.getString(mCursor.getColumnIndex("START_TIME")));
                    txngeosign.setEND_TIME(mCursor.getString(mCursor.getColumnIndex("END_TIME")));
                    txngeosign.setURL(mCursor.getString(mCursor.getColumnIndex("URL")));
                    txngeosign.setFILE_PATH(mCursor.getString(mCursor.getColumnIndex("FILE_PATH")));
                    txngeosign.setREPCODE(mCursor.getString(mCursor.getColumnIndex("REPCODE")));
                    txngeosign.setDATETIME(mCursor.getString(mCursor.getColumnIndex("DATETIME")));
                    txngeosign.setLAT(mCursor.getString(mCursor.getColumnIndex("LAT")));
                    txngeosign.setLNG(mCursor.getString(mCursor.getColumnIndex("LNG")));
                    txngeosign.setPCODE(mCursor.getString(mCursor.getColumnIndex("PCODE")));
                    txngeosign.setTXNDATE(mCursor.getString(mCursor.getColumnIndex("TXNDATE")));
                    txngeosign.setSYNCFLAG(mCursor.getString(mCursor.getColumnIndex("SYNCFLAG")));
                    txngeosign.setUPLOAD_STATUS(mCursor.getString(mCursor.getColumnIndex("UPLOAD_STATUS")));
                    txngeosign.setFIELD1(mCursor.getString(mCursor.getColumnIndex("FIELD1")));
                    txngeosign.setFIELD2(mCursor.getString(mCursor.getColumnIndex("FIELD2")));
                    txngeosign.setFIELD3(mCursor.getString(mCursor.getColumnIndex("FIELD3")));
                    txngeosign.setFIELD4(mCursor.getString(mCursor.getColumnIndex("FIELD4")));
                    txngeosign.setFIELD5(mCursor.getString(mCursor.getColumnIndex("FIELD5")));

                    list.add(txngeosign);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        return list;
    }

    public void updateFileUploadStatus(String response) {

        String fileName = response.substring(response.lastIndexOf("/") + 1);
        String str = "UPDATE TXNGEOSIGN SET URL=?, " + "UPLOAD_STATUS ='1' WHERE FILE_PATH = ?";

        boolean updated;
        try {
            SQLiteDatabase db = getInstance(context);
            db.execSQL(str, new Object[]{response, fileName});
            updated = true;
        } catch (Exception e) {
            e.printStackTrace();
            updated = false;
        }

        if (updated) {
            Utility.deleteFile(context, fileName);
        }
    }

    public void insertTXNGEOSIGN(TXNGEOSIGN txngeosign) {
        try {

            SQLiteDatabase db = getInstance(context);
            db.execSQL("INSERT INTO TXNGEOSIGN( KEY_COL, " +
                    "SESSION_ID, " +
                    "START_TIME," +
                    "END_TIME, " +
                    "URL, " +
                    "FILE_PATH, " +
                    "REPCODE, " +
                    "PCODE, " +
                    "TXNDATE, " +
                    "LAT, " +
                    "LNG, " +
                    "DATETIME, " +
                    "SYNCFLAG, " +
                    "UPLOAD_STATUS , " +
                    "FIELD1, " +
                    "FIELD2, " +
                    "FIELD3, " +
                    "FIELD4, " +
                    "FIELD5 ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    new Object[]{
                            String.valueOf(txngeosign.getKEY_COL()),
                            String.valueOf(txngeosign.getSESSION_ID()),
                            String.valueOf(txngeosign.getSTART_TIME()),
                            String.valueOf(txngeosign.getEND_TIME()),
                            String.valueOf(txngeosign.getURL()),
                            String.valueOf(txngeosign.getFILE_PATH()),
                            String.valueOf(txngeosign.getREPCODE()),
                            String.valueOf(txngeosign.getPCODE()),
                            String.valueOf(txngeosign.getTXNDATE()),
                            String.valueOf(txngeosign.getLAT()),
                            String.valueOf(txngeosign.getLNG()),
                            String.valueOf(txngeosign.getDATETIME()),
                            String.valueOf(txngeosign.getSYNCFLAG()),
                            String.valueOf(txngeosign.getUPLOAD_STATUS()),
                            String.valueOf(txngeosign.getFIELD1()),
                            String.valueOf(txngeosign.getFIELD2()),
                            String.valueOf(txngeosign.getFIELD3()),
                            String.valueOf(txngeosign.getFIELD4()),
                            String.valueOf(txngeosign.getFIELD5())});
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public String getEmailMsgFromTbsetup(String paramcode) {
        try {
            String query = "Select PRMVALUE from TBSETUP where PRMCODE='"
                    + paramcode + "'";
            String mailmessage[][] = genericSelect(query, 1);
            if (mailmessage != null && mailmessage.length > 0) {

                if (mailmessage[0][0].equals("") || mailmessage[0][0].isEmpty()) {
                    return "";
                } else {
                    return mailmessage[0][0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Saved Successfully";
    }


    public boolean getUnplannedSetUpFlagFromDB(String paramCode) {
        String strQuery = "Select PRMVALUE from TBSETUP where PRMCODE='"
                + paramCode + "'";
        String arrUnplannedFlag[][] = genericSelect(strQuery, 1);
        if (arrUnplannedFlag != null) {
            if (!arrUnplannedFlag[0][0].equalsIgnoreCase("") && arrUnplannedFlag[0][0].equalsIgnoreCase("1")) {
                return true;
            } else if (!arrUnplannedFlag[0][0].equalsIgnoreCase("") && arrUnplannedFlag[0][0].equalsIgnoreCase("0")) {
                return false;
            } else {
                return true; //by default unplanned flag is having true
            }
        } else {

            return true;
        }
    }


    public boolean checkPcodeIsinTbparty(String pcode) {
        Cursor mCursor = null;
        boolean check = false;
        try {
            if (pcode.equals("")) {
                return false;
            } else {
                String partyQry = "SELECT * FROM TBPARTY WHERE COL0 = ?";
                mCursor = getInstance(context).rawQuery(partyQry, new String[]{pcode});
                if (mCursor != null) {
                    if (mCursor.getCount() > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return check;
    }


}
