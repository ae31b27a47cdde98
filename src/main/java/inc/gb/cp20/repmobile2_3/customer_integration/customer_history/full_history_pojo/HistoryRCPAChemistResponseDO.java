/*
 * Holds a party name and its brand list as plain strings, with a getter and setter for each.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo;

public class HistoryRCPAChemistResponseDO {

     /**
      * Both fields start as null until set.
      */
     String brandList;
     String partyName;



    public String getBrandList() {
        return brandList;
    }

    public void setBrandList(String brandList) {
        this.brandList = brandList;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

}
