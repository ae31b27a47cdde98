package inc.gb.cp20.repmobile2_3.DB;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	Context context;
	public static String TBBRAND = "TBBRAND";

	/**
	 * Fills correctList with SIO rows. With isFromTxn it reads the rows saved under transaction
	 * IDDetail. Otherwise it reads the TBBRAND master rows for the selected SKUs.
	 */
	public void getListOfSKUsforSelectedBrands(ArrayList<SIO> correctList,
			ArrayList<TBBRAND> skuList, int activityCode, boolean isFromTxn,
			String IDDetail, boolean adHoc, String ulCode) {
		try {
			ArrayList<SIO> tempList = new ArrayList<SIO>();
			Cursor cursor = null;
			if (isFromTxn) {
				String query = "";
				if (activityCode == 100) {
					query = "SELECT DISTINCT TXNSAMPLE.*, TBBRAND.COL2 AS BRANDNAME, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode	+ "' AND B.SUB_CAT_CODE = TXNSAMPLE.SKUCODE "
							+ ") BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode + "' AND B.SUB_CAT_CODE = TXNSAMPLE.SKUCODE) - "
							+ "(SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '"	+ activityCode
							+ "' AND B.SUB_CAT_CODE = TXNSAMPLE.SKUCODE)) CURRENT_BALANCE FROM TXNSAMPLE INNER JOIN "
							+ "TBBRAND ON TXNSAMPLE.SKUCODE = "
							+ "TBBRAND.COL3 WHERE TXNSAMPLE.TXNID=?;";
				} else if (activityCode == 105) {
					query = "SELECT DISTINCT TXNINPUTS.*, "
							+ "TBBRAND.COL2 AS BRANDNAME, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode+ "' AND B.SUB_CAT_CODE = TXNINPUTS.INPUTCODE "
							+ ") BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode	+ "' AND B.SUB_CAT_CODE = TXNINPUTS.INPUTCODE) - "
							+ "(SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode+ "' AND B.SUB_CAT_CODE = TXNINPUTS.INPUTCODE)) CURRENT_BALANCE FROM TXNINPUTS INNER JOIN "
							+ "TBBRAND ON TXNINPUTS.INPUTCODE = "
							+ "TBBRAND.COL3 WHERE TXNINPUTS.TXNID=?;";
				} else if (activityCode == 101) {
					query = "SELECT DISTINCT TXNORDER.*, "
							+ "TBBRAND.COL2 AS BRANDNAME, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode	+ "' AND B.SUB_CAT_CODE = TXNORDER.SKUCODE "
							+ ") BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode + "' AND B.SUB_CAT_CODE = TXNORDER.SKUCODE) - "
							+ "(SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
							+ activityCode + "' AND B.SUB_CAT_CODE = TXNORDER.SKUCODE)) CURRENT_BALANCE FROM TXNORDER INNER JOIN "
							+ "TBBRAND ON TXNORDER.SKUCODE = "
							+ "TBBRAND.COL3 WHERE TXNORDER.TXNID=?;";
				}
				// Only activity codes 100, 105 and 101 build a query bound to IDDetail. Any other
				// code leaves the query empty and goes through getCusrsor.
				cursor = query.length() > 0
						? getInstance(context).rawQuery(query, new String[] { String.valueOf(IDDetail) })
						: this.getCusrsor(query);
				if (cursor != null) {
					cursor.moveToFirst();
					if (cursor.getCount() != 0) {
						do {

							SIO sioDetail = new SIO();
							sioDetail.setBrandName(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
							if (activityCode == 105) {
								// Activity 105 takes the brand code from INPUTCODE, and the other
								// activities take it from SKUCODE. The brand code is the key
								// addSelectedItemToList uses to drop duplicates.
								sioDetail.setBrandCode(cursor.getString(cursor.getColumnIndex("INPUTCODE")));
								sioDetail.setSkuCode(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
							} else {
								sioDetail.setSkuCode(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
								sioDetail.setBrandCode(cursor.getString(cursor.getColumnIndex("SKUCODE")));
							}
							if (activityCode == 100 || activityCode == 105) {
								try {
									// Opening balance is the saved quantity plus CURRENT_BALANCE,
									// where CURRENT_BALANCE is OPEN_BAL minus CURR_BAL. For
									// example, quantity 5 with OPEN_BAL 20 and CURR_BAL 12 gives
									// 8, so the opening balance is 13. A null or non-numeric value
									// falls back to the BALANCE column.
									sioDetail.setOpeningBalance((Integer.parseInt(cursor.getString(cursor.getColumnIndex("QUANTITY"))) + Integer
											.parseInt(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")))) + "");
									sioDetail.setCurrentBalance((cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE"))));
									
								} catch (NumberFormatException e) {
									sioDetail.setOpeningBalance((cursor.getString(cursor.getColumnIndex("BALANCE"))));
									sioDetail.setCurrentBalance((cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE"))));
									
								}
								if (sioDetail.getCurrentBalance() != null && sioDetail.getCurrentBalance().length() > 0)
								try {
									// A negative current balance resets both balances to "0".
									if (Integer.parseInt(sioDetail.getCurrentBalance()) < 0) {
										sioDetail.setOpeningBalance("0");
										sioDetail.setCurrentBalance("0");
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							} else {
								sioDetail.setOpeningBalance("");
								sioDetail.setCurrentBalance("");
							}
							sioDetail.setBrandCodeToCompare(cursor.getString(cursor
									.getColumnIndex("BRANDCODE")));
							// Null balances become "" so callers always get a non-null string.
							if (sioDetail.getOpeningBalance() == null) {
								sioDetail.setOpeningBalance("");
							}
							if (sioDetail.getCurrentBalance() == null) {
								sioDetail.setCurrentBalance("");
							}
							try {
								// A missing or non-numeric quantity counts as 0.
								sioDetail.setQuantity(Integer.parseInt(cursor.getString(cursor.getColumnIndex("QUANTITY"))));
								sioDetail.setOldQuantity(sioDetail.getQuantity());
							} catch (Exception e) {

								sioDetail.setQuantity(0);
								sioDetail.setOldQuantity(0);
							
							}
							// Every row is returned already selected.
							sioDetail.setChecked(true);
							// Only order rows (101) carry customer fields. The others get blanks,
							// and ADD_TO_MASTER is set to "0".
							if (activityCode == 101) {
								sioDetail.setCust_code(cursor.getString(cursor.getColumnIndex("CUST_CODE")));
								sioDetail.setCust_type(cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
								sioDetail.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
								sioDetail.setADD_TO_MASTER(cursor.getString(cursor.getColumnIndex("ADD_TO_MASTER")));
							} else {
								sioDetail.setCust_code("");
								sioDetail.setCust_type("");
								sioDetail.setEMAIL("");
								sioDetail.setADD_TO_MASTER("0");
							}
							tempList.add(sioDetail);
						} while (cursor.moveToNext());
					}
				}
			} else {
				String brandCodeString = "";
				ArrayList<String> brandCodeArgs = new ArrayList<String>();
				// A null or empty skuList runs no query, so nothing is added.
				if (skuList != null && skuList.size() > 0) {
					// Builds one placeholder per selected SKU, with no trailing comma. For
					// example, three SKUs give "?,?,?" and three COL3 arguments.
					for (int i = 0; i < skuList.size(); i++) {
						if (i == skuList.size() - 1) {
							brandCodeString = brandCodeString + "?";
						} else {
							brandCodeString = brandCodeString + "?,";
						}
						brandCodeArgs.add(String.valueOf(skuList.get(i).getCOL3()));
					}
					// For activity 105 outside ad hoc mode, rows are matched on COL3 and also on
					// COL15 being ulCode or 'A'. ulCode is appended after the brand codes because
					// the col15=? placeholder comes after the IN list, and arguments bind in
					// order.
					if(activityCode == 105 && !adHoc){
						brandCodeArgs.add(String.valueOf(ulCode));
						cursor = getInstance(context).rawQuery("SELECT DISTINCT A.COL2, A.COL3,A.COL13,(SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
								+ activityCode
								+ "' AND B.SUB_CAT_CODE = A.COL3"
								+ ") BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
								+ activityCode
								+ "' AND B.SUB_CAT_CODE = A.COL3) - "
								+ "(SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
								+ activityCode
								+ "' AND B.SUB_CAT_CODE = A.COL3)) CURRENT_BALANCE FROM TBBRAND"
								+ " A WHERE A.COL12="
								+ "'"
								+ activityCode
								+ "'"
								+ " and col3 in("
								+ brandCodeString
								+ ") and (col15=? or col15='A') ;",
								brandCodeArgs.toArray(new String[brandCodeArgs.size()]));
						} else {
							cursor = getInstance(context).rawQuery("SELECT DISTINCT A.COL2, A.COL3,A.COL13,(SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
									+ activityCode
									+ "' AND B.SUB_CAT_CODE = A.COL3"
									+ ") BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
									+ activityCode
									+ "' AND B.SUB_CAT_CODE = A.COL3) - "
									+ "(SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '"
									+ activityCode
									+ "' AND B.SUB_CAT_CODE = A.COL3)) CURRENT_BALANCE FROM TBBRAND"
									+ " A WHERE A.COL12="
									+ "'"
									+ activityCode
									+ "'"
									+ " and col13 in("
									+ brandCodeString + ") ;",
									brandCodeArgs.toArray(new String[brandCodeArgs.size()]));
						}
				
					if (cursor != null) {
						cursor.moveToFirst();
						if (cursor.getCount() != 0) {
							do {
								SIO sioDetail = new SIO();
								sioDetail.setBrandName((cursor.getString(cursor
										.getColumnIndex("COL2"))));
								sioDetail.setBrandCode((cursor.getString(cursor
										.getColumnIndex("COL3"))));
								sioDetail.setSkuCode((cursor.getString(cursor
										.getColumnIndex("COL13"))));
								
								sioDetail.setCurrentBalance((cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE"))));
								// Rows from the master table start with the opening balance equal
								// to the current balance.
								sioDetail.setOpeningBalance(sioDetail.getCurrentBalance());
								
								if (sioDetail.getCurrentBalance() != null && sioDetail.getCurrentBalance().length() > 0)
								try {
									if (Integer.parseInt(sioDetail.getCurrentBalance()) < 0) {
										sioDetail.setCurrentBalance("0");
										sioDetail.setOpeningBalance("0");
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								sioDetail.setBrandCodeToCompare((cursor.getString(cursor
										.getColumnIndex("COL3"))));
								if (sioDetail.getOpeningBalance() == null) {
									sioDetail.setOpeningBalance("");
								}
								if (sioDetail.getCurrentBalance() == null) {
									sioDetail.setCurrentBalance("");
								}
								sioDetail.setQuantity(0);
								sioDetail.setOldQuantity(0);
								sioDetail.setChecked(true);
								sioDetail.setCust_code("");
								sioDetail.setCust_type("");
								tempList.add(sioDetail);
							} while (cursor.moveToNext());
						}
					}
				}
			}
			// Runs only when no exception came first. On failure, correctList is left as it was.
			addSelectedItemToList(correctList, tempList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<SIO> addSelectedItemToList(ArrayList<SIO> correctList,
			ArrayList<SIO> toBeList) {
		// Adds each new item whose brand code is not already in correctList. Items already there
		// win. Because correctList grows as items are added, a repeated code later in toBeList is
		// skipped too. Returns the same list it was given.
		for (int k = 0; k < toBeList.size(); k++) {
			boolean isAdd = false;
			for (int m = 0; m < correctList.size(); m++) {
				if (toBeList.get(k).getBrandCode().equals(correctList.get(m).getBrandCode())) {
					isAdd = true;
					break;
				}
			}
			if (!isAdd)
				correctList.add(toBeList.get(k));
		}
		return correctList;
	}

	/**
	 * An empty tableName selects all columns, leaves out COL0 '17' and orders only by numeric
	 * COL11. Otherwise COL12 must equal tableName, and COL1 is returned uppercased.
	 */
	public ArrayList<HashMap<String, String>> getBurgerMenu(String compCode,
			String userType, String burgerheading, String tableName,
			String isDOBDOASAHide) {
		String query = "";
		if (!tableName.equals(""))
			query = "SELECT _id,COL0,UPPER(COL1) as COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,KEY_COL,OPRTN FROM TBDMENU where col9="
					+ quoteSqlValue(compCode)
					+ " and COL10="
					+ quoteSqlValue(userType)
					+ " AND COL4="
					+ quoteSqlValue(burgerheading)
					+ " AND COL12 ="
					+ quoteSqlValue(tableName)
					+ " ORDER BY CAST(COL11 AS INTEGER) ASC,COL1 DESC";

		else
			query = "SELECT * FROM TBDMENU where col9="
					+ quoteSqlValue(compCode)
					+ " and COL10="
					+ quoteSqlValue(userType)
					+ " "
					+ "AND COL0 !='17' AND COL4="
					+ quoteSqlValue(burgerheading)
					+ "  ORDER BY  CAST(COL11 AS INTEGER) ASC";

		return getQueryResultInArrayList(query, isDOBDOASAHide);
	}

	/**
	 * A null value becomes the quoted text 'null', not SQL NULL.
	 */
	private static String quoteSqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public String[][] genericSelect(String query, int columnCount, String isDOBDOASAHide) {
		return genericSelectMenu(query, columnCount, isDOBDOASAHide);
	}

	/**
	 * Runs the query and returns the first columnCount columns of every row,
	 * or null when there are no rows.
	 */
	public String[][] genericSelectMenu(String query, int columnCount, String isDOBDOASAHide) {
		SQLiteDatabase database = null;
		Cursor crs = null;
		String[][] stringArray = null;
		try {
			database = this.getWritableDatabase();
			// Uses the writable handle even for reads. The handle is not closed here, only the
			// cursor.
			crs = database.rawQuery(query, new String[] {});
			if (crs != null) {
				int rowCount = crs.getCount();
					
				if (rowCount > 0) {
					stringArray = new String[rowCount][columnCount];
					int row = 0;

					final String[] rowData = new String[columnCount];
					// The cursor starts before the first row, so moveToNext visits every row.
					while (crs.moveToNext()) {
						for (int column = 0; column < columnCount; column++) {

							rowData[column] = crs.getString(column);
							stringArray[row][column] = rowData[column];
						}
						row++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			{
				if (crs != null && !crs.isClosed()) {
					crs.close();
				}
			}
		}
		return stringArray;
	}

	/*
	 * Returns the COL5 values of the active TBDPS rows whose COL3 is the given
	 * parent id, as a comma separated string.
	 */
	public String getContentIds(String CallingParentID) {
		// Returns an empty string when no active row matches.
		Cursor cursor = getInstance(context).rawQuery("SELECT COL5 FROM TBDPS WHERE COL3 = ? and COL13 = '1'",
				new String[] { String.valueOf(CallingParentID) });
		String toGetLowLevel = "";
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				if (toGetLowLevel.length() > 0)
					toGetLowLevel = toGetLowLevel + ","
							+ cursor.getString(cursor.getColumnIndex("COL5"));
				else
					toGetLowLevel = cursor.getString(cursor.getColumnIndex("COL5"));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return toGetLowLevel;
	}

/**
 * This method is return a boolean value based on pcode. This pcode have to 
 * be in the list of setup parameter 4016 in order to display a doctor arrow.
 */

	public boolean seeDoctorArrowVisibility(String pcode) {
		// Visible only when pcode is non-empty and appears exactly, case and spaces included, in
		// the comma-separated PRMVALUE of setup 4016.
		boolean isVisible = false;
		ArrayList<HashMap<String, String>> doctorArrowList = getQueryResultInArrayListwhereClause(
				"TBBUSETUP", "PRMCODE = '4016'");
		if (pcode != null && !pcode.equalsIgnoreCase("") && doctorArrowList.size() > 0) {
			List<String> items = Arrays.asList((doctorArrowList.get(0)
					.get("PRMVALUE")).split(","));
			if (items.contains(pcode)) {
				isVisible = true;
			} else {
				isVisible = false;
			}
		}
		return isVisible;
	}

	/**
	 * Returns the supplier Ptypes of setup parameter 6529 as a quoted, comma
	 * separated list, or 'S' when the parameter is not set up.
	 */

	public String getSupplierPtype() {
		// Each Ptype is quoted for use in an SQL IN list. For example, "S,D" becomes 'S','D'.
		ArrayList<HashMap<String, String>> resultDataArray = getQueryResultInArrayListwhereClause(
				"TBBUSETUP", "PRMCODE = '6529'");
		if (resultDataArray.size() > 0) {
			List<String> items = Arrays.asList((resultDataArray.get(0).get("PRMVALUE")).split(","));

			StringBuilder result = new StringBuilder();
			for (String string : items) {
				result.append(result.length() == 0 ? "" : ",");
				result.append(quoteSqlValue(string));
			}
			return result.toString();
		}
		return "'S'";
	}

	/**
	 * Functions gets the setup flag value for the Parameter code from SetUp
	 * tables
	 * 
	 * @param setupCode
	 *            parameter code in TBBUSETUP.
	 * @return false when the value is "0", true otherwise
	 */
	public boolean getBUSetUpFlagFromDBForReport(String setupCode) {
		// Only a stored "0" gives false. A missing row gives true, and so does a null value, which
		// ends in the catch.
		String queryStr;
		try {
			queryStr = "Select PRMVALUE from TBBUSETUP where PRMCODE="
					+ quoteSqlValue(setupCode);

			String[][] buSetUpArray = genericSelect(queryStr, 1);
			if (buSetUpArray != null) {
				return buSetUpArray[0][0].equals("0") ? false : true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public String getMenuMsgFromDB() {
		// Expects at least one matching row, since get(0) on an empty result throws.
		String query = "SELECT COL1 FROM TBDMENU where col9='8' and COL10='' AND COL4='2' and (col2='0' or col2='') and COL0 = '10705' ORDER BY  CAST(COL11 AS INTEGER) ASC";
		ArrayList<HashMap<String, String>> queryResultAllRows = getQueryResultInArrayList(query);
		HashMap<String, String> hashMp = queryResultAllRows.get(0);
		return hashMp.get("COL1");
	}

	public boolean isColumnExists(String tableName, String columnName) {
		boolean isExists = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getInstance(context);
			// table and column names are bound as arguments of the pragma function
			cursor = db.rawQuery("SELECT CAST(COUNT(*) AS TEXT) AS CNTREC FROM "
					+ "pragma_table_info(?) WHERE name = ?",
					new String[] { tableName, columnName });
			if (cursor == null) {
				return isExists;
			}
			cursor.moveToFirst();
			if (cursor.getString(cursor.getColumnIndex("CNTREC")).equalsIgnoreCase("1")) {
				isExists = true;
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return isExists;
	}

	public boolean canCustomerAddedOnthisDate(String dateInString) {
		boolean IsPlanAdded = false;
		// Looks at the plan row for the date that has an empty PCODE. No row, or LINE1 equal to
		// "N" in any case, means customers cannot be added.
		ArrayList<HashMap<String, String>> resultDataArray = getQueryResultInArrayList("SELECT LINE1 FROM TBPLAN WHERE PLANDATE = "
				+ quoteSqlValue(dateInString) + " AND PCODE = ''");
		if (!resultDataArray.isEmpty()) {
			if (!resultDataArray.get(0).get("LINE1").equalsIgnoreCase("N"))
				IsPlanAdded = true;
		}
		return IsPlanAdded;
}

	/**
	 * The query must return a PRMVALUE column. A first-row value of "1" gives true, and anything
	 * else gives false.
	 */
	public static Boolean dragCustomerFlag(Context context,String query) {
		Boolean flag = false;
		try{
		Cursor cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, null);
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				String value = cursor.getString(cursor.getColumnIndex("PRMVALUE"));
				if (value.equals("0")) {
					flag = false;
				} else if (value.equals("1")) {
					flag = true;
				}
			}
			while (cursor.moveToNext());
		}
			cursor.deactivate();
			cursor.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
		return flag;
	}
	/**
	 * Writes one row per competitor entry of each linked doctor, all in one transaction. A failure
	 * on any row rolls back every row.
	 */
	public void insertIntoTBTMPRCPADTL(ArrayList<HashMap<String, Object>> selectedLinkeDocArrayList, HashMap<String, Object> doctorhashmap) {
		try {
			String date = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
			int entryNo = 1;
			SQLiteDatabase db = getInstance(context);
			try {
				db.beginTransaction();
				SQLiteStatement insertSalesReport = db.compileStatement("INSERT INTO TBTMPRCPADTL "
								+ "('TXNID' ,'ENTRYNO' ,'PCODE','PNAME','SPECIALITY','BRANDCODE','SKUCODE','COMP_CODE','UL_SKUNAME' ,"
										+ "'UL_BRNDNAME','UL_CMPNAME'" + " ,'QUANTITY' ,'SYNCFLAG','DATETIME','LAT','LNG','DRAFT',"
										+ "'KEY_COL','OPRTN','BU','REPGEOCODE','TASKFORCE') "
								+ "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				for (int i = 0; i < selectedLinkeDocArrayList.size(); i++) {
					for (int k = 0; k < ((ArrayList<HashMap<String, String>>) selectedLinkeDocArrayList.get(i).get("CompArray")).size(); k++) {
						
						insertSalesReport.clearBindings();
						insertSalesReport.bindString(1, TOTActivity.transactionID);
						// ENTRYNO is the timestamp taken once before the loop plus a running
						// counter (timestamp+"1", timestamp+"2", and so on), so entries stay
						// distinct within this call. DATETIME, by contrast, is read again for each
						// row.
						insertSalesReport.bindString(2, date + entryNo);
						entryNo++;
						insertSalesReport.bindString(3, String.valueOf(selectedLinkeDocArrayList.get(i).get("Linked_pcode")));
						insertSalesReport.bindString(4, String.valueOf(selectedLinkeDocArrayList.get(i).get("Linked_name")));
						insertSalesReport.bindString(5, String.valueOf(selectedLinkeDocArrayList.get(i).get("Spcl_code")));
						insertSalesReport.bindString(6, String.valueOf(doctorhashmap.get("COL3")));
						insertSalesReport.bindString(7, String.valueOf(doctorhashmap.get("COL13")));
						insertSalesReport.bindString(8,String.valueOf(((ArrayList<HashMap<String, String>>) selectedLinkeDocArrayList.get(i).get("CompArray")).get(k).get("CompetitorBrandCode")));
						insertSalesReport.bindString(9,String.valueOf(((ArrayList<HashMap<String, String>>) selectedLinkeDocArrayList.get(i).get("CompArray")).get(k).get("UlSkuName")));
						insertSalesReport.bindString(10,String.valueOf(((ArrayList<HashMap<String, String>>) selectedLinkeDocArrayList.get(i).get("CompArray")).get(k).get("CompetitorBrandName")));
						insertSalesReport.bindString(11,String.valueOf(((ArrayList<HashMap<String, String>>) selectedLinkeDocArrayList.get(i).get("CompArray")).get(k).get("UlCompanyName")));
						insertSalesReport.bindString(12,String.valueOf(((ArrayList<HashMap<String, String>>) selectedLinkeDocArrayList.get(i).get("CompArray")).get(k).get("Qty")));
						insertSalesReport.bindString(13, "0");
						insertSalesReport.bindString(14, String.valueOf(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")));
						insertSalesReport.bindString(15, "0.0");
						insertSalesReport.bindString(16, "0.0");
						insertSalesReport.bindString(17, "0");
						insertSalesReport.bindString(18, String.valueOf(selectedLinkeDocArrayList.get(i).get("Id")));
						insertSalesReport.bindString(19, "N");
						insertSalesReport.bindString(20, "");
						insertSalesReport.bindString(21, "");
						insertSalesReport.bindString(22, "");
						insertSalesReport.executeInsert();
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
