/*
 * Maps each patch kind to a fixed string code, read back through getValue.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data;

public enum PatchType {
    MTP("1"),
    INITIAL("2"),
    DEFAULT("0");

    private String value;

    PatchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
