/*
 * Callback contract with five methods, each given a View: two also receive a VerticalParent, three
 * a TBPLAN record, and onSkipMenuforListChild passes its position as a String.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners;

import android.view.View;

import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;

public interface ExpandableListBurgerInterface {
    void onDateHeaderClicked(View view, VerticalParent weeklyPlan);
    void onSkipMenuforListChild(View view, TBPLAN tbplan, String position);
    void onDateBrugerListClick(View view, VerticalParent weeklyPlan);
    void onProfileClicked(View view, TBPLAN weeklyPlan);
    void onItemBrugerClickforListChild(View view, TBPLAN tbplan);

}
