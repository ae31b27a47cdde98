/*
 * Wires a screen's title-bar buttons to a ControlPanelItemClickListener and to its own actions.
 * Sync starts an upload/download sync and a foreground service. Settings opens the change-password
 * screen, and logout asks for confirmation before returning to MainActivity. The constructor first
 * sets the title and button visibilities, then reads TBSETUP parameter 190010; a value of "2"
 * makes sync check storage permission before starting the service. The menu button opens a popup
 * built from menuData, whose items call the same handlers as the buttons. The context must be an
 * Activity.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_landing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import inc.gb.cp20.repmobile2_3.ChangePwd.ChangePasswordAcitvity;
import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.sync.UploadDownloadSync;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ControlPanel implements View.OnClickListener {

	private Context context;
	private ControlPanelItemClickListener panelItemClickListener;
	private View view;
	/**
	 * Each row holds a group id, an item id, an order value and a title. The item ids 101 to 105
	 * are the values onMenuItemClick switches on.
	 */
	String[][] menuData = {{"0", "101", "0", "Home"},
			{"0", "102", "1", "sync"}, {"0", "103", "0", "setting"},
			{"0", "104", "0", "Notification"}, {"0", "105", "0", "Logout"}};
	String CALLSYNC="";
	private DrawerLayout mDrawerLayout;
	private String screenId;
	/**
	 * Set only in the constructor, from TBSETUP. It decides whether sync checks storage
	 * permission.
	 */
	boolean isFileUploadOn = false;
	private DatabaseOpenHelper dbHandler;
	Activity activity;

	/**
	 * Each visibility argument is passed straight to View.setVisibility, so it must be
	 * View.VISIBLE, INVISIBLE or GONE.
	 */
	public ControlPanel(Context context,
			ControlPanelItemClickListener panelItemClickListener, View view,
			String titleScreen, int visibilityHome, int visibilitySync,
			int visibilitySetting, int visibilityNotification,
			int visibilityLogout, int visibilityMenu, int visibilityNavigation,
			String screenId) {
		super();
		this.context = context;
		this.panelItemClickListener = panelItemClickListener;
		this.view = view;
		this.screenId = screenId;
		// Throws ClassCastException if the context is not an Activity. The cast is needed to start
		// activities and to finish on logout.
		activity = (Activity) context;

		setControlPanel(view, titleScreen, visibilityHome, visibilitySync,
				visibilitySetting, visibilityNotification, visibilityLogout,
				visibilityMenu, visibilityNavigation, screenId);


		dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

		// Only the first matching row is read. With no row the flag stays false. A PRMVALUE of "2"
		// in any letter case turns it on, while "1" leaves it off.
		ArrayList<HashMap<String, String>> listHashMap = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190010'");
		if (listHashMap.size() > 0) {
			if (listHashMap.get(0).get("PRMVALUE").equalsIgnoreCase("2")) {
				isFileUploadOn = true;
			}
		}
	}

	private void setControlPanel(View view, String titleScreen,
			int visibilityHome, int visibilitySync, int visibilitySetting,
			int visibilityNotification, int visibilityLogout,
			int visibilityMenu, int visibilityNavigation, String screenId) {
		// The view must contain every one of these ids, or the setText and setVisibility calls
		// below fail on a null view.
		TextView textViewTitle = (TextView) view.findViewById(R.id.landing_screen_title);
		textViewTitle.setText(titleScreen);
		ImageView buttonHome = (ImageView) view.findViewById(R.id.home_button);
		ImageView buttonSync = (ImageView) view.findViewById(R.id.sync_button);
		ImageView buttonSetting = (ImageView) view
				.findViewById(R.id.setting_button);
		ImageView buttonNotification = (ImageView) view
				.findViewById(R.id.notification_button);
		ImageView buttonLogout = (ImageView) view
				.findViewById(R.id.logout_button);
		ImageView buttonMenu = (ImageView) view.findViewById(R.id.menu_button);

		ImageView buttonNavigation = (ImageView) view
				.findViewById(R.id.navigation_button);

		buttonHome.setVisibility(visibilityHome);
		buttonSync.setVisibility(visibilitySync);
		buttonSetting.setVisibility(visibilitySetting);
		buttonNotification.setVisibility(visibilityNotification);
		buttonLogout.setVisibility(visibilityLogout);
		buttonMenu.setVisibility(visibilityMenu);

		// The navigation button is hidden whatever value visibilityNavigation has.
		buttonNavigation.setVisibility(View.GONE);


		// Every button shares this one listener, and onClick tells them apart by view id.
		buttonHome.setOnClickListener(this);
		buttonSync.setOnClickListener(this);
		buttonSetting.setOnClickListener(this);
		buttonNotification.setOnClickListener(this);
		buttonLogout.setOnClickListener(this);
		buttonMenu.setOnClickListener(this);
		buttonNavigation.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The navigation button's id has no case, so it falls to default and does nothing.
		switch (v.getId()) {
		case R.id.home_button:
			homeButtonClicked(v);
			break;
		case R.id.notification_button:
			notificationButtonClicked(v);
			break;
		case R.id.sync_button:
			syncButtonClicked(v);
			break;
		case R.id.logout_button:
			logoutButtonClicked(v);
			break;
		case R.id.setting_button:
			settingButtonClicked(v);
			break;
		case R.id.menu_button:
			ShowCustomActionBarDailog(v);
			break;
		default:
			break;
		}
	}

	private void ShowCustomActionBarDailog(View v) {

		PopupMenu popup = new PopupMenu(context, v);
		if (menuData != null) {
			// Screen 8 lists every entry except Home; other screens list only the first entry
			for (int i = 0; i < menuData.length; i++) {
				// The screen id is compared as the string "8". For screen "8" the items are sync,
				// setting, Notification and Logout with orders 1 to 4. On any other screen the
				// loop adds Home with order 0 and stops. The order always comes from the loop
				// index, never from the third column.
				if (!screenId.equals(String.valueOf(8))) {
					popup.getMenu().add(Integer.parseInt(menuData[i][0]),
							Integer.parseInt(menuData[i][1]), i, menuData[i][3]);
					break;
				} else {
					if (i != 0) {
						if (screenId.equals(String.valueOf(8))) {
							popup.getMenu()
									.add(Integer.parseInt(menuData[i][0]),
											Integer.parseInt(menuData[i][1]),
											i, menuData[i][3]);
						}
					}
				}
			}
		}
		// Menu items reuse the button handlers and pass a null view, which those handlers never
		// read.
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case 101:
					homeButtonClicked(null);
					break;
				case 102:
					syncButtonClicked(null);
					break;
				case 103:
					settingButtonClicked(null);
					break;
				case 104:
					notificationButtonClicked(null);
					break;
				case 105:
					logoutButtonClicked(null);
					break;

				default:
					break;
				}
				// Returns true for every item, default included, so the click counts as handled.
				return true;
			}
		});
		popup.show();

	}

	private void homeButtonClicked(View view) {
		// Home is the only handler that checks for a null listener. The other handlers call it
		// directly, so they need a listener.
		if (panelItemClickListener != null)
			panelItemClickListener.homeButtonClicked();
	}

	private void syncButtonClicked(View view) {
		// The listener is told before the connectivity check, so it hears about the sync even when
		// offline.
		panelItemClickListener.syncButtonClicked();
		if (Connectivity.isConnected(context)) {
			Logger logger = new Logger(context);
			// "HH:mm a" gives 24-hour time with an AM/PM marker, for example "14:05 PM". The log
			// line joins this to the "dd/MM/yyyy HH:mm:ss" stamp.
			SimpleDateFormat dateFormatime = new SimpleDateFormat(
					"HH:mm a", Locale.getDefault());
			Date date2 = new Date();
			String str = dateFormatime.format(date2);
			String timing = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
			logger.addLogToDB("UploadDownloadSync Started From Control Panel *********" + timing
					+ " "
					+ str);
			// Creating the object is the only sync call made here. The instance is not kept.
			new UploadDownloadSync(context);
			if (isFileUploadOn){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// The warning appears only when both write and read storage are denied. If
					// read is granted and write denied, the service still starts.
					if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED &&
							ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
									!= PackageManager.PERMISSION_GRANTED) {

						Utility.showSweetAlert(context, "Please allow storage permission for " + (context.getResources().getString(R.string.app_name)),
								SweetAlertDialog.WARNING_TYPE);
					} else {
						Intent myService = new Intent(context, ForegroundNotificationService.class);
						context.startService(myService);
					}
				}
				else
				{
					// Below API 23 no runtime check is made, and the service starts directly.
					Intent myService = new Intent(context, ForegroundNotificationService.class);
					context.startService(myService);
				}

			} else{
				// When the setting is not "2", the service starts without any permission check.
				Intent myService = new Intent(context, ForegroundNotificationService.class);
				context.startService(myService);
			}

		} else {
			// Offline, no sync or service starts, and only this alert is shown.
			Utility.showSweetAlert(context, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
		}
	}

	private void settingButtonClicked(View view) {
		// The listener is called first, then the change-password screen is opened over the current
		// activity.
		panelItemClickListener.settingButtonClicked();


		Intent i = new Intent(context, ChangePasswordAcitvity.class);
		activity.startActivity(i);

	}

	private void notificationButtonClicked(View view) {
		panelItemClickListener.notificationButtonClicked();
	}

	private void logoutButtonClicked(View view) {
		// The listener hears about the logout before the user answers, so it is called even if the
		// user then picks "No!".
		panelItemClickListener.logoutButtonClicked();
		showAlertForLogout();
	}

	private void showAlertForLogout() {
		new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
				.setTitleText(Utility.getMultiliguialText(context, "Do you want to logout?"))
				.setCancelText(Utility.getMultiliguialText(context, "No!"))
				.setConfirmText(Utility.getMultiliguialText(context, "Yes!"))
				.showCancelButton(true)
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.cancel();
					}
				})
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.cancel();
						Intent intent = new Intent(context, MainActivity.class);
						// CLEAR_TOP removes any activities above an existing MainActivity in the
						// task. finish then closes this screen as well.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
						activity.finish();
					}})
				.show();
	}

	private void showPopupWindow(View view) {
		//Creating the instance of PopupMenu
		String[][] menuData= {{"0", "101", "0", "Change password"}};
		PopupMenu popup = new PopupMenu(context, view);
		// Unlike the main popup, this one takes the item order from the row's third column.
		popup.getMenu().add(Integer.parseInt(menuData[0][0]), Integer.parseInt(menuData[0][1]), Integer.parseInt(menuData[0][2]), menuData[0][3]);


		//registering popup with OnMenuItemClickListener
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {

				// 101 is the only item id this menu adds.
				if (item.getItemId() == 101) {
					Intent i = new Intent(context, ChangePasswordAcitvity.class);
					activity.startActivity(i);
				}
				return true;
			}
		});

		popup.show();//showing popup menu
	}
}
