package inc.gb.cp20.repmobile2_3.DB;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseOpenHelper extends SQLiteOpenHelper{

	public static String TBDXX = "TBDXX", TXNDAYACTIVITY = "TXNDAYACTIVITY", TXNDCREDIT = "TXNDCREDIT", TBUPW = "TBUPW",
			TXNDCRDEL = "TXNDCRDEL",TBSTGPLAN = "TBSTGPLAN";

	/**
	 * For each TAG in TBTBC, counts the local rows of its table, stores REC_COUNT minus that count
	 * in MOB_COUNT, then runs per-table follow-ups. A failure on one tag is logged and the loop
	 * moves on. It returns 11 whatever happens.
	 */
	public int check_control_table(final Context context) {

		String table_name = null;
		String[][] strResult;
		boolean isDxxRequiredSync = false;
		Cursor cur = null;
		strResult = genericSelect("SELECT TAG FROM TBTBC", 1);

		if(strResult != null)
		{

			for(int i = 0; i<strResult.length; i++)
			{
				if(strResult[i][0].startsWith("TXN") || strResult[i][0].startsWith("BKTXN"))
				{
					table_name = strResult[i][0];
				}

				else
				{
					// Tags starting with TXN or BKTXN are table names as they stand; any other tag
					// gets a "TB" prefix, e.g. "PLAN" becomes "TBPLAN".
					table_name = "TB"+strResult[i][0];
				}

				try {
					final String qry = "SELECT * FROM "+table_name ;
					SQLiteDatabase database = getInstance(context);
					int recordCount = 0;
					try {
						cur = database.rawQuery(qry, null);
						recordCount = cur.getCount();
						cur.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// If the count query throws, recordCount stays 0, so the table is treated as
					// empty rather than skipped.
					if(recordCount < 0)
						continue;

					if(table_name.startsWith("TXN") || strResult[i][0].startsWith("BKTXN"))
						strResult[i][0] = table_name;
					else
						strResult[i][0] = table_name.substring(2, table_name.length());
					cur = database.rawQuery("SELECT REC_COUNT FROM TBTBC Where TAG=?", new String[]{strResult[i][0]});
					cur.moveToNext();
					int recordCountToBeMasked = 0;
					// If there is no TBTBC row or REC_COUNT is not numeric, this throws into the
					// outer catch and every follow-up for this tag is skipped.
					recordCountToBeMasked = Integer.parseInt(cur.getString(cur.getColumnIndex("REC_COUNT")));
					// E.g. REC_COUNT 120 with 100 local rows gives MOB_COUNT 20; 0 means the local
					// copy is complete.
					recordCountToBeMasked -= recordCount;
					database.execSQL("UPDATE TBTBC set MOB_COUNT = ? Where TAG=?", new Object[]{String.valueOf(recordCountToBeMasked), strResult[i][0]});


					if(table_name.equals(TXNDAYACTIVITY)){
						try {
							Utility.updateUniqueIdInDayJourney(context);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if(table_name.equals(TBSTGPLAN)){
						try {
							// Staged plans are copied only when the row count matches, and only
							// for pcodes not already planned on the same date.
							if(recordCountToBeMasked==0)
							{
								database.execSQL("insert into TBPLAN select * from tbstgplan as STGPLAN where pcode not in (select pcode from tbplan as PLANTABLE where STGPLAN.plandate=PLANTABLE.plandate)");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if(table_name.equals(TXNDCREDIT))
					{

						// Adds the ISEDIT column that the insert below writes.
						ExecuteQuery("ALTER TABLE TXNDCRDEL ADD ISEDIT TEXT ''");
						ArrayList<HashMap<String,String>> onlineSyncedDCList = null;
						onlineSyncedDCList = getQueryResultInArrayList("SELECT DISTINCT RESET_DATE,TXNID,PCODE,FLAG,DOWNLOADED,KEY_COL,OPRTN FROM TXNDCREDIT WHERE FLAG = '0'");
						if(onlineSyncedDCList != null && onlineSyncedDCList.size() > 0){
							for(int rows = 0 ; rows < onlineSyncedDCList.size() ; rows ++){
								String dcDate = onlineSyncedDCList.get(rows).get("RESET_DATE");
								// Copied rows get FLAG '1' and ISEDIT '1', so the TXNDCRDEL pass
								// (FLAG '0', ISEDIT != '1') and its final flag update both leave
								// them alone.
								execQuietly(database, "INSERT INTO TXNDCRDEL ('RESET_DATE','TXNID','PCODE','FLAG','ISEDIT','KEY_COL','OPRTN') VALUES(?,?,?,'1','1',?,?)",
										new Object[]{onlineSyncedDCList.get(rows).get("RESET_DATE"), onlineSyncedDCList.get(rows).get("TXNID"), onlineSyncedDCList.get(rows).get("PCODE"), onlineSyncedDCList.get(rows).get("KEY_COL"), onlineSyncedDCList.get(rows).get("OPRTN")});
								// "1" when the day was signed in or has detailed calls, otherwise "0"
								boolean isDayWorked = false;
								try {
									ArrayList<HashMap<String,String>> signedInList = queryRows(database, "SELECT count(*) as cnt FROM TXNSIGNIN WHERE DATE = ?", new String[]{dcDate});
									ArrayList<HashMap<String,String>> detDone = queryRows(database, "SELECT count(*) as cnt FROM TBPLAN WHERE (DET_DONE = '1' OR RDET_DONE = '1') AND PCODE != '' AND PTYPE NOT IN ('T', 'L') AND PLANDATE = ?", new String[]{dcDate});
									// Counts come back as strings. Any value other than "0" marks
									// the day as worked, and sign-in is checked before detailed
									// calls.
									if(signedInList.size() > 0 && !signedInList.get(0).get("cnt").equalsIgnoreCase("0"))
										isDayWorked = true;
									else if(detDone.size() > 0 && !detDone.get(0).get("cnt").equalsIgnoreCase("0"))
										isDayWorked = true;
								}
								catch (Exception e) {
									e.printStackTrace();
								}

								// Only the literal "1" or "0" is concatenated; the date is bound.
								// This resets the empty-PCODE rows for that date to the TBCALLM
								// values for that combination type.
								database.execSQL("UPDATE TBPLAN SET LOCATION =(SELECT COMBINATIONTYPE FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +
										"'),\n" +
										"                            LINE1 =(SELECT CALL FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
										"                            LINE2 =(SELECT TOTHD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
										"                            LINE3 =(SELECT TOTFD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
										"                            LINE4 =(SELECT LHD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
										"                            LINE5 =(SELECT LFD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"')\n" +
										"                            WHERE PLANDATE = ? AND TBPLAN.PCODE=''", new Object[]{dcDate});

								if(getBUSetupFlag("6532")){
									execQuietly(database, "DELETE FROM TXNDAYACTIVITY WHERE TXNDATE = ?", new Object[]{dcDate});
									execQuietly(database, "DELETE FROM TXNDAYJOURNEY WHERE TXNDATE = ?", new Object[]{dcDate});
								}
							}
							if(getBUSetupFlag("6532")) {
								try {
									Utility.checkTxncredit(context);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Marks the rows just handled so they are not reprocessed on the next
							// run.
							ExecuteQuery("UPDATE TXNDCREDIT SET FLAG = '1' WHERE FLAG = '0' ");
						}
					}
					if(table_name.equals(TXNDCRDEL)){

						Cursor dcDelCursor = null;
						try {
							ExecuteQuery("UPDATE TXNDCRDEL SET ISEDIT = '' WHERE ISEDIT IS NULL");//Added to Update ISEDIT to Blank in case,Already Existing
							// A NULL ISEDIT would fail the != test and be skipped, which is why
							// the update above blanks it first.
							dcDelCursor = getCusrsor("SELECT * FROM TXNDCRDEL WHERE FLAG = '0' AND ISEDIT != '1' ");
							if(dcDelCursor != null && dcDelCursor.getCount() > 0){
								dcDelCursor.moveToFirst();
								do {
									String pCode = dcDelCursor.getString(dcDelCursor.getColumnIndex("PCODE"));
									String rESET_DATE = dcDelCursor.getString(dcDelCursor.getColumnIndex("RESET_DATE"));
									String tXNID = dcDelCursor.getString(dcDelCursor.getColumnIndex("TXNID"));

									database.execSQL("UPDATE TBPLAN SET REP_DONE='0' ,REP_DRAFT='0'\n" +
											"WHERE PLANDATE = ? AND TBPLAN.PCODE = ? AND REP_DONE='1'", new Object[]{rESET_DATE, pCode});


									// "1" when the day was signed in or has detailed calls, otherwise "0"
									boolean isDayWorked = false;
									try {
										ArrayList<HashMap<String,String>> signedInList = queryRows(database, "SELECT count(*) as cnt FROM TXNSIGNIN WHERE DATE = ?", new String[]{rESET_DATE});
										ArrayList<HashMap<String,String>> detDone = queryRows(database, "SELECT count(*) as cnt FROM TBPLAN WHERE (DET_DONE = '1' OR RDET_DONE = '1') AND PCODE != '' AND PTYPE NOT IN ('T', 'L') AND PLANDATE = ?", new String[]{rESET_DATE});
										if(signedInList.size() > 0 && !signedInList.get(0).get("cnt").equalsIgnoreCase("0"))
											isDayWorked = true;
										else if(detDone.size() > 0 && !detDone.get(0).get("cnt").equalsIgnoreCase("0"))
											isDayWorked = true;
									}
									catch (Exception e) {
										e.printStackTrace();
									}

									database.execSQL("UPDATE TBPLAN SET LOCATION =(SELECT COMBINATIONTYPE FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +
											"'),\n" +
											"                            LINE1 =(SELECT CALL FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
											"                            LINE2 =(SELECT TOTHD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
											"                            LINE3 =(SELECT TOTFD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
											"                            LINE4 =(SELECT LHD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"'),\n" +
											"                            LINE5 =(SELECT LFD FROM TBCALLM WHERE COMBINATIONTYPE='"+ ( isDayWorked ? "1" : "0") +"')\n" +
											"                            WHERE PLANDATE = ? AND TBPLAN.PCODE=''", new Object[]{rESET_DATE});

									database.execSQL("DELETE FROM TBHIST_SUMM WHERE TXNID = ?", new Object[]{tXNID});

									database.execSQL("DELETE FROM TBHIST_SUMM_JW WHERE TXNID = ?", new Object[]{tXNID});

									try {
										if(getBUSetupFlag("6532")){
											database.execSQL("DELETE FROM TXNDAYACTIVITY WHERE TXNDATE = ?", new Object[]{rESET_DATE});
											database.execSQL("DELETE FROM TXNDAYJOURNEY WHERE TXNDATE = ?", new Object[]{rESET_DATE});
										}
									}
									catch(Exception e) {
										e.printStackTrace();
									}

									try {
										// The table name comes from the party's territory code. A
										// failure here is caught so the survey delete still runs.
										database.execSQL("DELETE FROM TB"+getTerritoryCodeFromParty(pCode)+" WHERE TXNDATE = ? AND TXNID = ? AND PCODE = ?", new Object[]{rESET_DATE, tXNID, pCode});
									}
									catch(Exception e) {
										e.printStackTrace();
									}
									database.execSQL("DELETE FROM TBTMPSURVEY WHERE TXNDATE = ? AND PCODE = ?", new Object[]{rESET_DATE, pCode});

								} while (dcDelCursor.moveToNext());
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if(dcDelCursor != null && !dcDelCursor.isClosed()){
								dcDelCursor.close();
							}
						}

						// This runs whether or not the loop above finished, so every pending row
						// of this kind gets flagged.
						database.execSQL("UPDATE TXNDCRDEL SET FLAG = '1' WHERE FLAG ='0' AND ISEDIT !='1'");
						if(getBUSetupFlag("6532"))
							setDayJourneyForResetDate();
					}


					if(table_name.equals(TBDXX)) {
						Cursor c = database.rawQuery("SELECT COL0 FROM TBDXX", null);
						if(c != null){
							c.moveToNext();
							// Only the first TBDXX row is read. COL0 "1" requests an upload once
							// all tags are done.
							if(c.getString(c.getColumnIndex("COL0")).equals("1"))
								isDxxRequiredSync = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}  catch (Exception e) {
					e.printStackTrace();
				}
				finally{
					// Closes whichever cursor an exception left open, whether from the count or
					// from the REC_COUNT lookup.
					if(cur != null && !cur.isClosed()){
						cur.close();
					}
				}
			}

			if(isDxxRequiredSync){
				try {
					strResult = genericSelect("*", TBUPW, "", "", "",6);
					if(strResult != null){
						// The split takes a regex, so "^" is escaped. The fourth '^'-separated
						// field of column 3 is passed as the password.
						String[] indStringArray = strResult[0][3].split("\\^");
						String password = indStringArray[3];
						Utility.startUploadingDB(context, strResult[0][4], password);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}

		}


		return 11;
	}

	/**
	 * Returns every column as a string keyed by column name, or an empty list when there are no
	 * rows. The cursor is closed even on error.
	 */
	private ArrayList<HashMap<String,String>> queryRows(SQLiteDatabase db, String sql, String[] args) {
		ArrayList<HashMap<String,String>> rows = new ArrayList<HashMap<String,String>>();
		Cursor c = db.rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				HashMap<String,String> row = new HashMap<String,String>();
				for (int col = 0; col < c.getColumnCount(); col++)
					row.put(c.getColumnName(col), c.getString(col));
				rows.add(row);
			}
		} finally {
			c.close();
		}
		return rows;
	}

	/**
	 * Logs and continues, so one failing statement does not stop the surrounding loop.
	 */
	private void execQuietly(SQLiteDatabase db, String sql, Object[] args) {
		try {
			db.execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
