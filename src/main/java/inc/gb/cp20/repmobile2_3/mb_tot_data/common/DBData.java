/*
 * Loads rows from the app's local SQLite database through one DatabaseOpenHelper and turns them
 * into the list models that activity screens show: brand and SKU pickers with balances, order SKUs
 * with price, focus, minimum quantity and scheme maps, feedback ratings, action points, and
 * merchandising shelves. Most methods build a SQL string, walk the Cursor with moveToFirst and a
 * do/while, and then either return a new list or append to a list the caller owns. The
 * addSelected…ToList helpers merge by code, so repeated calls don't add the same item twice. Setup
 * flags read from TBSETUP and TBBUSETUP choose between query variants. Order loading runs in a
 * fixed order: a query fills a flat row list and a distinct brand list, then
 * getOrderListHashmapNew nests the SKU rows under each brand.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.common;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBDDT;
import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.Models.TXNJW;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAResponseDO;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRANDPOSITION;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRNDPOSMAP;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.RatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeSet;

/**
 * Holds no state beyond the database helper, so a new instance can be made wherever a Context is
 * at hand. Nearly every method catches and prints exceptions, so on failure a caller gets back
 * whatever was collected before the error.
 */
public class DBData {

    /**
     * Every query, update and setup-flag lookup in this class goes through this one helper
     * reference.
     */
    DatabaseOpenHelper dbHandler;

    public DBData(Context context) {
        // The helper comes from the static factory on DatabaseOpenHelper and is kept for the
        // object's lifetime. Methods call it without a null check, except the two getBUSetupFlag
        // guards.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
    }

