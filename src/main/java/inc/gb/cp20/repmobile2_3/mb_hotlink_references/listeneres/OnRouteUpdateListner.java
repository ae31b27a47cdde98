/*
 * Callback invoked with a RouteModel, the kind of change and its list position.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres;

import inc.gb.cp20.repmobile2_3.mb_hotlink_references.model.RouteModel;

public interface OnRouteUpdateListner {
    void onRouteUpdate(RouteModel item, RouteUpdateType type, int position);
}
