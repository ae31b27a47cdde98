package inc.gb.cp20.repmobile2_3.DB;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Database helper class
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper 
{

	public   static String TBCVR="TBCVR";
	Context context;
	private boolean isRep;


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
            throw rethrow$(thrown);
        }
    }

}
