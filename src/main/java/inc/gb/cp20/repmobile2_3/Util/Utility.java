/*
 * Collects the static helpers shared by the app's screens, sync and services, working against one
 * SQLite database reached through DatabaseOpenHelper and one private preference file. Most reads
 * go through the private rows helper, which turns a query into column-name maps and any error into
 * an empty list, so a missing table reads as no data. syncAll runs the upload through runUploads;
 * fetchCustomerData and fetchReportingData build batches of at most ten transactions, and
 * reportingFileWriting appends them to a file in file mode. TBCVR fields, TBSETUP flags, the id
 * counter and one location client are the shared state.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.microsoft.azure.storage.blob.ListBlobItem;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.DayJourneyUpdates;
import inc.gb.cp20.repmobile2_3.Models.ACKTAG;
import inc.gb.cp20.repmobile2_3.Models.GetMessageRequest;
import inc.gb.cp20.repmobile2_3.Models.GetReferenceRequest;
import inc.gb.cp20.repmobile2_3.Models.GetReferencedDataResponse;
import inc.gb.cp20.repmobile2_3.Models.InventoryResultSet;
import inc.gb.cp20.repmobile2_3.Models.OutputPOJO;
import inc.gb.cp20.repmobile2_3.Models.TBBUTF;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TablesConfig;
import inc.gb.cp20.repmobile2_3.Models.ZoomLoginDataModel;
import inc.gb.cp20.repmobile2_3.StartupInterface;
import inc.gb.cp20.repmobile2_3.appStartupScreen.ResultSet;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrilldownUtility;
import inc.gb.cp20.repmobile2_3.edit_dar.InsertIntoTxn;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;
import inc.gb.cp20.repmobile2_3.sample_sync.DataUploadManager;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.sync.Sync;
import inc.gb.cp20.repmobile2_3.upload_images.BlobFileListener;
import inc.gb.cp20.repmobile2_3.upload_images.UploadDB;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's shared helpers: labels, dialogs, preferences, dates, field rules, ids, setup flags,
 * files, request encryption, location, attendance and the upload driver.
 */
public class Utility {

    /** The app's preference file; the "unlisted_key" counter lives in the same file. */
    private static final String PREF_FILE = "CP20";
    /** App version compared with the one the server announces (the version sent with CallCVR). */
    private static final String APP_VERSION = "201.02";
    /** Table of translated labels: COL0 the English text the screens pass, COL1 the text to show. */
    private static final String LABEL_TABLE = "TBMULTILINGUAL";
    /** DRAFT values that are due for upload (first try and the retry steps). */
    private static final String DUE_DRAFTS = "('2','15','25','35','45','100','150','200','250','300')";
    /** The add-customer screen saves its requests with DRAFT 1: they are due at once too. */
    private static final String CUSTOMER_DUE_DRAFTS = "('1'," + DUE_DRAFTS.substring(1);
    /**
     * Upper bound on transactions per upload batch: collectTransactions stops adding once dataList
     * holds 10 objects, and fetchReportingData stops moving to the next table at that size.
     */
    private static final int UPLOAD_BATCH_SIZE = 10;
    /**
     * Add-customer and delete request tables, scanned in this order by fetchCustomerData; their
     * rows are also attached to every transaction object with a matching TXNID.
     * CUSTOMER_DUE_DRAFTS cuts the opening bracket off DUE_DRAFTS and prefixes "('1',", giving
     * ('1','2','15',...,'300').
     */
    private static final String[] CUSTOMER_TABLES = {"TXNADDDOC", "TXNADDCHEM", "TXNADDSTK", "TXNADDCUST", "TXNDEL"};
    /** Transactions that carry their own DRAFT state, in the order they are sent. */
    private static final String[] REPORTING_TABLES = {"TXNVISIT", "TXNLOG", "TXNUSRPROF", "TXNDRFBK", "TXNCONSENT",
            "TXNACTPOINT", "TXNATTENDANCE", "TXNCUSTATTENDANCE", "TXNTSKDTL", "TXNMERCH", "TXNSURVEY", "TXNSTOCKORDER",
            "TXNSOFTORDER", "TXNZOOMINDATA", "TXNDAYJOURNEY", "TXNDAYACTIVITY"};
    /** Detail rows sent with the transaction of the same TXNID. */
    private static final String[] DETAIL_TABLES = {"TXNJW", "TXNMDETAIL", "TXNMDETAILPAGE", "TXNSAMPLE", "TXNINPUTS",
            "TXNORDER", "TXNFEEDBCK", "TXNRCPA", "TXNRCPADTL", "TXNCUSTOMER", "TXNOTHER", "TXNCAMP", "TXNCAMPDTL",
            "TXNREPFBK", "TXNCUSTOBSVTN", "TXNCUSTVALIDATE", "TXNBRNDPOSITION", "TXNSGP"};

    // TBSETUP codes of the flags read below (PRMVALUE "1" = on).
    private static final String SETUP_CONTENT_DOWNLOAD = "190061";
    /**
     * Most getters below return the raw rows and leave the PRMVALUE test to the caller; only
     * isROrangeFlag tests the value itself, through flagOn.
     */
    private static final String SETUP_ATTENDANCE = "190062";
    private static final String SETUP_ATTENDANCE_LOCATION = "190063";
    private static final String SETUP_REPORTING_LOCATION = "190064";
    private static final String SETUP_DETAILING_LOCATION = "190065";
    private static final String SETUP_CONSENT_SIGNATURE = "190066";
    private static final String SETUP_AUTO_TAG_PARTY = "190067";
    private static final String SETUP_UNPLANNED_NCA = "190068";
    private static final String SETUP_R_ORANGE = "190069";
    /** PRMVALUE: comma-separated party class codes (TBPARTY FIELD1) that get no samples or inputs. */
    private static final String SETUP_NO_DISTRIBUTION_CLASSES = "190070";

    /**
     * Request code with which enableLoc starts the location settings resolution; the activity's
     * onActivityResult receives it.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 199;
    /**
     * Request code of the location permission request made by statusCheckCommon and
     * getLocationForReporting.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 99;
    /**
     * One SecureRandom shared by the random number, random key and transaction id helpers.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * KEY_CHARS is LETTERS followed by DIGITS, 62 symbols in all, used by randomKeyGenration;
     * DIGITS alone feeds randomNumberGenration.
     */
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final String DIGITS = "0123456789";

    /** Location client shared by the reporting and detailing screens. */
    public static GoogleApiClient mGoogleApiClient;

    /**
     * A weak reference, so a dismissed dialog can be collected; get() returning null then counts
     * as no dialog open.
     */
    private static WeakReference<SweetAlertDialog> singleDialog = new WeakReference<>(null);
    /**
     * State of getNewTransactionId: the last millisecond stamp used and the suffix handed out with
     * it, read and written only inside that synchronized method.
     */
    private static String lastIdStamp = "";
    private static int lastIdSequence;

    // ---------------------------------------------------------------- labels, dialogs, toasts

