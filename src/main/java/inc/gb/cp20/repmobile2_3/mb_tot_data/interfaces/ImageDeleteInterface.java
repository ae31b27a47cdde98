/*
 * Position-keyed callbacks for deleting an image or showing it full.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces;

public interface ImageDeleteInterface {
    void DeletedSelectedImage(int pos);
    void showSelectedFullImage(int pos);
}
