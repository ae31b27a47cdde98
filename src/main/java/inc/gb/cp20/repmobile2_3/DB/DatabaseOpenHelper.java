package inc.gb.cp20.repmobile2_3.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import inc.gb.cp20.repmobile2_3.DoctorFeedback.TXNDRFBK;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.TBACTIONCAT;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBNO;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.Models.TBCVR;
import inc.gb.cp20.repmobile2_3.Models.TBDBL;
import inc.gb.cp20.repmobile2_3.Models.TBDCP;
import inc.gb.cp20.repmobile2_3.Models.TBDDC;
import inc.gb.cp20.repmobile2_3.Models.TBDDT;
import inc.gb.cp20.repmobile2_3.Models.TBDELRSN;
import inc.gb.cp20.repmobile2_3.Models.TBDMENU;
import inc.gb.cp20.repmobile2_3.Models.TBDPG;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.Models.TBDPS;
import inc.gb.cp20.repmobile2_3.Models.TBDSP;
import inc.gb.cp20.repmobile2_3.Models.TBDTH;
import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.Models.TBIMG;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Models.TBLEVBAL;
import inc.gb.cp20.repmobile2_3.Models.TBLOCATION;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TBPROFILEDATA;
import inc.gb.cp20.repmobile2_3.Models.TBPTYPE;
import inc.gb.cp20.repmobile2_3.Models.TBTBC;
import inc.gb.cp20.repmobile2_3.Models.TBTMPRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TBTMPSGP;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.Models.TXNBRNDPOSITION;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMP;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMPDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNCONSENT;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOMER;
import inc.gb.cp20.repmobile2_3.Models.TXNDEL;
import inc.gb.cp20.repmobile2_3.Models.TXNFEEDBCK;
import inc.gb.cp20.repmobile2_3.Models.TXNINPUTS;
import inc.gb.cp20.repmobile2_3.Models.TXNJW;
import inc.gb.cp20.repmobile2_3.Models.TXNLEAVE;
import inc.gb.cp20.repmobile2_3.Models.TXNORDER;
import inc.gb.cp20.repmobile2_3.Models.TXNOTHER;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPA;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNSAMPLE;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.Models.TXNTAGCAMPAIGN;
import inc.gb.cp20.repmobile2_3.Models.TXNTSKDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNUSRPROF;
import inc.gb.cp20.repmobile2_3.Models.TXNVISIT;
import inc.gb.cp20.repmobile2_3.dashboard.TBGRAPHDATA;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.model.RouteModel;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBTMPMERCH;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNMERCH;
import java.util.ArrayList;
import java.util.HashMap;

import nl.qbusict.cupboard.CupboardFactory;
import android.database.sqlite.SQLiteException;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import android.content.ContentValues;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import java.io.File;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import inc.gb.cp20.repmobile2_3.day_journey.UpdateDayJourneyOnTagReceived;
import org.json.JSONArray;
import org.json.JSONObject;
import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import us.zoom.androidlib.util.StringUtil;
import android.database.DatabaseUtils;
import inc.gb.cp20.repmobile2_3.Models.ContentData;
import inc.gb.cp20.repmobile2_3.Models.PartyData;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTVALIDATE;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryRCPAResponseDO;
import java.util.Collections;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCUST;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOBSVTN;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNREPFBK;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.ContainerPOJO;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import java.text.ParseException;
import android.content.Intent;
import inc.gb.cp20.repmobile2_3.Landing.RefreshReceiver;
import inc.gb.cp20.repmobile2_3.Models.TXNPARTYLATLNG;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.Models.TXNGEOSIGN;
import android.database.sqlite.SQLiteStatement;
import java.util.Arrays;
import inc.gb.cp20.repmobile2_3.Models.TBTSKDTL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;

