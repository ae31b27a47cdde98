/*
 * Holds one help entry's name, zone and type code. Fields start empty, not null, so getters return
 * null only after a null is set.
 */
package inc.gb.cp20.repmobile2_3.help_menu;

public class HelpMenuPOJO {

	private String  DET_NAME = "";
	private String  DET_ZONE = "";
	private String  TYPE = "";

	public String getDET_NAME() {
		return DET_NAME;
	}

	public String getDET_ZONE() {
		return  DET_ZONE;
	}

	public void setDET_ZONE( String  value) {
		this.DET_ZONE = value;
	}

	public void setDET_NAME(String value) {
		this.DET_NAME = value;
	}

	public String getTYPE() {
		return  TYPE;
	}

	public void setTYPE( String  value) {
		this.TYPE = value;
	}
}
