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
	ArrayList<HashMap<String, String>> initialReportingTown = new ArrayList<>();
	ArrayList<HashMap<String, String>> lastReportingTown = new ArrayList<>();
	String[] ncaCodesFromTBLAN = null;
	private String defaultFieldWork = "666134";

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


}
