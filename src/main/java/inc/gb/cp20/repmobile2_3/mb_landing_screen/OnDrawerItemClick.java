/*
 * Callback contract reporting a clicked drawer item by its position.
 */
package inc.gb.cp20.repmobile2_3.mb_landing_screen;

public interface OnDrawerItemClick {

	public abstract void drawerItemClicked(int position);
	
}
