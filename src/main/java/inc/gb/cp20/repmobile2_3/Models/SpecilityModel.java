package inc.gb.cp20.repmobile2_3.Models;

public class SpecilityModel {

	String specilityCode;
	/**
	 * The field itself is named getSpecilityType, which is why its accessors are
	 * getGetSpecilityType and setGetSpecilityType. Renaming the field breaks that pairing.
	 */
	String getSpecilityType;
	
	public String getSpecilityCode() {
		return specilityCode;
	}
	/**
	 * set data to variable
	 * @param specilityCode
	 */
	public void setSpecilityCode(String specilityCode) {
		this.specilityCode = specilityCode;
	}
	
	public String getGetSpecilityType() {
		return getSpecilityType;
	}
	
	/**
	 * set data to variable
	 * @param getSpecilityType
	 */
	public void setGetSpecilityType(String getSpecilityType) {
		this.getSpecilityType = getSpecilityType;
	}
	
}
