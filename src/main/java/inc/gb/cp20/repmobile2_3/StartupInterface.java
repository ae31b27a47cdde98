package inc.gb.cp20.repmobile2_3;

/**
 * Callback with a success signal and a failure signal, neither carrying data.
 */
public interface StartupInterface {

    abstract void onSuccess();

    abstract void onFailure();
}
