/*
 * Holds one entry's manuName, int resourceId, code, parent and child menu codes, respNonResp and
 * URL, each read and written through its accessors.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class DrawerSubMenuPojo {
    /**
     * Only parentMenuCode is public. parentMenuCode, childMenuCode and URL start as "", while
     * manuName, code and respNonResp start as null and resourceId starts at 0.
     */
    public String parentMenuCode = "";
    String manuName;
    int resourceId;
    String code;
    String childMenuCode = "";
    String respNonResp;
    String URL = "";

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getRespNonResp() {
        return respNonResp;
    }

    public void setRespNonResp(String respNonResp) {
        this.respNonResp = respNonResp;
    }

    public String getParentMenuCode() {
        return parentMenuCode;
    }

    public void setParentMenuCode(String parentMenuCode) {
        this.parentMenuCode = parentMenuCode;
    }

    /**
     * The childMenuCode accessors are spelled getchildMenuCode and setchildMenuCode with a
     * lower-case c, and callers must use that exact spelling.
     */
    public String getchildMenuCode() {
        return childMenuCode;
    }

    public void setchildMenuCode(String childMenuCode) {
        this.childMenuCode = childMenuCode;
    }

    public String getManuName() {
        return manuName;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
