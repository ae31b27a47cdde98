/*
 * Holds a list of order brands as LiveData for a screen. init stores the context, pcode and brand
 * codes, and builds the repository query only on the first call. getOrderBrandList returns that
 * LiveData, or null if init has not run yet.
 */
package inc.gb.cp20.repmobile2_3.order_module.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;
import inc.gb.cp20.repmobile2_3.order_module.repositories.OrderBrandsRepository;

import java.util.List;

public class OrderBrandsViewmModel extends ViewModel {

    Context context;
    String pcode;
    String brandCodes;

    private OrderBrandsRepository orderBrandsRepository;
    private MutableLiveData<List<OrderSIO>> mutableOrderSio;

    public void init(Context context,String pcode,String brandCodes){
        this.context=context;
        this.pcode=pcode;
        this.brandCodes=brandCodes;
        // Later init calls still overwrite the three fields but keep the first LiveData, so new
        // arguments start no new query.
        if(mutableOrderSio!=null){
            return;
        }
        orderBrandsRepository = new OrderBrandsRepository();
        mutableOrderSio=orderBrandsRepository.getOrderBrandList(context,pcode,brandCodes);
    }

    public LiveData<List<OrderSIO>> getOrderBrandList(){
        return mutableOrderSio;
    }

}
