package inc.gb.cp20.repmobile2_3.order_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportPart2TestBase;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentStockOrder;

/** J27 orders and the soft order, J28 stock order with schemes and free quantities. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ReportPart2TestBase {

    @Test
    public void anOrderOfTheChemistIsSavedAndUploaded() throws Exception {
        TOTActivity report = openReport("C001");
        FragmentRepOrders orders = page(report, FragmentRepOrders.class, f -> !f.isOfflineOrder);
        orders.getView().findViewById(R.id.add_sio_button).performClick();
        SIOBrandSelectAct picker = startedForResult(report, SIOBrandSelectAct.class);
        row(picker.findViewById(R.id.recycler_view), "Cardiovas").findViewById(R.id.sku_selected_item).performClick();
        picker.findViewById(R.id.button_add).performClick();
        returnResult(report, picker);

        RecyclerView skus = orders.getView().findViewById(R.id.sio_list);
        android.view.View sku = row(skus, "Cardiovas 5 mg strip");
        sku.findViewById(R.id.plus_txt).performClick();
        sku.findViewById(R.id.plus_txt).performClick();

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
        assertEquals("4", value("SELECT QUANTITY FROM TXNSOFTORDER WHERE TXNID = ? AND SKUCODE = 'SK03' AND CUST_CODE = 'S001'", txnId));
        assertEquals("480.00", value("SELECT AMOUNT FROM TXNSOFTORDER WHERE TXNID = ? AND SKUCODE = 'SK03'", txnId));
        String upload = uploaded(txnId, "TXNSOFTORDER");
        assertTrue(upload.contains("\"TXNORDER\"") && upload.contains("SK01"));
    }

    @Test
    public void aStockOrderGetsItsSchemesFreeQuantityAndPreviousOrder() throws Exception {
        TOTActivity report = openReport("S001");
        FragmentStockOrder stock = page(report, FragmentStockOrder.class, f -> true);
        RecyclerView brands = stock.getView().findViewById(R.id.sio_list);
        android.view.ViewGroup brand = (android.view.ViewGroup) row(brands, "Cardiovas");
        brand.getChildAt(0).performClick();
        waitFor(() -> true);
        RecyclerView skus = first(row(brands, "Cardiovas"), RecyclerView.class);
        // The focus SKU of S001 (minimum 20) and its scheme SC01: one free for every ten.
        first(row(skus, "Cardiovas 5 mg strip"), CustomEditText.class).setText("20");
        waitFor(() -> true);
        dump(row(skus, "Cardiovas 5 mg strip"), "");
        submit(report);

        String txnId = TOTActivity.transactionID;
        System.out.println("DBG visit=" + value("SELECT DRAFT FROM TXNVISIT WHERE TXNID = ?", txnId) + " rows=" + value("SELECT group_concat(BRANDCODE||'/'||SKUCODE||'/'||ORDERQUANTITY||'/'||ISFREEFLAG||'/'||FREEQTY||'/'||TOTALAMOUNT, ' ; ') FROM TXNSTOCKORDER"));
        System.out.println("DBG dialogs=" + org.robolectric.shadows.ShadowDialog.getShownDialogs().size() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) { android.view.View t = d.findViewById(R.id.title_text); System.out.println("DBG dlg " + (t == null ? d : ((android.widget.TextView) t).getText())); }
        assertEquals("20", value("SELECT ORDERQUANTITY FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        assertEquals("900.0", value("SELECT TOTALAMOUNT FROM TXNSTOCKORDER WHERE TXNID = ? AND SKUCODE = 'SK01' AND ISFREEFLAG = ''", txnId));
        assertEquals("2", value("SELECT FREEQTY FROM TXNSTOCKORDER WHERE TXNID = ? AND ISFREEFLAG = '1'", txnId));
        assertEquals("20", value("SELECT ORDERQUANTITY FROM TBT01 WHERE TXNID = ? AND SKUCODE = 'SK01'", txnId));
        assertTrue(uploaded(txnId, "TXNSTOCKORDER").contains("SC01"));
    }

    static void dump(android.view.View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " text=" + ((android.widget.TextView) v).getText() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
