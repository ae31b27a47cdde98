/*
 * Builds a popup menu for one plan row from rows the database returns for the row's menu type,
 * party type, day flag, code, plan date and upload flag. Each row becomes an item whose id is its
 * numeric code. Picking an item starts TBDMENUDialogActivity with the plan row's fields and that
 * code. An empty result falls back to the list's click handler.
 */
package inc.gb.cp20.repmobile2_3.ztest;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The row menu of the plan list: the customer's menu items (TBDMENU menu type, as in
 * TBDMENUDialogActivity) in a popup; the chosen item is carried out by TBDMENUDialogActivity.
 * Without items the row's click (the per-customer menu) is taken instead.
 */
public class SingleListview {

    private final Context context;
    private final ExpandableListInterface expandableListInterface;
    private final String menuType;

    public SingleListview(Context context, ExpandableListInterface expandableListInterface, String menuType) {
        this.context = context;
        this.expandableListInterface = expandableListInterface;
        this.menuType = menuType;
    }

    public void getPopoupMenuForDialog(View view, final TBPLAN tbplan) {
        // A null day flag is sent as an empty string.
        ArrayList<HashMap<String, String>> menu = DatabaseOpenHelper.getDataBaseInstance(context).getBurgerMenuForPopup(
                menuType, tbplan.getPTYPE(), "1", "1", tbplan.getDAY_FLAG() == null ? "" : tbplan.getDAY_FLAG(),
                "", "", "", tbplan.getPCODE(), tbplan.getPLANDATE(), tbplan.getUL_UP_FLAG());
        // No items: no popup is built, and the row is handled as a plain list click.
        if (menu.isEmpty()) {
            expandableListInterface.onListClick(tbplan, tbplan.getDT_HEADER());
            return;
        }
        PopupMenu popup = new PopupMenu(context, view);
        for (HashMap<String, String> item : menu) {
            try {
                // A missing or non-numeric COL0 throws NumberFormatException and only that item is
                // left out; the rest of the menu still shows.
                int code = Integer.parseInt(item.get("COL0"));
                popup.getMenu().add(0, code, 0, item.get("COL1"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(context, TBDMENUDialogActivity.class);
                intent.putExtra("pcode", tbplan.getPCODE());
                intent.putExtra("ptype", tbplan.getPTYPE());
                intent.putExtra("planDate", tbplan.getPLANDATE());
                // The name is LINE1 up to its first '#', or all of LINE1 when there is none.
                intent.putExtra("pname", tbplan.getLINE1().split("#")[0]);
                intent.putExtra("category_name", tbplan.getCAT());
                intent.putExtra("UL_UP_FLAG", tbplan.getUL_UP_FLAG());
                intent.putExtra("isFromMapReport", "");
                // The whole plan row goes along as well as its single fields.
                intent.putExtra("tbplan", tbplan);
                intent.putExtra("isFromDateOrAlpha", "fromDate");
                intent.putExtra("DT_Header", tbplan.getDT_HEADER());
                intent.putExtra("specialityName", tbplan.getLINE2() == null ? "" : tbplan.getLINE2());
                // The code travels as the parsed integer turned back into text, so a code written
                // "07" arrives as "7".
                intent.putExtra(TBDMENUDialogActivity.MENU_CODE, String.valueOf(item.getItemId()));
                context.startActivity(intent);
                return true;
            }
        });
        popup.show();
    }
}
