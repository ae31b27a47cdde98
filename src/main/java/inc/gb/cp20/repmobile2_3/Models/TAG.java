/*
 * Holds a clientid, repcode and url string, each with a getter and setter. All three start null,
 * and nothing checks the url.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TAG {

	String clientid;
	String repcode;
	String url;
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getRepcode() {
		return repcode;
	}
	public void setRepcode(String repcode) {
		this.repcode = repcode;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
