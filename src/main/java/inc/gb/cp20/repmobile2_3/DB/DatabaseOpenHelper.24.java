package inc.gb.cp20.repmobile2_3.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.util.ArrayList;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	Context context;
	private boolean isRep;

	/**
	 * Maps every row of the caller's query to a TBPLAN. If mapping a row throws, that row is
	 * logged and dropped while the other rows are still returned. The cursor is always closed in
	 * finally.
	 */
	public ArrayList<TBPLAN> getTBPLANData(String QueryPlan) {

		ArrayList<TBPLAN> GetTbPlanData = new ArrayList<TBPLAN>();
		TBPLAN mTBPLAN;
		Cursor c = null;

		try {
			c = getInstance(this.context).rawQuery(QueryPlan, new String[0]);

			if (c != null) {
				while (c.moveToNext()) {
					try {
						mTBPLAN = new TBPLAN();
						mTBPLAN.setPLANDATE(c.getString(c
								.getColumnIndex("PLANDATE")));
						mTBPLAN.setBU(c.getString(c.getColumnIndex("BU")));
						mTBPLAN.setLINE1(c.getString(c
								.getColumnIndex("LINE1")));
						mTBPLAN.setLINE2(c.getString(c
								.getColumnIndex("LINE2")));
						mTBPLAN.setLINE3(c.getString(c
								.getColumnIndex("LINE3")));
						mTBPLAN.setLINE4(c.getString(c
								.getColumnIndex("LINE4")));
						mTBPLAN.setLINE5(c.getString(c
								.getColumnIndex("LINE5")));
						mTBPLAN.setPCODE(c.getString(c.getColumnIndex("PCODE")));
						mTBPLAN.setPTYPE(c.getString(c.getColumnIndex("PTYPE")));
						mTBPLAN.setSPCLCODE(c.getString(c
								.getColumnIndex("SPCLCODE")));
						mTBPLAN.setLOCATION(c.getString(c
								.getColumnIndex("LOCATION")));
						mTBPLAN.setDAY_FLAG(c.getString(c
								.getColumnIndex("DAY_FLAG")));
						mTBPLAN.setDAY_NAME(c.getString(c
								.getColumnIndex("DAY_NAME")));
						mTBPLAN.setTERRITORYCODE(c.getString(c
								.getColumnIndex("TERRITORYCODE")));
						mTBPLAN.setSEARCH_TAG(c.getString(c
								.getColumnIndex("SEARCH_TAG")));
						mTBPLAN.setDET_DONE(c.getString(c
								.getColumnIndex("DET_DONE")));
						mTBPLAN.setRDET_DONE(c.getString(c
								.getColumnIndex("RDET_DONE")));
						mTBPLAN.setREP_DONE(c.getString(c
								.getColumnIndex("REP_DONE")));
						mTBPLAN.setREP_DRAFT(c.getString(c
								.getColumnIndex("REP_DRAFT")));
						mTBPLAN.setUL_UP_FLAG(c.getString(c
								.getColumnIndex("UL_UP_FLAG")));
						mTBPLAN.setCOLOR_CODE(c.getString(c
								.getColumnIndex("COLOR_CODE")));
						mTBPLAN.setSKIP_FLAG(c.getString(c
								.getColumnIndex("SKIP_FLAG")));
						mTBPLAN.setCAT(c.getString(c.getColumnIndex("CAT")));

						// The playlist flag defaults to "0". When PLAYLIST_FLGDPS2 is among the
						// columns, a non-"0" value there wins over a non-"0" PLAYLIST_FLGP. With
						// first "1" and second "2" the result is "2"; with first "1" and second
						// "0" it is "1". When PLAYLIST_FLGDPS2 is absent, PLAYLIST_FLGP is taken
						// as is.
						String first = "0";
						String second = "0";
						mTBPLAN.setPLAYLIST_FLG("0");

						if (c.getColumnIndex("PLAYLIST_FLGP") != -1) {
							first = c.getString(c
									.getColumnIndex("PLAYLIST_FLGP"));
						}

						if (c.getColumnIndex("PLAYLIST_FLGDPS2") != -1) {
							second = c.getString(c
									.getColumnIndex("PLAYLIST_FLGDPS2"));

							if (!first.equals("0")) {
								mTBPLAN.setPLAYLIST_FLG(first);
							}
							if (!second.equals("0")) {
								mTBPLAN.setPLAYLIST_FLG(second);
							}

						} else {
							mTBPLAN.setPLAYLIST_FLG(first);
						}

						mTBPLAN.setPATCHNAME(c.getString(c
								.getColumnIndex("PATCHNAME")));
						mTBPLAN.setClasscode(c.getString(c
								.getColumnIndex("CLASSCODE")));
						mTBPLAN.setVf(c.getString(c.getColumnIndex("VF")));
						mTBPLAN.setReason(c.getString(c
								.getColumnIndex("REASON")));
						mTBPLAN.setKEY_COL(c.getString(c
								.getColumnIndex("KEY_COL")));
						mTBPLAN.setOPRTN(c.getString(c
								.getColumnIndex("OPRTN")));
						mTBPLAN.setMENU_FLAG(c.getString(c
								.getColumnIndex("MENU_FLAG")));
						mTBPLAN.setPATCHCODE(c.getString(c
								.getColumnIndex("PATCHCODE")));
						mTBPLAN.setPHOTO_PATH(c.getString(c
								.getColumnIndex("PHOTO_PATH")));
						mTBPLAN.setREPORTING_ALLOWED(c.getString(c
								.getColumnIndex("OPRTN")));

						mTBPLAN.setDT_HEADER(c.getString(c
								.getColumnIndex("DT_HEADER")));
						mTBPLAN.setField1(c.getString(c
								.getColumnIndex("FIELD1")));
						mTBPLAN.setField2(c.getString(c
								.getColumnIndex("FIELD2")));
						mTBPLAN.setField3(c.getString(c
								.getColumnIndex("FIELD3")));
						mTBPLAN.setField4(c.getString(c
								.getColumnIndex("FIELD4")));
						mTBPLAN.setField5(c.getString(c
								.getColumnIndex("FIELD5")));
						mTBPLAN.setField6(c.getString(c
								.getColumnIndex("FIELD6")));
						mTBPLAN.setField7(c.getString(c
								.getColumnIndex("FIELD7")));
						mTBPLAN.setField8(c.getString(c
								.getColumnIndex("FIELD8")));
						mTBPLAN.setField9(c.getString(c
								.getColumnIndex("FIELD9")));

						// Copies the value just read into the second FIELD9 property, so it has to
						// stay after setField9.
						mTBPLAN.setFIELD9(mTBPLAN.getField9());

						mTBPLAN.setField10(c.getString(c
								.getColumnIndex("FIELD10")));

						mTBPLAN.setADDRESS1(c.getString(c
								.getColumnIndex("ADDRESS1")));
						mTBPLAN.setLOCATION_NAME1(c.getString(c
								.getColumnIndex("LOCATION_NAME1")));
						mTBPLAN.setPATCH_NAME1(c.getString(c
								.getColumnIndex("PATCH_NAME1")));
						mTBPLAN.setCITY1(c.getString(c
								.getColumnIndex("CITY1")));
						mTBPLAN.setPIN1(c.getString(c
								.getColumnIndex("PIN1")));
						mTBPLAN.setTIME(c.getString(c
								.getColumnIndex("TIME")));

						// consentFlag may be absent from the query's columns
						if (c.getColumnIndex("consentFlag") != -1) {
							mTBPLAN.setConsentValue(c.getString(c
									.getColumnIndex("consentFlag")));
						} else {
							mTBPLAN.setConsentValue("0");
						}

						// The report-sync lookup runs only for rows with REP_DONE "1" whose PTYPE
						// is not "L". A null REP_DONE throws here, and that row is dropped.
						if (mTBPLAN.getREP_DONE().equals("1")
								&& !mTBPLAN.getPTYPE().equalsIgnoreCase("L")) {

							mTBPLAN.setReportSynced(getReportSynced(
									mTBPLAN.getPCODE(), mTBPLAN.getPLANDATE()));

						}

						GetTbPlanData.add(mTBPLAN);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}

		return GetTbPlanData;

	}

	public String getTerritoryCodeFromParty(String activityCode) {

		String query = "";
		Cursor c = null;
		String retValue = "";

		// Codes containing "-" are looked up as plan codes in TBPLAN. Other codes go to the party
		// table chosen by isRep(). Single quotes are doubled so the value stays one SQL literal.
		if (activityCode.contains("-")) {

			query = "SELECT TERRITORYCODE FROM TBPLAN"
					+ " WHERE PCODE = '" + activityCode.replace("'", "''") + "'";
		} else {

			query = "SELECT DISTINCT " + "COL13" + " AS TERRITORYCODE"
					+ " FROM "

					+ (isRep() ? "TBPARTY" : "TBPARTYMGR")

					+ " WHERE COl0 = " + "'" + activityCode.replace("'", "''") + "'" + ";";
		}

		c = getCusrsor(query);

		if (c != null)
			try {
				if (c.getCount() > 0) {
					c.moveToFirst();

					if (c.getString(c.getColumnIndex("TERRITORYCODE")) != null)
						retValue = c.getString(c.getColumnIndex("TERRITORYCODE"));
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null && !c.isClosed())
					c.close();
			}

		// Returns "" when no row matches or the stored territory code is null.
		return retValue;

	}

	public ArrayList<TBACTIVITY> getReasonData(String reasonValue) {
		ArrayList<TBACTIVITY> ReasonList = new ArrayList<TBACTIVITY>();
		TBACTIVITY objactivity;
		String QueryRMasterVarents = "";
		Cursor c = null;

		try {

			// The IN list also matches reasons whose COL3 is empty. COL2 is cast so it sorts
			// numerically, putting "10" after "9".
			QueryRMasterVarents = "SELECT * FROM TBBEATREASON"
					+ " WHERE COL3" + " IN" + " (" + "'" + reasonValue.replace("'", "''") + "'"
					+ "," + "''" + ")"
					+ " ORDER BY CAST(COL2 AS INTEGER);";

			c = DatabaseOpenHelper.getDataBaseInstance(this.context).getCusrsor(
					QueryRMasterVarents);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						objactivity = new TBACTIVITY();
						objactivity.setACTCODE(c.getString(c
								.getColumnIndex("COL0")));
						objactivity.setACTNAME(c.getString(c
								.getColumnIndex("COL1")));
						ReasonList.add(objactivity);
					} while (c.moveToNext());

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}

		return ReasonList;
	}

	public String getOrderHistoryUrlFromSETUP() {
		// This is the fallback used when setup parameter 500120 is missing or empty.
		String Url = "https://orderstore.example/clientid/pastorder/final/";
		Cursor c = null;
		String SetupUrl = "";
		try {
			String selectQuery = "SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = '500120'";
			c = getCusrsor(selectQuery);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						// If several rows match, the last one wins.
						SetupUrl = c.getString(c.getColumnIndex("PRMVALUE"));
					} while (c.moveToNext());

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs in finally, so the fallback also applies after an exception.
			if (SetupUrl != null && !SetupUrl.equalsIgnoreCase("")) {
				Url = SetupUrl;
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return Url;
	}

	/**
	 * Keeps the input order and copies only COL0 and COL1. An empty input gives an empty list.
	 */
	public ArrayList<TBACTIVITY> refreshPatchList(ArrayList<TBDPL> TbdplData) {
		ArrayList<TBACTIVITY> ActivityList = new ArrayList<TBACTIVITY>();
		TBACTIVITY mActivity;
		for (int i = 0; i < TbdplData.size(); i++) {
			mActivity = new TBACTIVITY();

			mActivity.setACTCODE(TbdplData.get(i).getCOL0());
			mActivity.setACTNAME(TbdplData.get(i).getCOL1());

			ActivityList.add(mActivity);
		}
		return ActivityList;
	}

	public boolean isDateinHweekoff(String date) {
		Cursor c = null;
		boolean dateExit = false;
		try {
			// EXISTS always yields exactly one row holding 0 or 1.
			c = getCusrsor("SELECT EXISTS (SELECT WEEKOFF FROM TBHWEEKOFF WHERE WEEKOFF = "
					+ "'" + date.replace("'", "''") + "') AS DATE_COUNT");
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						String getDate = c.getString(c
								.getColumnIndex("DATE_COUNT"));
						if (!getDate.equalsIgnoreCase("0")) {
							dateExit = true;
						}
					} while (c.moveToNext());

				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}
		return dateExit;

	}

	public String getNextPlanDate(String currentDate, String PlanCode) {

		Cursor c = null;
		String nextPlanDate = "";

		// PLANDATE is stored as dd-MM-yyyy. The SUBSTR calls rebuild it as yyyy-MM-dd so that
		// date() compares chronologically. MIN picks the earliest plan date on or after the
		// current date. ifnull turns "no such date" into ''. The subquery does not depend on the
		// outer row, so DISTINCT collapses the result to one row. If TBPLAN has no rows with
		// SKIP_FLAG '0', the cursor is empty and "" is returned.
		String query = "Select DISTINCT ifnull((SELECT MIN(date( SUBSTR (PLANDATE, 7, 4)\n"
				+ "|| '-'\n"
				+ "|| SUBSTR (PLANDATE, 4, 2)\n"
				+ "|| '-'\n"
				+ "|| SUBSTR (PLANDATE, 1, 2)))\n"
				+ "FROM tbplan\n"
				+ "WHERE pcode = "
				+ "'"
				+ PlanCode.replace("'", "''")
				+ "'\n"
				+ "AND date( SUBSTR (PLANDATE, 7, 4)\n"
				+ "|| '-'\n"
				+ "|| SUBSTR (PLANDATE, 4, 2)\n"
				+ "|| '-'\n"
				+ "|| SUBSTR (PLANDATE, 1, 2)) >= date (" + "'"
				+ Utility.dateconverter(currentDate,"yyyy-MM-dd","dd-MM-yyyy") + "'" + ")),'') as NEXT_PLAN_DATE From "
				+ "TBPLAN" + " WHERE SKIP_FLAG = '0'";

		Log.d("getNextPlanDateQuery", query);

		try {
			c = getCusrsor(query);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {

						nextPlanDate = c.getString(c
								.getColumnIndex("NEXT_PLAN_DATE"));

					} while (c.moveToNext());

				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}
		return nextPlanDate;

	}

	public boolean isDataAvailableInCVR() {

		Cursor c = null;
		boolean isDataAvalable = false;
		String query = "";

		// EXISTS stops at the first row, so this stays cheap on a large TBCVR.
		query = "SELECT EXISTS (SELECT * FROM TBCVR"
				+ ") AS COUNT";
		try {
			c = getCusrsor(query);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {

						String count = c.getString(c.getColumnIndex("COUNT"));
						if (!count.equalsIgnoreCase("0")) {
							isDataAvalable = true;
						}

					} while (c.moveToNext());

				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
		}
		return isDataAvalable;
	}

}
