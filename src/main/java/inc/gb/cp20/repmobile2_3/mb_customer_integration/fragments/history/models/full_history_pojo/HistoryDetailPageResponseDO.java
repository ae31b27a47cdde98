/*
 * Data holder for one viewed page in a history detail: sequence number, image and page names,
 * duration, brand name and code, content id, an email, and like, dislike, neutral and annotation
 * flags. All twelve fields are Strings with direct getters and setters and no conversion or
 * checks. Numeric-looking values such as seqNo and duration stay text, and any field never set
 * reads as null.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo;

public class HistoryDetailPageResponseDO {
    public String getNEUTRAL_FLAG() {
        return NEUTRAL_FLAG;
    }

    public void setNEUTRAL_FLAG(String nEUTRAL_FLAG) {
        this.NEUTRAL_FLAG = nEUTRAL_FLAG;
    }


    public String getANNOTATION_FLAG() {
        return ANNOTATION_FLAG;
    }

    public void setANNOTATION_FLAG(String aNNOTATION_FLAG) {
        this.ANNOTATION_FLAG = aNNOTATION_FLAG;
    }


    public String getDISLIKE_FLAG() {
        return DISLIKE_FLAG;
    }

    public void setDISLIKE_FLAG(String dISLIKE_FLAG) {
        this.DISLIKE_FLAG = dISLIKE_FLAG;
    }


    /**
     * Fields are package-private, so classes in this package can read or write them directly,
     * bypassing the accessors.
     */
    String seqNo;
    String image_name;
    String email;
    /**
     * like_flag is lowercase while the other three flags are uppercase, and each accessor follows
     * its field's case: getLike_flag, but getDISLIKE_FLAG.
     */
    String like_flag;
    String DISLIKE_FLAG;
    String ANNOTATION_FLAG;
    String duration;
    String brandname;
    String brandcode;
    String page_name;
    String contentId;
    String NEUTRAL_FLAG;

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLike_flag() {
        return like_flag;
    }

    public void setLike_flag(String like_flag) {
        this.like_flag = like_flag;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
