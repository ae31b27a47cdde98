/*
 * Callback receiving a chosen territory's code and name together with the DrilldownUtility
 * instance involved.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres;

import inc.gb.cp20.repmobile2_3.drilldown_utility.DrilldownUtility;

public interface OnTerritorySelect {
    void onSelectTerritory(String territoryCode, String territoryName, DrilldownUtility drilldownUtility);
}
