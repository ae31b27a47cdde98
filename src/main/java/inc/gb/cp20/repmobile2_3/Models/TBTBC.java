/*
 * Holds three String values, TAG, REC_COUNT and MOB_COUNT, that Gson fills from the keys of the
 * same name. The counts are text, so any arithmetic on them needs parsing, and the class has no
 * accessors.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The control row of one downloaded table: TAG (table name without "TB", or a TXN name),
 * REC_COUNT sent by the server and MOB_COUNT, the rows still missing locally (see
 * DatabaseOpenHelper.check_control_table). Registered with Cupboard.
 */
public class TBTBC {

    @SerializedName("TAG")
    @Expose
    private String TAG;
    @SerializedName("REC_COUNT")
    @Expose
    private String REC_COUNT;
    @SerializedName("MOB_COUNT")
    @Expose
    private String MOB_COUNT;
}
