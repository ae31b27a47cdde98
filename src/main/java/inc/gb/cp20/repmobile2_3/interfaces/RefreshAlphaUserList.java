/*
 * The list arrives as a Vector of DrList_POJO together with a Context. setIsListServer is a
 * separate call, so the caller decides its order against the refresh.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

import android.content.Context;

import java.util.Vector;

import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;

/**
 * Receives the customer list once it is loaded (from the database or the server) and whether it
 * came from the server.
 */
public interface RefreshAlphaUserList {

    void refreshAlphaUserList(Context context, Vector<DrList_POJO> list);

    void setIsListServer(boolean isListServer);
}
