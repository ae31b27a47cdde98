/*
 * Callbacks the startup screen adapter makes into its host activity, which must implement them.
 */
package inc.gb.cp20.repmobile2_3.appStartupScreen;

import inc.gb.cp20.repmobile2_3.notification.TBDMSG;

interface MandatoryNotificationInterface {

    void removeRecycleViewScrollListener(boolean isremove);

    void OnretryClickDownload(TBDMSG model, int pos);
    void finishNotificationActivity();


}
