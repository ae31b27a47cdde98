/*
 * Builds lists of DrList_POJO party rows for an alphabetical list screen, either from a server
 * call or from a local SQLite table. The two networked methods work in this order: read the rep's
 * identity from the first TBUPW row, post a party-list request through Retrofit, and filter the
 * reply against the day's journey towns when dbHandler.getBUSetupFlag("6534") is true. They then
 * derive a sample flag into COL15 from local tables and hand the result to a RefreshAlphaUserList
 * or DrillDownUtilityInterface listener. Because the request is enqueued, those methods return
 * their vector before it is filled, so callers get results through the listener, not the return
 * value. The two local overloads run a sorted query synchronously and return the rows directly.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model;

import android.content.Context;
import android.database.Cursor;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetPartyListRequestObject;
import inc.gb.cp20.repmobile2_3.Models.GetPartyListRequestObjectJointCall;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.interfaces.RefreshAlphaUserList;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static and keep no state between calls; each method fetches the shared
 * DatabaseOpenHelper instance itself.
 */
public class UserService {
    /**
     * Server-backed party list for the plain flow. It loads the filter keys from TBDPL, builds the
     * request from TBUPW and then, only when online, enqueues the call; the listeners receive the
     * list in onResponse. TabelName, from_where_flag, ctx, sortBydate and the listeners are
     * captured by the callback, so they are read when the reply arrives, not at call time.
     */
    public static Vector<DrList_POJO> getUserList(final Context ctx,
                                                  String TabelName, String sortBy,
                                                  String selectedValue, boolean isSearch,
                                                  final RefreshAlphaUserList objRefreshAlphaUserList,
                                                  String clientid_drlist, final DrillDownUtilityInterface objDrillDownUtilityInterface,
                                                  String sortBydate,
                                                  String REPCODE,
                                                  String NEXT_PLAN,
                                                  String from_where_flag) {

        // Returned at the end of the method while the enqueued call is still pending, so the
        // caller normally sees it empty; onResponse adds to this same Vector later and passes it
        // to the listeners.
        Vector<DrList_POJO> drListPOJOList = new Vector<>();
        final DatabaseOpenHelper dbHandler = DatabaseOpenHelper
                .getDataBaseInstance(ctx);
        // Picks the TBDPL rows whose COL0-COL3 pair matches a town-territory pair from that date's
        // journey entries. Those entries must have SEQUENCE above 1, not be deleted and have
        // Add_CUSTOMER set to '1'; sortBydate must equal the TXNDATE text exactly.
        final String SQL_DPL = "SELECT * FROM TBDPL " +
                "WHERE (COL0 || '-' || COL3) IN " +
                "(SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE " +
                "FROM TXNDAYJOURNEY " +
                "WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' " +
                "AND TXNDATE = '" + sortBydate + "')";

        // Allow-list of "COL0-COL3" keys; for example, town "T01" and territory "TR5" give
        // "T01-TR5". Each key is compared case-insensitively with a party's COL2-COL13 key.
        List<String> mStrList = new ArrayList<>();

        // Any failure here is swallowed and leaves the list empty or partial; with the filter
        // active, an empty list means every server party is skipped.
        try {
            Cursor cursorPatchCode = dbHandler.getCusrsor(SQL_DPL);
            // A null or empty cursor skips the loop, so moveToFirst runs only when at least one
            // row exists, which the do-while relies on.
            if (cursorPatchCode != null && cursorPatchCode.getCount() > 0) {
                cursorPatchCode.moveToFirst();

                do {

                    String CODE2 = cursorPatchCode.getString(cursorPatchCode.getColumnIndex("COL0"));
                    String TERRITORY_CODE = cursorPatchCode.getString(cursorPatchCode.getColumnIndex("COL3"));

                    // Joined with the same "-" separator that the party key uses in onResponse, so
                    // both sides compare as equal strings.
                    mStrList.add(CODE2 + "-" + TERRITORY_CODE);

                } while (cursorPatchCode.moveToNext());

            }
        } catch (Exception ignored) {}

        // Created before any branch so that each outcome (response, failure or no connection) can
        // dismiss it.
        final SweetAlertDialog pDialog = Utility.getprogressDialog(
                Utility.getMultiliguialText(ctx, "Please wait..."),
                ctx);

        GetPartyListRequestObject getPartyListwithProgramRequestObject;
        getPartyListwithProgramRequestObject = new GetPartyListRequestObject();
        String[][] strAllRowsDataDrListFilter;

        try {

            // Only the first returned row is used; its column 3 holds caret-separated values and
            // column 4 the client id.
            strAllRowsDataDrListFilter = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);

            if (strAllRowsDataDrListFilter != null) {

                // Splits on a literal caret; index 3 is sent as REPCODE and index 9 as BU. The
                // value needs at least ten fields, or the index error skips the rest of this
                // block, including the GEOCODE setter below.
                String[] ColArray = strAllRowsDataDrListFilter[0][3].split("\\^");
                getPartyListwithProgramRequestObject.setREPCODE(ColArray[3]);
                getPartyListwithProgramRequestObject.setCLIENTID(strAllRowsDataDrListFilter[0][4]);
                getPartyListwithProgramRequestObject.setBU(ColArray[9]);
                // Set only when TBUPW returned rows; the joint-call method sets it
                // unconditionally.
                getPartyListwithProgramRequestObject.setTERRITORY_REPCODE(REPCODE);

            }
            // Runs even when TBUPW gave null, so a request can go out with only GEOCODE and no rep
            // fields.
            getPartyListwithProgramRequestObject.setGEOCODE(clientid_drlist);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offline path: the request is never sent, the dialog is dismissed, an error alert is
        // shown and the empty vector is returned; no listener is called.
        if (Connectivity.isConnected(ctx)) {

            // The request object is sent as is, even if the TBUPW step above failed part way.
            Call<List<TBPARTY>> tableResultRepClientIDCall = RetrofitInitialization.getRetrofitInstance(ctx).CallGetPartyListAPI(getPartyListwithProgramRequestObject);

            // enqueue returns at once; onResponse or onFailure runs later, after this method has
            // already returned.
            tableResultRepClientIDCall.enqueue(new Callback<List<TBPARTY>>() {
                @Override
                public void onResponse(Call<List<TBPARTY>> RepResultClientIdcall, Response<List<TBPARTY>> response) {

                    // Set before the body is checked, so the status becomes true even for an empty
                    // reply; the joint-call method sets it only after a non-empty reply.
                    objDrillDownUtilityInterface.setTerritoryFilterStatus(true);

                    // A null body, which Retrofit gives for an unsuccessful HTTP status, falls to
                    // the empty-list branch together with a zero-length list.
                    if (response != null && response.body() != null && response.body().size() > 0) {

                        for (int i = 0; i < response.body().size(); i++) {

                            // The location filter applies only for the UNPLANNED flow while
                            // getBUSetupFlag("6534") is true; otherwise every party is kept.
                            // from_where_flag must be non-null, since equalsIgnoreCase is called
                            // on it first.
                            if (from_where_flag.equalsIgnoreCase("UNPLANNED") && dbHandler.getBUSetupFlag("6534")) {

                                boolean locArea = false;

                                // Linear scan of the allow-list for each party, stopping at the
                                // first match.
                                for (int j = 0; j < mStrList.size(); j++) {

                                    // For example, COL2 "t01" and COL13 "tr5" form "t01-tr5",
                                    // which matches the allow-list key "T01-TR5" because case is
                                    // ignored.
                                    if (mStrList.get(j).equalsIgnoreCase(response.body().get(i).getCOL2() + "-" + response.body().get(i).getCOL13())) {

                                        locArea = true;
                                        break;

                                    }

                                }

                                if (!locArea) {

                                    // Skipped parties get no DrList_POJO and no sample lookup.
                                    continue;

                                }

                            }

                            // Server fields are copied one by one; COL15 is not taken from the
                            // reply but derived below, and NEXT_PLAN is looked up locally.
                            DrList_POJO drListObj = new DrList_POJO();
                            drListObj.setCOL0(response.body().get(i).getCOL0());
                            drListObj.setCOL1(response.body().get(i).getCOL1());
                            drListObj.setCOL2(response.body().get(i).getCOL2());
                            drListObj.setCOL3(response.body().get(i).getCOL3());
                            drListObj.setCOL4(response.body().get(i).getCOL4());
                            drListObj.setCOL5(response.body().get(i).getCOL5());
                            drListObj.setCOL6(response.body().get(i).getCOL6());
                            drListObj.setCOL7(response.body().get(i).getCOL7());
                            drListObj.setCOL8(response.body().get(i).getCOL8());
                            drListObj.setCOL9(response.body().get(i).getCOL9());
                            drListObj.setCOL10(response.body().get(i).getCOL10());
                            drListObj.setCOL11(response.body().get(i).getCOL11());
                            drListObj.setCOL12(response.body().get(i).getCOL12());
                            drListObj.setCOL13(response.body().get(i).getCOL13());
                            drListObj.setCOL14(response.body().get(i).getCOL14());
                            drListObj.setCOL16(response.body().get(i).getCOL16());
                            drListObj.setCOL17(response.body().get(i).getCOL17());
                            drListObj.setBU(response.body().get(i).getBU());
                            drListObj.setTASKFORCE(response.body().get(i).getTASKFORCE());
                            drListObj.setREPGEOCODE(response.body().get(i).getREPGEOCODE());
                            drListObj.setFLAG(response.body().get(i).getFLAG());

                            // COL15 becomes "1" when the TBDPS/TBDPG join for this party's COL17
                            // and COL16 returns a non-null result. Otherwise it becomes "1" when
                            // TBDPS2 counts rows for its COL0, and "0" in every other case,
                            // including any exception.
                            try {
//                                checking territory wise sample
                                String SQL_SAMPLE_SETUP = "select a.COL5, a.COL2, b.COL1, b.COL2, b.COL3, b.COL5, b.COL16, '0', "
                                        + "(select count(1) from TBDRG r where r.col0 = b.col0 ),"
                                        + " b.COL13, b.COL19, b.COL4, b.COL18 ref from TBDPS a , TBDPG b\n" +
                                        "        where a.col5 = b.col0         and a.COL3 = '" + sqlLiteral(drListObj.getCOL17()) + "' and a.COL9 = '" + sqlLiteral(drListObj.getCOL16()) + "' and b.COL7 = '1' order by  CAST (a.col2 AS INTEGER) ASC ";

                                // None of the joined columns are read; only whether the result is
                                // null matters.
                                String[][] samplePresetData = dbHandler.genericSelect(
                                        SQL_SAMPLE_SETUP, 1);

                                // sqlLiteral turns a null COL0 into the text null, so such a party
                                // is counted against that literal.
                                String SQL_TBDPS2_SAMPLE_SETUP = "select Count(*) from TBDPS2  WHERE COL10 = '" + sqlLiteral(drListObj.getCOL0()) + "';";

                                String[][] sampleSetUpData = dbHandler.genericSelect(
                                        SQL_TBDPS2_SAMPLE_SETUP, 1);

                                // When samplePresetData is null but sampleSetUpData is not, the
                                // count in row 0, column 0 decides; for example, "2" gives "1" and
                                // "0" gives "0".
                                if (samplePresetData != null || sampleSetUpData != null) {
                                    // A non-null join result wins without the TBDPS2 count being
                                    // looked at.
                                    if ((samplePresetData != null)) {
                                        drListObj.setCOL15("1");
                                    } else if (Integer.parseInt(sampleSetUpData[0][0]) > 0) {
                                        drListObj.setCOL15("1");
                                    } else {
                                        drListObj.setCOL15("0");
                                    }
                                } else {
                                    drListObj.setCOL15("0");
                                }
                            } catch (NumberFormatException e) {
                                // A count that is not a number lands here, and the flag is "0".
                                drListObj.setCOL15("0");
                                e.printStackTrace();
                            } catch (Exception e) {
                                drListObj.setCOL15("0");
                                e.printStackTrace();
                            }

                            // AVAILABILTY, LAST_REPORTED, the location, photo and e-mail values
                            // and FIELD1 to FIELD10 come straight from the server reply.
                            drListObj.setAVAILABILTY(response.body().get(i).getAVAILABILTY());
                            drListObj.setLAST_REPORTED(response.body().get(i).getLAST_REPORTED());
                            // The next plan date comes from the local database for this party's
                            // COL0 and sortBydate; this local variable hides the method's
                            // NEXT_PLAN parameter.
                            String NEXT_PLAN = dbHandler.getNextPlanDate(sortBydate, response.body().get(i).getCOL0());
                            drListObj.setNEXT_PLAN(NEXT_PLAN);
                            drListObj.setLOCATION(response.body().get(i).getLOCATION());
                            drListObj.setPHOTO_PATH(response.body().get(i).getPHOTO_PATH());
                            drListObj.setLOCATION_CODE(response.body().get(i).getLOCATION_CODE());
                            drListObj.setEMAIL(response.body().get(i).getEMAIL());
                            drListObj.setFIELD1(response.body().get(i).getFIELD1());

                            drListObj.setFIELD2(response.body().get(i).getFIELD2());
                            drListObj.setFIELD3(response.body().get(i).getFIELD3());
                            drListObj.setFIELD4(response.body().get(i).getFIELD4());
                            drListObj.setFIELD5(response.body().get(i).getFIELD5());
                            drListObj.setFIELD6(response.body().get(i).getFIELD6());
                            drListObj.setFIELD7(response.body().get(i).getFIELD7());
                            drListObj.setFIELD8(response.body().get(i).getFIELD8());
                            drListObj.setFIELD9(response.body().get(i).getFIELD9());
                            drListObj.setFIELD10(response.body().get(i).getFIELD10());
                            drListObj.setKEY_COL(response.body().get(i).getKEY_COL());
                            drListObj.setOPRTN(response.body().get(i).getOPRTN());
                            // Only parties that passed the filter reach the shared vector.
                            drListPOJOList.add(drListObj);

                        }

                        // With a RefreshAlphaUserList the list goes to it; without one, the
                        // drill-down listener gets the list.
                        if (objRefreshAlphaUserList != null) {
                            // For the TBNAME table, parties whose COL0 already appears as a
                            // non-empty COL0 in TBNAME are removed before display. Each TBNAME row
                            // removes at most the first matching party, so duplicate party ids
                            // leave later copies in place.
                            if (TabelName.equals("TBNAME")) {
                                String SQL_TBNAME = "Select * from TBNAME;";
                                Cursor cursor_tbname = dbHandler.getCusrsor(SQL_TBNAME);
                                if (cursor_tbname != null) {
                                    // moveToFirst on an empty cursor just returns false; the count
                                    // check then keeps the loop from reading it.
                                    cursor_tbname.moveToFirst();
                                    if (cursor_tbname.getCount() > 0) {
                                        do {
                                            String id = cursor_tbname.getString(cursor_tbname
                                                    .getColumnIndex("COL0"));

                                            // Null and empty ids in TBNAME are ignored, so they
                                            // never remove a party.
                                            if (id != null && !id.equals("")) {
                                                for (int i = 0; i < drListPOJOList.size(); i++) {
                                                    DrList_POJO dr = drListPOJOList.get(i);
                                                    // Every party's COL0 must be non-null here, since it
                                                    // is the receiver of equals.
                                                    if (dr.getCOL0().equals(id)) {
                                                        drListPOJOList.remove(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        } while (cursor_tbname.moveToNext());
                                    }
                                }
                            }
                            // Receives the filtered vector, the same object this method returned
                            // earlier to its caller.
                            objRefreshAlphaUserList.refreshAlphaUserList(ctx,drListPOJOList);
                        } else {
                            // The drill-down listener gets the list together with sortBydate for
                            // its unplanned adapter.
                            objDrillDownUtilityInterface.setTerritoryWiseAdapterForUnPlanned(drListPOJOList, sortBydate);
                        }

                    } else {

                        // Empty or null reply: the drill-down listener is told first, then the
                        // alpha list listener, if present, is flagged that the list came from the
                        // server.
                        objDrillDownUtilityInterface.emptyListFromServer();
                        if (objRefreshAlphaUserList != null) {
                            objRefreshAlphaUserList.setIsListServer(true);
                        }

                    }

                    // Dismissed only after the listeners have been called, on both the filled and
                    // the empty branch.
                    pDialog.dismiss();

                }

                @Override
                public void onFailure(Call<List<TBPARTY>> RepResultClientIdcall, Throwable t) {

                    // Failure only logs to standard output and dismisses the dialog; no listener
                    // hears of it, so the UI keeps whatever it showed before.
                    System.out.println("json error response " + t.getMessage());
                    pDialog.dismiss();

                }
            });
        } else {
            // No request was made, so the dialog is closed here.
            pDialog.dismiss();
            Utility.showSweetAlert(ctx, Utility.getMultiliguialText(ctx, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
        }

        return drListPOJOList;

    }

    /**
     * Local, synchronous variant that queries TabelName directly and returns the rows.
     * selectedValue is a raw SQL condition appended after WHERE or AND, and sortBy is
     * space-separated search text matched against COL14. A null sortBy or selectedValue throws
     * inside the try, and an empty vector is returned.
     */
    public static Vector<DrList_POJO> getUserList(
            Context ctx,
            String TabelName, String sortBy,
            String selectedValue, boolean isSearch) {
        // Stays empty when the query fails before any row is read or matches nothing.
        Vector<DrList_POJO> drListPOJOList = new Vector<DrList_POJO>();
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper
                .getDataBaseInstance(ctx);
        String strQuery;
        try {
            if (sortBy.equals("")) {

                // SORTCOL joins the first letter of COL14, a rank for COL4 (D 1, C 2, S 3) and
                // COL14 itself; for example, COL14 "Rao" with COL4 'C' gives "R 2 Rao". Any other
                // COL4 makes the CASE NULL and so the whole SORTCOL NULL.
                strQuery = "SELECT *,(substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL   FROM "
                        + TabelName;

                // Appended as raw SQL, for example "COL4 = 'D'"; quoting inside it is up to the
                // caller.
                if (!selectedValue.equals("")) {
                    strQuery += " WHERE " + selectedValue;
                }
                // Rows sort by upper-cased COL14 first; SORTCOL only breaks ties, and COLLATE
                // NOCASE applies to that tie-breaker.
                strQuery += " order by upper(COL14), sortcol COLLATE NOCASE";

            } else {
                // Splits on single spaces, so "ab  cd" yields an empty middle term whose pattern
                // '%%' matches any non-null COL14. The patterns are joined with and, so every term
                // must occur in COL14; for example, "ram kum" gives COL14 like '%ram%' and COL14
                // like '%kum%'.
                String[] arr = sortBy.split(" ");
                String strvariable = "COL14"
                        + " like ";
                String mylastValue = "";
                for (int i = 0; i < arr.length; i++) {
                    // quotes in the search term are doubled so they stay inside the SQL literal
                    String term = arr[i].replace("'", "''");
                    // The last term closes the expression; earlier terms end with "and COL14 like"
                    // so the next pattern can follow.
                    if (i == (arr.length - 1)) {
                        strvariable += "'%" + term + "%'";
                    } else {
                        strvariable += "'%" + term + "%'"
                                + "  and " + "COL14"
                                + " like ";
                    }

                    // Keeps the raw last term; its length decides below whether the search
                    // patterns are used at all.
                    mylastValue = arr[i];
                }

                // Narrows the search further, for example "... like '%ram%' AND COL4 = 'D'".
                if (!selectedValue.equals("")) {
                    strvariable += " AND " + selectedValue;

                }

                // The patterns are used only when the last term has at least three characters. For
                // example, "ram ku" falls to the else branch and lists every row allowed by
                // selectedValue, ignoring "ram" as well.
                if (mylastValue != null && !mylastValue.equalsIgnoreCase("")
                        && mylastValue.length() >= 3) {
                    strQuery = "SELECT *, (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL  FROM "
                            + TabelName
                            + " WHERE "
                            + strvariable
                            + " order by upper(COL14), sortcol COLLATE NOCASE";
                } else {
                    // Fallback with the same columns and ordering as the unsorted branch.
                    strQuery = "SELECT *, (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL  FROM "
                            + TabelName
                            + (selectedValue.equals("") ? "" : " WHERE " + selectedValue)
                            + " order by upper(COL14), sortcol COLLATE NOCASE";
                }

            }

            // Each column is read by name. A column missing from TabelName gives index -1,
            // getString then throws, and the catch below returns the rows read so far.
            Cursor cursor = dbHandler.getCusrsor(strQuery);
            if (cursor != null) {
                cursor.moveToFirst();
                // COL15 is read from the table here, unlike the server path, which derives it.
                if (cursor.getCount() > 0) {
                    // Replaces the vector with a fresh empty one before any row is added, so the
                    // result is unchanged.
                    drListPOJOList = new Vector<DrList_POJO>();
                    do {
                        DrList_POJO drListObj = new DrList_POJO();
                        drListObj.setCOL0(cursor.getString(cursor
                                .getColumnIndex("COL0")));
                        drListObj.setCOL1(cursor.getString(cursor
                                .getColumnIndex("COL1")));
                        drListObj.setCOL2(cursor.getString(cursor
                                .getColumnIndex("COL2")));
                        drListObj.setCOL3(cursor.getString(cursor
                                .getColumnIndex("COL3")));
                        drListObj.setCOL4(cursor.getString(cursor
                                .getColumnIndex("COL4")));
                        drListObj.setCOL5(cursor.getString(cursor
                                .getColumnIndex("COL5")));
                        drListObj.setCOL6(cursor.getString(cursor
                                .getColumnIndex("COL6")));
                        drListObj.setCOL7(cursor.getString(cursor
                                .getColumnIndex("COL7")));
                        drListObj.setCOL8(cursor.getString(cursor
                                .getColumnIndex("COL8")));
                        drListObj.setCOL9(cursor.getString(cursor
                                .getColumnIndex("COL9")));
                        drListObj.setCOL10(cursor.getString(cursor
                                .getColumnIndex("COL10")));
                        drListObj.setCOL11(cursor.getString(cursor
                                .getColumnIndex("COL11")));
                        drListObj.setCOL12(cursor.getString(cursor
                                .getColumnIndex("COL12")));
                        drListObj.setCOL13(cursor.getString(cursor
                                .getColumnIndex("COL13")));
                        drListObj.setCOL14(cursor.getString(cursor
                                .getColumnIndex("COL14")));
                        drListObj.setCOL15(cursor.getString(cursor
                                .getColumnIndex("COL15")));
                        drListObj.setCOL16(cursor.getString(cursor
                                .getColumnIndex("COL16")));
                        drListObj.setCOL17(cursor.getString(cursor
                                .getColumnIndex("COL17")));
                        drListObj.setAVAILABILTY(cursor.getString(cursor
                                .getColumnIndex("AVAILABILTY")));
                        drListObj.setLAST_REPORTED(cursor.getString(cursor
                                .getColumnIndex("LAST_REPORTED")));
                        drListObj.setNEXT_PLAN(cursor.getString(cursor
                                .getColumnIndex("NEXT_PLAN")));
                        drListObj.setLOCATION(cursor.getString(cursor
                                .getColumnIndex("LOCATION")));
                        drListObj.setPHOTO_PATH(cursor.getString(cursor
                                .getColumnIndex("PHOTO_PATH")));
                        drListObj.setLOCATION_CODE(cursor.getString(cursor
                                .getColumnIndex("LOCATION_CODE")));
                        drListObj.setEMAIL(cursor.getString(cursor
                                .getColumnIndex("EMAIL")));
                        drListObj.setFIELD1(cursor.getString(cursor
                                .getColumnIndex("FIELD1")));

                        drListObj.setFIELD2(cursor.getString(cursor
                                .getColumnIndex("FIELD2")));
                        drListObj.setFIELD3(cursor.getString(cursor
                                .getColumnIndex("FIELD3")));
                        drListObj.setFIELD4(cursor.getString(cursor
                                .getColumnIndex("FIELD4")));
                        drListObj.setFIELD5(cursor.getString(cursor
                                .getColumnIndex("FIELD5")));
                        drListObj.setFIELD6(cursor.getString(cursor
                                .getColumnIndex("FIELD6")));
                        drListObj.setFIELD7(cursor.getString(cursor
                                .getColumnIndex("FIELD7")));
                        drListObj.setFIELD8(cursor.getString(cursor
                                .getColumnIndex("FIELD8")));

                        drListObj.setKEY_COL(cursor.getString(cursor
                                .getColumnIndex("KEY_COL")));
                        drListObj.setOPRTN(cursor.getString(cursor
                                .getColumnIndex("OPRTN")));
                        drListObj.setBU(cursor.getString(cursor
                                .getColumnIndex("BU")));
                        drListObj.setTASKFORCE(cursor.getString(cursor
                                .getColumnIndex("TASKFORCE")));
                        drListObj.setREPGEOCODE(cursor.getString(cursor
                                .getColumnIndex("REPGEOCODE")));

                        // Rows keep the order produced by the query's ORDER BY.
                        drListPOJOList.add(drListObj);

                    } while (cursor.moveToNext());
                }
                cursor.deactivate();
                cursor.close();
            }

        } catch (Exception e) {
            // Any failure is printed, and rows already added stay in the returned vector.
            e.printStackTrace();
        }

        return drListPOJOList;

    }

    /**
     * Joint-call twin of the first getUserList, with the same allow-list, sample flag and listener
     * hand-off. Here the request also carries TXNDATE and goes to the dated party-list endpoint,
     * the filter applies for the ADD_JOINT_CALL flow, and NEXT_PLAN comes from the server reply.
     * The returned vector is likewise filled only later by onResponse.
     */
    public static Vector<DrList_POJO> getUserListJointCall(final Context ctx,
                                                           String TabelName, String sortBy,
                                                           String selectedValue, boolean isSearch,
                                                           final RefreshAlphaUserList objRefreshAlphaUserList,
                                                           String clientid_drlist, final DrillDownUtilityInterface objDrillDownUtilityInterface,
                                                           String sortBydate,
                                                           String REPCODE,
                                                           String from_where_flag) {

        Vector<DrList_POJO> drListPOJOList = new Vector<>();
        final DatabaseOpenHelper dbHandler = DatabaseOpenHelper
                .getDataBaseInstance(ctx);

        // The same journey-based allow-list as in getUserList, built from TBDPL "COL0-COL3" pairs
        // for the given date.
        final String SQL_DPL = "SELECT * FROM TBDPL " +
                "WHERE (COL0 || '-' || COL3) IN " +
                "(SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE " +
                "FROM TXNDAYJOURNEY " +
                "WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' " +
                "AND TXNDATE = '" + sortBydate + "')";

        List<String> mStrList = new ArrayList<>();

        // Failures are swallowed; an empty allow-list makes the ADD_JOINT_CALL filter drop every
        // party.
        try {
            Cursor cursorPatchCode = dbHandler.getCusrsor(SQL_DPL);
            if (cursorPatchCode != null && cursorPatchCode.getCount() > 0) {
                cursorPatchCode.moveToFirst();

                do {

                    String CODE2 = cursorPatchCode.getString(cursorPatchCode.getColumnIndex("COL0"));
                    String TERRITORY_CODE = cursorPatchCode.getString(cursorPatchCode.getColumnIndex("COL3"));

                    mStrList.add(CODE2 + "-" + TERRITORY_CODE);

                } while (cursorPatchCode.moveToNext());

            }
        } catch (Exception ignored) {}

        // Created up front so every outcome can dismiss it.
        final SweetAlertDialog pDialog = Utility.getprogressDialog(
                Utility.getMultiliguialText(ctx, "Please wait..."),
                ctx);


        GetPartyListRequestObjectJointCall getPartyListwithProgramRequestObject;
        getPartyListwithProgramRequestObject = new GetPartyListRequestObjectJointCall();
        String[][] strAllRowsDataDrListFilter;

        try {


            // Reads the rep identity from the first TBUPW row, as in getUserList.
            strAllRowsDataDrListFilter = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);


            if (strAllRowsDataDrListFilter != null) {

                // Index 3 becomes REPCODE and index 9 BU; fewer than ten caret fields throws and
                // skips the three setters after this block as well.
                String[] ColArray = strAllRowsDataDrListFilter[0][3].split("\\^");
                getPartyListwithProgramRequestObject.setREPCODE(ColArray[3]);
                getPartyListwithProgramRequestObject.setCLIENTID(strAllRowsDataDrListFilter[0][4]);
                getPartyListwithProgramRequestObject.setBU(ColArray[9]);

            }
            // GEOCODE, TERRITORY_REPCODE and TXNDATE are set even when TBUPW returned null, as
            // long as nothing above threw.
            getPartyListwithProgramRequestObject.setGEOCODE(clientid_drlist);
            getPartyListwithProgramRequestObject.setTERRITORY_REPCODE(REPCODE);
            getPartyListwithProgramRequestObject.setTXNDATE(sortBydate);



        } catch (Exception e) {
            e.printStackTrace();
        }



        // Offline: no request, the dialog is dismissed, an error alert is shown and the empty
        // vector is returned.
        if (Connectivity.isConnected(ctx)) {

            // Same call pattern as getUserList, but through a different endpoint method and
            // request type.
            Call<List<TBPARTY>> tableResultRepClientIDCall = RetrofitInitialization.getRetrofitInstance(ctx).CallGetDatePartyListApi(getPartyListwithProgramRequestObject);


            tableResultRepClientIDCall.enqueue(new Callback<List<TBPARTY>>() {
                @Override
                public void onResponse(Call<List<TBPARTY>> RepResultClientIdcall, Response<List<TBPARTY>> response) {

                    // Unlike getUserList, the territory filter status is not touched on an empty
                    // or null reply.
                    if (response != null && response.body() != null && response.body().size() > 0) {

                        for (int i = 0; i < response.body().size(); i++) {

                            // Keeps a party only when its COL2-COL13 key matches an allow-list key
                            // ignoring case, and only for the ADD_JOINT_CALL flow while
                            // getBUSetupFlag("6534") is true.
                            if (from_where_flag.equalsIgnoreCase("ADD_JOINT_CALL") && dbHandler.getBUSetupFlag("6534")) {

                                boolean locArea = false;

                                for (int j = 0; j < mStrList.size(); j++) {

                                    // For example, COL2 "t01" and COL13 "tr5" form "t01-tr5",
                                    // which matches the key "T01-TR5".
                                    if (mStrList.get(j).equalsIgnoreCase(response.body().get(i).getCOL2() + "-" + response.body().get(i).getCOL13())) {

                                        locArea = true;
                                        break;

                                    }

                                }

                                if (!locArea) {

                                    continue;

                                }

                            }

                            // COL15 is computed below; BU, TASKFORCE, REPGEOCODE and FLAG are not
                            // copied in this flow.
                            DrList_POJO drListObj = new DrList_POJO();
                            drListObj.setCOL0(response.body().get(i).getCOL0());
                            drListObj.setCOL1(response.body().get(i).getCOL1());
                            drListObj.setCOL2(response.body().get(i).getCOL2());
                            drListObj.setCOL3(response.body().get(i).getCOL3());
                            drListObj.setCOL4(response.body().get(i).getCOL4());
                            drListObj.setCOL5(response.body().get(i).getCOL5());
                            drListObj.setCOL6(response.body().get(i).getCOL6());
                            drListObj.setCOL7(response.body().get(i).getCOL7());
                            drListObj.setCOL8(response.body().get(i).getCOL8());
                            drListObj.setCOL9(response.body().get(i).getCOL9());
                            drListObj.setCOL10(response.body().get(i).getCOL10());
                            drListObj.setCOL11(response.body().get(i).getCOL11());
                            drListObj.setCOL12(response.body().get(i).getCOL12());
                            drListObj.setCOL13(response.body().get(i).getCOL13());
                            drListObj.setCOL14(response.body().get(i).getCOL14());
                            drListObj.setCOL16(response.body().get(i).getCOL16());
                            drListObj.setCOL17(response.body().get(i).getCOL17());

                            // Same sample rule as getUserList: "1" when the TBDPS/TBDPG join
                            // result is non-null or TBDPS2 has rows for COL0, and "0" otherwise or
                            // on any exception.
                            try {
//                                checking territory wise sample
                                String SQL_SAMPLE_SETUP = "select a.COL5, a.COL2, b.COL1, b.COL2, b.COL3, b.COL5, b.COL16, '0', "
                                        + "(select count(1) from TBDRG r where r.col0 = b.col0 ),"
                                        + " b.COL13, b.COL19, b.COL4, b.COL18 ref from TBDPS a , TBDPG b\n" +
                                        "        where a.col5 = b.col0         and a.COL3 = '" + sqlLiteral(drListObj.getCOL17()) + "' and a.COL9 = '" + sqlLiteral(drListObj.getCOL16()) + "' and b.COL7 = '1' order by  CAST (a.col2 AS INTEGER) ASC ";

                                String[][] samplePresetData = dbHandler.genericSelect(
                                        SQL_SAMPLE_SETUP, 1);

                                String SQL_TBDPS2_SAMPLE_SETUP = "select Count(*) from TBDPS2  WHERE COL10 = '" + sqlLiteral(drListObj.getCOL0()) + "';";

                                String[][] sampleSetUpData = dbHandler.genericSelect(
                                        SQL_TBDPS2_SAMPLE_SETUP, 1);

                                // For example, a null join result with a TBDPS2 count of "3" gives
                                // "1".
                                if (samplePresetData != null || sampleSetUpData != null) {
                                    if ((samplePresetData != null)) {
                                        drListObj.setCOL15("1");
                                    } else if (Integer.parseInt(sampleSetUpData[0][0]) > 0) {
                                        drListObj.setCOL15("1");
                                    } else {
                                        drListObj.setCOL15("0");
                                    }
                                } else {
                                    drListObj.setCOL15("0");
                                }
                            } catch (NumberFormatException e) {
                                drListObj.setCOL15("0");
                                e.printStackTrace();
                            } catch (Exception e) {
                                drListObj.setCOL15("0");
                                e.printStackTrace();
                            }

                            drListObj.setAVAILABILTY(response.body().get(i).getAVAILABILTY());
                            drListObj.setLAST_REPORTED(response.body().get(i).getLAST_REPORTED());
                            // Taken straight from the server reply, whereas getUserList looks it
                            // up locally.
                            drListObj.setNEXT_PLAN(response.body().get(i).getNEXT_PLAN());
                            drListObj.setLOCATION(response.body().get(i).getLOCATION());
                            drListObj.setPHOTO_PATH(response.body().get(i).getPHOTO_PATH());
                            drListObj.setLOCATION_CODE(response.body().get(i).getLOCATION_CODE());
                            drListObj.setEMAIL(response.body().get(i).getEMAIL());
                            drListObj.setFIELD1(response.body().get(i).getFIELD1());

                            drListObj.setFIELD2(response.body().get(i).getFIELD2());
                            drListObj.setFIELD3(response.body().get(i).getFIELD3());
                            drListObj.setFIELD4(response.body().get(i).getFIELD4());
                            drListObj.setFIELD5(response.body().get(i).getFIELD5());
                            drListObj.setFIELD6(response.body().get(i).getFIELD6());
                            drListObj.setFIELD7(response.body().get(i).getFIELD7());
                            drListObj.setFIELD8(response.body().get(i).getFIELD8());
                            drListObj.setFIELD9(response.body().get(i).getFIELD9());
                            drListObj.setFIELD10(response.body().get(i).getFIELD10());
                            drListObj.setKEY_COL(response.body().get(i).getKEY_COL());
                            drListObj.setOPRTN(response.body().get(i).getOPRTN());
                            drListPOJOList.add(drListObj);
                        }

                        // Set only after a non-empty reply has been converted.
                        objDrillDownUtilityInterface.setTerritoryFilterStatus(true);

                        if (objRefreshAlphaUserList != null) {
                            // Removes parties already listed in TBNAME, at most one per TBNAME id,
                            // before the list is handed over.
                            if (TabelName.equals("TBNAME")) {
                                String SQL_TBNAME = "Select * from TBNAME;";
                                Cursor cursor_tbname = dbHandler.getCusrsor(SQL_TBNAME);
                                if (cursor_tbname != null) {
                                    cursor_tbname.moveToFirst();
                                    if (cursor_tbname.getCount() > 0) {
                                        do {
                                            String id = cursor_tbname.getString(cursor_tbname
                                                    .getColumnIndex("COL0"));

                                            if (id != null && !id.equals("")) {
                                                for (int i = 0; i < drListPOJOList.size(); i++) {
                                                    DrList_POJO dr = drListPOJOList.get(i);
                                                    if (dr.getCOL0().equals(id)) {
                                                        drListPOJOList.remove(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        } while (cursor_tbname.moveToNext());
                                    }
                                }
                            }
                            // Receives the same vector this method already returned to its caller.
                            objRefreshAlphaUserList.refreshAlphaUserList(ctx,drListPOJOList);
                        } else {
                            // Without a RefreshAlphaUserList, the drill-down listener gets the
                            // list and sortBydate.
                            objDrillDownUtilityInterface.setTerritoryWiseAdapterForUnPlanned(drListPOJOList, sortBydate);
                        }

                    } else {
                        // Empty or null reply: the drill-down listener is told, and the alpha list
                        // listener, if any, is flagged that the list came from the server.
                        objDrillDownUtilityInterface.emptyListFromServer();
                        if (objRefreshAlphaUserList != null) {
                            objRefreshAlphaUserList.setIsListServer(true);
                        }
                    }

                    // Closed only after the listeners have run.
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<List<TBPARTY>> RepResultClientIdcall, Throwable t) {

                    // Failure is only logged, and no listener is informed.
                    System.out.println("json error response " + t.getMessage());
                    pDialog.dismiss();

                }
            });
        } else {
            // No request was sent, so the dialog is closed here.
            pDialog.dismiss();
            Utility.showSweetAlert(ctx, Utility.getMultiliguialText(ctx, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
        }
        // In the online case this is still empty; onResponse fills it later.
        return drListPOJOList;
    }

    /**
     * Local overload filtering on COL13 alone; the rows go to both listeners synchronously and are
     * also returned. Both listeners must be non-null; otherwise the exception is printed and the
     * list is still returned.
     */
    public static Vector<DrList_POJO> getUserList(
            Context ctx,
            String TabelName, String sortBy,
            String selectedValue, boolean isSearch, RefreshAlphaUserList objRefreshAlphaUserList, String col13Value, DrillDownUtilityInterface objDrillDownUtilityInterface, String sortBydate, String REPCODE) {
        Vector<DrList_POJO> drListPOJOList = new Vector<DrList_POJO>();
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper
                .getDataBaseInstance(ctx);
        String strQuery;
        try {


            strQuery = "SELECT * , (substr(COL14,1,1) || ' ' || (CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END)  || ' ' || COL14) SORTCOL  FROM "
                    + TabelName;

            // col13Value is appended without quotes, so a text value must carry its own quotes,
            // for example 'ABC'.
            strQuery += " WHERE  COL13 = " + col13Value;
            // Same ordering as the other local overload: upper-cased COL14, then SORTCOL.
            strQuery += " order by upper(COL14) ASC, sortcol COLLATE NOCASE";
            // Same read loop as the other local overload; a missing column ends it through the
            // catch, keeping the rows read so far.
            Cursor cursor = dbHandler.getCusrsor(strQuery);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    drListPOJOList = new Vector<DrList_POJO>();
                    do {
                        DrList_POJO drListObj = new DrList_POJO();
                        drListObj.setCOL0(cursor.getString(cursor
                                .getColumnIndex("COL0")));
                        drListObj.setCOL1(cursor.getString(cursor
                                .getColumnIndex("COL1")));
                        drListObj.setCOL2(cursor.getString(cursor
                                .getColumnIndex("COL2")));
                        drListObj.setCOL3(cursor.getString(cursor
                                .getColumnIndex("COL3")));
                        drListObj.setCOL4(cursor.getString(cursor
                                .getColumnIndex("COL4")));
                        drListObj.setCOL5(cursor.getString(cursor
                                .getColumnIndex("COL5")));
                        drListObj.setCOL6(cursor.getString(cursor
                                .getColumnIndex("COL6")));
                        drListObj.setCOL7(cursor.getString(cursor
                                .getColumnIndex("COL7")));
                        drListObj.setCOL8(cursor.getString(cursor
                                .getColumnIndex("COL8")));
                        drListObj.setCOL9(cursor.getString(cursor
                                .getColumnIndex("COL9")));
                        drListObj.setCOL10(cursor.getString(cursor
                                .getColumnIndex("COL10")));
                        drListObj.setCOL11(cursor.getString(cursor
                                .getColumnIndex("COL11")));
                        drListObj.setCOL12(cursor.getString(cursor
                                .getColumnIndex("COL12")));
                        drListObj.setCOL13(cursor.getString(cursor
                                .getColumnIndex("COL13")));
                        drListObj.setCOL14(cursor.getString(cursor
                                .getColumnIndex("COL14")));
                        drListObj.setCOL15(cursor.getString(cursor
                                .getColumnIndex("COL15")));
                        drListObj.setCOL16(cursor.getString(cursor
                                .getColumnIndex("COL16")));
                        drListObj.setCOL17(cursor.getString(cursor
                                .getColumnIndex("COL17")));
                        drListObj.setAVAILABILTY(cursor.getString(cursor
                                .getColumnIndex("AVAILABILTY")));
                        drListObj.setLAST_REPORTED(cursor.getString(cursor
                                .getColumnIndex("LAST_REPORTED")));
                        drListObj.setNEXT_PLAN(cursor.getString(cursor
                                .getColumnIndex("NEXT_PLAN")));
                        drListObj.setLOCATION(cursor.getString(cursor
                                .getColumnIndex("LOCATION")));
                        drListObj.setPHOTO_PATH(cursor.getString(cursor
                                .getColumnIndex("PHOTO_PATH")));
                        drListObj.setLOCATION_CODE(cursor.getString(cursor
                                .getColumnIndex("LOCATION_CODE")));
                        drListObj.setEMAIL(cursor.getString(cursor
                                .getColumnIndex("EMAIL")));
                        drListObj.setFIELD1(cursor.getString(cursor
                                .getColumnIndex("FIELD1")));

                        drListObj.setFIELD2(cursor.getString(cursor
                                .getColumnIndex("FIELD2")));
                        drListObj.setFIELD3(cursor.getString(cursor
                                .getColumnIndex("FIELD3")));
                        drListObj.setFIELD4(cursor.getString(cursor
                                .getColumnIndex("FIELD4")));
                        drListObj.setFIELD5(cursor.getString(cursor
                                .getColumnIndex("FIELD5")));
                        drListObj.setFIELD6(cursor.getString(cursor
                                .getColumnIndex("FIELD6")));
                        drListObj.setFIELD7(cursor.getString(cursor
                                .getColumnIndex("FIELD7")));
                        drListObj.setFIELD8(cursor.getString(cursor
                                .getColumnIndex("FIELD8")));
                        // FIELD9 is read here in addition to the fields the other local overload
                        // reads.
                        drListObj.setFIELD9(cursor.getString(cursor
                                .getColumnIndex("FIELD9")));


                        drListObj.setKEY_COL(cursor.getString(cursor
                                .getColumnIndex("KEY_COL")));
                        drListObj.setOPRTN(cursor.getString(cursor
                                .getColumnIndex("OPRTN")));
                        drListObj.setBU(cursor.getString(cursor
                                .getColumnIndex("BU")));
                        drListObj.setTASKFORCE(cursor.getString(cursor
                                .getColumnIndex("TASKFORCE")));
                        drListObj.setREPGEOCODE(cursor.getString(cursor
                                .getColumnIndex("REPGEOCODE")));


                        drListPOJOList.add(drListObj);

                    } while (cursor.moveToNext());
                }
                cursor.deactivate();
                cursor.close();
            }

            // Called even when no rows matched, so the listener then gets an empty list.
            objDrillDownUtilityInterface.setTerritoryFilterStatus(true);
            objRefreshAlphaUserList.refreshAlphaUserList(ctx, drListPOJOList);
        } catch (Exception e) {
            // A query or listener failure is printed, and the vector is returned as far as it was
            // filled.
            e.printStackTrace();
        }

        return drListPOJOList;

    }

    // quotes are doubled so the value stays inside the SQL literal
    private static String sqlLiteral(String value) {
        // String.valueOf maps null to the text null instead of throwing; for example, O'Neil
        // becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }
}
