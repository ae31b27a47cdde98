/*
 * Builds TXNSTOCKORDER rows for one visit's order and writes them to the local SQLite database,
 * all from the constructor. The constructor has DBData fill the order lists for the transaction
 * and product code. It then reads the visit's shared values from TXNVISIT and turns each brand and
 * its SKUs into insert models. It inserts those models in one database transaction, then runs
 * UPDATE statements that roll up totals and discounted amounts for this TXNID. The instance keeps
 * no useful state afterwards.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.order_module.model.Common;
import inc.gb.cp20.repmobile2_3.order_module.model.ORDERINSERTMODEL;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PrepareOrdertxnData {

    private String pCode = "";
    private String transactionID = "";
    /**
     * Filled by getMissingOrderData together with orderSIOArrayList; nothing else in this class
     * reads it.
     */
    private ArrayList<OrderSIO> selectedOrderBrandList = new ArrayList<>();
    /**
     * Brand-level entries, each holding its SKU entries in a map. prepareOrderInsertModel reads
     * this list in order, so the rows come out brand by brand.
     */
    private ArrayList<OrderSIO> orderSIOArrayList = new ArrayList<>();
    private DatabaseOpenHelper dbhandler = null;
    private DBData dbData;

    /**
     * Constructing the object does all the work, reads and writes included, so each instance
     * writes the order once. The fields must be assigned before updateTxnStockOrder, which reads
     * transactionID, pCode and dbData.
     */
    public PrepareOrdertxnData ( Context context , String pCode , String transactionID )
    {
        this.dbhandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.dbData = new DBData (context);
        this.pCode = pCode;
        this.transactionID = transactionID;
        this.updateTxnStockOrder ( pCode );
    }

    private void updateTxnStockOrder (String productCode) {
        // Fills both lists in place before any row is built. The false flag and productCode go
        // straight through to DBData.
        dbData.getMissingOrderData( orderSIOArrayList, selectedOrderBrandList, false , transactionID, productCode);
        insertIntoTXNSTOCKORDER ();
    }

    /**
     * Returns SKU rows, each followed by its brand row, with a shared header taken from common.
     * The list is empty when no brands were loaded, or when a DRAFT of "2" filters everything out.
     */
    private ArrayList<ORDERINSERTMODEL> prepareOrderInsertModel (Common common) {
        ArrayList<ORDERINSERTMODEL> stockorderLs = new ArrayList<>();
        // Header values shared by every row. CUST_CODE comes from the constructor's pCode, not the
        // PCODE read from TXNVISIT, and SYNCFLAG starts at "0".
        Common txnCommon = new Common ();
        // Form common values copied into each record of this transaction
        txnCommon.setTXNID ( transactionID );
        txnCommon.setTXNDATE ( common.getTXNDATE () );
        txnCommon.setCUST_TYPE ( common.getCUST_TYPE ());
        txnCommon.setCUST_CODE (pCode);
        txnCommon.setADD_TO_MASTER ( "" );
        txnCommon.setSYNCFLAG ( "0" );
        txnCommon.setDATETIME ( common.getDATETIME () );
        txnCommon.setLAT ( common.getLAT () );
        txnCommon.setLNG ( common.getLNG () );
        txnCommon.setDRAFT ( common.getDRAFT () );
        txnCommon.setOPRTN ( "" );
        txnCommon.setBU ( "" );
        txnCommon.setTASKFORCE ( "" );
        txnCommon.setREPGEOCODE ( "" );

        // Running counter appended to each ENTRYNO, counting both SKU and brand rows across the
        // whole order.
        int entryNo = 0;
        HashMap<String , String> discountMap = new HashMap<> ();
        for ( OrderSIO orderSIO : this.orderSIOArrayList )
        {
            // For SKU Level records
            for ( OrderSIO skuorderSIO : orderSIO.getOrderSIOHashMap ().values () )
            {
                // Skip empty SKU records without a reason when DRAFT is "2"
                if(common.getDRAFT().equalsIgnoreCase("2") && (skuorderSIO.getStockQuantity()==-1 ? 0 : skuorderSIO.getStockQuantity()) + skuorderSIO.getQuantity() <= 0 && skuorderSIO.getOrderReasonId().equalsIgnoreCase("")){
                    // With DRAFT "2", a stock of -1 counts as 0. For example, stock -1 plus
                    // quantity 0 gives 0 and no reason, so the row is skipped. Stock -1 plus
                    // quantity 3 gives 3, so the row is kept.
                    continue;
                }
                ORDERINSERTMODEL OrderInsertModel = new ORDERINSERTMODEL ();
                OrderInsertModel.setCommon ( txnCommon );
                // A new copy is made before ENTRYNO is set. The row just built keeps its own
                // Common, and rows already in the list are not changed by later ENTRYNO values.
                txnCommon = copyCommon ( txnCommon );
                // Assign common properties to each record
                txnCommon.setENTRYNO ( DateTimeUtils.getDate ( "yyyyMMddHHmmssSSS" ) + (entryNo++) );
                // ENTRYNO above is the current time as yyyyMMddHHmmssSSS text followed by the
                // counter, so timestamp T gives T0, then T1, and later T10. Rows made in the same
                // millisecond still differ. KEY_COL repeats ENTRYNO.
                txnCommon.setKEY_COL ( txnCommon.getENTRYNO () );

                // Common data to all brand records
                OrderInsertModel.setCommon ( txnCommon );

                // Brand Code
                OrderInsertModel.setBRANDCODE ( orderSIO.getBrandCode () );

                // SKU Code details
                OrderInsertModel.setSKUCODE ( skuorderSIO.getSkuCode () );

                // SKU Price details
                OrderInsertModel.setSKUPRICE ( skuorderSIO.getPrice () );

                // SKU focus details
                OrderInsertModel.setISFOCUS (skuorderSIO.getFocusBrandSku ());

                // Order Quantity details
                OrderInsertModel.setORDERQUANTITY ( skuorderSIO.getOrderQuantity () );

                // Stock Quantity details
                OrderInsertModel.setSTOCKQUANTITY ( skuorderSIO.getStockShowQuantity () );

                // Slab Schemed Details
                if(skuorderSIO.getTbscheme()!=null  ){
                    // SCHEME ID
                    OrderInsertModel.setSCHEMEID ( skuorderSIO.getTbscheme ().getSchemeId () );
                    OrderInsertModel.setDISCOUNTAMT (skuorderSIO.getTbscheme ().getDiscountAmount() );
                    OrderInsertModel.setDISCOUNTPER ( skuorderSIO.getTbscheme ().getDiscountInPer() );
                    OrderInsertModel.setSCHEMETYPE ( skuorderSIO.getTbscheme ().getSchemeType() );
                    discountMap.put( OrderInsertModel.getSKUCODE(), OrderInsertModel.getSCHEMETYPE());
                }
                // Reason details
                OrderInsertModel.setORDERREASONID ( skuorderSIO.getOrderReasonId () );
                OrderInsertModel.setORDERREASONTEXT ( skuorderSIO.getOrderReasonText () );
                OrderInsertModel.setSTOCKREASONID ( skuorderSIO.getStockReasonId () );
                OrderInsertModel.setSTOCKREASONTEXT ( skuorderSIO.getStockReasonText () );

                // SKU level amount
                OrderInsertModel.setTOTALAMOUNT ( skuorderSIO.getSkuLevelAmount () );

                // SKU rows carry both BRANDCODE and SKUCODE. The rollup UPDATEs later rely on
                // SKUCODE != '' to pick them out.
                stockorderLs.add ( OrderInsertModel );
            }
            // For Brand Level Records
            if ( !((common.getDRAFT().equalsIgnoreCase("2"))  && ( orderSIO.getBrandLevelAmount().equalsIgnoreCase("") || (!(  Double.parseDouble(orderSIO.getBrandLevelAmount()) > 0)) ))) {
                ORDERINSERTMODEL OrderInsertModel = new ORDERINSERTMODEL ();
                OrderInsertModel.setCommon ( txnCommon );

                // The same copy step as for SKU rows, so the brand row gets its own ENTRYNO and
                // KEY_COL.
                txnCommon = copyCommon ( txnCommon );
                // Assign common properties to each brand record
                txnCommon.setENTRYNO ( DateTimeUtils.getDate ( "yyyyMMddHHmmssSSS" ) + (entryNo++) );
                txnCommon.setKEY_COL ( txnCommon.getENTRYNO () );
                OrderInsertModel.setCommon ( txnCommon );

                // No SKUCODE is set here. The UPDATE statements find brand rows by SKUCODE = ''
                // with a non-empty BRANDCODE.
                OrderInsertModel.setTOTALAMOUNT ( orderSIO.getBrandLevelAmount () );
                OrderInsertModel.setBRANDCODE ( orderSIO.getBrandCode () );
                OrderInsertModel.setISFOCUS (orderSIO.getFocusBrandSku ());

                // Slab Schemed Details
                if ( orderSIO.getTbscheme()!=null  ) {
                    OrderInsertModel.setSCHEMETYPE ( orderSIO.getTbscheme().getSchemeType() );
                    OrderInsertModel.setSCHEMEID ( orderSIO.getTbscheme().getSchemeId() );
                    OrderInsertModel.setDISCOUNTAMT ( orderSIO.getTbscheme().getDiscountAmount() );
                    OrderInsertModel.setDISCOUNTPER ( orderSIO.getTbscheme().getDiscountInPer() );
                    discountMap.put( OrderInsertModel.getBRANDCODE(), OrderInsertModel.getSCHEMETYPE());
                }
                stockorderLs.add ( OrderInsertModel );
            }
        }

        return stockorderLs;
    }

    /**
     * Copies the fourteen shared header fields, but not ENTRYNO, KEY_COL, EMAIL or SUPPLIERPCODE.
     * Both callers set ENTRYNO and KEY_COL right after copying.
     */
    private static Common copyCommon ( Common source ) {
        Common copy = new Common ();
        copy.setTXNID ( source.getTXNID () );
        copy.setTXNDATE ( source.getTXNDATE () );
        copy.setCUST_TYPE ( source.getCUST_TYPE () );
        copy.setCUST_CODE ( source.getCUST_CODE () );
        copy.setADD_TO_MASTER ( source.getADD_TO_MASTER () );
        copy.setSYNCFLAG ( source.getSYNCFLAG () );
        copy.setDATETIME ( source.getDATETIME () );
        copy.setLAT ( source.getLAT () );
        copy.setLNG ( source.getLNG () );
        copy.setDRAFT ( source.getDRAFT () );
        copy.setOPRTN ( source.getOPRTN () );
        copy.setBU ( source.getBU () );
        copy.setTASKFORCE ( source.getTASKFORCE () );
        copy.setREPGEOCODE ( source.getREPGEOCODE () );
        return copy;
    }

    /**
     * Builds the rows before opening the database. Each row is then inserted through one compiled
     * statement, and the UPDATE statements follow the loop.
     */
    private void insertIntoTXNSTOCKORDER () {

        Common common = getCommonSaveFromDB();
        ArrayList<ORDERINSERTMODEL> preparedorderLs = prepareOrderInsertModel ( common );
        try
        {
            // Exceptions from getWritableDatabase are caught by the outer handler, which only
            // prints them.
            SQLiteDatabase db = dbhandler.getWritableDatabase();
            try
            {
                // ** insert into db using begin transaction
                db.beginTransaction();
                String BULKINSERT;
                final String zeroAmt = "0.0";
                // The 36 placeholders follow the column list order, and the binds below use
                // indexes 1 to 36 in that same order. A column added here needs a matching bind at
                // the same position.
                BULKINSERT = "INSERT INTO TXNSTOCKORDER ( TXNID ,  ENTRYNO ,  BRANDCODE ,  SKUCODE ,  ORDERQUANTITY ,  STOCKQUANTITY ,  SKUPRICE ,  TOTALAMOUNT ,  SCHEMEID ,  SCHEMETYPE ,  ORDERREASONID ,  ORDERREASONTEXT ,  STOCKREASONID ,  STOCKREASONTEXT ,  DISCOUNTPER ,  DISCOUNTAMT ,  ISFREEFLAG ,  FREEQTY ,  CUST_TYPE ,  CUST_CODE ,  EMAIL ,  ADD_TO_MASTER, SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL, OPRTN, BU, REPGEOCODE, TASKFORCE,SLABQTY, TXNDATE , SUPPLIERPCODE, ISFOCUS) \n" +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

                SQLiteStatement BULKINSERT_stmt = db.compileStatement ( BULKINSERT );

                for ( ORDERINSERTMODEL stockorder : preparedorderLs )
                {
                    // Clears the previous row's values before reuse. A placeholder left unbound
                    // would otherwise keep the earlier row's value.
                    BULKINSERT_stmt.clearBindings ();
                    BULKINSERT_stmt.bindString ( 1 , stockorder.getCommon ().getTXNID () );
                    BULKINSERT_stmt.bindString ( 2 , stockorder.getCommon ().getENTRYNO () );
                    BULKINSERT_stmt.bindString ( 3 , stockorder.getBRANDCODE () );
                    BULKINSERT_stmt.bindString ( 4 , stockorder.getSKUCODE () );
                    BULKINSERT_stmt.bindString ( 5 , stockorder.getORDERQUANTITY () );
                    BULKINSERT_stmt.bindString ( 6 , stockorder.getSTOCKQUANTITY () );
                    BULKINSERT_stmt.bindString ( 7 , stockorder.getSKUPRICE () );
                    // Column 8 gets the model's TOTALAMOUNT. Transaction totals are filled in
                    // by the UPDATE statements after the loop.
                    BULKINSERT_stmt.bindString ( 8 , stockorder.getTOTALAMOUNT () );
                    BULKINSERT_stmt.bindString ( 9 , stockorder.getSCHEMEID () );
                    BULKINSERT_stmt.bindString ( 10 , stockorder.getSCHEMETYPE () );
                    BULKINSERT_stmt.bindString ( 11 , stockorder.getORDERREASONID () );
                    BULKINSERT_stmt.bindString ( 12 , stockorder.getORDERREASONTEXT () );
                    BULKINSERT_stmt.bindString ( 13 , stockorder.getSTOCKREASONID () );
                    BULKINSERT_stmt.bindString ( 14 , stockorder.getSTOCKREASONTEXT () );
                    BULKINSERT_stmt.bindString ( 15 , stockorder.getDISCOUNTPER () );
                    BULKINSERT_stmt.bindString ( 16 , stockorder.getDISCOUNTAMT () );
                    BULKINSERT_stmt.bindString ( 17 , stockorder.getISFREEFLAG () );
                    BULKINSERT_stmt.bindString ( 18 , stockorder.getFREEQTY () );
                    BULKINSERT_stmt.bindString ( 19 , stockorder.getCommon ().getCUST_TYPE () );
                    BULKINSERT_stmt.bindString ( 20 , stockorder.getCommon ().getCUST_CODE () );
                    BULKINSERT_stmt.bindString ( 21 , stockorder.getCommon ().getEMAIL () );
                    BULKINSERT_stmt.bindString ( 22 , stockorder.getCommon ().getADD_TO_MASTER () );
                    BULKINSERT_stmt.bindString ( 23 , stockorder.getCommon ().getSYNCFLAG () );
                    BULKINSERT_stmt.bindString ( 24 , stockorder.getCommon ().getDATETIME () );
                    BULKINSERT_stmt.bindString ( 25 , stockorder.getCommon ().getLAT () );
                    BULKINSERT_stmt.bindString ( 26 , stockorder.getCommon ().getLNG () );
                    BULKINSERT_stmt.bindString ( 27 , stockorder.getCommon ().getDRAFT () );
                    BULKINSERT_stmt.bindString ( 28 , stockorder.getCommon ().getKEY_COL () );
                    BULKINSERT_stmt.bindString ( 29 , stockorder.getCommon ().getOPRTN () );
                    BULKINSERT_stmt.bindString ( 30 , stockorder.getCommon ().getBU () );
                    BULKINSERT_stmt.bindString ( 31 , stockorder.getCommon ().getREPGEOCODE () );
                    BULKINSERT_stmt.bindString ( 32 , stockorder.getCommon ().getTASKFORCE () );
                    BULKINSERT_stmt.bindString ( 33 , stockorder.getSLABQTY () );
                    BULKINSERT_stmt.bindString ( 34 , stockorder.getCommon().getTXNDATE() );
                    BULKINSERT_stmt.bindString ( 35 , stockorder.getCommon().getSUPPLIERPCODE() );
                    // An empty ISFOCUS is stored as "0". Any other value is stored unchanged.
                    BULKINSERT_stmt.bindString ( 36 , stockorder.getISFOCUS().equalsIgnoreCase("") ? "0" : stockorder.getISFOCUS() );
                    // SQLiteStatement.bindString throws on a null value. Any exception in this
                    // loop jumps to the catch before setTransactionSuccessful, so endTransaction
                    // discards every row inserted so far.
                    BULKINSERT_stmt.executeInsert ();
                }

                // ** set transaction to be successful - will commit to the db **
                db.setTransactionSuccessful ();

                //update the total_wo_disc and total_amount which is 0 at the time of insertion
                //if TOTALWITHOUTDISCOUNT is null, set it to 0.0
                dbhandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = '0.0' WHERE TOTALWITHOUTDISCOUNT is NULL;");

                // The row whose BRANDCODE and SKUCODE are both empty gets the sum of this
                // transaction's brand-row TOTALAMOUNT values; brand rows of 100 and 50 give 150.
                // This runs before the next statement replaces scheme brand amounts, so the sum
                // uses the amounts as inserted.
                dbhandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALAMOUNT = (SELECT sum(TOTALAMOUNT) FROM TXNSTOCKORDER WHERE SKUCODE = '' AND BRANDCODE != '' AND TXNID = '"+ transactionID + "') WHERE SKUCODE = '' AND TXNID = '"+ transactionID + "' AND BRANDCODE = ''");
                //SET TOTAL AMOUNT SAME AS TOTAL_WO_DISC WHEN SCHEME APPLIED ONLY AFTER GETTING TOTAL AMOUNT
                dbhandler.ExecuteQuery("Update TXNSTOCKORDER SET TOTALAMOUNT = TOTALWITHOUTDISCOUNT WHERE TXNID = '"+ transactionID + "' AND SCHEMEID != '' AND SKUCODE = '' AND BRANDCODE != ''");
                // The same empty-code row gets TOTALWITHOUTDISCOUNT summed over the SKU rows,
                // which have a non-empty SKUCODE, not over the brand rows.
                dbhandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = (SELECT sum(TOTALWITHOUTDISCOUNT) FROM TXNSTOCKORDER WHERE SKUCODE != '' AND BRANDCODE != '' AND TXNID = '"+ transactionID + "') WHERE SKUCODE = '' AND TXNID = '"+ transactionID + "' AND BRANDCODE = ''");

                // BRANDANDORDERWITHDISC is TOTALAMOUNT minus a flat DISCOUNTAMT, applied to brand
                // rows without ISFREEFLAG.
                dbhandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - DISCOUNTAMT) WHERE DISCOUNTAMT != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode != '' AND SKUCODE = '' AND TXNID = '"+ transactionID + "' AND ISFREEFLAG = '';");
                // This runs after the flat-amount update. A brand row with both DISCOUNTAMT and
                // DISCOUNTPER ends up with the percentage result. For example, TOTALAMOUNT 200
                // with DISCOUNTPER 10 gives 200 - round(20, 2) = 180.
                dbhandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - round(((DISCOUNTPER* TOTALAMOUNT)/100),2)) WHERE DISCOUNTPER != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode != '' AND SKUCODE = '' AND TXNID = '"+ transactionID + "' AND ISFREEFLAG = '';");
                // The same two discount rules are repeated for the empty-code row, whose
                // TOTALAMOUNT was set by the sum above. The percentage rule again runs last and
                // wins.
                dbhandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - DISCOUNTAMT) WHERE DISCOUNTAMT != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode = '' AND SKUCODE = '' AND TXNID = '"+ transactionID + "' AND ISFREEFLAG = '';");
                dbhandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - round(((DISCOUNTPER* TOTALAMOUNT)/100),2)) WHERE DISCOUNTPER != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode = '' AND SKUCODE = '' AND TXNID = '"+ transactionID + "' AND ISFREEFLAG = '';");
            }
            catch ( Exception e )
            {
                // Errors are only printed and nothing is rethrown, so the constructor finishes
                // normally even when nothing was saved.
                e.printStackTrace ();
            }
            finally
            {
                // Without setTransactionSuccessful, endTransaction rolls back. The database is the
                // shared helper's, which the caller (InsertIntoTxn) goes on using, so it stays open.
                db.endTransaction ();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace ();
        }
    }


    /**
     * Reads the visit header for transactionID from TXNVISIT. With LIMIT 1 the loop runs at most
     * once. If no row matches, the returned Common keeps whatever Common's constructor gives it.
     */
    private Common getCommonSaveFromDB () {
        Common common = new Common ();
        String SQL = "SELECT TXNDATE, PTYPE, PCODE,datetime,LAT,LNG,DRAFT FROM TXNVISIT WHERE TXNID = '" + transactionID + "' limit 1";
        Cursor cursor = null;
        try
        {
            // The query text is built from transactionID, the same way as the UPDATE statements.
            cursor = dbhandler.getCusrsor ( SQL );
            if ( cursor != null && cursor.getCount () > 0 )
            {
                cursor.moveToFirst ();
                do
                {
                    common.setCUST_CODE ( cursor.getString ( cursor.getColumnIndex ( "PCODE" ) ) );
                    common.setCUST_TYPE ( cursor.getString ( cursor.getColumnIndex ( "PTYPE" ) ) );
                    common.setTXNDATE ( cursor.getString ( cursor.getColumnIndex ( "TXNDATE" ) ) );
                    common.setDATETIME ( cursor.getString ( cursor.getColumnIndex( "DATETIME" ) ) );
                    common.setLAT ( cursor.getString ( cursor.getColumnIndex ( "LAT" ) ) );
                    common.setLNG ( cursor.getString ( cursor.getColumnIndex ( "LNG" ) ) );
                    common.setDRAFT ( cursor.getString ( cursor.getColumnIndex ( "DRAFT" )  ));
                }  while ( cursor.moveToNext () );
            }

        }
        catch ( Exception e )
        {
            e.printStackTrace ();
            // On a read failure all seven fields become empty strings. prepareOrderInsertModel
            // calls getDRAFT().equalsIgnoreCase, so DRAFT must not stay null there.
            common.setCUST_CODE("");
            common.setCUST_TYPE("");
            common.setTXNDATE("");
            common.setDATETIME("");
            common.setLAT("");
            common.setLNG("");
            common.setDRAFT("");
        }
        finally
        {
            // The cursor is closed on success, on an empty result and after an exception.
            if ( cursor != null && ( !cursor.isClosed () ) )
            {
                cursor.close ();
            }
        }
        return common;
    }
}
