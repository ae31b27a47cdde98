/*
 * A plain get/set holder for one menu entry that a caller fills and reads back; nothing ties the
 * fields together, so URL may stay empty whatever respNonResp says.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

import java.util.ArrayList;

import inc.gb.cp20.repmobile2_3.Models.DrawerSubMenuPojo;

/**
 * One menu entry (TBDMENU row): title, code, bundled icon, R (responsive, a web page at URL) or
 * N (native screen), and its sub-menus.
 */
public class GridMenu {
    private String name;
    private String code;
    /**
     * Holds an Android drawable resource id, and stays 0 until set; 0 is never a valid resource
     * id.
     */
    private int resourceId;
    private String respNonResp;
    private String URL = "";
    /**
     * Starts as an empty list, so callers can add to it without a null check; the getter hands out
     * this same list, and the setter replaces the reference.
     */
    private ArrayList<DrawerSubMenuPojo> mChildItemList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getRespNonResp() {
        return respNonResp;
    }

    public void setRespNonResp(String respNonResp) {
        this.respNonResp = respNonResp;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public ArrayList<DrawerSubMenuPojo> getmChildItemList() {
        return mChildItemList;
    }

    public void setmChildItemList(ArrayList<DrawerSubMenuPojo> mChildItemList) {
        this.mChildItemList = mChildItemList;
    }
}
