/*
 * SkipRescheduleActivity receives this same plan and flag as its "tbplan" and "flag" extras.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

import inc.gb.cp20.repmobile2_3.Models.TBPLAN;

/**
 * A swipe-menu action on a planned call: flag "0" skip, "1" reschedule.
 */
public interface SkipRescheduleDialogInterface {

    void onSwipeMenuClicked(TBPLAN plan, String flag);
}
