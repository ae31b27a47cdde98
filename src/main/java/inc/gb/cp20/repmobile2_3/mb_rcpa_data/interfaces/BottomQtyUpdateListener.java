/*
 * Declares the two callbacks a list calls on its host; the host implements both and decides what
 * each event does.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces;

import android.widget.EditText;

import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;

/**
 * Lets the see-doctor lists tell their host screen that a competitor quantity was edited, or that
 * a doctor row went away so the bottom totals must be recounted.
 */
public interface BottomQtyUpdateListener {

    /**
     * Passes the edited model together with the field the user typed into.
     */
    void updateQty(RCPACompetitorModel rcpaCompetitorModel, EditText qtyView);

    void refreshBottomLayout();
}
