/*
 * Getters only, so the four private fields are filled only by reflection. Every reference carries
 * its own copy of the category code and name, so these repeat across entries of the same category.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * A reference file of a detailing category: code, file name and the category it belongs to.
 */
public class RefrenceContent {

    private String refrenceCode;
    private String refrenceName;
    private String category_code;
    private String category_name;

    public String getRefrenceCode() {
        return refrenceCode;
    }

    public String getRefrenceName() {
        return refrenceName;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_name() {
        return category_name;
    }
}