    /**
     * Builds the brand picker list for an activity type from TBBRAND rows whose COL12 equals the
     * type. Each variant adds a BALANCE column (OPEN_BAL from TBBALANCE for the same activity
     * code, with SUB_CAT_CODE equal to COL3) and a CURRENT_BALANCE column (OPEN_BAL minus
     * CURR_BAL). For example, OPEN_BAL 50 and CURR_BAL 20 give 30. When TBBALANCE has no matching
     * row, both subqueries yield NULL, so CURRENT_BALANCE is NULL too.
     */
    public ArrayList<SIO> getBrandsSpinnerDataActivitywise(int activityType, String usrId, boolean isbalancev) {
        ArrayList<SIO> brands = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "";
            // Type 105 keeps one row per distinct COL3 for this user or for the shared value 'A'
            // in col15. It orders by SEQUENCE as an integer and then by COL14 without case, so a
            // SEQUENCE of "10" sorts after "9".
            if (activityType == 105) {
                query = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14, TBBRAND.SEQUENCE , (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3) BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3)) CURRENT_BALANCE FROM TBBRAND WHERE TBBRAND.COL12='" + activityType + "' and (col15='" + usrId + "' or col15='A') order by  CAST(SEQUENCE as INTEGER) ASC , TBBRAND.COL14 COLLATE NOCASE;";
            } else {
                // Setup flag 6551 is looked up only on the non-105 path. A missing helper counts
                // as flag off.
                boolean getBalFlg = (dbHandler != null ? dbHandler.getBUSetupFlag("6551")
                        : false);
                // With the flag on and type 100, the CURRENT_BALANCE > 0 filter drops brands that
                // have no positive balance left. Both non-105 variants group by COL13, so each
                // COL13 appears once, named by COL14.
                if (getBalFlg && activityType == 100) {
                    query = "SELECT DISTINCT TBBRAND.COL3,TBBRAND.COL13, TBBRAND.COL14 , (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3) BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3)) CURRENT_BALANCE FROM TBBRAND WHERE TBBRAND.COL12='" + activityType + "' AND CURRENT_BALANCE > 0 GROUP BY TBBRAND.COL13 ORDER BY TRIM(COL14) COLLATE NOCASE;";

                } else {
                    query = "SELECT DISTINCT TBBRAND.COL3,TBBRAND.COL13, TBBRAND.COL14 , (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3) BALANCE,((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TBBRAND.COL3)) CURRENT_BALANCE FROM TBBRAND WHERE TBBRAND.COL12='" + activityType + "'  GROUP BY TBBRAND.COL13 ORDER BY TRIM(COL14) COLLATE NOCASE;";
                }
            }

            cursor = dbHandler.getCusrsor(query);
            // An empty or null cursor leaves the list empty, and the caller gets an empty list
            // rather than null.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    SIO brandDO = new SIO();
                    // Column meaning depends on the type. For 105, COL3 is the brand code and
                    // COL13/COL14 are the SKU code and name. The grouped queries instead use COL13
                    // as the brand code and COL14 as its name.
                    if (activityType == 105) {
                        brandDO.setBrandCode(cursor.getString(cursor.getColumnIndex("COL3")));
                        brandDO.setBrandName(cursor.getString(cursor.getColumnIndex("COL2")));
                        brandDO.setSkuCode(cursor.getString(cursor.getColumnIndex("COL13")));
                        brandDO.setSkuName(cursor.getString(cursor.getColumnIndex("COL14")));
                        brandDO.setCurrentBalance(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")));
                        brandDO.setSequence(cursor.getString(cursor.getColumnIndex("SEQUENCE")));
                    } else {
                        brandDO.setBrandCode(cursor.getString(cursor.getColumnIndex("COL13")));
                        brandDO.setBrandName(cursor.getString(cursor.getColumnIndex("COL14")));
                        // Only type 100 copies CURRENT_BALANCE on the grouped path. Other non-105
                        // types never set a balance here.
                        if (activityType == 100) {
                            brandDO.setCurrentBalance(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")));
                        }
                    }
                    // COL3 is selected by every variant, so the compare code is always filled.
                    brandDO.setBrandCodeToCompare(cursor.getString(cursor.getColumnIndex("COL3")));
                    // With isbalancev set, a row is kept only if its balance text parses to more
                    // than zero: "30" is kept, while "0", "" and null are dropped. A non-numeric
                    // balance throws, and the outer catch ends the loop, so only the rows added
                    // before it are returned.
                    if (isbalancev) {
                        if (brandDO.getCurrentBalance() != null && !brandDO.getCurrentBalance().equalsIgnoreCase("") && Integer.parseInt(brandDO.getCurrentBalance()) > 0) {
                            brands.add(brandDO);
                        }

                    } else {
                        brands.add(brandDO);
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed here whether the loop finished or threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return brands;
    }

    /**
     * Builds the feedback brand list for an activity type, one row per COL13. It left-joins TBDFB
     * for the given customer code, so SEQ is non-null only when TBDFB has a row for that brand and
     * customer. mExcludeBrands is placed inside NOT IN ( ) as given, so the caller must pass codes
     * that are already quoted and comma-separated.
     */
    public ArrayList<SIO> getFeedbackBrandsSpinnerDataActivitywise(int activityType, String pCode, String mExcludeBrands) {
        ArrayList<SIO> brands = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query;
            query = "SELECT  TBBRAND.COL3, TBBRAND.COL13, TBBRAND.COL14, " +
                    "TBBRAND.COL16 , TBDFB.SEQ FROM TBBRAND LEFT OUTER JOIN TBDFB ON " +
                    "TBDFB.BRANDCODE = TBBRAND.COL3 AND TBDFB.P_CODE ='" + pCode + "' WHERE " +
                    "TBBRAND.COL12='" + activityType + "' and col13 not in (" + mExcludeBrands + ") " +
                    "GROUP BY TBBRAND.COL13 ORDER BY TRIM(COL14) COLLATE NOCASE";
            cursor = dbHandler.getCusrsor(query);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    SIO brandDO = new SIO();
                    brandDO.setBrandCode(cursor.getString(cursor.getColumnIndex("COL13")));
                    brandDO.setBrandName(cursor.getString(cursor.getColumnIndex("COL14")));
                    brandDO.setBrandCodeToCompare(cursor.getString(cursor.getColumnIndex("COL3")));
                    brandDO.setCOL16(cursor.getString(cursor.getColumnIndex("COL16")));
                    brandDO.setFBSEQ(cursor.getString(cursor.getColumnIndex("SEQ")));
                    // A brand counts as marked when it has a TBDFB sequence for this customer or
                    // when COL16 is "1". Its name then gets " *" appended, so "Alpha" becomes
                    // "Alpha *". getListOfSKUsforAutopopulate and addSelectedBrandToList_Feedback
                    // test for the same markers.
                    if (brandDO.getFBSEQ() != null || (brandDO.getCOL16() != null && brandDO.getCOL16().equalsIgnoreCase("1"))) {
                        brandDO.setBrandName(brandDO.getBrandName() + " *");
                    }
                    // Every brand starts unchecked; the caller's selection sets the flag later.
                    brandDO.setChecked(false);
                    brands.add(brandDO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return brands;
    }

    /**
     * Turns the selected brands into position entries. It reads name and code from TBBRAND rows
     * whose COL12 is '128' and whose COL13 is in the selection. It counts how many TBBRNDPOSMAP
     * rows each code has, then merges the results into toBeListed through addSelectedTagLine. Only
     * selectedBrandList and toBeListed affect the result.
     */
    public void getSelectedBrandList(ArrayList<TBBRANDPOSITION> toBeListed, ArrayList<TBBRAND> selectedBrandList, int activityType, boolean isCustLevelSOF, String activityTxnId, boolean isLoadSavedDataFromTXN, String activityTxnDate) {
        Cursor cursor = null;

        try {
            ArrayList<TBBRANDPOSITION> brandsList = new ArrayList<>();
            // A null or empty selection leaves toBeListed unchanged and runs no query.
            if (selectedBrandList != null && selectedBrandList.size() > 0) {
                String StrSku = "";
                for (int p = 0; p < selectedBrandList.size(); p++) {
                    // Builds the IN list from COL13 values, with a comma after every element
                    // except the last. Codes A and B give 'A','B'.
                    if (p == selectedBrandList.size() - 1) {
                        StrSku = StrSku + "'" + selectedBrandList.get(p).getCOL13() + "'";
                    } else {
                        StrSku = StrSku + "'" + selectedBrandList.get(p).getCOL13() + "',";
                    }
                }
                String query = " SELECT DISTINCT A.COL2 as Parameter,A.COL13 as ParameterCode, (select count(BRANDCODE) from TBBRNDPOSMAP where BRANDCODE = A.COL13) as observationCount from TBBRAND A where A.COL13 in (" + StrSku + ") and A.COL12 = '128'";
                cursor = dbHandler.getCusrsor(query);
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    do {
                        TBBRANDPOSITION tbbrandposition = new TBBRANDPOSITION();
                        tbbrandposition.setBRANDCODE(cursor.getString(cursor.getColumnIndex("ParameterCode")));
                        tbbrandposition.setBRANDNAME(cursor.getString(cursor.getColumnIndex("Parameter")));
                        // observationCount is the subquery count, read as text, so a brand with
                        // three TBBRNDPOSMAP rows gets TAG_COUNT "3".
                        String count = cursor.getString(cursor.getColumnIndex("observationCount"));
                        tbbrandposition.setTAG_COUNT(count);
                        brandsList.add(tbbrandposition);
                    } while (cursor.moveToNext());
                }
                // The merge runs after this cursor is fully read. addSelectedTagLine runs one more
                // query per brand not yet listed.
                addSelectedTagLine(toBeListed, brandsList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reports whether TXNSTOCKORDER holds any row for the transaction. SQLite's EXISTS yields 1 or
     * 0 in column cnt, so any non-null value other than "0" means rows exist. Any exception gives
     * false.
     */
    private boolean isDataAvailableInTXNSTOCKORDER(String txnId) {
        Cursor cursor;
        boolean isDataAvailable = false;
        try {
            String query = "SELECT EXISTS (SELECT * FROM TXNSTOCKORDER WHERE TXNID = '" + txnId + "') as cnt";
            cursor = dbHandler.getCusrsor(query);

            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    if (cursor.getString(cursor.getColumnIndex("cnt")) != null && !cursor.getString(cursor.getColumnIndex("cnt")).equalsIgnoreCase("0")) {
                        isDataAvailable = true;
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDataAvailable;
    }

    /**
     * Loads every priced SKU from TBORDERSKU for the customer, skipping brands that already have a
     * brand-level row (empty SKUCODE) in TXNSTOCKORDER for this transaction. It appends the brands
     * it has not seen to toBelistedBrands, then nests the SKU rows under those brands into
     * selectedBrandsList. Both lists are owned by the caller and are changed in place.
     */
    public void getMissingOrderData(ArrayList<OrderSIO> selectedBrandsList, ArrayList<OrderSIO> toBelistedBrands, boolean newProcessPrice, String activityTxnId, String custCode) {

        ArrayList<OrderSIO> orderSIO = new ArrayList<>();
        StringBuilder Strsku = new StringBuilder();
        // Evaluated before the query. The && means the TXNSTOCKORDER check runs only when
        // newProcessPrice is true. The result is passed on as the saved-data switch for nesting.
        boolean isDataAvailable = (newProcessPrice && isDataAvailableInTXNSTOCKORDER(activityTxnId));

        try {
            if (toBelistedBrands != null && toBelistedBrands.size() > 0) {
                String brandCodes = "";
                for (int l = 0; l < toBelistedBrands.size(); l++) {
                    if (l == toBelistedBrands.size() - 1) {
                        brandCodes = brandCodes + "'" + toBelistedBrands.get(l).getBrandCode() + "'";
                    } else {
                        brandCodes = brandCodes + "'" + toBelistedBrands.get(l).getBrandCode() + "',";
                    }
                }
            }

            // isRep picks which party table holds the customer's PRICEID. Both tables are read by
            // COL0 = customer code.
            String partyTable = dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR";
            // PRICE comes from TBPRDBAND for the customer's PRICEID band, or, when the party has
            // no PRICEID, from the band stored in TBSETUP under 500118. The WHERE keeps a SKU only
            // if one of these lookups finds a price. FOCUS and MIN come from TBCUSTSKU when the
            // customer has a row for the SKU, else '0'. Missing BRANDSEQ or SKUSEQ sort as 999, so
            // an unsequenced brand follows one with sequence 5.
            String query = "SELECT T.*, \n" +
                    "(CASE WHEN (SELECT PCODE FROM TBCUSTSKU WHERE PCODE = '" + custCode + "' AND T.SKUCODE = SKUCODE) THEN (SELECT FOCUS FROM TBCUSTSKU WHERE PCODE = '" + custCode + "' AND T.SKUCODE = SKUCODE) ELSE '0' END) AS FOCUS, \n" +
                    "(CASE WHEN (SELECT PCODE FROM TBCUSTSKU WHERE PCODE = '" + custCode + "' AND T.SKUCODE = SKUCODE) THEN (SELECT MIN FROM TBCUSTSKU WHERE PCODE = '" + custCode + "' AND T.SKUCODE = SKUCODE) ELSE '0' END) AS MIN, \n" +
                    "(CASE WHEN (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + custCode + "') \n" +
                    "THEN (SELECT price FROM TBPRDBAND WHERE SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + custCode + "')) \n" +
                    "ELSE (SELECT price FROM TBPRDBAND WHERE  SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = '500118')) END) AS PRICE \n" +
                    "FROM TBORDERSKU T WHERE \n" +
                    "(EXISTS (SELECT price FROM TBPRDBAND WHERE SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + custCode + "')) OR \n" +
                    "(SELECT price FROM TBPRDBAND WHERE  SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = '500118')))\n" +
                    " AND T.BRANDCODE NOT IN (SELECT DISTINCT BRANDCODE FROM TXNSTOCKORDER WHERE SKUCODE = '' AND TXNID = '" + activityTxnId + "') \n" +
                    " ORDER BY CAST(Ifnull(BRANDSEQ,'999') AS INTEGER) ,CAST(Ifnull(SKUSEQ,'999') AS INTEGER) , BRANDNAME";
            // Logs the full SQL text under the "SelectedOrder" tag at debug level.
            Log.d("SelectedOrder", query);
            Cursor cursor = dbHandler.getCusrsor(query);
            if ((cursor != null)) {
                // Tracks brand codes already seen. Every SKU row repeats its brand, and only the
                // first row of each brand may add it to toBelistedBrands.
                TreeSet<String> uniqueBrands = new TreeSet<String>();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        OrderSIO brandDO = new OrderSIO();
                        brandDO.setBrandCode(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                        brandDO.setBrandName(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                        brandDO.setSkuCode(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                        brandDO.setSkuName(cursor.getString(cursor.getColumnIndex("SKUNAME")));
                        brandDO.setPrice(cursor.getString(cursor.getColumnIndex("PRICE")));
                        brandDO.setMinQuantity(cursor.getString(cursor.getColumnIndex("MIN")));
                        brandDO.setCustCode(custCode);
                        brandDO.setFocusBrandSku(cursor.getString(cursor.getColumnIndex("FOCUS")));
                        brandDO.setUOM(cursor.getString(cursor.getColumnIndex("UOM")));

                        // getColumnIndex returns -1 for a column the result lacks, so these
                        // optional fields are set only when the selected columns include them.
                        // This mapping is the same as the saved-data mapping in
                        // getListOfSKUsforSelectedBrandsOrder.
                        if (cursor.getColumnIndex("ORDERQUANTITY") != -1) {
                            brandDO.setOrderQuantity(cursor.getString(cursor.getColumnIndex("ORDERQUANTITY")));
                        }
                        if (cursor.getColumnIndex("STOCKQUANTITY") != -1) {
                            brandDO.setStockShowQuantity(cursor.getString(cursor.getColumnIndex("STOCKQUANTITY")));
                        }
                        if (cursor.getColumnIndex("TOTALAMOUNT") != -1) {
                            brandDO.setTotalAmount(cursor.getString(cursor.getColumnIndex("TOTALAMOUNT")));
                        }
                        if (cursor.getColumnIndex("SKUCOUNT") != -1) {
                            brandDO.setCount(cursor.getString(cursor.getColumnIndex("SKUCOUNT")));
                        }
                        if (cursor.getColumnIndex("level") != -1) {
                            brandDO.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                        }
                        if (cursor.getColumnIndex("ORDERREASONID") != -1) {
                            brandDO.setOrderReasonId(cursor.getString(cursor.getColumnIndex("ORDERREASONID")));
                        }
                        if (cursor.getColumnIndex("ORDERREASONTEXT") != -1) {
                            brandDO.setOrderReasonText(cursor.getString(cursor.getColumnIndex("ORDERREASONTEXT")));
                        }
                        if (cursor.getColumnIndex("STOCKREASONID") != -1) {
                            brandDO.setStockReasonId(cursor.getString(cursor.getColumnIndex("STOCKREASONID")));
                        }
                        if (cursor.getColumnIndex("STOCKREASONTEXT") != -1) {
                            brandDO.setStockReasonText(cursor.getString(cursor.getColumnIndex("STOCKREASONTEXT")));
                        }
                        if (cursor.getColumnIndex("BRANDQTYTOTAL") != -1) {
                            brandDO.setBrandLevelQtyTotal(cursor.getString(cursor.getColumnIndex("BRANDQTYTOTAL")));
                        }
                        if (cursor.getColumnIndex("VIDEOURL") != -1) {
                            brandDO.setVideoUrl(cursor.getString(cursor.getColumnIndex("VIDEOURL")));
                        }

                        // Appends a comma only when the buffer already holds text, then the quoted
                        // SKU code; the brand code follows the same way. After one row with S1 and
                        // B1 the buffer reads 'S1','B1'.
                        Strsku.append((!Strsku.toString().trim().isEmpty()) ? "," : "");
                        Strsku.append("'" + brandDO.getSkuCode() + "'");
                        Strsku.append((!Strsku.toString().trim().isEmpty()) ? "," : "");
                        Strsku.append("'" + brandDO.getBrandCode() + "'");
                        orderSIO.add(brandDO);

                        // Rows with no brand code stay in the flat list for nesting but never
                        // create a brand entry.
                        if (brandDO.getBrandCode() == null || brandDO.getBrandCode().equalsIgnoreCase("")) {
                            continue;
                        } else if ((!uniqueBrands.isEmpty() && !uniqueBrands.contains(brandDO.getBrandCode())) || uniqueBrands.isEmpty()) {
                            uniqueBrands.add(brandDO.getBrandCode());
                            if (toBelistedBrands == null) {
                                continue;
                            } else {
                                toBelistedBrands.add(brandDO);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so nesting happens even if the query failed, using whatever rows
        // were read. The first argument receives the nested brand entries and the second supplies
        // the brand list.
        getOrderListHashmapNew(selectedBrandsList, toBelistedBrands, orderSIO, isDataAvailable);
    }

    /**
     * Fills the order screen in three stages. The first reads order rows, either saved
     * TXNSTOCKORDER rows or every priced TBORDERSKU row, into a flat list and the distinct brand
     * list. The second loads the schemes active on the transaction date into tbSchemeMap. The
     * third nests SKU rows under brands into toBeListedSKUs. The saved query filters on
     * TOTActivity.transactionID, not on the activityTxnId argument.
     */
    public void getListOfSKUsforSelectedBrandsOrder(ArrayList<OrderSIO> toBeListedSKUs, ArrayList<OrderSIO> toBelistedBrands, int activityType, boolean isLoadSavedData, String activityTxnId, boolean newProcessPrice, String strCaptionText, String custCode, LinkedHashMap<String, LinkedHashMap<String, TBSCHEME>> tbSchemeMap, String activityTxnDate) {
        ArrayList<OrderSIO> orderSIO = new ArrayList<>();
        StringBuilder Strsku = new StringBuilder();
        Cursor cursor = null;

        try {
            String query = "";
            // The converted date goes into SQLite DATE('…'). DATE returns NULL for text it cannot
            // parse, and a NULL comparison drops the row, so txnDate must come out in
            // year-month-day form for the validity windows to match.
            String txnDate = Utility.dateconverter(activityTxnDate, "yyyy-mm-dd", "dd-mm-yyyy");
            String partyTable = dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR";
            if (isLoadSavedData) {
                // Saved mode: reads each non-free TXNSTOCKORDER row of the transaction and
                // left-joins it to TBORDERSKU for names, UOM and video, and to the customer's
                // TBCUSTSKU rows that are valid on the date. The level column classifies rows:
                // both codes empty is ORDER, brand only is BRAND, both set is SKU, and anything
                // else is FREE. For BRAND rows, BRANDQTYTOTAL sums ORDERQUANTITY over the brand's
                // other rows, and SKUCOUNT counts those rows. For ORDER rows, SKUCOUNT counts such
                // rows across the whole order.
                query = "SELECT \n" +
                        "(Case WHEN (C.SKUCODE = TXN.SKUCODE AND TXN.SKUCODE != \'\' AND TXN.ISFREEFLAG != \'1\' AND C.MIN != \'\' AND C.MIN is not NULL) THEN C.MIN ELSE '0' END) AS MIN, \n" +
                        "(Case WHEN (C.BRNDCODE = TXN.BRANDCODE AND C.SKUCODE = \'\' AND C.MIN != \'\' AND C.MIN is not NULL) THEN C.MIN ELSE '0' END) AS MIN_BRAND_QTY, \n" +
                        "(CASE WHEN (C.SKUCODE = TXN.SKUCODE AND TXN.SKUCODE != \'\' AND TXN.ISFREEFLAG != \'1\') THEN '1' ELSE '0' END) AS FOCUS, \n" +
                        "(CASE WHEN (C.BRNDCODE = TXN.BRANDCODE AND TXN.SKUCODE = \'\' AND TXN.ISFREEFLAG != \'1\' AND C.SKUCODE = \'\') THEN '1' ELSE '0' END) AS FOCUS_BRAND, \n" +
                        "C.PCODE, O.UOM, \n" +
                        "O.VIDEOURL, \n" +
                        "TXN.Brandcode, coalesce(O.BRANDNAME,'') AS BRANDNAME, \n" +
                        "TXN.skucode, coalesce(O.SKUNAME,'') AS SKUNAME, \n" +
                        "TXN.ORDERQUANTITY,TXN.STOCKQUANTITY,TXN.SKUPRICE AS PRICE, TXN.TOTALAMOUNT, TXN.SCHEMEID,\n" +
                        "TXN.ORDERREASONID, TXN.ORDERREASONTEXT, TXN.STOCKREASONID, TXN.STOCKREASONTEXT,\n" +
                        "(CASE WHEN TXN.BRANDCODE = \'\' AND TXN.SKUCODE = \'\' THEN \'ORDER\' \n" +
                        "WHEN TXN.BRANDCODE != \'\' AND TXN.SKUCODE = \'\' THEN \'BRAND\' \n" +
                        "WHEN TXN.BRANDCODE != \'\' AND TXN.SKUCODE != \'\' THEN \'SKU\' ELSE \'FREE\' END) AS level, \n" +
                        "(CASE WHEN TXN.BRANDCODE != \'\' AND TXN.SKUCODE = \'\' THEN \n" +
                        "coalesce((SELECT sum(ORDERQUANTITY) FROM TXNSTOCKORDER WHERE BRANDCODE != \'\' AND SKUCODE != TXN.SKUCODE  AND Txnid = TXN.TXNID AND (ORDERQUANTITY != \'\' OR (cast(ORDERQUANTITY AS INTEGER)) > 0)  AND BrandCode = TXN.brandcode), '') ELSE '' END) AS BRANDQTYTOTAL, \n" +
                        "(CASE WHEN TXN.BRANDCODE != \'\' AND TXN.SKUCODE = \'\' THEN \n" +
                        "(SELECT count(*) FROM TXNSTOCKORDER WHERE BRANDCODE != \'\' AND SKUCODE != TXN.SKUCODE  AND Txnid = TXN.TXNID AND (ORDERQUANTITY != \'\' OR (cast(ORDERQUANTITY AS INTEGER)) > 0)  AND BrandCode = TXN.brandcode) \n" +
                        "WHEN TXN.BRANDCODE = \'\' AND TXN.SKUCODE = \'\' THEN \n" +
                        "(SELECT count(*) FROM TXNSTOCKORDER WHERE BRANDCODE != \'\' AND SKUCODE != TXN.SKUCODE  AND Txnid = TXN.TXNID AND (ORDERQUANTITY != \'\' OR (cast(ORDERQUANTITY AS INTEGER)) > 0)) Else \'\' END) AS SKUCOUNT \n" +
                        "FROM TXNSTOCKORDER TXN LEFT JOIN TBORDERSKU O on O.SKUCODE = TXN.SKUCODE AND O.BRANDCODE = TXN.BRANDCODE LEFT JOIN \n" +
                        "( SELECT PCODE, BRNDCODE,SKUCODE,MIN, FOCUS_BRAND FROM TBCUSTSKU WHERE \n" +
                        "PCODE = \'" + custCode + "\' AND \n" +
                        "(DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE(\'" + txnDate + "\')) AND \n" +
                        "(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE(\'" + txnDate + "\')) \n" +
                        ") C ON C.BRNDCODE = TXN.BRANDCODE AND C.SKUCODE = TXN.SKUCODE AND C.PCODE = TXN.CUST_CODE WHERE TXN.TXNID = '" + TOTActivity.transactionID + "' and TXN.ISFREEFLAG != '1'";

            } else {
                if (toBelistedBrands != null && toBelistedBrands.size() > 0) {
                    String brandCodes = "";
                    for (int l = 0; l < toBelistedBrands.size(); l++) {
                        if (l == toBelistedBrands.size() - 1) {
                            brandCodes = brandCodes + "'" + toBelistedBrands.get(l).getBrandCode() + "'";
                        } else {
                            brandCodes = brandCodes + "'" + toBelistedBrands.get(l).getBrandCode() + "',";
                        }
                    }
                }
                // New-data mode: FOCUS is '1' when the customer has a TBCUSTSKU row for the SKU
                // that is valid on the date. FOCUS_BRAND is '1' when a brand-level row (empty
                // SKUCODE, FOCUS_BRAND '1') is valid, and MIN_BRAND_QTY is that row's MIN. MIN is
                // the SKU row's MIN, else '0'. Stored dates are dd-mm-yyyy text; substr at 7, 4
                // and 1 rebuilds them as yyyy-mm-dd so DATE can compare them. Unlike
                // getMissingOrderData, brands already saved at brand level are not excluded.
                query = "SELECT T.*, \n" +
                        "(CASE WHEN (SELECT PCODE FROM TBCUSTSKU WHERE PCODE = \'" + custCode + "\' AND T.SKUCODE = SKUCODE AND SKUCODE != \'\' AND \n" +
                        "(DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE(\'" + txnDate + "\')) AND (DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE(\'" + txnDate + "\'))) THEN '1' ELSE '0' END) AS FOCUS, \n" +
                        "(CASE WHEN (SELECT PCODE FROM TBCUSTSKU WHERE PCODE = \'" + custCode + "\' AND T.BRANDCODE = BRNDCODE AND SKUCODE = \'\' AND FOCUS_BRAND = \'1\' AND \n" +
                        "(DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE(\'" + txnDate + "\'))" +
                        "AND(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE(\'" + txnDate + "\'))) THEN '1' ELSE '0' END) AS FOCUS_BRAND, \n" +
                        "(CASE WHEN (SELECT PCODE FROM TBCUSTSKU WHERE PCODE = \'" + custCode + "\' AND T.BRANDCODE = BRNDCODE AND SKUCODE = \'\' AND FOCUS_BRAND = \'1\' AND \n" +
                        "(DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE(\'" + txnDate + "\'))" +
                        "AND(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE(\'" + txnDate + "\'))) THEN \n" +
                        "(SELECT MIN FROM TBCUSTSKU WHERE PCODE = \'" + custCode + "\' AND T.BRANDCODE = BRNDCODE AND SKUCODE = \'\' AND FOCUS_BRAND = \'1\' AND \n" +
                        "(DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE(\'" + txnDate + "\'))" +
                        "AND(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE(\'" + txnDate + "\'))) \n" +
                        "ELSE \'0\' END) AS MIN_BRAND_QTY, \n" +
                        "(CASE WHEN (SELECT PCODE FROM TBCUSTSKU WHERE PCODE = \'" + custCode + "\' AND T.SKUCODE = SKUCODE AND \n" +
                        "(DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE(\'" + txnDate + "\'))AND(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE(\'" + txnDate + "\'))) THEN \n" +
                        "(SELECT MIN FROM TBCUSTSKU WHERE PCODE = \'" + custCode + "\' AND T.SKUCODE = SKUCODE  AND \n" +
                        "(DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE(\'" + txnDate + "\'))AND(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE(\'" + txnDate + "\'))) \n" +
                        "ELSE \'0\' END) AS MIN, \n" +
                        "(CASE WHEN (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + custCode + "') \n" +
                        "THEN (SELECT price FROM TBPRDBAND WHERE SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + custCode + "')) \n" +
                        "ELSE (SELECT price FROM TBPRDBAND WHERE  SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = '500118')) END) AS PRICE \n" +
                        "FROM TBORDERSKU T WHERE \n" +
                        "EXISTS (SELECT price FROM TBPRDBAND WHERE SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + custCode + "')) OR \n" +
                        "(SELECT price FROM TBPRDBAND WHERE  SKUCODE = T.SKUCODE AND BANDCODE = (SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = '500118'))\n" +
                        "ORDER BY CAST(Ifnull(BRANDSEQ,'999') AS INTEGER) ,CAST(Ifnull(SKUSEQ,'999') AS INTEGER) , BRANDNAME";

            }
            // Logs whichever of the two queries was chosen.
            Log.d("SelectedOrder", query);
            cursor = dbHandler.getCusrsor(query);

            if ((cursor != null)) {
                // Same first-seen rule as getMissingOrderData: each brand code joins
                // toBelistedBrands once, in query order.
                TreeSet<String> uniqueBrands = new TreeSet<String>();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        OrderSIO brandDO = new OrderSIO();
                        brandDO.setBrandCode(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                        brandDO.setBrandName(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                        brandDO.setSkuCode(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                        brandDO.setSkuName(cursor.getString(cursor.getColumnIndex("SKUNAME")));
                        brandDO.setPrice(cursor.getString(cursor.getColumnIndex("PRICE")));
                        brandDO.setMinQuantity(cursor.getString(cursor.getColumnIndex("MIN")));
                        brandDO.setCustCode(custCode);
                        brandDO.setFocusBrandSku(cursor.getString(cursor.getColumnIndex("FOCUS")));
                        brandDO.setUOM(cursor.getString(cursor.getColumnIndex("UOM")));
                        if (cursor.getColumnIndex("ORDERQUANTITY") != -1) {
                            brandDO.setOrderQuantity(cursor.getString(cursor.getColumnIndex("ORDERQUANTITY")));
                        }
                        if (cursor.getColumnIndex("STOCKQUANTITY") != -1) {
                            brandDO.setStockShowQuantity(cursor.getString(cursor.getColumnIndex("STOCKQUANTITY")));
                        }
                        if (cursor.getColumnIndex("TOTALAMOUNT") != -1) {
                            brandDO.setTotalAmount(cursor.getString(cursor.getColumnIndex("TOTALAMOUNT")));
                        }
                        if (cursor.getColumnIndex("SKUCOUNT") != -1) {
                            brandDO.setCount(cursor.getString(cursor.getColumnIndex("SKUCOUNT")));
                        }
                        if (cursor.getColumnIndex("level") != -1) {
                            brandDO.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                        }
                        if (cursor.getColumnIndex("ORDERREASONID") != -1) {
                            brandDO.setOrderReasonId(cursor.getString(cursor.getColumnIndex("ORDERREASONID")));
                        }
                        if (cursor.getColumnIndex("ORDERREASONTEXT") != -1) {
                            brandDO.setOrderReasonText(cursor.getString(cursor.getColumnIndex("ORDERREASONTEXT")));
                        }
                        if (cursor.getColumnIndex("STOCKREASONID") != -1) {
                            brandDO.setStockReasonId(cursor.getString(cursor.getColumnIndex("STOCKREASONID")));
                        }
                        if (cursor.getColumnIndex("STOCKREASONTEXT") != -1) {
                            brandDO.setStockReasonText(cursor.getString(cursor.getColumnIndex("STOCKREASONTEXT")));
                        }
                        if (cursor.getColumnIndex("BRANDQTYTOTAL") != -1) {
                            brandDO.setBrandLevelQtyTotal(cursor.getString(cursor.getColumnIndex("BRANDQTYTOTAL")));
                        }
                        if (cursor.getColumnIndex("VIDEOURL") != -1) {
                            brandDO.setVideoUrl(cursor.getString(cursor.getColumnIndex("VIDEOURL")));
                        }

                        // brand focus defaults to "0" unless the query returns FOCUS_BRAND
                        brandDO.setFocusBrand("0");
                        if (cursor.getColumnIndex("FOCUS_BRAND") != -1) {
                            brandDO.setFocusBrand(cursor.getString(cursor.getColumnIndex("FOCUS_BRAND")));
                        }
                        // MIN_BRAND_QTY is selected by both queries. getOrderListHashmapNew copies
                        // it, with FOCUS_BRAND, onto the brand entry.
                        if (cursor.getColumnIndex("MIN_BRAND_QTY") != -1) {
                            brandDO.setMinBrandQty(cursor.getString(cursor.getColumnIndex("MIN_BRAND_QTY")));
                        }

                        // Same buffer format as getMissingOrderData: SKU code, then brand code,
                        // each quoted and comma-joined.
                        Strsku.append((!Strsku.toString().trim().isEmpty()) ? "," : "");
                        Strsku.append("'" + brandDO.getSkuCode() + "'");
                        Strsku.append((!Strsku.toString().trim().isEmpty()) ? "," : "");
                        Strsku.append("'" + brandDO.getBrandCode() + "'");
                        orderSIO.add(brandDO);

                        // Rows without a brand code, such as order-level rows in saved mode, stay
                        // in the flat list but add no brand.
                        if (brandDO.getBrandCode() == null || brandDO.getBrandCode().equalsIgnoreCase("")) {
                            continue;
                        } else if ((!uniqueBrands.isEmpty() && !uniqueBrands.contains(brandDO.getBrandCode())) || uniqueBrands.isEmpty()) {
                            uniqueBrands.add(brandDO.getBrandCode());
                            if (toBelistedBrands == null) {
                                continue;
                            } else {
                                toBelistedBrands.add(brandDO);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }

            // Converted the same way as txnDate; the scheme validity window needs year-month-day
            // text for DATE().
            String date = Utility.dateconverter(activityTxnDate, "yyyy-mm-dd", "dd-mm-yyyy");
            // Selects schemes whose START_DATE is on or before the date and whose END_DATE is on
            // or after it. SKUNAME resolves CODE first as a SKU, then as a brand, else 'Order
            // Scheme'. A non-empty CODE that matches neither is excluded. TYPESORT puts SKU
            // schemes first (0), then BRAND (1), then ORDER (2). DISCOUNTTYPE takes the first
            // filled field in order: DISPER gives '1', DISAMT '2', FREEFLAG '3', none '0'.
            String Str = "SELECT *,\n" +
                    " (case WHEN (S.CODE != '' AND EXISTS (SELECT SKUNAME FROM TBORDERSKU WHERE SKUCODE = S.CODE)) THEN (SELECT SKUNAME FROM TBORDERSKU WHERE SKUCODE = S.CODE) \n" +
                    " WHEN (S.CODE != '' AND EXISTS (SELECT BRANDNAME FROM TBORDERSKU WHERE BRANDCODE = S.CODE)) THEN (SELECT BRANDNAME FROM TBORDERSKU WHERE BRANDCODE = S.CODE) \n" +
                    " ELSE 'Order Scheme' END) AS SKUNAME, \n" +
                    " (CASE WHEN S.TYPE = 'ORDER' THEN 2 WHEN S.TYPE = 'BRAND' THEN 1 ELSE 0 END) AS TYPESORT, \n" +
                    " (CASE WHEN s.DISPER != '' AND s.DISPER is NOT NULL THEN '1' \n" +
                    " WHEN  S.DISAMT !='' AND S.DISAMT IS NOT NULL THEN '2' WHEN S.FREEFLAG != '' AND S.FREEFLAG IS NOT NULL THEN '3' ELSE '0' END) AS DISCOUNTTYPE \n" +
                    " FROM  TBSCHEME S WHERE (DATE(substr(START_DATE, 7, 4) || '-' || substr(START_DATE, 4, 2) || '-' || substr(START_DATE, 1, 2)) <= DATE('" + date + "'))AND(DATE(substr(END_DATE, 7, 4) || '-' || substr(END_DATE, 4, 2) || '-' || substr(END_DATE, 1, 2)) >= DATE('" + date + "')) \n" +
                    " AND CASE WHEN (S.CODE != '' AND NOT EXISTS (SELECT SKUNAME FROM TBORDERSKU WHERE SKUCODE = S.CODE or BRANDCODE = S.CODE)) THEN 0 ELSE 1 END \n" +
                    (custCode.contains("-") ? " AND CASE WHEN (S.PTYPE like ('%'|| (SELECT PTYPE FROM TBPLAN WHERE PCODE = '" + custCode + "') ||'%') or S.PTYPE = '') THEN 1 ELSE 0 END  AND CASE WHEN (S.CLASS like ('%'|| (SELECT CLASSCODE FROM TBPLAN WHERE PCODE = '" + custCode + "') ||'%') or S.CLASS = '') THEN 1 ELSE 0 END " :
                    " AND CASE WHEN (S.PTYPE like ('%'|| (SELECT COL4 FROM " + partyTable + " WHERE COL0 = '" + custCode + "') ||'%') or S.PTYPE = '') THEN 1 ELSE 0 END AND CASE WHEN (S.CLASS like ('%'|| (SELECT FIELD1 FROM  " + partyTable + " WHERE COL0 = '" + custCode + "') ||'%') or S.CLASS = '') THEN 1 ELSE 0 END") +
                    " ORDER BY  TYPESORT, SKUNAME, CAST (QTY AS INTEGER)";


            Cursor c = dbHandler.getCusrsor(Str);

            if ((c != null) && (c.getCount() > 0)) {
                c.moveToFirst();
                do {
                    TBSCHEME tbscheme = new TBSCHEME();
                    tbscheme.setSchemeId(c.getString(c.getColumnIndex("SCHEME_ID")));
                    tbscheme.setSchemeQty(c.getString(c.getColumnIndex("QTY")));
                    tbscheme.setSchemeAmt(c.getString(c.getColumnIndex("VALUE")));
                    // Only "1", ignoring case, sets the free flag; null or any other text gives
                    // false.
                    tbscheme.setFreeFlag("1".equalsIgnoreCase(c.getString(c.getColumnIndex("FREEFLAG"))) ? true : false);
                    tbscheme.setDiscountInPer(c.getString(c.getColumnIndex("DISPER")));
                    tbscheme.setDiscountAmount(c.getString(c.getColumnIndex("DISAMT")));
                    tbscheme.setCode(c.getString(c.getColumnIndex("CODE")));
                    tbscheme.setSchemeType(c.getString(c.getColumnIndex("TYPE")));
                    tbscheme.setStartDate(c.getString(c.getColumnIndex("START_DATE")));
                    tbscheme.setEdnDate(c.getString(c.getColumnIndex("END_DATE")));
                    tbscheme.setDiscountType(c.getString(c.getColumnIndex("DISCOUNTTYPE")));
                    tbscheme.setSchemeName(c.getString(c.getColumnIndex("SCHEMENAME")));
                    tbscheme.setSchemeDescription(c.getString(c.getColumnIndex("SCHEME_DESC")));
                    tbscheme.setSkuName(c.getString(c.getColumnIndex("SKUNAME")));

                    // Groups schemes by CODE, with an inner map keyed by SCHEME_ID in query order.
                    // Two schemes S1 and S2 for code X give {X: {S1, S2}}, and a repeated
                    // SCHEME_ID replaces the earlier one. A null tbSchemeMap skips grouping
                    // entirely.
                    LinkedHashMap<String, TBSCHEME> tbSchemeHashMap = new LinkedHashMap<>();
                    if (tbSchemeMap != null && (tbSchemeMap.isEmpty() || !tbSchemeMap.containsKey(tbscheme.getCode()))) {
                        tbSchemeHashMap.put(tbscheme.getSchemeId(), tbscheme);
                        tbSchemeMap.put(tbscheme.getCode(), tbSchemeHashMap);
                    } else if (tbSchemeMap != null && tbSchemeMap.containsKey(tbscheme.getCode())) {
                        // Adds to the existing inner map for this code. A null inner value is
                        // replaced by a new map holding just this scheme.
                        LinkedHashMap<String, TBSCHEME> scheme = tbSchemeMap.get(tbscheme.getCode());
                        if (scheme != null) {
                            scheme.put(tbscheme.getSchemeId(), tbscheme);
                        } else {
                            scheme = new LinkedHashMap<>();
                            scheme.put(tbscheme.getSchemeId(), tbscheme);
                        }
                        tbSchemeMap.put(tbscheme.getCode(), scheme);
                    }
                } while (c.moveToNext());
            }

            // Inside the try, unlike in getMissingOrderData, so an earlier exception skips nesting
            // and toBeListedSKUs gets no brand entries. Here toBeListedSKUs receives the nested
            // brands and toBelistedBrands supplies them.
            getOrderListHashmapNew(toBeListedSKUs, toBelistedBrands, orderSIO, isLoadSavedData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the order-row cursor is closed here; the scheme cursor c is a separate local.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Fills SKU lists with price-band data. Saved mode reads the transaction's TXNSOFTORDER rows,
     * marks them selected and merges them into toBeListeddSKUs. Otherwise it reads the customer's
     * price band, either in full or limited to the SKUs already in toBeListeddSKUs, and merges the
     * result into toBeListedSKUs. Merging is by SKU code, so calling this again adds no
     * duplicates.
     */
    public void getListOfSKUs(ArrayList<TBPRDBAND> toBeListedSKUs, ArrayList<TBPRDBAND> toBeListeddSKUs, int activityType, boolean isLoadSavedData, String activityTxnId, boolean duplicatePrice, String activityDate, String pCode) {
        Cursor cursor = null;
        try {
            ArrayList<TBPRDBAND> tmpSkus = new ArrayList<>();
            String partyTable = dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR";

            String query = "";
            if (isLoadSavedData) {
                // Joins TBBRAND on SKUCODE = COL3 to take the name from COL2. The saved rate comes
                // from SKURATE and the quantity from QUANTITY.
                query = "SELECT DISTINCT T.*, B.COL2 AS SKUNAME  FROM TXNSOFTORDER T INNER JOIN TBBRAND B ON T.SKUCODE = B.COL3 WHERE T.TXNID='" + activityTxnId + "'";

                cursor = dbHandler.getCusrsor(query);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        TBPRDBAND tbprdband = new TBPRDBAND();
                        tbprdband.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                        tbprdband.setSKUNAME(cursor.getString(cursor.getColumnIndex("SKUNAME")));
                        tbprdband.setPRICE(cursor.getString(cursor.getColumnIndex("SKURATE")));
                        tbprdband.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                        tbprdband.setSelected(true);
                        tmpSkus.add(tbprdband);
                    } while (cursor.moveToNext());
                }

                addSelectedSkuToList(toBeListeddSKUs, tmpSkus);

            } else {
                // Whether toBeListeddSKUs already has entries decides both the query and the
                // selected flag of every returned row.
                boolean hasListedSkus = toBeListeddSKUs != null && toBeListeddSKUs.size() > 0;
                if (!hasListedSkus) {
                    // With nothing listed yet, every SKU in the customer's PRICEID band is loaded.
                    // The inner join drops SKUs that have no TBBRAND row.
                    query = "SELECT DISTINCT P.*, B.COL2 AS SKUNAME FROM TBPRDBAND P  INNER JOIN TBBRAND B ON B.COL3 = P.SKUCODE  WHERE  BANDCODE = (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + pCode + "') ";

                } else {
                    // Builds a quoted, comma-separated list of the listed SKU codes, with no comma
                    // after the last: 'S1','S2'.
                    String Strsku = "";
                    for (int p = 0; p < toBeListeddSKUs.size(); p++) {
                        if (p == toBeListeddSKUs.size() - 1) {
                            Strsku = Strsku + "'" + toBeListeddSKUs.get(p).getSKUCODE() + "'";
                        } else {
                            Strsku = Strsku + "'" + toBeListeddSKUs.get(p).getSKUCODE() + "',";
                        }
                    }

                    // Limited to the listed SKUs and ordered by BRANDSEQ, then SKUSEQ, with
                    // missing values treated as 999. The left join keeps a SKU even without a
                    // TBBRAND row, leaving its name null.
                    query = "SELECT P.*, B.COL2 AS SKUNAME FROM TBPRDBAND P  LEFT JOIN TBBRAND B ON B.COL3 = P.SKUCODE  WHERE BANDCODE = (SELECT PRICEID FROM " + partyTable + " WHERE COL0 = '" + pCode + "') AND SKUCODE IN (" + Strsku + ") ORDER BY CAST(Ifnull(BRANDSEQ,'999') AS INTEGER) ,CAST(Ifnull(SKUSEQ,'999') AS INTEGER)";
                    Log.d("TAG", "getListOfSKUs: " + query);
                }
                cursor = dbHandler.getCusrsor(query);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        TBPRDBAND tbprdband = new TBPRDBAND();
                        tbprdband.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                        tbprdband.setSKUNAME(cursor.getString(cursor.getColumnIndex("SKUNAME")));
                        tbprdband.setPRICE(cursor.getString(cursor.getColumnIndex("PRICE")));
                        tbprdband.setBANDCODE(cursor.getString(cursor.getColumnIndex("BANDCODE")));
                        tbprdband.setSelected(hasListedSkus);
                        tmpSkus.add(tbprdband);
                    } while (cursor.moveToNext());
                }
                // Both modes merge through addSelectedSkuToList, so codes already in the target
                // list are kept as they are and not overwritten.
                addSelectedSkuToList(toBeListedSKUs, tmpSkus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Fills the SKU list for selected brands as SIO rows. Saved mode reads the transaction table
     * for the activity type: TXNSAMPLE for 100, TXNINPUTS for 105, TXNORDER for 101. Otherwise it
     * reads TBBRAND rows for the given brands. Each mode computes the balances from TBBALANCE and
     * then merges by brand code into toBeListedSKUs.
     */
    public void getListOfSKUsforSelectedBrands(ArrayList<SIO> toBeListedSKUs, ArrayList<TBBRAND> toBelistedBrands, int activityType, boolean isLoadSavedData, String activityTxnId, boolean duplicatePrice, String Column15) {
        Cursor cursor = null;
        try {
            ArrayList<SIO> tmpSkus = new ArrayList<>();

            String query = "";
            if (isLoadSavedData) {
                if (activityType == 100) {
                    query = "SELECT DISTINCT TXNSAMPLE.*, TBBRAND.COL2 AS BRANDNAME, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNSAMPLE.SKUCODE ) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNSAMPLE.SKUCODE) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNSAMPLE.SKUCODE)),'0') CURRENT_BALANCE FROM TXNSAMPLE INNER JOIN TBBRAND ON TXNSAMPLE.SKUCODE = TBBRAND.COL3 WHERE TXNSAMPLE.TXNID='" + activityTxnId + "';";
                } else if (activityType == 105) {
                    // TXNINPUTS is joined on INPUTCODE; the other two tables join on SKUCODE.
                    // CURRENT_BALANCE falls back to '0' through IFNULL when no balance row exists.
                    query = "SELECT DISTINCT TXNINPUTS.*, TBBRAND.COL2 AS BRANDNAME, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNINPUTS.INPUTCODE ) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNINPUTS.INPUTCODE) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNINPUTS.INPUTCODE)),'0') CURRENT_BALANCE FROM TXNINPUTS INNER JOIN TBBRAND ON TXNINPUTS.INPUTCODE = TBBRAND.COL3 WHERE TXNINPUTS.TXNID='" + activityTxnId + "';";
                } else if (activityType == 101) {
                    query = "SELECT DISTINCT TXNORDER.*, TBBRAND.COL2 AS BRANDNAME, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNORDER.SKUCODE ) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNORDER.SKUCODE) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = TXNORDER.SKUCODE)),'0') CURRENT_BALANCE FROM TXNORDER INNER JOIN TBBRAND ON TXNORDER.SKUCODE = TBBRAND.COL3 WHERE TXNORDER.TXNID='" + activityTxnId + "';";
                }

                cursor = dbHandler.getCusrsor(query);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        SIO tbbrand = new SIO();
                        tbbrand.setBrandName(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                        // Code columns are read differently per type. For 105, INPUTCODE is the
                        // brand code and BRANDCODE the SKU code. For the others, BRANDCODE is the
                        // SKU code and SKUCODE the brand code.
                        if (activityType == 105) {
                            tbbrand.setBrandCode(cursor.getString(cursor.getColumnIndex("INPUTCODE")));
                            tbbrand.setSkuCode(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                        } else {
                            tbbrand.setSkuCode(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                            tbbrand.setBrandCode(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                        }
                        if (activityType == 105 || activityType == 100) {
                            try {
                                // Rebuilds the opening balance as the saved quantity plus the
                                // remaining balance: QUANTITY 5 and CURRENT_BALANCE 10 give "15".
                                tbbrand.setOpeningBalance("" + (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QUANTITY"))) + Integer.parseInt(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")))));
                                tbbrand.setCurrentBalance(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")));
                            } catch (NumberFormatException e) {
                                tbbrand.setOpeningBalance(cursor.getString(cursor.getColumnIndex("BALANCE")));
                                tbbrand.setCurrentBalance(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")));
                            }
                            // A negative balance is shown as zero for both fields, so "-3" becomes
                            // "0"/"0". Non-numeric text is left as it is.
                            if (tbbrand.getCurrentBalance() != null && tbbrand.getCurrentBalance().length() > 0) {
                                try {
                                    if (Integer.parseInt(tbbrand.getCurrentBalance()) < 0) {
                                        tbbrand.setOpeningBalance("0");
                                        tbbrand.setCurrentBalance("0");
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            tbbrand.setOpeningBalance("");
                            tbbrand.setCurrentBalance("");
                        }
                        tbbrand.setBrandCodeToCompare(cursor.getString(cursor.getColumnIndex("BRANDCODE")));

                        // Null balances become "" so later string checks on them don't fail.
                        if (tbbrand.getOpeningBalance() == null) {
                            tbbrand.setOpeningBalance("");
                        }
                        if (tbbrand.getCurrentBalance() == null) {
                            tbbrand.setCurrentBalance("");
                        }

                        // An unparsable quantity falls back to 0. OldQuantity starts equal to the
                        // loaded quantity. DisplayQuantity keeps the raw text and is set only when
                        // parsing succeeded.
                        try {
                            tbbrand.setQuantity(Integer.parseInt(cursor.getString(cursor.getColumnIndex("QUANTITY"))));
                            tbbrand.setOldQuantity(tbbrand.getQuantity());
                            tbbrand.setDisplayQuantity(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                        } catch (Exception e) {
                            tbbrand.setQuantity(0);
                            tbbrand.setOldQuantity(0);
                        }

                        // AMT is parsed the same way; a failure leaves amount 0 and the display
                        // amount unset.
                        try {
                            tbbrand.setAmount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("AMT"))));
                            tbbrand.setDisplayAmount(cursor.getString(cursor.getColumnIndex("AMT")));
                        } catch (Exception e) {
                            tbbrand.setAmount(0);
                        }

                        tbbrand.setChecked(true);
                        // Only TXNORDER rows (type 101) carry customer fields. Other types get
                        // empty strings and ADD_TO_MASTER "0".
                        if (activityType == 101) {
                            tbbrand.setCust_code(cursor.getString(cursor.getColumnIndex("CUST_CODE")));
                            tbbrand.setCust_type(cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
                            tbbrand.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                            tbbrand.setADD_TO_MASTER(cursor.getString(cursor.getColumnIndex("ADD_TO_MASTER")));
                        } else {
                            tbbrand.setCust_code("");
                            tbbrand.setCust_type("");
                            tbbrand.setEMAIL("");
                            tbbrand.setADD_TO_MASTER("0");
                        }
                        tmpSkus.add(tbbrand);
                    } while (cursor.moveToNext());
                }
            } else {
                // Non-saved mode needs at least one brand; otherwise tmpSkus stays empty and
                // nothing is merged. The IN list is built from each brand's COL3, quoted and
                // comma-joined.
                if (toBelistedBrands != null && toBelistedBrands.size() > 0) {
                    String brandCodes = "";
                    for (int l = 0; l < toBelistedBrands.size(); l++) {
                        if (l == toBelistedBrands.size() - 1) {
                            brandCodes = brandCodes + "'" + toBelistedBrands.get(l).getCOL3() + "'";
                        } else {
                            brandCodes = brandCodes + "'" + toBelistedBrands.get(l).getCOL3() + "',";
                        }
                    }

                    // Type 105 without duplicatePrice matches the codes against COL3 and the user
                    // value in col15 (or 'A'), ordered by SEQUENCE. Every other case matches the
                    // same codes against COL13.
                    if (activityType == 105 && !duplicatePrice) {
                        query = "SELECT DISTINCT A.COL2, A.COL3,A.COL13,A.SEQUENCE, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3)),'0') CURRENT_BALANCE FROM TBBRAND A WHERE A.COL12='" + activityType + "' and col3 in(" + brandCodes + ") and (col15='" + Column15 + "' or col15='A') ORDER BY  CAST(SEQUENCE as INTEGER) ASC , A.COL14 ;";
                    } else {
                        boolean getBalFlg = (dbHandler != null ? dbHandler.getBUSetupFlag("6551")
                                : false);
                        if (getBalFlg && activityType == 100) {
                            // Setup flag 6551 with type 100 keeps only rows with a positive
                            // CURRENT_BALANCE and a non-null BALANCE.
                            query = "SELECT DISTINCT A.COL2, A.COL3,A.COL13,A.SEQUENCE, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3)),'0') CURRENT_BALANCE FROM TBBRAND A WHERE A.COL12='" + activityType + "' and col13 in(" + brandCodes + ") AND CURRENT_BALANCE > 0 AND BALANCE not NULL;";
                        } else {
                            query = "SELECT DISTINCT A.COL2, A.COL3,A.COL13,A.SEQUENCE, (SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3)),'0') CURRENT_BALANCE FROM TBBRAND A WHERE A.COL12='" + activityType + "' and col13 in(" + brandCodes + ") ;";
                        }
                    }

                    cursor = dbHandler.getCusrsor(query);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            SIO tbprdband = new SIO();
                            tbprdband.setBrandName(cursor.getString(cursor.getColumnIndex("COL2")));
                            tbprdband.setBrandCode(cursor.getString(cursor.getColumnIndex("COL3")));
                            tbprdband.setSkuCode(cursor.getString(cursor.getColumnIndex("COL13")));
                            // A fresh selection starts with the opening balance equal to the
                            // current balance.
                            tbprdband.setCurrentBalance(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")));
                            tbprdband.setOpeningBalance(tbprdband.getCurrentBalance());
                            if (activityType == 105) {
                                tbprdband.setSequence(cursor.getString(cursor.getColumnIndex("SEQUENCE")));
                            }
                            if (tbprdband.getCurrentBalance() != null && tbprdband.getCurrentBalance().length() > 0) {
                                try {
                                    if (Integer.parseInt(tbprdband.getCurrentBalance()) < 0) {
                                        tbprdband.setCurrentBalance("0");
                                        tbprdband.setOpeningBalance("0");
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            tbprdband.setBrandCodeToCompare(cursor.getString(cursor.getColumnIndex("COL3")));

                            if (tbprdband.getOpeningBalance() == null) {
                                tbprdband.setOpeningBalance("");
                            }
                            if (tbprdband.getCurrentBalance() == null) {
                                tbprdband.setCurrentBalance("");
                            }
                            tbprdband.setQuantity(0);
                            tbprdband.setOldQuantity(0);
                            tbprdband.setChecked(true);
                            tbprdband.setCust_code("");
                            tbprdband.setCust_type("");
                            // For 100 and 105, when flag 6524 is on, only balances of at least 1
                            // are kept: "2" is kept, "0" and "" are dropped. A non-numeric balance
                            // throws into the outer catch, which also skips the merge below.
                            if ((activityType == 105) || (activityType == 100)) {
                                if (!getEnableBalanceFromDB()) {
                                    tmpSkus.add(tbprdband);
                                } else if (tbprdband.getCurrentBalance() != null && !tbprdband.getCurrentBalance().equalsIgnoreCase("") && Integer.parseInt(tbprdband.getCurrentBalance()) >= 1) {
                                    tmpSkus.add(tbprdband);
                                }
                            } else {
                                tmpSkus.add(tbprdband);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
            // Merges by brand code; entries whose code is already in the target list are left
            // untouched.
            addSelectedItemToList(toBeListedSKUs, tmpSkus);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Nests flat order rows under brands. For each brand in selectedBrandsList it makes a fresh
     * entry, puts that brand's SKU rows into a LinkedHashMap keyed by SKU code, takes totals from
     * the brand-level row (empty SKU code), and appends the entry to elements, which it also
     * returns. Both lists are read with size() directly, so neither may be null. Every brand and
     * every row with a brand code must also have a non-null SKU code.
     */
    public ArrayList<OrderSIO> getOrderListHashmapNew(ArrayList<OrderSIO> elements, ArrayList<OrderSIO> selectedBrandsList, ArrayList<OrderSIO> arrayList, boolean isLoadSavedData) {
        LinkedHashMap<String, OrderSIO> linkedHashMap = new LinkedHashMap<>();
        OrderSIO brand = new OrderSIO();
        OrderSIO shade = new OrderSIO();

        if (selectedBrandsList.size() > 0) {
            for (OrderSIO orderSIO : selectedBrandsList) {
                brand = new OrderSIO();
                brand.setBrandName(orderSIO.getBrandName());
                brand.setBrandCode(orderSIO.getBrandCode());
                // In new-data mode, focus, minimum and reasons come from the brand list entry. In
                // saved mode they come from the brand-level row found below.
                if (!isLoadSavedData) {
                    brand.setFocusBrandSku(orderSIO.getFocusBrand());
                    brand.setMinQuantity(orderSIO.getMinBrandQty());
                    brand.setOrderReasonId(orderSIO.getOrderReasonId());
                    brand.setOrderReasonText(orderSIO.getOrderReasonText());
                }
                if (arrayList.size() > 0) {
                    // A new map per brand, so SKUs never leak from one brand to the next. A
                    // repeated SKU code within a brand keeps the last row, in the first row's
                    // position.
                    linkedHashMap = new LinkedHashMap<>();
                    for (OrderSIO orderSIO1 : arrayList) {
                        shade = new OrderSIO();
                        if (orderSIO1.getBrandCode() == null || orderSIO1.getBrandCode().equalsIgnoreCase("")) {
                            // rows without a brand are order level, not SKU level, so no shade is added for this brand
                        } else if (orderSIO.getBrandCode().equalsIgnoreCase(orderSIO1.getBrandCode()) && !orderSIO1.getSkuCode().equalsIgnoreCase("")) {
                            shade.setSkuCode(orderSIO1.getSkuCode());
                            shade.setSkuName(orderSIO1.getSkuName());
                            shade.setPrice(orderSIO1.getPrice());
                            shade.setFocusBrandSku(orderSIO1.getFocusBrandSku());
                            shade.setCustCode(orderSIO1.getCustCode());
                            shade.setUOM(orderSIO1.getUOM());
                            shade.setVideoUrl(orderSIO1.getVideoUrl());
                            shade.setExpand(true);
                            shade.setMinQuantity(orderSIO1.getMinQuantity());
                            if (orderSIO1.getOrderQuantity() != null && !orderSIO1.getOrderQuantity().equalsIgnoreCase("")) {
                                shade.setOrderQuantity(orderSIO1.getOrderQuantity());
                                // Saved quantities are parsed with Integer.parseInt, so a stored
                                // ORDERQUANTITY must be whole-number text or this call throws out
                                // of the method.
                                if (isLoadSavedData)
                                    shade.setPreviousQuantity(Integer.parseInt(shade.getOrderQuantity()));
                            }
                            if (orderSIO1.getStockShowQuantity() != null && !orderSIO1.getStockShowQuantity().equalsIgnoreCase("")) {
                                shade.setStockShowQuantity(orderSIO1.getStockShowQuantity());
                            }
                            if (orderSIO1.getOrderReasonId() != null && !orderSIO1.getOrderReasonId().equalsIgnoreCase("")) {
                                shade.setOrderReasonId(orderSIO1.getOrderReasonId());
                            }
                            if (orderSIO1.getStockReasonId() != null && !orderSIO1.getStockReasonId().equalsIgnoreCase("")) {
                                shade.setStockReasonId(orderSIO1.getStockReasonId());
                            }
                            if (orderSIO1.getOrderReasonText() != null && !orderSIO1.getOrderReasonText().equalsIgnoreCase("")) {
                                shade.setOrderReasonText(orderSIO1.getOrderReasonText());
                            }
                            // getLevel is reached only after a non-empty TOTALAMOUNT. Only level
                            // "SKU" rows set the SKU amount and its previous-amount copy.
                            if (orderSIO1.getTotalAmount() != null && !orderSIO1.getTotalAmount().equalsIgnoreCase("") && orderSIO1.getLevel().equalsIgnoreCase("SKU")) {
                                shade.setSkuLevelAmount(orderSIO1.getTotalAmount());
                                shade.setPreAmountOrder(orderSIO1.getTotalAmount());
                            }
                            if (orderSIO1.getStockReasonText() != null && !orderSIO1.getStockReasonText().equalsIgnoreCase(""))
                                shade.setStockReasonText(orderSIO1.getStockReasonText());
                            // Both calls reuse this brand's map reference; the set call repeats on
                            // every matching row.
                            linkedHashMap.put(orderSIO1.getSkuCode(), shade);
                            brand.setOrderSIOHashMap(linkedHashMap);
                        }
                        // A brand-level row (same brand, empty SKU code) supplies count, amount
                        // and quantity total. A null row brand code makes equalsIgnoreCase return
                        // false, so such rows are skipped.
                        if (orderSIO.getBrandCode().equalsIgnoreCase(orderSIO1.getBrandCode()) && orderSIO1.getSkuCode().equalsIgnoreCase("")) {
                            brand.setCount(orderSIO1.getCount());
                            brand.setBrandLevelAmount(orderSIO1.getTotalAmount());
                            brand.setBrandLevelQtyTotal(orderSIO1.getBrandLevelQtyTotal());
                            if (isLoadSavedData) {
                                brand.setFocusBrandSku(orderSIO1.getFocusBrand());
                                brand.setMinQuantity(orderSIO1.getMinBrandQty());
                                brand.setOrderReasonId(orderSIO1.getOrderReasonId());
                                brand.setOrderReasonText(orderSIO1.getOrderReasonText());
                            }
                        }
                    }
                }
                // A brand with no matching SKU rows is still appended, with no map set in this
                // method.
                elements.add(brand);
            }

        }
        return elements;
    }

    /**
     * Rebuilds saved brand feedback for a transaction from TXNFEEDBCK. Parameters starting with
     * '-' are excluded; getRxAndOverallRating reads those. Rows are grouped by brand into
     * BrandRatingDO entries, each with one RatingDO per parameter, and each brand's parsed ratings
     * are added to its totalRating. oldBrands runs parallel to toBeListed, so toBeListed must
     * start empty for the index lookup to find the right entry.
     */
    public void getListOfSKUsforAutopopulate(ArrayList<BrandRatingDO> toBeListed, String activityTxnId, String pCode, ArrayList<String> alreadyAddedBrands) {
        try {
            // The SQL appends " *" when COL16 is 1. fbseq is the TBDFB sequence for this brand and
            // customer, used below to mark brands the SQL did not mark.
            String query = "SELECT *, (select case when TBBRAND.COL16 = 1 THEN (TBBRAND.COL2 || ' *')" +
                    " ELSE TBBRAND.COL2 end from TBBRAND where TBBRAND.COL3 = TXNFEEDBCK.BRANDCODE)" +
                    " AS BRANDNAME,(select COL1 from TBFBPARAM WHERE COL0 = TXNFEEDBCK.PARAMETER)" +
                    " PARAMETERNAME,(select seq from TBDFB where TBDFB.BRANDCODE = TXNFEEDBCK.BRANDCODE and" +
                    " p_code = '" + pCode + "') as fbseq FROM TXNFEEDBCK WHERE TXNID='" + activityTxnId + "' and parameter not like '-%';";
            ArrayList<HashMap<String, String>> queryResultInArrayList = dbHandler.getQueryResultInArrayList(query);
            ArrayList<String> oldBrands = new ArrayList<>();
            for (HashMap<String, String> hashMap : queryResultInArrayList) {
                BrandRatingDO ds;
                if (!oldBrands.contains(hashMap.get("BRANDCODE"))) {
                    ds = new BrandRatingDO();
                    ds.setBrandCode(hashMap.get("BRANDCODE"));
                    // A name that is not yet starred gets " *" when fbseq is non-empty, so a brand
                    // is never starred twice.
                    if (!hashMap.get("BRANDNAME").contains("*") && hashMap.get("fbseq") != null && !hashMap.get("fbseq").equalsIgnoreCase("")) {
                        ds.setBrandName(hashMap.get("BRANDNAME") + " *");
                    } else {
                        ds.setBrandName(hashMap.get("BRANDNAME"));
                    }
                    if (ds.getBrandName().contains("*")) {
                        ds.setFocusBrand(true);
                    }
                    oldBrands.add(hashMap.get("BRANDCODE"));
                    toBeListed.add(ds);
                } else {
                    // A later row of a known brand reuses its entry, found by the same index in
                    // both parallel lists.
                    ds = toBeListed.get(oldBrands.indexOf(hashMap.get("BRANDCODE")));
                }

                RatingDO parameterDO = new RatingDO();
                parameterDO.setCategoryCode(hashMap.get("PARAMETER"));
                parameterDO.setCategoryName(hashMap.get("PARAMETERNAME"));
                try {
                    // Ratings "4" and "3.5" on one brand give a total of 7.5. An unparsable rating
                    // is stored as 0.0 and left out of the total.
                    parameterDO.setRating(Double.parseDouble(hashMap.get("RATING")));
                    ds.totalRating += Double.parseDouble(hashMap.get("RATING"));
                } catch (Exception e) {
                    parameterDO.setRating(0.0);
                }
                ds.getRatingList().add(parameterDO);

            }

            // Brand codes are handed back only after the whole loop; an exception partway adds
            // none of them.
            alreadyAddedBrands.addAll(oldBrands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search over the feedback parameters, which are fetched again on every call. Returns
     * "" when no COL0 matches.
     */
    private String getCategoryName(String str) {
        String cat = "";
        for (TBFBPARAM tbfbparam : getFeedbackListParams()) {
            if (tbfbparam.getCOL0().equals(str)) {
                cat = tbfbparam.getCOL1();
                break;
            }
        }
        return cat;
    }

    /**
     * Appends each brand from tmpBrands whose code is not yet in toBeListedSKUs and returns that
     * same list. Because the target grows as it goes, a code repeated inside tmpBrands is added
     * only once.
     */
    public ArrayList<BrandRatingDO> addSelectedItemToList_Feedback(ArrayList<BrandRatingDO> toBeListedSKUs, ArrayList<BrandRatingDO> tmpBrands) {
        boolean alreadyAdded = false;
        for (int j = 0; j < tmpBrands.size(); j++) {
            for (int i = 0; i < toBeListedSKUs.size(); i++) {
                if (tmpBrands.get(j).getBrandCode().equals(toBeListedSKUs.get(i).getBrandCode())) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                toBeListedSKUs.add(tmpBrands.get(j));
            }
            alreadyAdded = false;
        }
        return toBeListedSKUs;
    }

    /**
     * Turns each newly selected brand into a BrandRatingDO with one zero rating per feedback
     * parameter. It records the code in brdCodes so a later call skips it, and it takes the
     * matching item out of lesserList. Focus uses the same rule as the feedback picker: a TBDFB
     * sequence or COL16 "1".
     */
    public void addSelectedBrandToList_Feedback(ArrayList<BrandRatingDO> finalList, ArrayList<SIO> selectedItems, ArrayList<TBFBPARAM> params, ArrayList<SIO> lesserList, ArrayList<String> brdCodes) {
        BrandRatingDO ds;
        ArrayList<SIO> tmpPArms = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            ds = new BrandRatingDO();
            if (!brdCodes.contains(selectedItems.get(i).getBrandCode())) {
                ds.setBrandCode(selectedItems.get(i).getBrandCode());
                ds.setBrandName(selectedItems.get(i).getBrandName());
                if (selectedItems.get(i).getFBSEQ() != null || (selectedItems.get(i).getCOL16() != null && selectedItems.get(i).getCOL16().equalsIgnoreCase("1"))) {
                    ds.setFocusBrand(true);
                }
                ArrayList<RatingDO> arrayList = ds.getRatingList();
                for (TBFBPARAM tbfbparam : params) {
                    RatingDO parameterDO = new RatingDO();
                    parameterDO.setCategoryCode(tbfbparam.getCOL0());
                    parameterDO.setCategoryName(tbfbparam.getCOL1());
                    parameterDO.setRating(0.0);
                    arrayList.add(parameterDO);
                }
                ds.setRatingList(arrayList);
                finalList.add(ds);
                brdCodes.add(selectedItems.get(i).getBrandCode());
                // originalIndex must be the item's position in lesserList. Removal waits for
                // removeAll after the loop, so those positions stay valid while the loop runs.
                tmpPArms.add(lesserList.get(selectedItems.get(i).originalIndex));

            }
        }

        lesserList.removeAll(tmpPArms);

    }

    /**
     * Same merge as the feedback variant, keyed on SIO brand code. Existing entries win, and the
     * target list is returned.
     */
    public ArrayList<SIO> addSelectedItemToList(ArrayList<SIO> toBeListedSKUs, ArrayList<SIO> tmpSkus) {

        boolean alreadyAdded = false;
        for (int j = 0; j < tmpSkus.size(); j++) {
            for (int i = 0; i < toBeListedSKUs.size(); i++) {
                if (tmpSkus.get(j).getBrandCode().equals(toBeListedSKUs.get(i).getBrandCode())) {
                    alreadyAdded = true;
                    break;
                }
            }

            if (!alreadyAdded) {
                toBeListedSKUs.add(tmpSkus.get(j));
            }
            alreadyAdded = false;
        }
        return toBeListedSKUs;
    }

    /**
     * Same merge keyed on SKUCODE; existing entries win, and the target list is returned.
     */
    public ArrayList<TBPRDBAND> addSelectedSkuToList(ArrayList<TBPRDBAND> toBeListedSKUs, ArrayList<TBPRDBAND> tmpSkus) {

        boolean alreadyAdded = false;
        for (int j = 0; j < tmpSkus.size(); j++) {
            for (int i = 0; i < toBeListedSKUs.size(); i++) {
                if (tmpSkus.get(j).getSKUCODE().equals(toBeListedSKUs.get(i).getSKUCODE())) {
                    alreadyAdded = true;
                    break;
                }
            }

            if (!alreadyAdded) {
                toBeListedSKUs.add(tmpSkus.get(j));
            }
            alreadyAdded = false;
        }
        return toBeListedSKUs;
    }

    /**
     * Reads a balance-check switch from TBSETUP: 1135 for activity type 105 and 1136 for type 100.
     * A value of 1 or more gives true; 0 or a negative value gives false.
     */
    public boolean getBalanceCheckFlagFromDB(int activityType) {
        String PRMCODE = "";
        switch (activityType) {
            case 105:
                PRMCODE = "1135"; // get flag for checking balance for input
                break;
            case 100:
                PRMCODE = "1136"; // get flag for checking balance for sample
                break;
        }
        String[][] res_balance_check = dbHandler.genericSelect("Select PRMVALUE FROM TBSETUP where PRMCODE='" + PRMCODE + "'", 1);

        if (res_balance_check == null || Integer.parseInt(res_balance_check[0][0]) <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Flag 6524 in TBBUSETUP is on only when the first matching row's PRMVALUE is "1". A missing
     * row gives false. getListOfSKUsforSelectedBrands uses it to drop brands whose balance is
     * below 1.
     */
    public boolean getEnableBalanceFromDB() {
        ArrayList<HashMap<String, String>> res_balance_check = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '6524'");
        if (res_balance_check == null || res_balance_check.size() <= 0
                || (!res_balance_check.get(0).get("PRMVALUE").equalsIgnoreCase("1"))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The result is inverted compared with the enable flags. Flag 6525 set to "1" returns false; a
     * missing row or any other value returns true.
     */
    public boolean getShowBalanceFromDB() {
        ArrayList<HashMap<String, String>> res_balance_check = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '6525'");
        if (res_balance_check == null || res_balance_check.size() <= 0
                || (!res_balance_check.get(0).get("PRMVALUE").equalsIgnoreCase("1"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as getEnableBalanceFromDB, for flag 6551: true only when PRMVALUE is "1".
     */
    public boolean getEnableBalanceFromDB_Sample() {
        ArrayList<HashMap<String, String>> res_balance_check = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '6551'");

        if (res_balance_check == null || res_balance_check.size() <= 0
                || (!res_balance_check.get(0).get("PRMVALUE").equalsIgnoreCase("1"))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Inverted like getShowBalanceFromDB, for flag 6552: "1" gives false, and anything else, or no
     * row, gives true.
     */
    public boolean getShowBalanceFromDB_Sample() {
        ArrayList<HashMap<String, String>> res_balance_check = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '6552'");
        if (res_balance_check == null || res_balance_check.size() <= 0
                || (!res_balance_check.get(0).get("PRMVALUE").equalsIgnoreCase("1"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the caller's query, which must return COL0 and COL1 and may return EMAIL, and refills
     * cType in place. A placeholder with code "999" and the given message is always put at index
     * 0, even after a failed query. cType must be non-null, because that final add is unguarded.
     */
    public void fillTOTCustomerTypeListFromDB(String query, ArrayList<TBACTIVITY> cType, String strSelectMsg) {
        Cursor cursor = null;
        try {
            if (cType != null) {
                cType.clear();
            }
            cursor = dbHandler.getCusrsor(query);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    TBACTIVITY cd = new TBACTIVITY();
                    cd.setACTCODE(cursor.getString(cursor.getColumnIndex("COL0")));
                    cd.setACTNAME(cursor.getString(cursor.getColumnIndex("COL1")));
                    // When the query has no EMAIL column, the lookup throws and the empty catch
                    // leaves EMAIL unset for that row.
                    try {
                        cd.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    } catch (Exception e) {
                    }
                    cType.add(cd);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        TBACTIVITY custType = new TBACTIVITY();
        custType.setACTCODE("999");
        custType.setACTNAME(strSelectMsg);
        cType.add(0, custType);
    }

    /**
     * Returns a non-empty incoming list unchanged, without querying. Otherwise it returns a new
     * list. Saved mode reads the transaction's TXNACTPOINT rows, and new mode reads open
     * TBACTPOINT rows for the customer. The argument list is not filled on either query path.
     */
    public ArrayList<TXNACTPOINT> getAllTXNAPList(boolean isLoadSavedData, ArrayList<TXNACTPOINT> actionPointsListTemp, String activityTxnId, String strNoDataAvail, String pCode) {
        if (actionPointsListTemp == null) {
            actionPointsListTemp = new ArrayList<>();
        }


        if (actionPointsListTemp.size() <= 0) {
            if (isLoadSavedData) {
                ArrayList<TXNACTPOINT> actionPointsListTemp_loadSaved = new ArrayList<>();
                ArrayList<HashMap<String, String>> res_balance_check = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '5009'");
                // Flag 5009 is on only when a row exists and its PRMVALUE is "1". It decides which
                // table supplies category names.
                boolean bal_chk_flag = !res_balance_check.isEmpty() && res_balance_check.get(0).get("PRMVALUE") != null && (res_balance_check.get(0).get("PRMVALUE").equalsIgnoreCase("1"));

                // With the flag on, names come from TBBRNDCATMAP rows for the action point's brand
                // or for the empty brand code, which serves every brand. With the flag off, names
                // come from TBACTIONCAT. A row without a matching category is dropped by the inner
                // join.
                String query = bal_chk_flag
                        ? "SELECT DISTINCT TXNACTPOINT.*,TBBRAND.COL2 AS BRANDNAME,TBBRNDCATMAP.CATNAME as CATEGORYNAME " +
                        "FROM TXNACTPOINT INNER JOIN TBBRAND ON TXNACTPOINT.BRANDCODE = TBBRAND.COL3 " +
                        " INNER JOIN TBBRNDCATMAP ON TXNACTPOINT.CATEGORY= TBBRNDCATMAP.CATCODE AND TBBRNDCATMAP.BrandCode IN (TXNACTPOINT.BRANDCODE, '') " +
                        "WHERE TXNID='" + activityTxnId + "';"
                        : "SELECT DISTINCT TXNACTPOINT.*,TBBRAND.COL2 AS BRANDNAME,TBACTIONCAT.COL1 as CATEGORYNAME " +
                        "FROM TXNACTPOINT INNER JOIN TBBRAND ON TXNACTPOINT.BRANDCODE = TBBRAND.COL3 " +
                        " INNER JOIN TBACTIONCAT ON TXNACTPOINT.CATEGORY= TBACTIONCAT.COL0 WHERE TXNID='" + activityTxnId + "';";

                Cursor cursor = dbHandler.getCusrsor(query);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            TXNACTPOINT actionPoints = new TXNACTPOINT();
                            actionPoints.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                            actionPoints.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                            actionPoints.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                            actionPoints.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                            actionPoints.setCATEGORY(cursor.getString(cursor.getColumnIndex("CATEGORY")));
                            actionPoints.setCategoryName(cursor.getString(cursor.getColumnIndex("CATEGORYNAME")));
                            actionPoints.setASSIGN_ROLE(cursor.getString(cursor.getColumnIndex("ASSIGN_ROLE")));
                            actionPoints.setASSIGN_CODE(cursor.getString(cursor.getColumnIndex("ASSIGN_CODE")));
                            actionPoints.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                            actionPoints.setSEL_DATE(cursor.getString(cursor.getColumnIndex("SEL_DATE")));
                            actionPoints.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                            actionPoints.setNEW_FLAG(cursor.getString(cursor.getColumnIndex("NEW_FLAG")));
                            actionPoints.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                            actionPoints.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                            actionPoints.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                            actionPoints.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                            actionPoints.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                            actionPoints.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                            actionPoints.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                            actionPoints.setBRANDNAME(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                            // Saved rows take the customer code from the argument, not from the
                            // table.
                            actionPoints.setPCODE(pCode);
                            actionPoints.setTXN_SOURCE(cursor.getString(cursor.getColumnIndex("TXN_SOURCE")));
                            actionPoints.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));

                            actionPointsListTemp_loadSaved.add(actionPoints);
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return actionPointsListTemp_loadSaved;

            } else {
                ArrayList<TXNACTPOINT> actionPointsListTemp_loadSaved = new ArrayList<>();
                ArrayList<HashMap<String, String>> res_balance_check = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '5009'");
                boolean bal_chk_flag = !res_balance_check.isEmpty() && res_balance_check.get(0).get("PRMVALUE") != null && (res_balance_check.get(0).get("PRMVALUE").equalsIgnoreCase("1"));
                // Master rows for the customer whose brand has COL12 '107' are kept when their
                // status is '0' or '2'. A row is also kept when its AP_ID was saved as an ENTRYNO
                // in a draft visit whose status is '9' or '1'.
                String
                        query = "SELECT DISTINCT TBACTPOINT.*, TBBRAND.COL2 AS BrandName,TBBRNDCATMAP.CATNAME as CATEGORYNAME " +
                        "FROM TBACTPOINT " +
                        "INNER JOIN  TBBRAND ON TBACTPOINT.BRANDCODE = TBBRAND.COL3 INNER JOIN TBBRNDCATMAP ON TBACTPOINT.CATEGORY= TBBRNDCATMAP.CATCODE AND TBBRNDCATMAP.BrandCode IN (TBACTPOINT.BRANDCODE, '') " +
                        "where TBBRAND.COL12 = '107' AND pcode=\'" + pCode + "\' " +
                        "and (status='0' or status='2' or ((AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE txnid in " +
                        "(SELECT TXNID from TXNVISIT WHERE DRAFT='1' and  (STATUS='9' or STATUS='1'))))))";
                Cursor cursor = dbHandler.getCusrsor(query);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            TXNACTPOINT actionPoints = new TXNACTPOINT();

                            actionPoints.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                            // AP_ID is stored as ENTRYNO, so master and saved rows expose their id
                            // through the same field.
                            actionPoints.setENTRYNO(cursor.getString(cursor.getColumnIndex("AP_ID")));
                            actionPoints.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                            actionPoints.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                            actionPoints.setBRANDNAME(cursor.getString(cursor.getColumnIndex("BrandName")));
                            actionPoints.setCATEGORY(cursor.getString(cursor.getColumnIndex("CATEGORY")));
                            actionPoints.setCategoryName(cursor.getString(cursor.getColumnIndex("CATEGORYNAME")));
                            actionPoints.setASSIGN_ROLE(cursor.getString(cursor.getColumnIndex("ASSIGN_ROLE")));
                            actionPoints.setASSIGN_CODE(cursor.getString(cursor.getColumnIndex("ASSIGN_CODE")));
                            actionPoints.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                            actionPoints.setSEL_DATE(cursor.getString(cursor.getColumnIndex("SEL_DATE")));
                            actionPoints.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                            actionPoints.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                            actionPoints.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                            actionPoints.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                            actionPoints.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                            actionPoints.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                            actionPoints.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                            actionPoints.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                            actionPointsListTemp_loadSaved.add(actionPoints);
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return actionPointsListTemp_loadSaved;
            }
        }
        return actionPointsListTemp;
    }

    /**
     * Same master query as the new-data path of getAllTXNAPList, except that status '2' rows are
     * not included. Always returns a new list, empty on failure.
     */
    public ArrayList<TXNACTPOINT> getAllTBAPList(String pCode) {
        ArrayList<TXNACTPOINT> actionPointsListTemp = new ArrayList<TXNACTPOINT>();

        Cursor cursor = null;
        try {
            ArrayList<HashMap<String, String>> res_balance_check = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '5009'");
            boolean bal_chk_flag = !res_balance_check.isEmpty() && res_balance_check.get(0).get("PRMVALUE") != null && (res_balance_check.get(0).get("PRMVALUE").equalsIgnoreCase("1"));
            String query = "SELECT DISTINCT TBACTPOINT.*, TBBRAND.COL2 AS BrandName,TBBRNDCATMAP.CATNAME as CATEGORYNAME FROM TBACTPOINT INNER JOIN  TBBRAND ON TBACTPOINT.BRANDCODE = TBBRAND.COL3 INNER JOIN TBBRNDCATMAP ON TBACTPOINT.CATEGORY= TBBRNDCATMAP.CATCODE AND TBBRNDCATMAP.BrandCode IN (TBACTPOINT.BRANDCODE, '') where " +
                    " TBBRAND.COL12 = '107' AND pcode=\'" + pCode + "\' and (status='0' or ((AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE txnid in (SELECT TXNID from TXNVISIT WHERE DRAFT='1' and  (STATUS='9' or STATUS='1'))))))";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        TXNACTPOINT actionPoints = new TXNACTPOINT();

                        actionPoints.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                        actionPoints.setENTRYNO(cursor.getString(cursor.getColumnIndex("AP_ID")));
                        actionPoints.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                        actionPoints.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                        actionPoints.setBRANDNAME(cursor.getString(cursor.getColumnIndex("BrandName")));
                        actionPoints.setCATEGORY(cursor.getString(cursor.getColumnIndex("CATEGORY")));
                        actionPoints.setCategoryName(cursor.getString(cursor.getColumnIndex("CATEGORYNAME")));
                        actionPoints.setASSIGN_ROLE(cursor.getString(cursor.getColumnIndex("ASSIGN_ROLE")));
                        actionPoints.setASSIGN_CODE(cursor.getString(cursor.getColumnIndex("ASSIGN_CODE")));
                        actionPoints.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                        actionPoints.setSEL_DATE(cursor.getString(cursor.getColumnIndex("SEL_DATE")));
                        actionPoints.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                        actionPoints.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                        actionPoints.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                        actionPoints.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                        actionPoints.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                        actionPoints.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                        actionPoints.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                        actionPoints.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                        actionPointsListTemp.add(actionPoints);
                    } while (cursor.moveToNext());
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return actionPointsListTemp;
    }

    public ArrayList<TBDDT> getDeptList() {
        return dbHandler.getDeptList();
    }

    public ArrayList<TBACTIVITY> getRoleData() {
        // Roles are sorted by name. A placeholder with code "999" and the text "Select Role *" is
        // always put first, even when the select returns null.
        String[][] res_role = dbHandler.genericSelect("SELECT ROLECODE, ROLENAME FROM TBUSROLE ORDER BY ROLENAME  ", 2);

        ArrayList<TBACTIVITY> roeListTmp = new ArrayList<TBACTIVITY>();
        if (res_role != null) {
            for (int i = 0; i < res_role.length; i++) {
                TBACTIVITY rl = new TBACTIVITY();
                rl.setACTCODE(res_role[i][0]);
                rl.setACTNAME(res_role[i][1]);
                roeListTmp.add(rl);
            }
        }
        TBACTIVITY rl = new TBACTIVITY();
        rl.setACTCODE("999");
        rl.setACTNAME("Select Role *");
        roeListTmp.add(0, rl);
        return roeListTmp;
    }

    public ArrayList<TBJWUSER> getListedCustomers(String type, String searchText) {
        // Passes this object's helper back into the helper's own lookup.
        return dbHandler.getJWCustomersList(this.dbHandler, type, searchText);
    }

    /**
     * Returns a copy of source without the entries already chosen. An entry is removed when both
     * REPCODE and SALES_FLAG match an added entry, and only the first match per added entry goes.
     * With source R1/Y, R1/N, R2/Y and added R1/N, the result is R1/Y, R2/Y. A null SALES_FLAG
     * throws into the empty catch, so that entry stays. source itself is not changed.
     */
    public ArrayList<TBJWUSER> getAlreadyAddedItems_JointWork(ArrayList<TBJWUSER> source, ArrayList<TBJWUSER> added) {
        ArrayList<TBJWUSER> sourceTmp = new ArrayList<>();
        sourceTmp.addAll(source);
        for (int i = 0; i < added.size(); i++) {
            for (int j = 0; j < sourceTmp.size(); j++) {
                if (added.get(i).getREPCODE().equals(sourceTmp.get(j).getREPCODE())) {
                    try {
                        if (added.get(i).getSALES_FLAG().equals(sourceTmp.get(j).getSALES_FLAG())) {
                            sourceTmp.remove(j);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return sourceTmp;

    }

    /**
     * Column 0 of each row becomes the brand code and column 1 the brand name, in row order.
     */
    public ArrayList<HistoryRCPAResponseDO> convertArrayToArraylist(String res_rcpa[][]) {
        ArrayList<HistoryRCPAResponseDO> alternativeList = new ArrayList<>();

        for (int i = 0; i < res_rcpa.length; i++) {
            HistoryRCPAResponseDO tbPrdBand = new HistoryRCPAResponseDO();
            tbPrdBand.setBrandcode(res_rcpa[i][0]);
            tbPrdBand.setBrandName(res_rcpa[i][1]);
            alternativeList.add(tbPrdBand);
        }

        return alternativeList;
    }

    /**
     * Applies a quantity change to CURR_BAL in TBBALANCE for the activity code and brand. An
     * increase is added and a decrease subtracted: CURR_BAL 20 with old 3 and new 5 becomes 22,
     * and with old 5 and new 3 becomes 18. Equal quantities leave diff at -1, and nothing is
     * written. The list queries show OPEN_BAL minus CURR_BAL, so raising CURR_BAL lowers the
     * balance shown.
     */
    public void updateCurrentBalanceInDB(int newQty, int olQty, String activityType, String brandCode) {
        try {
            String[][] res_balance_check = dbHandler.genericSelect("SELECT CURR_BAL FROM TBBALANCE WHERE ACTIVITY_CODE ='" + activityType + "' AND SUB_CAT_CODE='" + brandCode + "'", 1);

            String balance = "";
            int diff = -1;
            if (res_balance_check != null && res_balance_check.length > 0) {
                balance = res_balance_check[0][0];
                try {
                    if (newQty > olQty) {
                        diff = newQty - olQty;
                        balance = (Integer.parseInt(balance) + diff) + "";
                    } else if (olQty > newQty) {
                        diff = olQty - newQty;
                        balance = (Integer.parseInt(balance) - diff) + "";
                    }

                    if (diff > 0) {
                        String query = "UPDATE TBBALANCE SET CURR_BAL='" + balance + "' WHERE ACTIVITY_CODE='" + activityType + "' AND SUB_CAT_CODE='" + brandCode + "';";
                        dbHandler.ExecuteQuery(query);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<TXNJW> getSavedListedJW(String transactionId) {
        return dbHandler.getJWUserListFromTXNJW(transactionId);
    }

    public ArrayList<TBFBPARAM> getFeedbackListParams() {
        return dbHandler.getFeedbackParams();
    }

    /**
     * Reads the two transaction-level ratings stored with an empty brand code: parameter -1 goes
     * to index 0 and -2 to index 1. An unparsable rating becomes 0. In saved mode a rating with no
     * row stays null in the array, so callers must allow null. New mode returns two zeros.
     */
    public Float[] getRxAndOverallRating(String activityTxnId, boolean loadSavedData) {
        Float[] result = new Float[2];
        Cursor cursor = null;
        try {
            if (loadSavedData) {
                String query = "SELECT PARAMETER,RATING FROM TXNFEEDBCK WHERE TXNID='" + activityTxnId + "' AND BRANDCODE='';";
                cursor = dbHandler.getCusrsor(query);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String parameter_Code = cursor.getString(cursor.getColumnIndex("PARAMETER"));
                        if (parameter_Code.equals("-1")) {
                            try {
                                result[0] = Float.parseFloat(cursor.getString(cursor.getColumnIndex("RATING")));
                            } catch (Exception e) {
                                result[0] = 0f;
                            }
                        } else if (parameter_Code.equals("-2")) {
                            try {
                                result[1] = Float.parseFloat(cursor.getString(cursor.getColumnIndex("RATING")));
                            } catch (Exception e) {
                                result[1] = 0f;
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } else {
                result[0] = 0f;
                result[1] = 0f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public ArrayList<TBJWUSER> getCustomersForMessagePhyziinet() {
        // Passes this object's helper back into the helper's own lookup.
        return dbHandler.getJWCustomersListForMessagePhyziinet(dbHandler);

    }

    /**
     * Appends each brand from tmpBrands whose code is not yet in toBeListedBrands. Before
     * appending, it loads that brand's TBBRNDPOSMAP tags, all unchecked, and sets them on the
     * entry. It runs one query per brand added, and existing entries keep their own tags.
     */
    public ArrayList<TBBRANDPOSITION> addSelectedTagLine(ArrayList<TBBRANDPOSITION> toBeListedBrands, ArrayList<TBBRANDPOSITION> tmpBrands) {

        boolean alreadyAdded = false;
        Cursor cursor = null;
        try {
            for (int j = 0; j < tmpBrands.size(); j++) {
                for (int i = 0; i < toBeListedBrands.size(); i++) {
                    if (tmpBrands.get(j).getBRANDCODE().equals(toBeListedBrands.get(i).getBRANDCODE())) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    ArrayList<TBBRNDPOSMAP> tbbrndposmapArrayList = new ArrayList<>();
                    String query = "Select * FROM TBBRNDPOSMAP where BRANDCODE = '" + tmpBrands.get(j).getBRANDCODE() + "'";
                    cursor = dbHandler.getCusrsor(query);
                    if ((cursor != null) && (cursor.getCount() > 0)) {
                        cursor.moveToFirst();
                        do {
                            TBBRNDPOSMAP tbbrndposmap = new TBBRNDPOSMAP();
                            tbbrndposmap.setTAGNAME(cursor.getString(cursor.getColumnIndex("TAGNAME")));
                            tbbrndposmap.setTAGCODE(cursor.getString(cursor.getColumnIndex("TAGCODE")));
                            tbbrndposmap.setIschecked(false);
                            tbbrndposmapArrayList.add(tbbrndposmap);
                        } while (cursor.moveToNext());
                    }
                    tmpBrands.get(j).setTbbrndposmapArrayList(tbbrndposmapArrayList);
                    toBeListedBrands.add(tmpBrands.get(j));
                }
                alreadyAdded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toBeListedBrands;
    }

    /**
     * Builds a new list of selected brands with their balances. Type 105 without customer-level
     * SOF matches the codes against COL3 and this user's col15 (or 'A'); otherwise they are
     * matched against COL13. Negative balances are shown as "0" and null balances as "". No
     * balance threshold is applied here.
     */
    public ArrayList<SIO> getBalanceListBrands(ArrayList<SIO> selectedBrands, int activityType, boolean isCustLevelSOF, String usrId) {

        ArrayList<SIO> finalBrandList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (selectedBrands != null && selectedBrands.size() > 0) {
                String brandCodes = "";
                for (int l = 0; l < selectedBrands.size(); l++) {
                    if (l == selectedBrands.size() - 1) {
                        brandCodes = brandCodes + "'" + selectedBrands.get(l).getBrandCode() + "'";
                    } else {
                        brandCodes = brandCodes + "'" + selectedBrands.get(l).getBrandCode() + "',";
                    }
                }
                String query = "";
                if (activityType == 105 && !isCustLevelSOF) {
                    query = "SELECT DISTINCT A.COL2, A.COL3,A.COL13,(SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3)),'0') CURRENT_BALANCE FROM TBBRAND A WHERE A.COL12='" + activityType + "' and col3 in(" + brandCodes + ") and (col15='" + usrId + "' or col15='A') ;";
                } else {
                    query = "SELECT DISTINCT A.COL2, A.COL3,A.COL13,(SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) BALANCE,IFNULL(((SELECT OPEN_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3) - (SELECT CURR_BAL FROM TBBALANCE B WHERE B.Activity_code = '" + activityType + "' AND B.SUB_CAT_CODE = A.COL3)),'0') CURRENT_BALANCE FROM TBBRAND A WHERE A.COL12='" + activityType + "' and col13 in(" + brandCodes + ") ;";
                }
                cursor = dbHandler.getCusrsor(query);
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    do {
                        SIO tbprdband = new SIO();
                        tbprdband.setBrandName(cursor.getString(cursor.getColumnIndex("COL2")));
                        tbprdband.setBrandCode(cursor.getString(cursor.getColumnIndex("COL3")));
                        tbprdband.setSkuCode(cursor.getString(cursor.getColumnIndex("COL13")));
                        tbprdband.setCurrentBalance(cursor.getString(cursor.getColumnIndex("CURRENT_BALANCE")));
                        tbprdband.setOpeningBalance(tbprdband.getCurrentBalance());
                        if (tbprdband.getCurrentBalance() != null && tbprdband.getCurrentBalance().length() > 0) {
                            try {
                                if (Integer.parseInt(tbprdband.getCurrentBalance()) < 0) {
                                    tbprdband.setCurrentBalance("0");
                                    tbprdband.setOpeningBalance("0");
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        tbprdband.setBrandCodeToCompare(cursor.getString(cursor.getColumnIndex("COL3")));
                        if (tbprdband.getOpeningBalance() == null) {
                            tbprdband.setOpeningBalance("");
                        }
                        if (tbprdband.getCurrentBalance() == null) {
                            tbprdband.setCurrentBalance("");
                        }
                        tbprdband.setQuantity(0);
                        tbprdband.setOldQuantity(0);
                        tbprdband.setChecked(true);
                        tbprdband.setCust_code("");
                        tbprdband.setCust_type("");
                        finalBrandList.add(tbprdband);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return finalBrandList;
    }



    /**
     * Maps shelf id to the TBMERCH SKU rows valid for the customer on activityDate, in query order
     * within each shelf. activityDate goes straight into DATE(), so it must already be
     * year-month-day text. quantity is this transaction's TBTMPMERCH QTY for the same shelf,
     * customer and SKU, and '' when there is none.
     */
    public HashMap<String, ArrayList<TBMERCH>> getSkuData(String pCode, String txnId, String activityDate) {
        HashMap<String, ArrayList<TBMERCH>> skuDetails = new HashMap<>();
        String query = "SELECT a.*,\n" +
                "ifnull((SELECT b.QTY FROM TBTMPMERCH b WHERE b.TXNID = '" + txnId + "' AND b.SHELFID = a.SHELFID AND b.Pcode=a.Pcode AND a.SKUID = b.SKUCODE), '') as quantity\n" +
                " from TBMERCH a WHERE a.Pcode = '" + pCode + "' and (DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE('" + activityDate + "'))AND(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE('" + activityDate + "'))";
        Log.d("merchandising", "getSkuData: " + query);
        Cursor cursor = dbHandler.getCusrsor(query);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            do {
                TBMERCH tbmerch = new TBMERCH();
                tbmerch.setShelfId(cursor.getString(cursor.getColumnIndex("SHELFID")));
                tbmerch.setShelfText(cursor.getString(cursor.getColumnIndex("SHELFTEXT")));
                tbmerch.setpCode(cursor.getString(cursor.getColumnIndex("PCODE")));
                tbmerch.setSkuId(cursor.getString(cursor.getColumnIndex("SKUID")));
                tbmerch.setSkuName(cursor.getString(cursor.getColumnIndex("SKUNAME")));
                tbmerch.setTo_date(cursor.getString(cursor.getColumnIndex("TO_DATE")));
                tbmerch.setFrom_date(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
                // ifnull in the query already turns a missing quantity into '', and the value is
                // stored as read.
                tbmerch.setSkuQty(cursor.getString(cursor.getColumnIndex("quantity")) != null ? (cursor.getString(cursor.getColumnIndex("quantity")).equalsIgnoreCase("") ? "" : cursor.getString(cursor.getColumnIndex("quantity"))) : cursor.getString(cursor.getColumnIndex("quantity")));
                // Rows are grouped by shelf id: three SKUs on shelf A and one on shelf B give A
                // holding three entries and B holding one.
                if (skuDetails.containsKey(tbmerch.getShelfId())) {
                    ArrayList<TBMERCH> tbmerchArrayList = skuDetails.get(tbmerch.getShelfId());
                    tbmerchArrayList.add(tbmerch);
                    skuDetails.put(tbmerch.getShelfId(), tbmerchArrayList);
                } else {
                    ArrayList<TBMERCH> tbmerchArrayList = new ArrayList<>();
                    tbmerchArrayList.add(tbmerch);
                    skuDetails.put(tbmerch.getShelfId(), tbmerchArrayList);
                }
            } while (cursor.moveToNext());
        }
        return skuDetails;
    }

    /**
     * Lists one entry per shelf valid for the customer on the given date. skuCount is the number
     * of valid TBMERCH rows on that shelf, so a shelf with three rows gives "3". The other columns
     * come from one row of each group.
     */
    public ArrayList<TBMERCH> getShelfData(String pcode, String activityTxnDate) {
        ArrayList<TBMERCH> shlefData = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select DISTINCT *,count(*) as skuCount from TBMERCH where pcode = '" + pcode + "' and (DATE(substr(TO_DATE, 7, 4) || '-' || substr(TO_DATE, 4, 2) || '-' || substr(TO_DATE, 1, 2)) >= DATE('" + activityTxnDate + "'))AND(DATE(substr(FROM_DATE, 7, 4) || '-' || substr(FROM_DATE, 4, 2) || '-' || substr(FROM_DATE, 1, 2)) <= DATE('" + activityTxnDate + "')) group by SHELFID";
            Log.d("merchandising", "getShelfData: " + query);
            cursor = dbHandler.getCusrsor(query);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    TBMERCH tbmerch = new TBMERCH();
                    tbmerch.setShelfId(cursor.getString(cursor.getColumnIndex("SHELFID")));
                    tbmerch.setShelfText(cursor.getString(cursor.getColumnIndex("SHELFTEXT")));
                    tbmerch.setpCode(cursor.getString(cursor.getColumnIndex("PCODE")));
                    tbmerch.setSkuCount(cursor.getString(cursor.getColumnIndex("skuCount")));
                    tbmerch.setFrom_date(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
                    tbmerch.setTo_date(cursor.getString(cursor.getColumnIndex("TO_DATE")));
                    shlefData.add(tbmerch);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return shlefData;
    }
}
