/*
 * Maps the callZoomRemoteData reply through Gson SerializedName names: a top-level "ResultSet"
 * object holding a "msg" text that callers compare with "success".
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of callZoomRemoteData; ResultSet.msg is "success" when the rows were taken.
 */
public class ZoomRemoteDataResponse {

    @SerializedName("ResultSet")
    private ResultSet resultSet;

    public ResultSet getResultSet() {
        return resultSet;
    }

    /**
     * The result part of the answer.
     */
    public static class ResultSet {

        @SerializedName("msg")
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
