/*
 * Callbacks reporting a search tag and a clicked item's details.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

public interface AutoSearchInterface {
    void getSearchTag(String streamtitle);

    void itemClick(String streamtitle, String attachid, String filetype, String listName);
}
