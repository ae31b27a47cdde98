package inc.gb.cp20.repmobile2_3.DB;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCUST;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    // Saves a doctor record as a draft when the type is "D".
    public boolean insertCustomer(TXNADDDOC TXNADDDOC, String s) {
        String sqlQuery;

        try {

            if (s.equalsIgnoreCase("D")) {
                if (TXNADDDOC != null) {
                    TXNADDDOC.setDRAFT("2");
                    sqlQuery = "INSERT INTO TXNADDDOC(TXNID,PCODE,CUSTOMER_NAME,ADDRESS1,LOCATION1,PATCHCODE1,CITY1,PINCODE1,CONTACTNO1,ADDRESS2,LOCATION2,PATCHCODE2,CITY2,PINCODE2,CONTACTNO2,ADDRESS3,LOCATION3,PATCHCODE3,CITY3,PINCODE3,CONTACTNO3,CLASSCODE,HOME_ADDRESS,MOBILENO,CONTACT_NO,EMAIL,REG_NO,ADD_REASON,SPECIALTY, VFCODE, GENDER, MARITAL_STATUS, DOB, DOA, QUALIFICATION, FOCUS_BRAND, POTENTIAL, CURR_BUSINESS, BDM, BTM, CHEMIST_ADD,SAVE_DATE,TXN_TYPE,UL_REPORTED_FLAG,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,FIELD2,KEY_COL,OPRTN ,MIDDLENAME ,LASTNAME,HQ) VALUES('" + TXNADDDOC.getTXNID() + "','" + TXNADDDOC.getPCODE() + "','" + TXNADDDOC.getCUSTOMER_NAME() + "','" + TXNADDDOC.getADDRESS1() + "'," +
                            "'" + TXNADDDOC.getLOCATION1() + "','" + TXNADDDOC.getPATCHCODE1() + "','" + TXNADDDOC.getCITY1() + "','" + TXNADDDOC.getPINCODE1() + "','" + TXNADDDOC.getCONTACTNO1() + "','" + TXNADDDOC.getADDRESS2() + "','" + TXNADDDOC.getLOCATION2() + "','" + TXNADDDOC.getPATCHCODE2() + "','" + TXNADDDOC.getCITY2() + "','" + TXNADDDOC.getPINCODE2() + "','" + TXNADDDOC.getCONTACTNO2() + "','" + TXNADDDOC.getADDRESS3() + "','" + TXNADDDOC.getLOCATION3() + "'," +
                            "'" + TXNADDDOC.getPATCHCODE3() + "','" + TXNADDDOC.getCITY3() + "','" + TXNADDDOC.getPINCODE3() + "','" + TXNADDDOC.getCONTACTNO3() + "','" + TXNADDDOC.getCLASSCODE() + "','" + TXNADDDOC.getHOME_ADDRESS() + "','" + TXNADDDOC.getMOBILENO() + "','" + TXNADDDOC.getCONTACT_NO() + "','" + TXNADDDOC.getEMAIL() + "','" + TXNADDDOC.getREG_NO() + "','" + TXNADDDOC.getADD_REASON() + "','" + TXNADDDOC.getSPECIALTY() + "'," +
                            "'" + TXNADDDOC.getVFCODE() + "','" + TXNADDDOC.getGENDER() + "','" + TXNADDDOC.getMARITAL_STATUS() + "','" + TXNADDDOC.getDOB() + "','" + TXNADDDOC.getDOA() + "','" + TXNADDDOC.getQUALIFICATION() + "','" + TXNADDDOC.getFOCUS_BRAND() + "','" + TXNADDDOC.getPOTENTIAL() + "','" + TXNADDDOC.getCURR_BUSINESS() + "','" + TXNADDDOC.getBDM() + "','" + TXNADDDOC.getBTM() + "','" + TXNADDDOC.getCHEMIST_ADD() + "'," +
                            "'" + TXNADDDOC.getSAVE_DATE() + "','" + TXNADDDOC.getTXN_TYPE() + "','" + TXNADDDOC.getUL_REPORTED_FLAG() + "','" + TXNADDDOC.getSYNCFLAG() + "','" + TXNADDDOC.getDATETIME() + "','" + TXNADDDOC.getLAT() + "','" + TXNADDDOC.getLNG() + "','" + TXNADDDOC.getDRAFT() + "','" + TXNADDDOC.getFIELD2() + "','" + TXNADDDOC.getKEY_COL() + "','" + TXNADDDOC.getOPRTN() + "','" +
                            TXNADDDOC.getMIDDLENAME() + "','" + TXNADDDOC.getLASTNAME() + "','" + TXNADDDOC.getHQ() + "') ";

                    ExecuteQuery(sqlQuery);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    // Saves a customer record as a draft and logs the statement.
    public boolean insertCustomerIntoTXNADDCUST(TXNADDCUST TXNADDCUST) {
        String sqlQuery;

        try {
            if (TXNADDCUST != null) {
                TXNADDCUST.setDRAFT("2");

                sqlQuery = "INSERT INTO TXNADDCUST(TXNID,PCODE,CUSTOMER_NAME,ADDRESS1,LOCATION1,PATCHCODE1,CITY1,PINCODE1,CONTACTNO1,ADDRESS2,LOCATION2,PATCHCODE2,CITY2,PINCODE2,CONTACTNO2,ADDRESS3,LOCATION3,PATCHCODE3,CITY3,PINCODE3,CONTACTNO3,CLASSCODE,HOME_ADDRESS,MOBILENO,CONTACT_NO,EMAIL,REGISTRATION_ID,ADD_REASON,SPECIALTY, VFCODE, GENDER, MARITAL_STATUS, DOB, DOA, QUALIFICATION, FOCUS_BRAND, POTENTIAL, CURR_BUSINESS, BDM, BTM, CHEMIST_ADD,SAVE_DATE,TXN_TYPE,UL_REPORTED_FLAG,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,FIELD2,KEY_COL,OPRTN ,MIDDLENAME ,LASTNAME,HQ,BU,REPGEOCODE,TASKFORCE,CUSTTYPE,TYPEFLAG,GROUPCODE,GROUPNAME,WHOLESALERCODE,WHOLESALERNAME,CONTACT_PERSON) VALUES('" +
                        TXNADDCUST.getTXNID() + "','" + TXNADDCUST.getPCODE() + "','" + TXNADDCUST.getCUSTOMER_NAME() + "','" +
                        TXNADDCUST.getADDRESS1() + "','" + TXNADDCUST.getLOCATION1() + "','" + TXNADDCUST.getPATCHCODE1() + "','" +
                        TXNADDCUST.getCITY1() + "','" + TXNADDCUST.getPINCODE1() + "','" + TXNADDCUST.getCONTACTNO1() + "','" +
                        TXNADDCUST.getADDRESS2() + "','" + TXNADDCUST.getLOCATION2() + "','" + TXNADDCUST.getPATCHCODE2()
                        + "','" + TXNADDCUST.getCITY2() + "','" + TXNADDCUST.getPINCODE2() + "','" + TXNADDCUST.getCONTACTNO2() + "','"
                        + TXNADDCUST.getADDRESS3() + "','" + TXNADDCUST.getLOCATION3() +
                        "','" + TXNADDCUST.getPATCHCODE3() + "','" + TXNADDCUST.getCITY3() + "','" + TXNADDCUST.getPINCODE3() + "','" + TXNADDCUST.getCONTACTNO3()
                        + "','" + TXNADDCUST.getCLASSCODE() + "','" + TXNADDCUST.getHOME_ADDRESS() + "','"
                        + TXNADDCUST.getMOBILENO() + "','" + TXNADDCUST.getCONTACT_NO() + "','" + TXNADDCUST.getEMAIL() + "','"
                        + TXNADDCUST.getREG_NO() + "','" + TXNADDCUST.getADD_REASON() + "','" + TXNADDCUST.getSPECIALTY()
                        + "','" + TXNADDCUST.getVFCODE() + "','" + TXNADDCUST.getGENDER() + "','" + TXNADDCUST.getMARITAL_STATUS()
                        + "','" + TXNADDCUST.getDOB() + "','" + TXNADDCUST.getDOA() + "','" + TXNADDCUST.getQUALIFICATION()
                        + "','" + TXNADDCUST.getFOCUS_BRAND() + "','" + TXNADDCUST.getPOTENTIAL() + "','" + TXNADDCUST.getCURR_BUSINESS()
                        + "','" + TXNADDCUST.getBDM() + "','" + TXNADDCUST.getBTM() + "','"
                        + TXNADDCUST.getCHEMIST_ADD() + "','" + TXNADDCUST.getSAVE_DATE() + "','" + TXNADDCUST.getTXN_TYPE() +
                        "','" + TXNADDCUST.getUL_REPORTED_FLAG() + "','" + TXNADDCUST.getSYNCFLAG() + "','" + TXNADDCUST.getDATETIME() +
                        "','" + TXNADDCUST.getLAT() + "','" + TXNADDCUST.getLNG() + "','" + TXNADDCUST.getDRAFT() + "','" +
                        TXNADDCUST.getFIELD2() + "','" + TXNADDCUST.getKEY_COL() + "','" + TXNADDCUST.getOPRTN() + "','" +
                        TXNADDCUST.getMIDDLENAME() + "','" + TXNADDCUST.getLASTNAME() + "','" + TXNADDCUST.getHQ() + "','" +
                        TXNADDCUST.getBU() + "','" + TXNADDCUST.getTASKFORCE() + "','" + TXNADDCUST.getREPGEOCODE() + "'," +
                        "'','" + TXNADDCUST.getFLAGTYPE() + "','" + TXNADDCUST.getGROUPCODE() + "', '" + TXNADDCUST.getGROUPNAME() +
                        "','" + TXNADDCUST.getWHOLESALERCODE() + "','" + TXNADDCUST.getWHOLESALERNAME() + "','" + TXNADDCUST.getCONTACT_PERSON() + "') ";
                ExecuteQuery(sqlQuery);
                Log.d("TXNADDCUSt Query", "insertCustomerIntoTXNADDCUST: " + sqlQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
        return true;
    }

    // Saves a chemist ("C") or stockist ("S") record as a draft.
    public boolean insertCustomerStockChem(TXNADDCHEM TXNADDCHEM, TXNADDSTK TXNADDSTK, String s) {
        String sqlQuery;
        try {

            if (s.equalsIgnoreCase("C")) {
                if (TXNADDCHEM != null) {
                    TXNADDCHEM.setDRAFT("2");
                    sqlQuery = "INSERT INTO TXNADDCHEM " +
                            "(TXNID,PCODE,CUSTOMER_NAME,ADDRESS1,LOCATION1,PATCHCODE1,CITY1,PINCODE1,CONTACTNO1,ADDRESS2,LOCATION2," +
                            "PATCHCODE2,CITY2,PINCODE2,CONTACTNO2,ADDRESS3,LOCATION3,PATCHCODE3,CITY3,PINCODE3,CONTACTNO3," +
                            "CLASSCODE,HOME_ADDRESS,MOBILENO,CONTACT_NO,EMAIL,REG_NO,ADD_REASON,SAVE_DATE," +
                            "TXN_TYPE,UL_REPORTED_FLAG,SYNCFLAG,DATETIME," +
                            "LAT,LNG,DRAFT,FIELD2,KEY_COL,OPRTN,FIELD1,GROUPCODE,GROUPNAME,WHOLESALERCODE,WHOLESALERNAME,SPECIALITY,VFCODE,CONTACT_PERSON,DOB,HQ) " +
                            "VALUES('" + TXNADDCHEM.getTXNID() + "','" + TXNADDCHEM.getPCODE() + "'," +
                            "'" + TXNADDCHEM.getCUSTOMER_NAME() + "','" + TXNADDCHEM.getADDRESS1() + "'," +
                            "'" + TXNADDCHEM.getLOCATION1() + "','" + TXNADDCHEM.getPATCHCODE1() + "'," +
                            "'" + TXNADDCHEM.getCITY1() + "','" + TXNADDCHEM.getPINCODE1() + "'," +
                            "'" + TXNADDCHEM.getCONTACTNO1() + "','" + TXNADDCHEM.getADDRESS2() + "'," +
                            "'" + TXNADDCHEM.getLOCATION2() + "','" + TXNADDCHEM.getPATCHCODE2() + "'," +
                            "'" + TXNADDCHEM.getCITY2() + "','" + TXNADDCHEM.getPINCODE2() + "'," +
                            "'" + TXNADDCHEM.getCONTACTNO2() + "','" + TXNADDCHEM.getADDRESS3() + "'," +
                            "'" + TXNADDCHEM.getLOCATION3() + "','" + TXNADDCHEM.getPATCHCODE3() + "'," +
                            "'" + TXNADDCHEM.getCITY3() + "','" + TXNADDCHEM.getPINCODE3() + "'," +
                            "'" + TXNADDCHEM.getCONTACTNO3() + "','" + TXNADDCHEM.getCLASSCODE() + "'," +
                            "'" + TXNADDCHEM.getHOME_ADDRESS() + "','" + TXNADDCHEM.getMOBILENO() + "'," +
                            "'" + TXNADDCHEM.getCONTACT_NO() + "','" + TXNADDCHEM.getEMAIL() + "'," +
                            "'" + TXNADDCHEM.getREG_NO() + "','" + TXNADDCHEM.getADD_REASON() + "'," +
                            "'" + TXNADDCHEM.getSAVE_DATE() + "','" + TXNADDCHEM.getTXN_TYPE() + "'," +
                            "'" + TXNADDCHEM.getUL_REPORTED_FLAG() + "','" + TXNADDCHEM.getSYNCFLAG() + "','" + TXNADDCHEM.getDATETIME() + "'," +
                            "'" + TXNADDCHEM.getLAT() + "','" + TXNADDCHEM.getLNG() + "'," +
                            "'" + TXNADDCHEM.getDRAFT() + "','" + TXNADDCHEM.getFIELD2() + "'," +
                            "'" + TXNADDCHEM.getKEY_COL() + "','" + TXNADDCHEM.getOPRTN() + "','" + TXNADDCHEM.getFIELD1() + "'" +
                            ",'" + TXNADDCHEM.getGROUPCODE() + "','" + TXNADDCHEM.getGROUPNAME() + "','" + TXNADDCHEM.getWHOLESALERCODE() + "','" + TXNADDCHEM.getWHOLESALERNAME() + "','" +
                            TXNADDCHEM.getSPECIALTY() + "','" + TXNADDCHEM.getVFCODE() + "','" + TXNADDCHEM.getCONTACT_PERSON() + "','" + TXNADDCHEM.getDOB() + "','" +
                            TXNADDCHEM.getHQ() + "') ";

                    ExecuteQuery(sqlQuery);
                }
            } else if (s.equalsIgnoreCase("S")) {
                if (TXNADDSTK != null) {
                    TXNADDSTK.setDRAFT("2");
                    sqlQuery = "INSERT INTO TXNADDSTK(TXNID,PCODE,CUSTOMER_NAME,ADDRESS1,LOCATION1,PATCHCODE1,CITY1,PINCODE1,CONTACTNO1,ADDRESS2,LOCATION2,PATCHCODE2,CITY2,PINCODE2,CONTACTNO2,ADDRESS3,LOCATION3,PATCHCODE3,CITY3,PINCODE3,CONTACTNO3,CLASSCODE,HOME_ADDRESS,MOBILENO,CONTACT_NO,EMAIL,REG_NO,ADD_REASON,SAVE_DATE,TXN_TYPE,UL_REPORTED_FLAG,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,FIELD2,KEY_COL,OPRTN,FIELD1,SPECIALITY,VFCODE,CONTACT_PERSON,HQ) VALUES('" + TXNADDSTK.getTXNID() + "','" + TXNADDSTK.getPCODE() + "','" + TXNADDSTK.getCUSTOMER_NAME() + "','" + TXNADDSTK.getADDRESS1() + "'," +
                            "'" + TXNADDSTK.getLOCATION1() + "','" + TXNADDSTK.getPATCHCODE1() + "','" + TXNADDSTK.getCITY1() + "','" + TXNADDSTK.getPINCODE1() + "','" + TXNADDSTK.getCONTACTNO1() + "','" + TXNADDSTK.getADDRESS2() + "','" + TXNADDSTK.getLOCATION2() + "','" + TXNADDSTK.getPATCHCODE2() + "','" + TXNADDSTK.getCITY2() + "','" + TXNADDSTK.getPINCODE2() + "','" + TXNADDSTK.getCONTACTNO2() + "','" + TXNADDSTK.getADDRESS3() + "','" + TXNADDSTK.getLOCATION3() + "'," +
                            "'" + TXNADDSTK.getPATCHCODE3() + "','" + TXNADDSTK.getCITY3() + "','" + TXNADDSTK.getPINCODE3() + "','" + TXNADDSTK.getCONTACTNO3() + "','" + TXNADDSTK.getCLASSCODE() + "','" + TXNADDSTK.getHOME_ADDRESS() + "','" + TXNADDSTK.getMOBILENO() + "','" + TXNADDSTK.getCONTACT_NO() + "','" + TXNADDSTK.getEMAIL() + "','" + TXNADDSTK.getREG_NO() + "','" + TXNADDSTK.getADD_REASON() + "'," +
                            "'" + TXNADDSTK.getSAVE_DATE() + "','" + TXNADDSTK.getTXN_TYPE() + "','" + TXNADDSTK.getUL_REPORTED_FLAG() + "','" + TXNADDSTK.getSYNCFLAG() + "','" + TXNADDSTK.getDATETIME() + "','" + TXNADDSTK.getLAT() + "','" + TXNADDSTK.getLNG() + "','" + TXNADDSTK.getDRAFT() + "','" + TXNADDSTK.getFIELD2() + "','" + TXNADDSTK.getKEY_COL() + "','" + TXNADDSTK.getOPRTN() + "','" + TXNADDSTK.getFIELD1() + "'," +
                            "'" + TXNADDSTK.getSPECIALTY() + "','" + TXNADDSTK.getVFCODE() + "','" + TXNADDSTK.getCONTACT_PERSON() + "','" + TXNADDSTK.getHQ() + "') ";
                    ExecuteQuery(sqlQuery);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
