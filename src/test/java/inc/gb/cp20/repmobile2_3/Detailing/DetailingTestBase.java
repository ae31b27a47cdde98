/*
 * Drives the app from the landing to downloaded content and finds brand cards on the detailing
 * landing, for the detailing tests that extend it. openLandingWithContent uses contentDialog to
 * find the update dialog and then waits on the database. detailingLanding waits on card, which
 * walks only the rows and cards already laid out, so it can find only what has been bound.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** Detailing tests: the landing after login and sync, with the offered content downloaded. */
public abstract class DetailingTestBase extends PlanningTestBase {

    /** Opens the landing and downloads every content entry the update dialog offers. */
    protected MBLandingActivity openLandingWithContent() {
        MBLandingActivity landing = openLanding();
        waitFor(() -> contentDialog() != null);
        Dialog content = contentDialog();
        // Check-all is clicked before download-now so that the download acts on every offered
        // entry, not on a partial choice.
        content.findViewById(R.id.checkall).performClick();
        content.findViewById(R.id.download_now).performClick();
        // The wait ends when no TBDPG row has a COL7 other than '1'. In SQL, <> is never true for
        // a NULL COL7, so such rows do not hold the wait open.
        waitFor(() -> rows("SELECT * FROM TBDPG WHERE COL7 <> '1'").isEmpty());
        return landing;
    }

    /**
     * Returns the first dialog that is still showing and holds a download_now view, or null, so
     * waitFor can poll it until the update dialog appears. Dialogs that were shown and later
     * dismissed are skipped.
     */
    private static Dialog contentDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.download_now) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The detailing landing the given intent opens, once its category rows are laid out. */
    protected static DetailingLandingFragment detailingLanding(Intent intent) {
        DetailingLandingFragment detailing = Robolectric.buildActivity(DetailingLandingFragment.class, intent).setup().get();
        // Category rows are filled after setup, and card sees only bound views, so the wait is
        // needed before the landing is returned.
        waitFor(() -> card(detailing, "Cardiovas") != null);
        return detailing;
    }

    /** The brand card of the landing showing the given name. */
    protected static View card(DetailingLandingFragment detailing, String brand) {
        ViewGroup rows = detailing.findViewById(R.id.rhsdetaling);
        for (int r = 0; r < rows.getChildCount(); r++) {
            // Every child of rhsdetaling is cast to RecyclerView, so any other kind of child
            // throws ClassCastException.
            RecyclerView row = (RecyclerView) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView name = row.getChildAt(c).findViewById(R.id.brand_card_name);
                if (name != null && brand.contentEquals(name.getText())) {
                    // Returns the name TextView itself rather than its card, so a performClick on
                    // the result goes to the text view.
                    return name;
                }
            }
        }
        return null;
    }
}
