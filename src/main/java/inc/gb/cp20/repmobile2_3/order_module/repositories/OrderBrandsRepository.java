/*
 * Loads the distinct brands for one code from the local database and wraps each row as an OrderSIO
 * item for observers. A single shared instance keeps one list: setOrderBrandList appends rows to
 * it, and getOrderBrandList then publishes that same list object in a new LiveData.
 */
package inc.gb.cp20.repmobile2_3.order_module.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderBrandsRepository {


    private static OrderBrandsRepository instance;
    private ArrayList<OrderSIO> orderSioList = new ArrayList<>();

    public static OrderBrandsRepository getInstance() {
        if (instance == null) {

            instance = new OrderBrandsRepository();

        }
        return instance;
    }

    /**
     * LiveData.setValue must be called on the main thread, so this method belongs on that thread,
     * and the database query also runs synchronously there.
     */
    public MutableLiveData<List<OrderSIO>> getOrderBrandList(Context ctx, String pCode, String excluded) {
        setOrderBrandList(ctx, pCode, excluded);
        MutableLiveData<List<OrderSIO>> listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(orderSioList);
        return listMutableLiveData;

    }

    public void setOrderBrandList(Context ctx, String pCode, String excluded) {
        // quotes in the code are doubled so they stay inside the SQL literal
        String safePCode = String.valueOf(pCode).replace("'", "''");
        // The excluded text goes unchanged between the parentheses of NOT IN, so it must already
        // be a comma-separated list of SQL literals. String.valueOf above turns a null code into
        // the text null.
        ArrayList<HashMap<String, String>> brandList = DatabaseOpenHelper.getDataBaseInstance(ctx).getQueryResultInArrayList("SELECT DISTINCT BRANDCODE ,BRANDNAME FROM TBOUTLETOR WHERE PCODE = '" + safePCode + "' AND BRANDCODE NOT IN (" + excluded + ")ORDER BY BRANDNAME");

        if (brandList.size() > 0) {

            for (int i = 0; i < brandList.size(); i++) {
                OrderSIO osio = new OrderSIO();
                osio.setBrandName(brandList.get(i).get("BRANDNAME"));
                osio.setBrandCode(brandList.get(i).get("BRANDCODE"));
                orderSioList.add(osio);
            }

        }
    }
}
