package inc.gb.cp20.repmobile2_3.drilldown_utility;

import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;

import java.util.Vector;

/**
 * Callbacks from the territory drill-down popup to the screen that shows it.
 */
public interface DrillDownUtilityInterface {

    /**
     *
     * @param currentTerritoryCode selected territory that has no child territories
     * @param planDate plan date the popup was opened for
     */
    public void setTerritoryWiseAdapter(GetLocationListResponseObject currentTerritoryCode, String planDate);


    /**
     *
     * @param vector doctors to show
     * @param currentTerritoryCode territory code of the current selection
     */
    public void setTerritoryWiseAdapterForUnPlanned(Vector<DrList_POJO> vector, String currentTerritoryCode);

    /**
     * Takes no arguments, so an implementation gets no territory or plan date and has to work from
     * its own state.
     */
    public void emptyListFromServer();

    /**
     *  called when the territory filter is cleared
     */
    public void setOwnDoctorsAdapter();

    /**
     *
     * @param isTerriToryFilterOn : whether the territory filter is active
     */
    public void setTerritoryFilterStatus(boolean isTerriToryFilterOn);

}
