/*
 * Pairs a parameter's code and label with what was entered for it. The setters never keep the int
 * rating and its display text in step, so code that changes one must set the other.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

/**
 * One observation parameter of the customer (TBFBPRMDR/CH/STK) with the rating and remark given
 * in the call.
 */
public class ObservationPojo {
    private String paramcode = "";
    private String parameter = "";
    /**
     * Stays 0 until set, which is the value an unrated parameter keeps; nothing bounds the range.
     */
    private int rating = 0;
    private String ratingText = "";
    private String observation = "";

    public String getParamcode() {
        return paramcode;
    }

    public void setParamcode(String paramcode) {
        this.paramcode = paramcode;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }
}
