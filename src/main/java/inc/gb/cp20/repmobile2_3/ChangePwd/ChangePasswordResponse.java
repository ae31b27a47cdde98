/*
 * Getters only: OUT and MSG are set when the server's answer is deserialized.
 */
package inc.gb.cp20.repmobile2_3.ChangePwd;

/**
 * Answer of ChangePassword: OUT "0" when the new password is taken, MSG otherwise.
 */
public class ChangePasswordResponse {

    private String OUT;
    private String MSG;

    public String getOUT() {
        return OUT;
    }

    public String getMSG() {
        return MSG;
    }
}
