/*
 * Two callbacks: one gets day name and plan date strings, the other a TBPLAN with a string.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners;

import inc.gb.cp20.repmobile2_3.Models.TBPLAN;

public interface ExpandableListInterface {
    void getZoomTime(String day_name,String plandate);
    void onListClick(TBPLAN planModel, String from_notify);
}
