/*
 * Single-method callback that lets an implementer change a bottom bar's visibility.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;

public interface UpdateUI_EditProfile {
	public void setVisibilityBottomBar(int visibility);
}
