/*
 * The call carries no result, so the receiver has to read any change itself.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

/**
 * Told when an add/edit customer dialog has closed.
 */
public interface DialogDismissListener {

    void onDialogDismiss();
}
