/*
 * Callback that receives the position of a tapped play icon.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

public interface CustomerPlaylistInterface {
    void onPlayIconClick(int pos);
}
