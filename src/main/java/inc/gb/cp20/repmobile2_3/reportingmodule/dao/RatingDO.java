/*
 * Serializable, so it can go whole into an Intent or Bundle. Its fields are package-private, so
 * classes in this package can read and write them directly without the setters.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.dao;

import java.io.Serializable;

/**
 * One feedback parameter (TBFBPARAM) of a brand and the rating given for it.
 */
public class RatingDO implements Serializable {
    String categoryCode = "";
    String categoryName = "";
    /**
     * A double, so fractional ratings are kept; it is 0.0 until set.
     */
    double rating = 0.0;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
