/*
 * Callback contract with two methods, each given a DrList_POJO and View; only onItemListClick also
 * gets a position.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners;

import android.view.View;

import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;

public interface AlphaListInterface {

    void onItemListClick(DrList_POJO drList, View view, int position);
    void onItemListMenuClick(DrList_POJO drList, View view);

}
