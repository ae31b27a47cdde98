/*
 * Builds the navigation drawer's two-level menu from database rows and renders it in an
 * ExpandableListView. The constructor first loads every submenu row into subMenuList, then loads
 * the top-level rows, attaches each one's children by parent code, and appends a fixed Change
 * password entry. getGroupView and getChildView bind names and icons, preferring a downloaded PNG
 * in the app's files directory and falling back to a bundled drawable. Clicks on leaf groups and
 * on children go to DrawerFragment.handleChildMenuClick, while groups with children toggle their
 * expansion in the shared drawerList.
 */
package inc.gb.cp20.repmobile2_3.mb_landing_screen;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.DrawerSubMenuPojo;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.GridMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ExpandablleDrawerListAdapter extends BaseExpandableListAdapter{

    /**
     * Integer menu codes; CUSTOMERS (202) and CHANGE_PASSWORD (500) match codes that getListMenus
     * compares or assigns as strings.
     */
    public static final int ADD_UNPLANNED = 207;
    public static final int ADJUST_LEAVE = 228;


    public static final int AP = 203;
    public static final int CAMPAIGN = 213;
    public static final int CME = 214;
    public static final int DLP = 216;
    DrawerFragment objDrawerFragment;
    ExpandableListView drawerList;
    final public static int CALENDAR_NEW=211;
    public static final int INVENTORY = 212;
    public static final int SYNC = 4;
    public final static int  LOGOUT=197;
    public final static int  REPORTING=199;
    private final LocalModel localModel;
    DatabaseOpenHelper dbHandler;

    public static final int PHYZII_NET_T = 10;
    public static final int CANVAS = 11;

    public static final int DASHBOARD = 48;

    public static final int EVENTS = 6;

    public static final int HOME = 734;

    public static final int CHANGE_PASSWORD = 500;
    public static final int MAKESTP=220;
    public static final int	ACTION_POINT=8;

    private String imagesPathFromServer;
    public static final int DOCTORFEEDBACK=219;
    public static final int VIEWSTP=222;
    public static final int PHYZIINET=223;
    public static final int	SECONDARY_SALES=230;
    public static final int CUSTOMERS = 202;
    public static final int DETAILING = 206;
    public Integer[] subMenumThumbIds ;
    public String[] submRespNonresp;

    public static final int APPLY_LEAVE = 227;

    public static final int CANCEL_LEAVE = 229;

    public static final int CALENDAR = 312;
    public static final int MANAGER_MTP = 311;


    public static final int INVENTORY_MOBILE = 313;
    public static final int INVENTORY_ALLOCATION_DETAIL_PAGE = 314;
    public static final int INVENTORY_ADJUSTMENT_PAGE = 315;
    public static final int EXPENSE = 317;
    public static final int OWN_MSL_APPROVAL = 318;
    public static final int ADD_CUSTOMER_UNLISTED_NATIVE = 319;

    public static final int EDIT_CUSTOMER = 320;
    public static final int DELETE_CUSTOMER = 321;
    public static final int APPROVE_CUSTOMER = 322;
    public static final int ADD_CUSTOMER_UNLISTED_RESPONSIVE = 221;



    public String[] titles;
    /**
     * Default labels that getListMenus replaces with the database's COL0 codes whenever top-level
     * rows are returned.
     */
    public String[] titlesCode = {
            "Calendar",
            "Customers",
            "Detailing",
            "Reporting",
            "Dashboard",
            "Activity",
            "Events",
            "Inventory",

            "Action Point",
            "Sync",
            "Phyziinet",
            "Canvas",
            "Make STP",
            "View STP"
    };
    /**
     * Default icons, replaced one-for-one with drawable ids looked up from the row codes when
     * top-level rows are returned.
     */
    public Integer[] mThumbIds = { R.drawable.menu_211, R.drawable.phybutton,
            R.drawable.detailbutton, R.drawable.reportingbutton,
            R.drawable.dashbutton, R.drawable.campbutton,
            R.drawable.eventbutton, R.drawable.invbutton,
            R.drawable.actionpointbutton, R.drawable.syncbutton,
            R.drawable.phynetbutton,R.drawable.canvasbutton, R.drawable.phynetbutton,  R.drawable.canvasbutton};

    public String[] mRespNonresp;
    public String[] subtitles;
    public String[] subtitlesCode={
            "Calendar", "Customers", "Detailing",
            "Reporting", "Dashboard", "Activity", "Events",
            "Inventory", "Action Point", "Sync",
            "Phyziinet", "Canvas", "Make STP", "View STP"
    };
    String[][] menuData1;
    /**
     * Scratch field reused by both loaders: getSubMenuList fills it with submenu rows, and
     * getListMenus then overwrites it with top-level rows.
     */
    ArrayList<HashMap<String, String>> menuData;
    private Context context;
    Typeface robotoRegular;
    Typeface fontAwesome;
    private String callsync;
    ArrayList<GridMenu> menuList = new ArrayList<>();
    ArrayList<DrawerSubMenuPojo> subMenuList = new ArrayList<>();
    ArrayList<Object> tag;
    /**
     * Builds both menu lists eagerly, so the adapter's counts are final before it is attached;
     * drawerList is only read later by the group click handler.
     */
    public ExpandablleDrawerListAdapter(Context context, String callsync, DrawerFragment objDrawerFragment,
                                        ExpandableListView drawerList) {

        this.context=context;
        this.callsync = callsync;
        dbHandler= DatabaseOpenHelper.getDataBaseInstance(context);
        this.localModel = LocalModel.getInstance(context);
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
        fontAwesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        this.objDrawerFragment = objDrawerFragment;
        imagesPathFromServer = Utility.getLogoImagePath(context);
        // Icons are looked up as files directly under the app's private files directory, so the
        // trailing slash is needed to join the "menu_<code>.png" name.
        imagesPathFromServer = context.getFilesDir().getAbsolutePath()+"/";
        // Must run before getListMenus, because getSubMenu filters subMenuList while the groups
        // are being built; reversing the order would leave every group childless.
        getSubMenuList();
        getListMenus();
       
        this.drawerList = drawerList;
    }

    @Override
    public int getGroupCount() {
        return menuList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group built by getListMenus receives a non-null child list (possibly empty), so
        // this count can be 0 but does not start from null.
        return menuList.get(groupPosition).getmChildItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return menuList.get(groupPosition).getmChildItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions only, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows reuse their ViewHolder, so the typefaces are applied only when the row is
        // first inflated.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.slider_drawer_list_item, null);

            holder = new ViewHolder();
            holder.menuTitle = (TextView) convertView
                    .findViewById(R.id.menu_title);
            holder.txtGroupIndicator = (TextView) convertView
                    .findViewById(R.id.txtGroupIndicator);
            holder.menuIcon = (ImageView) convertView
                    .findViewById(R.id.menu_icon);

            holder.menuTitle.setTypeface(robotoRegular);
            holder.txtGroupIndicator.setTypeface(fontAwesome);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GridMenu gridMenu = menuList.get(groupPosition);
        if(gridMenu != null) {
            // getIdentifier yields 0 when no drawable named menu_<code> exists; such entries are
            // given the generic default icon, and the value is stored back on the model.
            if(gridMenu.getResourceId() == 0) {
                gridMenu.setResourceId(R.drawable.menu_default);
            } else {
                gridMenu.setResourceId(gridMenu.getResourceId());
            }

            // The arrow indicator is shown only for groups that actually have children, so a leaf
            // group looks like a plain menu item.
            if(gridMenu.getmChildItemList() != null && gridMenu.getmChildItemList().size() > 0) {
                holder.txtGroupIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.txtGroupIndicator.setVisibility(View.GONE);
            }
            holder.menuTitle.setText(gridMenu.getName());
            try{
                // Prefer a downloaded icon, otherwise fall back to the bundled drawable
                File nonResp_menuIcon=new File(imagesPathFromServer +"menu_"+gridMenu.getCode()+".png");
                if(nonResp_menuIcon.exists()){
                    Glide.with(context).load(imagesPathFromServer +"menu_"+gridMenu.getCode()+".png").fitCenter().placeholder(gridMenu.getResourceId()).into(holder.menuIcon);
                }else{
                    // An empty path gives Glide nothing to load, so the row relies on the
                    // placeholder, which is the bundled or default drawable.
                    Glide.with(context).load("").fitCenter().placeholder(gridMenu.getResourceId()).dontAnimate().into(holder.menuIcon);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if(isExpanded) {
                holder.txtGroupIndicator.setText(context.getResources().getString(R.string.arrow_up));
            } else {
                holder.txtGroupIndicator.setText(context.getResources().getString(R.string.arrow_down));
            }
        }
        // The listener is reattached on every bind because the row may be recycled, so it has to
        // capture this position's gridMenu and groupPosition.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    // A group without children is handled as a directly selectable item and passed
                    // on with child index 0.
                    if(gridMenu.getmChildItemList().size() == 0){
                        objDrawerFragment.handleChildMenuClick(gridMenu, 0);
                    } else{
                        if(!drawerList.isGroupExpanded(groupPosition)){
                            drawerList.expandGroup(groupPosition);
                        } else {
                            drawerList.collapseGroup(groupPosition);
                        }
                        // Refreshes the rows so getGroupView redraws the up or down arrow for the
                        // new expansion state.
                        notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
		return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPos, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        final ViewHolder holder;

        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.slider_dawer_sub_menu_list, null);
            holder = new ViewHolder();
            holder.menuTitle = (TextView) convertView
                    .findViewById(R.id.menu_title);
            holder.menuIcon = (ImageView) convertView
                    .findViewById(R.id.menu_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DrawerSubMenuPojo menu = null;
        final GridMenu gridMenu1 = (GridMenu) getGroup(groupPosition);
        // Guards the lookup so a group with an empty child list binds no data instead of indexing
        // into it.
        if(gridMenu1.getmChildItemList().size() > 0) {
            menu = gridMenu1.getmChildItemList().get(childPos);
        }
        if(menu != null) {
            holder.menuTitle.setText(menu.getManuName());
            if(menu.getResourceId() == 0) {
                menu.setResourceId(R.drawable.menu_default);
            } else {
                menu.setResourceId(menu.getResourceId());
            }
            try {
                // Children whose flag is "N" always use the bundled icon, even when a downloaded
                // menu_<code>.png is present; any other value, after trimming, tries the file
                // first.
                if (!menu.getRespNonResp().trim().equalsIgnoreCase("N")) {
                    File nonResp_menuIcon = new File(imagesPathFromServer + "menu_" + menu.getCode() + ".png");
                    if (nonResp_menuIcon.exists()) {
                        Glide.with(context).load(imagesPathFromServer + "menu_" + menu.getCode() + ".png").fitCenter().placeholder(menu.getResourceId()).into(holder.menuIcon);
                    } else {
                        Glide.with(context).load("").fitCenter().placeholder(menu.getResourceId()).dontAnimate().into(holder.menuIcon);
                    }
                } else {
                    Glide.with(context).load("").fitCenter().placeholder(menu.getResourceId()).dontAnimate().into(holder.menuIcon);
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The fragment receives the parent group and the child's position, so it
                    // resolves the selected child from the group itself.
                    objDrawerFragment.handleChildMenuClick(gridMenu1, childPos);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared by both row layouts; in child rows txtGroupIndicator is never looked up and stays
     * null.
     */
    private class ViewHolder {
        TextView menuTitle;
        TextView txtGroupIndicator;
        ImageView menuIcon;
    }
    private void getSubMenuList(){
        // Each returned row is a map keyed by column name: COL0 is the code, COL1 the display
        // name, COL2 the parent code, COL13 the "N"/other flag, plus URL.
        menuData = dbHandler.getSubBurgerMenu("8", "", "2","");

        if (menuData != null) {
            subMenumThumbIds=new Integer[menuData.size()];
            for(int i=0;i<menuData.size();i++){
                DrawerSubMenuPojo subMenuPojo=new DrawerSubMenuPojo();
                subMenuPojo.setManuName(menuData.get(i).get("COL1"));
                subMenuPojo.setCode(menuData.get(i).get("COL0"));
                String iconName = "menu_" +menuData.get(i).get("COL0") ;
                // The fully qualified "package:drawable/name" form lets getIdentifier run with
                // null type and package; for example, COL0 "214" resolves menu_214, or 0 if that
                // drawable is absent.
                int mThumbId = context.getResources().getIdentifier("inc.gb.cp20.repmobile2_3:drawable/"+iconName, null, null);
                subMenumThumbIds[i]=mThumbId;
                subMenuPojo.setResourceId(subMenumThumbIds[i]);
                subMenuPojo.setParentMenuCode(menuData.get(i).get("COL2"));
                subMenuPojo.setchildMenuCode(menuData.get(i).get("COL0"));
                subMenuPojo.setRespNonResp(menuData.get(i).get("COL13"));
                subMenuPojo.setURL(menuData.get(i).get("URL"));
                // Children are kept in row order, and getSubMenu preserves that order within each
                // parent.
                subMenuList.add(subMenuPojo);
            }
        }
    }
    private void getListMenus(){

        menuData = dbHandler.getBurgerMenu("8", "", "2","");
        // When no rows come back, the default arrays stay in place, but the following loop is
        // skipped, so the menu holds only the Change password entry.
        if (menuData != null) {
            titles = new String[menuData.size()];
            mThumbIds = new Integer[menuData.size()];
            mRespNonresp=new String[menuData.size()];
            titlesCode=new String[menuData.size()];

            for (int i = 0; i < menuData.size(); i++) {
                titles[i] = menuData.get(i).get("COL1");
                titlesCode[i] = menuData.get(i).get("COL0");
                mRespNonresp[i] = menuData.get(i).get("COL13");
                System.out.println("code first : "+menuData.get(i).get("COL0"));
                String iconName = "menu_" + titlesCode[i];
                int mThumbId = context.getResources().getIdentifier("inc.gb.cp20.repmobile2_3:drawable/"+iconName, null, null);
                mThumbIds[i] = mThumbId;

            }
        }
        // The arrays are indexed in parallel with menuData, so titles[i], titlesCode[i],
        // mRespNonresp[i] and mThumbIds[i] all describe the same row.
        for (int i = 0; menuData != null && i < menuData.size(); i++) {
            System.out.println("code : "+titlesCode[i]);
            System.out.println("code inside : "+titlesCode[i]);
            GridMenu menu = new GridMenu();
            // Code "202" (the CUSTOMERS code) has its database name replaced by the localized
            // "Profile" label.
            if(titlesCode[i].equals(String.valueOf(202))){
                menu.setName(Utility.getMultiliguialText(context,"Profile"));
            }else{
                menu.setName(titles[i]);
            }

            menu.setCode(titlesCode[i]);
            menu.setResourceId(mThumbIds[i]);
            menu.setRespNonResp(mRespNonresp[i]);
            menu.setURL((menuData.get(i).get("URL")));
            // Children are matched by this row's COL0 against each submenu's parent code.
            menu.setmChildItemList(getSubMenu(menuData.get(i).get("COL0")));
            menuList.add(menu);
        }

        // Change password menu
        int iconSetting = context.getResources().getIdentifier("inc.gb.cp20.repmobile2_3:drawable/menu_500", null, null);
        GridMenu menu = new GridMenu();
        menu.setName(Utility.getMultiliguialText(context,"Change password"));
        menu.setCode("500");
        menu.setResourceId(iconSetting);
        menu.setRespNonResp("N");
        menu.setmChildItemList(new ArrayList<DrawerSubMenuPojo>());
        menuList.add(menu);

    }
    /**
     * Linear scan over every loaded submenu; the parent code comparison ignores case, and an
     * unmatched code yields an empty list rather than null.
     */
    public ArrayList<DrawerSubMenuPojo> getSubMenu(String parentMenuCode){
        ArrayList<DrawerSubMenuPojo> subMenu = new ArrayList<>();
        for(int i = 0; i < subMenuList.size(); i++ ){
            if(subMenuList.get(i).parentMenuCode.equalsIgnoreCase(parentMenuCode)){
                subMenu.add(subMenuList.get(i));
            }
        }
        return subMenu;
    }
}
