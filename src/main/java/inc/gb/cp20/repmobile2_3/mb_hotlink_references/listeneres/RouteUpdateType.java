/*
 * Names the three kinds of route change passed to OnRouteUpdateListner.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres;

public enum RouteUpdateType {
    ADD, DELETE, SKIP
}
