/*
 * Callback through which the playlist adapter reports a deleted row.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

public interface PlaylistDeleteInterface {
    public void onPlayIconClick(boolean showPlayIcon);
}
