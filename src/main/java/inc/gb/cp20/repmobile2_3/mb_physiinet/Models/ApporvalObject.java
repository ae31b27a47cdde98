/*
 * A plain mutable pair of strings with no serialisation keys. The key holds the row's label and
 * the value holds its text; each stays null until its setter runs.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.Models;

/**
 * One label/value row of the approve/reject screen.
 */
public class ApporvalObject {

    private String approveRejectKey;
    private String approveRejectValue;

    public String getApproveRejectKey() {
        return approveRejectKey;
    }

    public void setApproveRejectKey(String approveRejectKey) {
        this.approveRejectKey = approveRejectKey;
    }

    public String getApproveRejectValue() {
        return approveRejectValue;
    }

    public void setApproveRejectValue(String approveRejectValue) {
        this.approveRejectValue = approveRejectValue;
    }
}
