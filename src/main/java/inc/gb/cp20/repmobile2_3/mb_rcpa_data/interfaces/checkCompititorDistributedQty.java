/*
 * Two forms of one check: one takes the typed competitor model with its brand, the other a raw row
 * map; both also pass the edited quantity field.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces;

import android.widget.EditText;

import java.util.HashMap;

import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;

/**
 * Asks the host of the RCPA list whether a new competitor quantity still covers what was already
 * split between the prescribing doctors.
 */
public interface checkCompititorDistributedQty {

    void CompititorDistributedQtyCheck(RCPACompetitorModel rcpaCompetitorModel, EditText qtyView, TBBRAND objTBBrand);

    void CompititorDistributedQtyCheckHashMap(HashMap<String, Object> model, EditText qtyView);
}
