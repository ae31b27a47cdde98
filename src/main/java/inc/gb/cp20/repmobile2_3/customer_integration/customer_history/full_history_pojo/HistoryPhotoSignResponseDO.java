/*
 * Serializable holder of one image address, so it is written along with any serialized object that
 * contains it.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo;

import java.io.Serializable;

/**
 * One photo or signature of a history entry; OnlinePhotoAdapter pages through these by image_url.
 */
public class HistoryPhotoSignResponseDO implements Serializable {

    /**
     * Package-private, so code in this package can read it without the getter.
     */
    String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
