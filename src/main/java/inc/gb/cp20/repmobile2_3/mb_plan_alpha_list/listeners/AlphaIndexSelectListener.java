/*
 * Single-method callback that hands implementers one int position, named alphaPos.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners;

public interface AlphaIndexSelectListener {
    void onAlphaIndexSelect(int alphaPos);
}
