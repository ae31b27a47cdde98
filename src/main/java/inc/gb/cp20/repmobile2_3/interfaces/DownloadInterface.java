/*
 * The two callbacks are separate, so an implementer may receive either one alone. Nothing here
 * fixes the meaning of mainBody's flag.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

import java.util.List;

import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;

/**
 * Results of the download side: mainBody gets the content list from the server (null when there
 * is none or the call failed), onTaskCompleted the outcome of running a downloaded script zip.
 */
public interface DownloadInterface {

    void mainBody(List<IRCSFResponsePOJO> contentList, boolean flag);

    void onTaskCompleted(boolean completed);
}
