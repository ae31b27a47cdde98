/*
 * Holds one search result as seven independent String properties, each set and read only through
 * its own plain accessor pair. No constructor sets anything, so every property is null until its
 * setter is called, and nothing checks or links the values to each other.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * One search hit of the detailing search: a page (P) or a reference (R) with its image, code,
 * name, category and brand.
 */
public class SearchData {

    /**
     * imagePath, pageCode and the rest carry no serialization annotations, unlike the table
     * models, so this object is filled only field by field through the setters.
     */
    private String imagePath;
    private String pageCode;
    private String pageNamee;
    private String cat_Type;
    private String brand_code;
    private String subpageName;
    private String cat_Name;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageNamee() {
        return pageNamee;
    }

    public void setPageNamee(String pageNamee) {
        this.pageNamee = pageNamee;
    }

    public String getCat_Type() {
        return cat_Type;
    }

    public void setCat_Type(String cat_Type) {
        this.cat_Type = cat_Type;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getSubpageName() {
        return subpageName;
    }

    public void setSubpageName(String subpageName) {
        this.subpageName = subpageName;
    }

    public String getCat_Name() {
        return cat_Name;
    }

    public void setCat_Name(String cat_Name) {
        this.cat_Name = cat_Name;
    }
}
