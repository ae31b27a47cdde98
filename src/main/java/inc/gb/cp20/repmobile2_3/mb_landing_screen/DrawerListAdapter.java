/*
 * Builds the drawer menu as a list adapter. The constructor reads menu rows once through
 * getBurgerMenu and turns each row into a GridMenu with a title, code, drawable id and responsive
 * flag. It then appends a Change password entry with code "500" unconditionally. getView renders
 * each entry: non-responsive entries use the bundled drawable, and entries flagged "R" look for a
 * matching downloaded PNG in the folder from Utility.getLogoImagePath, which Glide loads with the
 * drawable as placeholder. The integer constants give menu codes as numbers that match the string
 * codes stored in each GridMenu.
 */
package inc.gb.cp20.repmobile2_3.mb_landing_screen;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.GridMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DrawerListAdapter extends BaseAdapter {

    public String[] titles ;

    ArrayList<Object> tag ;

    /**
     * Menu codes held as ints; GridMenu codes are strings, so comparisons go through
     * String.valueOf, as with CUSTOMERS in getListMenus.
     */
    public static final int APPLY_LEAVE = 227;
    public static final int ADJUST_LEAVE = 228;
    public static final int CANCEL_LEAVE = 229;
    public static final int DASHBOARD = 48;
    public static final int ACTION_POINT = 8;
    public static final int CUSTOMERS = 202;
    public static final int AP = 203;
    public static final int PHYZIINET = 223;
    public static final int REPORTING = 199;
    public static final int CALENDAR = 312;
    public static final int SYNC = 4;
    public static final int HELP_MENU = 17;
    public static final int EVENTS = 6;
    public static final int PHYZII_NET_T = 10;
    public static final int CANVAS = 11;
    public static final int ADD_UNPLANNED = 207;
    public static final int DETAILING = 206;
    public static final int ITEM_ID_REMOTEDETAILING = 10708;
    public static final int HOME = 734;
    public static final int LOGOUT = 197;
    public static final int CAMPAIGN = 213;
    public static final int CME = 214;
    public static final int DLP = 216;
    public static final int VIEWSTP = 222;
    public static final int DOCTORFEEDBACK = 219;
    public static final int MAKESTP = 220;
    public static final int ADD_CUSTOMER_UNLISTED_RESPONSIVE = 221;
    public static final int SECONDARY_SALES = 230;
    public static final int INVENTORY = 212;
    public static final int INVENTORY_MOBILE = 313;
    public static final int INVENTORY_ALLOCATION_DETAIL_PAGE = 314;
    public static final int INVENTORY_ADJUSTMENT_PAGE = 315;
    public static final int CALENDAR_NEW = 211;
    public static final int ADD_CUSTOMER_UNLISTED_NATIVE = 319;
    public static final int EDIT_CUSTOMER = 320;
    public static final int DELETE_CUSTOMER = 321;
    public static final int APPROVE_CUSTOMER = 322;
    public static final int MANAGER_MTP = 311;
    public static final int CHANGE_PASSWORD = 500;
    public static final int CHECK_OUT = 10705;
    public static final int OWN_MSL_APPROVAL = 318;
    public static final int EXPENSE = 317;

    /**
     * This default array is replaced by one sized to the database rows whenever getBurgerMenu
     * returns a non-null list.
     */
    public Integer[] mThumbIds = {
            R.drawable.menu_211,R.drawable.phybutton, R.drawable.detailbutton,
            R.drawable.reportingbutton, R.drawable.dashbutton,
            R.drawable.campbutton, R.drawable.eventbutton,
            R.drawable.invbutton,
            R.drawable.actionpointbutton,
            R.drawable.syncbutton,
            R.drawable.phynetbutton,
            R.drawable.canvasbutton,
            R.drawable.phynetbutton,
            R.drawable.canvasbutton};


    public String[] mRespNonresp;

    /**
     * Also replaced in getListMenus when rows exist, so these defaults only survive when menuData
     * is null.
     */
    public String[] titlesCode = {"Calendar","Customers","Detailing","Reporting","Dashboard",
            "Activity","Events","Inventory","Action Point","Sync",
            "Phyziinet","Canvas","Make STP","View STP"};

    private Context context;

    private String callsync;

    private final LocalModel localModel;
    private String imagesPathFromServer;

    ArrayList<HashMap<String, String>> menuData;
    Typeface robotoRegular;
    DatabaseOpenHelper dbHandler;


    /**
     * This list is the adapter's data source; getCount, getItem and getView read only this, not
     * the parallel arrays.
     */
    ArrayList<GridMenu> menuList = new ArrayList<GridMenu>();

    /**
     * getListMenus needs dbHandler and context, so it must run last; getView relies on
     * robotoRegular and imagesPathFromServer being set here.
     */
    public DrawerListAdapter(Context context, String callsync) {
        this.context = context;
        this.callsync = callsync;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        localModel = LocalModel.getInstance(context);
        // The typeface is loaded once and shared by every row, not per getView call.
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");

        imagesPathFromServer = Utility.getLogoImagePath(context);
        getListMenus();
    }

    private void getListMenus(){
        // The rows come back as column maps; COL0 is used as the code, COL1 as the title and COL13
        // as the responsive flag.
        menuData = dbHandler.getBurgerMenu("8", "", "2","");

        if (menuData != null) {

            titles = new String[menuData.size()];
            mThumbIds = new Integer[menuData.size()];
            mRespNonresp = new String[menuData.size()];
            titlesCode = new String[menuData.size()];
            for (int i=0;i< menuData.size();i++) {
                titles[i] = menuData.get(i).get("COL1");
                titlesCode[i] = menuData.get(i).get("COL0");
                mRespNonresp[i] = menuData.get(i).get("COL13");
                System.out.println("code first : "+menuData.get(i).get("COL0"));
                // Derives the drawable name from the code, e.g. code "202" gives "menu_202".
                // getIdentifier returns 0 when no such drawable exists, and getView later swaps
                // that 0 for menu_default.
                String resourcename="menu_" + titlesCode[i];
                int resourceId = context.getResources().getIdentifier("inc.gb.cp20.repmobile2_3:drawable/" + resourcename, null, null);
                mThumbIds[i] = resourceId;
            }
        }
        // The null check in the loop condition skips building entries when the query returned
        // null, leaving only the Change password entry.
        for(int i=0;menuData != null && i<menuData.size();i++){
            System.out.println("code : "+titlesCode[i]);
            System.out.println("code inside : "+titlesCode[i]);
            GridMenu item = new GridMenu();
            // Code "202" equals CUSTOMERS, so that row is shown as "Profile" instead of its
            // database title.
            if(titlesCode[i].equals(String.valueOf(CUSTOMERS)))
                item.setName("Profile");
            else
                item.setName(titles[i]) ;
            item.setCode(titlesCode[i]) ;
            item.setResourceId(mThumbIds[i]) ;
            item.setRespNonResp(mRespNonresp[i]);
            menuList.add(item);
        }

        // Appended after the database rows whether or not any exist, so getCount is the row count
        // plus one and never below one; the code "500" matches CHANGE_PASSWORD.
        int resourceId = context.getResources().getIdentifier("inc.gb.cp20.repmobile2_3:drawable/menu_500", null, null);
        GridMenu item = new GridMenu();
        item.setName("Change password");
        item.setCode("500") ;
        item.setResourceId(resourceId) ;
        item.setRespNonResp("N");// N: non-responsive, R: responsive
        menuList.add(item);
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override  
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable if menuList changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder holder;
           // Rows are recycled: a new view is inflated and its child views cached in a ViewHolder
           // only when convertView is null, otherwise the cached holder is reused.
           if (convertView == null) {
               convertView = LayoutInflater.from(context).inflate(R.layout.slider_drawer_list_item, null);
               holder = new ViewHolder();
               holder.menuTitle = (TextView) convertView.findViewById(R.id.menu_title);
               holder.menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon);
               convertView.setTag(holder);
           } else {
               holder = (ViewHolder) convertView.getTag();
           }

            final GridMenu dm = menuList.get(position);

            // Writes the fallback into the GridMenu itself, so later renders of the same position
            // skip this check.
            if(dm.getResourceId() == 0)
                dm.setResourceId(R.drawable.menu_default);
            try {
                holder.menuTitle.setText(dm.getName());
                holder.menuTitle.setTypeface(robotoRegular);
                if (dm.getRespNonResp().trim().equalsIgnoreCase("R")) {//RESPONSIVE
                    // For a responsive entry, an empty image path leaves the icon untouched.
                    if(!imagesPathFromServer.equalsIgnoreCase("")) {// downloaded images path is available
                        File dir = new File(imagesPathFromServer);
                        // listFiles returns null when the path is not a readable directory; that
                        // case falls to the placeholder-only load below.
                        File[] files = dir.listFiles();
                        if(files!=null) {
                            for (int k = 0; k < files.length; k++) {
                                // Matches by prefix and extension, e.g. code "202" matches
                                // "menu_202.png". The full path is built by plain concatenation,
                                // so imagesPathFromServer must already end with a separator.
                                if (files[k].getName().startsWith("menu_" + dm.getCode()) &&files[k].getName().contains(".png")) {
                                    Glide.with(context).load(imagesPathFromServer + files[k].getName()).fitCenter().placeholder(dm.getResourceId()).into(holder.menuIcon);
                                    break;
                                } else {
                                    // Each non-matching file before a match loads the placeholder;
                                    // a later match replaces it, and if no file matches, the
                                    // placeholder drawable stays.
                                    Glide.with(context).load("").fitCenter().placeholder(dm.getResourceId()).dontAnimate().into(holder.menuIcon);
                                }
                            }
                        } else {
                            Glide.with(context).load("").fitCenter().placeholder(dm.getResourceId()).dontAnimate().into(holder.menuIcon);
                        }
                    }
                } else //NON RESPONSIVE
                    holder.menuIcon.setImageResource(dm.getResourceId());
            }catch (Exception e){
                e.printStackTrace();
                dm.setResourceId(R.drawable.menu_default);
            }

           return convertView;
    }


    /**
     * Caches a row's title and icon views so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView menuTitle;
        ImageView menuIcon;
    }
}
