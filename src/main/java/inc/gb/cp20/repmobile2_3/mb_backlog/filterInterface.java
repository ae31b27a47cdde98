/*
 * Declares rebuilding the date-grouped plan list, implemented by ReportingBacklogActivity.
 */
package inc.gb.cp20.repmobile2_3.mb_backlog;

import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;

import java.util.ArrayList;

public interface filterInterface {

    ArrayList<VerticalParent> defaultLayoutNew();

}
