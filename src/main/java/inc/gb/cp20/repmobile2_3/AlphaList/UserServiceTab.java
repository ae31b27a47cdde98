/*
 * Builds lists of party rows (DrList_POJO) for an alphabetical picker, either from the local
 * SQLite tables or from a server call. The first two getUserList overloads build SQL text from a
 * search phrase, an optional BU/TASKFORCE pair, a plan date and a territory code, then copy each
 * cursor row into a DrList_POJO. The first returns the list directly; the second also hands it to
 * the refresh and drill-down listeners. The third getUserList and getUserListJointCall fill a
 * request from the TBUPW row and enqueue a Retrofit call. Their callback maps each TBPARTY,
 * derives COL15 from two local lookups, filters the rows and passes the list to
 * RefreshAlphaUserList or DrillDownUtilityInterface, then dismisses the progress dialog shown
 * while waiting.
 */
package inc.gb.cp20.repmobile2_3.AlphaList;

import android.content.Context;
import android.database.Cursor;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.GetPartyListRequestObject;
import inc.gb.cp20.repmobile2_3.Models.GetPartyListRequestObjectJointCall;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.helper.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.interfaces.RefreshAlphaUserList;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods; every database handle, listener and filter value comes in through
 * parameters, so calls share no state inside this class.
 */
public class UserServiceTab {

