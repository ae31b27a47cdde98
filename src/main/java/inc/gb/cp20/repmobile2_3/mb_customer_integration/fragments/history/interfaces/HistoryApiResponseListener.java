/*
 * History request callback: reset, store or read the raw response text, and receive parsed data
 * tagged with an int type.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces;

public interface HistoryApiResponseListener {
    void resetVariables();

    void setResponse(String response);

    String getResponse();

    void onDataFetch(Object objResponse, int type);

}
