package inc.gb.cp20.repmobile2_3.DB;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Landing.RefreshReceiver;
import inc.gb.cp20.repmobile2_3.Models.TBCVR;
import inc.gb.cp20.repmobile2_3.Models.TXNPARTYLATLNG;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public static String TBCVR = "TBCVR";

	Context context;

	public static void deleteData(Context pContext, DatabaseOpenHelper pDb, String TXNID,
			String PCODE, String PTYPE, String strSelectedPlanDate, ArrayList<SIO> sioSKUListNotS,
			ArrayList<SIO> sioFOCSKUListNotS, boolean draft) {
		try {
			String strDel = "";
			if (!(pContext instanceof TOTActivity)) {
				strDel = "UPDATE TBACTPOINT  SET STATUS ='0' where PCODE='" + PCODE
						+ "' AND AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE='" + PCODE
						+ "' AND TXNID = '" + TXNID + "' )";
				pDb.ExecuteQuery(strDel);

				strDel = "UPDATE TXNACTPOINT  SET OPRTN ='N' where PCODE='" + PCODE
						+ "' AND ENTRYNO IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE='" + PCODE
						+ "' AND TXNID = '" + TXNID + "' )";
				pDb.ExecuteQuery(strDel);

				strDel = "DELETE FROM TBACTPOINT where PCODE='" + PCODE
						+ "' AND AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE='" + PCODE
						+ "' AND TXNID = '" + TXNID + "' AND STATUS = '2' )";
				pDb.ExecuteQuery(strDel);

				strDel = "DELETE FROM  TXNACTPOINT where PCODE='" + PCODE
						+ "' AND ENTRYNO IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE='" + PCODE
						+ "' AND TXNID = '" + TXNID + "' AND STATUS = '2' )";
				pDb.ExecuteQuery(strDel);
			}
			pDb.deleteAllTxnDataForSelectedTxnId(TXNID, sioSKUListNotS, sioFOCSKUListNotS, false, true);
			String query = "Select FIELD5 from TBPLAN where PLANDATE='" + strSelectedPlanDate
					+ "' AND PCODE='" + PCODE + "'";
			String[][] present_data = pDb.genericSelect(query, 1);
			boolean attendancePresent = false;
			if (present_data != null && present_data[0][0].equals("1"))
				attendancePresent = true;

			if (draft) {
				strDel = "UPDATE TBPLAN  SET REP_DONE='0',REP_DRAFT='0',DET_DONE='0',FIELD5='0', RDET_DONE = '0' where PCODE='"
						+ PCODE + "' AND PLANDATE='" + strSelectedPlanDate + "'";
				pDb.ExecuteQuery(strDel);
				pDb.ExecuteQuery("update  TXN102  set COL20 = '-2',COL11='0' where COL20 LIKE '%"
						+ PCODE + "%' AND COL3 = '" + strSelectedPlanDate + "'");
			} else {
				strDel = "UPDATE TBPLAN  SET REP_DONE='0',REP_DRAFT='0',FIELD5='0' where PCODE='"
						+ PCODE + "' AND PLANDATE='" + strSelectedPlanDate + "'";
				pDb.ExecuteQuery(strDel);
			}

			if (!attendancePresent)
				updateDateHeaderRowForDelete(PTYPE, PCODE, strSelectedPlanDate, pDb);

			//refresh Reporting page
			Intent intent = new Intent(pContext, RefreshReceiver.class);
			intent.setAction("RefreshReportingPage");
			intent.putExtra("PLANDATE", strSelectedPlanDate);
			pContext.sendBroadcast(intent);
			Utility.sendUpdateListBroadCast("action_refresh_rhs", pContext, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateDateHeaderRowForDelete(String tourType, String PCODE, String strSelectedPlanDate,
			DatabaseOpenHelper pDb) {
		try {
			if (tourType.equals("T")) {
				String[][] halfDayPresent = pDb
						.genericSelect(
								"Select LINE3 from TBPLAN where PLANDATE='" + strSelectedPlanDate
										+ "' AND PTYPE='T' AND PCODE='"
										+ PCODE + "'", 1);

				if (halfDayPresent != null) {
					if (halfDayPresent[0][0].equalsIgnoreCase("HALF DAY")) {
						pDb.updatePlanDateHeaderRowFromMatrixTableForDelete(strSelectedPlanDate, "LINE2", "2");
					} else {
						pDb.updatePlanDateHeaderRowFromMatrixTableForDelete(strSelectedPlanDate, "LINE3", "3");
						pDb.ExecuteQuery("update tbplan set skip_flag = '0',plandate='"
								+ strSelectedPlanDate + "' where plandate ='12-12-2150,"
								+ strSelectedPlanDate + "' AND skip_flag='2' AND PCODE !=''");
					}
				}
			}
			else {
				pDb.updatePlanDateHeaderRowFromMatrixTableForDelete(strSelectedPlanDate, "LINE1", "1");
				int count = pDb
						.getTotalRowCount(
								"TBPLAN",
								" where PTYPE in ('D','C','S') and PLANDATE = '"
										+ strSelectedPlanDate + "' and FIELD5  != '1' and (REP_DONE = '1' or REP_DRAFT = '1')");

				if (count == 0) {
					pDb.ExecuteQuery("update tbplan set skip_flag = '0',plandate='"
							+ strSelectedPlanDate + "' where plandate ='12-12-2150,"
							+ strSelectedPlanDate + "' AND skip_flag='2' AND PCODE !=''");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the draft reporting data of plan dates that are no longer allowed
	 * 
	 */
	public void deleteNotAllowDateData(DatabaseOpenHelper pDb) {
		ArrayList<HashMap<String, String>> notAllowedDate = getQueryResultInArrayList("select * from TBPLAN where PLANDATE not in  ("
				+ Utility.getAllowDates(context)
				+ ") and REP_DRAFT = '1' and REP_DONE != '1' and PCODE !=''");

		if (notAllowedDate != null && notAllowedDate.size() > 0) {
			for (HashMap<String, String> hashMap : notAllowedDate) {
				ArrayList<HashMap<String, String>> TXNDATA = getQueryResultInArrayList("select TXNID,FIELD2,HALFDAY,GEOCODE,BU from TXNVISIT where TXNDATE = '"
						+ hashMap.get("PLANDATE")
						+ "' and PCODE ='"
						+ hashMap.get("PCODE")
						+ "'  AND BU = '" + hashMap.get("BU") + "' ");

				if (TXNDATA != null && TXNDATA.size() > 0) {
					String strTXNId = TXNDATA.get(0).get("TXNID");
					ArrayList<SIO> sioSKUListNotS = new ArrayList<SIO>();
					ArrayList<SIO> sioFOCSKUListNotS = new ArrayList<SIO>();
					DBData objdbdata = new DBData(context);
					objdbdata.getListOfSKUsforSelectedBrands(sioSKUListNotS, new ArrayList<>(),
							100, true, strTXNId, false, "");
					objdbdata.getListOfSKUsforSelectedBrands(sioFOCSKUListNotS, new ArrayList<>(),
							105, true, strTXNId, false, "");
					deleteData(context, pDb, strTXNId, hashMap.get("PCODE"), hashMap.get("PTYPE"),
							hashMap.get("PLANDATE"), sioSKUListNotS, sioFOCSKUListNotS, false);
				}

			}

		}
	}

	/**
	 * Deletes the draft reporting data of the given plan date, patch and territory
	 * 
	 */
	public void deleteDraftReportingDataPatchNotPresentInDpl(String strPlanDate,
			String strPatchCode, String reportingPatch, DatabaseOpenHelper pDb) {
		ArrayList<HashMap<String, String>> notAllowedDate = getQueryResultInArrayList("SELECT * FROM TBPLAN WHERE PLANDATE = '"
				+ strPlanDate
				+ "' AND PATCHCODE = '"
				+ strPatchCode
				+ "' AND TERRITORYCODE = '"
				+ reportingPatch
				+ "' AND REP_DRAFT = '1' AND PCODE !=''");

		if (notAllowedDate != null && notAllowedDate.size() > 0) {
			for (HashMap<String, String> hashMap : notAllowedDate) {
				ArrayList<HashMap<String, String>> TXNDATA = getQueryResultInArrayList("select TXNID,FIELD2,HALFDAY,GEOCODE,BU from TXNVISIT where TXNDATE = '"
						+ hashMap.get("PLANDATE")
						+ "' and PCODE ='"
						+ hashMap.get("PCODE")
						+ "'  AND BU = '" + hashMap.get("BU") + "' ");

				if (TXNDATA != null && TXNDATA.size() > 0) {
					String strTXNId = TXNDATA.get(0).get("TXNID");
					ArrayList<SIO> sioSKUListNotS = new ArrayList<SIO>();
					ArrayList<SIO> sioFOCSKUListNotS = new ArrayList<SIO>();
					DBData objdbdata = new DBData(context);
					objdbdata.getListOfSKUsforSelectedBrands(sioSKUListNotS, new ArrayList<>(),
							100, true, strTXNId, false, "");
					objdbdata.getListOfSKUsforSelectedBrands(sioFOCSKUListNotS, new ArrayList<>(),
							105, true, strTXNId, false, "");
					deleteData(context, pDb, strTXNId, hashMap.get("PCODE"), hashMap.get("PTYPE"),
							hashMap.get("PLANDATE"), sioSKUListNotS, sioFOCSKUListNotS, false);
				}

			}

		}
	}

	/**
	 * Deletes draft visits dated before the business day and resets the
	 * reporting flags of the earlier plan rows
	 * 
	 * @param dateArray
	 *            its first entry holds the business day (yyyy-mm-dd); when
	 *            missing the day is read from TBCVR
	 */
	public void deleteNonAllowedDateDar(String[] dateArray) {
		String busienessday = null;
		Cursor getDar = null;
		try {
			if (dateArray != null && dateArray[0] != null && dateArray[0].length() > 4) {
				busienessday = Utility.dateconverter(dateArray[0], "yyyy-mm-dd", "dd-mm-yyyy");
			} else {
				String[][] arrDarData = genericSelect("*", TBCVR, "",
						"", "", 4);

				if (arrDarData != null) {
					String COL2 = arrDarData[0][2];

					String[] tempCOL2 = COL2.split("\\^");
					busienessday = tempCOL2[2];
					if (busienessday != null)
						busienessday = busienessday.substring(0, busienessday.indexOf(","));
					else
						busienessday = null;
					if (busienessday != null && busienessday.length() > 4)
						busienessday = Utility.dateconverter(busienessday, "yyyy-mm-dd", "dd-mm-yyyy");
				} else {
					busienessday = null;
				}

			}

			if (busienessday != null && !busienessday.equalsIgnoreCase("")) {
				String certainOrdfd = "SELECT TXNID  FROM TXNVISIT WHERE DRAFT ='1' AND  (DATE("
						+ "substr(TXNDATE, 7, 4) || '-' || " + "substr(TXNDATE, 4, 2) || '-' || "
						+ "substr(TXNDATE, 1, 2)" + ") <  DATE('" + busienessday + "')) ";

				getDar = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(certainOrdfd);
				if (getDar != null) {
					if (getDar.getCount() > 0) {
						getDar.moveToFirst();
						do {
							String TXNID = getDar.getString(getDar.getColumnIndex("TXNID"));
							if (TXNID != null && !TXNID.equalsIgnoreCase("")) {
								deleteAllTxnDataForSelectedTxnId(TXNID, null, null, true, false);
							}
						} while (getDar.moveToNext());
					}
				}

				String tbPlan = "UPDATE TBPLAN SET REP_DONE='0' , REP_DRAFT='0' WHERE REP_DONE !='1' AND PCODE != '' AND (DATE("
						+ "substr(PLANDATE, 7, 4) || '-' || " + "substr(PLANDATE, 4, 2) || '-' || "
						+ "substr(PLANDATE, 1, 2)" + ") <  DATE('" + busienessday + "')) ";

				ExecuteQuery(tbPlan);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (getDar != null) {
				if (!getDar.isClosed()) {
					getDar.close();
				}
			}
		}

	}

	/**
	 * Checks whether the reporting of the given date has been submitted
	 * 
	 * @param businessDay
	 *            the plan date to check
	 */
	public boolean checkForSubmitdate(String businessDay) {

		Cursor darSubmit = null;
		try {
			String laatsSUbmitDate = "SELECT * FROM TXNDAYACTIVITY B WHERE "
					+ "date(substr(B.TXNDATE, 7, 4) || '-' || substr(B.TXNDATE, 4, 2) || '-' || substr(B.TXNDATE, 1, 2) ) ="
					+ "(SELECT MAX(date(substr(A.TXNDATE, 7, 4) || '-' || substr(A.TXNDATE, 4, 2) || '-' || substr(A.TXNDATE, 1, 2) )) AS DDATE FROM TXNDAYACTIVITY A "
					+ "WHERE A.DAY_END ='1') AND DAY_END ='1'"
					+ "AND date(substr(B.TXNDATE, 7, 4) || '-' || substr(B.TXNDATE, 4, 2) || '-' || substr(B.TXNDATE, 1, 2) ) "
					+ "= (SELECT MAX(date(substr(TXNDAR.LASTDARDT, 7, 4) || '-' || substr(TXNDAR.LASTDARDT, 4, 2) || '-' || substr(TXNDAR.LASTDARDT, 1, 2) )) AS TDATE FROM TXNDAR)";

			darSubmit = getCusrsor(laatsSUbmitDate);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (getBUSetupFlag("6532")) {
			if (darSubmit != null && darSubmit.getCount() > 0 && businessDay != null
					&& !businessDay.equalsIgnoreCase("")) {
				Cursor getDar = null;
				try {
					String certainOrdfd = "SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = '"
							+ businessDay + "' AND " + "DAY_END = '1'";

					ArrayList<HashMap<String, String>> darSubmitedDate = getQueryResultInArrayList(certainOrdfd);
					if (darSubmitedDate.size() > 0) {
						return true;
					} else {
						certainOrdfd = "SELECT PLANDATE FROM TBPLAN WHERE " + "REP_DONE='1'  AND PLANDATE = '" + businessDay
								+ "' AND CASE WHEN LINE3 = 'Half Day' AND PTYPE = 'T' THEN 0 ELSE 1 END";

						getDar = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(
								certainOrdfd);
						if (getDar != null) {
							if (getDar.getCount() > 0) {
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (getDar != null) {
						if (!getDar.isClosed()) {
							getDar.close();
						}
					}
				}
			}
		} else {
			if (businessDay != null && !businessDay.equalsIgnoreCase("")) {
				Cursor getDar = null;
				try {
					String certainOrdfd = "SELECT PLANDATE FROM TBPLAN WHERE " + "REP_DONE='1'  AND PLANDATE = '" + businessDay + "' ";
					getDar = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(
							certainOrdfd);
					if (getDar != null) {
						if (getDar.getCount() > 0) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (getDar != null) {
						if (!getDar.isClosed()) {
							getDar.close();
						}
					}
				}

			}

		}

		return false;
	}

	/**
	 * To check whether the particular table is present in the DB
	 * 
	 * @param tableName
	 *            name of table which we need to check
	 * @return boolean
	 */
	public boolean checkForTableExists(String tableName) {
		boolean isAvailable = false;
		Cursor cursor = DatabaseOpenHelper
				.getInstance(context)
				.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName
								+ "'", null);
		if (cursor != null && cursor.getCount() > 0)
			isAvailable = true;
		if (cursor != null)
			cursor.close();

		return isAvailable;
	}

	/**
	 * returns the list of latlong rows read by the given query
	 * 
	 * @param Party_Code
	 *            query that selects the TXNPARTYLATLNG rows
	 * @return ArrayList<TXNPARTYLATLNG>
	 */
	public ArrayList<TXNPARTYLATLNG> getPartylatlang(String Party_Code) {
		ArrayList<TXNPARTYLATLNG> arrPartylatlang = new ArrayList<TXNPARTYLATLNG>();
		Cursor getDataStatus = null;
		try {
			getDataStatus = getCusrsor(Party_Code);
			if (getDataStatus != null) {
				getDataStatus.moveToFirst();
				if (getDataStatus.getCount() > 0) {
					arrPartylatlang = new ArrayList<TXNPARTYLATLNG>();
					do {

						TXNPARTYLATLNG objPARTYLATLNG = new TXNPARTYLATLNG();
						objPARTYLATLNG.setPCODE(getDataStatus.getString(getDataStatus
								.getColumnIndex("PCODE")));
						objPARTYLATLNG.setLAT((getDataStatus.getString(getDataStatus
								.getColumnIndex("LAT"))));
						objPARTYLATLNG.setLNG(getDataStatus.getString(getDataStatus
								.getColumnIndex("LNG")));
						objPARTYLATLNG.setKEY_COL(getDataStatus.getString(getDataStatus
								.getColumnIndex("KEY_COL")));
						objPARTYLATLNG.setOPRTN(getDataStatus.getString(getDataStatus
								.getColumnIndex("OPRTN")));
						arrPartylatlang.add(objPARTYLATLNG);
					} while (getDataStatus.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return arrPartylatlang;
		} finally {
			if (getDataStatus != null) {
				if (!getDataStatus.isClosed()) {
					getDataStatus.close();
				}
			}
		}
		return arrPartylatlang;
	}

	/**
	 * It Inserts the LatLng
	 * 
	 * @param PCODE
	 *            Party Code
	 * @param LAT
	 *            Latitude
	 * @param LNG
	 *            Longitude
	 */
	public void insertLatLngIfNotPresentInDB(String PCODE, String LAT, String LNG) {

		try {
			String queryPartyCode = "select pcode from TXNPARTYLATLNG" + " where pcode ='" + PCODE
					+ "'";
			boolean isPresent = ifValuePresentInDB(queryPartyCode);
			if (!isPresent) {
				queryPartyCode = "INSERT INTO TXNPARTYLATLNG(PCODE,LAT,LNG,KEY_COL,OPRTN) VALUES('"
						+ PCODE
						+ "','"
						+ LAT
						+ "','"
						+ LNG
						+ "','','')";
				ExecuteQuery(queryPartyCode);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method get the value of the parameter of the setup from the TBSETUP table.
	 * 
	 * @param PRM_CODE
	 *            The parameter code whose value needs to be fetched.
	 * @return This method returns the value of PRM_CODE as a String from TBSETUP.
	 */
	public String getParamValueSetup(String PRM_CODE) {
		String PRM_VALUE = "";
		try {
			String query = "Select PRMVALUE from TBSETUP where PRMCODE='" + PRM_CODE + "'";
			String[][] PRM_VALUE_ARR = genericSelect(query,
					1);
			if (PRM_VALUE_ARR != null && PRM_VALUE_ARR[0][0] != null) {
				PRM_VALUE = PRM_VALUE_ARR[0][0];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return PRM_VALUE;
	}

	public String getLocationParamValueBusetup(String PRM_CODE) {
		String PRM_VALUE = "0";
		try {
			String query = "Select PRMVALUE from TBBUSETUP where PRMCODE='" + PRM_CODE + "'";
			String[][] PRM_VALUE_ARR = genericSelect(query,
					1);
			if (PRM_VALUE_ARR != null && PRM_VALUE_ARR[0][0] != null) {
				PRM_VALUE = PRM_VALUE_ARR[0][0];
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PRM_VALUE;
	}

	public boolean isCvrValid(TBCVR cvrData, String plandate, String uId) {

		boolean isValid = false;
		try {
			if (cvrData != null) {
				String[] tempCOL2 = cvrData.getCOL2().split("\\^");
				if (plandate.trim().equalsIgnoreCase(tempCOL2[37].trim())
						&& tempCOL2[36].trim().equalsIgnoreCase(uId.trim())) {
					isValid = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isValid;
	}

	public boolean isCvrValid(String cvrData, String plandate, String uId) {

		boolean isValid = false;
		try {
			if (cvrData != null) {
				String[] tempCOL2 = cvrData.split("\\^");
				if (plandate.trim().equalsIgnoreCase(tempCOL2[37].trim())
						&& tempCOL2[36].trim().equalsIgnoreCase(uId.trim())) {
					isValid = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isValid;
	}

	public void updateDataSubmittedFlagwithDataManager(String txnId, String status) {
		try {
			String strCondition = " WHERE TXNID IN (" + txnId + ")";

			ExecuteQuery("UPDATE TXNVISIT SET DRAFT='" + status + "', NEW_DRAFT = '',  SERVER_STATUS = '1', oprtn = datetime('now')"
					+ strCondition + ";");
			ExecuteQuery("UPDATE TXNUSRPROF SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNDRFBK SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNCONSENT SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNLOG SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNADDCHEM SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNADDDOC SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNADDSTK SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNADDCUST SET DRAFT='" + status + "' " + strCondition + ";");
			ExecuteQuery("UPDATE TXNACTPOINT SET DRAFT='" + status + "' " + strCondition + ";");

			ExecuteQuery("UPDATE TXNZOOMINDATA SET DRAFT='" + status + "' " + strCondition + " ");
			Log.d("TXNZOOMINDATA", "Draft updated ");
			ExecuteQuery("UPDATE TXNCUSTATTENDANCE SET DRAFT='" + status + "' " + strCondition
					+ " ");
			ExecuteQuery("UPDATE TXNATTENDANCE SET DRAFT='" + status + "' " + strCondition + " ");
			ExecuteQuery("UPDATE TXNTSKDTL SET DRAFT='" + status + "' " + strCondition + " ");

			ExecuteQuery("UPDATE TXNMERCH SET DRAFT='" + status + "' " + strCondition + " ");
			ExecuteQuery("UPDATE TXNSURVEY SET DRAFT='" + status + "' " + strCondition + " ");
			ExecuteQuery("UPDATE TXNSTOCKORDER SET DRAFT='" + status + "' " + strCondition + " ");
			ExecuteQuery("UPDATE TXNSOFTORDER SET DRAFT='" + status + "' " + strCondition + " ");
			ExecuteQuery("UPDATE TXNDAYJOURNEY SET DRAFT='" + status + "' " + strCondition + " ");
			ExecuteQuery("UPDATE TXNDAYACTIVITY SET DRAFT='" + status + "' " + strCondition + " ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
