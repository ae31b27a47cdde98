/*
 * Hosts a WebView that opens a web portal with parameters built from launch extras and local
 * database rows, and turns some of the page's navigations into native actions. onCreate copies the
 * Intent extras into fields, then initializeViews prepares the WebView and log header, and loadUrl
 * builds the query string (encrypted when the shared preference asks for it), installs the WebView
 * clients and starts loading. HelloWebViewClient intercepts particular URLs. These open the SMS
 * composer or a messaging app, download a PDF through DownloadManager, or mark a TBPLAN row as
 * reported and close. File-chooser requests from the page are answered in onActivityResult, and
 * the download-complete receiver that startDownloadingPDF registers is released in onDestroy.
 */
package inc.gb.cp20.repmobile2_3.Calendar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Base64;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_landing.ControlPanel;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_landing.ControlPanelItemClickListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CalendarActivity extends Activity implements ControlPanelItemClickListener {

    /**
     * The single WebView that every load, interception and file-chooser callback in this activity
     * works on; it is assigned in initializeViews, so loadUrl must run after it.
     */
    WebView calendar_webview;
    /**
     * Progress dialog shown while the first page loads; onPageFinished and onReceivedError dismiss
     * it if it is still showing.
     */
    private SweetAlertDialog dialog;
    /**
     * myDialog is the connectivity warning, reused so that only one shows at a time;
     * sweetAlertDialog is the "Please wait" dialog of a PDF download, closed by the completion
     * receiver or by the timeout.
     */
    SweetAlertDialog myDialog, sweetAlertDialog, sweetAlertDialogSuccess;
    private boolean hasExtras;
    private String pCode;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback handed in by the openFileChooser variants; those variants start their chooser with
     * request code FCR.
     */
    private ValueCallback mFileUploadCallback;
    private String mCameraPhotoPath;
    String FROM_POPUP;
    /**
     * Pending answer for onShowFileChooser. It is set when a chooser opens and cleared after
     * onActivityResult delivers the picked Uris (or null), so each request is answered once.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request codes that let onActivityResult tell the two file-chooser paths apart; every chooser
     * started in this file uses FCR.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private static final int FCR = 2;
    /**
     * Launch parameters read from the Intent extras; loadUrl combines them into the "UID=" query
     * value according to CALLSYNC.
     */
    String CALLSYNC = "", TRCODE = "", PSNAME = "", TXNENTRYNO = "", TXNTYPE = "", PCODE1 = "", DOCTYPE = "", ACTIONTYPE = "";
    CountDownTimer countDownTimer;
    /**
     * Stays false here, so the content picker asks for one file and the ClipData branch in
     * onActivityResult is not reached.
     */
    private boolean multiple_files = false;
    /**
     * initialURL holds the full first URL so the offline Retry button can load it again; finalUrl
     * is the storage address of the PDF being downloaded; urlLogs collects text that is written to
     * the log table.
     */
    String MENU_URL = "", FROM = "", initialURL = "", urlLogs = "", finalUrl = "", ulflag = "";
    Logger logs;
    /**
     * Set once the first ACTION_DOWNLOAD_COMPLETE has been handled, so repeated broadcasts do not
     * show the success alert again.
     */
    boolean onReceive = false;
    private DatabaseOpenHelper dbHandler;
    /**
     * Query parameters parsed from an intercepted SendMsg URL (map) and pdf.aspx URL (pdfMap);
     * pdfMap must be filled before startDownloadingPDF runs, including when it runs later from the
     * permission result.
     */
    HashMap map, pdfMap;
    /**
     * Download-complete receiver from the latest startDownloadingPDF call; onDestroy unregisters
     * it when it is non-null.
     */
    BroadcastReceiver receiver;
    ControlPanelItemClickListener panelItemClickListener;

    /**
     * Copies the launch extras into fields, then builds the views and loads the page, in that
     * order, because loadUrl uses the WebView and logger that initializeViews creates. When there
     * are no extras, or reading them throws, CALLSYNC becomes "" and the other fields keep their
     * "" initial values, so loadUrl sends only "UID=" to the default portal URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_activity);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        panelItemClickListener = this;
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // Unlike the other extras, this one has no default, so CALLSYNC can be null;
                // loadUrl checks for null before using it.
                CALLSYNC = b.getString("CALLSYNC");
                TRCODE = b.getString("TRCODE", "");
                PSNAME = b.getString("PSNAME", "");
                TXNENTRYNO = b.getString("TXNENTRYNO", "");
                TXNTYPE = b.getString("TXNTYPE", "");
                pCode = b.getString("PCODE", "");
                PTYPE = b.getString("PTYPE", "");
                // PCODE is read into both pCode and PCODE1; pCode is the one that loadUrl and
                // chkConvertNotACall use.
                PCODE1 = b.getString("PCODE", "");
                DOCTYPE = b.getString("DOCTYPE", "");
                ACTIONTYPE = b.getString("ACTIONTYPE", "");
                FROM = b.getString("FROM", "");
                MENU_URL = b.getString("MENU_URL", "");
                FROM_POPUP = b.getString("fromPopup", "");
                PLANDATE = b.getString("PLANDATE", "");
                ulflag = b.getString("UL_UP_FLAG", "");
            } else {
                CALLSYNC = "";
            }
        } catch (Exception ex) {
            CALLSYNC = "";
        }
        initializeViews();
        loadUrl();
    }

    private String PTYPE = "";

    /**
     * Looks up the WebView, clears its cache (including disk files, because of the true argument)
     * so that the first load is fetched again, creates the logger and starts the log text that
     * loadUrl completes and saves.
     */
    private void initializeViews() {
        calendar_webview = (WebView) findViewById(R.id.calendar_webview);
        calendar_webview.clearCache(true);
        logs = new Logger(this);
        urlLogs = urlLogs + "\n\n**************************************************************** Calender Url :- ";
        if (Utility.getSharedPref(this, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")) {
            urlLogs = urlLogs + "\nEncryption is disabled";
        } else {
            urlLogs = urlLogs + "\nEncryption is enabled";
        }
    }

    /**
     * Encodes one URL field. When ENABLE_ENCRYPTION is "1" the raw text is returned, because
     * loadUrl then encrypts the whole query. Otherwise the UTF-8 bytes are Base64-encoded, e.g.
     * "0" becomes "MA==".
     */
    private String getBase64StringForUrl(String str) {

        if (Utility.getSharedPref(this, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")) {
            return str;
        } else {
            return Base64.encode(str.getBytes());
        }
    }

    /**
     * Builds the page address as url + "?" + value2, configures the WebView, then either loads it
     * or shows an offline dialog. Any exception thrown while it does this is caught and only
     * printed, which leaves the WebView empty.
     */
    private void loadUrl() {
        String planDate, planDate_encodedString = "";
        planDate = !PLANDATE.equalsIgnoreCase("") ? PLANDATE : "";
        planDate_encodedString = getBase64StringForUrl(planDate);
        DatabaseOpenHelper dbHelper = DatabaseOpenHelper.getDataBaseInstance(this);
        String clientId_String = "", periodCode = "", accessType = "";

        try {
            // Reads at most 6 rows of TBUPW; column 4 of the first row is the client id. It is
            // saved as CLIENT_ID because the PDF download path builds its folder name from that
            // preference.
            String[][] passwordStr = dbHelper.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (passwordStr != null) {
                clientId_String = passwordStr[0][4];
                Utility.setSharedPref(this, "CLIENT_ID", clientId_String);
            }
            String[][] cvrStr = dbHelper.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (cvrStr != null) {
                // The first TBCVR row holds a '^'-separated record. Field 3 is used as the period
                // code and field 20 as the access type, so the record needs at least 21 fields or
                // the index throws and the catch below stops the whole load.
                String[] cvrNew = cvrStr[0][2].split("\\^");
                accessType = cvrNew[20];
                periodCode = cvrNew[3];
            }

            String periodCode_encodedString = getBase64StringForUrl(periodCode);
            String accessType_encodedString = getBase64StringForUrl(accessType);
            String subPeriodCode_encodedString = getBase64StringForUrl(pCode);
            String subPeriodCode_encodedString2 = getBase64StringForUrl("0");

            String clientId_EncodedString = getBase64StringForUrl(clientId_String);

            // The 320 request sends the product code with a "2~" prefix, e.g. pCode "P1" becomes
            // "2~P1" before encoding.
            String receivedPcode = "2" + "~" + pCode;

            String url = "";
            // MENU_URL is used only when it is non-empty and the caller set FROM or fromPopup; in
            // every other case the CALENDAR_URL preference (or its default) is used.
            if (FROM != null && !FROM.equalsIgnoreCase("") && MENU_URL != null && !MENU_URL.equalsIgnoreCase("")) {
                url = MENU_URL;
            } else if (FROM_POPUP != null && !FROM_POPUP.equalsIgnoreCase("") && MENU_URL != null && !MENU_URL.equalsIgnoreCase("")) {
                url = MENU_URL;
            } else {
                url = Utility.getSharedPref(this, "CALENDAR_URL", "http://portal.example/mobile/Login.aspx");
            }

            String value2 = "UID=";
            // With an empty or null CALLSYNC, value2 stays "UID=" and no encryption step runs.
            // Otherwise four fields are joined with '^' and up to three more follow. The branch
            // order matters: 321 and 320 are checked before TXNENTRYNO, so codes 227–229, 322 and
            // the default branch are reached only when TXNENTRYNO is non-empty.
            if (CALLSYNC != null && !CALLSYNC.trim().equalsIgnoreCase("")) {
                value2 = value2 + CALLSYNC + "^" + accessType_encodedString + "^" + periodCode_encodedString + "^" + clientId_EncodedString;
                // Example with encryption off and pCode "P1":
                // UID=321^b64(access)^b64(period)^b64(client)^UDE=^MA==^MA==.
                if (CALLSYNC.trim().equals("321")) {
                    value2 = value2 + "^" + subPeriodCode_encodedString + "^" + subPeriodCode_encodedString2 + "^" + subPeriodCode_encodedString2;
                } else if (CALLSYNC.trim().equals("320")) {
                    value2 = value2 + "^" + getBase64StringForUrl(receivedPcode) + "^" + subPeriodCode_encodedString2 + "^" + subPeriodCode_encodedString2;
                } else if (TXNENTRYNO.equals("")) {

                    if (CALLSYNC.equals("984")) {
                        value2 = value2 + "^" + getBase64StringForUrl(pCode) + "^" + planDate_encodedString + "^" + subPeriodCode_encodedString2;
                    } else if (FROM_POPUP != null && !FROM_POPUP.equalsIgnoreCase("")) {
                        value2 = value2 + "^" + subPeriodCode_encodedString + "^" + planDate_encodedString + "^" + subPeriodCode_encodedString2;

                    }
                } else if (CALLSYNC.trim().equals("227") || CALLSYNC.trim().equals("228") || CALLSYNC.trim().equals("229")) {
                    // The entry number is sent twice, around the transaction type, e.g. entry "E9"
                    // and type "T" give ^b64(E9)^b64(T)^b64(E9).
                    value2 = value2 + "^" + getBase64StringForUrl(TXNENTRYNO) + "^" + getBase64StringForUrl(TXNTYPE) + "^" + getBase64StringForUrl(TXNENTRYNO);


                } else if (CALLSYNC.equals("322")) {
                    // Entry number with a "3~" prefix, trimmed, followed by two "0" fields, e.g.
                    // "E9" becomes "3~E9".
                    value2 = value2 + "^" + getBase64StringForUrl(("3" + "~" + TXNENTRYNO).trim()) + "^" + getBase64StringForUrl("0") + "^" + getBase64StringForUrl("0");

                } else {
                    value2 = value2 + "^" + getBase64StringForUrl(TRCODE) + "^" + getBase64StringForUrl(PSNAME) + "^" + getBase64StringForUrl(TXNENTRYNO);
                }

                // When encryption is on, value2 is encrypted with a random 16-character key, and
                // that key is RSA-encrypted by Utility. Both are URL-encoded so that '+', '/' and
                // '=' survive in the query, and the result replaces value2 as
                // "dataObj=...&Key=...".
                if (Utility.getSharedPref(this, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")) {

                    String generatedRSAKey = Utility.randomKeyGenration(16);
                    String enRSAKey = Utility.RSAEncryption(this, generatedRSAKey);
                    byte[] staticKey = generatedRSAKey.getBytes();
                    String enURL = Utility.encryptURLEncoding(staticKey, value2);

                    enURL = URLEncoder.encode(enURL, "UTF-8");
                    enRSAKey = URLEncoder.encode(enRSAKey, "UTF-8");
                    enURL = "dataObj=" + enURL + "&Key=" + enRSAKey;

                    value2 = enURL;
                }

            }

            calendar_webview.getSettings().setJavaScriptEnabled(true);
            calendar_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // Anonymous subclass of HelloWebViewClient. It inherits the URL interception and
            // replaces onPageFinished with the version below.
            calendar_webview.setWebViewClient(new HelloWebViewClient() {
                // Closes the activity when navigation reaches one of the portal's landing pages.
                // For the error case Java's && binds tighter than ||, so ServerError.aspx always
                // closes, while Login.aspx closes only without a query, e.g. "Login.aspx?x=1"
                // keeps the activity open.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (url.contains("Home.aspx") || url.contains("PhyziiNet.aspx") || url.contains("Profile.aspx")) {
                        finish();
                    } else if (url.contains("ServerError.aspx") || url.contains("Login.aspx") && !url.contains("?")) {
                        Toast.makeText(CalendarActivity.this, Utility.getMultiliguialText(CalendarActivity.this, "Something went wrong."), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

                // Ends the loading dialog and, for reporting pages or the listed CALLSYNC codes,
                // asks for camera permission ahead of the page's photo capture.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }

                    // The CALLSYNC tests do not depend on the URL, so with those codes the
                    // permission check repeats on every finished page.
                    if (url.contains("Reporting.aspx") || url.contains("CompetitorIntelligence.aspx") ||   "10347".equalsIgnoreCase(CALLSYNC) || "984".equalsIgnoreCase(CALLSYNC) || "910".equalsIgnoreCase(CALLSYNC) || "4009".equalsIgnoreCase(CALLSYNC)) {
                        askCameraPermission();
                    }
                }

                // On any resource error, stops loading and shows one connectivity warning. The
                // isFinishing/isDestroyed guard keeps a dialog from being attached to a window
                // that is going away, which would throw.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }

                        if (!isFinishing() && !isDestroyed()) {
                            // Reuses the existing warning while it is visible, so that a burst of
                            // failed resources does not stack several dialogs.
                            if (myDialog == null || (myDialog != null && !myDialog.isShowing())) {
                                calendar_webview.stopLoading();
                                myDialog = new SweetAlertDialog(CalendarActivity.this, SweetAlertDialog.WARNING_TYPE);
                                myDialog.setTitleText(Utility.getMultiliguialText(CalendarActivity.this, "Please check your internet connection and retry."))
                                        .setConfirmText(Utility.getMultiliguialText(CalendarActivity.this, "OK"))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                myDialog.dismissWithAnimation();
                                            }
                                        });
                                myDialog.show();
                            }

                        }
                        super.onReceivedError(view, request, error);
                    }
                }

            });
            calendar_webview.getSettings().setUseWideViewPort(false);
            calendar_webview.getSettings().setDomStorageEnabled(true);
            calendar_webview.isPrivateBrowsingEnabled();
            // Saved so the offline dialog's Retry button reloads exactly the same address,
            // including the encrypted query.
            initialURL = url + "?" + value2;
            System.out.println("Calendar Url:" + url + "?" + value2);
            urlLogs = urlLogs + "\nInitial Url : " + initialURL + "\n";
            logs.addLogToDB(urlLogs);

            // The progress dialog is shown only when a load actually starts, and the page
            // callbacks above dismiss it. Offline, Cancel finishes the activity and Retry loads
            // initialURL again without checking connectivity.
            if (Connectivity.isConnected(this)) {
                getprogressDialog(Utility.getMultiliguialText(this, "Loading..."));
                calendar_webview.loadUrl(url + "?" + value2);
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(Utility.getMultiliguialText(this, "Please check your internet connection and retry."))
                        .setCancelText(Utility.getMultiliguialText(this, "Cancel"))
                        .setConfirmText(Utility.getMultiliguialText(this, "Retry"))
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                                finish();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                                calendar_webview.loadUrl(initialURL);
                            }
                        })
                        .show();
            }


            calendar_webview.setWebChromeClient(new WebChromeClient() {
                // Older WebView file-chooser entry points; they open a plain any-type content
                // picker and keep the callback in mFileUploadCallback.
                public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                    mFileUploadCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(Intent.createChooser(i, "File Browser"), FCR);
                }


                // Offers the camera together with a content picker in one chooser. Any callback
                // still pending from an earlier request first receives null, because the WebView
                // expects each callback answered once. Returning true tells the WebView that this
                // activity will deliver the result later through onActivityResult.
                @Override
                public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    mFilePathCallback = filePathCallback;

                    // The camera option is added only if some app handles ACTION_IMAGE_CAPTURE and
                    // the target path could be prepared; the captured image is written to that
                    // path through EXTRA_OUTPUT.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                            takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            Log.e("", "Image file creation failed", ex);
                        }

                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        } else {
                            // Without a target file the camera intent is dropped, and the chooser
                            // then lists only the content picker.
                            takePictureIntent = null;
                        }
                    }
                    Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    contentSelectionIntent.setType("*/*");
                    if (multiple_files) {
                        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                    Intent[] intentArray;
                    if (takePictureIntent != null) {
                        intentArray = new Intent[]{takePictureIntent};
                    } else {
                        intentArray = new Intent[0];
                    }

                    // A chooser around the content picker, with the camera intent as an extra
                    // initial option, so the user can pick a file or take a photo.
                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                    if (multiple_files) {
                        chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                    startActivityForResult(chooserIntent, FCR);
                    return true;
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    mFileUploadCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);

                    i.setType("*/*");

                    startActivityForResult(
                            Intent.createChooser(i, "File Chooser"),
                            FCR);

                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                            String acceptType,
                                            String capture) {
                    mFileUploadCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);

                    i.setType("*/*");

                    startActivityForResult(Intent.createChooser(i, "File Chooser"), FCR);
                }


            });

            // Files the page tries to download are handed to an external ACTION_VIEW handler
            // instead of being saved by the WebView.
            calendar_webview.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Maps URLs the page navigates to onto native actions. Returning true keeps the WebView from
     * loading the URL, and false lets it load normally. When offline, every navigation is blocked
     * and the connectivity warning is shown.
     */
    private class HelloWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!(Connectivity.isConnected(CalendarActivity.this))) {
                calendar_webview.stopLoading();
                if (myDialog == null || (myDialog != null && !myDialog.isShowing())) {
                    myDialog = new SweetAlertDialog(CalendarActivity.this, SweetAlertDialog.WARNING_TYPE);
                    myDialog.setTitleText(Utility.getMultiliguialText(CalendarActivity.this, "Please check your internet connection and retry."))
                            .setConfirmText(Utility.getMultiliguialText(CalendarActivity.this, "OK"))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    myDialog.dismissWithAnimation();
                                }
                            });
                    myDialog.show();
                }
                return true;
            }

            Log.d("CalendarURL", url);
            String decodedURL = null;
            // SendMsg URLs open the SMS composer. Example: "...SendMsg?phone=123&text=a%3Db" gives
            // phone "123" and text "a=b", sent as smsto:123 with that body.
            if (url.contains("SendMsg")) {
                try {
                    decodedURL = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The query is taken from the raw URL and each part is decoded separately, so
                // encoded '&' or '=' inside a value do not split it.
                String query = url.substring(url.indexOf("?") + 1);

                String[] params = query.split("&");
                map = new HashMap<String, String>();
                for (int i = 0; i < params.length; i++) {
                    // Each parameter is split at its first "=" only and then decoded, so a value
                    // may contain "=" or "&". A parameter with no "=" gets an empty value.
                    // Both "phone" and "text" must be present.
                    String[] pair = params[i].split("=", 2);
                    String name = decodeUrlPart(pair[0]);
                    String value = pair.length > 1 ? decodeUrlPart(pair[1]) : "";
                    map.put(name, value);
                }
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(Uri.parse("smsto:" + map.get("phone").toString()));
                sendIntent.putExtra("sms_body", map.get("text").toString());
                startActivity(sendIntent);
                return true;
            } else if (url.contains("api.whatsapp.com")) {
                // Opens the link in the installed messaging app; otherwise the store page for its
                // package opens after a toast.
                boolean installed = checkWhatsappInstalled("com.whatsapp");
                if (installed) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    String appName = "com.whatsapp";
                    Uri u = Uri.parse("market://details?id=" + appName);
                    Intent whatsapp_intent = new Intent(Intent.ACTION_VIEW, u);
                    Toast.makeText(CalendarActivity.this, Utility.getMultiliguialText(CalendarActivity.this, "WhatsApp not Installed"), Toast.LENGTH_SHORT).show();
                    startActivity(whatsapp_intent);
                }
                return true;
            } else if (url.contains("pdf.aspx?")) {
                try {
                    decodedURL = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String query = decodedURL.substring(decodedURL.indexOf("?") + 1);
                String[] params = query.split("&");
                pdfMap = new HashMap<String, String>();
                for (int i = 0; i < params.length; i++) {
                    String name = params[i].split("=")[0];
                    String value = params[i].split("=")[1];
                    pdfMap.put(name, value);
                }
                String storageURL = Utility.getSharedPref(CalendarActivity.this, "STORAGE_URL", NotificationSettings.ATTACHMENT_UPLOAD_URL);
                // Path format: STORAGE_URL + lower-cased CLIENT_ID + "/" + module + "/" +
                // filename, e.g. client "ABC", module "rep", file "x.pdf" gives STORAGE_URL +
                // "abc/rep/x.pdf".
                finalUrl = storageURL + Utility.getSharedPref(CalendarActivity.this, "CLIENT_ID", "").toLowerCase() + "/" + pdfMap.get("module").toString() + "/" + pdfMap.get("filename").toString();
                // On API 23 and above the write permission is checked at run time. If it has to be
                // requested, the download starts from onRequestPermissionsResult with the same
                // pdfMap and finalUrl.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, PERMISSION_STORAGE_CODE);
                    } else {
                        //permission already granted
                        startDownloadingPDF();
                    }
                } else {
                    //system is < marshmallow
                    startDownloadingPDF();
                }

                return true;
            } else if (url.contains("SaveReporting.aspx")) {
                String decodedUrl;
                try {
                    decodedUrl = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    decodedUrl = "";
                }
                Uri uri = Uri.parse(decodedUrl.toLowerCase());
                String Pcode = uri.getQueryParameter("pcode");
                String Date = uri.getQueryParameter("date");
                String calltype = uri.getQueryParameter("calltype");

                // With a missing or empty pcode or date, nothing is updated and the activity stays
                // open, but the navigation is still blocked.
                if (Pcode != null && Date != null && !Pcode.equalsIgnoreCase("") && !Date.equalsIgnoreCase("")) {
                    // Mark the plan entry as reported
                    dbHandler.ExecuteQuery("Update  TBPLAN SET REP_DONE='1' WHERE PCODE='" + Pcode.replace("'", "''") + "' AND PLANDATE = '" + Date.replace("'", "''") + "'");

                    Utility.sendUpdateListBroadCast("action_refresh_rhs", CalendarActivity.this, null);

                    // Call type 176383 goes through chkConvertNotACall; every other type sets the
                    // LINE1 header flag for that date.
                    if (!"176383".equalsIgnoreCase(calltype)) {
                        dbHandler.updatePlanDateHeaderRowFromMatrixTable(Date, "LINE1", "1", false);
                    } else {
                        chkConvertNotACall(Date);
                    }
                    finish();
                }
                return true;

            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }


    /**
     * Creates the panel with this activity as its listener, so the panel's buttons call the
     * methods below; all seven visibility arguments are GONE.
     */
    private void setControlPanel(View rly_look_inside, String url) {
        new ControlPanel(this, panelItemClickListener, rly_look_inside, url, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, CALLSYNC);
    }

    /**
     * The home button closes this screen; the other panel buttons have no action here.
     */
    @Override
    public void homeButtonClicked() {
        finish();
    }

    @Override
    public void logoutButtonClicked() {

    }

    @Override
    public void settingButtonClicked() {

    }

    @Override
    public void syncButtonClicked() {

    }

    @Override
    public void notificationButtonClicked() {

    }

    /**
     * Replaces the dialog field with a new non-cancelable progress dialog, so only the WebView
     * callbacks can close it. show() is wrapped because showing on a window that is going away can
     * throw.
     */
    public void getprogressDialog(String msg) {

        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(msg);
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delivers file-chooser results to the WebView. The FILECHOOSER_RESULTCODE branch answers
     * mUploadMessage, and every other request code goes to the onShowFileChooser callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {

            if (null == mUploadMessage) {
                return;
            }

            // A cancelled picker or a missing Intent gives null, which the callback treats as "no
            // file chosen".
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else {
            // Results stay null unless the result is RESULT_OK for FCR, so cancelling still
            // answers mFilePathCallback with null.
            Uri[] results = null;
            //Check if response is positive
            if (resultCode == Activity.RESULT_OK && requestCode == FCR) {
                if (null == mFilePathCallback) {
                    return;
                }
                // No data Uri means the camera branch ran, so the photo path prepared in
                // onShowFileChooser is returned instead.
                if (intent == null || intent.getData() == null) {
                    //Capture Photo if no image available
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        // Multi-select results arrive as ClipData instead of a single data string,
                        // one Uri per chosen item.
                        if (multiple_files) {
                            if (intent.getClipData() != null) {
                                final int numselectedFiles = intent.getClipData().getItemCount();
                                results = new Uri[numselectedFiles];
                                for (int i = 0; i < numselectedFiles; i++) {
                                    results[i] = intent.getClipData().getItemAt(i).getUri();
                                }
                            }
                        }
                    }
                }
            }
            // The callback is cleared after answering so that onShowFileChooser does not send null
            // to a request that is already complete.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }
    }

    /**
     * Only builds a path for the camera to write to; no file is created here. The name is
     * img_<yyyyMMdd_HHmmss>_.jpg in the public Pictures folder, and the path is also stored as a
     * "file:" Uri string in mCameraPhotoPath.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir.toString() + "/" + imageFileName + ".jpg");
        mCameraPhotoPath = "file:" + imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is the "not installed" answer.
     */
    private boolean checkWhatsappInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    private static final int PERMISSION_STORAGE_CODE = 1000;

    /**
     * Only PERMISSION_STORAGE_CODE is acted on: a grant starts the pending PDF download, and a
     * denial or cancelled request (empty arrays) shows a toast. Other codes, such as the camera
     * request, fall through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_STORAGE_CODE: {
                //if request is cancelled, the result arrays are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission from popup was granted
                    startDownloadingPDF();
                } else {
                    //permission from popup was denied
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    private String PLANDATE = "";

    /**
     * method to start downloading pdf
     */
    public void startDownloadingPDF() {
        // A file name that would resolve outside the public Downloads folder stops the download
        // with an error toast before anything is queued.
        if (!isInDownloadsFolder("" + pdfMap.get("filename"))) {
            Toast.makeText(CalendarActivity.this, Utility.getMultiliguialText(CalendarActivity.this, "Something went wrong."), Toast.LENGTH_LONG).show();
            return;
        }
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {


            public void onTick(long millisUntilFinished) {


            }

            // If the "Please wait" dialog is still open after 30 seconds, it is replaced by the
            // connectivity error alert; once the receiver has dismissed it, the timer does
            // nothing.
            public void onFinish() {
                if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                    if (!isFinishing() && !isDestroyed()) {
                        sweetAlertDialog.dismiss();
                        Utility.showSweetAlert(CalendarActivity.this, Utility.getMultiliguialText(CalendarActivity.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                        countDownTimer.cancel();
                    }
                }


            }

        }.start();
        // The flag is reset before the receiver is created and registered, so the condition below
        // is true and the new receiver's first completion broadcast shows the success alert.
        onReceive = false;
        Toast.makeText(CalendarActivity.this, "Downloading...", Toast.LENGTH_SHORT).show();
        sweetAlertDialog = Utility.getprogressDialog("Please wait...", this);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(finalUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(pdfMap.get("filename").toString());
        request.setDescription(pdfMap.get("filename").toString());
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The file is saved under the same name in the public Downloads folder, the folder that
        // isInDownloadsFolder checked.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + pdfMap.get("filename"));
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        manager.enqueue(request);
        receiver = new BroadcastReceiver() {
            // The first ACTION_DOWNLOAD_COMPLETE broadcast after the flag reset shows the success
            // alert; later ones are ignored through the flag.
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    if (!onReceive) {
                        sweetAlertDialog.dismissWithAnimation();
                        Utility.showSweetAlert(CalendarActivity.this, Utility.getMultiliguialText(CalendarActivity.this, "File downloaded Successfully"), SweetAlertDialog.SUCCESS_TYPE);
                        onReceive = true;
                    }
                }
            }
        };

        if (!onReceive) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

    }


    /**
     * Resolves both paths canonically, which removes "..", so the check is done on the real
     * location. "a/b.pdf" becomes base/a/b.pdf and passes, while "../x.pdf" resolves outside and
     * fails. The trailing separator makes a bare base, or a sibling such as "Downloads2", fail
     * too; an IOException also gives false.
     */
    private boolean isInDownloadsFolder(String fileName) {
        try {
            File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unregisters the download receiver when one was created, so that it does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Decodes one URL-encoded part as UTF-8 and returns the input unchanged if the decoder rejects
     * the charset.
     */
    private String decodeUrlPart(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * After a report of call type 176383, checks the date's TBPLAN row with an empty PCODE. If its
     * LOCATION contains "1", the date header row is updated through TOTActivity for pCode. Errors
     * are only printed.
     */
    private void chkConvertNotACall(String selDate) {
        try {
            String selQuery = "Select LOCATION from TBPLAN where PLANDATE='" + selDate.replace("'", "''") + "' AND PCODE=''";
            String planSelect[][] = dbHandler.genericSelect(selQuery, 1);
            if (planSelect != null && planSelect[0][0].contains("1")) {
                TOTActivity.updateDateHeaderRowForDelete("", pCode, selDate, dbHandler);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Asks for camera permission on API 23 and above when it is not yet granted, so a capture
     * started by the page can run; request code 1012 is not one that onRequestPermissionsResult
     * acts on.
     */
    private void askCameraPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted; request it
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, 1012);

            }
        }


    }
}
