/*
 * Callbacks that ControlPanel invokes when a title-bar button or popup item is chosen, before
 * running its own action for it.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_landing;

public interface ControlPanelItemClickListener {
	
	void homeButtonClicked();
	void syncButtonClicked();
	void settingButtonClicked();
	void notificationButtonClicked();
	void logoutButtonClicked();

}
