/*
 * Turns a menu choice on a row into an action: the constructor stores the context and database
 * helper, then passes the row and code to onMenuItemClick. That method picks a branch by code and
 * hands chosen row columns to a starter method or to the delete-request dialog.
 */
package inc.gb.cp20.repmobile2_3.Landing;

import android.content.Context;
import android.content.Intent;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.newexpandablelist.DeleteRequest;

public class PopupMenuClick {

    private Context context;
    private DatabaseOpenHelper dbHandler;

    /**
     * The context is assigned before dispatch because the 202 and 210 branches use it.
     */
    public PopupMenuClick(Context context, DrList_POJO drlist_POJO,int position,DatabaseOpenHelper db) {
        this.context = context;
        dbHandler = db;
        onMenuItemClick(drlist_POJO,position);

    }

    public void onMenuItemClick(DrList_POJO drlist_POJO,int  id) {

        // Only codes 200, 202, 206 and 210 act; any other value, such as 201, does nothing.
        switch (id) {

            case 200:
                startRehearse("3",drlist_POJO.getCOL0(),drlist_POJO.getCOL1(),drlist_POJO.getCOL17() ,drlist_POJO.getCOL16(),drlist_POJO.getCOL2());
                break;


            case 202:
                // Column order differs from 200 and 206: COL17 becomes category_code, COL16
                // category_name, COL4 ptype and COL1 pname.
                startCustomer(drlist_POJO.getCOL0(),drlist_POJO.getCOL17(),drlist_POJO.getCOL16(),drlist_POJO.getCOL4(),drlist_POJO.getCOL1());
                break;

            case 206:
                startDetailing("1",drlist_POJO.getCOL0(),drlist_POJO.getCOL1(),drlist_POJO.getCOL17() ,drlist_POJO.getCOL16(),drlist_POJO.getCOL2(),drlist_POJO.isCalledFromAlphaList());
                break;

            case 210:
                new DeleteRequest(context).showdeleterequestdialog(drlist_POJO.getCOL0());
                break;
        }

    }


    public void startDetailing(String f, String pcode, String category_code, String category_name, String ptype,String pname,boolean calledfromalphalist){


    }


    public void startRehearse(String f, String pcode, String category_code, String category_name, String ptype,String pname){

    }


    /**
     * Each argument is sent as a same-named string extra, and ul_flag is always an empty string.
     */
    private  void startCustomer(String pcode,String category_code,String category_name,String ptype,String pname){
        Intent i = new Intent(context,CustomerMainScreen.class);
        i.putExtra("pcode",pcode);
        i.putExtra("category_code",category_code);
        i.putExtra("category_name",category_name);
        i.putExtra("ptype",ptype);
        i.putExtra("ul_flag","");
        i.putExtra("pname",pname);
        context.startActivity(i);
    }



}
