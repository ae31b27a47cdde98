/*
 * Serializable holder for one brand's code, name, list of RatingDO entries, overall and Rx scores,
 * a running total and a focus flag, exposed through plain getters and setters.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.dao;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandRatingDO implements Serializable {
    String brandCode = "";
    String brandName = "";
    /**
     * Starts as an empty list, so getRatingList returns a list rather than null unless
     * setRatingList is passed null.
     */
    ArrayList<RatingDO> ratingList = new ArrayList<>();
    double overallRating;
    double rxRating;
    /**
     * Public with no accessors, so callers read and write it directly; it starts at 0.0, as the
     * other two scores do by default.
     */
    public double totalRating = 0.0;

    boolean isFocusBrand = false;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public ArrayList<RatingDO> getRatingList() {
        return ratingList;
    }

    public void setRatingList(ArrayList<RatingDO> ratingList) {
        this.ratingList = ratingList;
    }

    public double getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(double overallRating) {
        this.overallRating = overallRating;
    }

    public double getRxRating() {
        return rxRating;
    }

    public void setRxRating(double rxRating) {
        this.rxRating = rxRating;
    }

    public boolean isFocusBrand() {
        return isFocusBrand;
    }

    public void setFocusBrand(boolean focusBrand) {
        isFocusBrand = focusBrand;
    }
}
