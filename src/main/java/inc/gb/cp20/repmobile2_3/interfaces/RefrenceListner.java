/*
 * There are two entry points because a list item is a RefrenceContent while a search hit is a
 * SearchData.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

import inc.gb.cp20.repmobile2_3.Models.RefrenceContent;
import inc.gb.cp20.repmobile2_3.Models.SearchData;

/**
 * Opens a reference file, picked from a reference list or from the search results.
 */
public interface RefrenceListner {

    void onRefrenceClick(RefrenceContent content);

    void onRefrenceClickFromSrch(SearchData content);
}
