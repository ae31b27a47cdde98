/*
 * Drives a content-update flow. It asks Sync for the list of downloadable content and shows that
 * list in a full-screen dialog with checkboxes. The chosen items are then downloaded, unzipped and
 * acknowledged one at a time on a background task. getContentDownloadDialog decides whether to
 * start at all, and CallDownloadContainer starts the fetch and shows a blocking progress alert.
 * Sync calls back into mainBody, which swaps that alert for the selection dialog. The dialog
 * widgets, the adapter's checked and enabled arrays, and the success and failure counters are
 * instance fields shared by the UI listeners and DownloadContentAsync.
 */
package inc.gb.cp20.repmobile2_3.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.adapters.ContentAdapter;
import inc.gb.cp20.repmobile2_3.interfaces.DownloadInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DownloadListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sync calls back into this class through DownloadInterface, and the ContentAdapter reports
 * checkbox changes through AdapterInterface.buttonPressed.
 */
public class DownloadContent implements DownloadInterface, ContentAdapter.AdapterInterface {

    ListView listView;
    CheckBox checkall;
    TextView download_now, download_later;
    TextView cancel;
    TextView status_bar;
    TextView files;
    Dialog content_dialog;
    ProgressBar progress;
    TextView total;
    List<IRCSFResponsePOJO> list;
    DatabaseOpenHelper dbHandler;
    SweetAlertDialog dialog;
    DownloadContentAsync downloadAsync;
    Sync sync;
    /**
     * When CALLSYNC is "1", the flow runs whatever emptySync is; for any other value,
     * getContentDownloadDialog also requires emptySync to be 0.
     */
    String CALLSYNC = "";
    Context mContext;
    /**
     * Sum in KB of the numeric FILE_SIZE values queued by the latest DOWNLOAD NOW click, shown as
     * the denominator of the size progress text.
     */
    int totalSize = 0;
    /**
     * Failures in the current run; onPostExecute shows the failure alert when this is non-zero and
     * resets it only in that branch.
     */
    int fail_download_count = 0;
    /**
     * Successes in the current run; reset only in the success branch of onPostExecute.
     */
    int sucess_dowload_count = 0;
    /**
     * Quoted ENTRYNO values joined by commas as items are queued, and only when their FILE_SIZE
     * parses; an item at the last index of the list gets no trailing comma, so selecting indexes 0
     * and 2 of three gives 'E0','E2'.
     */
    String retryUpdateString = "";
    /**
     * Category type and code from the most recent getContentDownloadDialog call.
     */
    String retryCATEGORYTYPE = "";
    String retryCATEGORYCODE = "";
    /**
     * BU and TASKFORCE are kept from the constructor; getContentDownloadDialog and
     * CallDownloadContainer use their own parameters of the same names instead.
     */
    String BU= "";
    String TASKFORCE= "";
    private DownloadListener downloadListener;

    Typeface font;

    /**
     * Gets the shared database helper and loads the icon font from assets once; the font is reused
     * for the dialog header.
     */
    public DownloadContent(Context mContext, String CALLSYNC, DownloadListener downloadListener,
            String BU, String TASKFORCE) {
        this.mContext = mContext;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(mContext);
        this.CALLSYNC = CALLSYNC;
        font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        this.downloadListener = downloadListener;
        this.BU = BU;
        this.TASKFORCE = TASKFORCE;
    }

    /**
     * Reads TBCVR and continues only when the select returns rows and field 27 of the caret-split
     * third column of the first row is not "0". The flow then starts only if CALLSYNC is "1" or
     * emptySync is 0. When cvr is null, nothing happens.
     */
    public void getContentDownloadDialog(int emptySync, String CATEGORYTYPE, String CATEGORYCODE,
            String BU,
            String TASKFORCE, boolean download) {
        retryCATEGORYTYPE = CATEGORYTYPE;
        retryCATEGORYCODE = CATEGORYCODE;
        String cvr[][] =
                dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
        if (cvr != null) {
            if (!cvr[0][2].split("\\^")[27].equals("0")) {
                if (CALLSYNC.equals("1") || emptySync == 0) {
                    CallDownloadContainer(emptySync, CATEGORYTYPE, CATEGORYCODE, BU, TASKFORCE,
                            download);
                }
            }
        }
    }

