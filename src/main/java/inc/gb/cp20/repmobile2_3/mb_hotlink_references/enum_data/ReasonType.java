/*
 * Maps the reasons ADD, DELETE and SKIP to string codes "1", "2" and "3".
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data;

public enum ReasonType {
    ADD("1"),
    DELETE("2"),
    SKIP("3");


    private String value;

    ReasonType(String value){
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
