/*
 * Callbacks a host screen implements for the drill-down picker. DrilldownUtility calls
 * setTerritoryWiseAdapter with a chosen leaf territory, the plan date and a rep flag, and calls
 * setOwnDoctorsAdapter when the filter is cleared.
 */
package inc.gb.cp20.repmobile2_3.helper.drilldown_utility;

import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;

import java.util.Vector;

public interface DrillDownUtilityInterface {
    void setTerritoryWiseAdapter(GetLocationListResponseObject locationObject, String planDate, String status);
    void setOwnDoctorsAdapter();
    void emptyListFromServer();
    void setTerritoryWiseAdapterForUnPlanned(Vector<DrList_POJO> drListAll, String planDate);
    void setTerritoryFilterStatus(boolean isTerritoryFilterOn);
}
