package inc.gb.cp20.repmobile2_3.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.TBCVR;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	public static String TBCVR = "TBCVR";

	public static String TBUPW = "TBUPW";

    private boolean isRep = false;

	Context context;

	public String getMandatoryCountFields(String screenID,String moduleID,String ptype,String  partyType,String partySubType,String  fieldID)
	{
		Cursor cursor = null;
		try {
			ArrayList<String> args = new ArrayList<String>();
			String query = "SELECT MANDATORY_COUNT FROM TBFIELDCONFIG WHERE SCREENID =? ";
			args.add(screenID);

			// Each non-empty argument adds a bound filter; an empty string leaves that column
			// unfiltered. A null argument throws inside the try and the method returns null.
			if(!moduleID.equals("")) {
				query += " AND MODULEID =?";
				args.add(moduleID);
			}
			if(!ptype.equals("")) {
				query += " AND PTYPE   =?";
				args.add(ptype);
			}

			if(!partyType.equals("")) {
				// partyType filters the ACTIVITYCODE column.
				query += " AND ACTIVITYCODE =?";
				args.add(partyType);
			}

			if(!partySubType.equals("")) {
				query += " AND PARTYSUBTYPE =?";
				args.add(partySubType);
			}

			if(!fieldID.equals("")) {
				query += " AND FIELDID =?";
				args.add(fieldID);
			}
			cursor = DatabaseOpenHelper.getInstance(context)
					.rawQuery(query, args.toArray(new String[0]));

			// Only the first matching row is read.
			if (cursor != null && cursor.moveToNext()) {
				return cursor.getString(cursor
						.getColumnIndex("MANDATORY_COUNT"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return null;
	}

	public int getMaxAllowedDigitsFromTBSETUP()
	{
		// Used when TBSETUP has no row for code 1174.
		int defaultMaxDigits = 3;
		String[][] tbSetUpValue = genericSelect("Select PRMVALUE from TBSETUP where PRMCODE='1174'", 1);
		if (tbSetUpValue != null) {
			return Integer.parseInt(tbSetUpValue[0][0]);
		}
		return defaultMaxDigits;
	}
	public boolean getBUSetUpFlagFromDBForLocationPatch(String prmCode) {
		try {
			// Apostrophes are doubled so a prmCode containing one stays inside the SQL string
			// literal; for example O'K becomes 'O''K'.
			String[][] tbSetUpValue = genericSelect("Select PRMVALUE from TBBUSETUP where PRMCODE='" + prmCode.replace("'", "''") + "'", 1);
			if(tbSetUpValue!=null) {
				// && binds tighter than ||. "1" enables the flag only for a rep, "2" only for a
				// non-rep, "3" for both; any other value, a missing row or an error gives false.
				return (tbSetUpValue[0][0].equals("1") && isRep() ||
						tbSetUpValue[0][0].equals("2") && !isRep() ||
						tbSetUpValue[0][0].equals("3"));
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public boolean getBUSetUpFlagFromDB(String prmCode)
	{
		try {
			String[][] tbSetUpValue = genericSelect("Select PRMVALUE from TBBUSETUP where PRMCODE='" + prmCode.replace("'", "''") + "'", 1);
			if(tbSetUpValue!=null) {
				// Only "0" or "N"/"n" turns the flag off; any other stored value, including an
				// empty string, turns it on.
				if (tbSetUpValue[0][0].equals("0") ||
                        tbSetUpValue[0][0].equalsIgnoreCase("N")) {
					return false;
				} else {
					return true;
				}
			}
		} catch(SQLException ex) {
			ex.printStackTrace();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		// With no row or on an error, only codes 925, 927 and 931 default to on.
		if("925".equals(prmCode) || "927".equals(prmCode) || "931".equals(prmCode)) {
			return true;
		}
		return false;
	}


	/**
	 * List type and tag id select the TBBUSETUP code: 100, 105 and 101 map to 925, 927 and 931 for
	 * type 1, and to 926, 928 and 922 for type 2.
	 */
	public boolean getBUSetUpVisibility(int listType, int tagId)
	{
		switch(listType)
		{
			case 1:
			{
				if(tagId == 100)
				{
					return getBUSetUpFlagFromDB("925");
				}
				if(tagId == 105)
				{
					return getBUSetUpFlagFromDB("927");
				}
				if(tagId == 101)
				{
					return getBUSetUpFlagFromDB("931");
				}
			}
			case 2:
			{
				if(tagId == 100)
				{
					return getBUSetUpFlagFromDB("926");
				}
				if(tagId == 105)
				{
					return getBUSetUpFlagFromDB("928");
				}
				if(tagId == 101)
				{
					return getBUSetUpFlagFromDB("922");
				}
			}
			default:
			return false;
		}
	}

	public ArrayList<TBCVR> getCVRFromDB()
	{
		ArrayList<TBCVR> dataset = new ArrayList<TBCVR>();
		Cursor cursor =null;
		try
		{
			cursor = getCusrsor("SELECT * FROM "+TBCVR);
			if(cursor!=null)
			{
				while(cursor.moveToNext())
				{
					TBCVR tbcvr = new TBCVR();
					tbcvr.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
					tbcvr.setCOL1(cursor.getString(cursor.getColumnIndex("COL1")));
					tbcvr.setCOL2(cursor.getString(cursor.getColumnIndex("COL2")));
					tbcvr.setCOL3(cursor.getString(cursor.getColumnIndex("COL3")));
					dataset.add(tbcvr);
				}
			}
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally{
			if(cursor!=null&&!cursor.isClosed()){
				cursor.close();
			}
		}
		return dataset;
	}

	public String getBUSetUpTitle(int listType, int tagId)
	{
		switch(listType)
		{
			case 1:
			{
				if(tagId == 100)
				{
					return getBUSetUpTitleFromDB("925");
				}
				if(tagId == 105)
				{
					return getBUSetUpTitleFromDB("927");
				}
				if(tagId == 101)
				{
					return getBUSetUpTitleFromDB("931");
				}
			}
			case 2:
			{
				if(tagId == 100)
				{
					return getBUSetUpTitleFromDB("926");
				}
				if(tagId == 105)
				{
					return getBUSetUpTitleFromDB("928");
				}
				if(tagId == 101)
				{
					return getBUSetUpTitleFromDB("922");
				}
			}
			default:
				return "";
		}
	}


	public String getBUSetUpTitleFromDB(String prmCode)
	{
		try {
			String[][] tbSetUpValue = genericSelect("Select PRMNAME from TBBUSETUP where PRMCODE='" + prmCode.replace("'", "''") + "'", 1);
			if(tbSetUpValue!=null) {
				return tbSetUpValue[0][0];
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return "";
	}

	public String getContainerNameClientID() {
		try {
			String[][] userDetails = genericSelect("*", TBUPW, "", "", "", 6);
			if (userDetails != null) {
				// The client id is column index 4 of the first TBUPW row and is lower-cased. A
				// missing row, a null value or any error gives "ctd".
				String clientID = userDetails[0][4];
				if (clientID != null) {
					return clientID.toLowerCase();
				}
			}
		} catch (Exception ex) {
		}
		return "ctd";
	}

	public void getOfflineMasterListManager()
	{
		Cursor cursor = null;
		try {
			// NOCASE orders territory names without regard to letter case.
			cursor = DatabaseOpenHelper.getInstance(context)
					.rawQuery("Select * from TBDTGMGR  ORDER BY TERR_NAME COLLATE NOCASE", new String[]{});

			if(cursor!=null) {
				// The master list is cleared only when rows exist; an empty table leaves the
				// previous list untouched.
				if (cursor.getCount() > 0) {
					getMasterList().clear();
					while (cursor.moveToNext()) {
						GetLocationListResponseObject obj = new GetLocationListResponseObject();

						obj.setTERRITORY_CODE(cursor.getString(cursor.getColumnIndex("TERRITORY_CODE")));
						obj.setTERR_NAME(cursor.getString(cursor.getColumnIndex("TERR_NAME")));
						obj.setPARENTCODE(cursor.getString(cursor.getColumnIndex("PARENTCODE")));
						obj.setLEVELCODE(cursor.getString(cursor.getColumnIndex("LEVELCODE")));
						obj.setTASKFORCE(cursor.getString(cursor.getColumnIndex("TASKFORCE")));
						obj.setSTART_FLAG(cursor.getString(cursor.getColumnIndex("START_FLAG")));
                        obj.setREPCODE(cursor.getString(cursor.getColumnIndex("REPCODE")));
						getMasterList().add(obj);
					}
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	public ArrayList<HashMap<String, String>> getSubBurgerMenu(String module,String isLoggingToEntity,String menuKey,String menuType)
	{
		String query="";
		// With a menu type, COL1 is upper-cased and sorts first, descending. COL11 is cast so "10"
		// sorts after "2".
		if(!menuType.equals("")){
			query = "SELECT _id,COL0,UPPER(COL1) as COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,KEY_COL,OPRTN,COL14,URL " +
					"FROM TBDMENU where col9='"+module+"' and COL10='"+isLoggingToEntity+"' AND COL4='"+menuKey+"' AND COL12 ='"+menuType+"' and col2!='0' "+"ORDER BY COL1 DESC, CAST(COL11 AS INTEGER) ASC";
		}else{
			query = "SELECT * FROM TBDMENU where col9='"+module+"' and COL10='"+isLoggingToEntity+"' AND COL4='"+menuKey+"' and col2!='0' "+"ORDER BY  CAST(COL11 AS INTEGER) ASC";
		}
		return getQueryResultInArrayList(query);
	}

	public String gettxnsgpTransactionFailedIds(){
		// The result is a comma-joined list of distinct ids, or an empty string when every row has
		// SYNCFLAG '2'.
		String transfailedids = "",tid="";
		String query = "SELECT DISTINCT TXNID FROM TXNSGP WHERE SYNCFLAG != '2'";
		Cursor cursor=null;
		try {
			cursor = getCusrsor(query);
			if(cursor!=null&&cursor.getCount()>0) {
				cursor.moveToFirst();
				do{
					tid = cursor.getString(cursor.getColumnIndex("TXNID"));
					transfailedids +=tid+",";
				}while(cursor.moveToNext());
			}
			// Drops the comma left after the last id.
			if(transfailedids.endsWith(",")){
				transfailedids = transfailedids.substring(0, transfailedids.length() - 1);
			}
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return transfailedids;
	}
	// Resubmit once the oldest pending visit sync is at least the configured number of days old
	public boolean resubmitFailedTxnids(){
		boolean resubmitflag = false;
		String[][] tbSetUpValue;
		int stars = 5;

		Cursor cursor=null;
		// DRAFT is cast so "10" compares numerically with 3; only the first row, by numeric TXNID,
		// is used.
		String txnsgpsql = "SELECT DISTINCT SYNC_DATETIME FROM TXNVISIT  WHERE CAST(DRAFT AS INTEGER) > 3 ORDER BY  CAST(TXNID AS INTEGER) ";
		try {
			tbSetUpValue = genericSelect("Select PRMVALUE from TBSETUP where PRMCODE='176392'", 1);
			// An empty setup value keeps the default of 5 days.
			if (tbSetUpValue != null && !tbSetUpValue[0][0].equalsIgnoreCase("")) {
				stars = Integer.parseInt(tbSetUpValue[0][0]);
			}
			int diff = 0;
			Date drtxnsync = null, CurrentSeqDate = null;
			String sync_dttime;
			cursor = getCusrsor(txnsgpsql);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				sync_dttime = cursor.getString(cursor.getColumnIndex("SYNC_DATETIME"));
				SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
				try {
					drtxnsync = df.parse(sync_dttime);
					CurrentSeqDate = df.parse(DateTimeUtils.getDate("dd-MM-yyyy"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Both dates are parsed at midnight, so dividing milliseconds by 86,400,000 gives
				// whole days; a sync on the 1st checked on the 4th gives 3.
				diff = (int) ((CurrentSeqDate.getTime() - drtxnsync.getTime()) / (1000 * 60 * 60 * 24));
			}
			// If no row matches, diff stays 0, so a configured value of 0 or less still returns
			// true.
			if(diff>=stars){
				resubmitflag = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return resubmitflag;
	}



	public int getNumberOfStarsFromTBSETUP(String prmcode)
	{
		int stars = 5;
		try
		{
			String[][] tbSetUpValue = genericSelect("Select PRMVALUE from TBSETUP where PRMCODE='"+prmcode.replace("'", "''")+"'", 1);
			// Empty and "0" both keep the default of 5.
			if (tbSetUpValue != null && !tbSetUpValue[0][0].equalsIgnoreCase("") && !tbSetUpValue[0][0].equalsIgnoreCase("0")) {
				stars = Integer.parseInt(tbSetUpValue[0][0]);
			}
		
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return stars;
	}


	public void insertLastDarDate(ContentValues cv)
	{

		try {
			DatabaseOpenHelper.getInstance(context).insert("TXNDAR", null, cv);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public boolean checkForPreviousDraft(TBPLAN calendar)
	{
		boolean flag = false;
		Cursor cursor = null;
		try{
			// PLANDATE is held as dd-mm-yyyy; the substr calls rebuild it as yyyy-mm-dd so DATE()
			// compares chronologically rather than as text.
			String query = "SELECT PLANDATE FROM TBPLAN WHERE REP_DONE='0' AND REP_DRAFT='1' AND " +
					"(DATE(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2))" +
					" <  DATE('"+ Utility.dateconverter(calendar.getPLANDATE(),"yyyy-mm-dd","dd-mm-yyyy") +"')) ";

			cursor = getDataBaseInstance(context).getCusrsor(query);
			if(cursor != null) {
				if (cursor.getCount() > 0)
					flag = true;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return flag;
	}
	public boolean isFirstTimeReporting(String reportDate) {
		boolean reportdate = false;
		Cursor cursorForLastDarDate = null, cursor = null;
		String getLastDarDateFromDB = null;
		try{
			// RESET_DATE is rebuilt as yyyy-mm-dd for sorting, so the first row is the earliest
			// reset date.
			String resetDateSelect = "select DISTINCT RESET_DATE from TXNDCRDEL where FLAG = '1' ORDER BY date(substr(RESET_DATE, 7, 4) || '-' || substr(RESET_DATE, 4, 2) || '-' || substr(RESET_DATE, 1, 2) ) ASC";
			cursor = getCusrsor(resetDateSelect);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					getLastDarDateFromDB = cursor.getString(cursor.getColumnIndex("RESET_DATE"));
				}
			}
			if (getLastDarDateFromDB == null || getLastDarDateFromDB.equalsIgnoreCase("")) {
				// An aggregate without GROUP BY always returns one row, so the count is 1 even for
				// an empty table; LASTDARDT then comes back null. SQLite takes the bare LASTDARDT
				// column from the row holding the MAX.
				String lastdardate = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2) )) As LAST,LASTDARDT FROM TXNDAR";
				cursorForLastDarDate = getCusrsor(lastdardate);
				if (cursorForLastDarDate != null && cursorForLastDarDate.getCount() > 0) {
					cursorForLastDarDate.moveToFirst();
					getLastDarDateFromDB = cursorForLastDarDate.getString(cursorForLastDarDate.getColumnIndex("LASTDARDT"));
				}
			}

			// When neither a reset date nor a DAR date exists, the sequence date is compared
			// instead.
			if ((getLastDarDateFromDB != null && !getLastDarDateFromDB.equalsIgnoreCase(""))
					|| (getSequenceDate() != null && !getSequenceDate().equalsIgnoreCase(""))) {
				if (getLastDarDateFromDB == null || getLastDarDateFromDB.equalsIgnoreCase(""))
					getLastDarDateFromDB = getSequenceDate();
				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd-MM-yyyy");
				Date reportDate2 = formatter.parse(reportDate);
				Date lastDarDate = formatter.parse(getLastDarDateFromDB);
				// True when the report date is on or before the last reporting date.
				if ((int) ((lastDarDate.getTime() - reportDate2.getTime()) / (1000 * 60 * 60 * 24))
						>= 0) {
					reportdate = true;
				}
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			if (cursorForLastDarDate != null && !cursorForLastDarDate.isClosed())
				cursorForLastDarDate.close();
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return reportdate;
	}
	public boolean checkForPreviousDraftFromList(VerticalParent calendar)
	{
		boolean flag = false;
		Cursor cursor = null;
		try{
			String query = "SELECT PLANDATE FROM TBPLAN WHERE REP_DONE='0' AND REP_DRAFT='1' AND " +
					"(DATE(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2))" +
					" <  DATE('"+ Utility.dateconverter(calendar.getPLANDATE(),"yyyy-mm-dd","dd-mm-yyyy") +"')) ";

			cursor = getDataBaseInstance(context).getCusrsor(query);
			if(cursor!=null) {
			if(cursor.getCount()>0)
				flag = true;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return flag;
	}
}