    /**
     * Starts the content URL request and then shows a non-cancelable progress alert. The alert is
     * kept in the dialog field so mainBody can dismiss it when Sync answers.
     */
    public void CallDownloadContainer(int emptySync, String CATEGORYTYPE, String CATEGORYCODE,
            String BU, String TASKFORCE, boolean download) {
        sync = new Sync(mContext);
        sync.downloadContentUrl(this, emptySync, CATEGORYTYPE, CATEGORYCODE, BU, TASKFORCE,
                download);

        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(Utility.getMultiliguialText(mContext, "Loading..."));
        dialog.setContentText(Utility.getMultiliguialText(mContext, "Please Wait..."));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Always dismisses the loading alert. The selection dialog appears only for a non-null,
     * non-empty list, so an empty result just closes the spinner.
     */
    @Override
    public void mainBody(List<IRCSFResponsePOJO> contentlist, boolean download) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (contentlist != null && contentlist.size() > 0) {
            showContentDownloadDialog(contentlist, download);
        }
    }

    /**
     * Keeps contentlist in the list field, which the download task and DOWNLOAD NOW both index by
     * position. The dialog fills the window and cannot be dismissed by back or outside touches.
     */
    void showContentDownloadDialog(List<IRCSFResponsePOJO> contentlist, boolean download) {
        this.list = contentlist;
        content_dialog = new Dialog(mContext);
        Window window = content_dialog.getWindow();
        // On Android, requestFeature must be called before setContentView adds content, or it
        // throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        content_dialog.setContentView(R.layout.list);
        content_dialog.setCancelable(false);
        content_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        content_dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);

        TextView header = (TextView) content_dialog.findViewById(R.id.header);
        // With three items and English text this reads "   Content update available (3
        // update(s))".
        header.setText("   " +
                Utility.getMultiliguialText(mContext, "Content update available (") + list.size() +
                " " + Utility.getMultiliguialText(mContext, "update(s)") + ")");

        header.setTypeface(font);

        listView = (ListView) content_dialog.findViewById(R.id.list);
        listView.setAdapter(new ContentAdapter(mContext, list, this));
        TextView cnt_category = (TextView) content_dialog.findViewById(R.id.cnt_category);
        TextView file_size = (TextView) content_dialog.findViewById(R.id.file_size);
        TextView cnt_type = (TextView) content_dialog.findViewById(R.id.cnt_type);
        TextView effect_date = (TextView) content_dialog.findViewById(R.id.effect_date);
        TextView status_tag = (TextView) content_dialog.findViewById(R.id.status_tag);

        cnt_category.setText(Utility.getMultiliguialText(mContext, "Content"));
        cnt_type.setText(Utility.getMultiliguialText(mContext, "Type"));
        file_size.setText(Utility.getMultiliguialText(mContext, "Size(KB)"));
        effect_date.setText(Utility.getMultiliguialText(mContext, "Date"));
        status_tag.setText(Utility.getMultiliguialText(mContext, "Status"));
        checkall = (CheckBox) content_dialog.findViewById(R.id.checkall);

