package inc.gb.cp20.repmobile2_3.help_menu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** J08: the drawer's Help (17) shows the rep's details and the help contacts of the sync. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends AppStartTestBase {

    @Test
    public void helpListsTheContactsOfTheDownload() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "17");
        Intent intent = startedOf(landing, HelpActivity.class);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        RecyclerView contacts = findRecycler(help.getWindow().getDecorView());
        assertEquals(2, contacts.getAdapter().getItemCount());
    }

    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
