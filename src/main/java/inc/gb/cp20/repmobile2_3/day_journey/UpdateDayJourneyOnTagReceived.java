/*
 * Brings local day-journey and plan rows into line with the current TBDPL and party tables by
 * soft-deleting journey towns and setting SKIP_FLAG on plan rows in SQLite. The two DPL methods
 * look at days not yet ended and find journey towns whose town and territory pair is missing from
 * TBDPL. For each such town they hide or blank the journey rows, skip its unworked plans, renumber
 * the day and set DRAFT '2' on that day's activity and journey rows, then run broad skip
 * statements over all of TBPLAN. The party method skips plans whose party row is gone or names
 * another patch and territory. Every value spliced into SQL passes through sqlLiteral.
 */
package inc.gb.cp20.repmobile2_3.day_journey;

import android.content.Context;
import android.database.DatabaseUtils;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateDayJourneyOnTagReceived {
    /**
     * Obtained once in the constructor and used by every method; none of the methods here opens a
     * transaction of its own around its statements.
     */
    private final DatabaseOpenHelper dbHandler;

    public UpdateDayJourneyOnTagReceived(Context context){
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

    }

    /**
     * Dates in TXNDAYJOURNEY, TBPLAN and TXNDAYACTIVITY are compared as dd/mm/yyyy text, and are
     * rebuilt with substr where an ordered DATE comparison is needed.
     */
    public void updateJourneyOnDplChange(){
        ArrayList<HashMap<String, String>> chk = dbHandler.getQueryResultInArrayList("SELECT count(*) as cnt FROM TBDPL");
        // Returns only when the count reads "0"; if the count query yields no rows at all, the
        // method carries on.
        if(chk.size() > 0 && chk.get(0).get("cnt").equalsIgnoreCase("0")){
            return;
        }

        String skp_date = dbHandler.getCVRDate();
        // skp_date is used below as the lower bound for skipping later plans, so it must be read
        // before the loop.
        skp_date = Utility.dateconverter(skp_date, "yyyy-mm-dd", "dd/mm/yyyy");

        // Keeps only days whose TXNDAYACTIVITY row has DAY_END '0' and that have at least one
        // journey town left by the inner query. The day must also fall on or after the latest
        // TXNDAR LASTDARDT or be a TXNDCRDEL reset date with FLAG '1'. The inner query takes
        // non-deleted journey rows with no TBDPL match on COL0/COL3. It drops rows flagged '2'
        // that already have a worked plan, and yields one row per date, town and territory.
        // substr(x,7,4), (x,4,2) and (x,1,2) turn dd/mm/yyyy into yyyy-mm-dd for DATE().
        String qry = "SELECT O.* FROM TXNDAYACTIVITY A " +
                "LEFT OUTER JOIN ( \n" +
                "   SELECT DISTINCT J.TOWNCODE, J.TERRITORY_CODE, J.TXNDATE, \n" +
                "       CASE WHEN (EXISTS ( \n" +
                "                           SELECT PATCHCODE FROM TBPLAN WHERE PLANDATE = J.TXNDATE AND \n" +
                "                           PATCHCODE = J.TOWNCODE AND TERRITORYCODE = J.TERRITORY_CODE AND \n" +
                "                           ( \n" +
                "                               REP_DONE = '1' OR DET_DONE = '1' OR RDET_DONE = '1' OR \n" +
                "                               EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) \n" +
                "                           ) \n" +
                "                           OR J.ISFROMMTPORINITIALPATCH = '2') \n" +
                "                  ) THEN 'N' ELSE 'Y' END CAN_DELETE_TOWN \n" +
                "   FROM TXNDAYJOURNEY J \n" +
                "   LEFT OUTER JOIN TBDPL ON J.TOWNCODE = COL0 AND J.TERRITORY_CODE = COL3 \n" +
                "   WHERE ISDELETED = '0' AND TBDPL.COL0 IS NULL AND \n" +
                "   CASE WHEN (NOT EXISTS (\n" +
                "                      SELECT PATCHCODE FROM TBPLAN WHERE PCODE != '' AND PLANDATE = J.TXNDATE AND \n" +
                "                      PATCHCODE = J.TOWNCODE AND TERRITORYCODE = J.TERRITORY_CODE AND \n" +
                "                      ( \n" +
                "                           REP_DONE = '1' OR DET_DONE = '1' OR RDET_DONE = '1' OR REP_DRAFT = '1' OR \n" +
                "                           EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) \n" +
                "                      )\n" +
                "   ) OR J.ISFROMMTPORINITIALPATCH != '2') THEN 1 ELSE 0 END \n" +
                "   GROUP BY  J.TXNDATE, J.TOWNCODE, J.TERRITORY_CODE \n" +
                " ) O ON O.TXNDATE = A.TXNDATE WHERE A.DAY_END = '0' AND O.TXNDATE IS NOT NULL AND \n" +
                " ( \n" +
                " DATE(substr(A.TXNDATE, 7, 4) || '-' || substr(A.TXNDATE, 4, 2) || '-' || substr(A.TXNDATE, 1, 2)) >= " +
                " (SELECT MAX(DATE(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2))) FROM TXNDAR LIMIT 1) OR \n" +
                " A.TXNDATE IN (SELECT DISTINCT RESET_DATE FROM TXNDCRDEL WHERE FLAG = '1'))";

        ArrayList<HashMap<String, String>> rs = dbHandler.getQueryResultInArrayList(qry);

        ArrayList<String> arr = new ArrayList<>();
        // Each result row is one date, town and territory pair that is missing from TBDPL; all the
        // updates in the loop act on that pair.
        for (HashMap<String, String> r : rs) {
            if(!arr.contains(r.get("TXNDATE"))){
                arr.add(r.get("TXNDATE"));
            }
            // CAN_DELETE_TOWN is 'N' when a plan for this date, town and territory has REP_DONE,
            // DET_DONE or RDET_DONE '1' or a TXNSIGNIN row. Because the OR sits inside the
            // subquery, a journey row flagged '2' gets 'N' whenever TBPLAN has any row. Only 'Y'
            // also clears Add_CUSTOMER.
            if(r.get("CAN_DELETE_TOWN").equalsIgnoreCase("Y")){
                dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET ISDELETED = '1', SEQUENCE = '1', Add_CUSTOMER = '0' WHERE TOWNCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORY_CODE = " + sqlLiteral(r.get("TERRITORY_CODE")) + " AND " +
                        "TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + " AND ISFROMMTPORINITIALPATCH != '2';");
            }
            // Runs for 'N' towns too, but only hides rows with Add_CUSTOMER '0', so towns to which
            // customers were added stay visible.
            dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET ISDELETED = '1', SEQUENCE = '1' WHERE ISDELETED = '0' AND Add_CUSTOMER = '0' AND TOWNCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORY_CODE = " +
                    sqlLiteral(r.get("TERRITORY_CODE")) + " AND TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + " AND ISFROMMTPORINITIALPATCH != '2';");

            // Rows flagged '2' are never marked deleted; their town, name and territory are
            // blanked instead, so they drop out of later town matches.
            dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TOWNCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORY_CODE = " + sqlLiteral(r.get("TERRITORY_CODE")) + " AND " +
                    "TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + " AND ISFROMMTPORINITIALPATCH = '2';");

            // Skips plans for this pair only while still untouched: no report, draft, detail or
            // sign-in, and PTYPE not 'T' or 'L'. It applies on the journey date itself or on any
            // plan date after skp_date.
            dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE  SKIP_FLAG = '0' AND PCODE != '' AND PATCHCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORYCODE = " + sqlLiteral(r.get("TERRITORY_CODE")) + " AND \n" +
                    " REP_DONE = '0' AND REP_DRAFT = '0' AND DET_DONE = '0' AND (RDET_DONE = '0' OR RDET_DONE = '' OR RDET_DONE IS NULL) AND \n" +
                    " (PLANDATE = " + sqlLiteral(r.get("TXNDATE")) + " OR (DATE(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2)) > DATE(" + sqlLiteral(skp_date) + "))) AND \n" +
                    " NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE DATE = PLANDATE AND PCODE = TBPLAN.PCODE) AND PTYPE NOT IN ('T' , 'L')");

            // Renumbering follows the deletes, so the remaining rows for the date get consecutive
            // SEQUENCE values starting at 1.
            reSequenceJourneyAfterDelete(r.get("TXNDATE"));

            // Uses nothing from the current row, so each pass repeats the same skip of later
            // unworked plans outside TBDPL; a second run changes no extra rows.
            dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE (TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE) NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND \n" +
                    " DATE(substr(TBPLAN.PLANDATE, 7, 4) || '-' || substr(TBPLAN.PLANDATE, 4, 2) || '-' || substr(TBPLAN.PLANDATE, 1, 2)) > DATE (" + sqlLiteral(skp_date) + ") AND \n" +
                    " NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE DATE = PLANDATE AND PCODE = TBPLAN.PCODE) AND PTYPE NOT IN ('T' , 'L') AND PCODE != ''");

            // Both tables get DRAFT '2' for every processed date, whether or not any journey row
            // was actually deleted.
            dbHandler.ExecuteQuery("UPDATE TXNDAYACTIVITY SET DRAFT = '2' WHERE TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + ";");
            dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET DRAFT = '2' WHERE TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + ";");
        }

        // Catches plans outside TBDPL that have no non-'2' journey row for their own date. The
        // plan date must not be a day already ended, unless it is on or after skp_date. It also
        // covers dates the loop never saw.
        dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE NOT IN (SELECT DISTINCT COL0 || '-' || COL3 FROM TBDPL) AND \n" +
                "TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE NOT IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE TXNDATE = PLANDATE and ISFROMMTPORINITIALPATCH != '2') AND \n" +
                "(TBPLAN.PLANDATE NOT IN (SELECT TXNDATE FROM TXNDAYACTIVITY WHERE DAY_END = '1') OR (DATE(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2)) >= DATE(" + sqlLiteral(skp_date) + "))) AND \n" +
                "PCODE != '' AND PTYPE NOT IN ('T' , 'L') AND NOT EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) AND \n" +
                "REP_DONE != '1' AND REP_DRAFT != '1' AND RDET_DONE != '1' AND DET_DONE != '1';");

        // Widest pass: any unworked plan of a skippable type whose pair is missing from TBDPL is
        // skipped, with no date limit.
        dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PCODE != '' AND PTYPE NOT IN ('T', 'L') AND \n" +
                " (REP_DONE != '1' AND REP_DRAFT != '1' AND DET_DONE != '1' AND RDET_DONE != '1' AND \n" +
                " NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE TXNSIGNIN.PCODE = TBPLAN.PCODE AND TXNSIGNIN.DATE = TBPLAN.PLANDATE))\n" +
                " and PATCHCODE || '-' || TERRITORYCODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL)");
    }
    /**
     * Same steps as updateJourneyOnDplChange but limited to one resetDate. There is no TXNDAR or
     * TXNDCRDEL date window, and the worked-plan test that filters flag-'2' rows ignores REP_DRAFT
     * and does not require a non-empty PCODE.
     */
    public void updateJourneyOnResetDateDPLChange(String resetDate){
        ArrayList<HashMap<String, String>> chk = dbHandler.getQueryResultInArrayList("SELECT count(*) as cnt FROM TBDPL");
        if(chk.size() > 0 && chk.get(0).get("cnt").equalsIgnoreCase("0")){
            return;
        }

        // The A.TXNDATE filter at the end means at most the towns of one open day are returned; if
        // that day is already ended, the loop does nothing and only the two final statements
        // change data.
        String qry = "SELECT O.* FROM TXNDAYACTIVITY A " +
                "LEFT OUTER JOIN ( \n" +
                "   SELECT DISTINCT J.TOWNCODE, J.TERRITORY_CODE, J.TXNDATE, \n" +
                "       CASE WHEN (EXISTS ( \n" +
                "                           SELECT PATCHCODE FROM TBPLAN WHERE PLANDATE = J.TXNDATE AND \n" +
                "                           PATCHCODE = J.TOWNCODE AND TERRITORYCODE = J.TERRITORY_CODE AND \n" +
                "                           ( \n" +
                "                               REP_DONE = '1' OR DET_DONE = '1' OR RDET_DONE = '1' OR \n" +
                "                               EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) \n" +
                "                           ) \n" +
                "                           OR J.ISFROMMTPORINITIALPATCH = '2') \n" +
                "                  ) THEN 'N' ELSE 'Y' END CAN_DELETE_TOWN \n" +
                "   FROM TXNDAYJOURNEY J \n" +
                "   LEFT OUTER JOIN TBDPL ON J.TOWNCODE = COL0 AND J.TERRITORY_CODE = COL3 \n" +
                "   WHERE ISDELETED = '0' AND TBDPL.COL0 IS NULL AND \n" +
                "   CASE WHEN (NOT EXISTS (\n" +
                "                      SELECT PATCHCODE FROM TBPLAN WHERE PLANDATE = J.TXNDATE AND \n" +
                "                      PATCHCODE = J.TOWNCODE AND TERRITORYCODE = J.TERRITORY_CODE AND \n" +
                "                      (\n" +
                "                           REP_DONE = '1' OR DET_DONE = '1' OR RDET_DONE = '1' OR \n" +
                "                           EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) \n" +
                "                      )\n" +
                "   ) OR J.ISFROMMTPORINITIALPATCH != '2') THEN 1 ELSE 0 END " +
                " GROUP BY  J.TXNDATE, J.TOWNCODE, J.TERRITORY_CODE \n" +
                " ) O ON O.TXNDATE = A.TXNDATE WHERE A.DAY_END = '0' AND O.TXNDATE IS NOT NULL AND A.TXNDATE = " + sqlLiteral(resetDate);

        // Read after the query string is built, which is harmless because the query does not use
        // skp_date.
        String skp_date = dbHandler.getCVRDate();
        skp_date = Utility.dateconverter(skp_date, "yyyy-mm-dd", "dd/mm/yyyy");

        ArrayList<HashMap<String, String>> rs = dbHandler.getQueryResultInArrayList(qry);
        ArrayList<String> arr = new ArrayList<>();
        for (HashMap<String, String> r : rs) {
            if(!arr.contains(r.get("TXNDATE"))){
                arr.add(r.get("TXNDATE"));
            }
            // The per-row steps below match the other DPL method one for one, so a change to
            // either loop should be made in both.
            if(r.get("CAN_DELETE_TOWN").equalsIgnoreCase("Y")){
                dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET ISDELETED = '1', SEQUENCE = '1', Add_CUSTOMER = '0' WHERE TOWNCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORY_CODE = " + sqlLiteral(r.get("TERRITORY_CODE")) + " AND " +
                        "TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + " AND ISFROMMTPORINITIALPATCH != '2';");
            }
            dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET ISDELETED = '1', SEQUENCE = '1' WHERE ISDELETED = '0' AND Add_CUSTOMER = '0' AND TOWNCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORY_CODE = " +
                    sqlLiteral(r.get("TERRITORY_CODE")) + " AND TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + " AND ISFROMMTPORINITIALPATCH != '2';");

            dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TOWNCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORY_CODE = " + sqlLiteral(r.get("TERRITORY_CODE")) + " AND " +
                    "TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + " AND ISFROMMTPORINITIALPATCH = '2';");


            dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE  SKIP_FLAG = '0' AND PCODE != '' AND PATCHCODE = " + sqlLiteral(r.get("TOWNCODE")) + " AND TERRITORYCODE = " + sqlLiteral(r.get("TERRITORY_CODE")) + " AND \n" +
                    " REP_DONE = '0' AND REP_DRAFT = '0' AND DET_DONE = '0' AND (RDET_DONE = '0' OR RDET_DONE = '' OR RDET_DONE IS NULL) AND \n" +
                    " (PLANDATE = " + sqlLiteral(r.get("TXNDATE")) + " OR (DATE(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2)) > DATE(" + sqlLiteral(skp_date) + "))) AND \n" +
                    " NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE DATE = PLANDATE AND PCODE = TBPLAN.PCODE) AND PTYPE NOT IN ('T' , 'L')");

            // Called only after the journey updates for the row, for the same reason as in the
            // other DPL method.
            reSequenceJourneyAfterDelete(r.get("TXNDATE"));

            dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE (TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE) NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND \n" +
                    " DATE(substr(TBPLAN.PLANDATE, 7, 4) || '-' || substr(TBPLAN.PLANDATE, 4, 2) || '-' || substr(TBPLAN.PLANDATE, 1, 2)) > DATE (" + sqlLiteral(skp_date) + ") AND \n" +
                    " NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE DATE = PLANDATE AND PCODE = TBPLAN.PCODE) AND PTYPE NOT IN ('T' , 'L') AND PCODE != ''");

            dbHandler.ExecuteQuery("UPDATE TXNDAYACTIVITY SET DRAFT = '2' WHERE TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + ";");
            dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET DRAFT = '2' WHERE TXNDATE = " + sqlLiteral(r.get("TXNDATE")) + ";");
        }

        // Final passes identical to the other DPL method; they run even when the reset date
        // produced no rows.
        dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE NOT IN (SELECT DISTINCT COL0 || '-' || COL3 FROM TBDPL) AND \n" +
                "TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE NOT IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE TXNDATE = PLANDATE and ISFROMMTPORINITIALPATCH != '2') AND \n" +
                "(TBPLAN.PLANDATE NOT IN (SELECT TXNDATE FROM TXNDAYACTIVITY WHERE DAY_END = '1') OR (DATE(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2)) >= DATE(" + sqlLiteral(skp_date) + "))) AND \n" +
                "PCODE != '' AND PTYPE NOT IN ('T' , 'L') AND NOT EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE) AND \n" +
                "REP_DONE != '1' AND REP_DRAFT != '1' AND RDET_DONE != '1' AND DET_DONE != '1';");

        dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PCODE != '' AND PTYPE NOT IN ('T', 'L') AND \n" +
                " (REP_DONE != '1' AND REP_DRAFT != '1' AND DET_DONE != '1' AND RDET_DONE != '1' AND \n" +
                " NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE TXNSIGNIN.PCODE = TBPLAN.PCODE AND TXNSIGNIN.DATE = TBPLAN.PLANDATE))\n" +
                " and PATCHCODE || '-' || TERRITORYCODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL)");
    }

    /**
     * A rep reads parties from TBPARTY and any other user from TBPARTYMGR. The party table's COL0
     * is matched to PCODE, and COL2 and COL13 are matched to PATCHCODE and TERRITORYCODE.
     */
    public void updateDayJourneyOnPartyTagChange() {
        String party_table = "TBPARTY";
        if(!dbHandler.isRep()) party_table = "TBPARTYMGR";

        ArrayList<HashMap<String, String>> chk = dbHandler.getQueryResultInArrayList("SELECT count(*) as cnt FROM " + party_table);
        // An empty party table leaves every plan untouched rather than skipping all of them.
        if(chk.size() > 0 && chk.get(0).get("cnt").equalsIgnoreCase("0")){
            return;
        }

        // Skips unworked plans with UL_UP_FLAG other than '2' whose PCODE is absent from the party
        // table, or whose patch-territory pair matches none of that party's rows. No date limit
        // applies.
        String delQry = "UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PCODE != '' AND UL_UP_FLAG != '2' AND PTYPE NOT IN ('T', 'L') AND \n" +
                "   (REP_DONE != '1' AND REP_DRAFT != '1' AND DET_DONE != '1' AND RDET_DONE != '1' AND \n" +
                "       NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE TXNSIGNIN.PCODE = TBPLAN.PCODE AND TXNSIGNIN.DATE = TBPLAN.PLANDATE    )) \n" +
                "   AND (PCODE NOT IN (SELECT COL0 FROM "+party_table+") OR TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE NOT IN " +
                "(SELECT "+party_table+".COL2 || '-' || "+party_table+".COL13 FROM "+party_table+" WHERE "+party_table+".COL0 = TBPLAN.PCODE))";

        dbHandler.ExecuteQuery(delQry);

        //plans whose party no longer matches their patch and territory
        String qry = "SELECT DISTINCT PLANDATE, PATCHCODE, TERRITORYCODE FROM TBPLAN LEFT OUTER JOIN "+party_table+" ON "+party_table+".COL0 = TBPLAN.PCODE AND \n" +
                "   "+party_table+".COL2 = TBPLAN.PATCHCODE AND "+party_table+".COL13 = TBPLAN.TERRITORYCODE \n" +
                "   WHERE ("+party_table+".COL2 IS NULL OR "+party_table+".COL13 IS NULL) AND TBPLAN.PCODE != '' AND \n" +
                "   TBPLAN.PTYPE NOT IN ('T', 'L') AND \n" +
                "   NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE TXNSIGNIN.PCODE = TBPLAN.PCODE AND TXNSIGNIN.DATE = TBPLAN.PLANDATE) AND \n" +
                "   TBPLAN.REP_DONE != '1' AND TBPLAN.DET_DONE != '1' AND TBPLAN.RDET_DONE != '1' AND TBPLAN.REP_DRAFT != '1' AND \n" +
                "   ( DATE(substr(TBPLAN.PLANDATE, 7, 4) || '-' || substr(TBPLAN.PLANDATE, 4, 2) || '-' || substr(TBPLAN.PLANDATE, 1, 2)) >= \n" +
                "   (SELECT MAX(DATE(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2))) FROM TXNDAR LIMIT 1) OR \n" +
                "   TBPLAN.PLANDATE IN (SELECT TXNDATE FROM TXNDAYACTIVITY WHERE DAY_END = '0'))\n";
        // Read before skipQry runs, so the list reflects TBPLAN after delQry only.
        ArrayList<HashMap<String, String>> rs = dbHandler.getQueryResultInArrayList(qry);

        // Uses the UPDATE ... FROM join form to skip unworked plans whose party exists but names
        // another patch or territory. The update is limited to the same date window.
        String skipQry = "UPDATE TBPLAN SET SKIP_FLAG = '1' \n" +
                "   FROM "+party_table+" WHERE \n" +
                "   TBPLAN.PCODE = "+party_table+".COL0 AND \n" +
                "   (TBPLAN.PATCHCODE != "+party_table+".COL2 OR \n" +
                "       TBPLAN.TERRITORYCODE != "+party_table+".COL13) AND \n" +
                "   TBPLAN.PCODE != '' AND \n" +
                "   TBPLAN.PTYPE NOT IN ('T', 'L') AND \n" +
                "   NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE TXNSIGNIN.PCODE = TBPLAN.PCODE AND TXNSIGNIN.DATE = TBPLAN.PLANDATE) AND \n" +
                "   TBPLAN.REP_DONE != '1' AND TBPLAN.DET_DONE != '1' AND TBPLAN.RDET_DONE != '1' AND TBPLAN.REP_DRAFT != '1' AND \n" +
                "   ( DATE(substr(TBPLAN.PLANDATE, 7, 4) || '-' || substr(TBPLAN.PLANDATE, 4, 2) || '-' || substr(TBPLAN.PLANDATE, 1, 2)) >= \n" +
                "   (SELECT MAX(DATE(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2))) FROM TXNDAR LIMIT 1) OR \n" +
                "   TBPLAN.PLANDATE IN (SELECT TXNDATE FROM TXNDAYACTIVITY WHERE DAY_END = '0'))";

        dbHandler.ExecuteQuery(skipQry);
        // rs can hold several rows with one PLANDATE; each repeats the same update, and a repeat
        // changes nothing further.
        for (HashMap<String, String> r : rs) {

            //skip later core plans whose patch and territory are not in the DPL
            dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE (TBPLAN.PATCHCODE || '-' || TBPLAN.TERRITORYCODE) NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND \n" +
                    " DATE(substr(TBPLAN.PLANDATE, 7, 4) || '-' || substr(TBPLAN.PLANDATE, 4, 2) || '-' || substr(TBPLAN.PLANDATE, 1, 2)) > DATE (substr(" + sqlLiteral(r.get("PLANDATE")) + ", 7, 4) || '-' || substr(" + sqlLiteral(r.get("PLANDATE")) + ", 4, 2) || '-' || substr(" + sqlLiteral(r.get("PLANDATE")) + ", 1, 2)) AND \n" +
                    " NOT EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE DATE = PLANDATE AND PCODE = TBPLAN.PCODE) AND PTYPE NOT IN ('T' , 'L') AND PCODE != ''");
        }
    }

    /**
     * Renumbers the non-deleted journey rows of one date in their current SEQUENCE order. For
     * example, sequences 2, 5 and 9 become 1, 2 and 3. Deleted rows, which were set to SEQUENCE
     * '1', are not counted.
     */
    public void reSequenceJourneyAfterDelete(String date){

        // temp stores each row's old SEQUENCE beside its new SEQ. The UPDATE finds the journey row
        // through town, territory, old sequence and date, and then writes SEQ into it. temp is
        // dropped before and after so a leftover copy cannot be joined.
        dbHandler.ExecuteQuery("DROP TABLE IF EXISTS temp;\n" +
                "CREATE TEMPORARY TABLE IF NOT EXISTS temp as SELECT *, row_number() OVER ( ORDER BY SEQUENCE) AS SEQ FROM TXNDAYJOURNEY WHERE ISDELETED = '0' AND TXNDATE = " + sqlLiteral(date) + "; \n" +
                "UPDATE TXNDAYJOURNEY SET SEQUENCE = SEQ FROM temp WHERE \n" +
                "           TEMP.TOWNCODE = TXNDAYJOURNEY.TOWNCODE AND  TEMP.TERRITORY_CODE = TXNDAYJOURNEY.TERRITORY_CODE AND  \n" +
                "           TEMP.SEQUENCE = TXNDAYJOURNEY.SEQUENCE AND TXNDAYJOURNEY.TXNDATE = TEMP.TXNDATE; \n" +
                "DROP TABLE IF EXISTS temp;");
    }

    /**
     * String.valueOf turns a null value into the text null, so a missing column is compared as the
     * quoted string 'null', not SQL NULL. sqlEscapeString adds the surrounding quotes and doubles
     * any quote inside.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
