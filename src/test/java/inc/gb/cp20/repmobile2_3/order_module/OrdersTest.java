package inc.gb.cp20.repmobile2_3.order_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportTestBase;
import inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;

/** Orders (with a signature) and the soft order, the stock order with schemes and free quantities. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ReportTestBase {

    @Test
    public void anOrderOfTheChemistIsSavedAndUploaded() throws Exception {
        TOTActivity report = openReport("3001");
        FragmentRepOrders orders = page(report, FragmentRepOrders.class, f -> !f.isOfflineOrder);
        orders.getView().findViewById(R.id.add_sio_button).performClick();
        SIOBrandSelectAct picker = startedForResult(report, SIOBrandSelectAct.class);
        row(picker.findViewById(R.id.recycler_view), "Cardiovas").findViewById(R.id.sku_selected_item).performClick();
        picker.findViewById(R.id.button_add).performClick();
        returnResult(report, picker);

        RecyclerView skus = orders.getView().findViewById(R.id.sio_list);
        android.view.View sku = row(skus, "Cardiovas 5 mg strip");
        // The quantity is typed on the app's numeric keypad.
        sku.findViewById(R.id.count_txt).performClick();
        android.view.View keypad = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        keypad.findViewById(R.id.anti_theft_t9_key_2G).performClick();
        keypad.findViewById(R.id.anti_theft_DOne_key).performClick();
        // The order's signature, drawn in the dialog of the page's Signature button.
        sign(orders.getView().findViewById(R.id.button_signature));

        // The soft order: products of the party's price band, then the supplier who delivers them.
        FragmentRepOrders soft = page(report, FragmentRepOrders.class, f -> f.isOfflineOrder);
        soft.getView().findViewById(R.id.add_sio_button).performClick();
        AddProductActivity products = startedForResult(report, AddProductActivity.class);
        row(products.findViewById(R.id.recycler_view), "Dermacalm cream").findViewById(R.id.checkBox).performClick();
        products.findViewById(R.id.button_add).performClick();
        returnResult(report, products);
        RecyclerView lines = soft.getView().findViewById(R.id.sio_list);
        first(row(lines, "Dermacalm cream"), android.widget.EditText.class).setText("4");
        waitFor(() -> true);
        pickSuggestion(soft.getView().findViewById(R.id.supplierTypeSpinner), "Stockist");
        pickSuggestion(soft.getView().findViewById(R.id.supplyFromSpinner), "Prime Distributors");
        submit(report);

        String txnId = TOTActivity.transactionID;
        assertEquals("2", value("SELECT QUANTITY FROM TXNORDER WHERE TXNID = ? AND SKUCODE = 'SK01'", txnId));
        assertEquals("2", value("SELECT DRAFT FROM TXNORDER WHERE TXNID = ? AND SKUCODE = 'SK01'", txnId));
        assertEquals("4", value("SELECT QUANTITY FROM TXNSOFTORDER WHERE TXNID = ? AND SKUCODE = 'SK03' AND CUST_CODE = '4001'", txnId));
        assertEquals("480.00", value("SELECT AMOUNT FROM TXNSOFTORDER WHERE TXNID = ? AND SKUCODE = 'SK03'", txnId));
        // The signature is moved to TXNSGP; it is sent with the report, its file to the blob storage.
        String signature = value("SELECT IMAGE_NAME FROM TXNSGP WHERE TXNID = ? AND ACTCODE = '101' AND IMG_TYPE = '1' AND DRAFT = '2'", txnId);
        String upload = uploaded(txnId, "TXNSOFTORDER");
        assertTrue(upload.contains("\"TXNORDER\"") && upload.contains("SK01"));
        assertTrue(upload.contains(signature));
        assertTrue(!server.received("blob/stub01/images/txnsgp/" + signature).isEmpty());
    }

    /** A soft order whose rows the database refuses is reported as not saved, and goes in once the database takes it. */
    @Test
    public void aSoftOrderThatIsNotWrittenIsReportedAndCanBeSubmittedAgain() throws Exception {
        landing = openLanding();
        inc.gb.cp20.repmobile2_3.Util.Utility.setSharedPref(app, "TXN_COUNT_FLAG_ENABLE", "1");
        TOTActivity report = openReport("3001");
        FragmentRepOrders soft = page(report, FragmentRepOrders.class, f -> f.isOfflineOrder);
        soft.getView().findViewById(R.id.add_sio_button).performClick();
        AddProductActivity products = startedForResult(report, AddProductActivity.class);
        row(products.findViewById(R.id.recycler_view), "Dermacalm cream").findViewById(R.id.checkBox).performClick();
        products.findViewById(R.id.button_add).performClick();
        returnResult(report, products);
        first(row(soft.getView().findViewById(R.id.sio_list), "Dermacalm cream"), android.widget.EditText.class).setText("4");
        waitFor(() -> true);
        pickSuggestion(soft.getView().findViewById(R.id.supplierTypeSpinner), "Stockist");
        pickSuggestion(soft.getView().findViewById(R.id.supplyFromSpinner), "Prime Distributors");
        submitRefused(report, "TXNSOFTORDER", "could not be saved");
        String txnId = TOTActivity.transactionID;
        assertEquals("0", value("SELECT COUNT(*) FROM TXNCOUNT WHERE TXNID = ? AND TXNTABLE = 'TXNSOFTORDER'", txnId));

        submitAccepted(report);
        assertEquals("4", value("SELECT QUANTITY FROM TXNSOFTORDER WHERE TXNID = ? AND SKUCODE = 'SK03'", txnId));
        assertEquals("1", value("SELECT RECCOUNT FROM TXNCOUNT WHERE TXNID = ? AND TXNTABLE = 'TXNSOFTORDER'", txnId));
    }

    /** Holding the order's plus button stops at the digit cap of the setup (two digits: 99), as single taps do. */
    @Test
    public void aHeldPlusStopsAtTheDigitCap() throws Exception {
        landing = openLanding();
        android.database.sqlite.SQLiteDatabase db = inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper.getInstance(app);
        db.execSQL("DELETE FROM TBSETUP WHERE PRMCODE = '1174'");
        db.execSQL("INSERT INTO TBSETUP (PRMCODE, PRMVALUE) VALUES ('1174', '2')");
        TOTActivity report = openReport("3001");
        FragmentRepOrders orders = page(report, FragmentRepOrders.class, f -> !f.isOfflineOrder);
        orders.getView().findViewById(R.id.add_sio_button).performClick();
        SIOBrandSelectAct picker = startedForResult(report, SIOBrandSelectAct.class);
        row(picker.findViewById(R.id.recycler_view), "Cardiovas").findViewById(R.id.sku_selected_item).performClick();
        picker.findViewById(R.id.button_add).performClick();
        returnResult(report, picker);
        View sku = row(orders.getView().findViewById(R.id.sio_list), "Cardiovas 5 mg strip");
        android.widget.TextView count = sku.findViewById(R.id.count_txt);
        count.setText("98");
        View plus = sku.findViewById(R.id.plus_txt);
        plus.performLongClick();
        settle();
        plus.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("99", count.getText().toString());
    }

    @Test
    public void aStockOrderGetsItsSchemesFreeQuantityAndPreviousOrder() throws Exception {
        TOTActivity report = openReport("4001");
        // The focus SKU of 4001 (minimum 20) and its scheme SC01: one strip free from ten.
        orderStock(report, "20");
        submit(report);

        String txnId = TOTActivity.transactionID;
        assertEquals("20", value("SELECT ORDERQUANTITY FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        assertEquals("900.00", value("SELECT TOTALAMOUNT FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        assertEquals("1", value("SELECT FREEQTY FROM TXNSTOCKORDER WHERE TXNID = ? AND ISFREEFLAG = '1'", txnId));
        assertEquals("20", value("SELECT ORDERQUANTITY FROM TBT01 WHERE TXNID = ? AND SKUCODE = 'SK01'", txnId));
        assertTrue(uploaded(txnId, "TXNSTOCKORDER").contains("SC01"));
    }

    /** A stock order whose rows the database refuses is reported as not saved, without a count, and goes in once the database takes it. */
    @Test
    public void aStockOrderThatIsNotWrittenIsReportedAndCanBeSubmittedAgain() throws Exception {
        landing = openLanding();
        inc.gb.cp20.repmobile2_3.Util.Utility.setSharedPref(app, "TXN_COUNT_FLAG_ENABLE", "1");
        TOTActivity report = openReport("4001");
        orderStock(report, "20");
        submitRefused(report, "TXNSTOCKORDER", "could not be saved");
        String txnId = TOTActivity.transactionID;
        assertEquals("0", value("SELECT COUNT(*) FROM TXNCOUNT WHERE TXNID = ? AND TXNTABLE = 'TXNSTOCKORDER'", txnId));

        submitAccepted(report);
        assertEquals("20", value("SELECT ORDERQUANTITY FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        assertEquals(value("SELECT COUNT(*) FROM TXNSTOCKORDER WHERE TXNID = ?", txnId),
                value("SELECT RECCOUNT FROM TXNCOUNT WHERE TXNID = ? AND TXNTABLE = 'TXNSTOCKORDER'", txnId));
    }

    /** Each stock-order row keeps its own entry number; only the order row carries the supplier's email. */
    @Test
    public void eachStockOrderRowKeepsItsOwnEntryAndOnlyTheOrderRowTheSupplier() throws Exception {
        TOTActivity report = openReport("4001");
        orderStock(report, "20");
        submit(report);

        String txnId = TOTActivity.transactionID;
        assertEquals(value("SELECT COUNT(*) FROM TXNSTOCKORDER WHERE TXNID = ?", txnId),
                value("SELECT COUNT(DISTINCT ENTRYNO) FROM TXNSTOCKORDER WHERE TXNID = ?", txnId));
        assertEquals("", value("SELECT GROUP_CONCAT(EMAIL, '') FROM TXNSTOCKORDER WHERE TXNID = ? AND (BRANDCODE != '' OR SKUCODE != '')", txnId));
        assertEquals("prime.dist@example.com", value("SELECT EMAIL FROM TXNSTOCKORDER WHERE TXNID = ? AND BRANDCODE = '' AND SKUCODE = ''", txnId));
    }

    @Test
    public void aStockOrderWithoutSupplierIsStoppedWithAWarning() throws Exception {
        TOTActivity report = openReport("4001");
        orderStockWithoutSupplier(report, "20");
        report.findViewById(R.id.rb_call).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> confirmAlert("Please select supplier."));
        assertEquals("0", value("SELECT COUNT(*) FROM TXNSTOCKORDER WHERE TXNID = ?", TOTActivity.transactionID));
    }

    /** The stock order on a device whose locale writes decimals with a comma: the amounts are kept with a point and saved. */
    @Test
    public void aStockOrderIsSavedUnderACommaDecimalLocale() throws Exception {
        TOTActivity report = openReport("4001");
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            orderStock(report, "20");
            submit(report);
        } finally {
            java.util.Locale.setDefault(locale);
        }
        String txnId = TOTActivity.transactionID;
        assertEquals("900.00", value("SELECT TOTALAMOUNT FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        assertEquals("900.00", value("SELECT TOTALAMOUNT FROM TXNSTOCKORDER WHERE TXNID = ? AND BRANDCODE = 'BR01' AND SKUCODE = ''", txnId));
    }

    /** The stock order with an order slab scheme that takes off an amount with decimals. */
    @Test
    public void aStockOrderGetsAnOrderSlabDiscountWithDecimals() throws Exception {
        landing = openLanding();
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new java.util.Date());
        inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper.getInstance(app).execSQL("INSERT INTO TBSCHEME (SCHEME_ID, SCHEMENAME, CODE, TYPE, VALUE, DISAMT, START_DATE, END_DATE, KEY_COL, OPRTN)"
                + " VALUES ('SC03', 'Order 500 less 12.50', '', 'ORDER', '500', '12.5', ?, ?, '3', 'N')", new Object[]{today, today});
        TOTActivity report = openReport("4001");
        orderStock(report, "20");
        submit(report);
        assertEquals("900.00", value("SELECT TOTALAMOUNT FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", TOTActivity.transactionID));
    }

    /** Stock order: once the reason check has re-expanded the brand, later edits keep the brand and order totals on their SKU rows. */
    @Test
    public void totalsFollowTheSkuRowsAfterTheReasonCheck() throws Exception {
        TOTActivity report = openReport("4001");
        // SK01 (focus, minimum 20): 12 ordered with 0 in stock and no reason.
        View stock = orderStockWithoutSupplier(report, "12");
        RecyclerView brands = stock.findViewById(R.id.sio_list);
        quantity(brands, "Cardiovas 5 mg strip", R.id.containerPlusMinusButtons).setText("0");
        settle();
        pickSuggestion(stock.findViewById(R.id.preferredSupplierSpinner), "Prime Distributors");
        report.findViewById(R.id.rb_call).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> confirmAlert("Please select the reason."));

        quantity(brands, "Cardiovas 5 mg strip", R.id.containerPlusMinusButtons1).setText("25");
        settle();
        quantity(brands, "Cardiovas 10 mg strip", R.id.containerPlusMinusButtons1).setText("4");
        settle();
        // The report ignores a second submit within two seconds.
        long again = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > again);
        submit(report);
        String txnId = TOTActivity.transactionID;
        // 25 x 45.00 + 4 x 80.00, for the brand and for the whole order.
        assertEquals("1445.00", value("SELECT TOTALAMOUNT FROM TXNSTOCKORDER WHERE TXNID = ? AND BRANDCODE = 'BR01' AND SKUCODE = ''", txnId));
        assertEquals("1445.00", value("SELECT TOTALAMOUNT FROM TXNSTOCKORDER WHERE TXNID = ? AND BRANDCODE = '' AND SKUCODE = '' AND ISFREEFLAG = ''", txnId));
    }

    /** The order (or stock) field of the SKU row in the expanded Cardiovas brand. */
    private static CustomEditText quantity(RecyclerView brands, String sku, int field) {
        RecyclerView skus = first(row(brands, "Cardiovas"), RecyclerView.class);
        return first(row(skus, sku).findViewById(field), CustomEditText.class);
    }
}
