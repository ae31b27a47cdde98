/*
 * Logs in and syncs through the base class's logInAndSync (called with null), then starts the
 * notices screen from the intent it returns. It waits for the pager to fill a page. It then binds
 * the root the activity already inflated, and that first page, with DataBindingUtil.bind. The
 * generated binding fields must be the same view instances the activity finds by id, including the
 * done button reached through the included bottom bar's own binding. The first notice's header
 * must be filled in and visible.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;

/**
 * The mandatory notices through data binding: the notices screen and its pages are inflated through their
 * generated bindings, the included bottom bar is bound too, and the notice reaches the views
 * its layout binds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupScreenBindingTest extends AppStartTestBase {

    @Test
    public void theNoticeReachesTheViewsItsBindingHolds() {
        Intent notices = logInAndSync(null);
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, notices).setup().get();
        RecyclerView pager = startup.findViewById(R.id.pager_list);
        // Binding pager.getChildAt(0) below needs at least one page, so the test polls until the
        // adapter has produced one.
        waitFor(() -> pager.getChildCount() > 0);

        // The content frame's first child is the root the activity inflated. Binding it attaches
        // to those existing views rather than inflating new ones, which is why assertSame can
        // compare instances.
        ActivityNewStartupScreenBinding screen = DataBindingUtil.bind(((ViewGroup) startup.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(pager, screen.pagerList);
        assertSame(startup.findViewById(R.id.notification_done), screen.totBottomBarLayout.notificationDone);

        StartupscreenContentBinding page = DataBindingUtil.bind(pager.getChildAt(0));
        assertEquals("New sampling rules", page.activityHeaderText.getText().toString());
        assertEquals(View.VISIBLE, page.activityHeaderText.getVisibility());
    }
}
