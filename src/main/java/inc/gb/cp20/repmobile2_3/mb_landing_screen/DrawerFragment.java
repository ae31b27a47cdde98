/*
 * Builds the landing screen's navigation drawer: it inflates the drawer layout, loads a logo from
 * the logo directory, and gives an expandable menu adapter a reference to this fragment.
 * handleChildMenuClick routes a chosen entry. Entries marked "R" store their code and URL in
 * CALLSYNC and MENU_URL and open the calendar screen once a network check passes. Other entries
 * are reported to the host through OnDrawerItemClick and then dispatched by numeric code in
 * startNativeActivity. Remote detailing checks camera and microphone permissions, reads stored
 * credentials, initializes the Zoom SDK if needed and logs in; the SDK callbacks then open either
 * the detailing screen or the login screen.
 */
package inc.gb.cp20.repmobile2_3.mb_landing_screen;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.Calendar.CalendarActivity;
import inc.gb.cp20.repmobile2_3.ChangePwd.ChangePasswordAcitvity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Detailing.ZoomLoginActivity;
import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.Models.DrawerSubMenuPojo;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.help_menu.HelpActivity;
import inc.gb.cp20.repmobile2_3.mb_detailing_seq_demo.DetailingDemoActivity;
import inc.gb.cp20.repmobile2_3.mb_dialog_to_activities.AddCustomerActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddUnplannedActivity;
import inc.gb.cp20.repmobile2_3.mb_physiinet.PhyziiNetMB;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.GridMenu;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.sync.UploadDownloadSync;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;

/**
 * The fragment registers itself as the Zoom SDK's initialize, meeting and authentication listener.
 * Of those callbacks, only the initialize result and the login result have bodies.
 */