    /**
     * Returns the label stored for the given English text in the label table, or the text itself
     * when the table or the row is missing.
     */
    public static String getMultiliguialText(Context context, String text) {
        // A null context, null text or blank text comes back unchanged, so callers may pass raw
        // field values.
        if (context == null || text == null || text.trim().isEmpty()) {
            return text;
        }
        // Before the database is set up there are no labels; opening it here would create it early.
        if (!context.getDatabasePath(DatabaseOpenHelper.DATABASE_NAME).exists()) {
            return text;
        }
        Cursor cursor = null;
        try {
            // The text is trimmed before the lookup, so " Save " and "Save" find the same row.
            // LIMIT 1 reads a single matching row; if its COL1 is blank, the text is returned even
            // when another row has a label.
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(
                    "SELECT COL1 FROM " + LABEL_TABLE + " WHERE COL0 = ? LIMIT 1", new String[]{text.trim()});
            if (cursor.moveToFirst()) {
                String label = cursor.getString(0);
                if (label != null && !label.trim().isEmpty()) {
                    return label;
                }
            }
        } catch (Exception e) {
            // No label table downloaded yet: the text is shown as given.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when no row matched, the label was blank or the query failed.
        return text;
    }

    /**
     * Dialogs and toasts must be created on the main thread, so work from other threads is posted
     * there. Without a live activity behind the context, the message falls back to a long toast on
     * the application context, so a service can still show it.
     */
    public static void showSweetAlert(final Context context, final String message, final int type) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!canShowDialog(context)) {
                    if (context != null) {
                        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                new SweetAlertDialog(context, type).setTitleText(message).show();
            }
        });
    }

    /** Like showSweetAlert, but shows nothing while the previous one of these is still open. */
    public static void showSingleSweetAlertDialog(final Context context, final String message, final int type) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Only dialogs made by this method are tracked; an open dialog from showSweetAlert
                // does not block a new one.
                SweetAlertDialog open = singleDialog.get();
                if (open != null && open.isShowing()) {
                    return;
                }
                // Unlike showSweetAlert, there is no toast fallback: without a live activity
                // nothing is shown.
                if (!canShowDialog(context)) {
                    return;
                }
                SweetAlertDialog dialog = new SweetAlertDialog(context, type).setTitleText(message);
                singleDialog = new WeakReference<>(dialog);
                dialog.show();
            }
        });
    }

    /** Returns a progress dialog that is already shown; the caller dismisses it. */
    public static SweetAlertDialog getprogressDialog(String title, Context context) {
        // The dialog is built and returned even when the activity is finishing; it is then simply
        // not shown.
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(title);
        dialog.setCancelable(false);
        if (canShowDialog(context)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Shows a short toast and cancels it after durationMs on the main looper, so a duration longer
     * than the system's short length does not lengthen it. Toast.makeText needs a thread with a
     * looper.
     */
    public static void showToast(Context context, String message, int durationMs) {
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMs);
    }

    public static void setError(Context context, TextView view, String message) {
        // The message is translated first; requestFocus moves the cursor to the field so its error
        // popup appears.
        view.setError(getMultiliguialText(context, message));
        view.requestFocus();
    }

    /** True when the field is blank; a non-empty message is then set as the field's error. */
    public static boolean isEmpty(Context context, TextView view, String message) {
        // A null view counts as empty, but no error can be set on it.
        boolean empty = view == null || view.getText() == null || view.getText().toString().trim().isEmpty();
        if (empty && view != null && message != null && !message.isEmpty()) {
            setError(context, view, message);
        }
        return empty;
    }

    /** True when the field is blank; a non-empty message is then shown as a warning. */
    public static boolean isEmptyWarning(Context context, TextView view, String message) {
        // Unlike isEmpty, the field itself gets no error; the translated message appears in a
        // warning dialog, even when the view is null.
        boolean empty = view == null || view.getText() == null || view.getText().toString().trim().isEmpty();
        if (empty && message != null && !message.isEmpty()) {
            showSweetAlert(context, getMultiliguialText(context, message), SweetAlertDialog.WARNING_TYPE);
        }
        return empty;
    }

    private static boolean canShowDialog(Context context) {
        // A dialog needs a live activity window: a finishing or destroyed activity, or a context
        // with no activity behind it, answers false.
        Activity activity = asActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static Activity asActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is found; an
        // application or service context ends the loop at its non-wrapper base and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void runOnMain(Runnable runnable) {
        // Runs at once on the main thread, otherwise posts, in which case the caller returns
        // before the runnable has run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // ---------------------------------------------------------------- input fields

    /**
     * Characters allowed for a validation code (TBFIELDCONFIG VALIDATIONCHAR, survey regex key):
     * 101 free text, 102 names, 103 and 105 digits, 104 e-mail, 106 letters and digits.
     * An unknown or empty code allows free text.
     */
    public static String getSpecialCharacters(Context context, String code) {
        // A null code is treated as "" and falls to the default set, as do 101 and any unlisted
        // code; that default set also allows a line break. Example: " 103 " is trimmed to "103"
        // and allows only 0-9.
        String key = code == null ? "" : code.trim();
        switch (key) {
            case "102":
                return LETTERS + " .";
            case "103":
            case "105":
                return DIGITS;
            case "104":
                return LETTERS + DIGITS + "@._-+";
            case "106":
                return LETTERS + DIGITS;
            default:
                return LETTERS + DIGITS + " .,-/()&'@#:_\n";
        }
    }

    /**
     * The pattern for a regex code (TBFIELDCONFIG REGEX). "" means no pattern. A value that is not
     * a number is a pattern itself.
     */
    public static String getREGEXCharacters(String regexCode) {
        // Example: "107" gives exactly ten digits and "108" exactly six; "999" is a number with no
        // pattern and gives "", while "^[A-Z]+$" is not a number and is returned as written.
        String key = regexCode == null ? "" : regexCode.trim();
        switch (key) {
            case "":
                return "";
            case "101":
                return "^[A-Za-z0-9 .,\\-/()&'@#:_\\n]*$";
            case "102":
                return "^[A-Za-z .]*$";
            case "103":
            case "105":
                return "^[0-9]*$";
            case "104":
                return "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
            case "106":
                return "^[A-Za-z0-9]*$";
            case "107":
                return "^[0-9]{10}$";
            case "108":
                return "^[0-9]{6}$";
            default:
                return key.matches("[0-9]+") ? "" : key;
        }
    }

    /** A blank field passes (the mandatory check is separate); otherwise the text must match. */
    public static boolean isValidREGEX(EditText editText, TBFIELDCONFIG config) {
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        String pattern = config.getREGEXCHARS();
        // REGEXCHARS, when filled, wins over the REGEX code.
        if (pattern == null || pattern.isEmpty()) {
            pattern = getREGEXCharacters(config.getREGEX());
        }
        if (pattern.isEmpty() || text.isEmpty()) {
            return true;
        }
        // matches needs the whole text to fit the pattern; a pattern that fails to compile lets
        // the text pass instead of blocking the form.
        try {
            return text.matches(pattern);
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean validEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static void setInputType(EditText editText, TBFIELDCONFIG config) {
        // Numeric keyboard for codes 103 and 105 or a data type of N or NUMBER in any case, email
        // keyboard for 104, otherwise text with sentence capitals. setInputFilters then replaces
        // every filter already on the field.
        String code = trim(config.getVALIDATIONCHAR());
        String dataType = trim(config.getFIELDDATATYPE());
        if (code.equals("103") || code.equals("105") || dataType.equalsIgnoreCase("N") || dataType.equalsIgnoreCase("NUMBER")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (code.equals("104")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
        setInputFilters(editText, config);
    }

    public static void setInputTypeMultiline(EditText editText, TBFIELDCONFIG config) {
        // The keyboard here ignores the validation code; only the character and length filters
        // follow the config.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setSingleLine(false);
        setInputFilters(editText, config);
    }

    /** Allowed characters from VALIDATIONCHAR (or SPECIALCHARS) and the length from FIELDCHAR. */
    public static void setInputFilters(EditText editText, TBFIELDCONFIG config) {
        List<InputFilter> filters = new ArrayList<>();
        // SPECIALCHARS, a literal list of allowed characters, takes precedence; the VALIDATIONCHAR
        // code is mapped only when SPECIALCHARS is blank. Example: blank SPECIALCHARS,
        // VALIDATIONCHAR "106" and FIELDCHAR "10" give a letters-and-digits filter plus a
        // 10-character limit.
        String allowed = trim(config.getSPECIALCHARS());
        if (allowed.isEmpty() && !trim(config.getVALIDATIONCHAR()).isEmpty()) {
            allowed = getSpecialCharacters(editText.getContext(), config.getVALIDATIONCHAR());
        }
        if (!allowed.isEmpty()) {
            filters.add(allowedCharsFilter(allowed));
        }
        // An unparsable, zero or negative FIELDCHAR means no length limit.
        int maxLength = toInt(config.getFIELDCHAR(), 0);
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        // setFilters replaces all existing filters, including any set in the layout.
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /** Free-text characters only, and at most maxLength of them (0 = no limit). */
    public static void addinputFilter(Context context, EditText editText, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        // Code 101 maps to the default free-text set of getSpecialCharacters.
        filters.add(allowedCharsFilter(getSpecialCharacters(context, "101")));
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    private static InputFilter allowedCharsFilter(final String allowed) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                // Returning null tells the framework to accept the inserted text unchanged; a
                // string replaces the inserted range. Example: typing "a1$" into a digits-only
                // field keeps "1".
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (allowed.indexOf(c) >= 0) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                return changed ? kept.toString() : null;
            }
        };
    }

    public static void hideKeyBoardIfNotNeeded(Context context) {
        // Does nothing for a context with no activity behind it.
        Activity activity = asActivity(context);
        if (activity != null) {
            hideSoftInput(activity);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so the window's soft input
        // mode is set to always hidden, which also affects later focus on that window.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static void showSoftKeyboardIfNeeded(Context context, EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT leaves
        // the system free to decline.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences prefs(Context context) {
        // All helpers share one private preference file, so clearPreferances wipes every key they
        // write, SYNC_KEY and the role included.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getSharedPref(Context context, String key, String defaultValue) {
        // A null key returns the default without reaching SharedPreferences.
        if (key == null) {
            return defaultValue;
        }
        return prefs(context).getString(key, defaultValue);
    }

    public static void setSharedPref(Context context, String key, String value) {
        if (key != null) {
            // apply writes to disk in the background, but a getSharedPref right after it already
            // sees the new value in memory.
            prefs(context).edit().putString(key, value).apply();
        }
    }

    public static void clearPreferances(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void clearPreferanceFor(String key, Context context) {
        if (key != null) {
            prefs(context).edit().remove(key).apply();
        }
    }

    /** A running upload holds SYNC_KEY at "Y"; other uploads start only while it is "N". */
    public static void setServiceRunning(Context context, boolean running) {
        // runUploads resets this to "N" in its finally block, so a failing upload does not leave
        // the flag at "Y".
        setSharedPref(context, "SYNC_KEY", running ? "Y" : "N");
    }

    public static void setLastOnlineInfoInSharedPreferences(Context context) {
        // Stored as epoch milliseconds in text form; MAX_OFFLINE_TIME beside it is also text.
        setSharedPref(context, "LAST_ONLINE_TIME", String.valueOf(System.currentTimeMillis()));
    }

    public static void setMaxOfflineTimeFromServerInSharedPreferences(Context context, long maxOfflineTime) {
        setSharedPref(context, "MAX_OFFLINE_TIME", String.valueOf(maxOfflineTime));
    }

    public static void setRoleCodeInSharedPreferences(Context context, String roleCode) {
        setSharedPref(context, "ROLECODE", roleCode);
    }

    /** The role from the last CVR; before the first one, the role of the login record. */
    public static String getRoleCodeFromSharedPreferences(Context context) {
        // An empty stored role falls back to field 6 of the login record, which may itself be "".
        String role = getSharedPref(context, "ROLECODE", "");
        if (role == null || role.isEmpty()) {
            role = userField(context, 6);
        }
        return role;
    }

    public static void setEncodedFilePathSharedPreference(Context context, String path) {
        setSharedPref(context, "ENCODED_FILE_PATH", path);
    }

    /** The folder holding the downloaded key files; the files folder until a zip set it. */
    public static String getEncodedFilePathInSharedPreference(Context context) {
        // The default ends with "/", so callers append file names directly.
        return getSharedPref(context, "ENCODED_FILE_PATH", context.getFilesDir().getAbsolutePath() + "/");
    }

    /**
     * Keeps the date used for device-date detailing: the device's date, but never earlier than the
     * CVR date (dd/MM/yyyy).
     */
    public static void checkDeviceBasedDetailing(Context context, String cvrDate) {
        // Today is stripped of its time so that a CVR date equal to today compares as equal.
        // Example: today day 3 and CVR day 5 of the same month store day 5; today day 7 stores day
        // 7; an unparsable CVR date stores today.
        Date today = stripTime(new Date());
        Date cvr = parseAnyDate(cvrDate);
        Date use = (cvr != null && today.before(cvr)) ? cvr : today;
        setSharedPref(context, "DEVICE_DATE", new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(use));
    }

    public static String getDeviceDateSharedPref(Context context) {
        // Before checkDeviceBasedDetailing has stored a value, today's date in the same dd/MM/yyyy
        // form is returned, computed on each call.
        return getSharedPref(context, "DEVICE_DATE", new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()));
    }

    /** Called when the rep leaves the app from a report: the moment is kept. */
    public static void setPauseResumeInfoInSharedPreferences(Context context, SharedPreferences pauseResumeInfo) {
        // Only the latest pause is kept: a second call before the resume overwrites PAUSE_TIME.
        pauseResumeInfo.edit().putLong("PAUSE_TIME", System.currentTimeMillis()).apply();
    }

    /** Called on return: the time away is added to the totals and the pause closed. */
    public static void getPauseResumeInfoInSharedPreferences(Context context, SharedPreferences pauseResumeInfo) {
        // Nothing changes without an open pause. Example: a pause 90 s ago with 60000 ms already
        // recorded stores PAUSE_DURATION 150000 and raises PAUSE_COUNT by one; the max with 0
        // keeps a clock set back from subtracting time. Removing PAUSE_TIME makes a second call
        // add nothing.
        long pausedAt = pauseResumeInfo.getLong("PAUSE_TIME", 0);
        if (pausedAt > 0) {
            long away = Math.max(0, System.currentTimeMillis() - pausedAt);
            pauseResumeInfo.edit()
                    .putLong("PAUSE_DURATION", pauseResumeInfo.getLong("PAUSE_DURATION", 0) + away)
                    .putInt("PAUSE_COUNT", pauseResumeInfo.getInt("PAUSE_COUNT", 0) + 1)
                    .remove("PAUSE_TIME")
                    .apply();
        }
    }

    public static int getTxnCountFlagEnableFromsh(Context context) {
        // A missing or non-numeric value reads as 0.
        return toInt(getSharedPref(context, "TXN_COUNT_FLAG_ENABLE", "0"), 0);
    }

    public static String getRepcode(Context context) {
        // Prefers field 3 of the login record and falls back to the REPCODE preference;
        // getRepCodePref checks the same two sources in the opposite order.
        String repCode = userField(context, 3);
        return repCode.isEmpty() ? getSharedPref(context, "REPCODE", "") : repCode;
    }

    public static String getRepCodePref(Context context) {
        String repCode = getSharedPref(context, "REPCODE", "");
        return repCode == null || repCode.isEmpty() ? userField(context, 3) : repCode;
    }

    /** Downloaded menu icons and logos sit directly in the files folder. */
    public static String getLogoImagePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    /** "T" on a tablet, "M" on a phone: the logo file is menulogo&lt;type&gt;.png. */
    public static String getDeviceType(Context context) {
        // A smallest screen width of at least 600 dp counts as a tablet, whatever the orientation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "T" : "M";
    }

    // ---------------------------------------------------------------- dates

    /**
     * Converts a date from inFormat (third argument) to outFormat (second argument). A lower-case
     * "mm" in a pattern without hours means the month. Returns the input when it does not parse.
     */
    public static String dateconverter(String date, String outFormat, String inFormat) {
        // Blank input gives "", not the input itself.
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        try {
            // Strict parsing rejects values such as day 32 instead of rolling them over, though
            // parse ignores text after the date. Example: inFormat "dd-mm-yyyy" is read as
            // "dd-MM-yyyy", since it has no hour letter.
            SimpleDateFormat in = new SimpleDateFormat(monthPattern(inFormat), Locale.ENGLISH);
            in.setLenient(false);
            Date parsed = in.parse(date.trim());
            return new SimpleDateFormat(monthPattern(outFormat), Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    private static String monthPattern(String pattern) {
        // Example: "dd-mm-yyyy" becomes "dd-MM-yyyy", while "HH:mm" and "dd-MM-yyyy hh:mm" stay as
        // they are because they contain an hour letter or an upper-case M.
        if (pattern.contains("mm") && !pattern.contains("M") && !pattern.matches(".*[HhKks].*")) {
            return pattern.replace("mm", "MM");
        }
        return pattern;
    }

    /** "HH:mm" or "HH:mm:ss" as "hh:mm a"; other text is returned as it is. */
    public static String timeconverter(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        // The seconds form is tried first. Example: "14:30" fails it, then parses as HH:mm and
        // gives "02:30 PM"; "2 pm" fails both and is returned unchanged.
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ENGLISH);
                in.setLenient(false);
                return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(in.parse(time.trim()));
            } catch (Exception ignore) {
            }
        }
        return time;
    }

    /** Parses dd&lt;sep&gt;MM&lt;sep&gt;yyyy; null when it does not parse. */
    public static Date getDateFromString(String date, String separator) {
        if (date == null) {
            return null;
        }
        try {
            // Unlike dateconverter, this parser is lenient, so out-of-range day or month values
            // roll over instead of failing. Example: separator "/" builds "dd/MM/yyyy".
            return new SimpleDateFormat("dd" + separator + "MM" + separator + "yyyy", Locale.ENGLISH).parse(date.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** -1, 0 or 1 as first is before, equal to or after second; 0 when either is missing. */
    public static int checkDateNew(Date first, Date second) {
        if (first == null || second == null) {
            return 0;
        }
        // compareTo includes the time of day, so two Dates of the same day at different times are
        // not equal.
        return Integer.signum(first.compareTo(second));
    }

    public static boolean checkForSameMonth(String date, String cvrDate) {
        // Either date may be dd-MM-yyyy, dd/MM/yyyy or yyyy-MM-dd, and unparsable input answers
        // false. Comparing "yyyyMM" strings keeps the same month of different years apart.
        Date first = parseAnyDate(date);
        Date second = parseAnyDate(cvrDate);
        if (first == null || second == null) {
            return false;
        }
        SimpleDateFormat month = new SimpleDateFormat("yyyyMM", Locale.ENGLISH);
        return month.format(first).equals(month.format(second));
    }

    public static String getDateFormatEddMMYYYY(String date) {
        Date parsed = parseAnyDate(date);
        // Gives an English weekday abbreviation followed by dd-MM-yyyy; unparsable input comes
        // back as given, and null as "".
        return parsed == null ? (date == null ? "" : date) : new SimpleDateFormat("EEE dd-MM-yyyy", Locale.ENGLISH).format(parsed);
    }

    /**
     * False, with the message shown and the field cleared, when the date lies more than maxDays
     * after the CVR date.
     */
    public static boolean futureDateValidation(Activity activity, DatabaseOpenHelper dbHandler, TextView textView,
                                               String date, int tag, String message, int maxDays) {
        // Missing or unparsable dates pass. The limit is CVR midnight plus maxDays whole days, so
        // maxDays 7 accepts up to the seventh day after the CVR date and maxDays 0 accepts only
        // the CVR date and earlier.
        Date picked = parseAnyDate(date);
        Date cvr = parseAnyDate(dbHandler.getCVRDate());
        if (picked == null || cvr == null) {
            return true;
        }
        long limit = cvr.getTime() + maxDays * 24L * 60 * 60 * 1000;
        if (picked.getTime() > limit) {
            textView.setText("");
            showSweetAlert(activity, message, SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        return true;
    }

    /** The allowed dates (TBCVR COL2 field 2) as an IN-list body: 'd1','d2'; "" when none. */
    public static String getAllowDates(Context context) {
        // Example: field 2 holding two dates with slashes gives them sorted by date, with dashes,
        // each single-quoted and joined by commas, ready for an IN (...) clause.
        return quotedList(allowedDates(context));
    }

    public static String getAllowdatesForSequential(String[] sequenceDates) {
        List<String> dates = new ArrayList<>();
        if (sequenceDates != null) {
            // Takes the output of getSeqenceDate: [0] first, then the dates of [1] in their given
            // order, skipping blanks and repeats. Unlike allowedDates, it neither sorts nor turns
            // slashes into dashes.
            if (sequenceDates[0] != null && !sequenceDates[0].isEmpty()) {
                dates.add(sequenceDates[0]);
            }
            if (sequenceDates.length > 1 && sequenceDates[1] != null) {
                for (String d : sequenceDates[1].split(",")) {
                    if (!d.trim().isEmpty() && !dates.contains(d.trim())) {
                        dates.add(d.trim());
                    }
                }
            }
        }
        return quotedList(dates);
    }

    /** True when the date (dd-MM-yyyy) is an allowed date, or when no allowed dates are set. */
    public static boolean isValidDateSelected(Context context, String date) {
        if (date == null) {
            return false;
        }
        List<String> allowed = allowedDates(context);
        // Compared as text after turning slashes into dashes, so the date needs the same zero
        // padding as the stored dates; an empty allowed list accepts any date.
        return allowed.isEmpty() || allowed.contains(date.trim().replace("/", "-"));
    }

    /**
     * Sequential reporting: [0] the first allowed date whose day is not ended, [1] the allowed
     * dates after it up to the next working day (weekly offs included), comma-separated. Null when
     * there are no allowed dates.
     */
    public static String[] getSeqenceDate(Context context) {
        List<String> dates = allowedDates(context);
        if (dates.isEmpty()) {
            return null;
        }
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        // Default when every allowed date is already ended: the last one.
        int current = dates.size() - 1;
        for (int i = 0; i < dates.size(); i++) {
            // The dates are walked in ascending order, and the first without a TXNDAYACTIVITY row
            // marked DAY_END '1' becomes the current date.
            if (rows(db, "SELECT TXNDATE FROM TXNDAYACTIVITY WHERE TXNDATE = ? AND DAY_END = '1'", dates.get(i)).isEmpty()) {
                current = i;
                break;
            }
        }
        StringBuilder next = new StringBuilder();
        // The following dates are collected while they are weekly offs, and the first working day
        // is included and ends the list. Example: allowed D1 to D4, D1 not ended, D2 a weekly off,
        // D3 working: the result is [D1, "D2,D3"].
        for (int i = current + 1; i < dates.size(); i++) {
            next.append(next.length() > 0 ? "," : "").append(dates.get(i));
            if (!dbHandler.isDateinHweekoff(dates.get(i))) {
                break;
            }
        }
        return new String[]{dates.get(current), next.toString()};
    }

    /** Replaces the allowed dates (field 2 of TBCVR COL2) with the given comma-separated list. */
    public static void updateCVRCol2(Context context, String allowDates) {
        String[] fields = cvrFields(context);
        // Index 2 must exist, so with no CVR row or too few fields nothing changes.
        if (fields.length < 3) {
            return;
        }
        fields[2] = allowDates;
        try {
            // The whole COL2 is rewritten with "^" joins; other fields, trailing empty ones
            // included, keep their places because cvrFields splits with limit -1. There is no
            // WHERE clause, so every TBCVR row gets this value.
            DatabaseOpenHelper.getInstance(context).execSQL("UPDATE TBCVR SET COL2 = ?", new Object[]{join(fields, "^")});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static List<String> allowedDates(Context context) {
        List<String> dates = new ArrayList<>();
        String[] fields = cvrFields(context);
        // Field 2 is a comma list; entries are trimmed, slashes become dashes, and blanks and
        // duplicates are dropped.
        if (fields.length > 2) {
            for (String d : fields[2].split(",")) {
                String date = d.trim().replace("/", "-");
                if (!date.isEmpty() && !dates.contains(date)) {
                    dates.add(date);
                }
            }
        }
        // Sorted by real date rather than text, so dd-MM-yyyy entries order correctly across
        // months and years; when either side of a pair does not parse, plain text order decides
        // that pair.
        Collections.sort(dates, (a, b) -> {
            Date da = parseAnyDate(a);
            Date db = parseAnyDate(b);
            return da == null || db == null ? a.compareTo(b) : da.compareTo(db);
        });
        return dates;
    }

    private static Date parseAnyDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        String value = date.trim();
        // A leading four-digit year picks yyyy-MM-dd, anything else dd-MM-yyyy, after slashes
        // become dashes. Parsing is strict, so an impossible day gives null, while text after the
        // date, such as a time, is ignored.
        String pattern = value.matches("\\d{4}[-/].*") ? "yyyy-MM-dd" : "dd-MM-yyyy";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            return format.parse(value.replace("/", "-"));
        } catch (Exception e) {
            return null;
        }
    }

    private static Date stripTime(Date date) {
        // Midnight of the same calendar day in the default time zone, by formatting and parsing
        // back.
        return parseAnyDate(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date));
    }

    // ---------------------------------------------------------------- ids and numbers

    public static String randomNumberGenration(int digits) {
        // Each position is drawn on its own, so leading zeros are possible: 4 digits may give
        // "0071"; zero or a negative count gives "".
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            number.append(DIGITS.charAt(RANDOM.nextInt(DIGITS.length())));
        }
        return number.toString();
    }

    public static String randomKeyGenration(int length) {
        // Each of the length characters is drawn from the 62 letters and digits; zero or less
        // gives "".
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < length; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    /**
     * yyyyMMddHHmmssSSS plus three digits: 20 digits. Within one process no two calls return the
     * same id: ids made in the same millisecond take the next suffix.
     */
    public static synchronized String getNewTransactionId() {
        String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
        // In the same millisecond the suffix steps by one, wrapping 999 to 000; a new millisecond
        // starts from a random suffix. Example: a stamp first given suffix 998 yields ...998, then
        // ...999 and ...000 for two more calls in that millisecond. The synchronized keyword
        // guards the two static fields.
        if (stamp.equals(lastIdStamp)) {
            lastIdSequence = (lastIdSequence + 1) % 1000;
        } else {
            lastIdStamp = stamp;
            lastIdSequence = RANDOM.nextInt(1000);
        }
        return stamp + String.format(Locale.ENGLISH, "%03d", lastIdSequence);
    }

    public static String getUniqueNo() {
        // Same 20-digit form as a transaction id, from the same counter.
        return getNewTransactionId();
    }

    public static String getUniqueNoByFormat(String format) {
        // Only a timestamp, so two calls within the smallest unit of the format return the same
        // value.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    public static String getEntryNo() {
        // The 17-digit stamp without the transaction suffix, so two calls in one millisecond
        // return the same value.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
    }

    /** The id of the day's journey: the TXNID of that date's TXNDAYACTIVITY row, "" when none. */
    public static String getUniqueIdOfJourneyForDate(DatabaseOpenHelper dbHandler, String date) {
        // The date must match the text stored in TXNDATE exactly; a missing row or a null TXNID
        // gives "".
        ArrayList<HashMap<String, String>> result = rows(dbHandler.getWritableDatabase(),
                "SELECT TXNID FROM TXNDAYACTIVITY WHERE TXNDATE = ? LIMIT 1", date);
        return result.isEmpty() || result.get(0).get("TXNID") == null ? "" : result.get(0).get("TXNID");
    }

    /** Gives downloaded journey rows the id of their day's activity. */
    public static void updateUniqueIdInDayJourney(Context context) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        // Adding the column on every call gives older tables UNIQUE_ID; SQLite rejects the ALTER
        // once the column exists, and that error is ignored.
        try {
            db.execSQL("ALTER TABLE TXNDAYJOURNEY ADD COLUMN UNIQUE_ID TEXT DEFAULT ''");
        } catch (Exception ignore) {
            // The column is already there.
        }
        try {
            // Only rows with a blank UNIQUE_ID and a matching activity date change, so ids already
            // set survive repeated runs.
            db.execSQL("UPDATE TXNDAYJOURNEY SET UNIQUE_ID = (SELECT A.TXNID FROM TXNDAYACTIVITY A WHERE A.TXNDATE = TXNDAYJOURNEY.TXNDATE LIMIT 1) "
                    + "WHERE IFNULL(UNIQUE_ID, '') = '' AND TXNDATE IN (SELECT TXNDATE FROM TXNDAYACTIVITY)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- setup flags and lookups

    public static ArrayList<HashMap<String, String>> getNPflag(Context context) {
        // Each getter here returns the raw TBSETUP rows for its code: an empty list when the code
        // is not downloaded, otherwise the row maps whose PRMVALUE the caller tests.
        return setupRows(context, SETUP_CONTENT_DOWNLOAD);
    }

    public static ArrayList<HashMap<String, String>> getAttendenceFlag(Context context) {
        return setupRows(context, SETUP_ATTENDANCE);
    }

    public static ArrayList<HashMap<String, String>> getLocationAttendenceFlag(Context context) {
        return setupRows(context, SETUP_ATTENDANCE_LOCATION);
    }

    public static ArrayList<HashMap<String, String>> getLocationFlagForReporting(Context context) {
        return setupRows(context, SETUP_REPORTING_LOCATION);
    }

    public static ArrayList<HashMap<String, String>> getLocationFlagForDetailing(Context context) {
        return setupRows(context, SETUP_DETAILING_LOCATION);
    }

    public static ArrayList<HashMap<String, String>> getConsentSignatureFlag(Context context) {
        return setupRows(context, SETUP_CONSENT_SIGNATURE);
    }

    public static ArrayList<HashMap<String, String>> getAddLatLongInParty(Context context) {
        return setupRows(context, SETUP_AUTO_TAG_PARTY);
    }

    public static ArrayList<HashMap<String, String>> getTxnUnplannedNcaInsert(Context context) {
        return setupRows(context, SETUP_UNPLANNED_NCA);
    }

    /** "R-orange" mode: a report may be submitted only online. */
    public static boolean isROrangeFlag(Context context) {
        // A missing row, or any PRMVALUE other than "1" after trimming, counts as off.
        return flagOn(context, SETUP_R_ORANGE);
    }

    public static ArrayList<HashMap<String, String>> getTBBUTFData(Context context) {
        // Every column comes back as text keyed by its name; an absent table gives an empty list.
        return rows(DatabaseOpenHelper.getInstance(context), "SELECT * FROM TBBUTF");
    }

    /** The business unit / task force pairs of the rep, of one BU when given. */
    public static Collection<TBBUTF> getBUTaskForceData(DatabaseOpenHelper dbHandler, String bu) {
        // A null or empty bu lists every pair.
        ArrayList<HashMap<String, String>> result = (bu == null || bu.isEmpty())
                ? rows(dbHandler.getWritableDatabase(), "SELECT * FROM TBBUTF")
                : rows(dbHandler.getWritableDatabase(), "SELECT * FROM TBBUTF WHERE BU = ?", bu);
        ArrayList<TBBUTF> list = new ArrayList<>();
        for (HashMap<String, String> row : result) {
            TBBUTF item = new TBBUTF();
            item.setBU(nz(row.get("BU")));
            item.setBUNAME(nz(row.get("BUNAME")));
            item.setTASKFORCE(nz(row.get("TASKFORCE")));
            item.setTASKFORCENAME(nz(row.get("TASKFORCENAME")));
            item.setREPGEOCODE(nz(row.get("REPGEOCODE")));
            // The label is the BU name, or the code when the name is blank, then " - " and the
            // task force name or code; with no task force only the BU part remains. Example:
            // BUNAME "North", TASKFORCENAME "" and TASKFORCE "T1" give "North - T1".
            String name = nz(row.get("BUNAME")).isEmpty() ? nz(row.get("BU")) : nz(row.get("BUNAME"));
            String taskForce = nz(row.get("TASKFORCENAME")).isEmpty() ? nz(row.get("TASKFORCE")) : nz(row.get("TASKFORCENAME"));
            item.setBUTASKFORCE(taskForce.isEmpty() ? name : name + " - " + taskForce);
            list.add(item);
        }
        return list;
    }

    /** True when the party's class is one of those that receive no samples or inputs. */
    public static boolean checkPartyContainsParam(Context context, String pcode) {
        ArrayList<HashMap<String, String>> setup = setupRows(context, SETUP_NO_DISTRIBUTION_CLASSES);
        if (setup.isEmpty() || pcode == null) {
            return false;
        }
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // Reps look the party up in TBPARTY and managers in TBPARTYMGR, both keyed by COL0.
        String table = dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR";
        ArrayList<HashMap<String, String>> party = rows(dbHandler.getWritableDatabase(),
                "SELECT FIELD1 FROM " + table + " WHERE COL0 = ? LIMIT 1", pcode);
        if (party.isEmpty() || nz(party.get(0).get("FIELD1")).isEmpty()) {
            return false;
        }
        // Only the first setup row is read, and matching trims both sides and ignores case.
        // Example: PRMVALUE "A, B" and FIELD1 "b" give true; an empty FIELD1 gives false.
        for (String classCode : nz(setup.get(0).get("PRMVALUE")).split(",")) {
            if (classCode.trim().equalsIgnoreCase(party.get(0).get("FIELD1").trim())) {
                return true;
            }
        }
        return false;
    }

    /** Skip ("0") or reschedule ("1") is offered only for a call that is neither reported nor drafted. */
    public static boolean checkToShowSkipRescheduleDialog(Context context, TBPLAN tbplan, String flag) {
        if (tbplan == null) {
            return false;
        }
        // Any flag other than "0" gets the reschedule wording.
        if ("1".equals(tbplan.getREP_DONE()) || "1".equals(tbplan.getREP_DRAFT())) {
            showSweetAlert(context, getMultiliguialText(context, "0".equals(flag)
                    ? "Reported call can not be skipped." : "Reported call can not be rescheduled."), SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        return true;
    }

    /**
     * For a manager, a newly planned call is a joint-work call: FIELD9 "3" when the customer came
     * from the territory drill-down, "1" otherwise, and LINE4 the party's FIELD9.
     */
    public static void setJointWorkFlag(Context context, DrilldownUtility drilldownUtility, TBPLAN tbplan, TBPARTY tbparty) {
        // Reps keep the plan unchanged; the plan object is changed in memory only and nothing is
        // written to the database here.
        if (DatabaseOpenHelper.getDataBaseInstance(context).isRep()) {
            return;
        }
        tbplan.setFIELD9(drilldownUtility != null && drilldownUtility.isTerriToryFilterOn ? "3" : "1");
        tbplan.setLINE4(tbparty != null ? tbparty.getFIELD9() : "");
    }

    /** Marks an unplanned ("1") or unlisted ("2") customer after the name. */
    public static String appendUL_UP_Flag(String name, String ulUpFlag) {
        // Any other flag, null included, leaves the name as it is.
        if ("1".equals(ulUpFlag)) {
            return name + " (UP)";
        } else if ("2".equals(ulUpFlag)) {
            return name + " (UL)";
        }
        return name;
    }

    /**
     * In R-orange mode a report counts as submitted only once it can be sent: while offline,
     * submitted reports not yet sent go back to saved drafts.
     */
    public static void setReportedDataIntoSaveMode(Context context) {
        // While connected nothing changes, so the visits keep DRAFT 2 and stay due for upload.
        if (Connectivity.isConnected(context)) {
            return;
        }
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        // DRAFT '2' is the first due value in DUE_DRAFTS, and '1' is not among them, so the visit
        // drops out of reporting uploads; the plan row of the same party and date is reopened as a
        // draft. Each visit is updated on its own, so one failing row does not stop the rest.
        for (HashMap<String, String> visit : rows(db, "SELECT TXNID, PCODE, TXNDATE FROM TXNVISIT WHERE DRAFT = '2'")) {
            try {
                db.execSQL("UPDATE TXNVISIT SET DRAFT = '1' WHERE TXNID = ?", new Object[]{visit.get("TXNID")});
                db.execSQL("UPDATE TBPLAN SET REP_DONE = '0', REP_DRAFT = '1' WHERE PCODE = ? AND PLANDATE = ?",
                        new Object[]{visit.get("PCODE"), visit.get("TXNDATE")});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static ArrayList<HashMap<String, String>> setupRows(Context context, String code) {
        return rows(DatabaseOpenHelper.getInstance(context), "SELECT * FROM TBSETUP WHERE PRMCODE = ?", code);
    }

    private static boolean flagOn(Context context, String code) {
        ArrayList<HashMap<String, String>> result = setupRows(context, code);
        // True only with a row whose trimmed PRMVALUE is exactly "1".
        return !result.isEmpty() && "1".equals(trim(result.get(0).get("PRMVALUE")));
    }

    // ---------------------------------------------------------------- files

    /** Downloads to the files folder; returns the local path or a text starting with "fail". */
    public static String downloadZipFile(String url, Context context) {
        // Any file can be fetched this way; the local name is the URL's last path segment, so two
        // URLs ending in the same name write the same file.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            // 60 s to connect and up to 300 s of waiting on each read.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(300000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Callers test startsWith("fail"), so every failure text begins with that word;
                // any status other than 200 counts as failure.
                return "fail: HTTP " + code;
            }
            String name = getFileUniqueNameFromURL(url);
            File target = new File(context.getFilesDir(), name.isEmpty() ? "download.zip" : name);
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            // A null url fails inside the try at trim, so it also becomes a fail text.
            return "fail: " + e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String unZipFile(File zipFile, String destination) {
        // Keeps the archive after extracting.
        return unZipFile(zipFile, destination, false);
    }

    /** Extracts into destination; "success" or a text starting with "fail". */
    public static String unZipFile(File zipFile, String destination, boolean deleteZip) {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Each entry path is resolved and must stay inside destination, or the whole
                // extraction stops with a fail text; files written before that stay. Example: an
                // entry named "../x" resolves outside and ends the run.
                File target = new File(destination, entry.getName());
                String root = new File(destination).getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(root) && !targetPath.startsWith(root + File.separator)) {
                    throw new java.io.IOException("Entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // copy reads the ZipInputStream only to the end of the current entry, so each
                    // file gets just its own entry's bytes.
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zip, out);
                    }
                }
                zip.closeEntry();
            }
        } catch (Exception e) {
            return "fail: " + e;
        }
        // The zip is deleted only after a full success.
        if (deleteZip) {
            zipFile.delete();
        }
        return "success";
    }

    /** The file name part of a URL, without query. */
    public static String getFileUniqueNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        // Example: "files/a.zip?x=1" gives "a.zip"; a URL ending in "/" gives "", which
        // downloadZipFile replaces with "download.zip".
        String path = url.trim();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void recursiveDelete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, which goes straight to delete; directories are
        // emptied depth first, since a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(Context context, String folder, String name) {
        // The path is relative to the files folder; a null or empty name does nothing, and a
        // missing file is ignored.
        if (name != null && !name.isEmpty()) {
            new File(new File(context.getFilesDir(), folder), name).delete();
        }
    }

    /** Deletes an uploaded photo or signature file. */
    public static void deleteFile(Context context, String name) {
        deleteFile(context, "TXNSGPIMAGES", name);
    }

    /** Copies the database file to files/DBBackup/. */
    public static void backupDatabase(Context context) {
        // A plain byte copy of the database file, overwriting the previous backup; without a
        // database file nothing happens.
        File source = context.getDatabasePath(DatabaseOpenHelper.DATABASE_NAME);
        if (!source.exists()) {
            return;
        }
        File target = backupFile(context);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Backs the database up and uploads the copy as blob db/&lt;client&gt;_&lt;rep&gt;_&lt;time&gt;.db. */
    public static void startUploadingDB(Context context, String clientId, String repCode) {
        backupDatabase(context);
        File backup = backupFile(context);
        if (!backup.exists()) {
            return;
        }
        // The 17-digit entry number makes each upload name distinct per millisecond, so earlier
        // backups of the same rep are not overwritten remotely.
        String remoteName = clientId + "_" + repCode + "_" + getEntryNo() + ".db";
        // The listener only logs the resulting URL; the file-list callback is left empty.
        new UploadDB(context, backup, true, new BlobFileListener() {
            @Override
            public void getFiles(Iterable<ListBlobItem> listBlobItems) {
            }

            @Override
            public void getURL(String url) {
                Log.d("startUploadingDB", "uploaded: " + url);
            }
        }, remoteName).execute();
    }

    private static File backupFile(Context context) {
        return new File(new File(context.getFilesDir(), "DBBackup"), DatabaseOpenHelper.DATABASE_NAME);
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        // Copies in 8 KB chunks and flushes; the streams stay open, and closing them is the
        // caller's job.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    // ---------------------------------------------------------------- request encryption

    /**
     * The request envelope: {"Key": RSA(public_key_android_m2s.der, key), "dataObj": AES(key, json)}.
     */
    public static String encryptRequest(String json, Context context, String key) {
        // The key must be 16 bytes in UTF-8: aes uses the same bytes as both the AES key and the
        // IV, and the IV must be one 16-byte block. The same key string also goes out RSA-wrapped
        // under "Key".
        try {
            JSONObject envelope = new JSONObject();
            envelope.put("Key", RSAEncryption(context, key));
            envelope.put("dataObj", encryptURLEncoding(key.getBytes(StandardCharsets.UTF_8), json));
            return envelope.toString();
        } catch (Exception e) {
            Log.e("encryptRequest", "encryption failed", e);
            return json;
        }
    }

    /**
     * The reply is {"dataObj": AES(key, json)}, or only the Base64 text. A non-empty "Key" in the
     * reply is RSA(private_key_s2m.der's public half, another key) and that key is used instead.
     * A reply that does not decrypt is returned as it came.
     */
    public static String decryptResponse(String body, Context context, String key) {
        if (body == null) {
            return null;
        }
        try {
            // Three reply shapes are handled: a JSON envelope with "dataObj" and an optional
            // "Key", a quoted string, or bare Base64.
            String data = body.trim();
            String aesKey = key;
            if (data.startsWith("{")) {
                JSONObject envelope = new JSONObject(data);
                String wrappedKey = envelope.optString("Key", "");
                if (!wrappedKey.isEmpty()) {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.DECRYPT_MODE, PrivateKeyReader.get(context));
                    // The unwrapped key replaces the request key for this reply only.
                    aesKey = new String(rsa.doFinal(Base64.decode(wrappedKey, Base64.DEFAULT)), StandardCharsets.UTF_8);
                }
                data = envelope.getString("dataObj");
            } else if (data.startsWith("\"") && data.endsWith("\"") && data.length() > 1) {
                // Quotes around a string reply are removed before Base64 decoding.
                data = data.substring(1, data.length() - 1);
            }
            return new String(aes(Cipher.DECRYPT_MODE, aesKey.getBytes(StandardCharsets.UTF_8), Base64.decode(data, Base64.DEFAULT)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("decryptResponse", "reply not decrypted", e);
            return body;
        }
    }

    /** Base64 of RSA/ECB/PKCS1Padding with the downloaded public key. */
    public static String RSAEncryption(Context context, String plain) {
        try {
            // PKCS#1 v1.5 padding limits the plaintext to the key modulus length minus 11 bytes,
            // which a short AES key fits; any failure is logged and gives "".
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, PublicKeyReader.get(context));
            return Base64.encodeToString(rsa.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("RSAEncryption", "encryption failed", e);
            return "";
        }
    }

    /** Base64 of AES/CBC/PKCS5Padding with the key bytes as key and IV. */
    public static String encryptURLEncoding(byte[] key, String plain) {
        try {
            // NO_WRAP keeps the Base64 on one line; any failure is logged and gives "".
            return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("encryptURLEncoding", "encryption failed", e);
            return "";
        }
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes serve as key and IV alike, so a key that is not 16 bytes fails here at
        // init.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher.doFinal(data);
    }

    /** First path segment to the preference that may hold its own base URL. */
    public static Map<String, String> getSubBaseURLMapping() {
        // A new map is built on each call, so callers may change it without affecting others.
        Map<String, String> mapping = new HashMap<>();
        mapping.put("report", "URL_REPORTAPI");
        mapping.put("calendar", "CALENDAR_URL");
        return mapping;
    }

    // ---------------------------------------------------------------- download sync helpers

    /** Tags whose rows all arrived (MOB_COUNT 0 after check_control_table) succeed, the rest fail. */
    public static ACKTAG ChkAcknowledgeTag(String repCode, String clientId, DatabaseOpenHelper dbHandler, Context context) {
        // check_control_table runs first so that the MOB_COUNT values read below are current.
        dbHandler.check_control_table(context);
        List<String> success = new ArrayList<>();
        List<String> fail = new ArrayList<>();
        for (HashMap<String, String> row : rows(dbHandler.getWritableDatabase(), "SELECT TAG, MOB_COUNT FROM TBTBC")) {
            // A missing or non-numeric MOB_COUNT counts as 1 and fails the tag, so only a readable
            // count of 0 or below succeeds. Example: rows A:0, B:3 and C:null give SUCCESSTAG "A"
            // and FAILTAG "B,C".
            if (toInt(row.get("MOB_COUNT"), 1) <= 0) {
                success.add(nz(row.get("TAG")));
            } else {
                fail.add(nz(row.get("TAG")));
            }
        }
        ACKTAG acktag = new ACKTAG();
        acktag.setCLIENTID(clientId);
        acktag.setREPCODE(repCode);
        acktag.setSUCCESSTAG(join(success.toArray(new String[0]), ","));
        acktag.setFAILTAG(join(fail.toArray(new String[0]), ","));
        return acktag;
    }

    /** Replaces each table of a tag download with the rows it carries. */
    public static void dataInsert(Response<TablesConfig> response, DatabaseOpenHelper dbHandler, Context context) {
        if (response == null || response.body() == null || response.body().getTABLES() == null) {
            return;
        }
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        for (TablesConfig.Table table : response.body().getTABLES()) {
            String name = table.getTABLENAME();
            List<String> columns = table.getCOLUMNS();
            // Names outside letters, digits and underscore, and tables without columns, are
            // skipped, since the name goes straight into SQL.
            if (name == null || !name.matches("[A-Za-z0-9_]+") || columns == null || columns.isEmpty()) {
                continue;
            }
            // One database transaction per table: a failure rolls back that table's schema change,
            // delete and inserts, keeping its old rows, while the other tables still load.
            db.beginTransaction();
            try {
                // columnsOf returns upper-case names, hence the upper-casing of incoming names
                // below; an empty list means the table does not exist yet.
                List<String> existing = columnsOf(db, name);
                if (existing.isEmpty()) {
                    StringBuilder create = new StringBuilder("CREATE TABLE " + name + " (");
                    // A new table gets every downloaded column as TEXT, in download order.
                    for (int i = 0; i < columns.size(); i++) {
                        create.append(i > 0 ? ", " : "").append(safeName(columns.get(i))).append(" TEXT");
                    }
                    db.execSQL(create.append(")").toString());
                } else {
                    // Existing tables only grow: local columns absent from the download stay, and
                    // after the delete below they hold their defaults in every new row.
                    for (String column : columns) {
                        if (!existing.contains(column.toUpperCase(Locale.ENGLISH))) {
                            db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + safeName(column) + " TEXT DEFAULT ''");
                        }
                    }
                }
                // All old rows go before the new ones are inserted, so the download fully replaces
                // the table rather than merging into it.
                db.execSQL("DELETE FROM " + name);
                if (table.getROWS() != null) {
                    for (List<String> row : table.getROWS()) {
                        ContentValues values = new ContentValues();
                        // Values pair with columns by position; extra values are dropped, and a
                        // short row leaves its last columns at their default. Example: columns [A,
                        // B, C] and row ["1", "2"] insert A=1 and B=2.
                        for (int i = 0; i < columns.size() && i < row.size(); i++) {
                            values.put(safeName(columns.get(i)), row.get(i));
                        }
                        // insert returns -1 on a constraint failure instead of throwing, so such a
                        // row is skipped without stopping the table.
                        db.insert(name, null, values);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("dataInsert", "table " + name, e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /** Every party gets a consent row (no expiry known yet) the first time it is downloaded. */
    public static void insertIntoTbconsentFromTbparty(DatabaseOpenHelper dbHandler) {
        try {
            // The NOT IN clause makes repeat calls add only parties that have no row yet; the
            // subquery excludes nulls because NOT IN against a list holding a null matches no rows
            // at all.
            dbHandler.getWritableDatabase().execSQL("INSERT INTO TXNCONSENTCHECK (PCODE, EXP_DATE) "
                    + "SELECT DISTINCT COL0, '' FROM TBPARTY WHERE COL0 IS NOT NULL AND COL0 NOT IN "
                    + "(SELECT PCODE FROM TXNCONSENTCHECK WHERE PCODE IS NOT NULL)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Every party gets a profile-photo row to be fetched (STATUS '1', MODDATE ''). */
    public static void insertIntoTBPROFILEDATA(DatabaseOpenHelper dbHandler) {
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        ArrayList<HashMap<String, String>> user = rows(db, "SELECT CLIENTID FROM TBUPW LIMIT 1");
        // The client id from the login record goes into the file name; an empty id still gives
        // "_<pcode>.png".
        String clientId = user.isEmpty() ? "" : nz(user.get(0).get("CLIENTID"));
        // Only parties without a TBPROFILEDATA row are added, so reruns do not duplicate rows.
        for (HashMap<String, String> party : rows(db, "SELECT DISTINCT COL0 FROM TBPARTY WHERE COL0 IS NOT NULL AND COL0 != '' "
                + "AND COL0 NOT IN (SELECT PCODE FROM TBPROFILEDATA WHERE PCODE IS NOT NULL)")) {
            String pcode = party.get("COL0");
            ContentValues values = new ContentValues();
            // Each row gets its own id; within one millisecond the counter's suffix keeps them
            // apart.
            values.put("TXNID", getNewTransactionId());
            values.put("FILE_PATH", "TBPROFILEDATA/");
            values.put("FILE_NAME", clientId + "_" + pcode + ".png");
            values.put("PCODE", pcode);
            values.put("DATA_TYPE", "png");
            values.put("STATUS", "1");
            values.put("MODDATE", "");
            try {
                db.insert("TBPROFILEDATA", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** True when the server announces a newer version than this app's. */
    public static boolean checkGreaterVersion(String serverVersion) {
        if (serverVersion == null || serverVersion.trim().isEmpty()) {
            return false;
        }
        // Parts are compared as numbers, with missing or non-numeric parts as 0. Example: against
        // 201.02 here, "201.10" gives 10 > 2 and true, "201.2" is equal and gives false, and "202"
        // gives true.
        String[] server = serverVersion.trim().split("\\.");
        String[] app = APP_VERSION.split("\\.");
        for (int i = 0; i < Math.max(server.length, app.length); i++) {
            int s = i < server.length ? toInt(server[i], 0) : 0;
            int a = i < app.length ? toInt(app[i], 0) : 0;
            if (s != a) {
                return s > a;
            }
        }
        return false;
    }

    /** Offers the store page of the app; a mandatory ("1") update cannot be put off. */
    public static void UpdateApplication(final Context context, String mandatoryFlag, boolean showDialog) {
        if (!showDialog || !canShowDialog(context)) {
            return;
        }
        // A mandatory update gets no cancel button and cannot be closed with back, so the store
        // button is the only way out.
        boolean mandatory = "1".equals(mandatoryFlag);
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getMultiliguialText(context, "A new version of the application is available."))
                .setConfirmText(getMultiliguialText(context, "Update"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The market URI opens the store app at this package; NEW_TASK lets the
                        // start work from any context, and without a store startActivity throws
                        // and a message is shown instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            showSweetAlert(context, getMultiliguialText(context, "Store not available."), SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                });
        if (!mandatory) {
            dialog.setCancelText(getMultiliguialText(context, "Later"));
        }
        dialog.setCancelable(!mandatory);
        dialog.show();
    }

    /**
     * Fetches the day-end re-import files (TXNDCREDIT rows not yet downloaded) from
     * STORAGE_URL/&lt;client&gt;/editdar/&lt;rep&gt;/&lt;yyyyMM&gt;/&lt;yyyyMMdd&gt;.txt and imports their DATA.
     */
    public static void checkTxncredit(Context context) {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        String clientId = userClientId(context);
        String repCode = getRepcode(context);
        // Each reset date not yet marked DOWNLOADED is fetched once per run; a failed download or
        // import leaves it blank for the next run.
        for (HashMap<String, String> row : rows(db, "SELECT DISTINCT RESET_DATE FROM TXNDCREDIT WHERE IFNULL(DOWNLOADED, '') = ''")) {
            String resetDate = row.get("RESET_DATE");
            // RESET_DATE is read as dd-MM-yyyy; anything that does not convert to eight digits is
            // skipped. Example: a valid date gives the file <yyyyMMdd>.txt in the folder named by
            // its first six digits.
            String day = dateconverter(resetDate, "yyyyMMdd", "dd-MM-yyyy");
            if (day.length() != 8) {
                continue;
            }
            // STORAGE_URL must end with "/" because the path is appended directly; the client id
            // is lower-cased in the path.
            String url = getSharedPref(context, "STORAGE_URL", "") + clientId.toLowerCase(Locale.ENGLISH) + "/editdar/"
                    + repCode + "/" + day.substring(0, 6) + "/" + day + ".txt";
            String path = downloadZipFile(url, context);
            if (path.startsWith("fail")) {
                continue;
            }
            File file = new File(path);
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                copy(in, text);
                // The file holds {"DATA": [{table: [row, ...]}, ...]}; each array entry becomes a
                // map from table name to its rows as string maps.
                JSONArray data = new JSONObject(text.toString("UTF-8")).getJSONArray("DATA");
                ArrayList<Map<String, Object>> tables = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject entry = data.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    Iterator<String> keys = entry.keys();
                    while (keys.hasNext()) {
                        String table = keys.next();
                        ArrayList<HashMap<String, String>> tableRows = new ArrayList<>();
                        JSONArray jsonRows = entry.optJSONArray(table);
                        for (int r = 0; jsonRows != null && r < jsonRows.length(); r++) {
                            tableRows.add(toStringMap(jsonRows.getJSONObject(r)));
                        }
                        map.put(table, tableRows);
                    }
                    tables.add(map);
                }
                // The InsertIntoTxn constructor receives the parsed tables and the date; the date
                // is marked downloaded only after it returns, so a thrown error leaves it to be
                // tried again.
                new InsertIntoTxn(context, tables, resetDate);
                db.execSQL("UPDATE TXNDCREDIT SET DOWNLOADED = '1' WHERE RESET_DATE = ?", new Object[]{resetDate});
            } catch (Exception e) {
                Log.e("checkTxncredit", "import failed for " + resetDate, e);
            } finally {
                // The downloaded file is removed whether or not the import worked.
                file.delete();
            }
        }
    }

    // ---------------------------------------------------------------- upload sync

    /**
     * The upload run: the detailing side uploads of Sync, then DataUploadManager, which sends the
     * customer and reporting transactions and handles the server's processing result. It returns
     * when DataUploadManager is done; on the main thread it does the work on a worker and waits.
     */
    public static void syncAll(final Context context, final boolean isCalledFromService) {
        // Offline, or with no context, nothing runs and SYNC_KEY is not touched.
        if (context == null || !Connectivity.isConnected(context)) {
            return;
        }
        Runnable work = new Runnable() {
            @Override
            public void run() {
                runUploads(context, isCalledFromService);
            }
        };
        // Network work is not allowed on the main thread, so there it runs on a new thread that is
        // joined at once; the caller still returns only after the upload, and the main thread
        // waits meanwhile.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread thread = new Thread(work, "syncAll");
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the worker thread keeps running on its own.
                Thread.currentThread().interrupt();
            }
        } else {
            work.run();
        }
    }

    private static void runUploads(Context context, boolean isCalledFromService) {
        // Without a TBUPW row nothing is uploaded, and SYNC_KEY is left as it was.
        if (rows(DatabaseOpenHelper.getInstance(context), "SELECT VAL FROM TBUPW LIMIT 1").isEmpty()) {
            return;
        }
        try {
            // Separate try blocks keep a failing detailing upload from stopping the side uploads,
            // and keep either from stopping DataUploadManager.
            Sync sync = new Sync(context);
            try {
                sync.prpeapareRequestForNewDetailing();
            } catch (Exception e) {
                Log.e("syncAll", "detailing upload", e);
            }
            // These steps run in order, and the first exception skips the rest of them.
            try {
                sync.prepareRequest(2);
                sync.uploadPhotoAndSignatureDetailing();
                sync.zoomDataToApi();
                sync.sendUnplanedNCAData(context, userClientId(context), getRepcode(context));
                sync.getDeviationData(context);
            } catch (Exception e) {
                Log.e("syncAll", "side uploads", e);
            }
        } catch (Exception e) {
            Log.e("syncAll", "side uploads", e);
        }
        try {
            // The constructor carries out the customer and reporting upload; the finally then
            // resets SYNC_KEY to "N" even when it throws.
            new DataUploadManager(context, isCalledFromService);
        } catch (Exception e) {
            Log.e("syncAll", "upload", e);
        } finally {
            setServiceRunning(context, false);
        }
    }

    /** The next batch of customer requests: {dataList: JSONArray, txnidString: "'id1','id2',"}. */
    public static HashMap<String, Object> fetchCustomerData(DatabaseOpenHelper dbHandler, boolean fileMode) {
        JSONArray dataList = new JSONArray();
        StringBuilder ids = new StringBuilder();
        // CUSTOMER_TABLES itself is passed, and collectTransactions recognises that array by
        // identity to apply CUSTOMER_DUE_DRAFTS, which includes DRAFT 1; resubmit is always false
        // here.
        collectTransactions(dbHandler.getWritableDatabase(), CUSTOMER_TABLES, fileMode, false, dataList, ids);
        return batch(dataList, ids.toString());
    }

    /**
     * The next batch of reports, built stage by stage over REPORTING_TABLES from stage on, adding
     * to dataList and txnidString. resubmit takes transactions whose retries ran out (DRAFT &gt; 3).
     */
    public static HashMap<String, Object> fetchReportingData(DatabaseOpenHelper dbHandler, boolean fileMode, boolean resubmit,
                                                             int stage, String txnidString, JSONArray dataList) {
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        // txnidString carries the ids taken in earlier stages, so a transaction found again in a
        // later table is not added twice.
        StringBuilder ids = new StringBuilder(txnidString == null ? "" : txnidString);
        // One table per recursion step, stopping past the last table or once the batch holds 10.
        // Example: 4 visits at stage 0, then 6 from TXNLOG fill the batch, so the later tables
        // wait for the next call.
        if (stage < REPORTING_TABLES.length && dataList.length() < UPLOAD_BATCH_SIZE) {
            // A new one-element array is passed, never CUSTOMER_TABLES itself, so DUE_DRAFTS
            // applies to every reporting table.
            collectTransactions(db, new String[]{REPORTING_TABLES[stage]}, fileMode, resubmit, dataList, ids);
            return fetchReportingData(dbHandler, fileMode, resubmit, stage + 1, ids.toString(), dataList);
        }
        return batch(dataList, ids.toString());
    }

    private static HashMap<String, Object> batch(JSONArray dataList, String txnidString) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("dataList", dataList);
        result.put("txnidString", txnidString);
        return result;
    }

    private static void collectTransactions(SQLiteDatabase db, String[] roots, boolean fileMode, boolean resubmit,
                                            JSONArray dataList, StringBuilder ids) {
        for (String root : roots) {
            if (dataList.length() >= UPLOAD_BATCH_SIZE) {
                return;
            }
            List<String> columns = columnsOf(db, root);
            // Tables that are missing, lack DRAFT, or lack FILEAPPENDSTATUS in file mode are
            // skipped.
            if (columns.isEmpty() || !columns.contains("DRAFT") || (fileMode && !columns.contains("FILEAPPENDSTATUS"))) {
                continue;
            }
            // Normal runs take the due DRAFT values and resubmit takes values above 3 numerically;
            // file mode keeps only transactions not yet written to a file. Tables other than
            // TXNVISIT leave out TXNIDs that have a visit, since that visit's object already
            // carries all their rows.
            String sql = "SELECT DISTINCT TXNID FROM " + root + " WHERE TXNID IS NOT NULL AND "
                    + (resubmit ? "CAST(DRAFT AS INTEGER) > 3" : "DRAFT IN " + (roots == CUSTOMER_TABLES ? CUSTOMER_DUE_DRAFTS : DUE_DRAFTS))
                    + (fileMode ? " AND IFNULL(FILEAPPENDSTATUS, '0') = '0'" : "")
                    + (root.equals("TXNVISIT") ? "" : " AND TXNID NOT IN (SELECT TXNID FROM TXNVISIT WHERE TXNID IS NOT NULL)");
            for (HashMap<String, String> row : rows(db, sql)) {
                String txnId = row.get("TXNID");
                // The quoted form with a trailing comma serves both as the duplicate key and as
                // the entry appended to ids. Example: id 123 gives "'123',".
                String quoted = DatabaseUtils.sqlEscapeString(txnId) + ",";
                if (dataList.length() >= UPLOAD_BATCH_SIZE) {
                    return;
                }
                // A TXNID already present in ids is skipped.
                if (ids.indexOf(quoted) >= 0) {
                    continue;
                }
                dataList.put(transactionObject(db, txnId));
                ids.append(quoted);
            }
        }
    }

    /** One transaction: {"TXNID": id, "&lt;TABLE&gt;": [rows with that TXNID], ...}. */
    private static JSONObject transactionObject(SQLiteDatabase db, String txnId) {
        JSONObject transaction = new JSONObject();
        try {
            transaction.put("TXNID", txnId);
            // Every known table is queried for the id, so the object has a key for each table,
            // with empty arrays where there are no rows; a missing table also gives an empty
            // array, since rows turns the error into no rows.
            List<String> tables = new ArrayList<>();
            Collections.addAll(tables, REPORTING_TABLES);
            Collections.addAll(tables, DETAIL_TABLES);
            Collections.addAll(tables, CUSTOMER_TABLES);
            for (String table : tables) {
                transaction.put(table, jsonRows(db, "SELECT * FROM " + table + " WHERE TXNID = ?", txnId));
            }
            // Action points of a visit travel with it; those without a visit are sent as ACTPOINT.
            if (transaction.getJSONArray("TXNVISIT").length() == 0) {
                // Without a visit, the action point rows move to the ACTPOINT key and TXNACTPOINT
                // is left empty; with a visit, ACTPOINT is empty.
                transaction.put("ACTPOINT", transaction.getJSONArray("TXNACTPOINT"));
                transaction.put("TXNACTPOINT", new JSONArray());
            } else {
                transaction.put("ACTPOINT", new JSONArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transaction;
    }

    /**
     * File mode: appends a batch to the open report file files/TxnFiles/&lt;name&gt; (a JSON object
     * {"CLIENTID","REPCODE","BATCHNO","DATA":[...] that the upload closes with "]}"), records it in
     * TXNSYNCSTATUSANDROID and marks the transactions as written (FILEAPPENDSTATUS '1').
     */
    public static void reportingFileWriting(Context context, DatabaseOpenHelper dbHandler, JSONArray data, String txnidString,
                                            String clientId, String repCode, String batchNo) {
        // Empty batches write nothing. txnidString arrives in the "'a','b'," form and is unquoted
        // before use; errors are logged, not thrown.
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            appendReportFile(context, dbHandler.getWritableDatabase(), data, unquoteList(txnidString), clientId, repCode, batchNo);
        } catch (Exception e) {
            Log.e("reportingFileWriting", "batch not written", e);
        }
    }

    private static void appendReportFile(Context context, SQLiteDatabase db, JSONArray data, List<String> txnIds,
                                         String clientId, String repCode, String batchNo) throws Exception {
        // The ids are quoted again here to be kept in the TXNID column of the status row.
        String quotedIds = quotedList(txnIds);
        // Created on first use; later runs find the table already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS TXNSYNCSTATUSANDROID (BATCHNO text DEFAULT '', FILENAME text  DEFAULT '', "
                + "SYNCSTATUS text DEFAULT '0', TXNID text  DEFAULT '',WRITE_STATUS  text  DEFAULT '0')");
        // An open file is one neither synced nor marked as failed; only the first such row is
        // used.
        ArrayList<HashMap<String, String>> open = rows(db,
                "SELECT FILENAME, TXNID FROM TXNSYNCSTATUSANDROID WHERE SYNCSTATUS = '0' AND WRITE_STATUS = '0' LIMIT 1");
        File folder = new File(context.getFilesDir(), "TxnFiles");
        folder.mkdirs();
        String fileName;
        StringBuilder text = new StringBuilder();
        if (open.isEmpty()) {
            fileName = clientId + "_" + repCode + "_" + batchNo + ".txt";
            JSONObject header = new JSONObject();
            header.put("CLIENTID", clientId);
            header.put("REPCODE", repCode);
            header.put("BATCHNO", batchNo);
            String start = header.toString();
            // A first batch writes the header object with its closing brace cut off, followed by
            // ,"DATA":[ so that the rows can follow inside the same object. Example: {"A":"1"}
            // becomes {"A":"1","DATA":[.
            text.append(start, 0, start.length() - 1).append(",\"DATA\":[");
            db.execSQL("INSERT INTO TXNSYNCSTATUSANDROID (BATCHNO, FILENAME, SYNCSTATUS, TXNID, WRITE_STATUS) VALUES (?, ?, '0', ?, '0')",
                    new Object[]{batchNo, fileName, quotedIds});
        } else {
            fileName = open.get(0).get("FILENAME");
            // Later batches start with a comma so the DATA array stays valid once the upload
            // closes it.
            text.append(",");
            String previous = nz(open.get(0).get("TXNID"));
            // The status row's TXNID gathers every id written to the file, joined by commas.
            db.execSQL("UPDATE TXNSYNCSTATUSANDROID SET TXNID = ? WHERE FILENAME = ?",
                    new Object[]{previous.isEmpty() ? quotedIds : previous + "," + quotedIds, fileName});
        }
        for (int i = 0; i < data.length(); i++) {
            // Each element is a JSONObject whose text form is compact JSON, separated by commas.
            text.append(i > 0 ? "," : "").append(data.opt(i));
        }
        // FileWriter in append mode adds to the end of the file.
        try (FileWriter writer = new FileWriter(new File(folder, fileName), true)) {
            writer.write(text.toString());
        } catch (Exception e) {
            // The next upload run reverts a file marked WRITE_STATUS '1' and writes its transactions again.
            Log.e("reportingFileWriting", "write failed", e);
            db.execSQL("UPDATE TXNSYNCSTATUSANDROID SET WRITE_STATUS = '1' WHERE FILENAME = ?", new Object[]{fileName});
        }
        // Without ids there is nothing to mark, and an empty list would also give an empty IN ()
        // clause.
        if (txnIds.isEmpty()) {
            return;
        }
        // One placeholder per id, so ids are bound rather than pasted in. Only tables with the
        // column are marked, and DETAIL_TABLES are never marked. Transactions are marked even when
        // the write failed; the WRITE_STATUS '1' set above lets a later run undo that.
        String placeholders = placeholders(txnIds.size());
        List<String> tables = new ArrayList<>();
        Collections.addAll(tables, REPORTING_TABLES);
        Collections.addAll(tables, CUSTOMER_TABLES);
        for (String table : tables) {
            if (columnsOf(db, table).contains("FILEAPPENDSTATUS")) {
                db.execSQL("UPDATE " + table + " SET FILEAPPENDSTATUS = '1' WHERE TXNID IN (" + placeholders + ")", txnIds.toArray());
            }
        }
    }

    // ---------------------------------------------------------------- server calls

    /** Pulls new messages and stock balances; the listener hears whether it worked. */
    public static void callGetReferenceApi(final Context context, final DatabaseOpenHelper dbHandler, String clientId, String repCode,
                                           final StartupInterface startupInterface) {
        // Offline, the listener hears failure at once and no request is made.
        if (!Connectivity.isConnected(context)) {
            if (startupInterface != null) {
                startupInterface.onFailure();
            }
            return;
        }
        // Both entry numbers use the highest TBDMS _id stored locally.
        String entryNo = lastMessageEntryNo(dbHandler);
        GetReferenceRequest request = new GetReferenceRequest();
        request.setClientID(clientId);
        request.setRepcode(repCode);
        request.setEntryNo(entryNo);
        request.setNotif_EntryNo(entryNo);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread.
        RetrofitInitialization.getRetrofitInstance(context).callGetReference(request).enqueue(new Callback<GetReferencedDataResponse>() {
            @Override
            public void onResponse(Call<GetReferencedDataResponse> call, Response<GetReferencedDataResponse> response) {
                GetReferencedDataResponse body = response.body();
                // Success needs a body whose status code is 1; a null status or any other value
                // counts as failure.
                if (body != null && body.getStatusCode() != null && body.getStatusCode() == 1) {
                    storeReference(dbHandler, body);
                    if (startupInterface != null) {
                        startupInterface.onSuccess();
                    }
                } else if (startupInterface != null) {
                    startupInterface.onFailure();
                }
            }

            @Override
            public void onFailure(Call<GetReferencedDataResponse> call, Throwable t) {
                if (startupInterface != null) {
                    startupInterface.onFailure();
                }
            }
        });
    }

    /** Pulls the messages announced by a push and tells the message screens to count again. */
    public static void callGetMessagesApi(final Context context, final DatabaseOpenHelper dbHandler, String clientId, String repCode) {
        // There is no connectivity check here: offline, the call fails and is only logged.
        GetMessageRequest request = new GetMessageRequest();
        request.setClientID(clientId);
        request.setRepcode(repCode);
        request.setEntryNo(lastMessageEntryNo(dbHandler));
        RetrofitInitialization.getRetrofitInstance(context).callGetMessages(request).enqueue(new Callback<GetReferencedDataResponse>() {
            @Override
            public void onResponse(Call<GetReferencedDataResponse> call, Response<GetReferencedDataResponse> response) {
                GetReferencedDataResponse body = response.body();
                if (body != null && body.getStatusCode() != null && body.getStatusCode() == 1) {
                    storeReference(dbHandler, body);
                    // The broadcast is limited to this app's package.
                    sendUpdateListBroadCast("noti_count", context, null);
                }
            }

            @Override
            public void onFailure(Call<GetReferencedDataResponse> call, Throwable t) {
                Log.d("callGetMessagesApi", "failed: " + t);
            }
        });
    }

    /** Sends the unsent Zoom sign-in/out records one by one; each accepted record is marked sent. */
    public static void zoomLoginStatusSend(final Context context, String clientId, String repCode) {
        final SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        String bu = getSharedPref(context, "BU", "");
        String geoCode = getSharedPref(context, "GEOCODE", "");
        // One request per unsent row, all fired without waiting; each callback marks only its own
        // row by _id, and a row whose reply is lost stays '0' and is sent again on the next call.
        for (HashMap<String, String> row : rows(db, "SELECT _id, EMAIL, LOGINLOGOUT FROM TBZOOMLOGINDATA WHERE SERVER_STATUS = '0'")) {
            final String id = row.get("_id");
            ZoomLoginDataModel model = new ZoomLoginDataModel(bu, clientId, row.get("EMAIL"), repCode, geoCode, row.get("LOGINLOGOUT"));
            RetrofitInitialization.getRetrofitInstance(context).zoomLoginStatus(model).enqueue(new Callback<OutputPOJO>() {
                @Override
                public void onResponse(Call<OutputPOJO> call, Response<OutputPOJO> response) {
                    // A reply with OUT "1" is the only one that marks the row.
                    if (response.body() != null && "1".equals(response.body().getOUT())) {
                        db.execSQL("UPDATE TBZOOMLOGINDATA SET SERVER_STATUS = '1' WHERE _id = ?", new Object[]{id});
                    }
                }

                @Override
                public void onFailure(Call<OutputPOJO> call, Throwable t) {
                    Log.d("zoomLoginStatusSend", "failed: " + t);
                }
            });
        }
    }

    /** Plans the day's journey and towns (DayJourneyUpdates); run off the UI thread. */
    public static void callDayJourneyUpdate(Context context) {
        try {
            // Errors are logged and not passed on, so callers see no failure.
            new DayJourneyUpdates(context).insertOrUpdateTownData();
        } catch (Exception e) {
            Log.e("callDayJourneyUpdate", "journey update failed", e);
        }
    }

    private static String lastMessageEntryNo(DatabaseOpenHelper dbHandler) {
        // _id is cast to integer so that "10" sorts above "9"; with no rows IFNULL gives 0.
        ArrayList<HashMap<String, String>> result = rows(dbHandler.getWritableDatabase(),
                "SELECT IFNULL(MAX(CAST(_id AS INTEGER)), 0) AS LAST FROM TBDMS");
        return result.isEmpty() ? "0" : nz(result.get(0).get("LAST"));
    }

    /** Messages go to TBDMS as a push would put them; stock balances update TBBALANCE. */
    private static void storeReference(DatabaseOpenHelper dbHandler, GetReferencedDataResponse body) {
        GetReferencedDataResponse.ResultSetReference result = body.getResultSet();
        if (result == null) {
            return;
        }
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        if (result.getMessages() != null) {
            for (ResultSet message : result.getMessages()) {
                // Messages already in TBDMS are skipped by _id, so repeated pulls do not duplicate
                // them; a message without an entry number is skipped too.
                if (message.getEntryNo() == null || !rows(db, "SELECT _id FROM TBDMS WHERE _id = ?", message.getEntryNo()).isEmpty()) {
                    continue;
                }
                TBDMSG dmsg = new TBDMSG();
                dmsg.set_Id(message.getEntryNo());
                dmsg.setCRDDATE(message.getCrdDate());
                dmsg.setDATA1(message.getHeader());
                dmsg.setEXPDATE(message.getExpDate());
                dmsg.setFROMUSER(message.getFromRepcode());
                dmsg.setFROMUSERNAME(message.getFromRepname());
                dmsg.setMESSAGES(message.getMessage());
                dmsg.setNOTIFICATIONTYPE(message.getNotificationType());
                dmsg.setIMGURL(message.getImageUrl());
                dmsg.setTOUSER("");
                dmsg.setTOUSERBNAME("");
                dmsg.setOPRTN("N");
                dmsg.setOPTN("DMS");
                dmsg.setCONTENTTYPE(message.getContentType());
                dmsg.setFILEACTNAME(message.getFileActName());
                dmsg.setFILEUNIQNAME(message.getFileUniqName());
                dmsg.setISDOWNLOADED("");
                dmsg.setHTML(message.getHTML());
                dmsg.setSERVER_STATUS(message.getSEENSTATUS());
                // A message seen on the server ("1") is stored as read ("R").
                dmsg.setREADSTATUS("1".equals(message.getSEENSTATUS()) ? "R" : "");
                dmsg.setMANDATORY_MSG(message.getTYPE());
                dmsg.setCONTENT_DOWNLOADABLE("");
                dmsg.setTHUMBNAIL_URL(message.getTHUMBNAIL());
                dmsg.setSUBJECT(message.getSUBJECT());
                dmsg.setKEY_COL(message.getData2());
                dbHandler.insertTDMS(dmsg);
            }
        }
        if (result.getInput() != null) {
            for (InventoryResultSet stock : result.getInput()) {
                try {
                    // Balances only update existing TBBALANCE rows matched by activity and SKU
                    // code; unknown pairs are not inserted.
                    db.execSQL("UPDATE TBBALANCE SET CURR_BAL = ? WHERE ACTIVITY_CODE = ? AND SUB_CAT_CODE = ?",
                            new Object[]{stock.getBalanceQty(), stock.getActivityCode(), stock.getSkucode()});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ---------------------------------------------------------------- broadcasts

    public static void sendUpdateListBroadCast(String action, Context context, Bundle extras) {
        Intent intent = new Intent(action);
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.sendBroadcast(intent);
    }

    public static void registerReciever(Context context, IntentFilter filter, BroadcastReceiver receiver) {
        // From API 33 an export flag is passed; NOT_EXPORTED keeps other apps from reaching the
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /** Unregisters; a receiver that is not registered is ignored. */
    public static void unRegisterReciever(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Not registered.
        }
    }

    /** Class name of the activity on top, "" when unknown. */
    public static String getRunningClassInfo(Context context) {
        ActivityManager.RunningTaskInfo task = topTask(context);
        return task == null || task.topActivity == null ? "" : task.topActivity.getClassName();
    }

    /** Package of the activity on top, "" when unknown. */
    public static String getRunningPackageInfo(Context context) {
        ActivityManager.RunningTaskInfo task = topTask(context);
        return task == null || task.topActivity == null ? "" : task.topActivity.getPackageName();
    }

    private static ActivityManager.RunningTaskInfo topTask(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Since Android 5, getRunningTasks lists only the caller's own tasks; any error,
            // including a missing service, gives null.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            return tasks == null || tasks.isEmpty() ? null : tasks.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStackTrace(Exception exception) {
        // Writes the trace with its causes into a string instead of the log.
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    // ---------------------------------------------------------------- location

    /**
     * Returns the shared location client, building and connecting it on first use. The context's
     * connection callbacks, when it has them, receive the connection.
     */
    public static synchronized GoogleApiClient buildGoogleApiClient(Context context) {
        // One client per process: the first caller's callbacks are added at build time, and later
        // callers register theirs if they implement the interfaces and are not registered yet.
        if (mGoogleApiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context).addApi(LocationServices.API);
            if (context instanceof GoogleApiClient.ConnectionCallbacks) {
                builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) context);
            }
            if (context instanceof GoogleApiClient.OnConnectionFailedListener) {
                builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) context);
            }
            mGoogleApiClient = builder.build();
        } else {
            if (context instanceof GoogleApiClient.ConnectionCallbacks
                    && !mGoogleApiClient.isConnectionCallbacksRegistered((GoogleApiClient.ConnectionCallbacks) context)) {
                mGoogleApiClient.registerConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) context);
            }
            if (context instanceof GoogleApiClient.OnConnectionFailedListener
                    && !mGoogleApiClient.isConnectionFailedListenerRegistered((GoogleApiClient.OnConnectionFailedListener) context)) {
                mGoogleApiClient.registerConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) context);
            }
        }
        // connect is asynchronous, and the outcome reaches the registered callbacks.
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
        return mGoogleApiClient;
    }

    /** Asks to switch location on; the answer returns to the activity with request code 199. */
    public static void enableLoc(final Activity activity) {
        GoogleApiClient client = buildGoogleApiClient(activity);
        // The settings are checked against high accuracy updates every 3 s; the dialog is
        // requested through setAlwaysShow.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(3000);
        request.setFastestInterval(3000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(client, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                // Only RESOLUTION_REQUIRED prompts the user; settings already met, or ones that
                // cannot be changed, produce nothing.
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(activity, REQUEST_LOCATION_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("enableLoc", "prompt failed", e);
                    }
                }
            }
        });
    }

    /** After the prompt was refused: explains and offers the location settings. */
    public static void enableLocNew(final Context context) {
        if (!canShowDialog(context)) {
            return;
        }
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getMultiliguialText(context, "Please turn on location to continue."))
                .setConfirmText(getMultiliguialText(context, "Settings"))
                .setCancelText(getMultiliguialText(context, "Cancel"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                        // Opens the system location settings; nothing reports back when the user
                        // returns.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).show();
    }

    /**
     * Location for a detailing screen: GPS on, permission (request code 99), then the client with
     * the callbacks' connection.
     */
    public static void statusCheckCommon(Activity activity, Context callbacks) {
        // When both are missing, the GPS prompt and the permission request are issued in the same
        // pass; the client is built only once permission is held, with callbacks taken from the
        // second context.
        if (!gpsEnabled(activity)) {
            enableLoc(activity);
        }
        if (!hasLocationPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else {
            buildGoogleApiClient(callbacks);
        }
    }

    /**
     * Location for a report: asks for permission or for GPS when missing, else starts a fresh
     * client whose connection the activity turns into location updates.
     */
    public static void getLocationForReporting(Context context) {
        Activity activity = asActivity(context);
        if (activity == null) {
            return;
        }
        // Permission first, then GPS: each missing one ends this call without building a client.
        if (!hasLocationPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        if (!gpsEnabled(activity)) {
            enableLoc(activity);
            return;
        }
        // The old client is disconnected and dropped under the same lock as buildGoogleApiClient,
        // so the new client gets this context's callbacks at build time.
        synchronized (Utility.class) {
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
                mGoogleApiClient = null;
            }
        }
        buildGoogleApiClient(context);
    }

    private static boolean hasLocationPermission(Context context) {
        // Only fine location is checked; coarse permission alone counts as none.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean gpsEnabled(Context context) {
        // Only the GPS provider counts; network location alone answers false.
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- attendance

    /** Check-in for the CVR date: a TXNATTENDANCE row, and pref "attendence" = the CVR date. */
    public static void openCheckInDialog(final Context context) {
        attendanceDialog(context, true);
    }

    /** Check-out for the CVR date: the day's TXNATTENDANCE row gets its check-out time. */
    public static void openCheckOutDialog(final Context context) {
        attendanceDialog(context, false);
    }

    private static void attendanceDialog(final Context context, final boolean checkIn) {
        if (!canShowDialog(context)) {
            return;
        }
        // The CVR date is read when the dialog opens and used unchanged on confirm.
        final String cvrDate = DatabaseOpenHelper.getDataBaseInstance(context).getCVRDate();
        String action = getMultiliguialText(context, checkIn ? "Check In" : "Check Out");
        new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(action)
                .setContentText(getMultiliguialText(context, checkIn ? "Mark your attendance for" : "End your day of") + " " + cvrDate)
                .setConfirmText(action)
                .setCancelText(getMultiliguialText(context, "Cancel"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                        // The attendance preference is set only for a saved check-in.
                        if (saveAttendance(context, cvrDate, checkIn)) {
                            if (checkIn) {
                                setSharedPref(context, "attendence", cvrDate);
                            }
                            showSweetAlert(context, getMultiliguialText(context, checkIn ? "Checked in successfully." : "Checked out successfully."),
                                    SweetAlertDialog.SUCCESS_TYPE);
                        } else {
                            showSweetAlert(context, getMultiliguialText(context, "Attendance could not be saved."), SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                }).show();
    }

    private static boolean saveAttendance(Context context, String cvrDate, boolean checkIn) {
        try {
            SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
            // The dd/MM/yyyy CVR date becomes the dd-MM-yyyy ATTENDDATE key.
            String day = dateconverter(cvrDate, "dd-MM-yyyy", "dd/MM/yyyy");
            String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
            String[] latLong = attendanceLocation(context);
            // Check-out first tries to update the day's row; with no row for the day it falls
            // through and inserts a new row with only CHECKOUT filled.
            if (!checkIn) {
                ContentValues update = new ContentValues();
                update.put("CHECKOUT", now);
                update.put("DRAFT", "2");
                // DRAFT is set back to 2 so that the row is due for upload again.
                if (db.update("TXNATTENDANCE", update, "ATTENDDATE = ?", new String[]{day}) > 0) {
                    return true;
                }
            }
            String[] cvr = cvrFields(context);
            ContentValues values = new ContentValues();
            values.put("TXNID", getNewTransactionId());
            values.put("BU", getSharedPref(context, "BU", ""));
            values.put("GEOCODE", getSharedPref(context, "GEOCODE", ""));
            // Field 32 of the CVR fields is stored as GEOLEVEL when present, otherwise "".
            values.put("GEOLEVEL", cvr.length > 32 ? cvr[32] : "");
            values.put("IMAGE", "");
            values.put("LAT", latLong[0]);
            values.put("LONG", latLong[1]);
            values.put("ATTENDDATE", day);
            values.put("DRAFT", "2");
            values.put("CHECKIN", checkIn ? now : "");
            values.put("CHECKOUT", checkIn ? "" : now);
            // insertOrThrow turns a constraint failure into an exception, caught below as false.
            return db.insertOrThrow("TXNATTENDANCE", null, values) != -1;
        } catch (Exception e) {
            Log.e("attendance", "not saved", e);
            return false;
        }
    }

    /** Last known position when attendance asks for location ("1") and it is allowed. */
    private static String[] attendanceLocation(Context context) {
        ArrayList<HashMap<String, String>> flag = getLocationAttendenceFlag(context);
        if (!flag.isEmpty() && "1".equals(trim(flag.get(0).get("PRMVALUE"))) && hasLocationPermission(context)) {
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // The GPS fix comes first, then network, and the first known fix is used however
                // old; without the flag, the permission or any fix the row gets "0" and "0".
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        return new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
                    }
                }
            } catch (SecurityException e) {
                Log.e("attendance", "location", e);
            }
        }
        return new String[]{"0", "0"};
    }

    // ---------------------------------------------------------------- small helpers

    private static ArrayList<HashMap<String, String>> rows(SQLiteDatabase db, String sql, String... args) {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // args may be empty, which rawQuery accepts as no selection arguments.
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Blob columns are stored as null because getString cannot read them.
                    row.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i));
                }
                result.add(row);
            }
        } catch (Exception e) {
            // Errors such as a missing table or bad SQL return the rows read so far, usually none,
            // and are only logged at debug level.
            Log.d("Utility", "query failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static JSONArray jsonRows(SQLiteDatabase db, String sql, String... args) {
        JSONArray array = new JSONArray();
        for (HashMap<String, String> row : rows(db, sql, args)) {
            array.put(new JSONObject(row));
        }
        return array;
    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        for (HashMap<String, String> row : rows(db, "PRAGMA table_info(" + table + ")")) {
            columns.add(nz(row.get("name")).toUpperCase(Locale.ENGLISH));
        }
        return columns;
    }

    private static String safeName(String column) {
        // Keeps only letters, digits and underscores. Example: "FIELD-1 " becomes "FIELD1".
        return column.replaceAll("[^A-Za-z0-9_]", "");
    }

    /** Fields of TBCVR COL2 ("^"-separated); empty when there is no CVR. */
    private static String[] cvrFields(Context context) {
        ArrayList<HashMap<String, String>> result = rows(DatabaseOpenHelper.getInstance(context), "SELECT COL2 FROM TBCVR LIMIT 1");
        if (result.isEmpty() || result.get(0).get("COL2") == null) {
            return new String[0];
        }
        // Limit -1 keeps trailing empty fields so that indexes stay fixed. Example: "a^^b^" gives
        // [a, "", b, ""].
        return result.get(0).get("COL2").split("\\^", -1);
    }

    /** Field of the login record TBUPW.VAL ([3] rep code, [6] role), "" when missing. */
    private static String userField(Context context, int index) {
        ArrayList<HashMap<String, String>> result = rows(DatabaseOpenHelper.getInstance(context), "SELECT VAL FROM TBUPW LIMIT 1");
        if (result.isEmpty() || result.get(0).get("VAL") == null) {
            return "";
        }
        String[] fields = result.get(0).get("VAL").split("\\^", -1);
        // An index past the last field gives "" instead of throwing.
        return index < fields.length ? fields[index] : "";
    }

    private static String userClientId(Context context) {
        ArrayList<HashMap<String, String>> result = rows(DatabaseOpenHelper.getInstance(context), "SELECT CLIENTID FROM TBUPW LIMIT 1");
        String clientId = result.isEmpty() ? "" : nz(result.get(0).get("CLIENTID"));
        // Falls back to the CLIENTID preference when the login record has no client id.
        return clientId.isEmpty() ? getSharedPref(context, "CLIENTID", "") : clientId;
    }

    private static HashMap<String, String> toStringMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // JSON null becomes "", and numbers and booleans become their text.
            map.put(key, object.isNull(key) ? "" : object.optString(key));
        }
        return map;
    }

    private static String quotedList(List<String> values) {
        StringBuilder list = new StringBuilder();
        for (String value : values) {
            // sqlEscapeString wraps each value in single quotes and doubles inner quotes. Example:
            // [a, o'b] gives 'a','o''b'.
            list.append(list.length() > 0 ? "," : "").append(DatabaseUtils.sqlEscapeString(value));
        }
        return list.toString();
    }

    /** "'a','b'," to [a, b]. */
    private static List<String> unquoteList(String quoted) {
        List<String> values = new ArrayList<>();
        if (quoted != null) {
            // A comma inside a value would split it. Example: "'1','2'," gives [1, 2], and the
            // empty part after the last comma is dropped.
            for (String part : quoted.split(",")) {
                String value = part.trim();
                if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                    value = value.substring(1, value.length() - 1).replace("''", "'");
                }
                if (!value.isEmpty()) {
                    values.add(value);
                }
            }
        }
        return values;
    }

    private static String placeholders(int count) {
        // Example: 3 gives "?,?,?" and 0 gives "".
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            marks.append(i > 0 ? "," : "").append("?");
        }
        return marks.toString();
    }

    private static String join(String[] parts, String separator) {
        StringBuilder joined = new StringBuilder();
        // Example: ["a", "b"] with "," gives "a,b"; an empty array gives "".
        for (int i = 0; i < parts.length; i++) {
            joined.append(i > 0 ? separator : "").append(parts[i]);
        }
        return joined.toString();
    }

    private static int toInt(String value, int fallback) {
        try {
            // Null, blank or non-numeric text all give the fallback, since the exception from trim
            // on null is caught too.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }
}
