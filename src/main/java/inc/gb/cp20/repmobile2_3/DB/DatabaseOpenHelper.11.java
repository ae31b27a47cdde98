package inc.gb.cp20.repmobile2_3.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TXNJW;
import inc.gb.cp20.repmobile2_3.Models.TXNLEAVE;
import inc.gb.cp20.repmobile2_3.Models.TXNVISIT;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import java.util.ArrayList;

import nl.qbusict.cupboard.CupboardFactory;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
	Context context;

	public static String TXNVISIT = "TXNVISIT";
	public static String TXNLEAVE = "TXNLEAVE";

	/**
	 * Removes every row tied to one transaction id across the transaction tables. It first adjusts
	 * TBBALANCE either from the given lists or from the stored sample and input rows. TXNACTPOINT
	 * is always cleared; TBACTPOINT is cleared only when deleteActivityPointsData is true.
	 */
	public void deleteAllTxnDataForSelectedTxnId(String strTxnID, ArrayList<SIO> sampleTempAL, ArrayList<SIO> inputTempAL,
			boolean updateBalanceFromLists, boolean deleteActivityPointsData) {

		try {
			if (updateBalanceFromLists) {

				// The activity codes here match the ones the SQL branch below filters on: samples
				// under '100', inputs under '105'.
				updateBalanceInDB(sampleTempAL, "100");
				updateBalanceInDB(inputTempAL, "105");
			} else {

				// The same transaction id fills both placeholders, the one in the subquery and the
				// one in EXISTS.
				Object[] twoTxnIdArgs = new Object[] { strTxnID, strTxnID };
				// Subtracts this transaction's summed TXNSAMPLE quantity from each activity '100'
				// balance row whose SUB_CAT_CODE matches a sample SKU, and stores the result back
				// as text. For example, CURR_BAL '20' with sample rows of 3 and 4 becomes '13'.
				// The EXISTS clause leaves balances with no matching sample untouched.
				executeWithArgs("UPDATE TBBALANCE SET CURR_BAL=CAST(CAST(IFNULL(CURR_BAL,'0') AS INTEGER)-CAST((SELECT CAST(IFNULL(SUM(QUANTITY),'0') AS INTEGER) FROM TXNSAMPLE WHERE TXNSAMPLE.TXNID = ? AND SKUCODE = TBBALANCE.SUB_CAT_CODE AND TBBALANCE.ACTIVITY_CODE = '100') AS INTEGER) AS TEXT) WHERE EXISTS (SELECT TXNSAMPLE.SKUCODE FROM TXNSAMPLE WHERE TXNSAMPLE.TXNID = ? and TXNSAMPLE.SKUCODE = TBBALANCE.SUB_CAT_CODE AND TBBALANCE.ACTIVITY_CODE = '100')", twoTxnIdArgs);
				executeWithArgs("UPDATE TBBALANCE SET CURR_BAL=CAST(CAST(IFNULL(CURR_BAL,'0') AS INTEGER)-CAST((SELECT CAST(IFNULL(SUM(QUANTITY),'0') AS INTEGER) FROM TXNINPUTS WHERE TXNINPUTS.TXNID = ? AND INPUTCODE = TBBALANCE.SUB_CAT_CODE AND TBBALANCE.ACTIVITY_CODE = '105') AS INTEGER) AS TEXT) WHERE EXISTS (SELECT TXNINPUTS.INPUTCODE FROM TXNINPUTS WHERE TXNINPUTS.TXNID = ? and TXNINPUTS.INPUTCODE = TBBALANCE.SUB_CAT_CODE AND TBBALANCE.ACTIVITY_CODE = '105')", twoTxnIdArgs);

			}
			// These deletes must run after the balance updates above, because those updates read
			// the TXNSAMPLE and TXNINPUTS rows removed here.
			Object[] txnIdArgs = new Object[] { strTxnID };
			executeWithArgs("DELETE FROM TXNSAMPLE WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNINPUTS WHERE TXNID = ? ", txnIdArgs);

			executeWithArgs("DELETE FROM TXNORDER WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNFEEDBCK WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNACTPOINT WHERE TXNID = ? ", txnIdArgs);

			executeWithArgs("DELETE FROM TXNOTHER WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNVISIT WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNJW WHERE TXNID = ? ", txnIdArgs);
			

			executeWithArgs("DELETE FROM TXNCUSTOMER WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNRCPA WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNRCPADTL WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNMDETAIL WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNMDETAILPAGE WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNCAMP WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNCAMPDTL WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNCUSTOBSVTN WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNREPFBK WHERE TXNID = ? ", txnIdArgs);

			executeWithArgs("DELETE FROM TXNBRNDPOSITION WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNSGP WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNCOUNT WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNTSKDTL WHERE TXNID = ? ", txnIdArgs);

			executeWithArgs("DELETE FROM TXNMERCH WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNSURVEY WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNSTOCKORDER WHERE TXNID = ? ", txnIdArgs);
			executeWithArgs("DELETE FROM TXNSOFTORDER WHERE TXNID = ? ", txnIdArgs);

			if (deleteActivityPointsData) {
				executeWithArgs("DELETE FROM TBACTPOINT WHERE TXNID = ? ", txnIdArgs);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each statement runs on its own. A failure is printed and swallowed, so the callers' later
	 * statements still run, and earlier ones stay applied.
	 */
	private void executeWithArgs(String sql, Object[] bindArgs) {
		try {
			SQLiteDatabase db = getInstance(context);
			db.execSQL(sql, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subtracts each entry's old quantity from its TBBALANCE row, looked up by activity code and
	 * brand code. Entries with no balance row are skipped. A null list does nothing, and a failing
	 * entry is printed without stopping the rest.
	 */
	private void updateBalanceInDB(ArrayList<SIO> sioBeanList, String ActivityCode) {
		if (sioBeanList != null) {
			for (int i = 0; i < sioBeanList.size(); i++) {
				try {
					SIO sio = sioBeanList.get(i);

					String brandCode = String.valueOf(sio.getBrandCode());
					boolean found = false;
					String currBal = null;
					Cursor cursor = null;
					try {
						cursor = getInstance(context).rawQuery("SELECT CURR_BAL FROM TBBALANCE WHERE ACTIVITY_CODE = ? AND SUB_CAT_CODE = ?",
								new String[] { String.valueOf(ActivityCode), brandCode });
						// Only the first matching balance row is read.
						if (cursor != null && cursor.moveToFirst()) {
							found = true;
							currBal = cursor.getString(0);
						}
					} finally {
						if (cursor != null && !cursor.isClosed()) {
							cursor.close();
						}
					}

					if (found) {

						// A NULL CURR_BAL makes parseInt throw, so only this list entry is
						// skipped. For example, CURR_BAL '10' with old quantity 4 gives rem 6.
						int rem = Integer.parseInt(currBal) - sio.getOldQuantity();

						// A positive remainder is always written. A zero or negative one is
						// written only when the entry's old and new quantities are equal.
						if (rem > 0) {
							executeWithArgs("UPDATE TBBALANCE SET CURR_BAL = ? WHERE ACTIVITY_CODE = ? AND SUB_CAT_CODE = ? ",
									new Object[] { String.valueOf(rem), String.valueOf(ActivityCode), brandCode });

						} else {
							if (sio.getOldQuantity() == sio.getQuantity()) {
								rem = Integer.parseInt(currBal) - sio.getOldQuantity();
								executeWithArgs("UPDATE TBBALANCE SET CURR_BAL = ? WHERE ACTIVITY_CODE = ? AND SUB_CAT_CODE = ? ",
										new Object[] { String.valueOf(rem), String.valueOf(ActivityCode), brandCode });
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	public void updateDataSubmittedFlagForTxnId(String strTxnID, String strDraft) {
		try {
			String txnIdWhereClause = " WHERE TXNID = ?";
			// The argument order matches the placeholders: draft first, then transaction id.
			Object[] draftArgs = new Object[] { strDraft, strTxnID };
			// Only TXNVISIT also has SERVER_STATUS set to '1'. The other tables get just the DRAFT
			// value.
			executeWithArgs("UPDATE TXNVISIT SET DRAFT = ?, SERVER_STATUS = '1' " + txnIdWhereClause + " ", draftArgs);

			executeWithArgs("UPDATE TXNUSRPROF SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);

			executeWithArgs("UPDATE TXNDRFBK SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);
			executeWithArgs("UPDATE TXNCONSENT SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);
			executeWithArgs("UPDATE TXNLOG SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);
			executeWithArgs("UPDATE TXNADDCHEM SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);
			executeWithArgs("UPDATE TXNADDDOC SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);
			executeWithArgs("UPDATE TXNADDSTK SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);
			executeWithArgs("UPDATE TXNADDCUST SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);
			executeWithArgs("UPDATE TXNACTPOINT SET DRAFT = ? " + txnIdWhereClause + " ", draftArgs);

			executeWithArgs("UPDATE TXNCUSTATTENDANCE SET DRAFT = ? " + txnIdWhereClause + ";", draftArgs);
			executeWithArgs("UPDATE TXNATTENDANCE SET DRAFT = ? " + txnIdWhereClause + ";", draftArgs);

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}


	public void deleteRcpaTmpDtlTableData() {
		// Clears every row of TBTMPRCPADTL.
		ExecuteQuery("DELETE FROM TBTMPRCPADTL ");
	}

	/**
	 * Pairs columnNames[j] with values[j], so values must be at least as long as columnNames.
	 * uniqueKey is placed into the where clause as a column name. Returns the number of rows
	 * updated. Unlike the other writers here, exceptions propagate to the caller.
	 */
	public int multipleGenricUpdates(String table, String[] columnNames, String[] values, String uniqueKey,
							  String uniqueValue) {
		SQLiteDatabase db = getInstance(context);
		ContentValues cv = new ContentValues();
		for (int j = 0; j < columnNames.length; j++) {

			cv.put(columnNames[j], values[j]);
		}
		return db.update(table, // table
				cv, // column/value
				uniqueKey + " = ?", // selections
				new String[] { uniqueValue }); // selection args

	}
	

	/**
	 * Copies each bean property into the column of the same name. The result of the insert is not
	 * checked, and exceptions are printed and swallowed.
	 */
	public void insertTBPLAN(TBPLAN tbplanBean) {
		try {
			SQLiteDatabase db = this.getInstance(context);
			ContentValues values = new ContentValues();
			values.put("BU",tbplanBean.getBU());
			values.put("PCODE",tbplanBean.getPCODE());
			values.put("LOCATION",tbplanBean.getLOCATION());
			values.put("LINE1",tbplanBean.getLINE1());
			values.put("LINE2",tbplanBean.getLINE2());
			values.put("LINE3",tbplanBean.getLINE3());
			values.put("LINE4",tbplanBean.getLINE4());
			values.put("LINE5",tbplanBean.getLINE5());
			values.put("PLANDATE",tbplanBean.getPLANDATE());
			values.put("DAY_FLAG",tbplanBean.getDAY_FLAG());
			values.put("DAY_NAME",tbplanBean.getDAY_NAME());
			values.put("PTYPE",tbplanBean.getPTYPE());
			values.put("SPCLCODE",tbplanBean.getSPCLCODE());
			values.put("TERRITORYCODE",tbplanBean.getTERRITORYCODE());
			values.put("SEARCH_TAG",tbplanBean.getSEARCH_TAG());
			values.put("DET_DONE",tbplanBean.getDET_DONE());
			values.put("RDET_DONE",tbplanBean.getRDET_DONE());
			values.put("REP_DONE",tbplanBean.getREP_DONE());
			values.put("REP_DRAFT",tbplanBean.getREP_DRAFT());
			values.put("UL_UP_FLAG",tbplanBean.getUL_UP_FLAG());
			values.put("KEY_COL",tbplanBean.getKEY_COL());
			values.put("OPRTN",tbplanBean.getOPRTN());
			values.put("COLOR_CODE",tbplanBean.getCOLOR_CODE());
			values.put("SKIP_FLAG",tbplanBean.getSKIP_FLAG());
			values.put("ADD_TO_MASTER",tbplanBean.getADD_TO_MASTER());
			values.put("CAT",tbplanBean.getCAT());
			values.put("PLAYLIST_FLG",tbplanBean.getPLAYLIST_FLG());
			values.put("PATCHNAME",tbplanBean.getPATCHNAME());
			values.put("FIELD8",tbplanBean.getFIELD8());
			values.put("FIELD9",tbplanBean.getFIELD9());
			values.put("FIELD10",tbplanBean.getFIELD10());
			values.put("MENU_FLAG",tbplanBean.getMENU_FLAG());
			values.put("PHOTO_PATH",tbplanBean.getPHOTO_PATH());
			values.put("REPORTING_ALLOWED",tbplanBean.getREPORTING_ALLOWED());
			values.put("PATCHCODE",tbplanBean.getPATCHCODE());
			values.put("DT_HEADER",tbplanBean.getDT_HEADER());
			values.put("LOCATION_CODE",tbplanBean.getLOCATION_CODE());
			values.put("CONTACT_NUMBER1",tbplanBean.getCONTACT_NUMBER1());
			values.put("ADDRESS1",tbplanBean.getADDRESS1());
			values.put("LOCATION_NAME1",tbplanBean.getLOCATION_NAME1());
			values.put("PATCH_NAME1",tbplanBean.getPATCH_NAME1());
			values.put("CITY1",tbplanBean.getCITY1());
			values.put("PIN1",tbplanBean.getPIN1());
			values.put("CLASSCODE",tbplanBean.getClasscode());
			values.put("VF",tbplanBean.getVf());
			values.put("REASON",tbplanBean.getReason());
			values.put("FIELD1",tbplanBean.getField1());
			values.put("FIELD2",tbplanBean.getField2());
			values.put("FIELD3",tbplanBean.getField3());
			values.put("FIELD4",tbplanBean.getField4());
			values.put("FIELD5",tbplanBean.getField5());
			values.put("FIELD6",tbplanBean.getField6());
			values.put("FIELD7",tbplanBean.getField7());
			values.put("TIME",tbplanBean.getTIME());
			values.put("TASKFORCE",tbplanBean.getTASKFORCE());
			values.put("REPGEOCODE",tbplanBean.getREPGEOCODE());

			db.insert("TBPLAN", null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blanks LAT and LNG on the caller's object before storing it. Any Throwable is discarded, so
	 * the caller cannot tell whether the row was saved.
	 */
	public void insertTXNLEAVE(TXNLEAVE txnLeave) {
		try {
			txnLeave.setLAT("");
			txnLeave.setLNG("");
			SQLiteDatabase db = this.getInstance(context);
			CupboardFactory.cupboard().withDatabase(db).put(txnLeave);

		} catch (Throwable e) {
			// failures are silently ignored
		}
	}



	/**
	 * Always returns a bean, never null. Empty where, groupBy, having and orderBy strings leave
	 * their clause out, and the values are joined into the SQL as given. If several rows match,
	 * the last row's values win. A null argument or a missing required column throws inside the
	 * try, leaving the bean empty or partly filled.
	 */
	public TXNVISIT getTXNVISIT(String selectCol, String table, String where, String groupBy, String having, String orderBy) {
		TXNVISIT objBean = new TXNVISIT();
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT " + selectCol + " FROM " + table;
			if (!where.equals("")) {
				selectQuery += " WHERE " + where;
			}
			if (!groupBy.equals("")) {
				selectQuery += " GROUP BY " + groupBy;
			}
			if (!having.equals("")) {
				selectQuery += " HAVING " + having;
			}
			if (!orderBy.equals("")) {
				selectQuery += " order by  " + orderBy;
			}

			SQLiteDatabase db = this.getInstance(context);
			
			cursor = db.rawQuery(selectQuery, new String[] {});

			if (cursor != null) {
				while (cursor.moveToNext()) {

					objBean.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
					objBean.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
					objBean.setTXN_TYPE(cursor.getString(cursor.getColumnIndex("TXN_TYPE")));
					objBean.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
					objBean.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));

					objBean.setINTIME(cursor.getString(cursor.getColumnIndex("INTIME")));
					objBean.setOUTTIME(cursor.getString(cursor.getColumnIndex("OUTTIME")));
					objBean.setNCATYPE(cursor.getString(cursor.getColumnIndex("NCATYPE")));
					objBean.setHALFDAY(cursor.getString(cursor.getColumnIndex("HALFDAY")));
					objBean.setNCALOC(cursor.getString(cursor.getColumnIndex("NCALOC")));
					objBean.setLOCATION(cursor.getString(cursor.getColumnIndex("LOCATION")));
					
					objBean.setCOMMENTS(cursor.getString(cursor.getColumnIndex("COMMENTS")));
					objBean.setBU(cursor.getString(cursor.getColumnIndex("BU")));
					objBean.setGEOCODE(cursor.getString(cursor.getColumnIndex("GEOCODE")));
					objBean.setGEOLEVEL(cursor.getString(cursor.getColumnIndex("GEOLEVEL")));
					objBean.setUL_UP_FLAG(cursor.getString(cursor.getColumnIndex("UL_UP_FLAG")));

					objBean.setADD_TO_MASTER(cursor.getString(cursor.getColumnIndex("ADD_TO_MASTER")));
					objBean.setPATCHCODE(cursor.getString(cursor.getColumnIndex("PATCHCODE")));
					objBean.setBRAND_SELECTED(cursor.getString(cursor.getColumnIndex("BRAND_SELECTED")));
					objBean.setACTIVITY_SELECTED(cursor.getString(cursor.getColumnIndex("ACTIVITY_SELECTED")));

					objBean.setNCA_NAME(cursor.getString(cursor.getColumnIndex("NCA_NAME")));
					objBean.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
					objBean.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
					objBean.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
					objBean.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
					objBean.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
					objBean.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
					objBean.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
					objBean.setSUBCALLTYPE(cursor.getString(cursor.getColumnIndex("SUBCALLTYPE")));
					objBean.setSUBPCODE(cursor.getString(cursor.getColumnIndex("SUBPCODE")));
					

					// These five columns are optional in selectCol. When they are absent, the
					// field is set to "" instead of failing.
					if(cursor.getColumnIndex("SESSIONID") != -1) {
						objBean.setSESSIONID(cursor.getString(cursor.getColumnIndex("SESSIONID")));
					}else {
						objBean.setSESSIONID("");
					}
					if(cursor.getColumnIndex("FIELD1") != -1) {
						objBean.setFIELD1(cursor.getString(cursor.getColumnIndex("FIELD1")));
					}else {
						objBean.setFIELD1("");
					}

					if(cursor.getColumnIndex("FIELD2") != -1) {
						objBean.setFIELD2(cursor.getString(cursor.getColumnIndex("FIELD2")));
					}else {
						objBean.setFIELD2("");
					}
					if(cursor.getColumnIndex("NCAREMARK_CODE") != -1) {
						objBean.setNCAREMARK_CODE(cursor.getString(cursor.getColumnIndex("NCAREMARK_CODE")));
					}else {
						objBean.setNCAREMARK_CODE("");
					}
					if(cursor.getColumnIndex("SYNC_DATETIME") != -1) {
						objBean.setSYNC_DATETIME(cursor.getString(cursor.getColumnIndex("SYNC_DATETIME")));
					}else {
						objBean.setSYNC_DATETIME("");
					}
					// MODE_OF_TRAVEL, by contrast, must be selected.
					objBean.setMODE_OF_TRAVEL(cursor.getString(cursor.getColumnIndex("MODE_OF_TRAVEL")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return objBean;
	}
	
	
	/**
	 * Returns one TXNJW per matching row. The list is empty when nothing matches or the query
	 * fails.
	 */
	public ArrayList<TXNJW> getJWUserListFromTXNJW(String TXNID) 
	{
		Cursor cursor = null;
		ArrayList<TXNJW> jwUserTXNJWList = new ArrayList<TXNJW>();
		try {
			String selectQuery = "SELECT * FROM TXNJW WHERE TXNID=? ";
			SQLiteDatabase db = this.getInstance(context);
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(TXNID) });
			if (cursor != null) 
			{
				while (cursor.moveToNext()) 
				{
					TXNJW objBean = new TXNJW();
					objBean.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
					objBean.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
					objBean.setJW_REPCODE(cursor.getString(cursor.getColumnIndex("JW_REPCODE")));
					objBean.setJW_ROLE(cursor.getString(cursor.getColumnIndex("JW_ROLE")));
					objBean.setJW_NAME(cursor.getString(cursor.getColumnIndex("JW_NAME")));
					objBean.setJW_DEPT(cursor.getString(cursor.getColumnIndex("JW_DEPT")));
					objBean.setSALES_FLG(cursor.getString(cursor.getColumnIndex("SALES_FLG")));
					objBean.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
					objBean.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
					objBean.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
					objBean.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
					objBean.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
					objBean.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
					objBean.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
		
					jwUserTXNJWList.add(objBean);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return jwUserTXNJWList;

	}


}
