package inc.gb.cp20.repmobile2_3.DB;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.ContainerPOJO;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Models.TBCVR;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public static String TBCVR = "TBCVR";

    private void insertIntoPrescription(String date, String pcode, String txnid) {

        try {
            final String checkDate = "select txn_year from TBPRESCRIP_SUMM where p_code='" + pcode + "' and txndate ='" + date + "'";
            final String[][] state = genericSelect(checkDate, 1);
            if (state != null && state.length > 0) {
            } else {
                String insertQueryPres = "INSERT INTO TBPRESCRIP_SUMM (TXN_YEAR ,P_CODE ,TXNDATE,BRAND ,BRANDNAME ,TYPE ,CODE, NAME , QUANTITY ,KEY_COL ,OPRTN) \n" +
                        " SELECT  substr(txndate,7,4) || substr(txndate,4,2)  TXN_YEAR, " +
                        " PCODE P_CODE, TXNDATE TXNDATE, skucode BRAND, CASE WHEN comp_code = '' then (SELECT   DISTINCT col2 FROM   tbbrand k  WHERE   k.col3 = h.skucode ) \n" +
                        "when comp_code  < 0 then ul_brndname\n" +
                        "else (select distinct field2  from tbcmpbrand d where d.cmp_brandcode= h.comp_code )\n" +
                        "end BRANDNAME, \n" +
                        "CASE WHEN comp_code = '' THEN 'O' ELSE 'C' END TYPE, (SELECT   DISTINCT COL13    FROM   tbbrand k WHERE   k.col3 = h.brandcode AND col12 = 111) CODE, (SELECT   DISTINCT COL14 FROM   tbbrand k WHERE   k.col3 = h.brandcode AND col12 = 111) NAME, SUM (QUANTITY) QUANTITY, PCODE KEY_COL,  'N' OPRTN FROM   txnrcpa h, txnvisit l WHERE   h.txnid =" + "'" + txnid + "'" + " AND h.txnid = l.txnid  group by  " +
                        "CASE WHEN comp_code = '' then (SELECT   DISTINCT col2 FROM   tbbrand k  WHERE   k.col3 = h.skucode ) \n" +
                        "when comp_code  < 0 then ul_brndname\n" +
                        "else (select distinct field2  from tbcmpbrand d where d.cmp_brandcode= h.comp_code )\n" +
                        "end , CASE WHEN comp_code = '' THEN 'O' ELSE 'C' END  ";

                ExecuteQuery(insertQueryPres);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //Deletes the oldest history record of the given pcode when more than five are stored.
    private void checkPcodeOccurance(String pCode) {

        try {
            final String getTXNID = "SELECT txnid,  txndate FROM tbhist_summ  WHERE   PCODE = '" + pCode + "' order by date(substr(txndate, 7, 4) || '-' || substr(txndate, 4, 2) || '-' || substr(txndate, 1, 2) ) ASC ";
            final String[][] txnID = genericSelect(getTXNID, 3);
            if (txnID != null) {
                if (txnID.length > 5) {
                    String deleteQuery = "delete from tbhist_summ where txnid=" + "'" + txnID[0][0] + "'";
                    ExecuteQuery(deleteQuery);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //sets DRAFT to 2 in the old transaction tables
    public void updateOldTablesOnAppUpdate() {

        try {

            ExecuteQuery("UPDATE TXNUSRPROF SET DRAFT='2' ");

            ExecuteQuery("UPDATE TXNDRFBK SET DRAFT='2' ");

            ExecuteQuery("UPDATE TXNCONSENT SET DRAFT='2' ");

            ExecuteQuery("UPDATE TXNLOG SET DRAFT='2' ");

            ExecuteQuery("UPDATE TXNADDDOC SET DRAFT='2' ");

            ExecuteQuery("UPDATE TXNADDCHEM SET DRAFT='2' ");

            ExecuteQuery("UPDATE TXNADDSTK SET DRAFT='2' ");

        } catch (android.database.SQLException sqlExp) {
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    public boolean insertEditProfileDataDoc(TXNADDDOC profileData) {

        boolean isInserted = false;
        String insertQuery;

        try {

            profileData.setDRAFT("2");

            insertQuery = "INSERT INTO TXNADDDOC(TXNID,PCODE,CUSTOMER_NAME,ADDRESS1,LOCATION1,PATCHCODE1,CITY1,PINCODE1,CONTACTNO1,ADDRESS2,LOCATION2,PATCHCODE2,CITY2,PINCODE2,CONTACTNO2,ADDRESS3,LOCATION3,PATCHCODE3,CITY3,PINCODE3,CONTACTNO3,CLASSCODE,HOME_ADDRESS,MOBILENO,CONTACT_NO,EMAIL,REG_NO,ADD_REASON,SPECIALTY, VFCODE, GENDER, MARITAL_STATUS, DOB, DOA, QUALIFICATION, FOCUS_BRAND, POTENTIAL, CURR_BUSINESS, BDM, BTM, CHEMIST_ADD,SAVE_DATE,TXN_TYPE,UL_REPORTED_FLAG,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,FIELD2,KEY_COL,OPRTN ,MIDDLENAME ,LASTNAME) ";
            Object[] values = {profileData.getTXNID(), profileData.getPCODE(), profileData.getCUSTOMER_NAME(), profileData.getADDRESS1(), profileData.getLOCATION1(), profileData.getPATCHCODE1(), profileData.getCITY1(), profileData.getPINCODE1(), profileData.getCONTACTNO1(), profileData.getADDRESS2(), profileData.getLOCATION2(), profileData.getPATCHCODE2(), profileData.getCITY2(), profileData.getPINCODE2(), profileData.getCONTACTNO2(), profileData.getADDRESS3(), profileData.getLOCATION3(), profileData.getPATCHCODE3(), profileData.getCITY3(), profileData.getPINCODE3(), profileData.getCONTACTNO3(), profileData.getCLASSCODE(), profileData.getHOME_ADDRESS(), profileData.getMOBILENO(), profileData.getCONTACT_NO(), profileData.getEMAIL(), profileData.getREG_NO(), profileData.getADD_REASON(), profileData.getSPECIALTY(), profileData.getVFCODE(), profileData.getGENDER(), profileData.getMARITAL_STATUS(), profileData.getDOB(), profileData.getDOA(), profileData.getQUALIFICATION(), profileData.getFOCUS_BRAND(), profileData.getPOTENTIAL(), profileData.getCURR_BUSINESS(), profileData.getBDM(), profileData.getBTM(), profileData.getCHEMIST_ADD(), profileData.getSAVE_DATE(), profileData.getTXN_TYPE(), profileData.getUL_REPORTED_FLAG(), profileData.getSYNCFLAG(), profileData.getDATETIME(), profileData.getLAT(), profileData.getLNG(), profileData.getDRAFT(), profileData.getFIELD2(), profileData.getKEY_COL(), profileData.getOPRTN(), profileData.getMIDDLENAME(), profileData.getLASTNAME()};

            executeInsert(insertQuery, values);
            isInserted = true;

        } catch (Exception e) {
            isInserted = false;
            e.printStackTrace();
        }

        return isInserted;
    }


    public boolean insertEditProfileDataSt(TXNADDSTK profileData) {

        boolean isInserted = false;
        String insertQuery;

        try {

            profileData.setDRAFT("2");

            insertQuery = "INSERT INTO TXNADDSTK(TXNID,PCODE,CUSTOMER_NAME,ADDRESS1,LOCATION1,PATCHCODE1,CITY1,PINCODE1,CONTACTNO1,ADDRESS2,LOCATION2,PATCHCODE2,CITY2,PINCODE2,CONTACTNO2,ADDRESS3,LOCATION3,PATCHCODE3,CITY3,PINCODE3,CONTACTNO3,CLASSCODE,HOME_ADDRESS,REG_NO,MOBILENO,EMAIL ,CONTACT_NO,ADD_REASON, SAVE_DATE,TXN_TYPE,UL_REPORTED_FLAG,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,KEY_COL,OPRTN ,FIELD1,FIELD2,CONTACT_PERSON ,SPECIALITY ,VFCODE) ";
            Object[] values = {profileData.getTXNID(), profileData.getPCODE(), profileData.getCUSTOMER_NAME(), profileData.getADDRESS1(), profileData.getLOCATION1(), profileData.getPATCHCODE1(), profileData.getCITY1(), profileData.getPINCODE1(), profileData.getCONTACTNO1(), profileData.getADDRESS2(), profileData.getLOCATION2(), profileData.getPATCHCODE2(), profileData.getCITY2(), profileData.getPINCODE2(), profileData.getCONTACTNO2(), profileData.getADDRESS3(), profileData.getLOCATION3(), profileData.getPATCHCODE3(), profileData.getCITY3(), profileData.getPINCODE3(), profileData.getCONTACTNO3(), profileData.getCLASSCODE(), profileData.getHOME_ADDRESS(), profileData.getREG_NO(), profileData.getMOBILENO(), profileData.getEMAIL(), profileData.getCONTACT_NO(), profileData.getADD_REASON(), profileData.getSAVE_DATE(), profileData.getTXN_TYPE(), profileData.getUL_REPORTED_FLAG(), profileData.getSYNCFLAG(), profileData.getDATETIME(), profileData.getLAT(), profileData.getLNG(), profileData.getDRAFT(), profileData.getKEY_COL(), profileData.getOPRTN(), profileData.getFIELD1(), profileData.getFIELD2(), profileData.getCONTACT_PERSON(), profileData.getSPECIALTY(), profileData.getVFCODE()};

            executeInsert(insertQuery, values);
            isInserted = true;

        } catch (Exception e) {
            isInserted = false;
            e.printStackTrace();
        }

        return isInserted;
    }


    public boolean insertEditProfileDataChemist(TXNADDCHEM profileData) {

        boolean isInserted = false;
        String insertQuery;

        try {

            profileData.setDRAFT("2");

            insertQuery = "INSERT INTO TXNADDCHEM(TXNID,PCODE,CUSTOMER_NAME,ADDRESS1,LOCATION1,PATCHCODE1,CITY1,PINCODE1,CONTACTNO1,ADDRESS2,LOCATION2,PATCHCODE2,CITY2,PINCODE2,CONTACTNO2,ADDRESS3,LOCATION3,PATCHCODE3,CITY3,PINCODE3,CONTACTNO3,CLASSCODE,HOME_ADDRESS,REG_NO,MOBILENO,EMAIL ,CONTACT_NO,ADD_REASON, SAVE_DATE,TXN_TYPE,UL_REPORTED_FLAG,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,KEY_COL,OPRTN ,FIELD1,FIELD2,CONTACT_PERSON ,SPECIALITY ,VFCODE,GROUPCODE,GROUPNAME,WHOLESALERCODE,WHOLESALERNAME,DOB) ";
            Object[] values = {profileData.getTXNID(), profileData.getPCODE(), profileData.getCUSTOMER_NAME(), profileData.getADDRESS1(), profileData.getLOCATION1(), profileData.getPATCHCODE1(), profileData.getCITY1(), profileData.getPINCODE1(), profileData.getCONTACTNO1(), profileData.getADDRESS2(), profileData.getLOCATION2(), profileData.getPATCHCODE2(), profileData.getCITY2(), profileData.getPINCODE2(), profileData.getCONTACTNO2(), profileData.getADDRESS3(), profileData.getLOCATION3(), profileData.getPATCHCODE3(), profileData.getCITY3(), profileData.getPINCODE3(), profileData.getCONTACTNO3(), profileData.getCLASSCODE(), profileData.getHOME_ADDRESS(), profileData.getREG_NO(), profileData.getMOBILENO(), profileData.getEMAIL(), profileData.getCONTACT_NO(), profileData.getADD_REASON(), profileData.getSAVE_DATE(), profileData.getTXN_TYPE(), profileData.getUL_REPORTED_FLAG(), profileData.getSYNCFLAG(), profileData.getDATETIME(), profileData.getLAT(), profileData.getLNG(), profileData.getDRAFT(), profileData.getKEY_COL(), profileData.getOPRTN(), profileData.getFIELD1(), profileData.getFIELD2(), profileData.getCONTACT_PERSON(), profileData.getSPECIALTY(), profileData.getVFCODE(), profileData.getGROUPCODE(), profileData.getGROUPNAME(), profileData.getWHOLESALERCODE(), profileData.getWHOLESALERNAME(), profileData.getDOB()};

            executeInsert(insertQuery, values);
            isInserted = true;

        } catch (Exception e) {
            isInserted = false;
            e.printStackTrace();
        }

        return isInserted;
    }

    public void updateOrInsertCVR(TBCVR temp) {

        try {
            if (!temp.getCOL2().trim().equals("")) {
                String cvrQuery = "";
                Object[] values = {temp.getCOL0(), temp.getCOL1(), temp.getCOL2(), temp.getCOL3()};
                if (isDataAvailableInCVR()) {
                    cvrQuery = "UPDATE TBCVR SET COL0 = ?, " +
                            "COL1 = ?, " +
                            "COL2 = ?, " +
                            "COL3 = ?";
                    String[] args = new String[values.length];
                    for (int i = 0; i < values.length; i++)
                        args[i] = String.valueOf(values[i]);
                    getWritableDatabase().execSQL(cvrQuery, args);
                } else {
                    cvrQuery = "INSERT INTO TBCVR(COL0,COL1,COL2,COL3) ";
                    executeInsert(cvrQuery, values);
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    private void executeInsert(String insertPrefix, Object[] values) {
        String[] args = new String[values.length];
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
            marks.append(i == 0 ? "?" : ",?");
        }
        getWritableDatabase().execSQL(insertPrefix + "VALUES(" + marks + ") ", args);
    }


    public void getDPS3RecordList(List<ContainerPOJO> mainPojoList, String clientId, String repCode, String batchcode) {
        Cursor dbcur = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            dbcur = db.rawQuery("select * from TBDPS3 where UPLOAD = 'N' AND COL15 in (select COL15 from TBDPS3 where COL11='0' Limit 200)", new String[]{});

            ExecuteQuery("update TBDPS3 SET REPGEOCODE  = IFNULL((select repgeocode from TBBUTF where TBDPS3.BU = TBBUTF.BU AND TBDPS3.TASKFORCE = TBBUTF.TASKFORCE),'') WHERE (REPGEOCODE = '' OR REPGEOCODE IS NULL)");

            if (null != dbcur) {
                while (dbcur.moveToNext()) {
                    ContainerPOJO child = new ContainerPOJO();

                    child.setCLIENTID(clientId);
                    child.setREPCODE(repCode);

                    child.setBU(dbcur.getString(dbcur.getColumnIndex("BU")));
                    child.setGEOCODE(dbcur.getString(dbcur.getColumnIndex("REPGEOCODE")));
                    child.setPATCHCODE("");
                    child.setTXNDATE(dbcur.getString(dbcur.getColumnIndex("COL13")));
                    child.setCODE("");
                    child.setNAME("");
                    child.setBRNDCODE("");
                    child.setCNTNT_ID(dbcur.getString(dbcur.getColumnIndex("COL5")));
                    child.setDURATION(dbcur.getString(dbcur.getColumnIndex("COL2")));
                    child.setSTARTTIME("");
                    child.setEMAIL_FLAG("-1");
                    child.setLONGITUDE("");
                    child.setLATITUDE("");
                    child.setLIKE_FLAG("");
                    child.setSOURCE("");
                    child.setREFPAGEID("");
                    child.setPCODE(dbcur.getString(dbcur.getColumnIndex("COL10")));
                    child.setOUT("");
                    child.setMESSAGE("");
                    child.setTXNID(dbcur.getString(dbcur.getColumnIndex("COL15")));
                    child.setPLAYLISTID("");
                    child.setBATCHCODE(batchcode);

                    child.setPARAM1(dbcur.getString(dbcur.getColumnIndex("TASKFORCE")));
                    child.setPARAM2(dbcur.getString(dbcur.getColumnIndex("TERRITORYCODE")));
                    child.setPARAM3("");
                    child.setPARAM4("");
                    child.setPARAM5("");
                    child.setPARAM6("");
                    child.setPARAM7("");
                    child.setPARAM8("");
                    child.setPARAM9("");
                    child.setPARAM10("");

                    mainPojoList.add(child);
                }
            }
        } catch (android.database.SQLException sqlExp) {
            sqlExp.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            //closing cursor here
            if (null != dbcur && !dbcur.isClosed())
                dbcur.close();
        }
    }


    //BUSETUP RELATED TABLE METHODS
    public ArrayList<TBBUSETUP> getTBBUSETUP_TABLE() {

        ArrayList<TBBUSETUP> list = new ArrayList<>();
        Cursor dbcur = null;

        try {

            dbcur = getCusrsor("select * from tbbusetup where prmcode in ('920','919')");

            if (null != dbcur) {
                while (dbcur.moveToNext()) {

                    TBBUSETUP temp = new TBBUSETUP();

                    temp.setPRMCODE(dbcur.getString(dbcur.getColumnIndex("PRMCODE")));
                    temp.setPRMVALUE(dbcur.getString(dbcur.getColumnIndex("PRMVALUE")));
                    temp.setPRMNAME(dbcur.getString(dbcur.getColumnIndex("PRMNAME")));
                    temp.setDESCRIPTION(dbcur.getString(dbcur.getColumnIndex("DESCRIPTION")));

                    list.add(temp);
                }
            }

        } catch (android.database.SQLException sqlExp) {
            sqlExp.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            //closing cursor here
            if (null != dbcur && !dbcur.isClosed())
                dbcur.close();
        }

        return list;
    }


    //to check the txnvisit record is synced with server
    private String getReportSynced(String pCode, String date) {
        String isSynced = "1";

        ArrayList<HashMap<String, String>> recordList = getQueryResultInArrayList("SELECT TXNID , SERVER_STATUS " +
                " FROM TXNVISIT WHERE TXNDATE='" + date + "' and PCODE = '" + pCode + "'");
        if (recordList.size() > 0) {
            if (recordList.get(0).get("SERVER_STATUS") != null && !recordList.get(0).get("SERVER_STATUS").equalsIgnoreCase("")
                    && recordList.get(0).get("SERVER_STATUS").equalsIgnoreCase("1")) {
                isSynced = "2";
            } else {
                isSynced = "0";
            }
        }
        return isSynced;
    }

}