    /**
     * Reads parties synchronously from tableName and returns them in the order the SQL gives. The
     * list is empty when no row matches, and on any exception the catch below returns whatever was
     * collected before the failure. An empty searchText lists the whole table, narrowed by the
     * optional filters. A non-empty searchText turns each space-separated word into a LIKE test on
     * COL14.
     */
    public static Vector<DrList_POJO> getUserList(Context context, String tableName, String searchText, String extraFilter, boolean table, String Plandate, String bu, String taskforce, String repcode) {
        Vector<DrList_POJO> doctorList = new Vector<DrList_POJO>();
        String selectQuery;
        Cursor cusrsor;
        DatabaseOpenHelper helperObject = DatabaseOpenHelper.getDataBaseInstance(context);
        // The converted date is read only by the consentFlag subqueries, where DATE() compares it
        // against EXP_DATE in TXNCONSENTCHECK.
        String cvrDate = Utility.dateconverter(helperObject.getCVRDate(), "yyyy-mm-dd", "dd/mm/yyyy");

        // The BU/TASKFORCE condition is built only when both values are non-empty; if either is
        // "", no business-unit restriction is applied. For example, bu "B1" and taskforce "T2"
        // give " BU = 'B1' and TASKFORCE = 'T2' ".
        String buTaskFilter = "";
        if (!bu.equalsIgnoreCase("") && !taskforce.equalsIgnoreCase("")) {
            buTaskFilter = " BU = '" + bu + "' and TASKFORCE = '" + taskforce + "' ";

        }
        try {
            // The no-search path applies extraFilter after choosing the base query and sorts by
            // name first. The search path adds extraFilter into the LIKE chain and sorts by
            // sortcol only.
            if (searchText.equals("")) {

                if (tableName.equalsIgnoreCase("TBNAME")) {
                    // The TBNAME query has no consentFlag column and no plan-date exclusion.
                    // SORTCOL joins the first letter of COL14, a rank of 1, 2 or 3 for COL4 values
                    // D, C or S, and the full COL14. For example, COL14 "Adams" with COL4 "C"
                    // gives "A 2 Adams". For any other COL4 the CASE yields NULL, and SQLite's ||
                    // then makes the whole SORTCOL NULL.
                    selectQuery = "SELECT * , (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL FROM " + tableName + (!buTaskFilter.equalsIgnoreCase("") ? " WHERE " + buTaskFilter : "");
                } else if (!Plandate.equals("")) {
                    // consentFlag counts expired consent checks of the party while it has no consent record
                    selectQuery = "SELECT *, (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL , (SELECT COUNT(1) FROM TXNCONSENTCHECK WHERE(DATE(EXP_DATE) <  DATE('" + cvrDate + "')) AND PCODE  = TBPARTY.COL0 AND TBPARTY.COL0 NOT IN(SELECT PCODE FROM TXNCONSENT)) as consentFlag FROM " + tableName
                            + " WHERE TBPARTY.COL0 NOT IN (SELECT PCODE FROM TBPLAN WHERE PLANDATE = '" + Plandate + "' AND (REP_DONE='1' OR REP_DRAFT='1')) " + (!buTaskFilter.equalsIgnoreCase("") ? " AND " + buTaskFilter : "");
                } else {
                    // Without a plan date every row of the table is a candidate. consentFlag is
                    // still computed so the mapping loop can copy it.
                    selectQuery = "SELECT * , (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL , (SELECT COUNT(1) FROM TXNCONSENTCHECK WHERE(DATE(EXP_DATE) <  DATE('" + cvrDate + "')) AND PCODE  = TBPARTY.COL0 AND TBPARTY.COL0 NOT IN(SELECT PCODE FROM TXNCONSENT)) as consentFlag  FROM " + tableName
                            + " " + (!buTaskFilter.equalsIgnoreCase("") ? " WHERE " + buTaskFilter : "");
                }
                // Picks the joiner for extraFilter by a case-sensitive search for "WHERE" anywhere
                // in the query text built so far, subqueries included. Otherwise the filter is
                // appended with AND.
                if (!extraFilter.equals("") && !selectQuery.contains("WHERE")) {
                    selectQuery = selectQuery + " WHERE " + extraFilter;
                } else if (!extraFilter.equals("") && selectQuery.contains("WHERE")) {
                    selectQuery = selectQuery + " AND " + extraFilter;
                }

                // The outer ORDER BY sorts on upper(COL14) first and uses sortcol only to break
                // ties between equal names. So "adams" and "Adams" sit together, and the D/C/S
                // rank decides their order.
                cusrsor = helperObject.getCusrsor(selectQuery + " order by upper(COL14), sortcol COLLATE NOCASE");

            } else {

                String[] temp = null;

                // Splitting on a single space means two consecutive spaces yield an empty word,
                // which becomes '%%' and matches any non-null COL14.
                temp = searchText.split(" ");

                // The loop below ANDs one LIKE per word, so every word must appear somewhere in
                // COL14, in any order. For example, "jo sm" gives COL14 like '%jo%'  and COL14
                // like '%sm%'. Each single quote is doubled so the word stays inside its literal.
                String search = "COL14 like ";

                for (int i = 0; i < temp.length; i++) {
                    if (i == temp.length - 1) {
                        search += "'" + "%" + temp[i].replace("'", "''") + "%" + "'";
                    } else {
                        search += "'" + "%" + temp[i].replace("'", "''") + "%" + "'" + "  and COL14 like ";
                    }
                }

                // extraFilter is joined with AND straight after the word tests, so it must be a
                // complete SQL condition.
                if (!extraFilter.equals("")) {
                    search += " AND " + extraFilter;
                }

                // With a plan date, parties that already have a TBPLAN row for that date with
                // REP_DONE or REP_DRAFT set to '1' are left out. This query also carries the
                // consentFlag subquery.
                if (!Plandate.equals("")) {
                    selectQuery = "SELECT *, (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL , (SELECT COUNT(1) FROM TXNCONSENTCHECK WHERE(DATE(EXP_DATE) <  DATE('" + cvrDate + "')) AND PCODE  = TBPARTY.COL0 AND TBPARTY.COL0 NOT IN(SELECT PCODE FROM TXNCONSENT)) as consentFlag  FROM " + tableName
                            + " WHERE " + search + " AND TBPARTY.COL0 NOT IN (SELECT PCODE FROM TBPLAN WHERE PLANDATE = '" + Plandate + "' AND (REP_DONE='1' OR REP_DRAFT='1')) "
                            + (!buTaskFilter.equalsIgnoreCase("") ? " AND " + buTaskFilter : "") + "  order by sortcol COLLATE NOCASE";
                } else {
                    selectQuery = "SELECT *, (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL , (SELECT COUNT(1) FROM TXNCONSENTCHECK WHERE(DATE(EXP_DATE) <  DATE('" + cvrDate + "')) AND PCODE  = TBPARTY.COL0 AND TBPARTY.COL0 NOT IN(SELECT PCODE FROM TXNCONSENT)) as consentFlag  FROM " + tableName
                            + " WHERE " + search + (!buTaskFilter.equalsIgnoreCase("") ? " AND " + buTaskFilter : "") + " order by sortcol COLLATE NOCASE";
                }

                // This query already ends with its own ORDER BY sortcol, so nothing more is
                // appended here.
                cusrsor = helperObject.getCusrsor(selectQuery);

            }
            // moveToFirst comes before the count check, and the do/while below reads the first row
            // before advancing. This pattern requires getCount() to be non-zero, which the check
            // guarantees.
            cusrsor.moveToFirst();
            if (cusrsor.getCount() != 0) {
                // A fresh Vector replaces the empty one made at the top, so rows collected here
                // are the only ones returned.
                doctorList = new Vector<DrList_POJO>();
                do {

                    DrList_POJO objDr_poJO = new DrList_POJO();

                    // Each value is looked up by column name in the SELECT * result, so the
                    // queried table must carry every column named in this block.
                    objDr_poJO.setCOL0(cusrsor.getString(cusrsor.getColumnIndex("COL0")));
                    objDr_poJO.setCOL1(cusrsor.getString(cusrsor.getColumnIndex("COL1")));
                    objDr_poJO.setCOL2(cusrsor.getString(cusrsor.getColumnIndex("COL2")));
                    objDr_poJO.setCOL3(cusrsor.getString(cusrsor.getColumnIndex("COL3")));
                    objDr_poJO.setCOL4(cusrsor.getString(cusrsor.getColumnIndex("COL4")));
                    objDr_poJO.setCOL5(cusrsor.getString(cusrsor.getColumnIndex("COL5")));
                    objDr_poJO.setCOL6(cusrsor.getString(cusrsor.getColumnIndex("COL6")));
                    objDr_poJO.setCOL7(cusrsor.getString(cusrsor.getColumnIndex("COL7")));
                    objDr_poJO.setCOL8(cusrsor.getString(cusrsor.getColumnIndex("COL8")));
                    objDr_poJO.setCOL9(cusrsor.getString(cusrsor.getColumnIndex("COL9")));
                    objDr_poJO.setCOL10(cusrsor.getString(cusrsor.getColumnIndex("COL10")));
                    objDr_poJO.setCOL11(cusrsor.getString(cusrsor.getColumnIndex("COL11")));
                    objDr_poJO.setCOL12(cusrsor.getString(cusrsor.getColumnIndex("COL12")));
                    objDr_poJO.setCOL13(cusrsor.getString(cusrsor.getColumnIndex("COL13")));
                    objDr_poJO.setCOL14(cusrsor.getString(cusrsor.getColumnIndex("COL14")));
                    objDr_poJO.setCOL15(cusrsor.getString(cusrsor.getColumnIndex("COL15")));
                    objDr_poJO.setCOL16(cusrsor.getString(cusrsor.getColumnIndex("COL16")));
                    objDr_poJO.setCOL17(cusrsor.getString(cusrsor.getColumnIndex("COL17")));
                    objDr_poJO.setAVAILABILTY(cusrsor.getString(cusrsor.getColumnIndex("AVAILABILTY")));
                    objDr_poJO.setLAST_REPORTED(cusrsor.getString(cusrsor.getColumnIndex("LAST_REPORTED")));
                    objDr_poJO.setNEXT_PLAN(cusrsor.getString(cusrsor.getColumnIndex("NEXT_PLAN")));
                    objDr_poJO.setLOCATION(cusrsor.getString(cusrsor.getColumnIndex("LOCATION")));
                    objDr_poJO.setPHOTO_PATH(cusrsor.getString(cusrsor.getColumnIndex("PHOTO_PATH")));
                    objDr_poJO.setLOCATION_CODE(cusrsor.getString(cusrsor.getColumnIndex("LOCATION_CODE")));
                    objDr_poJO.setEMAIL(cusrsor.getString(cusrsor.getColumnIndex("EMAIL")));
                    objDr_poJO.setFIELD1(cusrsor.getString(cusrsor.getColumnIndex("FIELD1")));
                    objDr_poJO.setFIELD2(cusrsor.getString(cusrsor.getColumnIndex("FIELD2")));
                    objDr_poJO.setFIELD3(cusrsor.getString(cusrsor.getColumnIndex("FIELD3")));
                    objDr_poJO.setFIELD4(cusrsor.getString(cusrsor.getColumnIndex("FIELD4")));
                    objDr_poJO.setFIELD5(cusrsor.getString(cusrsor.getColumnIndex("FIELD5")));
                    objDr_poJO.setFIELD6(cusrsor.getString(cusrsor.getColumnIndex("FIELD6")));
                    objDr_poJO.setFIELD7(cusrsor.getString(cusrsor.getColumnIndex("FIELD7")));
                    objDr_poJO.setFIELD8(cusrsor.getString(cusrsor.getColumnIndex("FIELD8")));
                    objDr_poJO.setFIELD9(cusrsor.getString(cusrsor.getColumnIndex("FIELD9")));
                    objDr_poJO.setKEY_COL(cusrsor.getString(cusrsor.getColumnIndex("KEY_COL")));
                    objDr_poJO.setOPRTN(cusrsor.getString(cusrsor.getColumnIndex("OPRTN")));
                    objDr_poJO.setBU(cusrsor.getString(cusrsor.getColumnIndex("BU")));
                    objDr_poJO.setTASKFORCE(cusrsor.getString(cusrsor.getColumnIndex("TASKFORCE")));
                    objDr_poJO.setREPGEOCODE(cusrsor.getString(cusrsor.getColumnIndex("REPGEOCODE")));

                    // consentFlag exists only in the non-TBNAME queries. TBNAME rows, which lack
                    // the column, get "0" instead of a lookup at index -1.
                    if (cusrsor.getColumnIndex("consentFlag") != -1) {
                        objDr_poJO.setConsentValue(cusrsor.getString(cusrsor.getColumnIndex("consentFlag")));
                    } else {
                        objDr_poJO.setConsentValue("0");
                    }
                    // For TBNAME rows whose COL0 contains a hyphen, COL7 is appended to the
                    // location text. For example, LOCATION "North" and COL7 "Z1" give "North -
                    // Z1". A null LOCATION becomes "null - Z1" through Java string concatenation.
                    if (tableName.equalsIgnoreCase("TBNAME") && objDr_poJO.getCOL0().contains("-")) {
                        objDr_poJO.setLOCATION(objDr_poJO.getLOCATION() + " - " + objDr_poJO.getCOL7());
                    }
                    doctorList.add(objDr_poJO);
                } while (cusrsor.moveToNext());

            }

            // The cursor is released only on the normal path; these calls sit after the loop
            // inside the same try.
            cusrsor.deactivate();
            cusrsor.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the list filled above, or the initial empty Vector when there were no rows or
        // the query failed before the loop.
        return doctorList;
    }

    /**
     * Reads parties of one territory, matching COL13 against the territory code from
     * locationListResponseObject. When isFromDetailing is true it also leaves out parties already
     * reported or drafted on Plandate. The caller gets the list back, and the same list also goes
     * to refreshList after the drill-down territory flag is set. extraFilter takes effect only
     * when searchText is non-empty.
     */
    public static Vector<DrList_POJO> getUserList(Context context, String tableName, String searchText, String extraFilter, boolean table, GetLocationListResponseObject locationListResponseObject, RefreshAlphaUserList refreshList, DrillDownUtilityInterface drillDownUtility, boolean isFromDetailing, String Plandate, String bu, String taskforce, String repcode) {
        Vector<DrList_POJO> doctorList = new Vector<DrList_POJO>();


        DatabaseOpenHelper helperObject = DatabaseOpenHelper.getDataBaseInstance(context);
        // A REPCODE that is blank after trimming marks every returned row as a vacant territory. A
        // null REPCODE leaves the flag unset.
        String territoryRepcode = locationListResponseObject.getREPCODE();

        String buTaskFilter = "";
        if (!bu.equalsIgnoreCase("") && !taskforce.equalsIgnoreCase("")) {
            // This filter is built only when both bu and taskforce are non-empty, exactly as in
            // the first overload.
            buTaskFilter = " BU='" + bu + "' and TASKFORCE = '" + taskforce + "' ";

        }
        try {


            Cursor cusrsor;
            if (searchText.equals("")) {

                // Builds one of two WHERE clauses: the optional BU/TASKFORCE condition, then COL13
                // equal to the territory code inserted without quotes. Only when isFromDetailing
                // is true does it add the TBPLAN exclusion for Plandate. Both forms end with ORDER
                // BY sortcol COLLATE NOCASE, so the D/C/S rank in SORTCOL orders rows within each
                // initial letter.
                String selectQuery = "SELECT * , (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL FROM " + tableName + (isFromDetailing ? (" WHERE " + (!buTaskFilter.equalsIgnoreCase("") ? buTaskFilter + " AND " : "") + "COL13 = " + locationListResponseObject.getTERRITORY_CODE()+" AND TBPARTY.COL0 NOT IN (SELECT PCODE FROM TBPLAN WHERE PLANDATE = '" + Plandate + "' AND (REP_DONE='1' OR REP_DRAFT='1')) ") : (" WHERE " + (!buTaskFilter.equalsIgnoreCase("") ? buTaskFilter + " AND " : "") + "COL13 = " + locationListResponseObject.getTERRITORY_CODE())) + " order by sortcol COLLATE NOCASE ";
                cusrsor = helperObject.getCusrsor(selectQuery);

            } else {

                String[] temp = null;

                temp = searchText.split(" ");

                String search = "COL14 like ";

                // The LIKE chain is built as in the first overload, one quoted '%word%' test per
                // space-separated word.
                for (int i = 0; i < temp.length; i++) {
                    if (i == temp.length - 1) {
                        search += "'" + "%" + temp[i].replace("'", "''") + "%" + "'";
                    } else {
                        search += "'" + "%" + temp[i].replace("'", "''") + "%" + "'" + "  and COL14 like ";
                    }
                }

                // With an extraFilter, the territory test is appended here as well as in the query
                // below. Repeating an ANDed condition does not change which rows match.
                if (!extraFilter.equals("")) {
                    search += " AND " + extraFilter;
                    search += " AND " + "COL13 = " + locationListResponseObject.getTERRITORY_CODE();
                }
                // The detailing form adds the same TBPLAN exclusion as the no-search path, placed
                // after the territory test and before the ORDER BY.
                if (isFromDetailing) {
                    String selectQuery = "SELECT *  , (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL  FROM " + tableName + " WHERE " + search + (!buTaskFilter.equalsIgnoreCase("") ? " AND " + buTaskFilter : "")
                            + (" AND COL13 = " + locationListResponseObject.getTERRITORY_CODE()) + (" AND TBPARTY.COL0 NOT IN (SELECT PCODE FROM TBPLAN WHERE PLANDATE = '" + Plandate + "' AND (REP_DONE='1' OR REP_DRAFT='1')) order by sortcol COLLATE NOCASE");
                    cusrsor = helperObject.getCusrsor(selectQuery);
                } else {
                    String selectQuery = "SELECT * , (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL FROM " + tableName + " WHERE " + search + (!buTaskFilter.equalsIgnoreCase("") ? " AND " + buTaskFilter : "") + ("" + (" AND COL13 = " + locationListResponseObject.getTERRITORY_CODE()) + " order by sortcol COLLATE NOCASE");
                    cusrsor = helperObject.getCusrsor(selectQuery);
                }

            }
            // Rows are read with the same first-row check and do/while loop as the first overload.
            cusrsor.moveToFirst();
            if (cusrsor.getCount() != 0) {
                // A new Vector replaces the initial one, so only rows from this cursor are
                // returned and passed to refreshList.
                doctorList = new Vector<DrList_POJO>();
                do {

                    DrList_POJO objDr_poJO = new DrList_POJO();

                    objDr_poJO.setCOL0(cusrsor.getString(cusrsor.getColumnIndex("COL0")));
                    objDr_poJO.setCOL1(cusrsor.getString(cusrsor.getColumnIndex("COL1")));
                    objDr_poJO.setCOL2(cusrsor.getString(cusrsor.getColumnIndex("COL2")));
                    objDr_poJO.setCOL3(cusrsor.getString(cusrsor.getColumnIndex("COL3")));
                    objDr_poJO.setCOL4(cusrsor.getString(cusrsor.getColumnIndex("COL4")));
                    objDr_poJO.setCOL5(cusrsor.getString(cusrsor.getColumnIndex("COL5")));
                    objDr_poJO.setCOL6(cusrsor.getString(cusrsor.getColumnIndex("COL6")));
                    objDr_poJO.setCOL7(cusrsor.getString(cusrsor.getColumnIndex("COL7")));
                    objDr_poJO.setCOL8(cusrsor.getString(cusrsor.getColumnIndex("COL8")));
                    objDr_poJO.setCOL9(cusrsor.getString(cusrsor.getColumnIndex("COL9")));
                    objDr_poJO.setCOL10(cusrsor.getString(cusrsor.getColumnIndex("COL10")));
                    objDr_poJO.setCOL11(cusrsor.getString(cusrsor.getColumnIndex("COL11")));
                    objDr_poJO.setCOL12(cusrsor.getString(cusrsor.getColumnIndex("COL12")));
                    objDr_poJO.setCOL13(cusrsor.getString(cusrsor.getColumnIndex("COL13")));
                    objDr_poJO.setCOL14(cusrsor.getString(cusrsor.getColumnIndex("COL14")));
                    objDr_poJO.setCOL15(cusrsor.getString(cusrsor.getColumnIndex("COL15")));
                    objDr_poJO.setCOL16(cusrsor.getString(cusrsor.getColumnIndex("COL16")));
                    objDr_poJO.setCOL17(cusrsor.getString(cusrsor.getColumnIndex("COL17")));
                    objDr_poJO.setAVAILABILTY(cusrsor.getString(cusrsor.getColumnIndex("AVAILABILTY")));
                    objDr_poJO.setLAST_REPORTED(cusrsor.getString(cusrsor.getColumnIndex("LAST_REPORTED")));
                    objDr_poJO.setNEXT_PLAN(cusrsor.getString(cusrsor.getColumnIndex("NEXT_PLAN")));
                    objDr_poJO.setLOCATION(cusrsor.getString(cusrsor.getColumnIndex("LOCATION")));
                    objDr_poJO.setPHOTO_PATH(cusrsor.getString(cusrsor.getColumnIndex("PHOTO_PATH")));
                    objDr_poJO.setLOCATION_CODE(cusrsor.getString(cusrsor.getColumnIndex("LOCATION_CODE")));
                    objDr_poJO.setEMAIL(cusrsor.getString(cusrsor.getColumnIndex("EMAIL")));
                    objDr_poJO.setFIELD1(cusrsor.getString(cusrsor.getColumnIndex("FIELD1")));
                    objDr_poJO.setFIELD2(cusrsor.getString(cusrsor.getColumnIndex("FIELD2")));
                    objDr_poJO.setFIELD3(cusrsor.getString(cusrsor.getColumnIndex("FIELD3")));
                    objDr_poJO.setFIELD4(cusrsor.getString(cusrsor.getColumnIndex("FIELD4")));
                    objDr_poJO.setFIELD5(cusrsor.getString(cusrsor.getColumnIndex("FIELD5")));
                    objDr_poJO.setFIELD6(cusrsor.getString(cusrsor.getColumnIndex("FIELD6")));
                    objDr_poJO.setFIELD7(cusrsor.getString(cusrsor.getColumnIndex("FIELD7")));
                    objDr_poJO.setFIELD8(cusrsor.getString(cusrsor.getColumnIndex("FIELD8")));
                    objDr_poJO.setFIELD9(cusrsor.getString(cusrsor.getColumnIndex("FIELD9")));
                    objDr_poJO.setKEY_COL(cusrsor.getString(cusrsor.getColumnIndex("KEY_COL")));
                    objDr_poJO.setOPRTN(cusrsor.getString(cusrsor.getColumnIndex("OPRTN")));
                    objDr_poJO.setBU(cusrsor.getString(cusrsor.getColumnIndex("BU")));
                    objDr_poJO.setTASKFORCE(cusrsor.getString(cusrsor.getColumnIndex("TASKFORCE")));
                    objDr_poJO.setREPGEOCODE(cusrsor.getString(cusrsor.getColumnIndex("REPGEOCODE")));

                    // The vacancy check runs once per row, but its input never changes during the
                    // loop, so either every row is flagged or none is.
                    if (territoryRepcode!= null && territoryRepcode.trim().equals("")){
                        objDr_poJO.setTerritoryVacant(true);
                    }

                    doctorList.add(objDr_poJO);
                } while (cusrsor.moveToNext());


            }

            cusrsor.deactivate();
            cusrsor.close();

            // Both listeners are called only after the cursor has closed normally. If an exception
            // is caught first, neither is told, and the method returns the list built so far.
            drillDownUtility.setTerritoryFilterStatus(true);
            refreshList.refreshAlphaUserList(context, doctorList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return doctorList;
    }

    /**
     * Fetches a territory's parties from the server instead of the local party table. The request
     * is enqueued, and this method returns the empty Vector at once; the callback fills that same
     * Vector later. Results reach the caller through objRefreshAlphaUserList when it is non-null,
     * otherwise through objDrillDownUtilityInterface. TabelName matters only when it equals
     * "TBNAME", which removes the parties listed in TBNAME. When isFromDetailing is true, parties
     * already planned on selected_PLANDATE are dropped and FIELD7 is set from jointCallFlag.
     */
    public static Vector<DrList_POJO> getUserList(Context context, String TabelName, String searchText, String limits, boolean allegiance, RefreshAlphaUserList objRefreshAlphaUserList, GetLocationListResponseObject locationListResponseObject, final DrillDownUtilityInterface objDrillDownUtilityInterface, final String selected_PLANDATE, final boolean isFromDetailing, final String jointCallFlag) {

        final Vector<DrList_POJO> doctorList = new Vector<DrList_POJO>();
        final DatabaseOpenHelper objDb = DatabaseOpenHelper.getDataBaseInstance(context);
        // Every path (success, failure and offline) dismisses this dialog, so a new exit path must
        // dismiss it too.
        final SweetAlertDialog mDialog = Utility.getprogressDialog("Please wait...", context);

        GetPartyListRequestObject objGetPartyListRequestObject = new GetPartyListRequestObject();
        // Read once here so the callback can apply the same vacancy rule as the local territory
        // overload.
        final String territoryRepcode = locationListResponseObject.getREPCODE();

        try {
            // Reads the TBUPW row. Column 3 of the first row is split on '^', and its fourth part
            // becomes REPCODE; column 4 becomes CLIENTID. If that column has fewer than four
            // parts, the exception skips the territory REPCODE, BU and GEOCODE setters below in
            // the same try. The request is still sent without them.
            String[][] mainQuery = objDb.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (mainQuery != null) {
                String[] siteValue = mainQuery[0][3].split("\\^");
                objGetPartyListRequestObject.setREPCODE(siteValue[3]);
                objGetPartyListRequestObject.setCLIENTID(mainQuery[0][4]);
            }
            objGetPartyListRequestObject.setTERRITORY_REPCODE(locationListResponseObject.getREPCODE());
            objGetPartyListRequestObject.setBU(locationListResponseObject.getBU());
            objGetPartyListRequestObject.setGEOCODE(locationListResponseObject.getTERRITORY_CODE());


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a connection no request is made: the dialog closes, an error alert is shown, and
        // the empty Vector is returned.
        if (Connectivity.isConnected(context)) {

            RetrofitInitialization.getRetrofitInstance(context)
                    .CallGetPartyListAPI(objGetPartyListRequestObject).enqueue(new Callback<List<TBPARTY>>() {
                @Override
                public void onResponse(Call<List<TBPARTY>> call, Response<List<TBPARTY>> response) {

                    // The territory filter status is set as soon as any response arrives, before
                    // the body is checked, so it is set even when the list turns out empty.
                    objDrillDownUtilityInterface.setTerritoryFilterStatus(true);

                    // A null body or an empty list skips all mapping and goes to
                    // emptyListFromServer.
                    if (response != null && response.body() != null && response.body().size() > 0) {

                        // codes of parties already reported or drafted on the plan date
                        String dtstr = "";
                        try {
                            if (isFromDetailing) {
                                String[][] dtArr = objDb.genericSelect("SELECT PCODE FROM TBPLAN WHERE PLANDATE = '" + selected_PLANDATE + "' AND (REP_DONE='1' OR REP_DRAFT='1')", 1);

                                if (dtArr != null && dtArr.length > 0) {
                                    for (int i = 0; i < dtArr.length; i++) {
                                        if (dtArr.length - 1 == i) {
                                            dtstr += dtArr[i][0];
                                        } else {
                                            dtstr += dtArr[i][0] + ",";
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // COL15 is not copied from the server. It is derived below from local
                        // TBDPS/TBDPG and TBDPS2 data for each party.
                        for (int i = 0; i < response.body().size(); i++) {
                            DrList_POJO objDrList_POJO = new DrList_POJO();
                            // region Get Party List Server Response Mapping
                            objDrList_POJO.setCOL0(response.body().get(i).getCOL0());
                            objDrList_POJO.setCOL1(response.body().get(i).getCOL1());
                            objDrList_POJO.setCOL2(response.body().get(i).getCOL2());
                            objDrList_POJO.setCOL3(response.body().get(i).getCOL3());
                            objDrList_POJO.setCOL4(response.body().get(i).getCOL4());
                            objDrList_POJO.setCOL5(response.body().get(i).getCOL5());
                            objDrList_POJO.setCOL6(response.body().get(i).getCOL6());
                            objDrList_POJO.setCOL7(response.body().get(i).getCOL7());
                            objDrList_POJO.setCOL8(response.body().get(i).getCOL8());
                            objDrList_POJO.setCOL9(response.body().get(i).getCOL9());
                            objDrList_POJO.setCOL10(response.body().get(i).getCOL10());
                            objDrList_POJO.setCOL11(response.body().get(i).getCOL11());
                            objDrList_POJO.setCOL12(response.body().get(i).getCOL12());
                            objDrList_POJO.setCOL13(response.body().get(i).getCOL13());
                            objDrList_POJO.setCOL14(response.body().get(i).getCOL14());
                            objDrList_POJO.setCOL16(response.body().get(i).getCOL16());
                            objDrList_POJO.setCOL17(response.body().get(i).getCOL17());
                            objDrList_POJO.setBU(response.body().get(i).getBU());
                            objDrList_POJO.setTASKFORCE(response.body().get(i).getTASKFORCE());
                            objDrList_POJO.setREPGEOCODE(response.body().get(i).getREPGEOCODE());

                            // region get Task query and setting object
                            try {
                                // Looks for rows that join TBDPS to TBDPG on the party's BU and
                                // TASKFORCE, matching a.COL3 to COL17 and a.COL9 to COL16, with
                                // b.COL7 equal to '1'. Only whether the result is null is used
                                // afterwards.
                                String[][] taskQuery = objDb
                                        .genericSelect(
                                                "select a.COL5, a.COL2, b.COL1, b.COL2, b.COL3, b.COL5, b.COL16, '0', \n(select count(1) from TBDRG r where r.col0 = b.col0 and r.col17 = a.BU and r.col18 = a.TASKFORCE), \nb.COL13, b.COL19, b.COL4, b.COL18 ref from TBDPS a , \nTBDPG b where a.BU = '"
                                                        + escapeSql(objDrList_POJO.getBU())
                                                        + "' and a.TASKFORCE = '"
                                                        + escapeSql(objDrList_POJO.getTASKFORCE())
                                                        + "' and b.col20 = a.BU and b.col21 = a.TASKFORCE \nand a.col5 = b.col0 and a.COL3 = '"
                                                        + escapeSql(objDrList_POJO.getCOL17())
                                                        + "' \nand a.COL9 = '"
                                                        + escapeSql(objDrList_POJO.getCOL16())
                                                        + "' and b.COL7 = '1' order by  CAST (a.col2 AS INTEGER) ASC ",
                                                1);
                                // count of associated pharmacies
                                String[][] checkPharmacies = objDb
                                        .genericSelect(
                                                "select Count(*) from TBDPS2  WHERE BU = '"
                                                        + escapeSql(objDrList_POJO
                                                        .getBU())
                                                        + "' and TASKFORCE = '"
                                                        + escapeSql(objDrList_POJO
                                                        .getTASKFORCE())
                                                        + "' and COL10 = '"
                                                        + escapeSql(objDrList_POJO
                                                        .getCOL0())
                                                        + "';", 1);

                                // COL15 becomes "1" when the task lookup returned rows, or when it
                                // returned none but the pharmacy count is above zero; otherwise it
                                // is "0". For example, a null taskQuery with count "3" gives "1",
                                // and with count "0" gives "0". The first branch is a narrower
                                // case of the second.
                                if (taskQuery == null
                                        && checkPharmacies == null) {
                                    objDrList_POJO.setCOL15("0");
                                } else if (taskQuery == null
                                        && (checkPharmacies == null || Integer
                                        .parseInt(checkPharmacies[0][0]) <= 0)) {
                                    objDrList_POJO.setCOL15("0");
                                } else {
                                    objDrList_POJO.setCOL15("1");
                                }
                            } catch (NumberFormatException nfe) {
                                // A count that is not an integer, or any other lookup failure,
                                // leaves COL15 at "0" so the row is still added.
                                objDrList_POJO.setCOL15("0");
                                nfe.printStackTrace();
                            } catch (Exception e) {
                                objDrList_POJO.setCOL15("0");
                                e.printStackTrace();
                            }
                            // endregion

                            // region setting Object values
                            objDrList_POJO
                                    .setAVAILABILTY(response.body().get(i)
                                            .getAVAILABILTY());
                            objDrList_POJO
                                    .setLAST_REPORTED(response.body()
                                            .get(i)
                                            .getLAST_REPORTED());
                            objDrList_POJO
                                    .setNEXT_PLAN(response.body().get(i)
                                            .getNEXT_PLAN());
                            objDrList_POJO.setLOCATION(response.body()
                                    .get(i).getLOCATION());
                            objDrList_POJO
                                    .setPHOTO_PATH(response.body().get(i)
                                            .getPHOTO_PATH());
                            objDrList_POJO
                                    .setLOCATION_CODE(response.body()
                                            .get(i)
                                            .getLOCATION_CODE());
                            objDrList_POJO
                                    .setEMAIL(response.body().get(i)
                                            .getEMAIL());
                            objDrList_POJO.setFIELD1(response.body()
                                    .get(i).getFIELD1());
                            objDrList_POJO.setFIELD2(response.body()
                                    .get(i).getFIELD2());
                            objDrList_POJO.setFIELD3(response.body()
                                    .get(i).getFIELD3());
                            objDrList_POJO.setFIELD4(response.body()
                                    .get(i).getFIELD4());
                            objDrList_POJO.setFIELD5(response.body()
                                    .get(i).getFIELD5());
                            objDrList_POJO.setFIELD6(response.body()
                                    .get(i).getFIELD6());

                            // In detailing mode the server's FIELD7 is replaced: "3" when
                            // jointCallFlag equals "true" ignoring case, otherwise "1". Outside
                            // detailing the server value is kept.
                            if (isFromDetailing) {
                                objDrList_POJO.setFIELD7(jointCallFlag.equalsIgnoreCase("true") ? "3" : "1");
                            } else {
                                objDrList_POJO.setFIELD7(response.body().get(i).getFIELD7());
                            }
                            objDrList_POJO.setFIELD8(response.body()
                                    .get(i).getFIELD8());
                            objDrList_POJO.setFIELD9(response.body()
                                    .get(i).getFIELD9());
                            objDrList_POJO
                                    .setFIELD10(response.body().get(i)
                                            .getFIELD10());
                            objDrList_POJO.setKEY_COL(response.body()
                                    .get(i).getKEY_COL());
                            objDrList_POJO.setOPRTN(response.body().get(i)
                                    .getOPRTN());

                            // region add to vector
                            if (territoryRepcode!= null && territoryRepcode.trim().equals("")){
                                objDrList_POJO.setTerritoryVacant(true);
                            }
                            // skip doctors already planned on the plan date
                            if (isFromDetailing) {
                                // Wrapping both sides in commas makes this an exact match against
                                // whole codes. With dtstr "P1,P12", party "P1" matches ",P1," and
                                // is skipped, while "P2" does not match ",P1,P12,". With an empty
                                // dtstr the text is ",,", so only a party whose COL0 is "" would
                                // be skipped.
                                if (!("," + dtstr + ",").contains("," + objDrList_POJO.getCOL0() + ",")) {
                                    doctorList.add(objDrList_POJO);
                                }
                            } else {
                                doctorList.add(objDrList_POJO);
                            }

                        }

                        // Sorting the vector object by name
                        if (doctorList != null && doctorList.size() > 0) {
                            // Sorts by COL14 with String.compareTo, which is case-sensitive, so
                            // every uppercase initial comes before any lowercase one. Every row
                            // must have a non-null COL14, or the comparison throws and the
                            // listeners below are never reached.
                            Collections.sort(doctorList, new Comparator<DrList_POJO>() {
                                public int compare(DrList_POJO v1, DrList_POJO v2) {
                                    return v1.getCOL14().compareTo(v2.getCOL14());
                                }
                            });
                        }
                        // A non-null refresh listener means the alphabetical list is being shown.
                        // A null one sends the rows to the drill-down screen's unplanned-party
                        // adapter instead.
                        if (objRefreshAlphaUserList != null) {
                            if (TabelName.equals("TBNAME")) {
                                String query = "Select * from TBNAME;";

                                // For each non-empty TBNAME code, the first party with the same
                                // COL0 is removed and the search for that code stops. If the
                                // server returned a code twice, one copy remains. Each party's
                                // COL0 must be non-null for the equals call.
                                Cursor cr = objDb.getCusrsor(query);
                                cr.moveToFirst();
                                if (cr.getCount() > 0) {
                                    do {
                                        String string = cr
                                                .getString(cr
                                                        .getColumnIndex("COL0"));

                                        if (string != null
                                                && !string.equals("")) {
                                            for (int i = 0; i < doctorList
                                                    .size(); i++) {
                                                if (doctorList
                                                        .get(i)
                                                        .getCOL0()
                                                        .equals(string)) {
                                                    doctorList
                                                            .remove(i);
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                    while (cr.moveToNext());
                                }

                            }
                            // The listener gets the filtered, sorted list, which is the same
                            // Vector this method already returned to its caller.
                            objRefreshAlphaUserList.refreshAlphaUserList(context,
                                    doctorList);

                        } else {
                            objDrillDownUtilityInterface
                                    .setTerritoryWiseAdapterForUnPlanned(doctorList, selected_PLANDATE);
                        }

                        //endregion
                    } else {
                        // Only the empty or null response reaches this call. A failed request goes
                        // to onFailure, which tells neither listener.
                        objDrillDownUtilityInterface.emptyListFromServer();
                    }
                    mDialog.dismiss();
                }

                @Override
                public void onFailure(Call<List<TBPARTY>> call, Throwable t) {
                    // On a network or parsing failure the error is printed and the dialog closed.
                    // Neither the refresh listener nor the drill-down interface is called.
                    System.out.println("json error response " + t.getMessage());
                    mDialog.dismiss();
                }
            });


        } else {
            mDialog.dismiss();
            Utility.showSweetAlert(context, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
        }

        return doctorList;
    }

    /**
     * Fetches the party list for a given geocode, territory repcode and transaction date, for a
     * joint call. Like the territory overload it fills and returns the same Vector asynchronously,
     * derives COL15 locally and removes TBNAME codes when TabelName is "TBNAME". It does not skip
     * planned parties, override FIELD7, set vacancy flags or sort the rows, so they stay in server
     * order.
     */
    public static Vector<DrList_POJO> getUserListJointCall(Context context, String TabelName, String searchText, String limits, boolean allegiance, RefreshAlphaUserList objRefreshAlphaUserList, final String geocode, final DrillDownUtilityInterface objDrillDownUtilityInterface, final String selected_PLANDATE, String repcode) {

        final Vector<DrList_POJO> doctorList = new Vector<DrList_POJO>();
        final DatabaseOpenHelper objDb = DatabaseOpenHelper.getDataBaseInstance(context);
        final SweetAlertDialog mDialog = Utility.getprogressDialog("Please wait...", context);

        GetPartyListRequestObjectJointCall objGetPartyListRequestObjectJointCall = new GetPartyListRequestObjectJointCall();

        try {
            // BU comes from the tenth '^'-separated part of the TBUPW value, not from a caller
            // argument. A value with fewer parts throws before GEOCODE, TXNDATE and
            // TERRITORY_REPCODE are set.
            String[][] mainQuery = objDb.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (mainQuery != null) {
                String[] siteValue = mainQuery[0][3].split("\\^");
                objGetPartyListRequestObjectJointCall.setREPCODE(siteValue[3]);
                objGetPartyListRequestObjectJointCall.setCLIENTID(mainQuery[0][4]);
                objGetPartyListRequestObjectJointCall.setBU(siteValue[9]);
            }
            objGetPartyListRequestObjectJointCall.setGEOCODE(geocode);
            objGetPartyListRequestObjectJointCall.setTXNDATE(selected_PLANDATE);
            objGetPartyListRequestObjectJointCall.setTERRITORY_REPCODE(repcode);


        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Connectivity.isConnected(context)) {

            RetrofitInitialization.getRetrofitInstance(context)
                    .CallGetDatePartyListApi(objGetPartyListRequestObjectJointCall).enqueue(new Callback<List<TBPARTY>>() {
                @Override
                public void onResponse(Call<List<TBPARTY>> call, Response<List<TBPARTY>> response) {
                    // A null body and an empty list both end in emptyListFromServer, and in
                    // neither case is setTerritoryFilterStatus called.
                    if (response != null && response.body() != null) {
                        if (response.body().size() > 0) {
                            for (int i = 0; i < response.body().size(); i++) {
                                DrList_POJO objDrList_POJO = new DrList_POJO();
                                // region Get Party List Server Response Mapping
                                objDrList_POJO.setCOL0(response.body().get(i).getCOL0());
                                objDrList_POJO.setCOL1(response.body().get(i).getCOL1());
                                objDrList_POJO.setCOL2(response.body().get(i).getCOL2());
                                objDrList_POJO.setCOL3(response.body().get(i).getCOL3());
                                objDrList_POJO.setCOL4(response.body().get(i).getCOL4());
                                objDrList_POJO.setCOL5(response.body().get(i).getCOL5());
                                objDrList_POJO.setCOL6(response.body().get(i).getCOL6());
                                objDrList_POJO.setCOL7(response.body().get(i).getCOL7());
                                objDrList_POJO.setCOL8(response.body().get(i).getCOL8());
                                objDrList_POJO.setCOL9(response.body().get(i).getCOL9());
                                objDrList_POJO.setCOL10(response.body().get(i).getCOL10());
                                objDrList_POJO.setCOL11(response.body().get(i).getCOL11());
                                objDrList_POJO.setCOL12(response.body().get(i).getCOL12());
                                objDrList_POJO.setCOL13(response.body().get(i).getCOL13());
                                objDrList_POJO.setCOL14(response.body().get(i).getCOL14());
                                objDrList_POJO.setCOL16(response.body().get(i).getCOL16());
                                objDrList_POJO.setCOL17(response.body().get(i).getCOL17());
                                objDrList_POJO.setBU(response.body().get(i).getBU());
                                objDrList_POJO.setTASKFORCE(response.body().get(i).getTASKFORCE());
                                objDrList_POJO.setREPGEOCODE(response.body().get(i).getREPGEOCODE());

                                // region get Task query and setting object
                                try {
                                    // This is the same task lookup as in the territory overload.
                                    // Only whether the result is null affects COL15.
                                    String[][] taskQuery = objDb
                                            .genericSelect(
                                                    "select a.COL5, a.COL2, b.COL1, b.COL2, b.COL3, b.COL5, b.COL16, '0', (select count(1) \nfrom TBDRG r where r.col0 = b.col0 and r.col17 = a.BU and r.col18 = a.TASKFORCE), \nb.COL13, b.COL19, b.COL4, b.COL18 ref from TBDPS a , TBDPG b\nwhere a.BU = '" + escapeSql(objDrList_POJO.getBU()) + "' and a.TASKFORCE = '" + escapeSql(objDrList_POJO.getTASKFORCE())
                                                            + "' and b.col20 = a.BU and b.col21 = a.TASKFORCE  and  \na.col5 = b.col0 and a.COL3 = '"
                                                            + escapeSql(objDrList_POJO.getCOL17())
                                                            + "' and a.COL9 = '"
                                                            + escapeSql(objDrList_POJO.getCOL16())
                                                            + "' \nand b.COL7 = '1' order by  CAST (a.col2 AS INTEGER) ASC",
                                                    1
                                            );
                                    // count of associated pharmacies
                                    String[][] checkPharmacies = objDb
                                            .genericSelect(
                                                    "select Count(*) from TBDPS2 WHERE BU = '" + escapeSql(objDrList_POJO.getBU()) + "' and TASKFORCE = '"
                                                            + escapeSql(objDrList_POJO
                                                            .getTASKFORCE())
                                                            + "' and COL10 = '"
                                                            + escapeSql(objDrList_POJO
                                                            .getCOL0())
                                                            + "';", 1
                                            );

                                    // Same rule as above: "1" when tasks exist or the pharmacy
                                    // count is positive, otherwise "0". Lookup failures below also
                                    // give "0".
                                    if (taskQuery == null && checkPharmacies == null) {
                                        objDrList_POJO.setCOL15("0");
                                    } else if (taskQuery == null && (checkPharmacies == null || Integer.parseInt(checkPharmacies[0][0]) <= 0)) {
                                        objDrList_POJO.setCOL15("0");
                                    } else {
                                        objDrList_POJO.setCOL15("1");
                                    }
                                } catch (NumberFormatException nfe) {
                                    objDrList_POJO.setCOL15("0");
                                    nfe.printStackTrace();
                                } catch (Exception e) {
                                    objDrList_POJO.setCOL15("0");
                                    e.printStackTrace();
                                }
                                // endregion

                                // region setting Object values
                                objDrList_POJO.setAVAILABILTY(response.body().get(i).getAVAILABILTY());
                                objDrList_POJO.setLAST_REPORTED(response.body().get(i).getLAST_REPORTED());
                                objDrList_POJO.setNEXT_PLAN(response.body().get(i).getNEXT_PLAN());
                                objDrList_POJO.setLOCATION(response.body().get(i).getLOCATION());
                                objDrList_POJO.setPHOTO_PATH(response.body().get(i).getPHOTO_PATH());
                                objDrList_POJO.setLOCATION_CODE(response.body().get(i).getLOCATION_CODE());
                                objDrList_POJO.setEMAIL(response.body().get(i).getEMAIL());
                                objDrList_POJO.setFIELD1(response.body().get(i).getFIELD1());
                                objDrList_POJO.setFIELD2(response.body().get(i).getFIELD2());
                                objDrList_POJO.setFIELD3(response.body().get(i).getFIELD3());
                                objDrList_POJO.setFIELD4(response.body().get(i).getFIELD4());
                                objDrList_POJO.setFIELD5(response.body().get(i).getFIELD5());
                                objDrList_POJO.setFIELD6(response.body().get(i).getFIELD6());
                                // FIELD7 is always taken from the server here; there is no
                                // detailing override.
                                objDrList_POJO.setFIELD7(response.body().get(i).getFIELD7());
                                objDrList_POJO.setFIELD8(response.body().get(i).getFIELD8());
                                objDrList_POJO.setFIELD9(response.body().get(i).getFIELD9());
                                objDrList_POJO.setFIELD10(response.body().get(i).getFIELD10());
                                objDrList_POJO.setKEY_COL(response.body().get(i).getKEY_COL());
                                objDrList_POJO.setOPRTN(response.body().get(i).getOPRTN());

                                doctorList.add(objDrList_POJO);


                            }


                            // The territory flag is set only after a non-empty list has been
                            // mapped, later than in the territory overload.
                            objDrillDownUtilityInterface.setTerritoryFilterStatus(true);
                            if (objRefreshAlphaUserList != null) {
                                if (TabelName.equals("TBNAME")) {
                                    String query = "Select * from TBNAME;";

                                    Cursor cr = objDb.getCusrsor(query);
                                    // This path checks the TBNAME cursor for null before use.
                                    // Removal then keeps the first-match-per-code rule.
                                    if (cr != null) {
                                        cr.moveToFirst();
                                        if (cr.getCount() > 0) {
                                            do {
                                                String string = cr
                                                        .getString(cr
                                                                .getColumnIndex("COL0"));

                                                if (string != null
                                                        && !string.equals("")) {
                                                    for (int i = 0; i < doctorList
                                                            .size(); i++) {
                                                        if (doctorList
                                                                .get(i)
                                                                .getCOL0()
                                                                .equals(string)) {
                                                            doctorList
                                                                    .remove(i);
                                                            break;
                                                        }
                                                    }
                                                }

                                            }
                                            while (cr.moveToNext());
                                        }
                                    }

                                }
                                // The refresh listener receives the rows in server order, minus
                                // any TBNAME codes.
                                objRefreshAlphaUserList
                                        .refreshAlphaUserList(context,
                                                doctorList);

                            } else {
                                // Without a refresh listener, the rows go to the drill-down
                                // interface's unplanned-party adapter for selected_PLANDATE.
                                objDrillDownUtilityInterface.setTerritoryWiseAdapterForUnPlanned(doctorList, selected_PLANDATE);
                            }
                        } else {
                            objDrillDownUtilityInterface.emptyListFromServer();
                        }
                    } else {
                        objDrillDownUtilityInterface.emptyListFromServer();
                    }
                    mDialog.dismiss();
                }

                @Override
                public void onFailure(Call<List<TBPARTY>> call, Throwable t) {
                    System.out.println("json error response " + t.getMessage());
                    mDialog.dismiss();
                }
            });


        } else {
            mDialog.dismiss();
            Utility.showSweetAlert(context, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
        }

        return doctorList;
    }

    /**
     * Doubles each single quote so a value placed inside a quoted SQL literal keeps its text; for
     * example, O'Neil becomes O''Neil. A null input returns null, which string concatenation then
     * writes as the text null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