/**
 * Manages the local SQLite database: schema upgrades, table creation,
 * copying the bundled database and running raw SQL statements.
 *
 * Database helper class
 *
 * DatabaseOpenHelper.java
 * Class to handle all database objects and operations
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper treat existing installs as older databases on
	 * their next open.
	 */
	private static final int DATABASE_VERSION = 7;
	public static final String DATABASE_NAME = "CWEPV8";

	public static String TXNDAYACTIVITY = "TXNDAYACTIVITY";
	public static String TXNVISIT = "TXNVISIT";
	public static String TXNLEAVE = "TXNLEAVE";
	public static String TXNDCRDEL = "TXNDCRDEL";
	public static String TXNDCREDIT = "TXNDCREDIT";
	public static String TBACTPOINT = "TBACTPOINT";
    /**
     * Table names used by createTables. They are static and not final, so a reassignment changes
     * which table is created.
     */
	public static String TBCVR = "TBCVR";
	public static String TBBRAND = "TBBRAND";
	public static String TBDXX = "TBDXX";
	public static String TBDPG = "TBDPG";
	public static String TBPlan = "TBPLAN";
	public static String TBUPW = "TBUPW";
	public static String TBSTGPLAN = "TBSTGPLAN";

	public ArrayList<GetLocationListResponseObject> masterList;

	ArrayList<RouteModel> routePlottingArrayList = new ArrayList<>();
	ArrayList<RouteModel> deletedTown = new ArrayList<>();
    /**
     * These lists are refilled by createDataForDay for each date and read by
     * saveInitialOrBaseTown, so they must be loaded before it runs.
     */
	ArrayList<HashMap<String, String>> initialReportingTown = new ArrayList<>();
	ArrayList<HashMap<String, String>> lastReportingTown = new ArrayList<>();
	String[] ncaCodesFromTBLAN = null;
	private String defaultFieldWork = "666134";

    /**
     * Must be set before createDataBase or createTables run, because the database path, the assets
     * and getInstance all use it.
     *
     * Every database and preference lookup below goes through this context.
     *
	 * The database path uses this field, while the preference lookup uses the context argument.
     */
	Context context;

	public DatabaseOpenHelper(Context context) {
		// No cursor factory is passed, so the platform's default cursors are used.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	static {
		// The static block runs once, when the class is first loaded, before any of its static
		// methods. This registers every class before the first Cupboard query. Cupboard only
		// handles registered classes, so a new model must be added here before it is queried or
		// iterated.
		CupboardFactory.cupboard().register(TBDCP.class);
		CupboardFactory.cupboard().register(TBDTH.class);
		CupboardFactory.cupboard().register(TBDPG.class);
		CupboardFactory.cupboard().register(TBDBL.class);
		CupboardFactory.cupboard().register(TBDSP.class);
		CupboardFactory.cupboard().register(TBTBC.class);
		CupboardFactory.cupboard().register(TBPARTY.class);
		CupboardFactory.cupboard().register(TBDPS.class);
		CupboardFactory.cupboard().register(TBBRAND.class);
		CupboardFactory.cupboard().register(TBDMENU.class);
		CupboardFactory.cupboard().register(TBIMG.class);
		CupboardFactory.cupboard().register(TBPLAN.class);
		CupboardFactory.cupboard().register(TBACTIVITY.class);
		CupboardFactory.cupboard().register(TBACTIONCAT.class);
		CupboardFactory.cupboard().register(TBFBPARAM.class);
		CupboardFactory.cupboard().register(TBCAMPAIGN.class);
		CupboardFactory.cupboard().register(TBDPL.class);
		CupboardFactory.cupboard().register(TBPTYPE.class);
		CupboardFactory.cupboard().register(TBDDC.class);
		CupboardFactory.cupboard().register(TBDDT.class);
		CupboardFactory.cupboard().register(TBJWUSER.class);
		CupboardFactory.cupboard().register(TXNVISIT.class);
		CupboardFactory.cupboard().register(TXNJW.class);
		CupboardFactory.cupboard().register(TXNSAMPLE.class);
		CupboardFactory.cupboard().register(TXNDRFBK.class);
		CupboardFactory.cupboard().register(TXNINPUTS.class);
		CupboardFactory.cupboard().register(TXNORDER.class);
		CupboardFactory.cupboard().register(TXNFEEDBCK.class);
		CupboardFactory.cupboard().register(TXNACTPOINT.class);
		CupboardFactory.cupboard().register(TXNOTHER.class);
		CupboardFactory.cupboard().register(TXNCAMPDTL.class);
		CupboardFactory.cupboard().register(TXNCAMP.class);
		CupboardFactory.cupboard().register(TXNCUSTOMER.class);
		CupboardFactory.cupboard().register(TXNRCPA.class);
		CupboardFactory.cupboard().register(TXNRCPADTL.class);
		CupboardFactory.cupboard().register(TBTMPRCPADTL.class);
		CupboardFactory.cupboard().register(TXNSGP.class);
		CupboardFactory.cupboard().register(TBBNO.class);
		CupboardFactory.cupboard().register(TXNBRNDPOSITION.class);
		CupboardFactory.cupboard().register(TBLEVBAL.class);
		CupboardFactory.cupboard().register(TXNLEAVE.class);
		CupboardFactory.cupboard().register(TBDELRSN.class);
		CupboardFactory.cupboard().register(TBLOCATION.class);
		CupboardFactory.cupboard().register(TXNDEL.class);
		CupboardFactory.cupboard().register(TBTMPSGP.class);
		CupboardFactory.cupboard().register(TXNTAGCAMPAIGN.class);
		CupboardFactory.cupboard().register(TXNADDDOC.class);
		CupboardFactory.cupboard().register(TXNADDCHEM.class);
		CupboardFactory.cupboard().register(TXNADDSTK.class);
		CupboardFactory.cupboard().register(TXNCONSENT.class);
		CupboardFactory.cupboard().register(TXNUSRPROF.class);
		CupboardFactory.cupboard().register(TBGRAPHDATA.class);
		CupboardFactory.cupboard().register(TBPROFILEDATA.class);
		CupboardFactory.cupboard().register(TXNTSKDTL.class);
		CupboardFactory.cupboard().register(TBTMPMERCH.class);
		CupboardFactory.cupboard().register(TXNMERCH.class);


	}

	private static SQLiteDatabase _database;
	private static DatabaseOpenHelper _instance;
    /**
     * Holds the result of the last isRep call and is kept unchanged when the role lookup throws.
     */
	private boolean isRep;

	/**
	 * Both accessors share one helper and one writable database for the whole process. They are
	 * synchronized so two threads cannot each build a helper or open a second handle.
	 */
	public static synchronized SQLiteDatabase getInstance(Context context) {
		if (_instance == null) {
			// The application context is kept rather than the caller's, so this static instance
			// does not hold an Activity alive after it is destroyed.
			_instance = new DatabaseOpenHelper(context.getApplicationContext());
		}
		// The database is reopened whenever the cached handle is missing or has been closed
		// elsewhere, so callers never get a closed SQLiteDatabase back from this class.
		if (_database == null || (_database != null && !_database.isOpen())) {
			_database = _instance.getWritableDatabase();
		}
		return _database;
	}

	/**
	 * Returns the shared helper rather than the database, but still opens the database first. A
	 * helper from here can therefore run queries straight away.
	 */
	public static synchronized DatabaseOpenHelper getDataBaseInstance(Context context) {
		if (_instance == null) {
			_instance = new DatabaseOpenHelper(context.getApplicationContext());
		}
		if (_database == null || (_database != null && !_database.isOpen())) {
			_database = _instance.getWritableDatabase();
		}
		return _instance;
	}

	private ArrayList<String> queriesList = new ArrayList<>();


	public static ArrayList<TBPARTY> getPartydataForUnplanned(Context context, String subQueryId) {
		Cursor daCursor = null;
		ArrayList<TBPARTY> tbpsList = new ArrayList<>();
		DatabaseOpenHelper databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(context);
		try {
			daCursor = databaseOpenHelper.getCusrsor(subQueryId);
			// The count check keeps the do-while from reading a row out of an empty cursor. With
			// no rows, an empty list is returned.
			if (daCursor.getCount() > 0) {
				daCursor.moveToFirst();
				tbpsList = new ArrayList<>();
				do {
					TBPARTY tbcvrt = new TBPARTY();
					tbcvrt.setCOL0(daCursor.getString(daCursor.getColumnIndex("COL0")));
					tbcvrt.setCOL1(daCursor.getString(daCursor.getColumnIndex("COL1")));
					tbcvrt.setCOL2(daCursor.getString(daCursor.getColumnIndex("COL2")));
					tbcvrt.setCOL3(daCursor.getString(daCursor.getColumnIndex("COL3")));
					tbcvrt.setCOL4(daCursor.getString(daCursor.getColumnIndex("COL4")));
					tbcvrt.setCOL5(daCursor.getString(daCursor.getColumnIndex("COL5")));
					tbcvrt.setCOL6(daCursor.getString(daCursor.getColumnIndex("COL6")));
					tbcvrt.setCOL7(daCursor.getString(daCursor.getColumnIndex("COL7")));
					tbcvrt.setCOL8(daCursor.getString(daCursor.getColumnIndex("COL8")));
					tbcvrt.setCOL9(daCursor.getString(daCursor.getColumnIndex("COL9")));
					tbcvrt.setCOL10(daCursor.getString(daCursor.getColumnIndex("COL10")));
					tbcvrt.setCOL11(daCursor.getString(daCursor.getColumnIndex("COL11")));
					tbcvrt.setCOL12(daCursor.getString(daCursor.getColumnIndex("COL12")));
					tbcvrt.setCOL13(daCursor.getString(daCursor.getColumnIndex("COL13")));
					tbcvrt.setCOL14(daCursor.getString(daCursor.getColumnIndex("COL14")));
					tbcvrt.setCOL15(daCursor.getString(daCursor.getColumnIndex("COL15")));
					tbcvrt.setCOL16(daCursor.getString(daCursor.getColumnIndex("COL16")));
					tbcvrt.setCOL17(daCursor.getString(daCursor.getColumnIndex("COL17")));
					tbcvrt.setAVAILABILTY(daCursor.getString(daCursor.getColumnIndex("AVAILABILTY")));
					tbcvrt.setLAST_REPORTED(daCursor.getString(daCursor.getColumnIndex("LAST_REPORTED")));
					// NEXT_PLAN_DATE, LATITUDE_NEW and LONGITUDE_NEW are read only when the query
					// selects them, since getColumnIndex gives -1 for an absent column. Every
					// other column is read without this check, so a query lacking one of them
					// throws on the first row. That is caught below, and the caller gets whatever
					// rows were read before it.
					if (daCursor.getColumnIndex("NEXT_PLAN_DATE") != -1)
						tbcvrt.setNEXT_PLAN(daCursor.getString(daCursor.getColumnIndex("NEXT_PLAN_DATE")));
					tbcvrt.setLOCATION(daCursor.getString(daCursor.getColumnIndex("LOCATION")));
					tbcvrt.setPHOTO_PATH(daCursor.getString(daCursor.getColumnIndex("PHOTO_PATH")));
					tbcvrt.setLOCATION_CODE(daCursor.getString(daCursor.getColumnIndex("LOCATION_CODE")));
					tbcvrt.setEMAIL(daCursor.getString(daCursor.getColumnIndex("EMAIL")));
					tbcvrt.setFIELD1(daCursor.getString(daCursor.getColumnIndex("FIELD1")));
					tbcvrt.setFIELD2(daCursor.getString(daCursor.getColumnIndex("FIELD2")));
					tbcvrt.setFIELD3(daCursor.getString(daCursor.getColumnIndex("FIELD3")));
					tbcvrt.setFIELD4(daCursor.getString(daCursor.getColumnIndex("FIELD4")));
					tbcvrt.setFIELD5(daCursor.getString(daCursor.getColumnIndex("FIELD5")));
					tbcvrt.setFIELD6(daCursor.getString(daCursor.getColumnIndex("FIELD6")));
					tbcvrt.setFIELD7(daCursor.getString(daCursor.getColumnIndex("FIELD7")));
					tbcvrt.setFIELD8(daCursor.getString(daCursor.getColumnIndex("FIELD8")));
					tbcvrt.setFIELD9(daCursor.getString(daCursor.getColumnIndex("FIELD9")));
					tbcvrt.setFIELD10(daCursor.getString(daCursor.getColumnIndex("FIELD10")));
					tbcvrt.setKEY_COL(daCursor.getString(daCursor.getColumnIndex("KEY_COL")));
					tbcvrt.setOPRTN(daCursor.getString(daCursor.getColumnIndex("OPRTN")));
					tbcvrt.setBU(daCursor.getString(daCursor.getColumnIndex("BU")));
					tbcvrt.setREPGEOCODE(daCursor.getString(daCursor.getColumnIndex("REPGEOCODE")));
					tbcvrt.setTASKFORCE(daCursor.getString(daCursor.getColumnIndex("TASKFORCE")));
					if (daCursor.getColumnIndex("LATITUDE_NEW") != -1)
						tbcvrt.setLATITUDE_NEW(daCursor.getString(daCursor.getColumnIndex("LATITUDE_NEW")));
					if (daCursor.getColumnIndex("LONGITUDE_NEW") != -1)
						tbcvrt.setLONGITUDE_NEW(daCursor.getString(daCursor.getColumnIndex("LONGITUDE_NEW")));
					tbpsList.add(tbcvrt);
				}

				while (daCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path. It stays null if the query itself failed, hence
			// the null check.
			if (daCursor != null && !daCursor.isClosed())
				daCursor.close();
		}
		return tbpsList;
	}



	public static ArrayList<TBLEVBAL> getLeaveBaldata(Context mContext) {
		ArrayList<TBLEVBAL> tbcvrtList = new ArrayList<>();
		Cursor daCursor = null;
		try {
			SQLiteDatabase database = DatabaseOpenHelper.getInstance(mContext);
			daCursor = CupboardFactory.cupboard().withDatabase(database)
					.query(TBLEVBAL.class)
					.getCursor();
			// Rows are copied into the list while the cursor is open, because the finally block
			// closes it. An empty table gives an empty list.
			for (TBLEVBAL tbcvrt : CupboardFactory.cupboard().withCursor(daCursor).iterate(TBLEVBAL.class)) {
				tbcvrtList.add(tbcvrt);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Throwable ex) {
			// any other failure is ignored and the rows read so far are returned
		} finally {
			if (daCursor != null && !daCursor.isClosed()) {
				daCursor.close();
			}
		}
		return tbcvrtList;
	}


	/**
	 * SQLiteOpenHelper calls this only when the database file does not exist yet. Tables added
	 * here reach existing installs only if the version is raised.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// IF NOT EXISTS keeps each statement harmless if onCreate runs against a database that
		// already has the table. Every column is untyped text, so values come back as strings and
		// callers must convert them.
		String createTBPRFTAG = "CREATE TABLE IF NOT EXISTS " + "TBPHTAG"
				+ " (" + "COL0" + " text"
				+ ", " + "COL1" + " text"
				+ ", " + "COL2" + " text"
				+ ", " + "COL3" + " text"
				+ ", " + "COL4" + " text"
				+ ", " + "COL5" + " text"
				+ ", " + "COL6" + " text"
				+ ", " + "COL7" + " text"
				+ ", " + "COL8" + " text"
				+ ", " + "COL9" + " text"
				+ ", " + "COL10" + " text"
				+ ", " + "COL11" + " text"
				+ ", " + "COL12" + " text"
				+ ", " + "COL13" + " text"
				+ ", " + "COL14" + " text"
				+ ", " + "COL15" + " text"
				+ ", " + "COL16" + " text"
				+ ", " + "COL17" + " text"
				+ ", " + "COL18" + " text"
				+ ")";
		db.execSQL(createTBPRFTAG);


		String createTXN102 = "CREATE TABLE IF NOT EXISTS " + "TXN102"
				+ " (" + "COL0" + " text"
				+ ", " + "COL1" + " text"
				+ ", " + "COL2" + " text"
				+ ", " + "COL3" + " text"
				+ ", " + "COL4" + " text"
				+ ", " + "COL5" + " text"
				+ ", " + "COL6" + " text"
				+ ", " + "COL7" + " text"
				+ ", " + "COL8" + " text"
				+ ", " + "COL9" + " text"
				+ ", " + "COL10" + " text"
				+ ", " + "COL11" + " text"
				+ ", " + "COL12" + " text"
				+ ", " + "COL13" + " text"
				+ ", " + "COL14" + " text"
				+ ", " + "COL15" + " text"
				+ ", " + "COL16" + " text"
				+ ", " + "COL17" + " text"
				+ ", " + "COL18" + " text"
				+ ", " + "COL19" + " text"
				+ ", " + "COL20" + " text"
				+ ", " + "COL21" + " text"
				+ ", " + "COL22" + " text"
				+ ", " + "COL23" + " text"
				+ ", " + "COL24" + " text"
				+ ", " + "COL25" + " text"
				+ ", " + "COL26" + " text"
				+ ", " + "COL27" + " text"
				+ ", " + "COL28" + " text"
				+ ", " + "COL29" + " text"
				+ ", " + "COL30" + " text"
				+ ", " + "COL31" + " text"
				+ ", " + "COL32" + " text"
				+ ", " + "COL33" + " text"
				+ ", " + "COL34" + " text"
				+ ", " + "COL35" + " text"
				+ ", " + "COL36" + " text"
				+")";
		db.execSQL(createTXN102);


		String CREATE_TABLE_TBPROFILEDATA = "CREATE TABLE IF NOT EXISTS " + "TBPROFILEDATA"
				+ " (" + "TXNID" + " TEXT"
				+ ", " + "FILE_PATH" + " TEXT"
				+ ", " + "FILE_NAME" + " TEXT"
				+ ", " + "PCODE" + " TEXT"
				+ ", " + "DATA_TYPE" + " TEXT"
				+ ", " + "STATUS" + " TEXT"
				+ ", " + "MODDATE" + " TEXT"
				+ ", " + "ETAG" + " TEXT"
				+ ")";
		db.execSQL(CREATE_TABLE_TBPROFILEDATA);


	}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the new version picks the branch, so a jump such as 4 to 7 runs the 5 to 7 block
        // once and never the default block.
        if (oldVersion < newVersion) {
            try {
                // Versions 5 to 7 add single columns; any other version extends TXN102 and TBPHTAG
                switch (newVersion) {

                    case 5:
                    case 6:
                    case 7:
                        // Existing TXNVISIT rows get the date at upgrade time, formatted
                        // dd-MM-yyyy, as their SYNC_DATETIME.
                        alterTableAddColumnTxnVisit(db, "TXNVISIT", "SYNC_DATETIME", DateTimeUtils.getDate("dd-MM-yyyy"));
                        alterTableAddColumn(db, "TXNVISIT", "NCAREMARK_CODE");
                        alterTableAddColumn(db, "TXNSGP", "DATASIZE");
                        alterTableAddColumn(db, "TBTMPSGP", "DATASIZE");
                        alterTableAddColumn(db, "TBBRAND", "COL16");
                        alterTableAddColumn(db, "TXNACTPOINT", "PCODE");

                        alterTableAddColumn(db, "TXNADDDOC", "HQ");
                        alterTableAddColumn(db, "TXNADDCHEM", "HQ");
                        alterTableAddColumn(db, "TXNADDSTK", "HQ");
                        alterTableAddColumn(db, "TXNADDCUST", "HQ");
                        alterTableAddColumn(db, "TXNSAMPLE", "AMT");
                        alterTableAddColumn(db, "TXNORDER", "AMT");
                        alterTableAddColumn(db, "TXNINPUTS", "AMT");

                        alterTableAddColumn(db, "TBHIST_SUMM", "AMT");

                        break;

                    // Each statement fails if its column already exists, and the first failure
                    // jumps to the catch below, so the remaining ALTERs in this branch are
                    // skipped.
                    default:
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL22 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL23 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL24 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL25 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL26 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL27 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL28 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL29 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL30 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL31 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL32 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL33 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL34 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL35 TEXT");
                        db.execSQL("ALTER TABLE TXN102 ADD COLUMN COL36 TEXT");

                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL7 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL8 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL9 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL10 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL11 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL12 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL13  TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL14 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL15 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL16 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL17 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN COL18 TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN TXNDATE TEXT");
                        db.execSQL("ALTER TABLE TBPHTAG ADD COLUMN STATUS TEXT");
                        break;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a TEXT column that defaults to an empty string. A failure, such as a column that
     * already exists, is only logged, so the caller's next ALTER still runs.
     */
    private void alterTableAddColumn(SQLiteDatabase db, String tblName, String colName) {
        try {
            db.execSQL("ALTER TABLE " + tblName + " ADD COLUMN " + colName + " TEXT DEFAULT ''");
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default value is placed inside single quotes, so a value that contains a quote breaks
     * the statement, and the error is only logged.
     */
    private void alterTableAddColumnTxnVisit(SQLiteDatabase db, String tblName, String colName, String defaultVal) {
        try {
            db.execSQL("ALTER TABLE " + tblName + " ADD COLUMN " + colName + " TEXT  DEFAULT '" + defaultVal + "'");
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createDataBase() throws IOException {
        // The result is not used, so the copy below runs whether or not a database already exists.
        checkDataBase();
        // Opening and closing the helper makes the database file and its directory exist before
        // the bundled copy overwrites it.
        getReadableDatabase();
        close();
        try {
            copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy becomes an Error, which callers catching IOException or Exception will
            // not catch.
            throw new Error("Error copying database");
        }
    }

    /**
     * Returns true only when CWEPV8 exists at the database path and opens read-only.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(context.getDatabasePath("CWEPV8") + "", null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {

        }
        return checkDB != null ? true : false;
    }

    /**
     * Overwrites the CWEPV8 file at the database path byte for byte with the CWEPV8 asset. The
     * copy is moved in 1024-byte chunks.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open("CWEPV8");
        // Path to the just created empty db
        String outFileName = context.getDatabasePath("CWEPV8") + "";
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset. The loop also stops on 0.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void createTables() {

        SQLiteDatabase db = getInstance(context);

        try {
            // Only SQLExceptions from this group are caught here, so one failing CREATE skips the
            // ones after it in the group but not TBCVR, TBUPW or Cupboard.
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS TXNADDCUST" +
                        "(_id integer primary key autoincrement," +
                        "TXNID  TEXT," +
                        "PCODE  TEXT," +
                        "CUSTOMER_NAME  TEXT," +
                        "ADDRESS1  TEXT," +
                        "LOCATION1  TEXT," +
                        "PATCHCODE1  TEXT," +
                        "CITY1  TEXT," +
                        "PINCODE1  TEXT," +
                        "CONTACTNO1  TEXT," +
                        "ADDRESS2  TEXT," +
                        "LOCATION2  TEXT," +
                        "PATCHCODE2  TEXT," +
                        "CITY2  TEXT," +
                        "PINCODE2  TEXT," +
                        "CONTACTNO2  TEXT," +
                        "ADDRESS3  TEXT," +
                        "LOCATION3  TEXT," +
                        "PATCHCODE3  TEXT," +
                        "CITY3  TEXT," +
                        "PINCODE3  TEXT," +
                        "CONTACTNO3  TEXT," +
                        "SPECIALTY  TEXT," +
                        "CLASSCODE  TEXT," +
                        "VFCODE  TEXT," +
                        "HOME_ADDRESS  TEXT," +
                        "MOBILENO  TEXT," +
                        "CONTACT_NO  TEXT," +
                        "GENDER  TEXT," +
                        "MARITAL_STATUS  TEXT," +
                        "DOB  TEXT," +
                        "DOA  TEXT," +
                        "EMAIL  TEXT," +
                        "REGISTRATION_ID  TEXT," +
                        "QUALIFICATION  TEXT," +
                        "FOCUS_BRAND  TEXT," +
                        "POTENTIAL  TEXT," +
                        "CURR_BUSINESS  TEXT," +
                        "BDM  TEXT," +
                        "BTM  TEXT," +
                        "CHEMIST_ADD  TEXT," +
                        "ADD_REASON  TEXT," +
                        "SAVE_DATE  TEXT," +
                        "TXN_TYPE  TEXT," +
                        "UL_REPORTED_FLAG  TEXT," +
                        "SYNCFLAG  TEXT," +
                        "DATETIME  TEXT," +
                        "LAT  TEXT," +
                        "LNG  TEXT," +
                        "DRAFT  TEXT," +
                        "KEY_COL  TEXT," +
                        "OPRTN  TEXT," +
                        "FIELD2  TEXT," +
                        "MIDDLENAME  TEXT," +
                        "LASTNAME  TEXT," +
                        "HQ  TEXT," +
                        "BU  TEXT," +
                        "REPGEOCODE  TEXT," +
                        "TASKFORCE  TEXT," +
                        "CUSTTYPE  TEXT," +
                        "GROUPCODE  TEXT," +
                        "GROUPNAME  TEXT," +
                        "WHOLESALERCODE  TEXT," +
                        "WHOLESALERNAME  TEXT," +
                        "CONTACT_PERSON  TEXT, " +
                        "TYPEFLAG TEXT default '')");
                //********************* PROFILE DATA
                db.execSQL("CREATE TABLE IF NOT EXISTS TBPROFILEDATA (TXNID TEXT, FILE_PATH " +
                        "TEXT, FILE_NAME TEXT, PCODE TEXT, DATA_TYPE TEXT, STATUS TEXT,MODDATE TEXT,ETAG TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS TBGRAPHDATA " +
                        "(GRAPHNAME text, GRAPHTYPE text, XVALUES text, " + "YVALUES text, " +
                        "DATAVALUES text,DISPLAY text)");

                db.execSQL("CREATE TABLE IF NOT EXISTS TBPHTAG " +
                        "(COL0 text, COL1 text," +
                        " COL2 text, COL3 text, COL4 text, COL5 text, COL6 " +
                        "text, COL7 text, COL8 text, COL9 text, COL10 text, COL11 " +
                        "text, COL12 text, COL13 text, COL14 text, COL15 text, COL16 text, COL17 text, COL18 text)");

                db.execSQL("CREATE TABLE IF NOT EXISTS TXN102 " +
                        "(COL0 text, COL1 text, COL2 text, COL3 text, COL4 text, " + "COL5 text,COL6 text, COL7 text, COL8 text, COL9 text, COL10 text, " +
                        "COL11 text, COL12 text, COL13 text, " + "COL14 text, COL15 text, COL16 text, COL17 text, COL18 text, " + "COL19 text, " +
                        "COL20 text, COL21 text, COL22 text, COL23 text, COL24 text, COL25 text, " +
                        "COL26 text, COL27 text, COL28 text, COL29 text, COL30 text, " + "COL31 text, COL32 text, COL33 text, COL34 text, COL35 text, COL36 text )");

                // Without IF NOT EXISTS this throws on a second run. It is the last statement in
                // the inner try, so the tables above are already created by then.
                db.execSQL(" CREATE TABLE TBMSG(_id integer primary key autoincrement,\n" +
                        "                        DATA1  TEXT,\n" +
                        "                        DATA2  TEXT,\n" +
                        "                        DATA3  TEXT,\n" +
                        "                        DATA4  TEXT,\n" +
                        "                        DATA5  TEXT,\n" +
                        "                        DATA6  TEXT,\n" +
                        "                        DATA7  TEXT,\n" +
                        "                        DATA8  TEXT,\n" +
                        "                        DATA9  TEXT,\n" +
                        "                        MSGID  TEXT,\n" +
                        "                        FROMMSG  TEXT,\n" +
                        "                        TEXTMSG  TEXT,\n" +
                        "                        TOMSG  TEXT,\n" +
                        "                        IMGURL  TEXT,\n" +
                        "                        NotificationType  TEXT,\n" +
                        "                        TITLEMSG  TEXT,\n" +
                        "                        Header  TEXT,\n" +
                        "                        ActivityType  TEXT) ");
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // TBCVR and TBUPW have no IF NOT EXISTS. Once TBCVR exists, this throws into the outer
            // catch, which also skips TBUPW and the Cupboard table creation.
            db.execSQL("CREATE TABLE " + TBCVR + "( COL0 TEXT,COL1 TEXT,COL2 TEXT,COL3 TEXT)");

            db.execSQL("CREATE TABLE " + TBUPW + "( USERNAME TEXT,VERSION TEXT,OLDPWD TEXT,VAL TEXT,CLIENTID TEXT,CONTROLNO TEXT)");

            //Create all tables
            CupboardFactory.cupboard().withDatabase(db).createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one SQL statement that is not a query on the writable database. Returns false on any
     * exception instead of throwing.
     */
    public boolean ExecuteQuery(String query) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(query);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean executscript(String prefix, String password) {
        long starttime = System.currentTimeMillis();
        int sqlRowsCount = 0;
        boolean issupportingTableSucess = true;
        SQLiteDatabase db = getInstance(context);
        String[] filesname = context.getFilesDir().list();
        for (String filename:filesname) {
            if (filename.endsWith(".sql") || filename.endsWith(".json")) {
                if(filename.contains(prefix)){
                    try {
                        if (filename.endsWith(".sql")) {
                            sqlRowsCount = DbUtils.executeSqlScript(context, db, filename, true, false);
                        }
                        if (filename.endsWith(".json")) {
                            sqlRowsCount = DbUtils.executeSqlScript(context, db, filename, true, false);
                        }
                        if (sqlRowsCount > 0){
                            String filePath = context.getFilesDir() + "/"+filename;
                            File f = new File(filePath);
                            f.delete();
                            issupportingTableSucess = true;
                        }
                    } catch (IOException e) {
                        issupportingTableSucess = false;
                    }
                }
            }
        }
        String query = "update TBBRAND set TASKFORCE = ''";
        ExecuteQuery(query);
        query = "update TBBRAND set BU = ''";
        ExecuteQuery(query);
        query = "CREATE TABLE IF NOT EXISTS TXNCONSENTCHECK(_ID INTEGER PRIMARY KEY AUTOINCREMENT,PCODE TEXT,EXP_DATE TEXT)";
        ExecuteQuery(query);
        query = "UPDATE tbplan set time = '' where time is null";
        ExecuteQuery(query);
        query = "ALTER TABLE TBPLAN ADD COLUMN TIME TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "UPDATE tbplan set time = '' where time is null";
        ExecuteQuery(query);
        query = "ALTER TABLE TBPLAN ADD COLUMN TIME TEXT DEFAULT ''";
        ExecuteQuery(query);

        query = "ALTER TABLE TBPLAN ADD COLUMN RDET_DONE TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "UPDATE tbplan set RDET_DONE = '' where RDET_DONE is null";
        ExecuteQuery(query);

        query = "ALTER TABLE TXNJW ADD COLUMN BU TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "ALTER TABLE TXNJW ADD COLUMN REPGEOCODE TEXT DEFAULT ''";
        ExecuteQuery(query);
        query = "ALTER TABLE TXNJW ADD COLUMN GEOLEVEL TEXT DEFAULT ''";
        ExecuteQuery(query);

        query = "ALTER TABLE TXNINPUTS ADD COLUMN GEOLEVEL TEXT DEFAULT ''";
        ExecuteQuery(query);

        if (getBUSetupFlag("6532")) {
            query = "ALTER TABLE TBPLAN ADD TXNDAY TEXT DEFAULT ''";
            ExecuteQuery(query);

            query = "ALTER TABLE TBPLAN ADD TXNTOWN TEXT DEFAULT ''";
            ExecuteQuery(query);

            String[] seqDates = Utility.getSeqenceDate(context);
            if (seqDates != null) {
                String sequenceDate = "PLANDATE IN ('" + seqDates[0] + "')";
                if (null != seqDates[1] && !seqDates[1].equalsIgnoreCase("")) {
                    sequenceDate = sequenceDate + " OR PLANDATE IN ('" + seqDates[1].replace(",", "','") + "')";
                }

                query = "UPDATE TBPLAN SET TXNDAY = '0'";
                ExecuteQuery(query);

                query = "UPDATE TBPLAN SET TXNDAY = '1' WHERE PLANDATE IN (SELECT DISTINCT Txndate FROM TXNDAYJOURNEY WHERE TBPLAN.PATCHCODE = TXNDAYJOURNEY.TOWNCODE AND (ISDELETED ='0' OR ISDELETED ='') AND (CAST (SEQUENCE AS INTEGER) > 1)) OR " +
                        "TBPLAN.REP_DONE = '1' OR TBPLAN.PCODE = '' OR TBPLAN.PTYPE = 'L' OR " + sequenceDate;
                ExecuteQuery(query);
            }

            ArrayList<HashMap<String, String>> tbTbc = getQueryResultInArrayList("SELECT * FROM TBTBC WHERE TAG = 'PLAN'");
            if (tbTbc.size() > 0) {
                String modeCode = "";
                String modeDescription = "";
                query = "SELECT * FROM TBMODE where COL1 = 'Road' ORDER BY CAST(COL2 AS INTEGER) LIMIT 1";
                ArrayList<HashMap<String, String>> modeOfTravelList = getQueryResultInArrayList(query);
                if (modeOfTravelList.size() > 0) {
                    modeCode = modeOfTravelList.get(0).get("COL0");
                    modeDescription = modeOfTravelList.get(0).get("COL1");
                }

                ArrayList<HashMap<String, String>> activity = getQueryResultInArrayList("SELECT * from TXNDAYACTIVITY where DAY_END = '0'");
                for (int act = 0; act < activity.size(); act++) {
                    String addCustomers = "";
                    String txnid = "";
                    int sequence = 0, tempSeq = 0;
                    ArrayList<HashMap<String, String>> addCust = getQueryResultInArrayList("SELECT * from TXNDAYJOURNEY where TXNDATE = '" + activity.get(act).get("TXNDATE") + "' and Add_Customer = '1' and SEQUENCE != '1'");
                    for (HashMap<String, String> addCustomer : addCust) {
                        addCustomers = addCustomers + "'" + addCustomer.get("TOWNCODE") + "',";
                    }

                    //getting the last NCA Activity Plan and NCA Patch type for the activity
                    getNCAActAndPatchType(activity.get(act).get("TXNDATE"));
                    query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as COL1,COL3 FROM TBDPL " +
                            "WHERE COL0 NOT IN (" + (addCustomers.equalsIgnoreCase("") ? "" : addCustomers.substring(0, addCustomers.length() - 1)) + ") and COL0 || '-' ||   COL3 IN (SELECT DISTINCT PATCHCODE || '-' || TERRITORYCODE FROM TBPLAN WHERE PLANDATE = '" + activity.get(act).get("TXNDATE") + "' AND PCODE != '' AND PTYPE NOT IN('T','L') and SKIP_FLAG = '0') " + (ncaCodesFromTBLAN != null && ncaCodesFromTBLAN.length > 1 ? "or ('" + ncaCodesFromTBLAN[1] + "')" : "") + " ORDER BY COL1";
                    Cursor customerInfo = getCusrsor(query);
                    ArrayList<HashMap<String, String>> journeyData = getQueryResultInArrayList("SELECT SEQUENCE,TXNID,TEMPSEQ from TXNDAYJOURNEY where TXNDATE = '" + activity.get(act).get("TXNDATE") + "' order by cast(sequence as integer) asc limit 1");
                    if (journeyData.size() > 0) {
                        txnid = journeyData.get(0).get("TXNID");
                        sequence = Integer.parseInt(journeyData.get(0).get("SEQUENCE"));
                        tempSeq = Integer.parseInt(journeyData.get(0).get("TEMPSEQ").equalsIgnoreCase("") ? "0" : journeyData.get(0).get("TEMPSEQ"));
                    }

                    if (txnid.equalsIgnoreCase("")) {
                        txnid = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
                        ExecuteQuery("UPDATE TXNDAYACTIVITY set TXNID = '" + txnid + "' WHERE TXNDATE = '" + activity.get(act).get("TXNDATE") + "'");
                        ExecuteQuery("UPDATE TXNDAYJOURNEY set TXNID = '" + txnid + "',DRAFT = '2' WHERE TXNDATE = '" + activity.get(act).get("TXNDATE") + "'");
                    }

                    ContentValues contentValues;
                    if (customerInfo != null && customerInfo.getCount() > 0) {
                        customerInfo.moveToFirst();
                        ExecuteQuery("UPDATE TXNDAYACTIVITY set DRAFT = '2' WHERE TXNDATE = '" + activity.get(act).get("TXNDATE") + "'");
                        do {
                            contentValues = new ContentValues();
                            contentValues.put("TXNDATE", activity.get(act).get("TXNDATE"));
                            contentValues.put("TOWNNAME", customerInfo.getString(customerInfo.getColumnIndex("COL1")));
                            contentValues.put("TOWNCODE", customerInfo.getString(customerInfo.getColumnIndex("COL0")));

                            contentValues.put("MODE_OF_TRAVEL_NAME", modeDescription);
                            contentValues.put("MODE_OF_TRAVEL_CODE", modeCode);
                            sequence += 1;
                            contentValues.put("SEQUENCE", String.valueOf(sequence));
                            contentValues.put("REMARKCODE", "");
                            contentValues.put("REMARK", "");
                            contentValues.put("ISDELETED", "0");
                            contentValues.put("DRAFT", "2");
                            contentValues.put("PCODE", "");
                            contentValues.put("TXNID", txnid);
                            tempSeq += 1;
                            contentValues.put("TEMPSEQ", String.valueOf(tempSeq));

                            contentValues.put("ISFROMMTPORINITIALPATCH", PatchType.MTP.getValue());

                            contentValues.put("Add_CUSTOMER", "1");
                            contentValues.put("TERRITORY_CODE", customerInfo.getString(customerInfo.getColumnIndex("COL3")));

                            db.insert("TXNDAYJOURNEY", null, contentValues);
                        } while (customerInfo.moveToNext());
                    }
                }
            }
        }
        return issupportingTableSucess;
    }


    public String[][] genericSelect(String query, int colsize) {
        return genericSelect(query, colsize, false);
    }

    public String[][] genericSelect(String query, int colsize, boolean isMapData) {

        String[][] records = null;
        Cursor c = null;
        int rowCount = 0;
        int colCount = colsize;
        try {
            c = getInstance(context).rawQuery(query, new String[0]);
            if (c == null) {
                return records;
            }
            rowCount = c.getCount();
            if (rowCount > 0) {
                records = new String[rowCount][colCount];
                int cr = 0;
                while (c.moveToNext()) {
                    for (int cc = 0; cc < colCount; cc++) {
                        records[cr][cc] = c.getString(cc);
                    }
                    cr++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return records;
    }

    /**
     * Gets the total row count.
     *
     * @param tableName the table name
     * @param criteria  the criteria
     * @return the total row count
     */

    public int getTotalRowCount(String tableName, String criteria) {


        StringBuilder sb = new StringBuilder();
        sb.append("select count(*) from ").append(tableName).append(" ").append(criteria);
        String query = sb.toString();
        SQLiteDatabase db = getInstance(context);
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    public boolean genricDelete(String tableName) {
        boolean whetherDeleted = false;

        try {
            SQLiteDatabase db = getInstance(context);

            int rowsAffected = db.delete(tableName, null, null);

            if (rowsAffected > 0) {
                whetherDeleted = true;
            }
            return whetherDeleted;

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return whetherDeleted;
    }

    public Cursor getAllData(String tableName, String groupBy, String WhereClause, String[] selectionArgs) {
        SQLiteDatabase db = getInstance(context);

        Cursor cursor = db.query(tableName, null, WhereClause, selectionArgs, groupBy, null, null);
        return cursor;
    }

    /**
     * This method used to perform UPDATE scenario dynamically for any table <br/>
     * Update query also have WHERE clause, that also parameterize <br/>
     * based on column name the data will be placed if foreign key used by other <br/>
     * tables then updating with new value may impact.
     *
     * @param tableName          the table name
     * @param updateColumnName   the update column name
     * @param valueToBeAdded     the value to be added
     * @param whereColumnName    the where column name
     * @param valuetoBeCompared  the valueto be compared
     * @return the int
     */
    public int GenricUpdates(String tableName, String updateColumnName, String valueToBeAdded, String whereColumnName, String valuetoBeCompared) {
        SQLiteDatabase db = getInstance(context);
        ContentValues cv = new ContentValues();
        int rowsDeleted = 0;
        cv.put(updateColumnName, valueToBeAdded);

        rowsDeleted = db.update(tableName, cv, whereColumnName + " = ?", new String[]{valuetoBeCompared});

        return rowsDeleted;
    }

    public Cursor getCusrsor(String query) {
        Cursor cursor = null;

        try {
            cursor = getInstance(context).rawQuery(query, new String[0]);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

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

    /**
     * Recreates the day activity and day journey data for every reset date
     * that has no row in TXNDAYACTIVITY.
     * */

    public synchronized void setDayJourneyForResetDate(){

        String resetDateArr[] = null;
        List<String> resetDateList = new ArrayList<>();
        Cursor mCursor = null;
        try {
            String arr[][] = genericSelect("*", TBCVR, "", "", "", 4);
            if (arr != null) {
                // The third '^'-separated field of the first TBCVR row holds the comma-separated
                // reset dates. A field with fewer parts throws, which the catch below absorbs, so
                // no dates get processed.
                String temp[] = arr[0][2].split("\\^");
                if (temp[2] != null) {
                    resetDateArr = temp[2].split(",");
                }
            }
            StringBuilder result = new StringBuilder();
            List<String> resetDateArgs = new ArrayList<>();
            if(resetDateArr != null){
                for (String s : resetDateArr) {
                    // One placeholder per reset date, so three dates give "?,?,?". The dates
                    // themselves are bound as arguments, not concatenated.
                    result.append(result.length() == 0 ? "?" : ",?");
                    resetDateArgs.add(s);
                }
            }
            // The ORDER BY rewrites dd-MM-yyyy as yyyy-MM-dd so dates sort by calendar, not text.
            // For example, "05-03-2024" becomes "2024-03-05". Older reset dates are rebuilt first,
            // which matters because createDataForDay reads the previous day's journey.
            mCursor = getReadableDatabase().rawQuery("select DISTINCT RESET_DATE from " +
                    "TXNDCRDEL where FLAG = '1' AND RESET_DATE IN ("+result.toString()+") ORDER BY" +
                    " date(substr(RESET_DATE, 7, 4) || '-' || substr(RESET_DATE, 4, 2) || '-' || " +
                    "substr(RESET_DATE, 1, 2) ) ASC", resetDateArgs.toArray(new String[0]));
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToNext();
                do {
                    resetDateList.add(mCursor.getString(mCursor.getColumnIndex("RESET_DATE")));
                }
                while (mCursor.moveToNext());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if(mCursor != null && !mCursor.isClosed()){
                mCursor.close();
            }
        }
        if (!resetDateList.isEmpty()){
            for (String resetDate : resetDateList){
                boolean isCreate = false;
                Cursor cursor = null;
                try {
                    // EXISTS yields a single row holding 0 or 1. A value of 0 means the date has
                    // no activity row yet.
                    cursor = getReadableDatabase().rawQuery("SELECT EXISTS (SELECT TXNDATE FROM " +
                            "TXNDAYACTIVITY WHERE TXNDATE = ?) AS DATE_COUNT", new String[]{resetDate});
                    if (cursor != null && cursor.getCount() > 0){
                        cursor.moveToFirst();
                        do {
                            if (cursor.getString(cursor.getColumnIndex("DATE_COUNT")).equalsIgnoreCase("0")){
                                //if DATE COUNT is "0" then it will create or insert data to database tables
                                isCreate = true;
                            }
                        }
                        while (cursor.moveToNext());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                finally {
                    if(cursor != null && !cursor.isClosed()){
                        cursor.close();
                    }
                }

                if (isCreate){
                    createDataForDay(resetDate);
                }
            }
        }

    }

    private void insertPlanActData(String date) {
        // The id is a millisecond timestamp plus 3 random digits. Every row inserted by this call
        // shares it as both TXNID and UNIQUE_ID.
        String idActCode = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
        ContentValues cValues = null;
        Cursor mcursor = null;

        SQLiteDatabase mDatabase = getWritableDatabase();

        String qry = "SELECT * FROM TBPLAN WHERE PLANDATE = ?" +
                " AND UL_UP_FLAG = '0' AND PCODE != '' AND PTYPE IN('T','L')";
        mcursor = getReadableDatabase().rawQuery(qry, new String[]{date});

        if (mcursor != null && mcursor.getCount() > 0) {
            mcursor.moveToFirst();
            do {
                cValues = new ContentValues();
                // ACTCODE is the part of FIELD10 before the first "~00~", so "X~00~Y" gives "X". A
                // null FIELD10 falls back to defaultFieldWork.
                cValues.put("ACTCODE",
                        mcursor.getString(mcursor
                                .getColumnIndex("FIELD10")) != null ?
                                mcursor
                                        .getString(mcursor
                                                .getColumnIndex("FIELD10"))
                                        .split("~00~")[0] : defaultFieldWork);
                cValues.put("TXNDATE", date);
                cValues.put("REMARKCODE", "");
                cValues.put("REMARK", "");
                cValues.put("DRAFT", "2");
                cValues.put("PCODE", "");
                cValues.put("TXNID", idActCode);
                cValues.put("DAY_END", "0");
                cValues.put("UNIQUE_ID", idActCode);
                mDatabase.insert("TXNDAYACTIVITY", null, cValues);
            } while (mcursor.moveToNext());
        } else {
            // With no matching plan row, one default field-work activity is still written, so the
            // date ends up with a TXNDAYACTIVITY row.
            cValues = new ContentValues();
            cValues.put("ACTCODE", defaultFieldWork);
            cValues.put("TXNDATE", date);
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idActCode);
            cValues.put("DAY_END", "0");
            cValues.put("UNIQUE_ID", idActCode);
            mDatabase.insert("TXNDAYACTIVITY", null, cValues);
        }

        getReportingTown(date,idActCode);

    }

    public void updateLastDarDate(String date) {
        try {
            // With a single MAX aggregate, SQLite takes the bare LASTDARDT from the row holding
            // the latest parsed date.
            String selectQuery = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || "
                    + "substr(LASTDARDT, 4, 2) || '-' || "
                    + "substr(LASTDARDT, 1, 2) "
                    + ")) As LAST,LASTDARDT FROM TXNDAR";

            Cursor cursor = getCusrsor(selectQuery);
            String lastDarDt = "";
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                lastDarDt = cursor.getString(cursor
                        .getColumnIndex("LASTDARDT"));
            }
            if (lastDarDt == null || lastDarDt.equalsIgnoreCase("")) {
                String query = "UPDATE TXNDAR set LASTDARDT = ?";
                // With no stored date, this sets LASTDARDT on every TXNDAR row.
                getWritableDatabase().execSQL(query, new Object[]{date});
            } else {
                SimpleDateFormat myFormat = new SimpleDateFormat(
                        "dd-MM-yyyy");

                Date d2 = myFormat.parse(lastDarDt);
                Date d1 = myFormat.parse(date);
                long diff = d1.getTime() - d2.getTime();
                // Whole days between the two dates. For example, 01-03-2024 to 03-03-2024 gives 2.
                // LASTDARDT only moves forward.
                int duration = (int) (diff / (1000 * 60 * 60 * 24));
                if (duration > 0) {
                    String query = "UPDATE TXNDAR SET LASTDARDT = ? ";
                    getWritableDatabase().execSQL(query, new Object[]{date});
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createDataForDay(String date) {

        // Refreshes defaultFieldWork from TBDAYACTTYPE before any insert uses it.
        ArrayList<HashMap<String, String>> detailsOfJourneyArrList = getQueryResultInArrayList("select * from TBDAYACTTYPE WHERE ACTNAME = 'FIELD WORK' LIMIT 1");
        if (detailsOfJourneyArrList.size() > 0){
            defaultFieldWork = detailsOfJourneyArrList.get(0).get("ACTCODE");
        }else {
            defaultFieldWork = "666134";
        }

        initialReportingTown = getQueryResultInArrayList("SELECT *, (COL1 || '-' || STATION_TYPE) as PATCHNAME," +
                "COL3 from TBDPL where BASEHQ = '1'");

        // Takes the highest-SEQUENCE live journey row of the day before, but only if that day has
        // a DAY_END = '1' activity row. DATE(?, '-1 day') steps back one day and strftime renders
        // it as %d-%m-%Y to match stored TXNDATE. If there is no such day, the list is empty.
        lastReportingTown = queryRows("select *, SEQUENCE, " +
                "ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL " +
                "WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), '') AS PATCHNAME," +
                "TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = " +
                "(select TXNDATE from TXNDAYACTIVITY where DAY_END = '1' AND TXNDATE = " +
                "strftime('%d-%m-%Y',DATE(?, '-1 day'))" +
                " ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || " +
                "substr(TXNDATE, 1, 2) ) DESC LIMIT 1 ) order by " +
                "cast(sequence as integer) desc LIMIT 1",
                new String[]{Utility.dateconverter(date,"yyyy-mm-dd","dd-mm-yyyy")});

        // Activity rows are created only when the date has no open (DAY_END = '0') activity.
        // Otherwise the day's journey is rebuilt.
        if (queryRows("select * from TXNDAYACTIVITY WHERE TXNDATE = ?" +
                " AND DAY_END = '0'", new String[]{date}).size() == 0) {

            Log.d("createDataForDay", "select * from TXNDAYACTIVITY WHERE TXNDATE = '" + date + "' AND DAY_END = '0'");

            insertPlanActData(date);
        }else {

            SQLiteDatabase mDatabase = this.getWritableDatabase();
            // The old SEQUENCE 1 row is removed first so the reinsert below leaves a single row
            // for that sequence.
            mDatabase.execSQL("delete from " + "TXNDAYJOURNEY" + " where SEQUENCE = '1' AND TXNDATE = ?", new Object[]{date});
            Log.d("createDataForDay", "delete from " + "TXNDAYJOURNEY" + " where SEQUENCE = '1' AND TXNDATE = '" + date + "'");
            String idToGenerate = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);

            // The town for the SEQUENCE 1 row is chosen in this order: the previous day's last
            // town, then the base-HQ patch, then blanks.
            saveInitialOrBaseTown(mDatabase, date, idToGenerate);

            try {
                // A failure here is only logged, so the DRAFT updates below still run.
                mDatabase.execSQL("UPDATE TXNDAYJOURNEY SET UNIQUE_ID = ? WHERE TXNDATE = ?",
                        new Object[]{Utility.getUniqueIdOfJourneyForDate(this, date), date});
            } catch (Exception e) {
                e.printStackTrace();
            }

            mDatabase.execSQL("UPDATE TXNDAYJOURNEY set DRAFT = '2' WHERE TXNDATE = ?", new Object[]{date});
            mDatabase.execSQL("UPDATE TXNDAYACTIVITY set DRAFT = '2' WHERE TXNDATE = ?", new Object[]{date});

        }
    }

    private void saveInitialOrBaseTown(SQLiteDatabase mDatabase, String date, String idToGenerate) {
        if(lastReportingTown != null && lastReportingTown.size() > 0){
            ContentValues cValues = new ContentValues();
            cValues.put("TXNDATE", date);
            cValues.put("TOWNNAME", lastReportingTown.get(0).get("PATCHNAME"));
            cValues.put("TOWNCODE", lastReportingTown.get(0).get("TOWNCODE"));
            cValues.put("MODE_OF_TRAVEL_NAME", "");
            cValues.put("MODE_OF_TRAVEL_CODE", "");
            cValues.put("SEQUENCE", String.valueOf(1));
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("ISDELETED", "0");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idToGenerate);
            cValues.put("TEMPSEQ", String.valueOf(1));
            cValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cValues.put("Add_CUSTOMER", "0");
            cValues.put("DELETEREMARKCODE", "");
            cValues.put("DELETEREMARK", "");
            cValues.put("TERRITORY_CODE",lastReportingTown.get(0).get("TERRITORY_CODE"));
            mDatabase.insert("TXNDAYJOURNEY", null, cValues);

        }else if (initialReportingTown != null && initialReportingTown.size() > 0){

            ContentValues cValues = new ContentValues();
            cValues.put("TXNDATE", date);
            cValues.put("TOWNNAME", initialReportingTown.get(0).get("PATCHNAME"));
            cValues.put("TOWNCODE", initialReportingTown.get(0).get("COL0"));
            cValues.put("MODE_OF_TRAVEL_NAME", "");
            cValues.put("MODE_OF_TRAVEL_CODE", "");
            cValues.put("SEQUENCE", String.valueOf(1));
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("ISDELETED", "0");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idToGenerate);
            cValues.put("TEMPSEQ", String.valueOf(1));
            cValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cValues.put("Add_CUSTOMER", "0");
            cValues.put("DELETEREMARKCODE", "");
            cValues.put("DELETEREMARK", "");
            cValues.put("TERRITORY_CODE", initialReportingTown.get(0).get("COL3"));
            mDatabase.insert("TXNDAYJOURNEY", null, cValues);
        }else {

            ContentValues cValues = new ContentValues();
            cValues.put("TXNDATE", date);
            cValues.put("TOWNNAME", "");
            cValues.put("TOWNCODE", "");
            cValues.put("MODE_OF_TRAVEL_NAME", "");
            cValues.put("MODE_OF_TRAVEL_CODE", "");
            cValues.put("SEQUENCE", String.valueOf(1));
            cValues.put("REMARKCODE", "");
            cValues.put("REMARK", "");
            cValues.put("ISDELETED", "0");
            cValues.put("DRAFT", "2");
            cValues.put("PCODE", "");
            cValues.put("TXNID", idToGenerate);
            cValues.put("TEMPSEQ", String.valueOf(1));
            cValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            cValues.put("Add_CUSTOMER", "0");
            cValues.put("DELETEREMARKCODE", "");
            cValues.put("DELETEREMARK", "");
            cValues.put("TERRITORY_CODE", "");
            mDatabase.insert("TXNDAYJOURNEY", null, cValues);
        }
        // Blanks the town fields of this date's journey rows flagged '2' whose
        // TOWNCODE-TERRITORY_CODE pair no longer exists in TBDPL as COL0-COL3.
        mDatabase.execSQL("UPDATE " + "TXNDAYJOURNEY" + " SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TXNDATE  = ? AND \n" +
                "TOWNCODE || '-' || TERRITORY_CODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND ISFROMMTPORINITIALPATCH = '2'",
                new Object[]{date});
    }

    /**
     * Returns an empty list when nothing matches or the query fails. It never returns null.
     */
    private ArrayList<HashMap<String, String>> queryRows(String query, String[] args) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(query, args);
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Values are read as strings and keyed by column name. A repeated column name
                    // keeps only the last value.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return rows;
    }

    /**
     * Returns null when the date has no matching 'T' plan row or the lookup fails.
     */
    public String[] getNCAActAndPatchType(String date) {
        String[] cursorArray = null;
        String qry = "SELECT * FROM TBPLAN WHERE PLANDATE = ? " +
                "AND UL_UP_FLAG = '0' AND PTYPE = 'T' AND PCODE != ''";

        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(qry, new String[]{date});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Element 0 is the activity code. A null FIELD10 throws into the catch and the
                // method returns null.
                cursorArray = cursor.getString(cursor.getColumnIndex("FIELD10")).split("~00~");

                if(cursorArray.length > 1){
                    // Appends the territory, so "A~00~P" with TERRITORYCODE "T1" gives ["A",
                    // "P-T1"].
                    cursorArray[1] = cursorArray[1] + "-" + cursor.getString(cursor.getColumnIndex("TERRITORYCODE"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cursorArray;
    }

    /**
     * Rebuilds the day's route. Sequence 1 is the starting town: the previous day's last town,
     * otherwise the base HQ town, otherwise a blank entry. The planned patches for the date
     * follow, and the route is then saved.
     */
    public void getReportingTown(String currentDate, String txnID) {
        getNCAActAndPatchType(currentDate);
        // The LEFT JOIN leaves TBDPL columns null when there is no match, so the concatenation
        // becomes null and ifnull falls back to the plan's own PATCHNAME. Rows with a blank PCODE,
        // type T or L, or that are already skipped are excluded.
        String sql = "SELECT DISTINCT PATCHCODE AS COL0, \n" +
                "   TERRITORYCODE AS COL3, \n" +
                "   ifnull((TBDPL.COL1 || '-' || TBDPL.STATION_TYPE), TBPLAN.PATCHNAME) AS PATCHNAME\n" +
                "   FROM TBPLAN \n" +
                "   LEFT JOIN TBDPL ON COl0 = PATCHCODE AND COL3 = TERRITORYCODE \n" +
                "   WHERE PLANDATE = '" + escapeLiteral(currentDate) + "' AND PCODE != '' AND PTYPE NOT IN ('T','L') and SKIP_FLAG = '0' ORDER BY PATCHCODE";
        Cursor cursor1 = getCusrsor(sql);
        // Reset on every call, because saveJourneyData saves whatever this list holds.
        routePlottingArrayList = new ArrayList<>();
        String transactionDate = Utility.dateconverter(currentDate, "yyyy-mm-dd", "dd-mm-yyyy");
        initialReportingTown = getQueryResultInArrayList("SELECT *, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 from TBDPL where BASEHQ = '1'");
        // The last reporting town is the highest-sequence, non-deleted journey row of the day
        // before, and only if that day has DAY_END = '1'. TXNDATE is stored as dd-mm-yyyy, so it
        // is rebuilt with substr into yyyy-mm-dd before date() can order it.
        String sql2 = "select *, SEQUENCE, ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), '') AS PATCHNAME,TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = (select TXNDATE from TXNDAYACTIVITY where DAY_END = '1' AND TXNDATE = strftime('%d-%m-%Y',DATE('" + escapeLiteral(transactionDate) + "', '-1 day')) ORDER BY" +
                " date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) DESC LIMIT 1 ) order by cast(sequence as integer) desc LIMIT 1";
        ArrayList<HashMap<String, String>> query2 = getQueryResultInArrayList(sql2);
        lastReportingTown = query2;
        if (null != query2 && query2.size() > 0) {
            RouteModel model = new RouteModel();
            model.setDeleted("0");
            model.setModeOfTravelId("");
            model.setReasonId("");

            // This is the earlier day's date; saveJourneyData writes the txnDate it is passed, not
            // this value.
            model.setTxnDate(lastReportingTown.get(0).get("TXNDATE"));

            model.setTownName(lastReportingTown.get(0).get("PATCHNAME"));
            model.setTownId(lastReportingTown.get(0).get("TOWNCODE"));
            model.setTERRITORY_CODE(lastReportingTown.get(0).get("TERRITORY_CODE"));

            model.setTempSeq(1 + "");
            model.setSequence("1");
            model.setInitialOrPlanTown(PatchType.INITIAL.getValue());
            routePlottingArrayList.add(0, model);
        } else if (null != initialReportingTown && initialReportingTown.size() > 0) {
            RouteModel model = new RouteModel();
            model.setDeleted("0");
            model.setModeOfTravelId("");
            model.setReasonId("");

            model.setTxnDate(currentDate);

            model.setTownName(initialReportingTown.get(0).get("PATCHNAME"));
            model.setTownId(initialReportingTown.get(0).get("COL0"));
            model.setTERRITORY_CODE(initialReportingTown.get(0).get("COL3"));

            model.setTempSeq(1 + "");
            model.setSequence("1");
            model.setInitialOrPlanTown(PatchType.INITIAL.getValue());
            routePlottingArrayList.add(0, model);

        } else {
            RouteModel model = new RouteModel();
            model.setDeleted("0");
            model.setModeOfTravelId("");
            model.setReasonId("");

            model.setTxnDate(currentDate);

            // Neither a previous town nor a base HQ town exists, so the start is left blank but
            // still takes sequence 1.
            model.setTownName("");
            model.setTownId("");
            model.setTERRITORY_CODE("");

            model.setTempSeq(1 + "");
            model.setSequence("1");
            model.setInitialOrPlanTown(PatchType.INITIAL.getValue());
            routePlottingArrayList.add(0, model);
        }

        if (null != cursor1 && cursor1.getCount() > 0) {
            cursor1.moveToFirst();
            // Starts at 1 so that planned towns take sequence 2, 3, … after the initial town,
            // which holds 1. For example, three planned patches become 2, 3 and 4.
            int count = 1, tempCount = 1;
            do {
                RouteModel model = new RouteModel();
                model.setTxnDate(currentDate);
                model.setTownId(cursor1.getString(cursor1.getColumnIndex("COL0")));
                model.setTownName(cursor1.getString(cursor1.getColumnIndex("PATCHNAME")));
                model.setPcode("");
                model.setSequence((count += 1) + "");
                model.setTempSeq((tempCount += 1) + "");
                model.setModeOfTravelId("");
                model.setReasonId("");
                model.setReasonName("");
                model.setAddCustomer(true);
                model.setInitialOrPlanTown(PatchType.MTP.getValue());
                model.setDeleted("0");
                model.setTERRITORY_CODE(cursor1.getString(cursor1.getColumnIndex("COL3")));
                routePlottingArrayList.add(model);
            } while (cursor1.moveToNext());
        }
        // Always true here, since each of the three branches above adds the initial town.
        if (routePlottingArrayList != null && routePlottingArrayList.size() > 0) {
            saveJourneyData(currentDate, txnID);
        }
    }

    /**
     * Inserts the route rows and then the deleted towns as draft '2' journey rows under txnId. It
     * collects, per town, whether customers may be added, and uses that to adjust TBPLAN.
     */
    public void saveJourneyData(String txnDate, String txnId) {
        HashMap<String, Boolean> data = new HashMap<>();
        for (RouteModel model : routePlottingArrayList) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", txnDate);
            cv.put("TOWNNAME", model.getTownName());
            cv.put("TOWNCODE", model.getTownId());
            cv.put("MODE_OF_TRAVEL_NAME", model.getModeOfTravelName());
            cv.put("MODE_OF_TRAVEL_CODE", model.getModeOfTravelId());
            // Uses the 1-based list position rather than the model's own sequence, so the rows are
            // numbered in list order.
            cv.put("SEQUENCE", routePlottingArrayList.indexOf(model) + 1 + "");
            cv.put("REMARKCODE", model.getReasonId());
            cv.put("REMARK", model.getReasonName());
            cv.put("ISDELETED", model.isDeleted());
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", txnId);
            cv.put("TEMPSEQ", model.getTempSeq());
            cv.put("ISFROMMTPORINITIALPATCH", model.getInitialOrPlanTown());
            cv.put("Add_CUSTOMER", model.isAddCustomer() ? "1" : "0");
            cv.put("DELETEREMARKCODE", model.getDeleteRemarkCode());
            cv.put("DELETEREMARK", model.getDeleteRemark());
            cv.put("TERRITORY_CODE", model.getTERRITORY_CODE());
            cv.put("UNIQUE_ID", txnId);
            db.insert("TXNDAYJOURNEY", null, cv);
            // The initial town is left out of the map, so it never pulls in parties or skips
            // plans.
            if (!model.getInitialOrPlanTown().equalsIgnoreCase(PatchType.INITIAL.getValue())) {
                if (data.containsKey(model.getTownId())) {
                    boolean isAddCustomer = data.get(model.getTownId());
                    // The flag for a town is OR-ed across its rows: once one row allows adding
                    // customers, later rows cannot turn it off.
                    data.put(model.getTownId(), isAddCustomer ? true : model.isAddCustomer());
                } else {
                    data.put(model.getTownId(), model.isAddCustomer());
                }
            }
        }

        for (RouteModel model : deletedTown) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("TXNDATE", txnDate);
            cv.put("TOWNNAME", model.getTownName());
            cv.put("TOWNCODE", model.getTownId());
            cv.put("MODE_OF_TRAVEL_NAME", model.getModeOfTravelName());
            cv.put("MODE_OF_TRAVEL_CODE", model.getModeOfTravelId());
            cv.put("SEQUENCE", deletedTown.indexOf(model) + 1 + "");
            cv.put("REMARKCODE", model.getReasonId());
            cv.put("REMARK", model.getReasonName());
            cv.put("ISDELETED", model.isDeleted());
            cv.put("DRAFT", "2");
            cv.put("PCODE", "");
            cv.put("TXNID", txnId);
            cv.put("TEMPSEQ", model.getTempSeq());
            cv.put("ISFROMMTPORINITIALPATCH", model.getInitialOrPlanTown());
            cv.put("Add_CUSTOMER", model.isAddCustomer() ? "1" : "0");
            cv.put("DELETEREMARKCODE", model.getDeleteRemarkCode());
            cv.put("DELETEREMARK", model.getDeleteRemark());
            cv.put("TERRITORY_CODE", model.getTERRITORY_CODE());
            cv.put("UNIQUE_ID", txnId);
            db.insert("TXNDAYJOURNEY", null, cv);

            // Marks that town's plan rows as skipped for the deleted row's own date, not for
            // txnDate.
            String updateSql = "UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '" + escapeLiteral(model.getTxnDate()) + "' AND PATCHCODE IN (SELECT COL0 FROM TBDPL WHERE COL0 = '" + escapeLiteral(model.getTownId()) + "') AND PCODE != ''";
            ExecuteQuery(updateSql);

            if (data.containsKey(model.getTownId())) {
                boolean isAddCustomer = data.get(model.getTownId());
                data.put(model.getTownId(), isAddCustomer ? true : model.isAddCustomer());
            } else {
                data.put(model.getTownId(), model.isAddCustomer());
            }
        }


        // Clears the town fields on this date's rows whose town and territory pair no longer
        // exists in TBDPL, but only for ISFROMMTPORINITIALPATCH = '2'.
        String updateSql = "UPDATE TXNDAYJOURNEY SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TXNDATE  = '" + escapeLiteral(txnDate) + "' AND \n" +
                "TOWNCODE || '-' || TERRITORY_CODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND ISFROMMTPORINITIALPATCH = '2'";
        ExecuteQuery(updateSql);

        // Plan rows are adjusted only when setup flag 10028 is off.
        if (!getBUSetupFlag("10028")) {
            addDataofPatchcodesInPLAN(data, txnDate);
        }

        // Runs after every journey row for the date has been inserted.
        UpdateDayJourneyOnTagReceived updateDayJourneyOnTagReceived = new UpdateDayJourneyOnTagReceived(context);
        updateDayJourneyOnTagReceived.updateJourneyOnResetDateDPLChange(txnDate);
        updateDayJourneyOnTagReceived.updateDayJourneyOnPartyTagChange();

    }

    /**
     * Splits the town map into two quoted, comma-separated lists: towns where any row allows
     * adding customers, and the rest. For example, {P1=true, P2=false, P3=true} gives 'P1','P3'
     * and 'P2', in HashMap key order. An empty list yields IN (), which SQLite treats as matching
     * nothing, so no parties are pulled in and no plans are skipped.
     */
    public void addDataofPatchcodesInPLAN(HashMap<String, Boolean> data, String txnDate) {
        ArrayList<String> dataList = new ArrayList<>(data.keySet());
        StringBuilder patchcodelist = new StringBuilder();
        StringBuilder patchcodelistminus = new StringBuilder();

        // Patches that allow adding customers vs. patches whose plans get skipped
        for (String key : dataList) {
            boolean isAddCustomer = data.get(key);
            if (isAddCustomer) {
                if (patchcodelist.length() == 0) {
                    patchcodelist.append("");
                } else {
                    patchcodelist.append(",");
                }
                patchcodelist.append("'");
                patchcodelist.append(escapeLiteral(key));
                patchcodelist.append("'");
            } else {
                if (patchcodelistminus.length() == 0) {
                    patchcodelistminus.append("");
                } else {
                    patchcodelistminus.append(",");
                }
                patchcodelistminus.append("'");
                patchcodelistminus.append(escapeLiteral(key));
                patchcodelistminus.append("'");
            }

        }

        String partyQuery = "AND l.col2 IN (" + patchcodelist.toString() + ")";
        String convertedDate = Utility.dateconverter(txnDate, "yyyy-MM-dd", "dd-MM-yyyy");
        // Selects parties in add-customer towns that have no unskipped plan on txnDate, together
        // with their earliest plan date on or after the date. They are ordered D, C, S by COL4 and
        // then by COL14. Other COL4 values sort as null, which SQLite places first.
        String unliquidalsql = "Select (" +
                "  SELECT   MIN(date(" +
                "   SUBSTR (PLANDATE, 7, 4)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 1, 2)))\n" +
                "                        FROM   tbplan\n" +
                "                        WHERE   pcode = l.col0\n" +
                "                        AND date(   SUBSTR (PLANDATE, 7, 4)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                "                            || '-'\n" +
                "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + escapeLiteral(convertedDate) + "')) as NEXT_PLAN_DATE" +
                ", CASE " +
                " WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END AS  pTypeSort , *" +
                " from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " l \n" +
                "where col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + escapeLiteral(txnDate) + "' AND SKIP_FLAG='0') \n" +
                "" + partyQuery + " order by pTypeSort, COL14 ASC";

        ArrayList<TBPARTY> ln = getPartydataForUnplanned(context, unliquidalsql);
        for (TBPARTY TBParty : ln) {
            insertCustomerToPlanList(TBParty, "", txnDate);
        }

        Log.d("amit", unliquidalsql);
        // Skips plans only in towns where no row allows adding customers. Type L rows and rows
        // already reported or drafted are kept.
        String sql = "UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '" + escapeLiteral(txnDate) + "' AND PCODE != '' AND PATCHCODE IN (" + patchcodelistminus.toString() + ") AND PTYPE != 'L' AND REP_DONE != '1' AND REP_DRAFT != '1'";
        Log.d("amit", sql);
        ExecuteQuery(sql);


    }

    /**
     * Reactivates the party's existing plan row for planDate if there is one. Otherwise it inserts
     * a new row and, when the unplanned-NCA parameter is "1", also logs it to TXNUNPLANNEDNCA. It
     * returns the model it built in either case.
     */
    public TBPLAN insertCustomerToPlanList(TBPARTY TBParty, String reason, String planDate) {

        TBPLAN model = new TBPLAN();
        model.setPCODE(TBParty.getCOL0());
        model.setPTYPE(TBParty.getCOL4());
        model.setLINE1(TBParty.getCOL1());
        model.setPLANDATE(planDate);
        model.setLINE2(TBParty.getCOL11());
        model.setLINE3(TBParty.getFIELD5());
        model.setLINE4("");
        model.setLINE5("");
        model.setSEARCH_TAG(TBParty.getCOL14());
        model.setBU(TBParty.getBU());
        model.setTASKFORCE(TBParty.getTASKFORCE());
        model.setREPGEOCODE(TBParty.getREPGEOCODE());
        model.setTERRITORYCODE(TBParty.getCOL13());
        model.setLOCATION(TBParty.getLOCATION());
        model.setDT_HEADER("");
        model.setCOLOR_CODE("#984348");
        model.setPATCHCODE(TBParty.getCOL2());
        model.setADD_TO_MASTER("");
        model.setCAT(TBParty.getCOL16());
        model.setPLAYLIST_FLG(TBParty.getCOL15());
        model.setPATCHNAME(TBParty.getCOL7());
        model.setFIELD8("");
        model.setFIELD9("");
        model.setFIELD10("");
        model.setPHOTO_PATH("");
        model.setDET_DONE("0");
        model.setRDET_DONE("0");
        model.setREP_DRAFT("0");
        model.setREP_DONE("0");
        model.setDAY_FLAG("");
        model.setDAY_NAME("");
        // The key is the day-formatted number followed by the party code, so the same party gets a
        // distinct key on each day.
        model.setKEY_COL(Utility.getUniqueNoByFormat("ddMMyyyy") + TBParty.getCOL0());
        model.setMENU_FLAG("");
        model.setSKIP_FLAG("0");
        model.setSPCLCODE(TBParty.getCOL17());
        model.setUL_UP_FLAG("1");
        model.setREPORTING_ALLOWED("");
        model.setOPRTN("");
        model.setReason(reason);
        model.setClasscode(TBParty.getFIELD1());
        model.setVf(TBParty.getFIELD3());

        model.setLOCATION_CODE(TBParty.getLOCATION_CODE());

        model.setField1("");
        model.setField2("");
        model.setField3("");
        model.setField4("");
        model.setField5("");
        model.setField6("");
        model.setField7(TBParty.getCOL9());
        model.setField8("");
        model.setField9("");
        model.setField10("");

        model.setADDRESS1("");
        model.setLOCATION_NAME1("");
        model.setPATCH_NAME1("");
        model.setCITY1("");
        model.setPIN1("");
        model.setTIME(TBParty.getTime());

        // LIKE '%date' matches any PLANDATE ending in the date text.
        if (ifValuePresentInDB("SELECT PCODE FROM TBPLAN WHERE PCODE='" + escapeLiteral(model.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeLiteral(model.getPLANDATE()) + "'")) {
            if (isRep()) {
                String lineFour = model.getLINE1();
                // quotes in the name are escaped for the SQL literal
                String escapedLine = lineFour == null ? null : lineFour.replace("'", "''");

                // PLANDATE is rewritten to the exact planDate, so a row matched only by its suffix
                // ends up with the plain date.
                String svSql = "UPDATE TBPLAN SET PLANDATE='" + escapeLiteral(model.getPLANDATE()) + "', SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 ='" + escapedLine
                        + "'   WHERE PCODE='" + escapeLiteral(model.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeLiteral(model.getPLANDATE()) + "'" + ";";

                ExecuteQuery(svSql);
            } else {
                String lineFour = model.getLINE1();
                // quotes in the name are escaped for the SQL literal
                String escapedLine = lineFour == null ? null : lineFour.replace("'", "''");

                // The non-rep variant also sets FIELD9 to '1' and copies the party's FIELD9 into
                // LINE4.
                String svSql = "UPDATE TBPLAN SET PLANDATE='" + escapeLiteral(model.getPLANDATE()) + "', SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 ='" + escapedLine
                        + "' , FIELD9 = '1'"
                        + " , LINE4 = '" + escapeLiteral(TBParty.getFIELD9()) + "' WHERE PCODE='" + escapeLiteral(model.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeLiteral(model.getPLANDATE()) + "'" + ";";
                ExecuteQuery(svSql);
            }

        } else {
            insertTBPLAN(model);

            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
            if (null != Utility.getTxnUnplannedNcaInsert(context)) {
                arrayList = Utility.getTxnUnplannedNcaInsert(context);
            }
            // matches needs the whole value to be "1".
            if (arrayList.size() > 0 && arrayList.get(0).get("PRMVALUE").matches("1")) {
                String ncaName = model.getLINE1() == null ? null : model.getLINE1().replace("'", "''");
                // NCA_TYPE and NCA_DAY_NAME are always written as '0'.
                ExecuteQuery("INSERT INTO TXNUNPLANNEDNCA (PCODE,PLANDATE,NCA_NAME,NCA_TYPE,LOCATION,NCA_DAY_NAME,PTYPE,TIME) VALUES ('" + escapeLiteral(model.getPCODE())
                        + "','" + escapeLiteral(model.getPLANDATE()) + "','" + ncaName
                        + "','" + "0" + "','" + escapeLiteral(model.getLOCATION_CODE())
                        + "','" + "0" + "','" + escapeLiteral(model.getPTYPE()) + "', '" + escapeLiteral(model.getTIME()) + "')");
            }
        }
        return model;
    }

    /**
     * Doubles single quotes so the value stays inside a '…' SQL literal: O'Neil becomes O''Neil.
     * Null stays null and concatenates as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * An SQLException is logged and still reported as "success"; only other exceptions return
     * "error".
     */
    public String hardcodequery(String query) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);

        try {
            db.execSQL(query);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
        return "success";
    }

    /**
     * Syncs first, and a sync failure does not stop the wipe. It then drops every table except
     * sqlite_sequence, which SQLite does not allow to be dropped.
     */
    public void deletealltable() {
        try {
            Utility.syncAll(context, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);

            // sqlite_master does not list itself, so only user tables and sqlite_sequence come
            // back.
            c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    String tableName = c.getString(c.getColumnIndex("name"));
                    if (!tableName.equals("sqlite_sequence")) {
                        db.execSQL("DROP TABLE IF EXISTS " + tableName);
                    }
                    c.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

    }

    public String[][] genericSelect(String columns, String table, String where, String groupBy, String having, int columnCount) {
        String query = "SELECT " + columns + " FROM " + table;
        if (!where.equals(""))
            query = query + " WHERE " + where;
        if (!groupBy.equals(""))
            query = query + " GROUP BY " + groupBy;
        if (!having.equals(""))
            query = query + " HAVING " + having;

        String[][] dataList = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase dataBase = getInstance(context);
            cursor = dataBase.rawQuery(query, new String[]{});
            if (null != cursor) {
                int rowCount = cursor.getCount();
                if (rowCount > 0) {
                    dataList = new String[rowCount][columnCount];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        for (int j = 0; j < columnCount; j++) {
                            dataList[i][j] = cursor.getString(j);
                        }
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return dataList;
    }

    public Cursor getAllBooks(String tableName) {
        SQLiteDatabase dataBase = getInstance(context);
        String query = "SELECT *" + "  FROM " + tableName;
        Cursor cursor = null;
        try {
            cursor = dataBase.rawQuery(query, new String[]{});
            cursor.getCount();
            cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public String[][] getTagData(String tableName){
        SQLiteDatabase dataBase = getInstance(context);
        String query = "SELECT COL0, COL1 FROM "+tableName+" order by COL1";
        Cursor cursor = null;
        String[][] dataList = null;
        try{
             cursor = dataBase.rawQuery(query, null);

            int count = cursor.getCount();
            int columnCount = cursor.getColumnCount();
            if (count > 0) {
                dataList = new String[count][columnCount];
                int i=0;
                while(cursor.moveToNext() ){
                    for (int j = 0; j < columnCount; j++) {
                        dataList[i][j] = cursor.getString(j).toString();
                    }
                    i++;
                }
            } else {
                dataList = new String[1][1];
                dataList[0][0] = "nodata";
            }
        } catch (Exception e){
            dataList = new String[1][1];
            dataList[0][0] = "nodata";
        }finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return dataList;
    }

    public void UpdateTBRAND() {
        String query = "update TBBRAND set col5 = ( select count(distinct b.col0) from TBDPS a , TBDPG b where a.col5 = b.col0 and a.col3 =  TBBRAND.col3 and a.COL9 =  TBBRAND.col0 and a.COL10 = 'IPL'  and b.col8 = 'P'),\n" +
                "\n" +
                " col9 = ( select count (distinct b.col1) from TBDPS a , TBDRG b where a.col5 = b.col0 and a.col3 =  TBBRAND.col3 and a.COL9 = TBBRAND.col0 and a.COL10 = 'IPL'), \n" +
                "\n" +
                "col10  = ( select  count(distinct b.col0) from TBDPS a , TBDPG b where a.col5 = b.col0 and a.col3 =  TBBRAND. col3 and a.COL9 = TBBRAND.col0 and a.COL10 = 'IPL'  and b.COL7 ='0'  and (b.col8 = 'P' OR b.col8='R'))";
        ExecuteQuery(query);
    }

    public void getBrandAndPlaylistCount(String brand) {

        String query = "SELECT COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8 FROM TBBRAND b " +
                "where b.COL0 = '" + brand + "' and " +
                "exists (select 1 from TBDPS s, TBDPG t where s.col5 = t.col0 and s.col9= b.col0 and " +
                "s.col1 =  b.col3 and t.col7 = '1' )";
        ExecuteQuery(query);

    }

    public void insertSamples(ArrayList<TXNSAMPLE> sampleNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(sampleNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertbrandPosition(ArrayList<TXNBRNDPOSITION> brandPositionNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(brandPositionNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void insertDrFeedback(ArrayList<TXNDRFBK> drFeedbackList) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(drFeedbackList);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /** Returns false when any row fails to go in. */
    public boolean insertTmpTxnRcpaDTL(ArrayList<TBTMPRCPADTL> tmpRcpaDtlNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(tmpRcpaDtlNode);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return false;
    }

    public void saveConsentData(ArrayList<TXNCONSENT> tbConsentNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(tbConsentNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void saveUserProfileData(ArrayList<TXNUSRPROF> tbUserProfNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(tbUserProfNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void updateSeeDoctorsCount(String tableName, TBBRAND model) {
        Cursor cursor = null;
        try {
            cursor = getCusrsor("select count(Distinct pcode)as doctorcount " +
                    "from " + tableName + " where brandcode='" + model.getCOL3()
                    + "' AND skucode='" + model.getCOL13() + "' and quantity > 0 ");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    model.setSeeDoctorCount(cursor.getString(cursor.getColumnIndex("doctorcount")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    public void updateSeeDoctorCountHashMap(String tableName, HashMap<String, Object> map) {
        Cursor cursor = null;
        try {
            cursor = getCusrsor("select count(Distinct pcode)as doctorcount " +
                    "from " + tableName + " where brandcode='" + map.get("COL3").toString()
                    + "' AND skucode='" + map.get("COL13").toString() + "' and quantity > 0 ");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    map.put("SeeDoctorCount", cursor.getString(cursor.getColumnIndex("doctorcount")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    public void insertCustomersData(ArrayList<TXNCUSTOMER> txnCustomer) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(txnCustomer);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertJWUserList(ArrayList<TXNJW> txnJWList) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(txnJWList);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertTaskDetailsUserList(ArrayList<TXNTSKDTL> taskDetails) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(taskDetails);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("insertTaskDetails","insertTaskDetailsUserList: "+e.getMessage());
        } catch (Throwable e) {
            Log.d("insertTaskDetails1","insertTaskDetailsUserList: "+e.getMessage());
        }
    }

    public void insertOtherActivities(ArrayList<TXNOTHER> otherActivities) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(otherActivities);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertInputs(ArrayList<TXNINPUTS> inputsNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(inputsNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertOrders(ArrayList<TXNORDER> orderNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(orderNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertRCPAData(ArrayList<TXNRCPA> rcpaNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(rcpaNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertFeedback(ArrayList<TXNFEEDBCK> feedbackNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(feedbackNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void executeSQL(String query) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            dataBase.execSQL(query);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

    }

    public void insertActivities(ArrayList<TBACTIVITY> activitiesNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(activitiesNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertOtherActivities(TXNOTHER otherActivities) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(otherActivities);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void saveActionPointsInTBACTPOINT(ArrayList<TXNACTPOINT> txnformpoint, String todaydate) {

        try {
            for (int i = 0; i < txnformpoint.size(); i++) {

                TXNACTPOINT actionpoint = txnformpoint.get(i);

                if (actionpoint.getASSIGN_CODE() == null) {
                    actionpoint.setASSIGN_CODE("");
                }
                if (actionpoint.getASSIGN_ROLE() == null) {
                    actionpoint.setASSIGN_ROLE("");
                }

                SQLiteDatabase dataBase = getInstance(context);
                dataBase.execSQL("INSERT INTO TBACTPOINT (TXNID,AP_ID,PCODE,BRANDCODE,CATEGORY,ASSIGN_ROLE,ASSIGN_CODE,DESCRIPTION,SEL_DATE,STATUS,STATUS_UPDATE_DATE," +
                        "REF_CALL_TXNID,NEW_FLAG,REPLY_TEXT,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,SKUCODE,KEY_COL,OPRTN,TXNDATE,EMAIL) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,'0',?,?,?,?,?,?,?,?,?,?,?,'N',?,?)",
                        new Object[]{
                                String.valueOf(actionpoint.getTXNID()),
                                String.valueOf(actionpoint.getENTRYNO()),
                                String.valueOf(actionpoint.getPCODE()),
                                String.valueOf(actionpoint.getBRANDCODE()),
                                String.valueOf(actionpoint.getCATEGORY()),
                                String.valueOf(actionpoint.getASSIGN_ROLE()),
                                String.valueOf(actionpoint.getASSIGN_CODE()),
                                String.valueOf(actionpoint.getDESCRIPTION()),
                                String.valueOf(actionpoint.getSEL_DATE()),
                                String.valueOf(actionpoint.getDATETIME()),
                                String.valueOf(actionpoint.getTXNID()),
                                String.valueOf(actionpoint.getNEW_FLAG()),
                                String.valueOf(actionpoint.getREPLY_TEXT()),
                                String.valueOf(actionpoint.getSYNCFLAG()),
                                String.valueOf(actionpoint.getDATETIME()),
                                String.valueOf(actionpoint.getLAT()),
                                String.valueOf(actionpoint.getLNG()),
                                String.valueOf(actionpoint.getDRAFT()),
                                String.valueOf(actionpoint.getSKUCODE()),
                                String.valueOf(actionpoint.getENTRYNO()),
                                String.valueOf(todaydate),
                                String.valueOf(actionpoint.getEMAIL())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveActionPointsInTXNACTPOINT(ArrayList<TXNACTPOINT> txnformpoint, String todaydate) {

        try {
            for (int i = 0; i < txnformpoint.size(); i++) {

                TXNACTPOINT actionpoint = txnformpoint.get(i);

                if (actionpoint.getASSIGN_CODE() == null) {
                    actionpoint.setASSIGN_CODE("");
                }
                if (actionpoint.getASSIGN_ROLE() == null) {
                    actionpoint.setASSIGN_ROLE("");
                }

                SQLiteDatabase dataBase = getInstance(context);
                dataBase.execSQL("INSERT INTO TXNACTPOINT (TXNID,ENTRYNO,PCODE,BRANDCODE,CATEGORY,ASSIGN_ROLE,ASSIGN_CODE,DESCRIPTION,SEL_DATE,STATUS,SYNCFLAG," +
                        "DATETIME,LAT,LNG,DRAFT,KEY_COL,OPRTN,SKUCODE,NEW_FLAG,TXN_SOURCE,TXNDATE,EMAIL,REMARKS) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                        new Object[]{
                                String.valueOf(actionpoint.getTXNID()),
                                String.valueOf(actionpoint.getENTRYNO()),
                                String.valueOf(actionpoint.getPCODE()),
                                String.valueOf(actionpoint.getBRANDCODE()),
                                String.valueOf(actionpoint.getCATEGORY()),
                                String.valueOf(actionpoint.getASSIGN_ROLE()),
                                String.valueOf(actionpoint.getASSIGN_CODE()),
                                String.valueOf(actionpoint.getDESCRIPTION()),
                                String.valueOf(actionpoint.getSEL_DATE()),
                                String.valueOf(actionpoint.getSTATUS()),
                                String.valueOf(actionpoint.getSYNCFLAG()),
                                String.valueOf(actionpoint.getDATETIME()),
                                String.valueOf(actionpoint.getLAT()),
                                String.valueOf(actionpoint.getLNG()),
                                String.valueOf(actionpoint.getDRAFT()),
                                String.valueOf(actionpoint.getKEY_COL()),
                                String.valueOf(actionpoint.getOPRTN()),
                                String.valueOf(actionpoint.getSKUCODE()),
                                String.valueOf(actionpoint.getNEW_FLAG()),
                                String.valueOf(actionpoint.getTXN_SOURCE()),
                                String.valueOf(todaydate),
                                String.valueOf(actionpoint.getEMAIL()),
                                String.valueOf(actionpoint.getREMARKS())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertFeedbackParams(ArrayList<TBFBPARAM> paramNode) {
        try {
            SQLiteDatabase dataBase = getInstance(context);
            CupboardFactory.cupboard().withDatabase(dataBase).put(paramNode);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public ArrayList<TBFBPARAM> updateFeedbackTypeParam() {
        ArrayList<TBFBPARAM> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase dataBase = getInstance(context);
            cursor = dataBase.rawQuery("select * from tbfbparam order by  col2", new String[]{});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TBFBPARAM feedBackmodel = new TBFBPARAM();
                    feedBackmodel.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                    feedBackmodel.setCOL1(cursor.getString(cursor.getColumnIndex("COL1")));
                    feedBackmodel.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    feedBackmodel.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    list.add(feedBackmodel);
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

    public ArrayList<TBFBPARAM> getFeedbackParams() {
        ArrayList<TBFBPARAM> list = new ArrayList<>();
        try {
            String json = Utility.getSharedPref(context, "TBFBPARAM", "");
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONArray jArr = new JSONArray(json);
                for (int i = 0; i < jArr.length(); i++) {
                    TBFBPARAM feedBackmodel = new TBFBPARAM();
                    feedBackmodel.setCOL0(((JSONObject) jArr.get(i)).get("COL0").toString());
                    feedBackmodel.setCOL1(((JSONObject) jArr.get(i)).get("COL1").toString());
                    feedBackmodel.setKEY_COL(((JSONObject) jArr.get(i)).get("KEY_COL").toString());
                    feedBackmodel.setOPRTN(((JSONObject) jArr.get(i)).get("OPRTN").toString());
                    list.add(feedBackmodel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFeedbackRating(list);
        return list;
    }

    /**
     * The shared pref "TBFBDTL" holds a JSON object keyed by each parameter's COL0, where each
     * value is an array of ratings. Ratings are appended, not replaced, so a second call adds
     * duplicates. A missing or non-array key skips only that parameter, and an empty pref leaves
     * every list unchanged.
     */
    private void setFeedbackRating(ArrayList<TBFBPARAM> TBFBPARAMs) {
        try {
            String filedList = Utility.getSharedPref(context, "TBFBDTL", "");
            if (filedList != null && !filedList.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(filedList);
                for (int i = 0; i < TBFBPARAMs.size(); i++) {
                    try {
                        JSONArray feedbackRatings = (JSONArray) jsonObject.get(TBFBPARAMs.get(i).getCOL0());
                        for (int j = 0; j < feedbackRatings.length(); j++) {
                            TBFBPARAMs.get(i).getFeedbackParameterRatingList().add(feedbackRatings.get(j).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cupboard put inserts when the entity has no _id and otherwise replaces the row with that
     * _id. Failures are not passed to the caller.
     */
    public void insertCampaigns(TXNCAMP txncamp) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            cupboard().withDatabase(db).put(txncamp);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }


    }

    public void insertCampaignDetails(TXNCAMPDTL txncampdtl) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            cupboard().withDatabase(db).put(txncampdtl);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }


    }

    public void insertVisitDetails(TXNVISIT txnvisit) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            cupboard().withDatabase(db).put(txnvisit);
        } catch (SQLException e) {
            Log.e("SQLEeception", "" + e.getMessage());
        } catch (Throwable e) {
            Log.e("SQLEeception", "" + e.getMessage());
        }

    }


    public ArrayList<TBDPL> getPatches(String doctorOrChemistSearch) {
        TBDPL tbdpl;
        ArrayList<TBDPL> lst_Schedule = new ArrayList<>();
        Cursor cursor = null;
        try {

            String query = "SELECT * FROM TBDPL order By COL1 COLLATE NOCASE";
            // Pairs a town with its territory by joining each pair with '-' on both sides. For
            // example, COL0 "T1" and COL3 "R9" match "T1-R9". The date is bound as TXNDATE.
            String queryBu6534 = "SELECT * FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = ?) ORDER BY COL1 COLLATE NOCASE";
            String[] queryArgs = new String[]{};
            if (getBUSetupFlag("6534")) {
                query = queryBu6534;
                // Under flag "6534" the argument is bound as the journey TXNDATE and is not used
                // as a search text.
                queryArgs = new String[]{String.valueOf(doctorOrChemistSearch)};
            }
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, queryArgs);
            // The count check is needed because the do-while reads the first row without testing
            // it.
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    tbdpl = new TBDPL();
                    tbdpl.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                    tbdpl.setCOL1(cursor.getString(cursor.getColumnIndex("COL1")));
                    lst_Schedule.add(tbdpl);
                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
        }
        // Index 0 always holds a prompt entry with COL0 "0", even when the query fails or finds no
        // rows, so the list is never empty. Its label follows flag "6534".
        TBDPL tbdpl1 = new TBDPL();
        String value = getBUSetupFlag("6534") ? "Select Beat" : "Select Patch";

        tbdpl1.setCOL1(Utility.getMultiliguialText(context, value));
        tbdpl1.setCOL0("0");
        lst_Schedule.add(0, tbdpl1);
        return lst_Schedule;
    }

    /**
     * Reads every TBPTYPE row. On failure it returns the rows read so far, which may be none.
     */
    public ArrayList<TBPTYPE> getPTypeData() {
        ArrayList<TBPTYPE> result = new ArrayList<TBPTYPE>();
        Cursor result1 = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            result1 = cupboard().withDatabase(db).query(TBPTYPE.class).getCursor();
            for (TBPTYPE e : cupboard().withCursor(result1).iterate(TBPTYPE.class)) {
                result.add(e);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        } finally {
            if (result1 != null && !result1.isClosed()) {
                result1.close();
            }
        }
        return result;
    }


    /**
     * Returns the TBSETUP rows whose PRMCODE is '500052'.
     */
    public static ArrayList<HashMap<String, String>> getDataForJointCall(Context context) {
        DatabaseOpenHelper openHelper = DatabaseOpenHelper.getDataBaseInstance(context);
        return openHelper.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500052'");
    }

    public ArrayList<TBJWUSER> getJWCustomersList(DatabaseOpenHelper mCallBck, String searchText, String customerCode) {
        ArrayList<TBJWUSER> jwUserList = new ArrayList<>();
        Cursor cursor = null;
        // Default selection: every user with SALES_FLAG '0' or '1', ordered by hierarchy and then
        // by SEQUENCE as a number, with a NULL sequence counted as 0.
        String filterQuery = "SELECT REPCODE,REPNAME,ROLECODE,ROLENAME,DSGCODE,SALES_FLAG,SEQUENCE FROM TBJWUSER WHERE SALES_FLAG='0' OR SALES_FLAG='1' ORDER BY GEOHIERARCHY, CAST(IFNULL(SEQUENCE,'0') AS INTEGER) ASC";
        try {
            ArrayList<HashMap<String, String>> list = getDataForJointCall(context);
            if (list != null) {
                list = getDataForJointCall(context);
                if (list.size() > 0) {
                    // The list is narrowed only when the setup value is exactly "1" and isRep is
                    // false.
                    if (list.get(0).get("PRMVALUE").matches("1")) {

                        if (!isRep) {

                            // Customer leads to territory, and territory leads to geo string. If
                            // either lookup finds no row, the default query stays in use.
                            String[] territoryCode = getFirstRowValue("select COL13 from TBPARTYMGR WHERE COL0 = ?", new String[]{String.valueOf(customerCode)}, "COL13");
                            if (territoryCode != null) {
                                String[] geoString = getFirstRowValue("SELECT GEOSTRING FROM TBDTGMGR WHERE TERRITORY_CODE = ?", new String[]{String.valueOf(territoryCode[0])}, "GEOSTRING");

                                if (geoString != null) {
                                    //split the geostring
                                    filterQuery = "SELECT REPCODE,REPNAME,ROLECODE,ROLENAME,DSGCODE,SALES_FLAG,SEQUENCE FROM TBJWUSER WHERE (SALES_FLAG='0' OR SALES_FLAG='1') and REPGEOCODE IN ('" + StringUtil.digitJoin(String.valueOf(geoString[0]).split(","), "','") + "')  ORDER BY GEOHIERARCHY, CAST(IFNULL(SEQUENCE,'0') AS INTEGER) ASC";
                                }
                            }


                        }
                    }
                }
            }
            // The query runs through the passed helper, not through this instance.
            cursor = mCallBck.getCusrsor(filterQuery);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBJWUSER tbjwuser = new TBJWUSER();
                    tbjwuser.setREPCODE(cursor.getString(cursor.getColumnIndex("REPCODE")));
                    tbjwuser.setREPNAME(cursor.getString(cursor.getColumnIndex("REPNAME")));
                    tbjwuser.setROLECODE(cursor.getString(cursor.getColumnIndex("ROLECODE")));
                    tbjwuser.setROLENAME(cursor.getString(cursor.getColumnIndex("ROLENAME")));
                    // DSGCODE is always left empty, even though the query selects it.
                    tbjwuser.setDSGCODE("");
                    tbjwuser.setSALES_FLAG(cursor.getString(cursor.getColumnIndex("SALES_FLAG")));
                    jwUserList.add(tbjwuser);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
        }

        return jwUserList;
    }

    /**
     * Returns a one-element array holding the column value of the first row, or null when there
     * are no rows. The element itself may be null. Exceptions reach the caller, but the cursor is
     * closed first.
     */
    private String[] getFirstRowValue(String query, String[] args, String column) {
        Cursor cursor = null;
        try {
            cursor = getInstance(context).rawQuery(query, args);
            if (cursor != null && cursor.moveToFirst()) {
                return new String[]{cursor.getString(cursor.getColumnIndex(column))};
            }
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reads every TBDDT row. Errors are ignored, and the result may be partial or empty.
     */
    public ArrayList<TBDDT> getDeptList() {

        ArrayList<TBDDT> result = new ArrayList<>();
        Cursor result1 = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseOpenHelper.getInstance(context);
            result1 = cupboard().withDatabase(db).query(TBDDT.class).getCursor();
            for (TBDDT e : cupboard().withCursor(result1).iterate(TBDDT.class)) {
                result.add(e);
            }
        } catch (SQLException e) {
        } catch (Throwable e) {
        } finally {
            if (result1 != null && !result1.isClosed()) {
                result1.close();
            }
        }
        return result;
    }


    public List<TBPLAN> getPlanData(String columns, String tableName,
                                    String whereConditionString, String groupByColumn,
                                    String havingCondistionString, String orderByColumn) {
        // Under flag "6532", TXNDAY is recomputed before every read. If no sequence dates are
        // returned, TXNDAY is left unchanged.
        if (getBUSetupFlag("6532")) {
            //Handling for Journey plan
            String[] dates = Utility.getSeqenceDate(context);
            if (dates != null) {
                String query = "PLANDATE IN ('" + dates[0] + "')";
                if (dates[1] != null && !dates[1].equalsIgnoreCase("")) {
                    // Turns a comma list into a quoted SQL list. With dates {"d1", "d2,d3"} the
                    // condition is PLANDATE IN ('d1') OR PLANDATE IN ('d2','d3').
                    query = query + " OR PLANDATE IN ('" + dates[1].replace(",", "','") + "')";
                }
                ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '0'");
                // The reset on the line above must run first: it clears rows that no longer
                // qualify, and this statement marks as '1' only the rows that match now. A row
                // qualifies if its date has a live journey entry for its patch with SEQUENCE above
                // 1, if it is already reported, has an empty PCODE, has PTYPE 'L', or falls on one
                // of the sequence dates.
                ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '1' WHERE PLANDATE IN (SELECT DISTINCT Txndate FROM TXNDAYJOURNEY WHERE TBPLAN.PATCHCODE = TXNDAYJOURNEY.TOWNCODE AND (ISDELETED ='0' OR ISDELETED ='') AND (CAST (SEQUENCE AS INTEGER) > 1)) OR TBPLAN.REP_DONE = '1' OR TBPLAN.PCODE = '' OR TBPLAN.PTYPE = 'L' OR " + query);
            }

        }
        ExecuteQuery("UPDATE tbplan set time = '' where time is null");
        ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN TIME TEXT DEFAULT ''");
        ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN RDET_DONE TEXT DEFAULT ''");
        // Replaces NULL with '' so that RDET_DONE reads back as '' and never as null.
        ExecuteQuery("UPDATE tbplan set RDET_DONE = '' where RDET_DONE is null");

        String selectQuery;
        String bu6534Cond = "";
        if (getBUSetUpFlagFromDB("6534")) {
            // Adds a condition after the AND: rows of type 'T' are kept only once REP_DONE is '1'.
            // It stays empty when flag "6534" is off.
            bu6534Cond = " AND CASE WHEN REP_DONE != '1' AND PTYPE = 'T' THEN 0 ELSE 1 END ";
        }
        isRep();
        // A CASE that gives 0 drops the row. Only a plan row with a real party code (non-empty and
        // not starting with '-') is dropped, and only when it is not of type 'T' or 'L', not
        // signed in, not drafted (checked only under flag "6532"), and PARTYAVAIL is '0'. All
        // other rows pass.
        String partyAvailCondition = " CASE WHEN " +
                "(TBPLAN.PCODE !='' AND TBPLAN.PCODE NOT like '-%' AND" +
                " TBPLAN.PTYPE NOT IN ('T','L')  AND TBPLAN.SIGNIN = '0' " +
                (getBUSetupFlag("6532") ? " AND TBPLAN.REP_DRAFT != '1' " : "") +
                "  AND TBPLAN.PARTYAVAIL = '0') THEN 0 ELSE 1 END";

        List<TBPLAN> tbplanList = new ArrayList<>();
        SQLiteDatabase db = getInstance(context);
        Cursor cursor = null;
        try {
            // columns, tableName and the clause strings are inserted as raw SQL. An empty string
            // leaves out its clause. A null clause throws inside the try, and the method then
            // returns an empty list.
            selectQuery = "SELECT " + columns + " FROM " + tableName;
            // Adding WHERE condition
            if (!whereConditionString.equals("")) {
                // The caller's condition is put in parentheses so that an OR inside it cannot bind
                // with the AND conditions added after it.
                selectQuery += " WHERE ( " + whereConditionString + " )  AND " + partyAvailCondition + bu6534Cond;
            } else {
                selectQuery += " WHERE " + partyAvailCondition + bu6534Cond;
            }
            // Add GroupBy column
            if (!groupByColumn.equals("")) {
                selectQuery += " GROUP BY " + groupByColumn;
            }
            // Adding Having condition
            if (!havingCondistionString.equals("")) {
                selectQuery += " HAVING " + havingCondistionString;
            }

            // Add Order by colum
            if (!orderByColumn.equals("")) {
                selectQuery += " ORDER BY " + orderByColumn;
            }

            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TBPLAN tbplan = new TBPLAN();
                    // The selection must include every column read here without a -1 check. Only
                    // PLAYLIST_FLGP, PLAYLIST_FLGDPS2 and consentFlag may be missing. If any other
                    // column is absent, the read throws and the list holds only the rows read
                    // before it.
                    tbplan.setPLANDATE(cursor.getString(cursor.getColumnIndex("PLANDATE")));
                    tbplan.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                    tbplan.setLINE1(cursor.getString(cursor.getColumnIndex("LINE1")));
                    tbplan.setLINE2(cursor.getString(cursor.getColumnIndex("LINE2")));
                    tbplan.setLINE3(cursor.getString(cursor.getColumnIndex("LINE3")));
                    tbplan.setLINE4(cursor.getString(cursor.getColumnIndex("LINE4")));
                    tbplan.setLINE5(cursor.getString(cursor.getColumnIndex("LINE5")));
                    tbplan.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    tbplan.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                    tbplan.setSPCLCODE(cursor.getString(cursor.getColumnIndex("SPCLCODE")));
                    tbplan.setLOCATION(cursor.getString(cursor.getColumnIndex("LOCATION")));
                    tbplan.setDAY_FLAG(cursor.getString(cursor.getColumnIndex("DAY_FLAG")));
                    tbplan.setDAY_NAME(cursor.getString(cursor.getColumnIndex("DAY_NAME")));
                    tbplan.setTERRITORYCODE(cursor.getString(cursor.getColumnIndex("TERRITORYCODE")));
                    tbplan.setSEARCH_TAG(cursor.getString(cursor.getColumnIndex("SEARCH_TAG")));
                    tbplan.setDET_DONE(cursor.getString(cursor.getColumnIndex("DET_DONE")));
                    tbplan.setRDET_DONE(cursor.getString(cursor.getColumnIndex("RDET_DONE")));
                    tbplan.setREP_DONE(cursor.getString(cursor.getColumnIndex("REP_DONE")));
                    tbplan.setREP_DRAFT(cursor.getString(cursor.getColumnIndex("REP_DRAFT")));
                    tbplan.setUL_UP_FLAG(cursor.getString(cursor.getColumnIndex("UL_UP_FLAG")));
                    tbplan.setCOLOR_CODE(cursor.getString(cursor.getColumnIndex("COLOR_CODE")));
                    tbplan.setSKIP_FLAG(cursor.getString(cursor.getColumnIndex("SKIP_FLAG")));
                    tbplan.setCAT(cursor.getString(cursor.getColumnIndex("CAT")));
                    tbplan.setPLAYLIST_FLG("0");

                    // Flag precedence: a non-"0" PLAYLIST_FLGDPS2 beats a non-"0" PLAYLIST_FLGP,
                    // and the result stays "0" if both are "0". With P="2" and D="0" the result is
                    // "2"; with P="2" and D="3" it is "3". If there is no D column, P is copied as
                    // it is.
                    String playlistFlagP = cursor.getColumnIndex("PLAYLIST_FLGP") != -1 ? cursor.getString(cursor.getColumnIndex("PLAYLIST_FLGP")) : "0";
                    if (cursor.getColumnIndex("PLAYLIST_FLGDPS2") != -1) {
                        String playlistFlagD = cursor.getString(cursor.getColumnIndex("PLAYLIST_FLGDPS2"));
                        if (!playlistFlagP.equals("0")) {
                            tbplan.setPLAYLIST_FLG(playlistFlagP);
                        }
                        if (!playlistFlagD.equals("0")) {
                            tbplan.setPLAYLIST_FLG(playlistFlagD);
                        }
                    } else {
                        tbplan.setPLAYLIST_FLG(playlistFlagP);
                    }

                    tbplan.setPATCHNAME(cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                    tbplan.setClasscode(cursor.getString(cursor.getColumnIndex("CLASSCODE")));
                    tbplan.setVf(cursor.getString(cursor.getColumnIndex("VF")));
                    tbplan.setReason(cursor.getString(cursor.getColumnIndex("REASON")));
                    tbplan.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbplan.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbplan.setMENU_FLAG(cursor.getString(cursor.getColumnIndex("MENU_FLAG")));
                    tbplan.setPATCHCODE(cursor.getString(cursor.getColumnIndex("PATCHCODE")));
                    tbplan.setPHOTO_PATH(cursor.getString(cursor.getColumnIndex("PHOTO_PATH")));
                    tbplan.setREPORTING_ALLOWED(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbplan.setDT_HEADER(cursor.getString(cursor.getColumnIndex("DT_HEADER")));
                    tbplan.setField1(cursor.getString(cursor.getColumnIndex("FIELD1")));
                    tbplan.setField2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                    tbplan.setField3(cursor.getString(cursor.getColumnIndex("FIELD3")));
                    tbplan.setField4(cursor.getString(cursor.getColumnIndex("FIELD4")));
                    tbplan.setField5(cursor.getString(cursor.getColumnIndex("FIELD5")));
                    tbplan.setField6(cursor.getString(cursor.getColumnIndex("FIELD6")));
                    tbplan.setField7(cursor.getString(cursor.getColumnIndex("FIELD7")));
                    tbplan.setField8(cursor.getString(cursor.getColumnIndex("FIELD8")));
                    tbplan.setField9(cursor.getString(cursor.getColumnIndex("FIELD9")));
                    // Keeps the two FIELD9 properties holding the same value.
                    tbplan.setFIELD9(tbplan.getField9());
                    tbplan.setField10(cursor.getString(cursor.getColumnIndex("FIELD10")));
                    tbplan.setADDRESS1(cursor.getString(cursor.getColumnIndex("ADDRESS1")));
                    tbplan.setLOCATION_NAME1(cursor.getString(cursor.getColumnIndex("LOCATION_NAME1")));
                    tbplan.setPATCH_NAME1(cursor.getString(cursor.getColumnIndex("PATCH_NAME1")));
                    tbplan.setCITY1(cursor.getString(cursor.getColumnIndex("CITY1")));
                    tbplan.setPIN1(cursor.getString(cursor.getColumnIndex("PIN1")));
                    tbplan.setTIME(cursor.getString(cursor.getColumnIndex("TIME")));
                    if (cursor.getColumnIndex("consentFlag") != -1) {
                        tbplan.setConsentValue(cursor.getString(cursor.getColumnIndex("consentFlag")));
                    }


                    // The sync status is looked up only for rows already reported that are not of
                    // type 'L'. Other rows keep the model's default.
                    if (tbplan.getREP_DONE().equals("1") && !tbplan.getPTYPE().equalsIgnoreCase("L")) {
                        tbplan.setReportSynced(getReportSynced(tbplan.getPCODE(), tbplan.getPLANDATE()));
                    }
                    tbplanList.add(tbplan);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return tbplanList;
    }

 /**
  * This method is used to get Plan data and sort it.
  * @return list of Plandata.
  */
 public List<TBPLAN> getPlanData(){
        try {
        // This step runs before the column migration below and outside its catch. Its failures go
        // to the outer rethrow instead of being printed.
        if(getBUSetupFlag("6532")){
            setDayJourneyForResetDate();
        }
        List<TBPLAN> lst = null;
        Cursor cur = null;

            try {
                // Any exception in this block skips every later statement in it, including the
                // index creation, and is only printed; the read below still runs.
                ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PLAN_DATE DEFAULT '';");
                ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PTYPESORT DEFAULT '';");
                ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN SIGNIN TEXT DEFAULT '0';");
                ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PARTYAVAIL TEXT DEFAULT '0';");

                // Update SIGNIN in a single operation
                ExecuteQuery(
                        "UPDATE TBPLAN SET SIGNIN = '1' WHERE SIGNIN = '0' AND EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) ;");

                // Update PARTYAVAIL in a single operation
                String partyTable = isRep()?"TBPARTY":"TBPARTYMGR";
                // This only ever raises PARTYAVAIL to '1'. Rows whose party has left the table
                // keep their earlier '1'.
                ExecuteQuery(
                        "UPDATE TBPLAN SET PARTYAVAIL = '1' WHERE EXISTS (SELECT COL0 FROM " + partyTable + " WHERE COL0 = TBPLAN.PCODE LIMIT 1);");

                // Update PTYPESORT and PLAN_DATE together
                ExecuteQuery("UPDATE TBPLAN SET PTYPESORT = CASE WHEN ptype = 'L' THEN 0 WHEN ptype = 'T' THEN 1 WHEN ptype = 'D' THEN 2 WHEN ptype = 'C' THEN 3 WHEN ptype = 'S' THEN 4 END, PLAN_DATE = date(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2) )");

                if (isRep()) {
                    ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPARTY ON TBPARTY (COL0,COL14,COL13);");
                } else {
                    ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPARTYMGR ON TBPARTYMGR (COL0,COL14,COL13);");
                }
                // PLAN_DATE holds PLANDATE reordered from dd-MM-yyyy to yyyy-MM-dd by the update
                // above (05-03-2024 becomes 2024-03-05), so DATE() comparisons and ORDER BY on it
                // run in calendar order. PTYPE values outside L, T, D, C and S leave PTYPESORT
                // NULL.
                ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPLAN ON TBPLAN (PLAN_DATE,PATCHNAME,SEARCH_TAG,PTYPESORT);");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (getBUSetupFlag("6532")) {
                String[] sequenceDate = Utility.getSeqenceDate(context);
                if (sequenceDate != null) {
                    String filter = "PLANDATE IN ('" + sequenceDate[0] + "')";
                    if (sequenceDate[1] != null && !sequenceDate[1].equalsIgnoreCase("")) {
                        // sequenceDate[1] is a comma list that is turned into quoted items; for
                        // example, 01-03-2024,02-03-2024 becomes '01-03-2024','02-03-2024'.
                        filter += " OR PLANDATE IN ('" + sequenceDate[1].replace(",", "','") + "')";
                    }
                    // The reset has to come before the marking update, because the second
                    // statement only sets '1' and never clears a stale flag.
                    ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '0'");
                    ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '1' WHERE PLANDATE IN " +
                            "(SELECT DISTINCT Txndate FROM TXNDAYJOURNEY WHERE TBPLAN.PATCHCODE = TXNDAYJOURNEY.TOWNCODE " +
                            "AND (ISDELETED ='0' OR ISDELETED ='') AND (CAST (SEQUENCE AS INTEGER) > 1)) OR TBPLAN.REP_DONE = '1' OR " +
                            "TBPLAN.PCODE = '' OR TBPLAN.PTYPE = 'L' OR " + filter);
                }
            }

            ExecuteQuery("UPDATE tbplan set time = '' where time is null");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN TIME TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN RDET_DONE TEXT DEFAULT ''");
            ExecuteQuery("UPDATE tbplan set RDET_DONE = '' where RDET_DONE is null");

            lst = new ArrayList<TBPLAN>();

            final boolean consentEnabled = getSetUpFlagFromDB("1154");
            String ToDate = Utility.dateconverter(this.getCVRDate(), "yyyy-mm-dd", "dd/mm/yyyy");

            String[][] cvrData = getDataBaseInstance(context).genericSelect("*", TBCVR, "", "", "", 4);

            boolean isEcrift = getBUSetUpFlagFromDB("6534");
            String relevantCallFilter = "";
            if (isEcrift) {
                // With this filter, T-type rows that are not yet reported are left out.
                relevantCallFilter = " AND CASE WHEN REP_DONE != '1' AND PTYPE = 'T' THEN 0 ELSE 1 END ";
            }
            String allowDatesString = Utility.getAllowDates(context);
            String filterForReportClin = "";
            // allowDatesString goes into IN (...) as it is, so it must already be a quoted,
            // comma-separated list. An empty string adds no date filter.
            if (!allowDatesString.equals("")) {
                filterForReportClin = " AND PLANDATE IN (" + allowDatesString + ") ";
            }
            // Together with the clause above, this splits past rows. Rows done or reported are
            // kept inside the allowed dates, and rows reported only are kept outside them.
            String filterForReportAir = "";
            if (!allowDatesString.equals("")) {
                filterForReportAir = " AND PLANDATE NOT IN (" + allowDatesString + ") ";
            }
            isRep();
            // The CASE gives 0 and drops the row when it has a real party code (non-empty and not
            // starting with '-'), is not T or L, has not signed in, is unreported, and its party
            // is missing from the party table.
            String sigInEcrifCond = " AND CASE WHEN (TBPLAN.PCODE !='' AND TBPLAN.PCODE NOT like '-%' AND TBPLAN.PTYPE NOT IN ('T','L') AND TBPLAN.SIGNIN = '0' AND ";
            if (!getBUSetupFlag("6532")) {
                sigInEcrifCond += "TBPLAN.REP_DONE != '1' AND TBPLAN.PARTYAVAIL = '0') THEN 0 ELSE 1 END";
            } else {
                sigInEcrifCond += "(TBPLAN.REP_DONE != '1' AND TBPLAN.REP_DRAFT != '1') AND TBPLAN.PARTYAVAIL = '0') THEN 0 ELSE 1 END";
            }
            // Auto block white
            String maxReportDate = "";
            String planSeqDate = "";
            boolean autoWhiteLock = getSetUpFlagFromDB("176394");
            if (autoWhiteLock) {
                // SQLite returns the LASTDARDT of the row holding the MAX, so the text date comes
                // from the latest report once the dd-MM-yyyy values are compared as ISO dates.
                String qry = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2) )) As LAST,LASTDARDT FROM TXNDAR";

                Cursor cursorDate = null;
                try {
                    cursorDate = getCusrsor(qry);
                    if (cursorDate != null && cursorDate.getCount() > 0) {
                        cursorDate.moveToFirst();
                        if (cursorDate.getCount() > 0)
                            maxReportDate = cursorDate.getString(cursorDate.getColumnIndex("LASTDARDT"));
                    }

                    String sequenceDate[] = Utility.getSeqenceDate(context);
                    if (sequenceDate != null && sequenceDate[0] != null) {
                        // This holds "first,second" and is later matched with contains(), a
                        // substring test rather than an exact match on a date.
                        planSeqDate = sequenceDate[0] + "," + sequenceDate[1];
                    }
                    if (maxReportDate == null || maxReportDate.equalsIgnoreCase("")) {
                        if (sequenceDate != null && sequenceDate[0] != null)
                            maxReportDate = sequenceDate[0];
                    }
                    else if (planSeqDate != null && !planSeqDate.contains(maxReportDate)) {
                        // Last reported date lies outside the plan sequence: fall back to its first date
                        String txnDate = null;
                        if (cvrData != null) {
                            try {
                                // This takes the third '^'-separated field of column 2 in the
                                // first TBCVR row. A short row or a missing row throws, the error
                                // is only printed, and txnDate stays null.
                                txnDate = cvrData[0][2].split("\\^")[2];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (txnDate != null && !txnDate.contains(maxReportDate)
                                && sequenceDate != null && sequenceDate[0] != null) {
                            maxReportDate = sequenceDate[0];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursorDate != null && !cursorDate.isClosed())
                        cursorDate.close();
                }
            } else if (cvrData != null) {
                try {
                    planSeqDate = cvrData[0][2].split("\\^")[2];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
            // Rows on 12-12-2150 dates are left out. The only exception is L rows with SKIP_FLAG
            // '0'. Past rows with a party need a done or reported state, while today's and later
            // rows are always kept.
            String qry = "SELECT * ,\n" +
                    "(select Count(*) from TBDPS  WHERE COL3 = TBPLAN.SPCLCODE and COL9 =TBPLAN.CAT) PLAYLIST_FLGP, \n" +
                    "(select Count(*) from TBDPS2  WHERE COL10 = TBPLAN.PCODE) PLAYLIST_FLGDPS2,\n" +
                    "(SELECT COUNT(1) FROM TXNCONSENTCHECK WHERE(DATE(EXP_DATE) <  DATE(" + "'" + ToDate + "'" + ")) AND PCODE = TBPLAN.PCODE AND TBPLAN.PCODE NOT IN(SELECT PCODE FROM TXNCONSENT) ) as consentFlag \n"
                    +
                    "\n" +
                    "FROM TBPLAN  WHERE  ((" + "PLANDATE NOT LIKE '12-12-2150%' AND PCODE=''" +
                    ") OR \n" +
                    "(" + "PLANDATE NOT LIKE '12-12-2150%' AND (DATE(PLAN_DATE) <  DATE(" + "'" + ToDate + "'" + ")) AND (DET_DONE='1' OR REP_DONE='1')  AND PCODE!='' " + filterForReportClin + " ) OR \n" +
                    "(" + "PLANDATE NOT LIKE '12-12-2150%' AND (DATE(PLAN_DATE) <  DATE(" + "'" + ToDate + "'" + ")) AND REP_DONE='1' AND PCODE!='' " + filterForReportAir + " ) OR \n" +
                    "(" + "PLANDATE NOT LIKE '12-12-2150%' AND (DATE(PLAN_DATE) >=  DATE(" + "'" + ToDate + "'" + ")) AND PCODE!='' ) OR \n" +
                    "(PTYPE='L' AND SKIP_FLAG='0') )\n " + sigInEcrifCond + relevantCallFilter + "\nORDER BY date(PLAN_DATE) ASC, REP_DONE , PTYPESORT, LOCATION, TRIM(SEARCH_TAG), UL_UP_FLAG";

            Log.d("planData", "getPlanData: " + qry);

            // All values are built into the SQL text, so the selection-args array stays empty.
            cur = DatabaseOpenHelper.getInstance(context).rawQuery(qry, new String[]{});

            if (cur != null) {
                while (cur.moveToNext()) {
                    TBPLAN bo = new TBPLAN();
                    bo.setPLANDATE(cur.getString(cur.getColumnIndex("PLANDATE")));
                    bo.setBU(cur.getString(cur.getColumnIndex("BU")));
                    bo.setTASKFORCE(cur.getString(cur.getColumnIndex("TASKFORCE")));
                    bo.setLINE1(cur.getString(cur.getColumnIndex("LINE1")));
                    bo.setLINE2(cur.getString(cur.getColumnIndex("LINE2")));
                    bo.setLINE3(cur.getString(cur.getColumnIndex("LINE3")));
                    bo.setLINE4(cur.getString(cur.getColumnIndex("LINE4")));
                    bo.setLINE5(cur.getString(cur.getColumnIndex("LINE5")));
                    bo.setPCODE(cur.getString(cur.getColumnIndex("PCODE")));
                    bo.setPTYPE(cur.getString(cur.getColumnIndex("PTYPE")));
                    bo.setSPCLCODE(cur.getString(cur.getColumnIndex("SPCLCODE")));
                    bo.setLOCATION(cur.getString(cur.getColumnIndex("LOCATION")));
                    bo.setDAY_FLAG(cur.getString(cur.getColumnIndex("DAY_FLAG")));
                    bo.setDAY_NAME(cur.getString(cur.getColumnIndex("DAY_NAME")));
                    bo.setTERRITORYCODE(cur.getString(cur.getColumnIndex("TERRITORYCODE")));
                    bo.setSEARCH_TAG(cur.getString(cur.getColumnIndex("SEARCH_TAG")));
                    bo.setDET_DONE(cur.getString(cur.getColumnIndex("DET_DONE")));
                    bo.setRDET_DONE(cur.getString(cur.getColumnIndex("RDET_DONE")));
                    bo.setREP_DONE(cur.getString(cur.getColumnIndex("REP_DONE")));
                    bo.setREP_DRAFT(cur.getString(cur.getColumnIndex("REP_DRAFT")));
                    bo.setUL_UP_FLAG(cur.getString(cur.getColumnIndex("UL_UP_FLAG")));
                    bo.setCOLOR_CODE(cur.getString(cur.getColumnIndex("COLOR_CODE")));
                    bo.setSKIP_FLAG(cur.getString(cur.getColumnIndex("SKIP_FLAG")));
                    bo.setCAT(cur.getString(cur.getColumnIndex("CAT")));
                    bo.setPLAYLIST_FLG("0");
                    int columnIndex = cur.getColumnIndex("PLAYLIST_FLGP");
                    String playlist = "0";
                    if (columnIndex != -1) {
                        playlist = cur.getString(cur.getColumnIndex("PLAYLIST_FLGP"));
                    }

                    // When both counts are present, a non-zero TBDPS2 count takes priority over
                    // the TBDPS count. If both are "0", the flag stays "0".
                    if (cur.getColumnIndex("PLAYLIST_FLGDPS2") != -1) {
                        String playlist2 = cur.getString(cur.getColumnIndex("PLAYLIST_FLGDPS2"));
                        if (!playlist.equals("0"))
                            bo.setPLAYLIST_FLG(playlist);
                        if (!playlist2.equals("0"))
                            bo.setPLAYLIST_FLG(playlist2);
                    } else {
                        bo.setPLAYLIST_FLG(playlist);
                    }
                    bo.setPATCHNAME(cur.getString(cur.getColumnIndex("PATCHNAME")));
                    bo.setClasscode(cur.getString(cur.getColumnIndex("CLASSCODE")));
                    bo.setVf(cur.getString(cur.getColumnIndex("VF")));
                    bo.setReason(cur.getString(cur.getColumnIndex("REASON")));
                    bo.setKEY_COL(cur.getString(cur.getColumnIndex("KEY_COL")));
                    bo.setOPRTN(cur.getString(cur.getColumnIndex("OPRTN")));
                    bo.setMENU_FLAG(cur.getString(cur.getColumnIndex("MENU_FLAG")));
                    bo.setPATCHCODE(cur.getString(cur.getColumnIndex("PATCHCODE")));
                    bo.setPHOTO_PATH(cur.getString(cur.getColumnIndex("PHOTO_PATH")));
                    bo.setREPORTING_ALLOWED(cur.getString(cur.getColumnIndex("OPRTN")));
                    bo.setDT_HEADER(cur.getString(cur.getColumnIndex("DT_HEADER")));
                    bo.setField1(cur.getString(cur.getColumnIndex("FIELD1")));
                    bo.setField2(cur.getString(cur.getColumnIndex(( "FIELD2"))));
                    bo.setField3(cur.getString(cur.getColumnIndex(( "FIELD3"))));
                    bo.setField4(cur.getString(cur.getColumnIndex(( "FIELD4"))));
                    bo.setField5(cur.getString(cur.getColumnIndex(( "FIELD5"))));
                    bo.setField6(cur.getString(cur.getColumnIndex(( "FIELD6"))));
                    bo.setField7(cur.getString(cur.getColumnIndex(( "FIELD7"))));
                    bo.setField8(cur.getString(cur.getColumnIndex(( "FIELD8"))));
                    bo.setField9(cur.getString(cur.getColumnIndex(( "FIELD9"))));
                    bo.setFIELD9(bo.getField9());
                    bo.setField10(cur.getString(cur.getColumnIndex(( "FIELD10"))));
                    bo.setADDRESS1(cur.getString(cur.getColumnIndex(("ADDRESS1"))));
                    bo.setLOCATION_NAME1(cur.getString(cur.getColumnIndex(( "LOCATION_NAME1"))));
                    bo.setPATCH_NAME1(cur.getString(cur.getColumnIndex(( "PATCH_NAME1"))));
                    bo.setCITY1(cur.getString(cur.getColumnIndex(( "CITY1"))));
                    bo.setPIN1(cur.getString(cur.getColumnIndex(( "PIN1"))));
                    bo.setTIME(cur.getString(cur.getColumnIndex(( "TIME"))));
                    if (!consentEnabled)
                        bo.setConsentValue("0");
                    else
                        bo.setConsentValue(cur.getString(cur.getColumnIndex("consentFlag")));
                    // The sync lookup runs only for reported rows that are not L type, so the
                    // other rows keep the default from TBPLAN.
                    if (bo.getREP_DONE().equals("1") && !bo.getPTYPE().equalsIgnoreCase("L")) {
                        bo.setReportSynced(getReportSynced(bo.getPCODE(), bo.getPLANDATE()));
                    }
                    if (planSeqDate != null) {
                        if (planSeqDate.contains(bo.getPLANDATE()))
                            bo.setAllowDate(true);
                        else
                            bo.setAllowDate(false);
                    }
                    // The day gap is whole days from maxReportDate to the plan date. For example,
                    // 10-03-2024 and 08-03-2024 give -2, and the lock is cleared. This method
                    // never sets the lock to true.
                    if (autoWhiteLock && maxReportDate != null && !maxReportDate.equalsIgnoreCase("")) {
                        SimpleDateFormat dates = new SimpleDateFormat("dd-MM-yyyy");
                        // A date that cannot be parsed throws to the outer catch. That ends the
                        // loop, and only the rows added so far are returned.
                        Date d1 = dates.parse(maxReportDate);
                        Date d2 = dates.parse(bo.getPLANDATE());
                        long diff = d2.getTime() - d1.getTime();
                        // 1000*60*60*24 = 86,400,000 ms, which fits in an int. The division drops
                        // any partial day.
                        int days = (int) (diff / (1000 * 60 * 60 * 24));
                        if (days < 0) {
                            bo.setWhiteLock(false);
                        }
                    }
                    lst.add(bo);
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }
        finally {
            // The cursor is closed even when mapping stops partway through.
            if(cur!=null && !cur.isClosed())
                cur.close();
        }
        // The result is null when a statement before the list is created throws, and empty when no
        // rows match.
        return lst;
        } catch (Throwable thrown) {
            // Passes on whatever the calls above throw, checked exceptions included
            throw lombok.Lombok.sneakyThrow(thrown);
        }
    }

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

    /**
     * Returns the TXNID of the first TXNVISIT row matching both PCODE and TXNDATE, or "" when no
     * row matches or the query throws. String.valueOf turns a null argument into the text "null",
     * so a null pCode or txnDate is matched against that literal text, not SQL NULL.
     */
    public String getTransactionIdFromDBIfAvailable(String pCode, String txnDate) {
        String txnId = "";
        Cursor cursor = null;
        try {
            cursor = getInstance(context).rawQuery("SELECT TXNID FROM TXNVISIT WHERE PCODE=? AND TXNDATE=? ",
                    new String[]{String.valueOf(pCode), String.valueOf(txnDate)});

            // When several visits share the same PCODE and TXNDATE, only the first row the cursor
            // returns is used.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                txnId = cursor.getString(cursor.getColumnIndex("TXNID"));
            }

        } catch (Exception e) {
            Log.v("Exception", e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return txnId;
    }

    /**
     * The whole list goes to cupboard's put. An SQLException is printed. Any other Throwable is
     * swallowed without a trace, so callers get no signal that rows were not stored.
     */
    public void insertTransactionStatus(ArrayList<TBBNO> bno) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(bno);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /**
     * Querying with a null column list selects every column. The column names come from the
     * cursor, so they are returned even when the table has no rows.
     */
    public ArrayList<String> getDBColumns(String tableName) {
        ArrayList<String> columnList = new ArrayList<>();
        Cursor dbCursor = null;
        try {
            SQLiteDatabase db = getInstance(context);
            dbCursor = db.query(tableName, null, null, null, null,
                    null, null);
            // A String Array is used to hold the columns in the given table
            if (dbCursor != null) {
                Collections.addAll(columnList, dbCursor.getColumnNames());
            }
        } catch (SQLException ignore) {
            ignore.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (dbCursor != null && !dbCursor.isClosed())
                dbCursor.close();
        }

        return columnList;
    }

    /**
     * AP_ID is matched against the entry number, not a separate AP id. Every row with that AP_ID
     * and PCODE is updated. When no row matches, nothing changes and no error is raised.
     */
    public void updateTBACTPointData(TXNACTPOINT actionPoint) {
        String sql = "UPDATE " + "TBACTPOINT" + " SET " +
                "STATUS=?" +
                " WHERE AP_ID=?" +
                " AND PCODE=?" +
                " ";
        try {
            SQLiteDatabase db = getInstance(context);
            // All three values are bound as text. A null field becomes the string "null" rather
            // than SQL NULL.
            db.execSQL(sql, new Object[]{
                    String.valueOf(actionPoint.getSTATUS()),
                    String.valueOf(actionPoint.getENTRYNO()),
                    String.valueOf(actionPoint.getPCODE())});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*######################### Customer Delete: START ###################################*/
    public void insertcustomerdeletesData(ArrayList<TXNDEL> customerdel) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(customerdel);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public ArrayList<TBLOCATION> getcustomerdeleteCitiesdata() {
        ArrayList<TBLOCATION> locations = new ArrayList<>();
        SQLiteDatabase db = getInstance(context);
        Cursor cursor = null;
        try {
            cursor = cupboard().withDatabase(db).query(TBLOCATION.class).getCursor();
            // Rows are added while the cursor is iterated. If iteration fails partway, the rows
            // read so far are still returned.
            for (TBLOCATION location : cupboard().withCursor(cursor).iterate(TBLOCATION.class)) {
                locations.add(location);
            }
        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return locations;
    }

    public ArrayList<TBDELRSN> getcustomerdeleteReasondata() {
        ArrayList<TBDELRSN> reason = new ArrayList<>();
        SQLiteDatabase db = getInstance(context);
        Cursor c = null;
        try {
            c = cupboard().withDatabase(db).query(TBDELRSN.class).getCursor();
            for (TBDELRSN del : cupboard().withCursor(c).iterate(TBDELRSN.class)) {
                reason.add(del);
            }

        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return reason;
    }

    public ArrayList<TXNDEL> getTXNDELData() {
        ArrayList<TXNDEL> txnDELS = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getInstance(context);
            c = cupboard().withDatabase(db).query(TXNDEL.class).getCursor();
            for (TXNDEL del : cupboard().withCursor(c).iterate(TXNDEL.class)) {
                txnDELS.add(del);
            }
        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return txnDELS;
    }
    /*################################# Customer Delete: END ##############*/

    public void insertSGP(TXNSGP sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertSGPList(ArrayList<TXNSGP> sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a transaction's photos and signatures staged in TBTMPSGP under one screen and act code
     * to TXNSGP with the save's draft value; with none staged, TXNSGP stays as it is.
     */
    public void moveTempSgp(String txnId, String screenId, String actCode, String draft) {
        SQLiteDatabase db = getWritableDatabase();
        String[] key = {txnId, screenId, actCode};
        String where = "TXNID = ? AND SCREENID = ? AND ACTCODE = ?";
        if (DatabaseUtils.queryNumEntries(db, "TBTMPSGP", where, key) > 0) {
            db.execSQL("DELETE FROM TXNSGP WHERE " + where, key);
            db.execSQL("INSERT INTO TXNSGP (TXNID, ENTRYNO, REF_ENTRYNO, SCREENID, ACTCODE, IMAGE_NAME, IMG_TYPE, IMG_URL, TYPE_OF_IMAGE,"
                    + " DESCRIPTION, TITLE, SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL, OPRTN, DATASIZE) SELECT TXNID, ENTRYNO, REF_ENTRYNO,"
                    + " SCREENID, ACTCODE, IMAGE_NAME, IMG_TYPE, IMG_URL, TYPE_OF_IMAGE, DESCRIPTION, TITLE, SYNCFLAG, DATETIME, LAT, LNG, ?,"
                    + " KEY_COL, OPRTN, DATASIZE FROM TBTMPSGP WHERE " + where, new Object[]{draft, txnId, screenId, actCode});
            db.execSQL("DELETE FROM TBTMPSGP WHERE " + where, key);
        }
    }

    public void insertTBTMPSGP(TBTMPSGP sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertTBPROFILEDATA(TBPROFILEDATA sgpList) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(sgpList);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ArrayList<TXNSGP> getSGPList() {
        ArrayList<TXNSGP> sgpListtxn = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getInstance(context);
            c = cupboard().withDatabase(db).query(TXNSGP.class).getCursor();
            for (TXNSGP del : cupboard().withCursor(c).iterate(TXNSGP.class)) {
                sgpListtxn.add(del);
            }
        } catch (SQLException d) {
            d.printStackTrace();
        } catch (Throwable ignore) {
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return sgpListtxn;
    }

    /*Inserts an added doctor into TXNADDDOC*/
    public void insertDoctor(TXNADDDOC list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /*Inserts an added chemist into TXNADDCHEM*/
    public void insertChemist(TXNADDCHEM list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /*Inserts an added stockiest into TXNADDSTK*/

    public void insertStockiest(TXNADDSTK list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /**
     * Splits on commas. A null brand gives null, not an empty array. Java's split keeps empty
     * inner parts and drops trailing ones, so "a,,b" gives three elements and "a,b," gives two.
     */
    private String[] getBrandData(String brand) {
        if (brand != null) {
            return brand.split(",");
        } else {
            return null;
        }
    }
    public void insertTaggedCampaigns(ArrayList<TXNTAGCAMPAIGN> list) {

        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }
    /* Stores the RCPA brands of a customer in the TBDFB table*/

    public void insertTBDFB(ArrayList<HistoryRCPAResponseDO> list,String p_code) {
        SQLiteDatabase db = null;

        try {
            db = getInstance(context);
            for (HistoryRCPAResponseDO data : list) {
                ContentValues values = new ContentValues();
                values.put("p_code", p_code);
                values.put("brandcode", data.getBrandcode());
                values.put("brandname", data.getBrandName());
                db.insert("TBDFB", null, values);
            }
        } catch (Exception m) {
        }
    }





    /*Increments the reschedule, skip and submitted counts when the date is in the CVR month*/
    public void setSkipRescheduleCount(Context mContext, boolean R, boolean S,boolean submitted,String DateLeave) {

        // Counts only when DateLeave falls in the same month as the CVR date. Each flag is handled
        // in its own try block, so a failure on one counter does not stop the others.
        if (Utility.checkForSameMonth(DateLeave, getCVRDate())) {
            if (R) {

                try {
                    String query = "SELECT RESCHEDULED FROM TBMTDS";
                    String data[][] = genericSelect(query, 1);

                    if (data != null && data.length > 0) {
                        // The UPDATE has no WHERE clause, so every TBMTDS row receives the first
                        // row's value plus one. For example, a stored "4" becomes '5'. The count
                        // is written back as quoted text. A value that is not a number throws
                        // NumberFormatException, which is caught, and the counter is left
                        // unchanged.
                        query = "UPDATE TBMTDS SET RESCHEDULED=" + "'" + (Integer.parseInt(data[0][0]) + 1) + "' ";
                        ExecuteQuery(query);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }

            if (S) {
                try {
                    String query = "SELECT SKIPPED FROM TBMTDS";
                    String data[][] = genericSelect(query, 1);

                    if (data != null && data.length > 0) {
                        query = "UPDATE TBMTDS SET SKIPPED" + " =" + "'" + (Integer.parseInt(data[0][0]) + 1) + "' ";
                        ExecuteQuery(query);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
            if (submitted) {

                try {
                    String query = "SELECT SUBMITTED FROM TBMTDS";
                    String data[][] = genericSelect(query, 1);

                    if (data != null && data.length > 0) {
                        query = "UPDATE TBMTDS SET SUBMITTED" + " =" + "'" + (Integer.parseInt(data[0][0]) + 1) + "' ";
                        ExecuteQuery(query);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    /*Gets skip count*/
    public int getSkipCount(Context context) {
        String query = "SELECT SKIPPED FROM TBMTDS";
        String data[][] = genericSelect(query, 1);

        if (data != null && data.length > 0) {
            return Integer.parseInt(data[0][0]);
        } else {
            return 0;
        }
    }

    /*Gets reschedule count*/
    public int getRescheduleCount(Context context) {
        String query = "SELECT RESCHEDULED FROM TBMTDS";
        String data[][] = genericSelect(query, 1);

        if (data != null && data.length > 0) {
            return Integer.parseInt(data[0][0]);
        } else {
            return 0;
        }
    }

    /*Gets submit visit count*/
    public int getSubmittedCount(Context context) {
        String query = "SELECT SUBMITTED FROM TBMTDS";
        String data[][] = genericSelect(query, 1);

        if (data != null && data.length > 0) {
            return Integer.parseInt(data[0][0]);
        } else {
            return 0;
        }
    }

    /*Gets the CVR date from the TBCVR table*/
    public String getCVRDate() {
        String date = "";
        try {
            String data[][] = genericSelect("*", TBCVR, "", "", "", 4);
            if (data != null) {
                String[] ary0 = (data[0][2].split("\\^"));
                date = ary0[5];
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return date;
    }

    /* Gets BU entry from TBUPW table*/
    public String getBU() {
        String bu = "";
        try {
            String data[][] = genericSelect("*", TBUPW, "", "", "", 6);
            if (data != null) {
                String[] fields = data[0][3].split("\\^");
                bu = fields[9];
            }

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return bu;
    }
    /* Gets the sequence date from TBCVR table*/
    public String getSequenceDate() {
        String data[]=null;
        try {
           String date[][] = genericSelect("*", TBCVR, "", "", "", 4);
            if (date != null) {
                String date1=(date[0][2].split("\\^"))[2];

                if (date1!=null){

                    data =date1.split(",");
                }

            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return data[0];
    }

    /**
     * Checks whether the profile flag is set in the CVR data
     *
     * @return true if the flag in the CVR is "1" and false otherwise
     */
    public boolean getProfileCheckFromCVR() {
        try {
            String[][] data = genericSelect("*", TBCVR, "", "", "", 4);
            if (data != null) {
                String[] fields = (data[0][2].split("\\^"));
                return fields[34].equals("1");
            }
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true as soon as genericSelect returns any array, whatever it holds. The content of
     * TXNUSRPROF is not inspected.
     */
    public boolean isProfileUpdated() {
        try {
            String[][] data = genericSelect("*", "TXNUSRPROF", "", "", "", 4);
            if (data != null) {
                return true;
            }
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*Stores the data for graphs*/
    public void insertGraphData(ArrayList<TBGRAPHDATA> list) {
        try {
            SQLiteDatabase db = getInstance(context);
            cupboard().withDatabase(db).put(list);
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /*Inserts a customer validation record into TXNCUSTVALIDATE*/

    public void insertIntoTXNCustValidate(TXNCUSTVALIDATE custvatlidate) {
        SQLiteDatabase db = null;
        try {
            db = getInstance(context);
            ContentValues values = new ContentValues();
            values.put("TXNID", custvatlidate.getTXNID());
            values.put("TXNDATE", custvatlidate.getTXNDATE());
            values.put("JW_REPCODE", custvatlidate.getJW_REPCODE());
            values.put("JW_TXNID", custvatlidate.getJW_TXNID());
            values.put("PCODE", custvatlidate.getPCODE());
            values.put("CUSTOMER_NAME", custvatlidate.getCUSTOMER_NAME());
            values.put("ADDRESS1", custvatlidate.getADDRESS1());
            values.put("LOCATION1", custvatlidate.getLOCATION1());
            values.put("PATCHNAME1", custvatlidate.getPATCHNAME1());
            values.put("CITY1", custvatlidate.getCITY1());
            values.put("PIN1", custvatlidate.getPIN1());
            values.put("CONTACT_NO1", custvatlidate.getCONTACT_NO1());
            values.put("ADDRESS2", custvatlidate.getADDRESS2());
            values.put("LOCATION2", custvatlidate.getLOCATION2());
            values.put("PATCHNAME2", custvatlidate.getPATCHNAME2());
            values.put("CITY2", custvatlidate.getCITY2());
            values.put("PIN2", custvatlidate.getPIN2());
            values.put("CONTACT_NO2", custvatlidate.getCONTACT_NO2());
            values.put("ADDRESS3", custvatlidate.getADDRESS3());
            values.put("LOCATION3", custvatlidate.getLOCATION3());
            values.put("PATCHNAME3", custvatlidate.getPATCHNAME3());
            values.put("CITY3", custvatlidate.getCITY3());
            values.put("PIN3", custvatlidate.getPIN3());
            values.put("CONTACT_NO3", custvatlidate.getCONTACT_NO3());
            values.put("SPECIALITY", custvatlidate.getSPECIALITY());
            values.put("CLASS", custvatlidate.getCLASS());
            values.put("VISIT_FREQUENCY", custvatlidate.getVISIT_FREQUENCY());
            values.put("MOBILE_NO", custvatlidate.getMOBILE_NO());
            values.put("GENDER", custvatlidate.getGENDER());
            values.put("MARITAL_STATUS", custvatlidate.getMARITAL_STATUS());
            values.put("DATE_OF_BIRTH", custvatlidate.getDATE_OF_BIRTH());
            values.put("DATE_OF_ANNIVERSARY", custvatlidate.getDATE_OF_ANNIVERSARY());
            values.put("EMAIL_ID", custvatlidate.getEMAIL_ID());
            values.put("REGISTRATION_NO", custvatlidate.getREGISTRATION_NO());
            values.put("QUALIFICATION", custvatlidate.getQUALIFICATION());
            values.put("BUSINESS_POTENTIAL", custvatlidate.getBUSINESS_POTENTIAL());
            values.put("CURRENT_BUSINESS", custvatlidate.getCURRENT_BUSINESS());
            values.put("FOCUS_BRAND", custvatlidate.getFOCUS_BRAND());
            values.put("BEST_DAY_MEET", custvatlidate.getBEST_DAY_MEET());
            values.put("BEST_TIME_MEET", custvatlidate.getBEST_TIME_MEET());
            values.put("DAYS_NOT_AVAILABLE", custvatlidate.getDAYS_NOT_AVAILABLE());
            values.put("TIME_NOT_AVAILABLE", custvatlidate.getTIME_NOT_AVAILABLE());
            values.put("PHARMACIST_MAPPED", custvatlidate.getPHARMACIST_MAPPED());
            values.put("ALTERNATE_CONTACT_NO", custvatlidate.getALTERNATE_CONTACT_NO());
            values.put("CONTACT_PERSON_NAME", custvatlidate.getCONTACT_PERSON_NAME());
            values.put("CONTACT_PERSON_MOBILE", custvatlidate.getCONTACT_PERSON_MOBILE());
            values.put("CONTACT_PERSON_EMAIL_ID", custvatlidate.getCONTACT_PERSON_EMAIL_ID());
            values.put("LINKED_DOCTORS", custvatlidate.getLINKED_DOCTORS());
            values.put("SYNCFLAG", custvatlidate.getSYNCFLAG());
            values.put("DATETIME", custvatlidate.getDATETIME());
            values.put("LAT", custvatlidate.getLAT());
            values.put("LNG", custvatlidate.getLNG());
            values.put("DRAFT", custvatlidate.getDRAFT());
            values.put("VALIDATE_FLAG", custvatlidate.getVALIDATE_FLAG());
            values.put("KEY_COL", custvatlidate.getKEY_COL());
            values.put("OPRTN", custvatlidate.getOPRTN());
            db.insert("TXNCUSTVALIDATE", null, values);
        } catch (Exception m) {
            m.printStackTrace();
        }
    }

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

    /*________________________________________________________________
    Method name : getSetUpFlagFromDB(String setupFlagCode)
    Functionality : Get setup flag from DB according to given flag code
	____________________________________________________________________*/
    public boolean getSetUpFlagFromDB(String setupFlagCode)
    {
        boolean setupFlag = false;
        try
        {
            String query = "Select PRMVALUE from TBSETUP where PRMCODE='" + setupFlagCode + "'";
            String[][] row = genericSelect(query, 1);
            if (row != null)
            {
                if (!row[0][0].equals("0") && !row[0][0].equalsIgnoreCase("N"))
                    setupFlag = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return setupFlag;
    }

    public boolean getBUSetupFlag(String setupFlagCode)
    {
        boolean setupFlag = false;
        try
        {
            String query = "Select PRMVALUE from TBBUSETUP where PRMCODE='" + setupFlagCode + "'";
            String[][] row = genericSelect(query, 1);
            if (row != null)
            {
                if (!row[0][0].equals("0") && !row[0][0].equalsIgnoreCase("N"))
                    setupFlag = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return setupFlag;
    }

    /*________________________________________________________________
   Method name : getSetUpFlagFromDBForTOT(String setupFlagCode)
   Functionality : Get setup flag from DB according to given flag code; missing flag counts as set
	____________________________________________________________________*/
    public boolean getSetUpFlagFromDBForTOT(String setupFlagCode)
    {
        boolean setupFlag = true;
        try
        {
            String query = "Select PRMVALUE from TBSETUP where PRMCODE='" + setupFlagCode + "'";
            String[][] row = genericSelect(query, 1);
            if (row != null)
            {
                if (row[0][0].equals("0") || row[0][0].equalsIgnoreCase("N") || row[0][0].equalsIgnoreCase(""))
                    setupFlag = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return setupFlag;
    }

    public void DeleteEntryforbrandInTBTMPRCPADTL(TBBRAND reuserBrand)
    {

        try
        {
            String sql = "DELETE FROM " +
                    "TBTMPRCPADTL" +
                    " WHERE " +
                    "TXNID ='" + TOTActivity.transactionID + "'" +
                    " AND BRANDCODE ='" + reuserBrand.getCOL3() + "' ";
            ExecuteQuery(sql);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void UpdateEntryforbrandInTBTMPRCPADTL(RCPACompetitorModel competitor, TBBRAND brand, String transactionID)
    {

        try
        {
            String sql = "UPDATE " +
                    "TBTMPRCPADTL SET QUANTITY=''" +
                    " WHERE " +
                    "TXNID ='" + transactionID + "'" +
                    " AND BRANDCODE ='" + brand.getCOL3() + "'" +
                    " AND COMP_CODE='" + competitor.getCompetitorBrandCode() + "' ";
            ExecuteQuery(sql);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public boolean checkIfAddForSelectedDate(String planDate, String rowName, String location)
    {
        try
        {
            if (checkIfAddOnHolidays(location, rowName))
            {
                String query = "Select " + rowName + ",LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                String[][] value = genericSelect(query, 2);
                if (value != null)
                {
                    if (value[0][0].equalsIgnoreCase("Y") || value[0][0].equals(""))
                        return true;
                    else
                    {
                        if (rowName.equals("LINE1"))
                        {
                            //For NAC (No Accompanist) user can add for full day but can not add for combination or destination
                            if (value[0][0].equalsIgnoreCase("NAC"))
                                return true;
                            else
                                return false;
                        }
                        else
                            return false;
                    }
                }
                else
                    return false;
            }
            else
                return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public boolean checkIfAddForSelectedDate(String planDate, String rowName, String location, boolean isHolidayGraphics)
    {
        try
        {
            if (checkIfAddOnHolidays(location, rowName))
            {
                String query = "Select " + rowName + ",LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                String[][] value = genericSelect(query, 2);
                if (value != null)
                {
                    if (isHolidayGraphics)
                    {
                        return value[0][0].equalsIgnoreCase("Y") || value[0][0].equals("");
                    }
                    else
                    {
                        if ((value[0][0].equalsIgnoreCase("Y") || value[0][0].equals("")) || ((rowName.equals("LINE1")) && value[0][0].equalsIgnoreCase("NAC")))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void updatePlanDateHeaderRowFromMatrixTable(String planDate, String rowName, String location, boolean forFirstRowAdded)
    {
        try
        {
            String string = location;
            String query;
            String[][] obj;
            String query1;
            String[][] obj1;
            String lev1;
            if (forFirstRowAdded)
            {
                query = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + string + "'";
                obj = genericSelect(query, 6);
                if (obj != null)
                {
                    query = "UPDATE TBPLAN SET LINE1='" + obj[0][0] + "',LINE2='" + obj[0][1] + "',LINE3='" + obj[0][2] + "',LINE4='" + obj[0][3] + "',LINE5='" + obj[0][4] + "',LOCATION='" + obj[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                    ExecuteQuery(query);
                }
            }
            else
            {
                query = "Select LOCATION,LINE1 from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                obj = genericSelect(query, 2);
                if (obj != null)
                {
                    if (obj[0][0].equalsIgnoreCase("") || obj[0][0].equalsIgnoreCase("0"))
                    {
                        query1 = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + string + "'";
                        obj1 = genericSelect(query1, 6);
                        if (obj1 != null)
                        {
                            query = "UPDATE TBPLAN SET LINE1='" + obj1[0][0] + "',LINE2='" + obj1[0][1] + "',LINE3='" + obj1[0][2] + "',LINE4='" + obj1[0][3] + "',LINE5='" + obj1[0][4] + "',LOCATION='" + obj1[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                            ExecuteQuery(query);
                        }
                    }
                    else
                    {
                        if (obj[0][0].length() > 0)
                        {
                            //If obj[0][1] is not NAC (No Accompanist) then it checks the pattern of LOCATION
                            if (!obj[0][1].equalsIgnoreCase("NAC"))
                            {
                                query1 = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + string + "'";
                                obj1 = genericSelect(query1, 6);
                                if (obj1 != null)
                                {
                                    //If the existing and the new location code form a combination, the combined code's row is used
                                    if ((obj[0][0].equals("1") && obj1[0][5].equals("2")) || (obj[0][0].equals("1") && obj1[0][5].equals("4")) || (obj[0][0].equals("2") && obj1[0][5].equals("1")) || (obj[0][0].equals("4") && obj1[0][5].equals("1"))
                                            || (obj[0][0].equals("2") && obj1[0][5].equals("4")) || (obj[0][0].equals("4") && obj1[0][5].equals("2")))
                                    {
                                        lev1 = obj[0][0] + obj1[0][5];
                                        query1 = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + lev1 + "'";
                                        obj1 = genericSelect(query1, 6);
                                        query = "UPDATE TBPLAN SET LINE1='" + obj1[0][0] + "',LINE2='" + obj1[0][1] + "',LINE3='" + obj1[0][2] + "',LINE4='" + obj1[0][3] + "',LINE5='" + obj1[0][4] + "',LOCATION='" + lev1 + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                    }
                                    //If length of obj[0][0] is single then its query related to this functionality
                                    else if (obj[0][0].length() == 1)
                                    {
                                        query = "UPDATE TBPLAN SET LINE1='" + obj1[0][0] + "',LINE2='" + obj1[0][1] + "',LINE3='" + obj1[0][2] + "',LINE4='" + obj1[0][3] + "',LINE5='" + obj1[0][4] + "',LOCATION='" + obj1[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                    }
                                    else
                                        query = "";
                                    if (!query.equals(""))
                                        ExecuteQuery(query);
                                }
                            }
                        }
                    }
                }
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void updatePlanDateHeaderRowFromMatrixTableForDelete(String planDate, String rowName, String location)
    {
        try
        {
            String string = location;
            boolean flag = false;
            if (string.equals("1"))
            {                        // Checking for Holiday with Field Rows
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE !='T' AND PTYPE !='L' AND SKIP_FLAG='0'  AND (REP_DRAFT ='1' OR DET_DONE ='1' OR REP_DONE='1' OR EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE TXNSIGNIN.PCODE = TBPLAN.PCODE AND TXNSIGNIN.DATE = TBPLAN.PLANDATE)) AND FIELD5 != '1'";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;

            }
            else if (string.equals("2"))
            {                    // Checking for Holiday With Half Day Training Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='T' AND (REP_DRAFT ='1' OR REP_DONE='1') AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE3 ='HALF DAY' COLLATE NOCASE";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }
            else if (string.equals("3"))
            {                // Checking for Holiday With Full Day Training Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='T' AND (REP_DRAFT ='1' OR REP_DONE='1') AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE3 ='FULL DAY' COLLATE NOCASE";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }
            else if (string.equals("4"))
            {                // Checking for Holiday With Half Day Leave Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='L' AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE2 ='HALF DAY' COLLATE NOCASE ";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }
            else if (string.equals("5"))
            {                // Checking for Holiday With full Day Leave Flag
                String query = "Select PCODE from TBPLAN where PLANDATE='" + planDate + "' AND PTYPE='L' AND SKIP_FLAG='0' AND FIELD5 != '1' AND LINE2 ='FULL DAY' COLLATE NOCASE ";
                String[][] obj1 = genericSelect(query, 1);
                flag = obj1 == null;
            }

            if (flag)
            {// If no activity on given date then it updates the header row location
                String query = "Select LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
                String[][] obj = genericSelect(query, 1);
                if (obj != null)
                { //LOCATION value fetches from TBPLAN according to date
                    //If its length greater than 1 then it checks its first and second character against the given location
                    if (obj[0][0].length() > 1)
                    {
                        String lev1 = "" + obj[0][0].charAt(0);//first character of LOCATION
                        String hyphen = "" + obj[0][0].charAt(1);//second character of LOCATION
                        //If lev1 is equal to the location passed in method then the remaining code is saved as location
                        if (lev1.equals(string))
                        {
                            query = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + hyphen + "'";
                            String[][] obj2 = genericSelect(query, 6);
                            if (obj2 != null)
                            {
                                query = "UPDATE TBPLAN SET LINE1='" + obj2[0][0] + "',LINE2='" + obj2[0][1] + "',LINE3='" + obj2[0][2] + "',LINE4='" + obj2[0][3] + "',LINE5='" + obj2[0][4] + "',LOCATION='" + obj2[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                ExecuteQuery(query);
                            }

                        }
                        else if (hyphen.equals(string))
                        {
                            query = "Select CALL,TOTHD,TOTFD,LHD,LFD,COMBINATIONTYPE from TBCALLM where COMBINATIONTYPE='" + lev1 + "'";
                            String[][] obj2 = genericSelect(query, 6);
                            if (obj2 != null)
                            {
                                query = "UPDATE TBPLAN SET LINE1='" + obj2[0][0] + "',LINE2='" + obj2[0][1] + "',LINE3='" + obj2[0][2] + "',LINE4='" + obj2[0][3] + "',LINE5='" + obj2[0][4] + "',LOCATION='" + obj2[0][5] + "' WHERE PLANDATE='" + planDate + "' AND PCODE=''";
                                ExecuteQuery(query);
                            }
                        }
                    }
                    else
                    {
                        updatePlanDateHeaderRowFromMatrixTable(planDate, rowName, "0", true);
                    }
                }
                else
                    updatePlanDateHeaderRowFromMatrixTable(planDate, rowName, "0", true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean checkIfAddOnHolidays(String location, String rowName)
    {
        try
        {
            if (location.equals("1") || location.equals("2"))
            {
                if (rowName.equals("LINE1"))
                    rowName = "CALL";
                else if (rowName.equals("LINE2"))
                    rowName = "TOTHD";
                else if (rowName.equals("LINE3"))
                    rowName = "TOTFD";
                else if (rowName.equals("LINE4"))
                    rowName = "LHD";
                else if (rowName.equals("LINE5"))
                    rowName = "LFD";
                String query = "Select " + rowName + " from TBWOHOM where COMBINATIONTYPE='" + location + "'";
                String[][] obj = genericSelect(query, 1);
                if (obj != null)
                {
                    if (obj[0][0].equalsIgnoreCase("Y"))
                        return true;
                }
            }
            else
                return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean checkForNACFlag(String planDate, String rowName)
    {
        try
        {
            String query = "Select " + rowName + ",LOCATION from TBPLAN where PLANDATE='" + planDate + "' AND PCODE=''";
            String[][] value = genericSelect(query, 2);
            if (value != null)
            {
                if (rowName.equals("LINE1"))
                {
                    //For NAC (No Accompanist) user can add for full day but cannot add for combination or destination
                    if (value[0][0].equalsIgnoreCase("NAC"))
                        return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void saveInPlayDataInDB(String planDate, String code, String selectedActivity, String transactionCode)
    {
        try
        {
            if (!selectedActivity.equals(""))
            {
                // UPDATE TXNVISIT TABLE
                ExecuteQuery("Update TXNVISIT SET ACTIVITY_SELECTED='" + selectedActivity + "' WHERE TXNID='" + transactionCode + "'");
                //UPDATE TBPLAN TABLE
                if (selectedActivity.length() > 3)
                    ExecuteQuery("UPDATE TBPLAN SET REP_DRAFT='1' where PCODE='" + code + "' AND PLANDATE='" + planDate + "'");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs the caller's SQL as given, with no bound arguments, and maps each row to a TBDMSG. It
     * never returns null; an empty list means either no rows or a failure before the first row was
     * read.
     */
    public List<TBDMSG> getNotificationMessage(String query) {
        Cursor cursor = null;
        List<TBDMSG> list = new ArrayList<TBDMSG>();

        try {
            // Getting the database sits outside the inner catch, so a failure here reaches the
            // caller. The finally block still runs, with no cursor to close.
            SQLiteDatabase db = DatabaseOpenHelper.this.getInstance(context);
            try {
                cursor = db.rawQuery(query, new String[0]);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        TBDMSG tbdmsg = new TBDMSG();
                        tbdmsg.setIMGURL(cursor.getString(cursor.getColumnIndex("IMGURL")));
                        tbdmsg.setDATA1(cursor.getString(cursor.getColumnIndex("DATA1")));
                        tbdmsg.setNOTIFICATIONTYPE(cursor.getString(cursor.getColumnIndex("NOTIFICATIONTYPE")));
                        tbdmsg.setEXPDATE(cursor.getString(cursor.getColumnIndex("EXPDATE")));
                        tbdmsg.setCRDDATE(cursor.getString(cursor.getColumnIndex("CRDDATE")));
                        tbdmsg.setFROMUSER(cursor.getString(cursor.getColumnIndex("FROMUSER")));
                        tbdmsg.setFROMUSERNAME(cursor.getString(cursor.getColumnIndex("FROMUSERNAME")));
                        tbdmsg.setTOUSER(cursor.getString(cursor.getColumnIndex("TOUSER")));
                        // The TOUSERNAME column maps to setTOUSERBNAME, and insertTDMS writes
                        // getTOUSERBNAME back to the same column.
                        tbdmsg.setTOUSERBNAME(cursor.getString(cursor.getColumnIndex("TOUSERNAME")));
                        tbdmsg.setMESSAGES(cursor.getString(cursor.getColumnIndex("MESSAGES")));
                        tbdmsg.setOPTN(cursor.getString(cursor.getColumnIndex("OPTN")));
                        tbdmsg.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                        tbdmsg.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                        // Optional columns are read only when the query returns them
                        if (cursor.getColumnIndex("CONTENTTYPE") != -1) {
                            tbdmsg.setCONTENTTYPE(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
                        }
                        if (cursor.getColumnIndex("FILEUNIQNAME") != -1) {
                            tbdmsg.setFILEUNIQNAME(cursor.getString(cursor.getColumnIndex("FILEUNIQNAME")));
                        }
                        if (cursor.getColumnIndex("FILEACTNAME") != -1) {
                            tbdmsg.setFILEACTNAME(cursor.getString(cursor.getColumnIndex("FILEACTNAME")));
                        }
                        if (cursor.getColumnIndex("DELFLAG") != -1) {
                            tbdmsg.setDELFLAG(cursor.getString(cursor.getColumnIndex("DELFLAG")));
                        }
                        if (cursor.getColumnIndex("ISDOWNLOADED") != -1) {
                            tbdmsg.setISDOWNLOADED(cursor.getString(cursor.getColumnIndex("ISDOWNLOADED")));
                        }
                        if (cursor.getColumnIndex("SERVER_STATUS") != -1) {
                            tbdmsg.setSERVER_STATUS(cursor.getString(cursor.getColumnIndex("SERVER_STATUS")));
                        }
                        if (cursor.getColumnIndex("READSTATUS") != -1) {
                            tbdmsg.setREADSTATUS(cursor.getString(cursor.getColumnIndex("READSTATUS")));
                        }
                        if (cursor.getColumnIndex("CONTENT_DOWNLOADABLE") != -1) {
                            tbdmsg.setCONTENT_DOWNLOADABLE(cursor.getString(cursor.getColumnIndex("CONTENT_DOWNLOADABLE")));
                        }
                        if (cursor.getColumnIndex("MANDATORY_MSG") != -1) {
                            tbdmsg.setMANDATORY_MSG(cursor.getString(cursor.getColumnIndex("MANDATORY_MSG")));
                        }
                        if (cursor.getColumnIndex("THUMBNAIL_URL") != -1) {
                            tbdmsg.setTHUMBNAIL_URL(cursor.getString(cursor.getColumnIndex("THUMBNAIL_URL")));
                        }
                        if (cursor.getColumnIndex("SUBJECT") != -1) {
                            tbdmsg.setSUBJECT(cursor.getString(cursor.getColumnIndex("SUBJECT")));
                        }
                        if (cursor.getColumnIndex("HTML") != -1) {
                            tbdmsg.setHTML(cursor.getString(cursor.getColumnIndex("HTML")));
                        }
                        if (cursor.getColumnIndex("ISFORWARDED") != -1) {
                            tbdmsg.setISFORWARDED(cursor.getString(cursor.getColumnIndex("ISFORWARDED")));
                        }
                        list.add(tbdmsg);
                    }
                }
            } catch (Exception e) {
                // Any failure ends the scan and the rows read so far are still returned. This
                // includes a required column missing from the query, where getColumnIndex gives
                // -1.
                e.printStackTrace();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Writes one notification row into TBDMS, including the caller-supplied _id. Errors are
     * printed and not passed on.
     */
    public void insertTDMS(TBDMSG tbdmsg) {
        try {
            SQLiteDatabase db = this.getInstance(context);
            ContentValues cv = new ContentValues();
            cv.put("_id", tbdmsg.get_Id());
            cv.put("IMGURL", tbdmsg.getIMGURL());
            cv.put("DATA1", tbdmsg.getDATA1());
            cv.put("NOTIFICATIONTYPE", tbdmsg.getNOTIFICATIONTYPE());
            cv.put("EXPDATE", tbdmsg.getEXPDATE());
            cv.put("CRDDATE", tbdmsg.getCRDDATE());
            cv.put("FROMUSER", tbdmsg.getFROMUSER());
            cv.put("FROMUSERNAME", tbdmsg.getFROMUSERNAME());
            cv.put("TOUSER", tbdmsg.getTOUSER());
            cv.put("TOUSERNAME", tbdmsg.getTOUSERBNAME());
            cv.put("MESSAGES", tbdmsg.getMESSAGES());
            cv.put("OPTN", tbdmsg.getOPTN());
            cv.put("KEY_COL", tbdmsg.getKEY_COL());
            cv.put("OPRTN", tbdmsg.getOPRTN());
            cv.put("CONTENTTYPE", tbdmsg.getCONTENTTYPE());
            cv.put("FILEUNIQNAME", tbdmsg.getFILEUNIQNAME());
            cv.put("FILEACTNAME", tbdmsg.getFILEACTNAME());
            cv.put("DELFLAG", tbdmsg.getDELFLAG());
            cv.put("ISDOWNLOADED", tbdmsg.getISDOWNLOADED());
            cv.put("CONTENT_DOWNLOADABLE", tbdmsg.getCONTENT_DOWNLOADABLE());
            cv.put("SUBJECT", tbdmsg.getSUBJECT());
            cv.put("READSTATUS", tbdmsg.getREADSTATUS());
            cv.put("MANDATORY_MSG", tbdmsg.getMANDATORY_MSG());
            cv.put("SERVER_STATUS", tbdmsg.getSERVER_STATUS());
            cv.put("THUMBNAIL_URL", tbdmsg.getTHUMBNAIL_URL());
            // insert reports a rejected row, such as one breaking a table constraint, by returning
            // -1 instead of throwing. The result is not checked here, so the caller gets no
            // signal.
            db.insert("TBDMS", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every TBJWUSER row through the helper passed in, not through this instance. Returns an
     * empty list when the cursor is null or has no rows, and a partial list if a row fails.
     */
    public ArrayList<TBJWUSER> getJWCustomersListForMessagePhyziinet(DatabaseOpenHelper dbHelper) {
        Cursor chCursor = null;

        ArrayList<TBJWUSER> customerList = new ArrayList<TBJWUSER>();


        try {
            String query = "SELECT REPCODE,REPNAME,ROLECODE,ROLENAME,DSGCODE,SALES_FLAG FROM TBJWUSER";
            chCursor = dbHelper.getCusrsor(query);
            if (chCursor == null) {
                return customerList;
            }
            // The count check has to come before the do-while. That loop reads the current row
            // before advancing and would fail on an empty cursor.
            chCursor.moveToFirst();
            if (chCursor.getCount() <= 0) {
                return customerList;
            }
            do {
                TBJWUSER getJWCustomersList = new TBJWUSER();
                getJWCustomersList.setREPCODE(chCursor.getString(chCursor.getColumnIndex("REPCODE")));
                getJWCustomersList.setREPNAME(chCursor.getString(chCursor.getColumnIndex("REPNAME")));
                getJWCustomersList.setROLECODE(chCursor.getString(chCursor.getColumnIndex("ROLECODE")));
                getJWCustomersList.setROLENAME(chCursor.getString(chCursor.getColumnIndex("ROLENAME")));
                // DSGCODE is selected but always stored as an empty string.
                getJWCustomersList.setDSGCODE("");
                getJWCustomersList.setSALES_FLAG(chCursor.getString(chCursor.getColumnIndex("SALES_FLAG")));
                customerList.add(getJWCustomersList);
            } while (chCursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (chCursor != null && !chCursor.isClosed()) {
                chCursor.close();
            }
        }

        return customerList;
    }

    /**
     * Creates the list on the first call and then returns that same instance every time. A change
     * made by one caller is therefore seen by all.
     */
    public ArrayList<GetLocationListResponseObject> getMasterList() {

        if (masterList == null) {
            masterList = new ArrayList<GetLocationListResponseObject>();

        }
        return masterList;

    }

    /**
     * Role code "1" marks a rep. If the lookup throws, for example on a null role code, the value
     * from the previous call is returned; before any successful call that value is false.
     */
    public boolean isRep() {
        try {

            if (Utility.getRoleCodeFromSharedPreferences(context).equals("1")) {
                isRep = true;
            } else {
                isRep = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRep;
    }
    /**
     * Inserts one observation row into TXNCUSTOBSVTN. Every failure, including getting the
     * database, is printed and not passed on.
     */
    public void insertRepObservationData(TXNCUSTOBSVTN txncustobsvtn) {
        try {
            SQLiteDatabase db = this.getInstance(context);
            ContentValues cv = new ContentValues();
            cv.put("TXNID", txncustobsvtn.getTXNID());
            cv.put("TXNDATE", txncustobsvtn.getTXNDATE());
            cv.put("JW_REPCODE", txncustobsvtn.getJW_REPCODE());
            cv.put("JW_TXNID", txncustobsvtn.getJW_TXNID());
            cv.put("PCODE", txncustobsvtn.getPCODE());
            cv.put("PARAMCODE", txncustobsvtn.getPARAMCODE());
            cv.put("RATING", txncustobsvtn.getRATING());
            cv.put("OBSERVATION", txncustobsvtn.getOBSERVATION());
            cv.put("SYNCFLAG", txncustobsvtn.getSYNCFLAG());
            cv.put("DATETIME", txncustobsvtn.getDATETIME());
            cv.put("LAT", txncustobsvtn.getLAT());
            cv.put("LNG", txncustobsvtn.getLNG());
            cv.put("DRAFT", txncustobsvtn.getDRAFT());
            cv.put("KEY_COL", txncustobsvtn.getKEY_COL());
            cv.put("OPRTN", txncustobsvtn.getOPRTN());
            db.insert("TXNCUSTOBSVTN", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Follows the same pattern as insertRepObservationData, but writes to TXNREPFBK, adds
     * RECOMMENDATION and has no PCODE. Returns false when the row did not go in.
     */
    public boolean insertRepAssesmentData(TXNREPFBK txnrepfbk) {
        try {
            SQLiteDatabase db = this.getInstance(context);
            ContentValues cv = new ContentValues();
            cv.put("TXNID", txnrepfbk.getTXNID());
            cv.put("TXNDATE", txnrepfbk.getTXNDATE());
            cv.put("JW_REPCODE", txnrepfbk.getJW_REPCODE());
            cv.put("JW_TXNID", txnrepfbk.getJW_TXNID());
            cv.put("PARAMCODE", txnrepfbk.getPARAMCODE());
            cv.put("RATING", txnrepfbk.getRATING());
            cv.put("OBSERVATION", txnrepfbk.getOBSERVATION());
            cv.put("RECOMMENDATION", txnrepfbk.getRECOMMENDATION());
            cv.put("SYNCFLAG", txnrepfbk.getSYNCFLAG());
            cv.put("DATETIME", txnrepfbk.getDATETIME());
            cv.put("LAT", txnrepfbk.getLAT());
            cv.put("LNG", txnrepfbk.getLNG());
            cv.put("DRAFT", txnrepfbk.getDRAFT());
            cv.put("KEY_COL", txnrepfbk.getKEY_COL());
            cv.put("OPRTN", txnrepfbk.getOPRTN());
            return db.insert("TXNREPFBK", null, cv) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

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
			executeWithArgs("UPDATE TXNDEL SET DRAFT = ?" + strCondition, new Object[]{status});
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

    public JSONArray getQueryResultInJsonArray(String table, String where) {
        JSONArray result = new JSONArray();
        Cursor c = null;
        try {
            String sql = "SELECT * FROM " + table
                    + ((where != null) ? " where " + where : "");
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(sql);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    JSONObject obj = new JSONObject();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.put(obj);
                    c.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return result;
    }

    public JSONArray getQueryResultForInJsonArrayUsingQuery(String newQuery) {
        JSONArray result = new JSONArray();
        Cursor c = null;
        try {
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(newQuery);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    JSONObject obj = new JSONObject();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.put(obj);
                    c.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }

    public ArrayList<HashMap<String, String>> getQueryResultInArrayList(String query) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        Cursor c = null;
        try {
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(query);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    HashMap<String, String> obj = new HashMap<>();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName
                                , (c.getString(c.getColumnIndex(fieldName)) != null ? c
                                        .getString(c.getColumnIndex(fieldName)) : "")
                        );
                    }
                    result.add(obj);
                    c.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return result;
    }

    public ArrayList<HashMap<String, String>> getQueryResultInArrayList(String query, String str) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        Cursor c = null;
        try {
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(query);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    HashMap<String, String> obj = new HashMap<>();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.add(obj);
                    c.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return result;
    }

    public ArrayList<HashMap<String, String>> getQueryResultInArrayListwhereClause(String table, String where) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        Cursor c = null;
        try {
            String sql = "SELECT * FROM " + table
                    + ((where != null) ? " where " + where : "");
            c = DatabaseOpenHelper.getDataBaseInstance(context).getCusrsor(sql);
            String columnNames[];
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                columnNames = c.getColumnNames();
                for (int i = 0; i < c.getCount(); i++) {
                    HashMap<String, String> obj = new HashMap<>();
                    for (String fieldName : columnNames) {
                        obj.put(fieldName, c.getString(c.getColumnIndex(fieldName)));
                    }
                    result.add(obj);
                    c.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }


    public boolean execut_UrlDownload_script(String url, boolean Encryption) {
        String[] fileNames = context.getFilesDir().list();
        boolean isEncryptionSuccess = true;
        for (String fileName : fileNames) {
            if (fileName.endsWith(".txt")) {
                try {
                    DbUtils.executeURldownload_SqlScript(
                            context, fileName, false,
                            Encryption);
                    String path = context.getFilesDir() + "/" + fileName;
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                        isEncryptionSuccess = true;
                    }
                } catch (IOException e) {
                    isEncryptionSuccess = false;
                }
            }
        }

        return isEncryptionSuccess;

    }


    public String getParamValueFromBUSetup(String paramcode) {
        try {
            String strQuery = "Select PRMVALUE from TBBUSETUP where PRMCODE='"
                    + paramcode + "'";
            String arrUnplannedFlag[][] = genericSelect(strQuery, 1);

            if (arrUnplannedFlag != null) {
                return arrUnplannedFlag[0][0];
            } else {
                return "";
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public void insertTbtmprcpadtl(ArrayList<TBTMPRCPADTL> list) {

        try {
            SQLiteDatabase db = getInstance(context);
            CupboardFactory.cupboard().withDatabase(db).put(list);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();

        }

    }


    /** Returns false when the rows did not go in. */
    public boolean insertTxnrcpadtl(ArrayList<TXNRCPADTL> list) {

        try {
            SQLiteDatabase db = getInstance(context);
            CupboardFactory.cupboard().withDatabase(db).put(list);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();

        }
        return false;
    }

    public String getGeosignFolderNameSetup(String PRMCODE) {
        try {
            String strQuery = "Select PRMVALUE from TBSETUP where PRMCODE='"
                    + PRMCODE + "'";
            String arrUnplannedFlag[][] = genericSelect(strQuery, 1);
            if (arrUnplannedFlag != null) {
                return arrUnplannedFlag[0][0];
            } else {
                return "";
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public List<TXNGEOSIGN> getGeoSignTransactionData(String KEY_COL, String SESSION_ID, String START_TIME,
                                                      String END_TIME, String URL, String FILE_PATH, String REPCODE) {
        Cursor mCursor = null;

        TXNGEOSIGN txngeosign;
        List<TXNGEOSIGN> list = new ArrayList<TXNGEOSIGN>();
        String session = "";
        try {

            String GEOSIGN_QRY = "SELECT * FROM TXNGEOSIGN WHERE CAST(SYNCFLAG AS INT) <= 50 AND CAST(UPLOAD_STATUS AS INT) > '0' Limit 200";
            mCursor = getCusrsor(GEOSIGN_QRY);

            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    txngeosign = new TXNGEOSIGN();
                    txngeosign.setKEY_COL(mCursor.getString(mCursor.getColumnIndex("KEY_COL")));
                    txngeosign.setSESSION_ID(mCursor.getString(mCursor.getColumnIndex("SESSION_ID")));
                    txngeosign.setSTART_TIME(mCursor.getString(mCursor.getColumnIndex("START_TIME")));
                    txngeosign.setEND_TIME(mCursor.getString(mCursor.getColumnIndex("END_TIME")));
                    txngeosign.setURL(mCursor.getString(mCursor.getColumnIndex("URL")));
                    txngeosign.setFILE_PATH(mCursor.getString(mCursor.getColumnIndex("FILE_PATH")));
                    txngeosign.setREPCODE(mCursor.getString(mCursor.getColumnIndex("REPCODE")));
                    txngeosign.setDATETIME(mCursor.getString(mCursor.getColumnIndex("DATETIME")));
                    txngeosign.setLAT(mCursor.getString(mCursor.getColumnIndex("LAT")));
                    txngeosign.setLNG(mCursor.getString(mCursor.getColumnIndex("LNG")));
                    txngeosign.setPCODE(mCursor.getString(mCursor.getColumnIndex("PCODE")));
                    txngeosign.setTXNDATE(mCursor.getString(mCursor.getColumnIndex("TXNDATE")));
                    txngeosign.setSYNCFLAG(mCursor.getString(mCursor.getColumnIndex("SYNCFLAG")));
                    txngeosign.setUPLOAD_STATUS(mCursor.getString(mCursor.getColumnIndex("UPLOAD_STATUS")));
                    txngeosign.setFIELD1(mCursor.getString(mCursor.getColumnIndex("FIELD1")));
                    txngeosign.setFIELD2(mCursor.getString(mCursor.getColumnIndex("FIELD2")));
                    txngeosign.setFIELD3(mCursor.getString(mCursor.getColumnIndex("FIELD3")));
                    txngeosign.setFIELD4(mCursor.getString(mCursor.getColumnIndex("FIELD4")));
                    txngeosign.setFIELD5(mCursor.getString(mCursor.getColumnIndex("FIELD5")));


                    session += sqlLiteral(txngeosign.getSESSION_ID()) + ",";

                    list.add(txngeosign);
                }
            }
            if (session.endsWith(",")) {
                session = session.substring(0, session.length() - 1);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        // mark the fetched sessions with upload status 2
        if (!session.equals("")) {
            String qry = "UPDATE TXNGEOSIGN SET UPLOAD_STATUS='2' WHERE SESSION_ID IN ( " + session + " )";
            ExecuteQuery(qry);
        }
        return list;
    }

    public ArrayList<TXNGEOSIGN> getTXNGEOSIGNRECORDS() {
        Cursor mCursor = null;

        TXNGEOSIGN txngeosign;
        ArrayList<TXNGEOSIGN> list = new ArrayList<TXNGEOSIGN>();

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String GEOSIGN_QRY = "SELECT * FROM TXNGEOSIGN WHERE CAST(SYNCFLAG AS INT) <= 50 AND UPLOAD_STATUS = '0' Limit 20";
            mCursor = db.rawQuery(GEOSIGN_QRY, new String[]{});
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    txngeosign = new TXNGEOSIGN();
                    txngeosign.setKEY_COL(mCursor.getString(mCursor.getColumnIndex("KEY_COL")));
                    txngeosign.setSESSION_ID(mCursor.getString(mCursor.getColumnIndex("SESSION_ID")));
                    txngeosign.setSTART_TIME(mCursor.getString(mCursor.getColumnIndex("START_TIME")));
                    txngeosign.setEND_TIME(mCursor.getString(mCursor.getColumnIndex("END_TIME")));
                    txngeosign.setURL(mCursor.getString(mCursor.getColumnIndex("URL")));
                    txngeosign.setFILE_PATH(mCursor.getString(mCursor.getColumnIndex("FILE_PATH")));
                    txngeosign.setREPCODE(mCursor.getString(mCursor.getColumnIndex("REPCODE")));
                    txngeosign.setDATETIME(mCursor.getString(mCursor.getColumnIndex("DATETIME")));
                    txngeosign.setLAT(mCursor.getString(mCursor.getColumnIndex("LAT")));
                    txngeosign.setLNG(mCursor.getString(mCursor.getColumnIndex("LNG")));
                    txngeosign.setPCODE(mCursor.getString(mCursor.getColumnIndex("PCODE")));
                    txngeosign.setTXNDATE(mCursor.getString(mCursor.getColumnIndex("TXNDATE")));
                    txngeosign.setSYNCFLAG(mCursor.getString(mCursor.getColumnIndex("SYNCFLAG")));
                    txngeosign.setUPLOAD_STATUS(mCursor.getString(mCursor.getColumnIndex("UPLOAD_STATUS")));
                    txngeosign.setFIELD1(mCursor.getString(mCursor.getColumnIndex("FIELD1")));
                    txngeosign.setFIELD2(mCursor.getString(mCursor.getColumnIndex("FIELD2")));
                    txngeosign.setFIELD3(mCursor.getString(mCursor.getColumnIndex("FIELD3")));
                    txngeosign.setFIELD4(mCursor.getString(mCursor.getColumnIndex("FIELD4")));
                    txngeosign.setFIELD5(mCursor.getString(mCursor.getColumnIndex("FIELD5")));

                    list.add(txngeosign);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        return list;
    }

    public void updateFileUploadStatus(String response) {

        String fileName = response.substring(response.lastIndexOf("/") + 1);
        String str = "UPDATE TXNGEOSIGN SET URL=?, " + "UPLOAD_STATUS ='1' WHERE FILE_PATH = ?";

        boolean updated;
        try {
            SQLiteDatabase db = getInstance(context);
            db.execSQL(str, new Object[]{response, fileName});
            updated = true;
        } catch (Exception e) {
            e.printStackTrace();
            updated = false;
        }

        if (updated) {
            Utility.deleteFile(context, fileName);
        }
    }

    public void insertTXNGEOSIGN(TXNGEOSIGN txngeosign) {
        try {

            SQLiteDatabase db = getInstance(context);
            db.execSQL("INSERT INTO TXNGEOSIGN( KEY_COL, " +
                    "SESSION_ID, " +
                    "START_TIME," +
                    "END_TIME, " +
                    "URL, " +
                    "FILE_PATH, " +
                    "REPCODE, " +
                    "PCODE, " +
                    "TXNDATE, " +
                    "LAT, " +
                    "LNG, " +
                    "DATETIME, " +
                    "SYNCFLAG, " +
                    "UPLOAD_STATUS , " +
                    "FIELD1, " +
                    "FIELD2, " +
                    "FIELD3, " +
                    "FIELD4, " +
                    "FIELD5 ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    new Object[]{
                            String.valueOf(txngeosign.getKEY_COL()),
                            String.valueOf(txngeosign.getSESSION_ID()),
                            String.valueOf(txngeosign.getSTART_TIME()),
                            String.valueOf(txngeosign.getEND_TIME()),
                            String.valueOf(txngeosign.getURL()),
                            String.valueOf(txngeosign.getFILE_PATH()),
                            String.valueOf(txngeosign.getREPCODE()),
                            String.valueOf(txngeosign.getPCODE()),
                            String.valueOf(txngeosign.getTXNDATE()),
                            String.valueOf(txngeosign.getLAT()),
                            String.valueOf(txngeosign.getLNG()),
                            String.valueOf(txngeosign.getDATETIME()),
                            String.valueOf(txngeosign.getSYNCFLAG()),
                            String.valueOf(txngeosign.getUPLOAD_STATUS()),
                            String.valueOf(txngeosign.getFIELD1()),
                            String.valueOf(txngeosign.getFIELD2()),
                            String.valueOf(txngeosign.getFIELD3()),
                            String.valueOf(txngeosign.getFIELD4()),
                            String.valueOf(txngeosign.getFIELD5())});
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public String getEmailMsgFromTbsetup(String paramcode) {
        try {
            String query = "Select PRMVALUE from TBSETUP where PRMCODE='"
                    + paramcode + "'";
            String mailmessage[][] = genericSelect(query, 1);
            if (mailmessage != null && mailmessage.length > 0) {

                if (mailmessage[0][0].equals("") || mailmessage[0][0].isEmpty()) {
                    return "";
                } else {
                    return mailmessage[0][0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Saved Successfully";
    }


    public boolean getUnplannedSetUpFlagFromDB(String paramCode) {
        String strQuery = "Select PRMVALUE from TBSETUP where PRMCODE='"
                + paramCode + "'";
        String arrUnplannedFlag[][] = genericSelect(strQuery, 1);
        if (arrUnplannedFlag != null) {
            if (!arrUnplannedFlag[0][0].equalsIgnoreCase("") && arrUnplannedFlag[0][0].equalsIgnoreCase("1")) {
                return true;
            } else if (!arrUnplannedFlag[0][0].equalsIgnoreCase("") && arrUnplannedFlag[0][0].equalsIgnoreCase("0")) {
                return false;
            } else {
                return true; //by default unplanned flag is having true
            }
        } else {

            return true;
        }
    }


    public boolean checkPcodeIsinTbparty(String pcode) {
        Cursor mCursor = null;
        boolean check = false;
        try {
            if (pcode.equals("")) {
                return false;
            } else {
                String partyQry = "SELECT * FROM TBPARTY WHERE COL0 = ?";
                mCursor = getInstance(context).rawQuery(partyQry, new String[]{pcode});
                if (mCursor != null) {
                    if (mCursor.getCount() > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return check;
    }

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

    /**
     * Applies every schema change on each call, with no stored record of which ones already ran.
     * Each statement must therefore be harmless to repeat. In SQLite, ADD COLUMN on a column that
     * already exists fails, so later statements still run only if ExecuteQuery keeps that failure
     * from reaching the outer catch. Otherwise the outer catch skips everything after the first
     * failure.
     */
    public void createOrAlterTable() {
        try {
            Log.d("QUERIES_EXECUTION", " : STARTED");
            // Seed the joint work activity when it is missing
            try {
                // count(*) always yields one row. An empty or "0" count means no activity 104 rows
                // exist yet. If "count" were missing, equalsIgnoreCase would throw, and the inner
                // catch would skip seeding without stopping the migration.
                ArrayList<HashMap<String, String>> queryResultInArrayList = getQueryResultInArrayList("select count(*) as count from TBACTIVITY WHERE ACTCODE = '104'");
                if (queryResultInArrayList != null && !queryResultInArrayList.isEmpty()
                        && (queryResultInArrayList.get(0).get("count").equalsIgnoreCase("")
                        || queryResultInArrayList.get(0).get("count").equalsIgnoreCase("0"))) {
                    // One multi-row INSERT adds all 13 PTYPE/MODULEID rows together. Being a
                    // single statement, either every row lands or none does, so the count check
                    // cannot later see a partial seed.
                    executeSQL("INSERT INTO TBACTIVITY ( PTYPE, ACTCODE, ACTNAME, MODULEID, SEQ, SIGNATURE_FLG, PHOTO_FLG, EMAIL_FLAG, HIST_NAME, KEY_COL, OPRTN) VALUES ( 'T', '104', 'Joint work', '9', '0', '0', '0', '0', '', '1438779', 'N'),( 'D', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'C', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'S', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'X', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'DU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'CU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'SU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'XU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'D', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'C', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'S', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'X', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N')");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN SIGNIN TEXT DEFAULT '0';");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PARTYAVAIL TEXT DEFAULT '0';");
            ExecuteQuery("UPDATE TBPLAN SET SIGNIN = '1' WHERE SIGNIN = '0' AND EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) ;");
            // Only ever sets '1'. A plan whose party disappears from TBPARTY keeps its old value,
            // because nothing here sets it back to '0'.
            ExecuteQuery("UPDATE TBPLAN SET PARTYAVAIL = '1' WHERE EXISTS (SELECT COL0 FROM TBPARTY WHERE COL0 = TBPLAN.PCODE LIMIT 1);");

            ExecuteQuery("ALTER TABLE TXNDAYACTIVITY ADD COLUMN UNIQUE_ID DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNDAYJOURNEY ADD COLUMN UNIQUE_ID DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBJWUSER ADD COLUMN GEOHIERARCHY DEFAULT 'L1';");

            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN TO_DATE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN FROM_DATE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN BRNDCODE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBCUSTSKU ADD COLUMN FOCUS_BRAND DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PLAN_DATE DEFAULT '';");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN PTYPESORT DEFAULT '';");
            // Recomputed for every TBPLAN row on each call, so it must stay after the ALTERs that
            // add PTYPESORT and PLAN_DATE. The CASE has no ELSE, so any PTYPE other than L/T/D/C/S
            // gets NULL. PLAN_DATE expects PLANDATE as DD?MM?YYYY, for example "25/12/2030"
            // becomes "2030-12-25". Any other layout gives NULL from date().
            String ptypesortQuery = "UPDATE TBPLAN SET PTYPESORT = CASE " +
                    "WHEN ptype = 'L' THEN 0 " +
                    "WHEN ptype = 'T' THEN 1 " +
                    "WHEN ptype = 'D' THEN 2 " +
                    "WHEN ptype = 'C' THEN 3 " +
                    "WHEN ptype = 'S' THEN 4 END, " +
                    "PLAN_DATE = date(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2) )";
            ExecuteQuery(ptypesortQuery);
            // Create party index
            if (isRep()) {
                ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPARTY ON TBPARTY (COL0,COL14,COL13);");
            } else {
                ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPARTYMGR ON TBPARTYMGR (COL0,COL14,COL13);");
            }
            // Create plan index
            ExecuteQuery("CREATE INDEX IF NOT EXISTS idx_TBPLAN ON TBPLAN (PLAN_DATE,PATCHNAME,SEARCH_TAG);");

            ExecuteQuery("ALTER TABLE TXNSTOCKORDER ADD COLUMN BRANDANDORDERWITHDISC TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNADDCUST(_id integer primary key autoincrement,TXNID  TEXT,PCODE  TEXT,CUSTOMER_NAME  TEXT,ADDRESS1  TEXT,LOCATION1  TEXT,PATCHCODE1  TEXT,CITY1  TEXT,PINCODE1  TEXT,CONTACTNO1  TEXT,ADDRESS2  TEXT,LOCATION2  TEXT,PATCHCODE2  TEXT,CITY2  TEXT,PINCODE2  TEXT,CONTACTNO2  TEXT,ADDRESS3  TEXT,LOCATION3  TEXT,PATCHCODE3  TEXT,CITY3  TEXT,PINCODE3  TEXT,CONTACTNO3  TEXT,SPECIALTY  TEXT,CLASSCODE  TEXT,VFCODE  TEXT,HOME_ADDRESS  TEXT,MOBILENO  TEXT,CONTACT_NO  TEXT,GENDER  TEXT,MARITAL_STATUS  TEXT,DOB  TEXT,DOA  TEXT,EMAIL  TEXT,REGISTRATION_ID  TEXT,QUALIFICATION  TEXT,FOCUS_BRAND  TEXT,POTENTIAL  TEXT,CURR_BUSINESS  TEXT,BDM  TEXT,BTM  TEXT,CHEMIST_ADD  TEXT,ADD_REASON  TEXT,SAVE_DATE  TEXT,TXN_TYPE  TEXT,UL_REPORTED_FLAG  TEXT,SYNCFLAG  TEXT,DATETIME  TEXT,LAT  TEXT,LNG  TEXT,DRAFT  TEXT,KEY_COL  TEXT,OPRTN  TEXT,FIELD2  TEXT,MIDDLENAME  TEXT,LASTNAME  TEXT,HQ  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT,CUSTTYPE  TEXT,GROUPCODE  TEXT,GROUPNAME  TEXT,WHOLESALERCODE  TEXT,WHOLESALERNAME  TEXT,CONTACT_PERSON  TEXT, TYPEFLAG TEXT default '')");
            // The rename must come before the ADD below. Where an old REG_NO column exists, it is
            // renamed, and the following ADD then fails as a duplicate. Where neither column
            // exists, the rename fails and the ADD creates REGISTRATION_ID. In the reverse order,
            // the ADD would create REGISTRATION_ID first, and the rename would then collide with
            // it.
            ExecuteQuery("alter table TXNADDCUST rename REG_NO to REGISTRATION_ID");
            ExecuteQuery("ALTER TABLE TXNADDCUST ADD COLUMN REGISTRATION_ID TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNADDCUST ADD COLUMN TYPEFLAG TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE  IF NOT EXISTS TBZOOMLOGINDATA " + "(_id integer primary key autoincrement " + ",DATE TEXT " + ",EMAIL TEXT" + ", LOGINLOGOUT TEXT " + ",SERVER_STATUS TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TBTSKDTL(_id integer primary key autoincrement,TSKCODE  TEXT,TSKNAME  TEXT,CLSCODE  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT,KEY_COL  TEXT,OPRTN  TEXT)");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNTSKDTL(_id integer primary key autoincrement,TXNID  TEXT,ENTRYNO  TEXT,CLASSCODE  TEXT,TASKCODE  TEXT,REMARK  TEXT,CUST_TYPE  TEXT,CUST_CODE  TEXT,SYNCFLAG  TEXT,DATETIME  TEXT,LAT  TEXT,LNG  TEXT,DRAFT  TEXT,KEY_COL  TEXT,UNLISTED_NAME  TEXT,GEOLEVEL  TEXT,TXNDATE  TEXT,OPRTN  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT)");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS BKTXNTSKDTL(_id integer primary key autoincrement,TXNID  TEXT,ENTRYNO  TEXT,CLASSCODE  TEXT,TASKCODE  TEXT,REMARK  TEXT,CUST_TYPE  TEXT,CUST_CODE  TEXT,SYNCFLAG  TEXT,DATETIME  TEXT,LAT  TEXT,LNG  TEXT,DRAFT  TEXT,KEY_COL  TEXT,UNLISTED_NAME  TEXT,GEOLEVEL  TEXT,TXNDATE  TEXT,OPRTN  TEXT,BU  TEXT,REPGEOCODE  TEXT,TASKFORCE  TEXT)");

            ExecuteQuery("CREATE TABLE  IF NOT EXISTS TXNSIGNIN " + "(_id integer primary key autoincrement " + ", PCODE TEXT " + ", DATE TEXT " + ", SIGNIN TEXT )");

            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN ISFORWARDED TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN START_TIME TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN END_TIME TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN TXNID TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN STATUS TEXT  DEFAULT ''");
            // Turns NULLs into '', so rows compare equal to the '' default that newer rows get.
            ExecuteQuery("update TXNZOOMINDATA set START_TIME =''" + " WHERE START_TIME IS NULL");
            ExecuteQuery("update TXNZOOMINDATA set END_TIME =''" + " WHERE END_TIME IS NULL");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN MEETINGNO TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN MEETINGPASSWORD TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN RDET_DONE TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN TIME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBNAME ADD COLUMN BU TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBNAME ADD COLUMN TASKFORCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBNAME ADD COLUMN REPGEOCODE TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNADDCHEM ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");

            ExecuteQuery("ALTER TABLE TXNADDSTK ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS TBPROFILEDATA (TXNID TEXT, FILE_PATH TEXT, FILE_NAME TEXT, PCODE TEXT, DATA_TYPE TEXT, STATUS TEXT,MODDATE TEXT,ETAG TEXT )");

            ExecuteQuery("UPDATE TBDMS SET READSTATUS = OPRTN WHERE OPRTN = 'R'");

            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN SERVER_STATUS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN READSTATUS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN CONTENT_DOWNLOADABLE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN MANDATORY_MSG TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN THUMBNAIL_URL TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN SUBJECT TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN HTML TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN ISDOWNLOADED TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN FILEUNIQNAME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNACTPOINT ADD COLUMN REMARKS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SYNC_DATETIME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN NCAREMARK_CODE TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNREMOTEZOOMDATA(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "START_TIME TEXT," +
                    "END_TIME TEXT," +
                    "TXNID TEXT," +
                    "PCODE TEXT ," +
                    "TXNDATE TEXT," +
                    "MEETINGNO TEXT)");
            ExecuteQuery("ALTER TABLE TXNZOOMINDATA ADD COLUMN EMAIL TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNZOOMINDATA(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "MEETINGNO TEXT," +
                    "PASSWORD TEXT," +
                    "DATE TEXT ," +
                    "START_TIME TEXT," +
                    "MEETINGURL TEXT," +
                    "CUSTOMERNAME TEXT, " +
                    "DRAFT TEXT," +
                    "TXNID TEXT," +
                    "EMAIL TEXT," +
                    "STATUS TEXT," +
                    "END_TIME TEXT)");


            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNZOOMDETAILS(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "EMAIL TEXT," +
                    "PASSWORD TEXT," +
                    "STATUS TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNANDROIDUSRLOG (ENTRYNO INTEGER PRIMARY KEY AUTOINCREMENT, LOG_DATA BLOB,FLAG text)");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNSYNCSTATUSANDROID (BATCHNO text DEFAULT '', FILENAME text  DEFAULT '', SYNCSTATUS text DEFAULT '0', TXNID text  DEFAULT '',WRITE_STATUS  text  DEFAULT '0')");

            ExecuteQuery("CREATE TABLE  IF NOT EXISTS TXNCUSTATTENDANCE(_id integer primary key autoincrement," +
                    "REPCODE  TEXT," +
                    "CLIENTID TEXT," +
                    "BU  TEXT," +
                    "GEOCODE  TEXT," +
                    "GEOLEVEL  TEXT," +
                    "IMAGE  TEXT," +
                    "LAT  TEXT," +
                    "LONG  TEXT," +
                    "SIGNIN  TEXT," +
                    "SIGNOUT  TEXT," +
                    "ATTENDDATE TEXT," +
                    "PCODE TEXT," +
                    "DRAFT TEXT," +
                    "TXNID TEXT," +
                    "INFENCE TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNATTENDANCE(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "TXNID TEXT," +
                    "BU TEXT," +
                    "GEOCODE TEXT," +
                    "GEOLEVEL TEXT," +
                    "IMAGE TEXT," +
                    "LAT TEXT," +
                    "LONG TEXT," +
                    "ATTENDDATE TEXT," +
                    "DRAFT TEXT," +
                    "CHECKIN TEXT," +
                    "CHECKOUT TEXT)");

            ExecuteQuery("ALTER TABLE TXNLOG ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNDEL ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNCONSENT ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNDRFBK ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNUSRPROF ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDDOC ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDCUST ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDCHEM ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNADDSTK ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNACTPOINT ADD COLUMN FILEAPPENDSTATUS TEXT  DEFAULT '0'");

            ExecuteQuery("ALTER TABLE TBPROFILEDATA ADD COLUMN ETAG TEXT  DEFAULT '0'");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TBBALANCE(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "ACTIVITY_CODE TEXT," +
                    "SUB_CAT_CODE TEXT," +
                    "OPEN_BAL TEXT," +
                    "CURR_BAL TEXT," +
                    "INPUTCODE TEXT," +
                    "INPUTNAME TEXT," +
                    "FIELD1 TEXT," +
                    "FIELD2 TEXT," +
                    "FIELD3 TEXT," +
                    "FIELD4 TEXT," +
                    "FIELD5 TEXT," +
                    "KEY_COL TEXT," +
                    "OPRTN TEXT)");


            ExecuteQuery("ALTER TABLE TBDMENU ADD COLUMN COL14 TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDMENU ADD COLUMN URL TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBDMS ADD COLUMN HTML TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNOTHER ADD COLUMN FLAG TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNCUSTATTENDANCE ADD COLUMN LONG TEXT  DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNATTENDANCE ADD COLUMN LONG TEXT  DEFAULT '0'");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SUBCALLTYPE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SUBPCODE TEXT DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TXNVISIT ADD COLUMN SERVER_STATUS TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBBRAND ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");
            ExecuteQuery("ALTER TABLE TBBRAND ADD COLUMN SPECIALITY TEXT  DEFAULT ' '");

            // Runs on every call, so any TASKFORCE or BU value stored in TBBRAND is blanked each
            // time this method runs.
            ExecuteQuery("update TBBRAND set TASKFORCE = ''");
            ExecuteQuery("update TBBRAND set BU = ''");

            // Same as above: these columns are cleared on every call, not once.
            ExecuteQuery("update TBDPS set BU = '',TASKFORCE = ''");
            ExecuteQuery("update TBDPG set COL20 = '',COL21 = ''");

            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN BU TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN TASKFORCE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN REPGEOCODE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN VERSION TEXT DEFAULT '0'");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN INSTANCEID TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN DEFAULTLIST TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN TERRITORYCODE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN CONTENTNAME TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBDPS2 ADD COLUMN TXNDATE TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBDPS ADD COLUMN VERSION TEXT DEFAULT '0'");

            ExecuteQuery("ALTER TABLE TXN102 ADD COLUMN MOBILE_NO TEXT");
            ExecuteQuery("ALTER TABLE TXN102 ADD COLUMN HQ TEXT DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN TXNDATE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN STATUS TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN BU TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN TASKFORCE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPHTAG ADD COLUMN REPGEOCODE TEXT DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNDAYJOURNEY ADD COLUMN TERRITORY_CODE TEXT  DEFAULT ''");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNDETAILDEVIATION(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "TXNID  TEXT," +
                    "PCODE  TEXT, " +
                    "EXPCONTENTIDSEQUENCE  TEXT," +
                    "CONTENTIDSEQUENCE TEXT, " +
                    "EXPBRANDCODESEQUENCE  TEXT," +
                    "BRANDCODESEQUENCE TEXT, " +
                    "EXPBRANDNAMESEQUENCE  TEXT," +
                    "BRANDNAMESEQUENCE TEXT, " +
                    "EXPCONTENTNAMESEQUENCE  TEXT," +
                    "CONTENTNAMESEQUENCE TEXT, " +
                    "DEVIATION  TEXT," +
                    "PLAYLISTID TEXT, " +
                    "INSTANCEID  TEXT, " +
                    "VERSION  TEXT, " +
                    "DEFAULTLIST  TEXT, " +
                    "BU  TEXT, " +
                    "GEOLEVEL  TEXT, " +
                    "GEOCODE  TEXT, " +
                    "TASKFORCE  TEXT, " +
                    "TXNDATE  TEXT, " +
                    "SPECIALITY  TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNCONSENTCHECK(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "EXP_DATE TEXT)");

            // This has its own try, so a failure here does not abort the rest of the migration.
            try {
                // The column check makes the backfill to 'A' happen only on the call that first
                // adds PTYPE. Without it, every later call would overwrite PTYPE values written
                // since.
                if (!isColumnExists("TBCAMPAIGN", "PTYPE")) {
                    ExecuteQuery("ALTER TABLE TBCAMPAIGN ADD COLUMN PTYPE TEXT  DEFAULT ''");
                    ExecuteQuery("update TBCAMPAIGN set PTYPE = 'A'");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNNC(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "PLANDATE TEXT," +
                    "TIME TEXT," +
                    "REASON TEXT," +
                    "CALL_OBJECTIVE  TEXT," +
                    "REMARKS TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNNCJW(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PCODE TEXT," +
                    "PLANDATE TEXT," +
                    "REPCODE TEXT," +
                    "REPNAME TEXT," +
                    "ROLECODE TEXT," +
                    "ROLENAME TEXT," +
                    "DSGCODE TEXT," +
                    "SALES_FLAG TEXT," +
                    "EMAIL TEXT," +
                    "KEY_COL TEXT ," +
                    "OPRTN TEXT," +
                    "BU TEXT ," +
                    "TASKFORCE TEXT," +
                    "REPGEOCODE TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNNCCP(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "C_PCODE TEXT," +
                    "PLANDATE TEXT," +
                    "PARTYCODE TEXT," +
                    "PCODE TEXT ," +
                    "PARTY_NAME TEXT," +
                    "ADD1 TEXT," +
                    "CITY TEXT," +
                    "STATE TEXT," +
                    "PIN TEXT," +
                    "PHONE TEXT," +
                    "EMAIL TEXT," +
                    "MOBNO TEXT," +
                    "DESIGNATION TEXT," +
                    "KEY_COL TEXT," +
                    "N TEXT)");

            ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNUNPLANNEDNCA(_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "PCODE TEXT, " +
                    "PLANDATE TEXT, " +
                    "NCA_NAME TEXT, " +
                    "NCA_TYPE TEXT, " +
                    "LOCATION TEXT, " +
                    "NCA_DAY_NAME TEXT, " +
                    "PTYPE TEXT, " +
                    "TIME TEXT)");

            ExecuteQuery("ALTER TABLE TXNUNPLANNEDNCA ADD COLUMN TIME TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TXNVISIT ADD NEW_DRAFT TEXT ''");
            ExecuteQuery("ALTER TABLE TBNCA ADD COLUMN TYPE TEXT  DEFAULT '-1'");

            // Clears NULLs, for example in rows inserted with an explicit NULL, so '' comparisons
            // on TIME and RDET_DONE match.
            ExecuteQuery("UPDATE tbplan set time = '' where time is null");
            ExecuteQuery("UPDATE tbplan set rdet_done = '' where rdet_done is null");

            ExecuteQuery("ALTER TABLE TBTMPRCPADTL ADD COLUMN BU TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBTMPRCPADTL ADD COLUMN TASKFORCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBTMPRCPADTL ADD COLUMN REPGEOCODE TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN INFENCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN LATITUDE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPLAN ADD COLUMN LONGITUDE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TXNCUSTATTENDANCE ADD COLUMN INFENCE TEXT  DEFAULT ''");
            Log.d("QUERIES_EXECUTION", " : ENDED");

            ExecuteQuery("ALTER TABLE TBBRAND ADD COLUMN SEQUENCE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPARTY ADD COLUMN FLAG TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBPARTYMGR ADD COLUMN FLAG TEXT  DEFAULT ''");

            ExecuteQuery("ALTER TABLE TBSCHEME ADD COLUMN CLASS TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBSCHEME ADD COLUMN PTYPE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBJWUSER ADD COLUMN SEQUENCE TEXT DEFAULT '0'");

            // This block runs only when getBUSetupFlag returns true for this code.
            if (getBUSetupFlag("6532")) {
                ExecuteQuery("ALTER TABLE TBPLAN ADD TXNDAY TEXT DEFAULT ''");
                ExecuteQuery("ALTER TABLE TBPLAN ADD TXNTOWN TEXT DEFAULT ''");
                // sequenceDate[0] is a single PLANDATE value. sequenceDate[1], when not empty, is
                // a comma-separated list. A null array skips the TXNDAY recompute, but the two
                // columns are still added.
                String sequenceDate[] = Utility.getSeqenceDate(context);
                if (sequenceDate != null) {
                    String query2 = "PLANDATE IN ('" + sequenceDate[0] + "')";

                    if (sequenceDate[1] != null && !sequenceDate[1].equalsIgnoreCase("")) {
                        // Turns the comma list into an IN list. For example, {"d1", "d2,d3"} gives
                        // "PLANDATE IN ('d1') OR PLANDATE IN ('d2','d3')". The values are pasted
                        // into the SQL text, so a quote inside a date would change the statement.
                        query2 = query2 + " OR PLANDATE IN ('" + sequenceDate[1].replace(",", "','") + "')";
                    }

                    // Reset all rows first, so a row that no longer meets any condition goes back
                    // to '0'. The next UPDATE only ever sets '1'.
                    ExecuteQuery("UPDATE TBPLAN SET TXNDAY = '0'");

                    // Flag plan rows whose day is already covered by a journey, reported, leave or sequence date
                    ExecuteQuery(("UPDATE TBPLAN SET TXNDAY = '1' WHERE " +
                            "PLANDATE IN (SELECT DISTINCT Txndate " +
                            "FROM TXNDAYJOURNEY " +
                            "WHERE TBPLAN.PATCHCODE = TXNDAYJOURNEY.TOWNCODE " +
                            "AND (ISDELETED ='0' OR ISDELETED ='') " +
                            "AND (CAST (SEQUENCE AS INTEGER) > 1)) " +
                            "OR TBPLAN.REP_DONE = '1' " +
                            "OR TBPLAN.PCODE = '' " +
                            "OR TBPLAN.PTYPE = 'L' " +
                            "OR " + query2));
                }
            }
        } catch (Exception e) {
            // Any failure that reaches here skips every statement after the one that threw. The
            // DATASIZE block below still runs.
            Log.d("QUERIES_EXECUTION", " : ENDED EXCEPTION" + Utility.getStackTrace(e));
            e.printStackTrace();
        }

        // Kept in its own try, after the main one, so the DATASIZE columns are still attempted
        // when the main block aborts early.
        try {
            ExecuteQuery("ALTER TABLE TXNSGP ADD COLUMN DATASIZE TEXT  DEFAULT ''");
            ExecuteQuery("ALTER TABLE TBTMPSGP ADD COLUMN DATASIZE TEXT  DEFAULT ''");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> getQueriesList() {
        String[] queries = {"", ""};
        Collections.addAll(queriesList, queries);
        return queriesList;
    }

    public ArrayList<TBTSKDTL> getStokistListFromDb(DatabaseOpenHelper databaseOpenHelper, ClassBundleData classBundleData) {
        ArrayList<TBTSKDTL> tbtskdtls = new ArrayList<TBTSKDTL>();
        Cursor cursor = null;
        try {
            String classType = "";
            if (classBundleData.getUlUpFlag().equalsIgnoreCase("2")) {
                classType = "(select classcode from tbplan where pcode = ?)";
            } else {
                String TBLNAME = "";
                if(databaseOpenHelper.isRep()) {
                    TBLNAME = "TBPARTY";
                }else {
                    TBLNAME = "TBPARTYMGR";
                }
                classType = "(select FIELD1 from " + TBLNAME + " WHERE COL0 = ?)";
            }
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery("SELECT * FROM TBTSKDTL WHERE CLSCODE  = " + classType, new String[]{classBundleData.getpCode()});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBTSKDTL tbtskdtl = new TBTSKDTL();
                    tbtskdtl.setTSKNAME(cursor.getString(cursor.getColumnIndex("TSKNAME")));
                    tbtskdtl.setTSKCODE(cursor.getString(cursor.getColumnIndex("TSKCODE")));
                    tbtskdtl.setCLSCODE(cursor.getString(cursor.getColumnIndex("CLSCODE")));
                    tbtskdtl.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                    tbtskdtl.setREPGEOCODE(cursor.getString(cursor.getColumnIndex("REPGEOCODE")));
                    tbtskdtl.setTASKFORCE(cursor.getString(cursor.getColumnIndex("TASKFORCE")));
                    tbtskdtl.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbtskdtl.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbtskdtls.add(tbtskdtl);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbtskdtls;
    }


    public ArrayList<TXNTSKDTL> getTaskDetailData(DatabaseOpenHelper databaseOpenHelper, String key, String date) {
        ArrayList<TXNTSKDTL> txntskdtlArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery("select * from  TXNTSKDTL a , TBTSKDTL b WHERE b.TSKCODE = a.TASKCODE and a.TXNID = ?", new String[]{key});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNTSKDTL txntskdtl = new TXNTSKDTL();
                    txntskdtl.setREMARK(cursor.getString(cursor.getColumnIndex("REMARK")));
                    txntskdtl.setTASKCODE(cursor.getString(cursor.getColumnIndex("TASKCODE")));
                    txntskdtlArrayList.add(txntskdtl);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return txntskdtlArrayList;
    }

    public void deleteTXNID(DatabaseOpenHelper databaseOpenHelper, String custCode, String txnidCode, String taskCode) {
        try {
            DatabaseOpenHelper.getInstance(context).execSQL("DELETE FROM TXNTSKDTL where CUST_CODE = ? and TXNID = ? and TASKCODE = ?", new Object[]{custCode, txnidCode, taskCode});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertTBTMPMERCH(TBTMPMERCH tbtmpmerch) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
            CupboardFactory.cupboard().withDatabase(sqLiteDatabase).put(tbtmpmerch);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }


    public void insertTBTMPMERCH(ArrayList<TBTMPMERCH> tbtmpmerchs) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
            CupboardFactory.cupboard().withDatabase(sqLiteDatabase).put(tbtmpmerchs);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    public void insertMERCHList(ArrayList<TXNMERCH> merchList) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
            CupboardFactory.cupboard().withDatabase(sqLiteDatabase).put(merchList);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getRepGeoCode() {
        String str = "";
        try {
            String[][] data = genericSelect("*", TBCVR, "", "", "", 4);
            if (data != null) {
                // The geo code is the twelfth caret-separated field of the first row's third column
                str = data[0][2].split("\\^")[11];
            }
        } catch (Exception e) {
        }
        return str;
    }

    public String getSkuVideoUrl(Context context, String skucode) {
        String url = "";
        String query = "SELECT * FROM TBSKUURL WHERE SKUCODE = ?";
        Cursor cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, new String[]{skucode});
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            do {
                url = cursor.getString(cursor.getColumnIndex("VIDEOURL"));
            } while (cursor.moveToNext());

        }
        return url;
    }

    public String checkForPreviousDraftCount() {

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        String previousDraftDate = null;
        Cursor cursorForDelResetDate = null;
        Cursor cursorForDar = null;
        String str = "";
        String previousDraftDateResetDate = null;
        try {
            String sql = "select DISTINCT RESET_DATE from TXNDCRDEL where FLAG = '1' ORDER BY date(substr(RESET_DATE, 7, 4) || '-' || substr(RESET_DATE, 4, 2) || '-' || substr(RESET_DATE, 1, 2) ) ASC";
            cursorForDelResetDate = getCusrsor(sql);
            String sqlForResetDate = null;
            if (cursorForDelResetDate != null && cursorForDelResetDate.getCount() > 0) {
                cursorForDelResetDate.moveToFirst();
                if (cursorForDelResetDate.getCount() > 0) {
                    previousDraftDateResetDate = cursorForDelResetDate.getString(cursorForDelResetDate.getColumnIndex("RESET_DATE"));
                }
            }
            if (previousDraftDateResetDate == null || previousDraftDateResetDate.equalsIgnoreCase("")) {
                // No reset date: fall back to the latest DAR date
                sqlForResetDate = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2) )) As LAST,LASTDARDT FROM TXNDAR";
                cursorForDar = getCusrsor(sqlForResetDate);
                if (cursorForDar != null && cursorForDar.getCount() > 0) {
                    cursorForDar.moveToFirst();
                    previousDraftDate = cursorForDar.getString(cursorForDar.getColumnIndex("LASTDARDT"));
                }
            } else {
                previousDraftDate = previousDraftDateResetDate;
            }
            if ((previousDraftDate != null && !previousDraftDate.equalsIgnoreCase("")) || (getSequenceDate() != null && !getSequenceDate().equalsIgnoreCase(""))) {
                String sql2 = "SELECT count(PLANDATE) as totalCount FROM TBPLAN WHERE PLANDATE = '" + ((previousDraftDate == null || previousDraftDate.equalsIgnoreCase("")) ? getSequenceDate() : previousDraftDate) + "' and Pcode != '' and rep_done = '0'";
                ArrayList<HashMap<String, String>> rep_done_list = getQueryResultInArrayList(sql2);
                if (rep_done_list.size() > 0) {
                    if (!rep_done_list.get(0).get("totalCount").equalsIgnoreCase("")) {
                        if (rep_done_list.get(0).get("totalCount").equalsIgnoreCase("0")) {
                            str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_will_blocked));
                        } else {
                            str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_lock)) + " - " + rep_done_list.get(0).get("totalCount") + " " + Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_lock_customer_is_remaining));
                        }
                    }
                }
            } else {
                str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_will_blocked));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorForDar != null && !cursorForDar.isClosed()) {
                cursorForDar.close();
            }
            if (cursorForDelResetDate != null && !cursorForDelResetDate.isClosed()) {
                cursorForDelResetDate.close();
            }
        }
        if (str.equalsIgnoreCase("")) {
            str = Utility.getMultiliguialText(context, context.getResources().getString(R.string.previous_date_will_blocked));
        }
        return str;
    }

    public ArrayList<TBPARTY> fillPartyDataFromDB(String oppCode, String str) {
        ArrayList<TBPARTY> tbpartyArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "";
            String[] args;
            if (oppCode.contains("-")) {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + str + ") AND COL13 = (SELECT TERRITORYCODE FROM TBPLAN WHERE PCODE = ?)";
                args = new String[]{oppCode};
            } else {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + str + ")" + (isRep() ? "" : " AND COL13 = (SELECT COL13 FROM " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = ?)");
                args = isRep() ? new String[0] : new String[]{oppCode};
            }
            Log.d("fillPartyDataFromDB: ", query);
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, args);
            tbpartyArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBPARTY obj = new TBPARTY();
                    obj.setCOL0(cursor.getString(cursor.getColumnIndex("PartyCode")));
                    obj.setCOL1(cursor.getString(cursor.getColumnIndex("PartyName")));
                    obj.setCOL5(cursor.getString(cursor.getColumnIndex("SpecialityCode")));
                    obj.setCOL10(cursor.getString(cursor.getColumnIndex("SpecialityName")));
                    obj.setCOL14(cursor.getString(cursor.getColumnIndex("SearchText")));
                    obj.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    tbpartyArrayList.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbpartyArrayList;
    }

    public ArrayList<TBPARTY> fillPartyDataFromDBOrder(String oppCode, String str, int activityCode) {
        ArrayList<TBPARTY> tbpartyArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "";
            String[] args;
            if (oppCode.contains("-")) {
                query = "select T.col1 as PartyName , T.COL14 as SearchText , T.COL5 as SpecialityCode , T.COL11 as SpecialityName , T.COL0 as PartyCode , T.EMAIL , P.PTYPENAME AS PTYPENAME ,P.PTYPE AS PTYPE " +
                        "   from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " T inner join TBCUSTTYPE  P ON T.COL4 = P.PTYPE " +
                        " where T.COL0 = (" + str + ") AND T.COL13 = (SELECT TERRITORYCODE FROM TBPLAN WHERE PCODE = ?) AND P.ACTIVITY_CODE = '" + activityCode + "' LIMIT 1";
                args = new String[]{oppCode};
            } else {
                query = "select T.col1 as PartyName , T.COL14 as SearchText , T.COL5 as SpecialityCode , T.COL11 as SpecialityName , T.COL0 as PartyCode , T.EMAIL , P.PTYPENAME AS PTYPENAME ,P.PTYPE AS PTYPE " +
                        "   from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " T inner join TBCUSTTYPE  P ON T.COL4 = P.PTYPE where T.COL0 = (" + str + ")" + (isRep() ? "" : " AND T.COL13 = (SELECT COL13 FROM " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = ?) ")
                        + " AND P.ACTIVITY_CODE = '" + activityCode + "' LIMIT 1 ";
                args = isRep() ? new String[0] : new String[]{oppCode};
            }


            Log.d("fillPartyDataFromDB: ", query);
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, args);
            tbpartyArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBPARTY obj = new TBPARTY();
                    obj.setCOL0(cursor.getString(cursor.getColumnIndex("PartyCode")));
                    obj.setCOL1(cursor.getString(cursor.getColumnIndex("PartyName")));
                    obj.setCOL5(cursor.getString(cursor.getColumnIndex("SpecialityCode")));
                    obj.setCOL10(cursor.getString(cursor.getColumnIndex("SpecialityName")));
                    obj.setCOL14(cursor.getString(cursor.getColumnIndex("SearchText")));
                    obj.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    obj.setCOL4(cursor.getString(cursor.getColumnIndex("PTYPENAME")));
                    obj.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                    tbpartyArrayList.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbpartyArrayList;
    }

    public ArrayList<TBPARTY> fillSupplyPartyDataFromDB(String oppCode) {
        ArrayList<TBPARTY> tbpartyArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "";
            String[] args;
            if (oppCode.contains("-")) {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + getSupplierPtype() + ") AND COL13 = (SELECT TERRITORYCODE FROM TBPLAN WHERE PCODE = ?)";
                args = new String[]{oppCode};
            } else {
                query = "select col1 as PartyName , COL14 as SearchText , COL5 as SpecialityCode , COL11 as SpecialityName , COL0 as PartyCode , EMAIL from " + (isRep() ? "TBPARTY" : "TBPARTYMGR") +
                        " where COL4 IN (" + getSupplierPtype() + ")" + (isRep() ? "" : " AND COL13 = (SELECT COL13 FROM " + (isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = ?)");
                args = isRep() ? new String[0] : new String[]{oppCode};
            }

            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(query, args);
            tbpartyArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBPARTY obj = new TBPARTY();
                    obj.setCOL0(cursor.getString(cursor.getColumnIndex("PartyCode")));
                    obj.setCOL1(cursor.getString(cursor.getColumnIndex("PartyName")));
                    obj.setCOL5(cursor.getString(cursor.getColumnIndex("SpecialityCode")));
                    obj.setCOL10(cursor.getString(cursor.getColumnIndex("SpecialityName")));
                    obj.setCOL14(cursor.getString(cursor.getColumnIndex("SearchText")));
                    obj.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    tbpartyArrayList.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbpartyArrayList;
    }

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

	public String getTerritoryCodeFromParty(String partyCode) {

		String query = "";
		Cursor c = null;
		String retValue = "";

		// Codes containing "-" are looked up as plan codes in TBPLAN. Other codes go to the party
		// table chosen by isRep(). Single quotes are doubled so the value stays one SQL literal.
		if (partyCode.contains("-")) {

			query = "SELECT TERRITORYCODE FROM TBPLAN"
					+ " WHERE PCODE = '" + partyCode.replace("'", "''") + "'";
		} else {

			query = "SELECT DISTINCT " + "COL13" + " AS TERRITORYCODE"
					+ " FROM "

					+ (isRep() ? "TBPARTY" : "TBPARTYMGR")

					+ " WHERE COl0 = " + "'" + partyCode.replace("'", "''") + "'" + ";";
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
