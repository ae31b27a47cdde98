/*
 * Serializable record of one history photo or signature entry: image type, description and URL,
 * entry number and referencing entry number, ACTCODE, title and type_of_image. OnlinePhotoAdapter
 * reads only getImage_url, passing it straight to Picasso.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields changes it and breaks reading instances serialized before the change.
 */
public class HistoryPhotoSignResponseDO implements Serializable {
    String image_type;
    String image_desc;
    String image_url;
    String ref_entry_no;
    String entry_no;
    String ACTCODE;
    String title;

    public String getType_of_image() {
        return type_of_image;
    }

    public void setType_of_image(String type_of_image) {
        this.type_of_image = type_of_image;
    }

    /**
     * A field of its own, separate from image_type; declaring it here, away from the other fields,
     * changes nothing.
     */
    String type_of_image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRef_entry_no() {
        return ref_entry_no;
    }

    public void setRef_entry_no(String ref_entry_no) {
        this.ref_entry_no = ref_entry_no;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getEntry_no() {
        return entry_no;
    }

    public void setEntry_no(String entry_no) {
        this.entry_no = entry_no;
    }

    public String getImage_desc() {
        return image_desc;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = image_desc;
    }

    public String getACTCODE() {
        return ACTCODE;
    }

    public void setACTCODE(String aCTCODE) {
        this.ACTCODE = aCTCODE;
    }
}
