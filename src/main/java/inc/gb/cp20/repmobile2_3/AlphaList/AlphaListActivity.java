/*
 * Activity that implements AlphaListInterface with both callbacks left empty, so item and menu
 * clicks that UserListAdapterTab forwards to it do nothing yet.
 */
package inc.gb.cp20.repmobile2_3.AlphaList;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.AlphaListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;

public class AlphaListActivity extends AppCompatActivity implements AlphaListInterface {


    @Override
    public void onItemListClick(DrList_POJO drList_pojo, View v, int ind) {

    }

    @Override
    public void onItemListMenuClick(DrList_POJO drList_pojo, View v) {

    }
}
