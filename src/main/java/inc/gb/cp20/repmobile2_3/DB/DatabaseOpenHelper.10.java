package inc.gb.cp20.repmobile2_3.DB;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.ContentData;
import inc.gb.cp20.repmobile2_3.Models.PartyData;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * String.valueOf turns null into the text "null", so a null argument matches the stored word
     * null, not SQL NULL. Quotes are wrapped and doubled, so O'Brien becomes 'O''Brien'.
     */
    private static String toSqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public List<PartyData> getPartyData(String buCode, String tableName, String patchCode,
                                        String mgrCode, String visitDatePKPPP, String date) {
        List<PartyData> list = new ArrayList<>();
        String total;
        Cursor cursor = null;
        try {
            // SQL treats NULL != '3' as not true, so rows with a null COL12 are excluded along
            // with status 3.
            total = "SELECT * FROM " + tableName + " WHERE COL12 != '3'";
            cursor = getCusrsor(total);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // adding data
                    PartyData p = new PartyData();
                    p.setUNIQUEID(cursor.getString(cursor.getColumnIndex("COL0")));
                    p.setPCODE(cursor.getString(cursor.getColumnIndex("COL1")));
                    p.setPNAME(cursor.getString(cursor.getColumnIndex("COL2")));
                    p.setPATCHCODE(cursor.getString(cursor.getColumnIndex("COL3")));
                    p.setSPCLCODE(cursor.getString(cursor.getColumnIndex("COL4")));
                    p.setCLASSCODE(cursor.getString(cursor.getColumnIndex("COL5")));
                    p.setHQCODE(cursor.getString(cursor.getColumnIndex("COL6")));
                    p.setLOCATION_NAME(cursor.getString(cursor.getColumnIndex("COL7")));
                    p.setREASON(cursor.getString(cursor.getColumnIndex("COL8")));
                    p.setDEFAULT_FLAG(cursor.getString(cursor.getColumnIndex("COL9")));
                    p.setTYPE(cursor.getString(cursor.getColumnIndex("COL11")));
                    p.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                    p.setTASKFORCE(cursor.getString(cursor.getColumnIndex("TASKFORCE")));
                    p.setREPGEOCODE(cursor.getString(cursor.getColumnIndex("REPGEOCODE")));
                    p.setOUT("");
                    p.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                    p.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    list.add(p);
                }
            }
        } catch (Exception e) {
            // Rows read before the failure stay in the returned list. A missing column makes
            // getString fail on index -1.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return list;
    }

    public List<ContentData> getContentData(String buCode, String locationCode, String date, String patchcode, String pGeo, String type, String callFrom) {
        List<ContentData> list = new ArrayList<>();
        String selectQuery;
        Cursor cursor = null;
        try {

            // The subquery picks at most 30 distinct COL18 values, and every TXN102 row with those
            // values is returned. B matches when A.COL20 ends with B.COL1, and the LEFT JOIN
            // leaves the B columns null when nothing matches.
            selectQuery = "SELECT A.*, B.COL2 AS PNAME, B.COL4 AS SPLCODE, B.COL5 AS CLASSCODE, B.COL11 AS PTYPE FROM TXN102 A LEFT OUTER JOIN TBPHTAG B ON A.COL18=B.COL0 AND A.COL20 LIKE '%' || B.COL1 WHERE A.COL11='0' AND A.COL18 IN (SELECT DISTINCT COL18 FROM TXN102 WHERE COL11='0' Limit 30)";

            cursor = getCusrsor(selectQuery);

            if (cursor != null) {

                while (cursor.moveToNext()) {
                    // adding data
                    ContentData cd = new ContentData();
                    cd.setBU(cursor.getString(cursor.getColumnIndex("COL0")));
                    cd.setGEOCODE(cursor.getString(cursor.getColumnIndex("COL1")));
                    cd.setPATCHCODE(cursor.getString(cursor.getColumnIndex("COL2")));
                    cd.setTXNDATE(cursor.getString(cursor.getColumnIndex("COL3")));
                    cd.setCATCODE(cursor.getString(cursor.getColumnIndex("COL4")));
                    cd.setBRNDCODE(cursor.getString(cursor.getColumnIndex("COL6")));
                    cd.setCNTNT_ID(cursor.getString(cursor.getColumnIndex("COL7")));
                    cd.setDURATION(cursor.getString(cursor.getColumnIndex("COL8")));
                    cd.setLNG(cursor.getString(cursor.getColumnIndex("COL9")));
                    cd.setLAT(cursor.getString(cursor.getColumnIndex("COL10")));
                    cd.setEMAIL_FLAG(cursor.getString(cursor.getColumnIndex("COL13")));
                    cd.setSTARTTIME(cursor.getString(cursor.getColumnIndex("COL14")));
                    cd.setLIKE_FLAG(cursor.getString(cursor.getColumnIndex("COL16")));
                    cd.setREF_PAGEID(cursor.getString(cursor.getColumnIndex("COL17")));
                    cd.setTXNID(cursor.getString(cursor.getColumnIndex("COL18")));
                    cd.setUNIQUEID(cursor.getString(cursor.getColumnIndex("COL19")));
                    // BATCHCODE comes from the caller, not from a TXN102 column.
                    cd.setBATCHCODE(callFrom);
                    cd.setPLAYLIST_ID(cursor.getString(cursor.getColumnIndex("COL21")));
                    cd.setEMAIL_ID(cursor.getString(cursor.getColumnIndex("COL22")));
                    cd.setADD_TO_MASTER(cursor.getString(cursor.getColumnIndex("COL23")));
                    cd.setANNOTATION(cursor.getString(cursor.getColumnIndex("COL24")));
                    cd.setSEARCH_TAG(cursor.getString(cursor.getColumnIndex("COL25")));
                    cd.setPAGE_NAVLOG(cursor.getString(cursor.getColumnIndex("COL26")));
                    cd.setPARAM1("");
                    cd.setPARAM2("");
                    cd.setPARAM3("");
                    cd.setPARAM4("");
                    cd.setPARAM5("");
                    cd.setHQ(cursor.getString(cursor.getColumnIndex("HQ")));


                    // A column missing from the result, such as MOBILE_NO, throws here and skips
                    // the remaining PARAM fields of this row only. The earlier fields and the row
                    // itself are kept.
                    try {
                        if (cursor.getString(cursor.getColumnIndex("PTYPE")) != null) {
                            cd.setPARAM6(cursor.getString(cursor.getColumnIndex("PTYPE")));
                        } else {
                            cd.setPARAM6("");
                        }

                        if (cursor.getString(cursor.getColumnIndex("PNAME")) != null) {
                            cd.setPARAM7(cursor.getString(cursor.getColumnIndex("PNAME")));
                        } else {
                            cd.setPARAM7("");
                        }
                        if (cursor.getString(cursor.getColumnIndex("SPLCODE")) != null) {
                            cd.setPARAM8(cursor.getString(cursor.getColumnIndex("SPLCODE")));
                        } else {
                            cd.setPARAM8("");
                        }
                        if (cursor.getString(cursor.getColumnIndex("CLASSCODE")) != null) {
                            cd.setPARAM9(cursor.getString(cursor.getColumnIndex("CLASSCODE")));
                        } else {
                            cd.setPARAM9("");
                        }
                        if (cursor.getString(cursor.getColumnIndex("MOBILE_NO")) != null) {
                            cd.setMOBILE_NO(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                        } else {
                            cd.setMOBILE_NO("");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // COL20 holds "source,param10" or just the source part
                        String uniqueId_sub = cursor.getString(cursor.getColumnIndex("COL20"));
                        // "SRC,P10" gives PARAM10 "P10" and SOURCE COL15 + "^SRC". With "SRC,"
                        // split drops the trailing empty part, index 1 throws, PARAM10 becomes ""
                        // and SOURCE stays unset. A null COL20 takes the same path.
                        if (uniqueId_sub.contains(",")) {
                            String[] sparate = uniqueId_sub.split(",");
                            cd.setPARAM10(sparate[1]);
                            cd.setSOURCE(cursor.getString(cursor.getColumnIndex("COL15")) + "^" + sparate[0]);
                        } else {
                            cd.setPARAM10("");
                            cd.setSOURCE(cursor.getString(cursor.getColumnIndex("COL15")) + "^" + (cursor.getString(cursor.getColumnIndex("COL20"))));
                        }
                    } catch (Exception e) {
                        cd.setPARAM10("");
                    }
                    cd.setOUT("");
                    cd.setMSG("");

                    list.add(cd);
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

    public ArrayList<HashMap<String, String>> getBurgerMenu(String value, String page, String ismodule, String dateZero) {
        String query = "";
        // A null dateZero throws here. The sort is numeric on COL11, so "10" comes after "2", and
        // COL1 descending breaks ties.
        if (!dateZero.equals(""))
            query = "SELECT _id,COL0,UPPER(COL1) as COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,KEY_COL,OPRTN,COL14,URL FROM TBDMENU where col9=" + toSqlLiteral(value) + " and COL10=" + toSqlLiteral(page) + " AND COL4=" + toSqlLiteral(ismodule) + " AND COL12 =" + toSqlLiteral(dateZero) + " ORDER BY CAST(COL11 AS INTEGER) ASC,COL1 DESC";
        else {
            // Without a date, only rows whose COL2 is '0' or empty are listed.
            query = "SELECT * FROM TBDMENU where col9=" + toSqlLiteral(value) + " and COL10=" + toSqlLiteral(page) + " AND COL4=" + toSqlLiteral(ismodule) + " and (col2='0' or col2='')  ORDER BY  CAST(COL11 AS INTEGER) ASC";
        }
        ArrayList<HashMap<String, String>> list = getQueryResultInArrayList(query);

        return list;
    }

    public ArrayList<HashMap<String, String>> getBurgerMenuForPopup(String menuType, String pageType, String val, String id, String dayFlag, String hqCode, String visitFlag, String pharma, String pcode, String date, String rdFlag) {
        String condition = pageType;

        // Checking whether party is signed in or not
        ArrayList<HashMap<String, String>> txnsigninresult = getQueryResultInArrayListwhereClause("TXNSIGNIN","PCODE = "+toSqlLiteral(pcode)+" and DATE = "+toSqlLiteral(date));
        ArrayList<HashMap<String, String>> listPType = getQueryResultInArrayList("select TYPE from TBEAS where PCODE = "+ toSqlLiteral(pcode));

        // Holds two codes because it is spliced inside a quoted IN list, so "NOT IN('217','" +
        // matchCode + "')" becomes NOT IN('217','10710','10709'). An empty value leaves '' in the
        // list, which excludes only rows whose COL0 is empty.
        String matchCode = "10710','10709";
        String matchCode1;

        // Validating for current date
        if (date.equalsIgnoreCase(Utility.dateconverter(getCVRDate(),"dd-MM-yyyy", "dd/MM/yyyy"))) {

            if(txnsigninresult.size() > 0){

                // SIGNIN "0" excludes only 10709. "1" keeps both codes excluded. Any other value
                // clears matchCode.
                if(txnsigninresult.get(0).get("SIGNIN").equalsIgnoreCase("0")){        // Party not signed in
                    matchCode = "10709";
                }else if(!txnsigninresult.get(0).get("SIGNIN").equalsIgnoreCase("1")){
                    matchCode = "";
                }

            }else{
                // When party not present in TXNSIGNIN
                matchCode = "10710";
            }
            matchCode1 = "','803";
        } else {
            matchCode1 = "";
        }

        ArrayList<HashMap<String, String>> emailtagfetch = getQueryResultInArrayListwhereClause("TXNZOOMDETAILS","STATUS = '1'");
        String zoomEmailTag = "";
        if(emailtagfetch.size()>0 && !emailtagfetch.get(0).get("EMAIL").equalsIgnoreCase("")){
            zoomEmailTag = emailtagfetch.get(0).get("EMAIL");
        }
        Utility.getDateFromString(getCVRDate(),"/");

        // Check if email is present
        ArrayList<HashMap<String, String>> emailOnlineexist = getQueryResultInArrayListwhereClause("TXNZOOMINDATA","pcode = "+ toSqlLiteral(pcode) +" and STATUS != '9' and date = "+toSqlLiteral(date)+" and email = "+toSqlLiteral(zoomEmailTag)) ;

        // An online meeting already recorded for this party, date and active email adds 802 to the
        // excluded codes.
        if(emailOnlineexist != null && emailOnlineexist.size() > 0){
            matchCode1 = matchCode1.concat("','802");
        }

        // Appended after the COL12 value in the final query
        String excludeCodes = "";
        if (hqCode.equalsIgnoreCase("1") || visitFlag.equalsIgnoreCase("1") || pharma.equalsIgnoreCase("1") || txnsigninresult.size()>0) {
            excludeCodes = " AND COL0 NOT IN('10707', '10706','"+ matchCode +"','802','803')";
            // Replaces any earlier matchCode1, including the 802 added for an online email, so
            // both 802 and 803 are excluded whenever this block runs.
            matchCode1 = "','802','803";
        }

        if (dayFlag != null && (dayFlag.equals("0") || dayFlag.equals(""))) {
            if (!excludeCodes.equalsIgnoreCase("") && excludeCodes != null) {
                // Worked case with matchCode "10709" and matchCode1 "','802','803": this gives NOT
                // IN('10707', '10706', '217','10709','802','803').
                excludeCodes = " AND COL0 NOT IN('10707', '10706', '217','"+ matchCode + matchCode1 +"')";
            } else {
                excludeCodes = " AND COL0 NOT IN('217','"+ matchCode + matchCode1 +"')";
            }
        }
        String missedCall = "";
        // Hides the missed-call entries only when every one of these conditions holds for today's
        // menu 8 with id "1". The party must also have no TXNSIGNIN row.
        if (!rdFlag.equalsIgnoreCase("2") && !pageType.equalsIgnoreCase("T") && getBUSetupFlag("6553") && txnsigninresult.size() == 0 && menuType.equalsIgnoreCase("8") && id.equalsIgnoreCase("1") && date.equalsIgnoreCase(Utility.dateconverter(getCVRDate(),"dd-MM-yyyy", "dd/MM/yyyy"))) {
            missedCall = " AND COL0 NOT IN ('199','206','10710','984')";
        }

        // Switches to the page variant with a U suffix, so page type "T" reads menu rows for "TU".
        if (rdFlag.equalsIgnoreCase("2")) {
            condition = pageType + "U";
        }

        String matchcode;
        // 10729 is left in only when the party has a TBEAS row whose first TYPE is "1". If there
        // is no row, or the TYPE is anything else, it is excluded.
        if((listPType == null || listPType.size() <= 0 || listPType.get(0).get("TYPE").equalsIgnoreCase("1")) && !listPType.isEmpty())
        {
            matchcode = "";
        }
        else
        {
            Log.d("MyTag", "getBurgerMenuForPopup: " + excludeCodes);
            matchcode = " AND COL0 NOT IN('10729')";

        }

        String selectQuery1;
        if (!id.equals("")) {
            // && binds before ||, so this reads as "excludeCodes non-empty, or missedCall
            // non-empty". The else branch runs only when both are empty, so it drops nothing.
            if (!excludeCodes.equalsIgnoreCase("") && excludeCodes != null || !missedCall.equalsIgnoreCase("")){
                selectQuery1 = "SELECT _id,COL0,UPPER(COL1) as COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,KEY_COL,OPRTN,URL FROM TBDMENU where col9=" + toSqlLiteral(menuType) + " and COL10=" + toSqlLiteral(condition) + " "+matchcode+" AND COL4=" + toSqlLiteral(val) + " AND COL12 =" + toSqlLiteral(id) + excludeCodes + missedCall + " ORDER BY CAST(COL11 AS INTEGER) ASC,COL1 DESC ";
            }else{
                selectQuery1 = "SELECT _id,COL0,UPPER(COL1) as COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,KEY_COL,OPRTN,URL FROM TBDMENU where col9=" + toSqlLiteral(menuType) + " and COL10=" + toSqlLiteral(condition) + " "+matchcode+" AND COL4=" + toSqlLiteral(val) + " AND COL12 =" + toSqlLiteral(id) + " ORDER BY CAST(COL11 AS INTEGER) ASC,COL1 DESC";
            }
        }else {
            // With no id, none of the sign-in, day or missed-call exclusions apply. Only COL0 '17'
            // is filtered out.
            selectQuery1 = "SELECT * FROM TBDMENU where col9=" + toSqlLiteral(menuType) + " and COL10=" + toSqlLiteral(condition) + " AND COL0 !='17' AND COL4=" + toSqlLiteral(val) + "  ORDER BY  CAST(COL11 AS INTEGER) ASC";
        }
        Log.d("Dmenu", "getBurgerMenuForPopup: " + selectQuery1);
        return getQueryResultInArrayList(selectQuery1);
    }

    public boolean ifValuePresentInDB(String tableName, String param, String valueCod) {
        // LIMIT 1 keeps the count at 0 or 1. Returning from inside try still runs finally, which
        // closes the cursor.
        String selectQuery = "SELECT * FROM " + tableName + " where " + param + "=" + toSqlLiteral(valueCod) + " LIMIT 1 ";
        Cursor cursor = null;
        try {
            cursor = getCusrsor(selectQuery);
            if (cursor != null) {
                cursor.moveToFirst();

                if (cursor.getCount() > 0) {

                    return true;
                }
            }
        } catch (Exception e) {
            // Any query error is reported as "not present".
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return false;
    }

    /**
     * Takes a complete query and returns true if it yields at least one row.
     */
    public boolean ifValuePresentInDB(String selectQuery) {
        Cursor cursor = null;
        try {
            cursor = getCusrsor(selectQuery);
            if (cursor != null) {
                cursor.moveToFirst();

                if (cursor.getCount() > 0) {

                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return false;
    }

    public void deleteWhereValue(String tableName, String key, String value) {
        // A null value deletes rows whose key column holds the text 'null', not rows where it is
        // NULL.
        String selectQuery1 = "DELETE FROM " + tableName + " where " + key + "=" + toSqlLiteral(value) + " ";
        ExecuteQuery(selectQuery1);
    }

}
