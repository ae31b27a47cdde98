/*
 * Callback receiving an int menu item id plus the VerticalParent it concerns.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners;

import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;

public interface BurgerMenuItemClickListener {
    void burgerMenuItemClick(int menuItemId, VerticalParent weeklyPlan);
}
