/*
 * Neither call carries data, and a failure gives no reason.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

/**
 * Outcome of a content download started by sync.DownloadContent.
 */
public interface DownloadListener {

    void onDownloadComplete();

    void onDownloadFailed();
}
