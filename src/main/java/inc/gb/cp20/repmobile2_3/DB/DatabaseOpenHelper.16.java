package inc.gb.cp20.repmobile2_3.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	/**
	 * The database path uses this field, while the preference lookup uses the context argument.
	 */
	Context context;

    public ArrayList<TBFIELDCONFIG> getMandatoryValidationFields(String screenID, String moduleCode,
                                                                 String ptype, String activitycode, String partySubType, Context context) {
        ArrayList<TBFIELDCONFIG> mQuestionsList = new ArrayList<TBFIELDCONFIG>();

        String fieldConfig = Utility.getSharedPref(context, "FIELDCONFIG", "");
        if(fieldConfig!=null && !fieldConfig.equalsIgnoreCase("")){
            try {
                // The key joins all five arguments with underscores. "S1", "M2", "", "A", "" gives
                // "S1_M2__A_", so empty filters still take a slot in the key.
                JSONArray jsonArray=new JSONObject(fieldConfig).getJSONArray(screenID+"_"+moduleCode+"_"+ptype+
                        "_"+activitycode +"_"+partySubType);
                for(int i=0;i<jsonArray.length();i++){
                    TBFIELDCONFIG mQuestions = new TBFIELDCONFIG();

                    mQuestions.setSCREENID(((JSONObject)jsonArray.get(i)).get("SCREENID").toString());
                    mQuestions.setMODULENAME(((JSONObject)jsonArray.get(i)).get("MODULENAME").toString());
                    mQuestions.setMODULEID(((JSONObject)jsonArray.get(i)).get("MODULEID").toString());
                    mQuestions.setPTYPE(((JSONObject)jsonArray.get(i)).get("PTYPE").toString());
                    mQuestions.setACTIVITYCODE(((JSONObject)jsonArray.get(i)).get("ACTIVITYCODE").toString());
                    mQuestions.setROLECODE(((JSONObject)jsonArray.get(i)).get("ROLECODE").toString());
                    mQuestions.setPARTYSUBTYPE(((JSONObject)jsonArray.get(i)).get("PARTYSUBTYPE").toString());
                    mQuestions.setMANDATORY(((JSONObject)jsonArray.get(i)).get("MANDATORY").toString());
                    mQuestions.setMANDATORY_COUNT(((JSONObject)jsonArray.get(i)).get("MANDATORY_COUNT").toString());
                    mQuestions.setFIELDNAME(((JSONObject)jsonArray.get(i)).get("FIELDNAME").toString());
                    mQuestions.setFIELDDESC(((JSONObject)jsonArray.get(i)).get("FIELDDESC").toString());
                    mQuestions.setFIELDID(((JSONObject)jsonArray.get(i)).get("FIELDID").toString());
                    mQuestions.setFIELDCHAR(((JSONObject)jsonArray.get(i)).get("FIELDCHAR").toString());
                    mQuestions.setFIELDDATATYPE(((JSONObject)jsonArray.get(i)).get("FIELDDATATYPE").toString());
                    mQuestions.setVALIDATIONCHAR(((JSONObject)jsonArray.get(i)).get("VALIDATIONCHAR").toString());
                    mQuestions.setSPECIALCHARS(((JSONObject)jsonArray.get(i)).get("SPECIALCHARS").toString());
                    mQuestions.setVISIBLE(((JSONObject)jsonArray.get(i)).get("VISIBLE").toString());
                    mQuestions.setREGEX(((JSONObject)jsonArray.get(i)).get("REGEX").toString());
                    mQuestions.setREGEXCHARS(((JSONObject)jsonArray.get(i)).get("REGEXCHARS").toString());
                    mQuestions.setKEY_COL(((JSONObject)jsonArray.get(i)).get("KEY_COL").toString());
                    mQuestions.setOPRTN(((JSONObject)jsonArray.get(i)).get("OPRTN").toString());
                    mQuestionsList.add(mQuestions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-empty FIELDCONFIG preference always returns here, even with an empty or
            // partial list, so the TBFIELDCONFIG table is never read.
            return mQuestionsList;
        }

        SQLiteDatabase objSQL = null;
        Cursor objCursor = null;
        try {
            ArrayList<String> args = new ArrayList<String>();
            String query = "SELECT * FROM TBFIELDCONFIG WHERE SCREENID =? ";
            args.add(String.valueOf(screenID));
            // An empty argument drops its filter entirely. A null argument throws here, and the
            // catch returns an empty list.
            if (!moduleCode.equals("")) {
                query = query + " AND MODULEID =?";
                args.add(moduleCode);
            }
            if (!ptype.equals("")) {
                query = query + " AND PTYPE   =?";
                args.add(ptype);
            }
            if (!activitycode.equals("")) {
                query = query + " AND ACTIVITYCODE =?";
                args.add(activitycode);
            }
            if (!partySubType.equals("")) {
                query = query + " AND PARTYSUBTYPE =?";
                args.add(partySubType);
            }
            // The cast sorts FIELDID numerically, so "10" comes after "9" rather than before "2".
            query = query + " ORDER BY CAST(FIELDID AS INTEGER) ";
            objSQL = getInstance(this.context);
            objCursor = objSQL.rawQuery(query, args.toArray(new String[0]));
            if (objCursor != null) {
                while (objCursor.moveToNext()) {
                    TBFIELDCONFIG mQuestions = new TBFIELDCONFIG();

                    mQuestions.setSCREENID(objCursor.getString(objCursor.getColumnIndex("SCREENID")));
                    mQuestions.setMODULEID(objCursor.getString(objCursor.getColumnIndex("MODULEID")));
                    mQuestions.setMODULENAME(objCursor.getString(objCursor.getColumnIndex("MODULENAME")));
                    mQuestions.setPTYPE(objCursor.getString(objCursor.getColumnIndex("PTYPE")));
                    mQuestions.setACTIVITYCODE(objCursor.getString(objCursor.getColumnIndex("ACTIVITYCODE")));
                    mQuestions.setROLECODE(objCursor.getString(objCursor.getColumnIndex("ROLECODE")));
                    mQuestions.setPARTYSUBTYPE(objCursor.getString(objCursor.getColumnIndex("PARTYSUBTYPE")));
                    mQuestions.setMANDATORY(objCursor.getString(objCursor.getColumnIndex("MANDATORY")));
                    mQuestions.setMANDATORY_COUNT(objCursor.getString(objCursor.getColumnIndex("MANDATORY_COUNT")));
                    mQuestions.setFIELDNAME(objCursor.getString(objCursor.getColumnIndex("FIELDNAME")));
                    mQuestions.setFIELDDESC(objCursor.getString(objCursor.getColumnIndex("FIELDDESC")));
                    mQuestions.setFIELDID(objCursor.getString(objCursor.getColumnIndex("FIELDID")));
                    mQuestions.setFIELDCHAR(objCursor.getString(objCursor.getColumnIndex("FIELDCHAR")));
                    mQuestions.setFIELDDATATYPE(objCursor.getString(objCursor.getColumnIndex("FIELDDATATYPE")));
                    mQuestions.setVALIDATIONCHAR(objCursor.getString(objCursor.getColumnIndex("VALIDATIONCHAR")));
                    // SPECIALCHARS is derived from VALIDATIONCHAR, not read from a column. A NULL
                    // VALIDATIONCHAR throws in trim(), and the catch returns the rows read so far.
                    mQuestions.setSPECIALCHARS(Utility.getSpecialCharacters(this.context, mQuestions.getVALIDATIONCHAR().trim()));
                    mQuestions.setVISIBLE(objCursor.getString(objCursor.getColumnIndex("VISIBLE")));
                    mQuestions.setREGEX(objCursor.getString(objCursor.getColumnIndex("REGEX")));
                    mQuestions.setREGEXCHARS(Utility.getREGEXCharacters(mQuestions.getREGEX().trim()));
                    mQuestions.setKEY_COL(objCursor.getString(objCursor.getColumnIndex("KEY_COL")));
                    mQuestions.setOPRTN(objCursor.getString(objCursor.getColumnIndex("OPRTN")));
                    mQuestionsList.add(mQuestions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (objCursor != null && !objCursor.isClosed())
                objCursor.close();
        }
        return mQuestionsList;
    }




    /**
     * This copies one visit into the history tables in three sections. Each section has its own
     * try, so a failure in one still lets the next run.
     */
    public void insertIntoHist_Summ(Context context, String TXNID){

        try {
			// Column order fixes the indexes below: 0 txnid, 1 txndate, 2 pcode, 3 ptype, 4
			// location, 5 patchcode, 6 UL_UP_FLAG, 7 intime, 8 outtime, 9 jw_count, 10 comments,
			// 11 SESSIONID. Index 3 is never copied.
			String q = "SELECT   TXNID txnid, TXNDATE txndate, PCODE pcode,  ptype ptype, H.location,  patchcode,  UL_UP_FLAG, intime, outtime, (SELECT   COUNT (1) FROM   TXNJW l  WHERE   l.txnid = h.txnid) jw_count ,  comments,SESSIONID FROM txnvisit h WHERE   H.TXNID = " + sqlLiteral(TXNID) + " ";

				String[][] onlineData = genericSelect(q, 12);

				if (onlineData != null && onlineData.length > 0) {
					for (int i = 0; i < onlineData.length; i++) {

						String txnid = onlineData[i][0];
						if (txnid != null && !txnid.equals("")) {

							// To see if the TXNID is already inserted
							String[][] mLocalData = genericSelect("select DISTINCT txnid from tbhist_summ where( brandcode IS NULL or brandcode ='' ) and txnid = " + sqlLiteral(TXNID), 1);

							// This becomes true once an existing summary row has been updated,
							// which suppresses the insert below.
							boolean insert = false;
							if (mLocalData != null && mLocalData.length > 0) {
								for (int j = 0; j < mLocalData.length; j++) {
									String txnID = mLocalData[j][0];
									if (txnID != null && txnID.equals(onlineData[i][0])) {
										insert = true;
										// Update
										ContentValues val = new ContentValues();

										val.put("txnid", onlineData[i][0]);
										val.put("txndate", onlineData[i][1]);
										val.put("pcode", onlineData[i][2]);
										val.put("location", onlineData[i][4]);
										val.put("patchcode", onlineData[i][5]);
										val.put("ul_up_flag", onlineData[i][6]);
										val.put("in_time", onlineData[i][7]);
										val.put("out_time", onlineData[i][8]);
										val.put("jw_count", onlineData[i][9]);
										val.put("comments", onlineData[i][10]);
										val.put("SESSION_NAME", getSessionName(onlineData[i][11]));

										// The update matches on pcode and txnid only, so it
										// touches every tbhist_summ row for this pcode and txnid,
										// whatever its brandcode.
										getInstance(context).update("tbhist_summ", val, "pcode=? and txnid=?", new String[] { onlineData[i][2], onlineData[i][0] });
									}
								}
							}
							if (!insert) {
								// Insert
								ContentValues val = new ContentValues();
								val.put("txnid", onlineData[i][0]);
								val.put("txndate", onlineData[i][1]);
								val.put("pcode", onlineData[i][2]);
								val.put("location", onlineData[i][4]);
								val.put("patchcode", onlineData[i][5]);
								val.put("ul_up_flag", onlineData[i][6]);
								val.put("in_time", onlineData[i][7]);
								val.put("out_time", onlineData[i][8]);
								val.put("jw_count", onlineData[i][9]);
								val.put("comments", onlineData[i][10]);
								val.put("SESSION_NAME", getSessionName(onlineData[i][11]));

								getInstance(context).insert("tbhist_summ", null, val);
							}
						}

						// These run for every visit row, even when its txnid is empty.
						checkPcodeOccurance(onlineData[i][2]);
						insertIntoPrescription(onlineData[i][1], onlineData[i][2], onlineData[i][0]);

						insertIntoPreGrid(onlineData[i][2], onlineData[i][0]);

					}
				}
        } catch (SQLiteException e) {
            // database errors are ignored; the remaining sections still run
		} catch (Exception e) {
			e.printStackTrace();
		}

            // Insert into Other Activities
            try {
                String[][] otherActs = genericSelect("SELECT   l.txnid txnid , l.ACTIVITY_NAME Other_activity,  l.ACTIVITY_DESC other_desc FROM   TXNOTHER l WHERE   txnid = " + sqlLiteral(TXNID), 3);

                if (otherActs != null && otherActs.length > 0) {
                    SQLiteDatabase db = getInstance(context);
                    // Old rows are deleted and then rewritten, so re-running does not duplicate
                    // them. When TXNOTHER has no rows, the earlier history rows are left in place.
                    db.execSQL("delete from tbhist_summ_other where txnid =?", new Object[]{TXNID});
                    for (int i = 0; i < otherActs.length; i++) {
                        ContentValues val = new ContentValues();
                        val.put("txnid", otherActs[i][0]);
                        val.put("other_activity", otherActs[i][1]);
                        val.put("other_desc", otherActs[i][2]);
                        db.insert("tbhist_summ_other", null, val);
                    }
                }

            } catch (SQLiteException e) {
                // database errors are ignored; joint work data is still copied
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Insert joint work details
            try {
                // When JW_NAME is NULL, USERNAME falls back to the matching TBJWUSER repcode. When
                // JW_ROLE is NULL, ROLE becomes an empty string.
                String[][] jwData = genericSelect("SELECT   TXNID , L.jw_REPCODE ,  CASE WHEN JW_NAME IS NULL THEN\n" +
                        " (SELECT   DISTINCT repcode FROM   TBJWUSER h WHERE   h.repcode = l.jw_repcode)  ELSE JW_NAME  END\n" +
                        " USERNAME, CASE WHEN JW_ROLE IS NULL THEN ''  ELSE (SELECT   DISTINCT rolename\n" +
                        " FROM   TBUSROLE h WHERE   h.rolecode = l.jw_role) END\n" +
                        "  ROLE  FROM   TXNJW L WHERE   TXNID = " + sqlLiteral(TXNID), 4);

                if (jwData != null && jwData.length > 0) {
                    SQLiteDatabase db = getInstance(context);
                    // This follows the same delete-then-insert rule as the other-activities
                    // section. Nothing is deleted when TXNJW has no rows for this txnid.
                    db.execSQL("delete from tbhist_summ_jw where txnid=?", new Object[]{TXNID});
                    for (int i = 0; i < jwData.length; i++) {
                        ContentValues val = new ContentValues();
                        val.put("txnid", jwData[i][0]);
                        val.put("repcode", jwData[i][1]);
                        val.put("username", jwData[i][2]);
                        val.put("role", jwData[i][3]);

                        db.insert("tbhist_summ_jw", null, val);
                    }
                }
            } catch (SQLiteException e) {
                // database errors are ignored
            } catch (Exception e) {
                e.printStackTrace();
            }
	}
    /**
     * This quotes and escapes a value for inline SQL, so ab'c becomes 'ab''c'. String.valueOf
     * turns null into the text 'null', which matches the string "null" and never SQL NULL.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * This returns COL1 of the first TBDSD row whose COL0 equals the session id, or "" when
     * genericSelect returns null.
     */
    private String getSessionName(String sessionID){

        String sql= "SELECT COL0,COL1 FROM TBDSD WHERE COL0="+sqlLiteral(sessionID)+" ";
        String[][] data=genericSelect(sql,2, true);
        if (data!=null){
            return data[0][1];
        }else{
            return "";
        }

    }
    /**
     * This builds one TBPRESGRID row per skucode found in TXNRCPA for the transaction. It runs
     * only when TBSETUP holds a value for prmcode '1138'.
     */
    private void insertIntoPreGrid(String pcode, String txnID) {
        try {
            // Only the first value is used. It serves as the feedback parameter both for the
            // rating lookup and for the tbfbrating range.
            String arr[][] = genericSelect("select distinct prmvalue from TBSETUP where prmcode = '1138'", 1);
            if (arr != null && arr.length > 0) {
                // rx_percent uses integer arithmetic: own_rx 20 and comp_rx 30 give potential 50
                // and 2000 / 50 = 40. Own 1 and comp 2 give 100 / 3 = 33, truncated. LEVEL joins
                // rating and range_value with a comma, as "4,High", and is NULL if either part is
                // NULL.
                ExecuteQuery(" INSERT INTO TBPRESGRID"
                        + " (pcode , txnid , BRANDNAME , LVL , OWN_RX , COMP_RX , POTENTIAL , RX_PERCENT ) "+
                        "SELECT " + sqlLiteral(pcode) + " ," + sqlLiteral(txnID) + " ,"+ " (select distinct col2 from tbbrand k where k.col3 = h.skucode)  brandname , "+
                        "rating || ',' || (select range_value from "
                        + " tbfbrating where rating between min_value and max_value and parameter = " + sqlLiteral(arr[0][0]) + ")   LEVEL ," +
                        "OWN_RX, COMP_RX, own_rx + comp_rx potential,(own_rx   * 100 / (own_rx +comp_rx))  rx_percent  from \n"+
                        "(SELECT skucode, \n(select j.rating from TXNFEEDBCK j where j.txnid = " + sqlLiteral(txnID) + " and j.brandcode = h.skucode and j.parameter =  " + sqlLiteral(arr[0][0])
                        + " )  rating , \n( SELECT SUM(QUANTITY) FROM TXNRCPA L WHERE L.TXNID = " + sqlLiteral(txnID) + " AND L.skucode =  H.skucode AND L.COMP_CODE ='' ) OWN_RX ,  SUM(QUANTITY)  COMP_RX \n"
                        +"FROM TXNRCPA H WHERE TXNID = " + sqlLiteral(txnID) + " AND COMP_CODE IS NOT NULL GROUP BY skucode)"
                        + " h" );
            }
        } catch (Exception e) {

            e.printStackTrace();

        }


    }

}