        // Select-all only acts while the adapter is clickable. Checking marks every row and sets
        // adapter.count to the row count. Unchecking clears the rows only when adapter.count is at
        // least the row count, that is, when everything was selected. When buttonPressed unchecks
        // the box after the user deselects one of five rows, count is below five and the other
        // four choices are kept.
        checkall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ContentAdapter adapter = (ContentAdapter) listView.getAdapter();
                if (adapter.clickable) {
                    if (isChecked) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            adapter.mCheckedState[i] = isChecked;
                        }
                        adapter.count = adapter.getCount();
                    } else if (adapter.getCount() <= adapter.count) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            adapter.mCheckedState[i] = isChecked;
                        }
                        adapter.count = 0;
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // While downloads run, the adapter is not clickable, so the toggle is reverted
                    // and the box keeps its prior state.
                    buttonView.setChecked(!isChecked);
                }

            }
        });
        download_now = (TextView) content_dialog.findViewById(R.id.download_now);
        download_later = (TextView) content_dialog.findViewById(R.id.download_later);
        cancel = (TextView) content_dialog.findViewById(R.id.cancel);
        status_bar = (TextView) content_dialog.findViewById(R.id.status_tag);
        total = (TextView) content_dialog.findViewById(R.id.total);
        files = (TextView) content_dialog.findViewById(R.id.files);
        progress = (ProgressBar) content_dialog.findViewById(R.id.progress);

        download_now.setText(Utility.getMultiliguialText(mContext, "DOWNLOAD NOW"));
        download_later.setText(Utility.getMultiliguialText(mContext, "DOWNLOAD LATER"));
        cancel.setText(Utility.getMultiliguialText(mContext, "CANCEL"));

        // When download is false, the pending totals are stored in shared prefs: the item count,
        // the size in KB and the size in MB. A FILE_SIZE that is not numeric adds nothing.
        if (!download) {
            Utility.setSharedPref(mContext, "CONTENT_TOTAL_PAGES", "" + list.size());
            if (list != null && list.size() > 0) {
                int content_size_int = 0;
                for (int i = 0; i < list.size(); i++) {
                    try {
                        content_size_int = content_size_int + Integer.parseInt(list.get(i).getFILE_SIZE());
                    } catch (NumberFormatException nfe) {
                    }
                }

                Utility.setSharedPref(mContext, "CONTENT_SIZE_IN_KB", "" + content_size_int);

                if (content_size_int > 0) {
                    //converting size in KB to MB(1MB = 1024KB)
                    content_size_int = content_size_int / 1024;
                    Utility.setSharedPref(mContext, "CONTENT_TOTAL_SIZE", "" + content_size_int);
                }
                // Sent after the preferences are written, so any receiver that reads them sees the
                // new totals.
                Utility.sendUpdateListBroadCast("action_refresh_rhs", mContext, null);
            }
        }

        // Queues rows that are checked and not yet enabled-as-finished; doInBackground sets
        // mEnableState for each processed row, so finished rows are not queued again. Each entry
        // is {ENTRYNO, PATH, FILE_SIZE, list index}, and the index lets the task map back to its
        // row. A non-numeric FILE_SIZE still queues the item but adds nothing to totalSize.
        download_now.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (Connectivity.isConnected(mContext)) {
                    ContentAdapter adapter = (ContentAdapter) listView.getAdapter();

                    totalSize = 0;
                    ArrayList<String[]> downloadList = new ArrayList<String[]>();
                    for (int i = 0; i < list.size(); i++) {
                        if (adapter.mCheckedState[i] &&
                                adapter.mEnableState[i] == false) {
                            IRCSFResponsePOJO webmodel = list.get(i);
                            downloadList.add(
                                    new String[]{webmodel.getENTRYNO(), webmodel.getPATH(),
                                            webmodel.getFILE_SIZE(), i + ""});
                            try {
                                totalSize += Integer.parseInt(webmodel.getFILE_SIZE());
                                if (i == (list.size() - 1)) {
                                    retryUpdateString = retryUpdateString + "'" +
                                            webmodel.getENTRYNO() +
                                            "'";
                                } else {
                                    retryUpdateString = retryUpdateString + "'" +
                                            webmodel.getENTRYNO() +
                                            "',";
                                }
                            } catch (NumberFormatException nfe) {

                            }

                        }
                    }
                    // Switches the dialog to progress mode and locks the checkboxes before
                    // starting the task; the lock is what makes the select-all listener revert
                    // toggles.
                    if (downloadList.size() > 0) {
                        total.setVisibility(View.VISIBLE);
                        files.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.VISIBLE);
                        download_now.setVisibility(View.GONE);
                        download_later.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                        status_bar.setVisibility(View.VISIBLE);
                        adapter.setCheckboxClickable(false);

                        // A new task is created for each click, and the cancel button acts on the
                        // most recent one.
                        downloadAsync = new DownloadContentAsync(downloadList);
                        downloadAsync.execute();

                    } else {
                        Utility.showSweetAlert(mContext,
                                Utility.getMultiliguialText(mContext,
                                        "Please select at least one content."),
                                SweetAlertDialog.NORMAL_TYPE);
                    }
                } else {
                    Utility.showSweetAlert(mContext,
                            Utility.getMultiliguialText(mContext,
                                    "Please check your internet connection and retry."),
                            SweetAlertDialog.ERROR_TYPE);
                }

            }
        });
        // Closes the dialog only; the pending totals written to preferences when the list was
        // shown stay as they are.
        download_later.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                content_dialog.dismiss();

            }
        });
        // Asks for confirmation first. On "Yes!" the task is cancelled with interruption and the
        // dialog is closed. A cancelled AsyncTask does not get onPostExecute, so no result alert
        // or listener callback follows.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final SweetAlertDialog cancelDownloadAlert =
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                cancelDownloadAlert.setTitleText(Utility.getMultiliguialText(mContext,
                        "Are you sure you want to cancel the ongoing download ?"))
                        .setCancelText(Utility.getMultiliguialText(mContext, "No!"))
                        .setConfirmText(Utility.getMultiliguialText(mContext, "Yes!"))
                        .showCancelButton(true)
                        .setCancelClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.cancel();
                                    }

                                })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                downloadAsync.cancel(true);
                                content_dialog.dismiss();

                            }
                        })
                        .show();

            }
        });
        content_dialog.show();
    }

    /**
     * Processes the queued items in order on a background thread. Each item is downloaded,
     * unzipped, recorded and marked in the list, and progress is published after each one.
     */
    class DownloadContentAsync extends AsyncTask<Void, Integer, Void> {

        /**
         * Entries are {ENTRYNO, PATH, FILE_SIZE, list index}, as built by the DOWNLOAD NOW
         * listener.
         */
        ArrayList<String[]> urlString;
        /**
         * Success of the current item, reset at the start of each loop pass.
         */
        boolean flag = false;
        int pos = 0;
        /**
         * KB of items that completed, shown against totalSize in onProgressUpdate.
         */
        int downloadedSize = 0;

        public DownloadContentAsync(ArrayList<String[]> downloadList) {
            urlString = downloadList;
        }

        @Override
        protected Void doInBackground(Void... params) {

            dbHandler.getWritableDatabase();
            try {
                // Cancellation stops the loop before the next item. It is also checked after the
                // download and after the unzip, so a cancel during a long transfer skips the
                // status updates for that item.
                for (int i = 0; i < urlString.size() && !isCancelled(); i++) {
                    flag = false;
                    String images[] = urlString.get(i);
                    pos = Integer.parseInt(images[3]);
                    IRCSFResponsePOJO contentPojo = list.get(pos);
                    // The model status changes here, but the adapter refresh is posted to the UI
                    // thread because list views must be touched there; this relies on mContext
                    // being an Activity.
                    contentPojo.setSTATUS("In Progress");
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentAdapter adapter = (ContentAdapter) listView.getAdapter();

                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Connectivity is checked per item, and a lost connection ends the whole run
                    // rather than marking the item failed.
                    if (Connectivity.isConnected(mContext)) {
                        // The returned string is either the downloaded zip path or a value
                        // starting with "fail"; unZipFile likewise returns "success" when it
                        // finishes.
                        String rootPath = Utility.downloadZipFile(images[1], mContext);
                        if (isCancelled())
                            return null;
                        if (!rootPath.startsWith("fail")) {

                            try {
                                // zip file path
                                File zipFile = new File(rootPath);

                                // folder for unziping the zip file
                                rootPath = mContext.getFilesDir().getAbsolutePath() + "/";
                                // The extraction folder is the app's private files directory, and
                                // it is saved to preferences before unzipping.
                                Utility.setEncodedFilePathSharedPreference(mContext, rootPath);

                                rootPath = Utility.unZipFile(zipFile, rootPath, true);
                                System.out.println("ABC--->" + rootPath);
                                if (isCancelled())
                                    return null;
                                if (rootPath.equalsIgnoreCase("success")) {
                                    // On a good unzip, the pending preference totals are reduced
                                    // when a size is present. The item is then acknowledged
                                    // through sync and its TBDPG row gets COL7 = '1'. Single
                                    // quotes are doubled for the SQL literal, so O'B becomes
                                    // 'O''B'. flag is set before the size is added, so an empty
                                    // FILE_SIZE still counts as completed: parseInt throws, the
                                    // catch below runs, and 0 KB is added.
                                    String fileSize = images[2];
                                    if (fileSize != null && !fileSize.equalsIgnoreCase("")) {
                                        updateContentStatus(Integer.parseInt(images[2]));
                                    }
                                    sync.contentAcknowledge(images[0]);
                                    dbHandler.ExecuteQuery(
                                            "UPDATE TBDPG SET COL7 = '1' where COL0 = '" +
                                                    images[0].replace("'", "''") +
                                                    "'");
                                    flag = true;
                                    downloadedSize += Integer.parseInt(images[2]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Failure only increments the counter. Success also refreshes TBRAND
                        // through the helper before marking the row Completed.
                        if (!flag) {
                            contentPojo.setSTATUS("Failed");
                            fail_download_count++;
                        } else {
                            dbHandler.UpdateTBRAND();
                            contentPojo.setSTATUS("Completed");
                            sucess_dowload_count++;
                        }
                        ((Activity) mContext).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ContentAdapter adapter = (ContentAdapter) listView.getAdapter();
                                // Marking the row enabled keeps DOWNLOAD NOW from requeueing it,
                                // whether it completed or failed.
                                adapter.mEnableState[pos] = true;
                                adapter.notifyDataSetChanged();

                            }
                        });
                        // Progress is the count of processed items, for example 2 after the second
                        // of three.
                        publishProgress(i + 1);
                        try {
                            ((Activity) mContext).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    listView.smoothScrollToPosition(pos);
                                }
                            });
                        } catch (Exception e) {

                        }
                    } else {
                        // When the connection drops, the current row's status is blanked and the
                        // task cancels itself, so onPostExecute will not run. The UI is put back
                        // in selection mode with the error alert; rows already processed stay
                        // marked.
                        contentPojo.setSTATUS(" ");

                        downloadAsync.cancel(true);
                        ((Activity) mContext).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                total.setVisibility(View.GONE);
                                files.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);
                                download_now.setVisibility(View.VISIBLE);
                                download_later.setVisibility(View.VISIBLE);
                                cancel.setVisibility(View.GONE);
                                status_bar.setVisibility(View.GONE);
                                Utility.showSweetAlert(mContext,
                                        Utility.getMultiliguialText(mContext,
                                                "Please check your internet connection and retry."),
                                        SweetAlertDialog.ERROR_TYPE);
                            }
                        });
                        return null;
                    }
                }
            } catch (Exception e) {
                // Any exception escaping the loop ends the run here. onPostExecute still runs
                // afterwards unless the task was cancelled.
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setProgress(0);
            // The bar's maximum is the number of queued items, matching the i + 1 values published
            // per item.
            progress.setMax(urlString.size());
        }

        @Override
        protected void onProgressUpdate(Integer... progressCounter) {
            super.onProgressUpdate(progressCounter[0]);
            progress.setProgress(progressCounter[0]);
            files.setText(progressCounter[0] + " " +
                    Utility.getMultiliguialText(mContext, "of") + " " +
                    urlString.size() + " " + Utility.getMultiliguialText(mContext, "files updates"));
            total.setText(downloadedSize + " " + Utility.getMultiliguialText(mContext, "of") + " " +
                    totalSize + " " + Utility.getMultiliguialText(mContext, "size"));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                dbHandler.UpdateTBRAND();
                if (content_dialog != null) {
                    content_dialog.dismiss();
                    if (fail_download_count != 0) {
                        Utility.showSweetAlert(mContext,
                                Utility.getMultiliguialText(mContext, "Content downloading failed."),
                                SweetAlertDialog.WARNING_TYPE);
                        downloadListener.onDownloadFailed();
                        fail_download_count = 0;
                    } else {
                        sucess_dowload_count=0;
                        final SweetAlertDialog alert =
                                new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                        alert.setTitleText(Utility.getMultiliguialText(mContext,
                                "Content successfully downloaded."))
                                .setConfirmText(Utility.getMultiliguialText(mContext, "Ok"))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        downloadListener.onDownloadComplete();
                                        Utility.sendUpdateListBroadCast(
                                                "action_refresh_rhs", mContext, null);

                                        alert.dismissWithAnimation();
                                    }
                                }).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes one item and its size off the pending totals. For example, 3 pages and 5000 KB with a
     * 2000 KB item become 2 pages, 3000 KB and 2 MB, since 3000 / 1024 is 2. An empty preference
     * skips its own update. A non-numeric stored value throws, and the caller's catch then leaves
     * that item marked Failed.
     */
    private void updateContentStatus(int fileSize) {
        String totalContent = Utility.getSharedPref(mContext, "CONTENT_TOTAL_PAGES", "");
        String totalContentSize =
                Utility.getSharedPref(mContext, "CONTENT_SIZE_IN_KB", ""); //Content size in KB
        if (totalContent != null && !totalContent.equalsIgnoreCase("")) {
            int NumberOfContent = Integer.parseInt(totalContent);
            NumberOfContent = NumberOfContent - 1;
            Utility.setSharedPref(mContext, "CONTENT_TOTAL_PAGES", NumberOfContent + "");
        }

        if (totalContentSize != null && !totalContentSize.equalsIgnoreCase("")) {

            int NumberOfContentSize = Integer.parseInt(totalContentSize);
            //in KB
            NumberOfContentSize = NumberOfContentSize - fileSize;

            Utility.setSharedPref(mContext, "CONTENT_SIZE_IN_KB", NumberOfContentSize + "");
            //Converting KB to MB(1MB = 1024KB)
            NumberOfContentSize = NumberOfContentSize / 1024;
            Utility.setSharedPref(mContext, "CONTENT_TOTAL_SIZE", NumberOfContentSize + "");

        }
    }

    @Override
    public void buttonPressed(int count, boolean[] isChecked) {

        if (count == isChecked.length) {
            checkall.setChecked(true);
        } else {
            checkall.setChecked(false);
        }
    }

    @Override
    public void onTaskCompleted(boolean mandatory) {

    }

}
