/*
 * Declares callbacks for handing over fetched data tagged with an int flag, for getting and
 * setting a response string, and for checking added views.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.SingleToneClass;

public interface RepHistApiResponseListener {

	public void onDataFetch(Object data, int flag);

	public String getResponse();

	public void setResponse(String response);

	public void checkViewsAdded();

}
