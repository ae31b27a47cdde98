package inc.gb.cp20.repmobile2_3.appStartupScreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityNewStartupScreenBinding;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Shows unexpired TBDMS messages as a horizontal pager, one card per page. A message that has a
 * file name, a non-empty MANDATORY_MSG and no downloaded file locks paging until its download
 * runs.
 */
public class StartupScreenActivity extends AppCompatActivity implements MandatoryNotificationInterface {
    ArrayList<TBDMSG> StarttupScreenArrayList;
    DatabaseOpenHelper dbHandler;
    StartupScreenAdapter mAdapters;
    boolean isfromNotification;
    CustomGridLayoutManager layoutManager;
    int viewPosition = 0, scrollPosition = 0;
    long mLasttimeClicked = 0;
    String TBDMS_OBJECT = "";
    private ActivityNewStartupScreenBinding binding;

    int lastview = 0;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_startup_screen);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance((StartupScreenActivity.this));
        StarttupScreenArrayList = new ArrayList<>();
        mLasttimeClicked = System.currentTimeMillis();
        // When opened from a notification, the TBDMS_OBJECT extra is matched against KEY_COL to
        // show that single message.
        isfromNotification = getIntent().getBooleanExtra("isfromNotification", false);
        TBDMS_OBJECT = getIntent().getStringExtra("TBDMS_OBJECT");
        Cursor cusrsor = null;
        String query = "";
        if (isfromNotification) {
            // DATETIMENOTI turns CRDDATE laid out as YYYY-MM-DD hh:mm:ss into DD-Mon-YYYY @
            // hh:mm:ss. The month name is cut from the padded string at month*3, so month 03 gives
            // position 9, "Mar", and month 12 gives 36, "Dec". SQLite's substr(CRDDATE, 0, 5)
            // yields only the first four characters, the year. Single quotes in the key are
            // doubled so the value stays one SQL string literal.
            query = "SELECT * " +
                    ",substr(CRDDATE, 9, 2) || '-' ||" +
                    "( CASE WHEN substr(CRDDATE,6,2) like '01' then 'Jan' else (substr('--JanFebMarAprMayJunJulAugSepOctNovDec', cast(substr(CRDDATE,6,2) as INTEGER) * 3, 3) ) end )|| '-' || substr(CRDDATE, 0, 5)" +
                    " ||' @ '|| substr(CRDDATE,12,8)" +
                    " AS DATETIMENOTI FROM TBDMS WHERE date(julianday(substr(EXPDATE,1,10))) >= date('now')" +
                    " AND  KEY_COL = '" + String.valueOf(getIntent().getStringExtra("TBDMS_OBJECT")).replace("'", "''") + "' ";
            Log.d("PKKK", "onCreate: 1");
        } else {
            Log.d("PKKK", "onCreate: 1");
            // Without a notification, only mandatory rows not yet read ('R') are listed, newest
            // numeric KEY_COL first. Rows whose EXPDATE day is before today are left out in both
            // queries.
            query = "SELECT * ,substr(CRDDATE, 9, 2) || '-' ||" +
                    "( CASE WHEN substr(CRDDATE,6,2) like '01' then 'Jan' else (substr('--JanFebMarAprMayJunJulAugSepOctNovDec', cast(substr(CRDDATE,6,2) as INTEGER) * 3, 3) ) end )|| '-' || substr(CRDDATE, 0, 5) " +
                    "||' @ '|| substr(CRDDATE,12,8) AS DATETIMENOTI FROM TBDMS " +
                    "WHERE date(julianday(substr(EXPDATE,1,10))) >= date('now') " +
                    "AND  MANDATORY_MSG = '1' " +
                    "AND READSTATUS != 'R'  " +
                    "ORDER BY CAST(KEY_COL AS INTEGER) DESC ";
        }
        cusrsor = dbHandler.getCusrsor(query);
        Log.d("query for noti==>", String.valueOf(query));
        if (cusrsor != null && cusrsor.getCount() > 0) {
            cusrsor.moveToFirst();
            do {
                TBDMSG msg = new TBDMSG();
                Log.d("MESSAGES==>", cusrsor.getString(cusrsor.getColumnIndex("MESSAGES")));
                msg.setCRDDATE(cusrsor.getString(cusrsor.getColumnIndex("DATETIMENOTI")));
                msg.setDATA1(cusrsor.getString(cusrsor.getColumnIndex("DATA1")));
                msg.setEXPDATE(cusrsor.getString(cusrsor.getColumnIndex("EXPDATE")));
                msg.setFROMUSER(cusrsor.getString(cusrsor.getColumnIndex("FROMUSER")));
                msg.setFROMUSERNAME(cusrsor.getString(cusrsor.getColumnIndex("FROMUSERNAME")));
                msg.setMESSAGES(cusrsor.getString(cusrsor.getColumnIndex("MESSAGES")));
                msg.setNOTIFICATIONTYPE(cusrsor.getString(cusrsor.getColumnIndex("NOTIFICATIONTYPE")));
                msg.setIMGURL(cusrsor.getString(cusrsor.getColumnIndex("IMGURL")));
                msg.setTOUSER(cusrsor.getString(cusrsor.getColumnIndex("TOUSER")));
                msg.setTOUSERBNAME(cusrsor.getString(cusrsor.getColumnIndex("TOUSERNAME")));
                // OPRTN and OPTN are fixed values, not read from the row.
                msg.setOPRTN("N");
                msg.setOPTN("DMS");
                msg.setCONTENTTYPE(cusrsor.getString(cusrsor.getColumnIndex("CONTENTTYPE")));
                msg.setFILEACTNAME(cusrsor.getString(cusrsor.getColumnIndex("FILEACTNAME")));
                msg.setFILEUNIQNAME(cusrsor.getString(cusrsor.getColumnIndex("FILEUNIQNAME")));
                msg.setISDOWNLOADED(cusrsor.getString(cusrsor.getColumnIndex("ISDOWNLOADED")));
                msg.setSERVER_STATUS(cusrsor.getString(cusrsor.getColumnIndex("SERVER_STATUS")));
                msg.setREADSTATUS(cusrsor.getString(cusrsor.getColumnIndex("READSTATUS")));
                msg.setMANDATORY_MSG(cusrsor.getString(cusrsor.getColumnIndex("MANDATORY_MSG")));
                msg.setCONTENT_DOWNLOADABLE(cusrsor.getString(cusrsor.getColumnIndex("CONTENT_DOWNLOADABLE")));
                msg.setTHUMBNAIL_URL(cusrsor.getString(cusrsor.getColumnIndex("THUMBNAIL_URL")));
                msg.setSUBJECT(cusrsor.getString(cusrsor.getColumnIndex("SUBJECT")));
                msg.setKEY_COL(cusrsor.getString(cusrsor.getColumnIndex("KEY_COL")));
                msg.setHTML(cusrsor.getString(cusrsor.getColumnIndex("HTML")));
                StarttupScreenArrayList.add(msg);
                Log.d("StarttupScreenArrayList==>", String.valueOf(StarttupScreenArrayList));
            } while (cusrsor.moveToNext());

        }
        // finish() does not return, so the setup below still runs on an empty list. The activity
        // closes afterwards.
        if (StarttupScreenArrayList != null && StarttupScreenArrayList.size() == 0) {
            Log.d("StarttupScreenArrayList", "is null or length is zero");
            StartupScreenActivity.this.finish();

        }
        if (isfromNotification) {
            binding.totBottomBarLayout.linearlayoutinclude.setVisibility(View.GONE);
        }
        // PagerSnapHelper makes each fling settle on exactly one card, which findSnapView relies
        // on below.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.pagerList);
        binding.pagerList.setItemAnimator(new DefaultItemAnimator());
        binding.pagerList.setHasFixedSize(true);
        layoutManager = new CustomGridLayoutManager(this);
        binding.pagerList.setLayoutManager(layoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.padding_10dp, false);
        binding.pagerList.addItemDecoration(itemDecoration);
        Log.d("StarttupScreenArrayList", "is not null or length is higher than zero");

        mAdapters = new StartupScreenAdapter(this, StarttupScreenArrayList, isfromNotification);

        binding.pagerList.setAdapter(mAdapters);
        updateButtonUI();

        binding.pagerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change first unlocks paging. The idle branch may lock it
                // again for the page that settled.
                addRecycleViewScrollListener();
                View centerView = snapHelper.findSnapView(layoutManager);
                scrollPosition = layoutManager.getPosition(centerView);
                viewPosition = scrollPosition;
                final ReadMoreTextView text = centerView.findViewById(R.id.activity_detail_text);
                updateButtonUI();
                // While settling onto a page other than the last idle one, the centred card's text
                // is reloaded from the message at the snapped position.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && scrollPosition != lastview) {

                    if (recyclerView.findViewHolderForAdapterPosition(lastview) != null) {
                        text.setStatusChnaged(true);
                        text.setDataText(StarttupScreenArrayList.get(scrollPosition).getMESSAGES());
                        text.setText();
                        scrollPosition = lastview;
                    }
                }

                // On idle the settled page becomes lastview. scrollPosition is set to -1 until the
                // next scroll. Page 0 is skipped here because the end of onCreate handles it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    text.setStatusChnaged(true);
                    lastview = scrollPosition;
                    text.setDataText(StarttupScreenArrayList.get(scrollPosition).getMESSAGES());
                    text.setText();
                    scrollPosition = -1;
                    int position = layoutManager.getPosition(centerView);
                    if (position > 0) {
                        TBDMSG tbdmsg = StarttupScreenArrayList.get(position);
                        // A page whose file is still missing locks paging until it is downloaded
                        if (!tbdmsg.getMANDATORY_MSG().equalsIgnoreCase("")
                                && tbdmsg.getFILEUNIQNAME() != null
                                && !tbdmsg.getFILEUNIQNAME().equalsIgnoreCase("")
                                && (tbdmsg.getISDOWNLOADED() == null || tbdmsg.getISDOWNLOADED().equalsIgnoreCase("") || tbdmsg.getISDOWNLOADED().equalsIgnoreCase("0"))) {
                            removeRecycleViewScrollListener(false);
                            callDownloadFile(position);
                        } else {
                            addRecycleViewScrollListener();
                        }
                    }
                }


            }

        });
        // Any touch lets the adapter re-enable scrolling. Returning false leaves the touch to the
        // RecyclerView.
        binding.pagerList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mAdapters.setScrollEnable();
                return false;
            }
        });

        binding.totBottomBarLayout.imgForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index is read 200 ms after the tap, so scroll callbacks in that window
                // update viewPosition first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (StarttupScreenArrayList.size() > viewPosition) {
                            TBDMSG tbdmsg = StarttupScreenArrayList.get(viewPosition);
                            // Forward is refused with a toast while the current mandatory file is
                            // missing, meaning ISDOWNLOADED is "" or "0".
                            if (!tbdmsg.getMANDATORY_MSG().equalsIgnoreCase("")
                                    && tbdmsg.getFILEUNIQNAME() != null
                                    && !tbdmsg.getFILEUNIQNAME().equalsIgnoreCase("")
                                    && (tbdmsg.getISDOWNLOADED() == null || tbdmsg.getISDOWNLOADED().equalsIgnoreCase("") || tbdmsg.getISDOWNLOADED().equalsIgnoreCase("0"))) {
                                Toast.makeText(StartupScreenActivity.this, Utility.getMultiliguialText(StartupScreenActivity.this, "File not Downloaded"), Toast.LENGTH_SHORT).show();

                            } else {

                                binding.pagerList.getLayoutManager().scrollToPosition(viewPosition + 1);
                                // viewPosition stays at the last index. With 3 messages, index 2
                                // stays 2. The newly shown page then gets its download started.
                                viewPosition = viewPosition >= 0 && (StarttupScreenArrayList.size() > viewPosition + 1) ? viewPosition + 1 : viewPosition;
                                updateButtonUI();
                                callDownloadFile(viewPosition);
                            }
                        }
                    }
                }, 200);


            }
        });
        binding.totBottomBarLayout.notificationDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StarttupScreenArrayList.size() > viewPosition) {
                    TBDMSG tbdmsg = StarttupScreenArrayList.get(viewPosition);
                    // Done acts unless the page is mandatory with a file name and an empty
                    // ISDOWNLOADED. A value of "0" does not block here.
                    if (tbdmsg.getMANDATORY_MSG().equalsIgnoreCase("")
                            || tbdmsg.getFILEUNIQNAME() == null
                            || tbdmsg.getFILEUNIQNAME().equalsIgnoreCase("")
                            || !(tbdmsg.getISDOWNLOADED() == null || tbdmsg.getISDOWNLOADED().equalsIgnoreCase(""))) {
                        if (isfromNotification) {
                            finish();
                        } else {
                            // Outside the notification flow, Done returns to MBLandingActivity
                            // with CLEAR_TOP and CALLSYNC "1". This activity does not finish
                            // itself here.
                            Intent intent = new Intent(StartupScreenActivity.this, MBLandingActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("CALLSYNC", "1");
                            startActivity(intent);
                        }

                    }


                }
            }
        });

        binding.totBottomBarLayout.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back does nothing on the first page. Only an empty ISDOWNLOADED on the
                        // current page blocks it.
                        if (viewPosition > 0) {
                            TBDMSG tbdmsg = StarttupScreenArrayList.get(viewPosition);
                            if (!tbdmsg.getMANDATORY_MSG().equalsIgnoreCase("")
                                    && tbdmsg.getFILEUNIQNAME() != null
                                    && !tbdmsg.getFILEUNIQNAME().equalsIgnoreCase("")
                                    && (tbdmsg.getISDOWNLOADED() == null || tbdmsg.getISDOWNLOADED().equalsIgnoreCase(""))) {

                                Toast.makeText(StartupScreenActivity.this, Utility.getMultiliguialText(StartupScreenActivity.this, "File not Downloaded"), Toast.LENGTH_SHORT).show();
                            } else {
                                binding.pagerList.getLayoutManager().scrollToPosition(viewPosition - 1);
                                viewPosition = viewPosition > 0 ? viewPosition - 1 : viewPosition;
                                updateButtonUI();

                            }
                        }
                    }
                }, 200);


            }
        });

        // The scroll listener never handles page 0, so the first message's download and lock are
        // started here.
        if (StarttupScreenArrayList != null && StarttupScreenArrayList.size() > 0) {
            TBDMSG tbdmsg = StarttupScreenArrayList.get(0);
            if (tbdmsg.getMANDATORY_MSG() != null
                    && !tbdmsg.getMANDATORY_MSG().equalsIgnoreCase("")
                    && tbdmsg.getFILEUNIQNAME() != null
                    && !tbdmsg.getFILEUNIQNAME().equalsIgnoreCase("")
                    && (tbdmsg.getISDOWNLOADED() != null && (tbdmsg.getISDOWNLOADED().equalsIgnoreCase("") || tbdmsg.getISDOWNLOADED().equalsIgnoreCase("0")))) {
                removeRecycleViewScrollListener(false);
                callDownloadFile(0);
            }

        }
    }

    /**
     * Starts a download only when the message has a file name and ISDOWNLOADED is null, "" or "0".
     */
    private void callDownloadFile(int position) {
        TBDMSG tbdmsg = StarttupScreenArrayList.get(position);
        if (tbdmsg.getFILEUNIQNAME() != null
                && !tbdmsg.getFILEUNIQNAME().equalsIgnoreCase("")
                && (tbdmsg.getISDOWNLOADED() == null || (tbdmsg.getISDOWNLOADED().equalsIgnoreCase("") || tbdmsg.getISDOWNLOADED().equalsIgnoreCase("0")))) {
            String fileName = Utility.getFileUniqueNameFromURL(tbdmsg.getTHUMBNAIL_URL());
            // java.io.File collapses the doubled slash, so this is the same folder
            // downloadFileFunction writes to.
            String directory_path = getFilesDir().getAbsolutePath() + "/AttachmentPhyzii//";
            // The local file name is derived from THUMBNAIL_URL, not from FILEUNIQNAME.
            File file = new File(directory_path + fileName);
            // Thumbnail already present: fetch the attachment itself, otherwise fetch the thumbnail first
            if (file.exists()) {
                // The attachment itself is fetched only with a connection and more than 50 MB
                // free. The thumbnail path checks only the connection.
                if (Connectivity.isConnected(StartupScreenActivity.this) && (freeInternalMemory()>50)) {
                    new DownloadStartupScreenFile(tbdmsg.getFILEUNIQNAME(), position, false).execute();
                }
            } else {
                if (Connectivity.isConnected(StartupScreenActivity.this)) {
                    new DownloadStartupScreenFile(tbdmsg.getTHUMBNAIL_URL(), position, true).execute();
                }
            }
            // Paging is unlocked as soon as a task is started, or when no connection is present,
            // not when the download ends.
            addRecycleViewScrollListener();
        }
    }

    /**
     * Hides Back on the first page and swaps Forward for Done on the last. The counter is 1-based:
     * index 2 of 5 shows "3/5". The lock check applies from the second page on.
     */
    private void updateButtonUI() {
        if (StarttupScreenArrayList.size() > viewPosition) {
            if (viewPosition == 0)
                binding.totBottomBarLayout.imgBack.setVisibility(View.INVISIBLE);
            else
                binding.totBottomBarLayout.imgBack.setVisibility(View.VISIBLE);
            if (viewPosition + 1 == StarttupScreenArrayList.size()) {
                binding.totBottomBarLayout.imgForward.setVisibility(View.INVISIBLE);
                binding.totBottomBarLayout.notificationDone.setVisibility(View.VISIBLE);
            } else {
                binding.totBottomBarLayout.imgForward.setVisibility(View.VISIBLE);
                binding.totBottomBarLayout.notificationDone.setVisibility(View.GONE);
            }
            if (StarttupScreenArrayList != null && StarttupScreenArrayList.size() > 0) {
                binding.totBottomBarLayout.pageCount.setText((viewPosition + 1) + "/" + StarttupScreenArrayList.size());
            }


            if (viewPosition > 0) {
                TBDMSG tbdmsg = StarttupScreenArrayList.get(viewPosition);
                if (!tbdmsg.getMANDATORY_MSG().equalsIgnoreCase("")
                        && tbdmsg.getFILEUNIQNAME() != null
                        && !tbdmsg.getFILEUNIQNAME().equalsIgnoreCase("")
                        && (tbdmsg.getISDOWNLOADED() == null || tbdmsg.getISDOWNLOADED().equalsIgnoreCase(""))) {

                    removeRecycleViewScrollListener(false);

                } else {
                    addRecycleViewScrollListener();
                }
            }
        }
    }

    @Override
    public void OnretryClickDownload(TBDMSG msg, int position) {
        callDownloadFile(position);

    }

    @Override
    public void removeRecycleViewScrollListener(boolean status) {
        // Passing false locks swiping. Passing true unlocks it.
        layoutManager.setScrollEnabled(status);
    }

    @Override
    public void finishNotificationActivity() {
        StartupScreenActivity.this.finish();
    }


    public void addRecycleViewScrollListener() {
        layoutManager.setScrollEnabled(true);
    }

    /**
     * Copies fileUrl into filesDir/AttachmentPhyzii under the name derived from the URL. The
     * folder is created on first use. Returns true only when the whole stream was written. Any
     * IOException yields false.
     */
    private boolean downloadFileFunction(String fileUrl) {
        boolean status = false;
        int count;
        try {
            String fileUniqNameFromURL = Utility.getFileUniqueNameFromURL(fileUrl);

            URL url = new URL(fileUrl);
            URLConnection conexion = url.openConnection();
            conexion.connect();
            String directory_path = getFilesDir().getAbsolutePath() + "/AttachmentPhyzii/";
            File file = new File(directory_path);

            if (!file.exists()) {
                file.mkdirs();
            }
            File outputFile = new File(file, fileUniqNameFromURL);

            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output = new FileOutputStream(outputFile);

            byte data[] = new byte[1024];

            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            status = true;
        } catch (IOException e) {
            e.printStackTrace();
        }


        return status;
    }

    public SweetAlertDialog getProgressDialog(String message) {
        // The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(StartupScreenActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.setCancelable(false);
        return sweetAlertDialog;
    }

    /**
     * One download on a background thread with a blocking progress dialog. A thumbnail task always
     * chains into the attachment task for the same position.
     */
    class DownloadStartupScreenFile extends AsyncTask<Void, Void, Boolean> {
        String fileUrl;
        boolean isThumbnail = false;
        int position;

        SweetAlertDialog progressDialog;

        public DownloadStartupScreenFile(String fileUrl, int position, boolean isThumbnail) {
            this.fileUrl = fileUrl;
            this.position = position;
            this.isThumbnail = isThumbnail;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = getProgressDialog(Utility.getMultiliguialText(StartupScreenActivity.this, "Please wait..."));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return downloadFileFunction(fileUrl);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Only a successful attachment marks the row downloaded and read, both in the database
            // and in memory. Because it is now read, the non-notification query no longer lists
            // it.
            if (aBoolean && !isThumbnail) {
                DatabaseOpenHelper.getDataBaseInstance(StartupScreenActivity.this).ExecuteQuery("UPDATE TBDMS SET ISDOWNLOADED='1' , READSTATUS = 'R'  WHERE KEY_COL='" + StarttupScreenArrayList.get(position).getKEY_COL() + "'");
                StarttupScreenArrayList.get(position).setISDOWNLOADED("1");
                mAdapters.refreshList(StarttupScreenArrayList);

                addRecycleViewScrollListener();
            } else if (aBoolean) {
                mAdapters.refreshList(StarttupScreenArrayList);
                addRecycleViewScrollListener();
            } else {
                // On failure the list is refreshed, but paging is left as it was.
                mAdapters.refreshList(StarttupScreenArrayList);
            }

            // After the thumbnail, continue with the attachment itself
            if (isThumbnail && Connectivity.isConnected(StartupScreenActivity.this)) {

                // Runs after the thumbnail task whether it succeeded or not. No free-space check
                // is made on this path.
                new DownloadStartupScreenFile(StarttupScreenArrayList.get(position).getFILEUNIQNAME(), position, false).execute();
            }
        }
    }

    private long freeInternalMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // 0x100000 is 1,048,576 bytes, one MB. For example, 4096-byte blocks × 25,600 available
        // equals 100 MB.
        long availableMB = blockSize * availableBlocks / 0x100000;
        Log.e("", "Available MB : " + availableMB);
        return availableMB;
    }


    /**
     * A horizontal LinearLayoutManager whose flag gates scrolling on both axes, used to lock
     * paging on mandatory pages.
     */
    public class CustomGridLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomGridLayoutManager(Context context) {
            super(context, LinearLayoutManager.HORIZONTAL, false);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollHorizontally() {
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Back works only in the notification flow. Otherwise it is ignored, so the startup list is
     * left through Done.
     */
    @Override
    public void onBackPressed() {
        if (isfromNotification) {
            super.onBackPressed();
            finish();
        }
    }
}