public class DrawerFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback, ZoomSDKInitializeListener,
        MeetingServiceListener, ZoomSDKAuthenticationListener
{
    DatabaseOpenHelper dbHandler;
    TextView poweredByphyziiText, copyrightsText;
    /**
     * Both start empty and are overwritten by handleChildMenuClick for "R" entries. setAdapter
     * hands the adapter the current CALLSYNC reference, so later reassignments here do not reach
     * the adapter.
     */
    String CALLSYNC = "", MENU_URL = "";
    ExpandableListView drawerList;
    LinearLayout drawerHome, drawerSync, complLinearLayout, drawerLogout, logoLayout;
    LinearLayout drawerLinearLayout;
    GridView listRHS;
    boolean onCreateFlag = false;
    Typeface font;
    private ImageView drawerLogo;
    /**
     * Request code matched in onRequestPermissionsResult to start the foreground service after a
     * storage grant. It must differ from ALL_PERMISSION_REQUEST_CODE (1014) so the two results are
     * not confused.
     */
    private int STORAGE_PERMISSION_CODE = 123;
    /**
     * Set in initViews only when the first TBSETUP row with PRMCODE 190010 has PRMVALUE "2",
     * compared without regard to case. It decides whether the sync button must check storage
     * permissions first.
     */
    boolean isFileUploadOn = false;
    /**
     * Set to true by startRemoteDetailing and never cleared in this class. It is forwarded as
     * "isRemoteDetailing" when the login succeeds.
     */
    private boolean isRemoteDetailingFlag = false;
    ZoomSDK zoomSDK;
    String zoomLogs = "";
    /**
     * The defaults are "0". startRemoteDetailing replaces them with the first TXNZOOMDETAILS row
     * whose STATUS is '1', or with empty strings when no such row exists.
     * onZoomSDKInitializeResult logs in with whatever values are held here when it runs.
     */
    String status = "", dbEmail = "0", dbPassword = "0";
    /**
     * Checked before remote detailing starts; only the entries still denied are requested.
     */
    private static String[] PERMISSIONS_ALL = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int ALL_PERMISSION_REQUEST_CODE = 1014;
    private static final int CODE_WRITE_SETTINGS_PERMISSION = 332;
    AlertDialog settingAlert;
    /**
     * Progress dialog created by startRemoteDetailing and dismissed by whichever branch ends the
     * attempt.
     */
    SweetAlertDialog sweetAlertDialogRD;
    private OnDrawerItemClick onDrawerItemClick;
    Context context;
    Typeface robotoLightItalic;
    Logger logs;


    /**
     * Kept for framework re-creation. It sets no fields, so onCreateView fills context, logs and
     * onDrawerItemClick from the host activity when they are still null.
     */
    public DrawerFragment()
    {
    }

    /**
     * The context must implement OnDrawerItemClick, otherwise the cast throws ClassCastException.
     * The italic font and the Logger are created here so they exist before onCreateView runs.
     */
    public DrawerFragment(Context context)
    {
        this.context = context;
        onDrawerItemClick = (OnDrawerItemClick) context;
        robotoLightItalic = Typeface.createFromAsset(context.getAssets(),
                "roboto_light_italic.ttf");
        logs = new Logger(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState)
    {
        // attachToRoot is false, so the container only supplies layout parameters; the framework
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_main_app_landing, container, false);
        onCreateFlag = true;
        // This block runs outside the try below, so a host activity that does not implement
        // OnDrawerItemClick makes view creation throw ClassCastException.
        if (context == null)
        {
            context = getActivity();
            onDrawerItemClick = (OnDrawerItemClick) context;
            robotoLightItalic = Typeface.createFromAsset(context.getAssets(),
                    "roboto_light_italic.ttf");
            logs = new Logger(context);
        }
        // Any exception during setup is printed and swallowed, and the view is still returned. In
        // that case some listeners or the adapter may be left unset.
        try
        {
            initViews(view);
            registerEvents();
            setAdapter();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }

    private void initViews(View view)
    {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        font = Typeface.createFromAsset(context.getAssets(),
                "fontawesome-webfont.ttf");
        listRHS = view.findViewById(R.id.rhsGridView);
        drawerList = view.findViewById(R.id.drawer_list);
        drawerHome = view.findViewById(R.id.drawer_home_button);
        drawerSync = view.findViewById(R.id.drawer_sync_button);
        drawerLogout = view.findViewById(R.id.drawer_logout_button);
        drawerLinearLayout = view.findViewById(R.id.drawer);
        complLinearLayout = view.findViewById(R.id.compl);
        logoLayout = view.findViewById(R.id.logo_layout);
        copyrightsText = view.findViewById(R.id.copyrights_text);
        poweredByphyziiText = view.findViewById(R.id.powered_byphyzii_text);
        drawerLogo = view.findViewById(R.id.phyzii_logo_drawerlayout);

        // Runs only after drawerLogo has been looked up, because the logo is loaded into that
        // view.
        setlogo();

        copyrightsText.setTypeface(robotoLightItalic);
        poweredByphyziiText.setTypeface(robotoLightItalic);

        // Only the first matching row is read; any value other than "2", or an empty result,
        // leaves isFileUploadOn false.
        ArrayList<HashMap<String, String>> setupdata = dbHandler
                .getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190010'");
        if (setupdata.size() > 0)
        {
            if (setupdata.get(0).get("PRMVALUE").equalsIgnoreCase("2"))
            {
                isFileUploadOn = true;
            }
        }
    }

    private void registerEvents()
    {
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

            }
        });

        drawerHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only the code is sent; the host activity decides what code 734 does.
                onDrawerItemClick.drawerItemClicked(734);
            }
        });

        drawerSync.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    String text = "Foreground Started From DrawerFragment *********"
                            + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")
                            + " "
                            + new SimpleDateFormat(
                            "HH:mm a",
                            Locale.getDefault()).format(new Date());
                    logs.addLogToDB(text);
                    // The instance is not stored; only its construction happens here.
                    new UploadDownloadSync(context);
                    // Below API 23, or when the upload flag is off, the service starts at once.
                    // Otherwise the permission request is made only when both write and read
                    // storage are denied. For example, write denied but read granted falls to the
                    // last branch, and the service starts without a request.
                    if (!isFileUploadOn || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    {
                        Intent ser = new Intent(context, ForegroundNotificationService.class);
                        context.startService(ser);
                    }
                    else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        // Called through the outer instance so the result is delivered to this
                        // fragment's onRequestPermissionsResult under code 123, which then starts
                        // the service on a grant.
                        DrawerFragment.this.requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                STORAGE_PERMISSION_CODE);
                    }
                    else
                    {
                        Intent ser = new Intent(context, ForegroundNotificationService.class);
                        context.startService(ser);
                    }
                    // The host is told about code 4 on every path, even while the permission
                    // dialog is still pending.
                    onDrawerItemClick.drawerItemClicked(4);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        drawerLogout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hands logout to the host as code 197; nothing else is done here.
                onDrawerItemClick.drawerItemClicked(197);

            }
        });
    }

    private void setAdapter()
    {
        // The adapter receives this fragment and the list view itself, plus CALLSYNC as it stands
        // now, which is empty on first creation.
        drawerList.setAdapter(new ExpandablleDrawerListAdapter(
                context, CALLSYNC, this, drawerList));
    }

    /**
     * A null class does nothing. checkNetwork returns null when offline, so in that case no
     * activity opens. The extras carry the current CALLSYNC and MENU_URL and mark the caller as
     * "drawer".
     */
    private void startRequestActivity(Class<?> class1)
    {
        if (class1 != null)
        {
            Intent i = new Intent(context, class1);
            i.putExtra("CALLSYNC", CALLSYNC);
            i.putExtra("MENU_URL", MENU_URL);
            i.putExtra("FROM", "drawer");
            context.startActivity(i);
        }
    }


    /**
     * Each path returns null and the callers ignore the result; the work is the side effect of
     * each case. Codes with no case reach default and do nothing.
     */
    private Class<?> startNativeActivity(int prmCode)
    {
        switch (prmCode)
        {
            case 4:

                // Unlike the sync button, this path only logs and creates UploadDownloadSync; it
                // starts no foreground service and asks for no permission.
                String text = "UploadDownloadSync Started From DrawerFragment *********"
                        + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")
                        + " "
                        + new SimpleDateFormat(
                        "HH:mm a",
                        Locale.getDefault()).format(new Date());
                logs.addLogToDB(text);
                new UploadDownloadSync(context);
                break;

            case 500:
                // The password screen opens only when online; otherwise a translated warning is
                // shown.
                if (Connectivity.isConnected(context))
                {
                    Intent intent = new Intent(
                            context, ChangePasswordAcitvity.class);
                    context.startActivity(intent);
                    return null;
                }
                else
                {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
                }
                break;

            case 206:
                StartDetailingLandingFragment();
                break;

            case 207:
                // The date is rewritten from dashes to slashes, and is then sent twice: once as
                // "plan_date" and once inside the VerticalParent.
                String refDate = Utility.dateconverter(dbHandler.getCVRDate(), "dd-MM-yyyy", "dd/MM/yyyy");
                VerticalParent verticalParent = new VerticalParent();
                verticalParent.setPLANDATE(refDate);
                Intent intent = new Intent(context, AddUnplannedActivity.class);
                intent.putExtra("p_code", "");
                intent.putExtra("location", "");
                intent.putExtra("plan_date", verticalParent.getPLANDATE());
                intent.putExtra("vertical_parent", verticalParent);
                intent.putExtra("isDateSelection", true);
                context.startActivity(intent);
                break;
            case 3191: // add-customer request: 3191 doctor, 3192 chemist, 3193 stockist (TAG_DATA 1 to 3)
            case 3192:
            case 3193:
                context.startActivity(new Intent(context, AddCustomerActivity.class).putExtra("TAG_DATA", prmCode - 3190));
                break;
            case 10709:
                context.startActivity(new Intent(context, DetailingDemoActivity.class));
                break;
            case 17:
                Intent helpIntent = new Intent(context, HelpActivity.class);
                context.startActivity(helpIntent);
                break;
            case 223:
                // There is no WHERE clause, so every TBDMS row is set to 'R' before the screen
                // opens.
                dbHandler.ExecuteQuery("UPDATE TBDMS SET OPRTN='R' ");
                Intent phyziiNetIntent = new Intent(context, PhyziiNetMB.class);
                context.startActivity(phyziiNetIntent);
                break;

            case 10705:
                //here we have to call function for do the check out if flag is 1
                checkOutPopup();
                break;

            case 10708:
                // Permission and network checks come first; startRemoteDetailing runs only once
                // both pass.
                remoteDetailingWithPermission();
                break;

            default:
                break;
        }
        return null;
    }

    private void remoteDetailingWithPermission()
    {
        // Below API 23 this method does nothing, and remote detailing is not started from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            ArrayList<String> permissionsList = new ArrayList<>();
            boolean isAllPermitted = true;
            for (String checkSelfPermission : PERMISSIONS_ALL)
            {
                // Only the permissions still missing are requested.
                if (ActivityCompat.checkSelfPermission(context, checkSelfPermission) != PackageManager.PERMISSION_GRANTED)
                {
                    permissionsList.add(checkSelfPermission);
                    isAllPermitted = false;
                }
            }
            // When nothing is missing, connectivity decides between starting at once and showing a
            // warning.
            if (isAllPermitted)
            {
                if (Connectivity.isConnected(context))
                {
                    startRemoteDetailing();
                }
                else
                {
                    Utility.showSweetAlert(context,
                            Utility.getMultiliguialText(context, "Please check your internet connection and retry."),
                            SweetAlertDialog.WARNING_TYPE);
                }
            }
            else
            {
                // Only the missing permissions are asked for. The answer returns under code 1014,
                // where a full grant plus a network check calls startRemoteDetailing.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        ALL_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Shows the progress dialog, then picks one of three routes. If the SDK is uninitialized, it
     * initializes and logs in later from the init callback. If the SDK is already initialized, it
     * logs in directly. If no credentials are stored, it opens the login screen.
     */
    public void startRemoteDetailing()
    {
        isRemoteDetailingFlag = true;
        // This progress dialog is dismissed in the no-credentials branch below, in
        // onZoomSDKLoginResult or on a failed initialization.
        sweetAlertDialogRD = Utility.getprogressDialog(Utility.getMultiliguialText(context, "Please wait..."), context);

        ArrayList<HashMap<String, String>> queryResultArray1;
        // Only the first row with STATUS '1' is used as the credential source.
        queryResultArray1 = dbHandler.getQueryResultInArrayListwhereClause(
                "TXNZOOMDETAILS", "STATUS = '1'");

        if (queryResultArray1.size() > 0)
        {
            status = queryResultArray1.get(0).get("STATUS");
            dbEmail = queryResultArray1.get(0).get("EMAIL");
            dbPassword = queryResultArray1.get(0).get("PASSWORD");

            zoomSDK = ZoomSDK.getInstance();
            // zoomLogs is only appended to, never reset, so repeated attempts accumulate in one
            // string.
            zoomLogs += "\n\n****************************************************************Zoom Auto-Login Started :-\n";
            zoomLogs += "RHS";

            // When the SDK is not yet initialized, login cannot happen here;
            // onZoomSDKInitializeResult performs it after a successful initialization.
            if (!zoomSDK.isInitialized())
            {
                zoomLogs += "\n Zoom Initalization Started";
                ZoomSDKInitParams params = new ZoomSDKInitParams();
                // The key, secret and web domain come from shared preferences, with fallback
                // defaults when they are unset. SDK logging is enabled with a log size of 50.
                params.appKey = Utility.getSharedPref(context, "ZOOM_SDK_KEY", "YOUR_ZOOM_SDK_KEY");
                params.appSecret = Utility.getSharedPref(context, "ZOOM_SDK_SECRET", "YOUR_ZOOM_SDK_SECRET");
                params.enableLog = true;
                params.logSize = 50;
                params.domain = Utility.getSharedPref(context, "ZOOM_WEB_DOMAIN", "zoom.us");
                params.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
                // This fragment is the init listener, so the outcome arrives in
                // onZoomSDKInitializeResult.
                zoomSDK.initialize(context, this, params);
            }
            else if (zoomSDK.isLoggedIn())
            {
                zoomLogs += "\n Zoom Auto-logging Started.";
                zoomSDK.tryAutoLoginZoom();
                // The authentication listener is added before loginWithZoom, so the login outcome
                // reaches onZoomSDKLoginResult.
                zoomSDK.addAuthenticationListener(this);
                zoomSDK.loginWithZoom(dbEmail, dbPassword);
            }
            else
            {
                zoomLogs += "\n Zoom Auto-logging Started.";
                zoomSDK.addAuthenticationListener(this);
                zoomSDK.loginWithZoom(dbEmail, dbPassword);
            }

        }
        else
        {
            // No usable credentials: the fields are cleared, the dialog is closed, every row's
            // STATUS is reset to '0', and the login screen is opened.
            dbEmail = "";
            dbPassword = "";
            sweetAlertDialogRD.dismiss();
            dbHandler.ExecuteQuery("UPDATE TXNZOOMDETAILS SET STATUS = '0'");
            Intent zoomIntent = new Intent(context, ZoomLoginActivity.class);
            context.startActivity(zoomIntent);
        }
    }

    /**
     * Opens the check out popup when the attendance flag is set.
     */
    public void checkOutPopup()
    {

        // The static flag shared with MBLandingActivity is reset to 0 on every call, before any
        // check.
        MBLandingActivity.checkInCheckOutFlag = 0;
        ArrayList<HashMap<String, String>> attendenceFlag = new ArrayList<>();
        ArrayList<HashMap<String, String>> locationFlag = new ArrayList<>();
        // A null result leaves the list empty, so the size check below skips the dialog.
        if (Utility.getAttendenceFlag(context) != null)
        {
            attendenceFlag = Utility.getAttendenceFlag(context);
        }

        if (Utility.getLocationAttendenceFlag(context) != null)
        {
            locationFlag = Utility.getLocationAttendenceFlag(context);
        }

        if (attendenceFlag.size() > 0)
        {
            // matches is a whole-string regex test, so only exactly "1" opens the dialog; for
            // example "10" or " 1" does not.
            if (attendenceFlag.get(0).get("PRMVALUE").matches("1"))
            {
                Utility.openCheckOutDialog(context);

            }
        }
    }

    /**
     * Returns only CalendarActivity or null, so every "R" menu entry opens the calendar screen
     * with its own code and URL. The null case has already shown the warning.
     */
    private Class<?> checkNetwork()
    {
        if (Connectivity.isConnected(context))
        {
            return CalendarActivity.class;
        }
        else
        {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
        }
        return null;
    }

    /**
     * Ignored before the view exists (logoLayout is null) or when the height is 0. Otherwise the
     * height becomes top padding in pixels; for example, 63 pushes the logo down 63 px.
     */
    public void setStatusBarHeight(int height)
    {
        if (logoLayout != null && height != 0)
        {
            logoLayout.setPadding(0, height, 0, 0);
        }
    }

    /**
     * Uses the first file in the logo directory named "menulogo" + device type + ".png", compared
     * without regard to case. The directory path is joined to the file name directly, so it must
     * end with a separator.
     */
    public void setlogo()
    {
        String logoImagePath = Utility.getLogoImagePath(context);
        File file = new File(logoImagePath);
        // listFiles returns null when the path is not a readable directory; that case falls
        // through to the default drawable.
        File[] dirFiles = file.listFiles();
        if (dirFiles != null)
        {
            boolean onlyDefaultLogo = true;
            // loop for logo
            for (int file_Number = 0; file_Number < dirFiles.length; file_Number++)
            {
                File singleFile = dirFiles[file_Number];
                if (singleFile.getName().equalsIgnoreCase("menulogo" + Utility.getDeviceType(context) + ".png"))
                {
                    onlyDefaultLogo = false;

                    Glide.with(this)
                            .load(logoImagePath + dirFiles[file_Number].getName())
                            .placeholder(R.drawable.phyzii_logo)
                            .dontTransform()
                            .into(drawerLogo);
                    drawerLogo.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                }
            }

            // No matching file was found, so the powered-by drawable is shown as the placeholder
            // instead.
            if (onlyDefaultLogo)
            {
                Glide.with(this)
                        .load("")
                        .placeholder(R.drawable.phyzii_logo_powered_by)
                        .dontTransform()
                        .into(drawerLogo);

                drawerLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        else
        {
            Glide.with(this)
                    .load("")
                    .placeholder(R.drawable.phyzii_logo_powered_by)
                    .dontTransform()
                    .into(drawerLogo);

            drawerLogo.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * When the entry has children, position selects one of them; otherwise position is ignored and
     * the entry itself is used. "R" entries take the network and request path. Other entries
     * notify the host first and then run the native action.
     */
    public void handleChildMenuClick(GridMenu grid, int position)
    {
        try
        {
            if (grid.getmChildItemList().size() > 0)
            {
                DrawerSubMenuPojo menuPojo = grid.getmChildItemList().get(position);
                if (menuPojo.getRespNonResp().equalsIgnoreCase("R"))
                {
                    CALLSYNC = menuPojo.getCode();
                    MENU_URL = menuPojo.getURL();
                    startRequestActivity(checkNetwork());
                }
                else
                {
                    // The code is parsed before the host call, so a non-numeric code throws
                    // NumberFormatException first; it is caught below and neither step happens.
                    onDrawerItemClick.drawerItemClicked(Integer.parseInt(menuPojo.getchildMenuCode()));
                    startNativeActivity(Integer.parseInt(menuPojo.getchildMenuCode()));
                }
            }
            else
            {
                if (grid.getRespNonResp().equalsIgnoreCase("R"))
                {
                    CALLSYNC = grid.getCode();
                    MENU_URL = grid.getURL();
                    startRequestActivity(checkNetwork());
                }
                else
                {
                    onDrawerItemClick.drawerItemClicked(Integer.parseInt(grid.getCode()));
                    startNativeActivity(Integer.parseInt(grid.getCode()));
                }
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The two request codes are handled independently. For storage, only the first result is
     * checked, which is the write permission in the request made by the sync button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            Intent ser = new Intent(context, ForegroundNotificationService.class);
            context.startService(ser);
        }

        if (requestCode == ALL_PERMISSION_REQUEST_CODE)
        {
            // Any single denial makes the flag false. An empty grantResults array, which the
            // platform delivers when a request is interrupted, leaves it true.
            boolean isAllPermitted = true;
            for (int permissionResult : grantResults)
            {
                if (permissionResult != PackageManager.PERMISSION_GRANTED)
                {
                    isAllPermitted = false;
                    break;
                }
            }
            if (isAllPermitted)
            {
                if (Connectivity.isConnected(context))
                {
                    startRemoteDetailing();
                    return;
                }
                Utility.showSweetAlert(context,
                        Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // While the system will still explain a permission, the dialog re-requests both.
                // When neither can be explained, the user is sent to the app's settings page
                // instead.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                {
                    showMessageOKCancel(Utility.getMultiliguialText(context, "You need to allow all permission"),
                            new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            {
                                requestPermissions(new String[]{
                                        android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},
                                        ALL_PERMISSION_REQUEST_CODE);
                            }
                        }
                    });
                    return;
                }
                else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
                {
                    showMessageOKCancel(Utility.getMultiliguialText(context, "You need to allow all permission"),
                            new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            {
                                requestPermissions(new String[]{
                                        android.Manifest.permission.CAMERA,
                                        android.Manifest.permission.RECORD_AUDIO},
                                        ALL_PERMISSION_REQUEST_CODE);
                            }
                        }
                    });
                    return;
                }
                else
                {
                    showSettingDialouge(Utility.getMultiliguialText(context, "You need to allow all permission"),
                            new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            settingAlert.dismiss();
                            // Opens this package's app details screen, where permissions can be
                            // granted by hand.
                            Intent intent = new Intent();
                            intent.setAction(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    getContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent,
                                    CODE_WRITE_SETTINGS_PERMISSION);
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Not cancellable, so the OK button, which runs okListener, is the only way to close it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener)
    {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(Utility.getMultiliguialText(context, "OK"), okListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Not cancellable; the Settings button is the only exit from the dialog.
     */
    private void showSettingDialouge(String message, DialogInterface.OnClickListener okListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(Utility.getMultiliguialText(context, "Settings"), okListener)
                .setCancelable(false)
                .create()
                .show();
        settingAlert = builder.create();
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus status, int errorCode,
                                       int internalErrorCode)
    {
    }

    @Override
    public void onZoomAuthIdentityExpired()
    {
    }

    /**
     * The result code is not read; success is decided by isLoggedIn. On success, the flag,
     * CALLSYNC and the log trace go to the detailing screen. On failure, the state is reset, a
     * login record is updated or inserted, the trace is logged, and the login screen opens.
     */
    @Override
    public void onZoomSDKLoginResult(long result)
    {
        if (zoomSDK.isLoggedIn())
        {
            zoomLogs += "\n Zoom Login Sucessfull.";
            sweetAlertDialogRD.dismiss();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRemoteDetailing", isRemoteDetailingFlag);
            bundle.putString("CALLSYNC", CALLSYNC);
            bundle.putString("zoomLogs", zoomLogs);
            // The listener is removed before navigating, so later authentication events no longer
            // reach this fragment.
            zoomSDK.removeAuthenticationListener(this);
            Intent intent = new Intent(context, DetailingLandingFragment.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        else
        {
            sweetAlertDialogRD.dismiss();
            dbHandler.ExecuteQuery("UPDATE TXNZOOMDETAILS SET STATUS = '0'");
            // If any unsent rows exist, all of them are marked logged out; otherwise one new row
            // is inserted with the current date and the e-mail.
            ArrayList<HashMap<String, String>> loginDetails = dbHandler.getQueryResultInArrayListwhereClause("TBZOOMLOGINDATA", "SERVER_STATUS = '0'");
            if (loginDetails.size() > 0)
            {
                dbHandler.ExecuteQuery("UPDATE TBZOOMLOGINDATA SET LOGINLOGOUT ='0' WHERE SERVER_STATUS='0'");
            }
            else
            {
                // quotes in the e-mail are doubled so they stay inside the SQL literal
                dbHandler.ExecuteQuery("INSERT INTO TBZOOMLOGINDATA (DATE, EMAIL, LOGINLOGOUT, SERVER_STATUS) VALUES ('"
                        + dbHandler.getCVRDate() + "','" + String.valueOf(dbEmail).replace("'", "''") + "','0','0')");
            }
            zoomLogs += "\n UPDATE TXNZOOMDETAILS SET STATUS = '0'";
            zoomLogs += "\n Zoom Login Failed.";
            // The accumulated trace is stored only on this failure path and when initialization
            // fails.
            logs.addLogToDB(zoomLogs);
            zoomSDK.removeAuthenticationListener(this);
            Intent intent = new Intent(context, ZoomLoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onZoomSDKLogoutResult(long result)
    {
    }

    @Override
    public void onZoomIdentityExpired()
    {
    }

    /**
     * A non-zero errorCode ends the attempt with the dialog closed. Zero applies the meeting
     * settings, registers the listeners, and logs in with the stored credentials.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode)
    {
        Log.i("Zoom",
                "onZoomSDKInitializeResult, errorCode=" + errorCode
                        + ", internalErrorCode=" + internalErrorCode);
        // An errorCode of 0 means initialization succeeded. Any other value is logged, the progress
        // dialog is closed, and no login is attempted.
        if (errorCode != 0)
        {
            zoomLogs += "\n Failed to initialize Zoom SDK. Error : "
                    + errorCode + ", internalErrorCode = " + internalErrorCode;
            logs.addLogToDB(zoomLogs);
            sweetAlertDialogRD.dismiss();
        }
        else
        {
            // These meeting settings are applied only after a successful initialization, with each
            // call fetching the SDK singleton again.
            ZoomSDK.getInstance().getMeetingSettingsHelper().enable720p(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().enableShowMyMeetingElapseTime(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().setVideoOnWhenMyShare(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().hideAnnotationInScreenShareToolbar(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().hideStopShareInScreenShareToolbar(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().disableShowMeetingNotification(true);
            ZoomSDK.getInstance().getMeetingService().addListener(this);
            zoomLogs += "\n Initialize Zoom SDK successfully.";
            zoomSDK = ZoomSDK.getInstance();
            // The authentication listener is registered before loginWithZoom, so the result
            // arrives in onZoomSDKLoginResult.
            zoomSDK.addAuthenticationListener(this);
            // Auto-logging to Zoom
            zoomLogs += "\n Zoom Login Started.";
            zoomSDK.loginWithZoom(dbEmail, dbPassword);
        }
    }

    /**
     * Opens detailing without Zoom: the remote flag is false, the current CALLSYNC is passed, and
     * no log trace is included.
     */
    private void StartDetailingLandingFragment()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRemoteDetailing", false);
        bundle.putString("CALLSYNC", CALLSYNC);
        Intent intent = new Intent(context, DetailingLandingFragment.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
