/*
 * Runs a tabbed message screen: a ViewPager of FragmentMessegeRep pages for messaging,
 * notifications and, unless dbHandler.isRep() is true, approvals, plus a search bar that filters
 * whichever page is showing. The delete icon's visibility acts as the delete-mode flag: fragments
 * switch it on through setDeleteButtonVisibility, while the drawer icon, the back button and page
 * swipes switch it off and clear selections. A confirmed delete removes the selected items from
 * the fragment's in-memory list and from the TBDMS table, then refreshes that fragment. initviews
 * must run after setContentView, and checkConfigOrNot assigns dbHandler before the setup query at
 * the end of initviews uses it.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_physiinet.fragments.FragmentMessegeRep;
import inc.gb.cp20.repmobile2_3.notification.ComposeMessageActivity;
import inc.gb.cp20.repmobile2_3.notification.NotificationUtils;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the fragment callback so each page can show or hide the shared delete icon in this
 * activity's toolbar.
 */
public class PhyziiNetMB extends AppCompatActivity implements FragmentMessegeRep.DeleteButtonVisibility {
    Typeface robotoBold,ioniconsFont,font_roboto,fontAwesomeTypeFace;
    ImageView phyziinetDeletebutton;
    EditText Searchtext;
    Button searchBackBotton,searchCloseButton;
    RelativeLayout searchbarIconLayout,phyziinetSearchlayout;
    Context context;
    ViewPager Phyzii_viewPager;
    /**
     * fragmentsApprovals is only created for non-rep users, so it stays null for reps, whose pager
     * holds just two pages.
     */
    FragmentMessegeRep fragmentMessegeRep,fragmentNotificationfrag,fragmentsApprovals;
    DatabaseOpenHelper dbHandler;
    /**
     * Filled by checkConfigOrNot from the first rows of TBUPW and TBCVR; each keeps its empty
     * default when its table returns null or parsing fails first.
     */
    String UsernameString = "",PasswordString = "",ClientidString = "",instaneceId = "",
            Repcode = "",RoleCode = "",Version = "", ClientID = "",BU = "";
    /**
     * Index of the page shown on open: 0 is messaging and 1 is notifications; it is applied only
     * after the adapter is attached.
     */
    private int currentPostionForViewPager = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phyzii_net_mb);
        initviews();
    }

    /**
     * Binds views, applies fonts, loads config, builds the pager, wires listeners and applies the
     * setup rule for the compose button; onResume calls it again when the fragments are missing.
     */
    private void initviews() {
        // pick the starting tab from the SCR extra
        try {
            Bundle extras = this.getIntent().getExtras();
            // No extras opens notifications (1); SCR equal to "M" opens messaging (0), and any
            // other value opens 1. If extras exist without SCR, equals throws, the catch logs it
            // and the index keeps its prior value, which is 0 on a fresh instance.
            if(null != extras){
                String string = extras.getString("SCR");
                if(string.equals("M")){
                    currentPostionForViewPager = 0;
                } else {
                    currentPostionForViewPager= 1;
                }
            } else {
                currentPostionForViewPager= 1;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        Phyzii_viewPager = findViewById(R.id.phyzii_viewpager);
        Button drawer_icon = findViewById(R.id.drawer_open_icon);
        searchCloseButton = findViewById(R.id.search_closeButton);
        searchBackBotton = findViewById(R.id.search_backButton);
        searchbarIconLayout = findViewById(R.id.search_bar_layout);
        Button phyziinetSearchIcon = findViewById(R.id.phyzii_searchicon);
        ImageButton phyziinetPlusButton = findViewById(R.id.phyziinet_plusbutton);
        TextView phyziinetText = findViewById(R.id.phyziinet_textview);
        Searchtext = findViewById(R.id.phyziinet_searchView);
        phyziinetSearchlayout = findViewById(R.id.phyziiinet_search_bar_layout);
        phyziinetDeletebutton = findViewById(R.id.phyziinet_deletebutton);
        TabLayout phyziinetTabs = findViewById(R.id.phyziinet_tabs);
        Utility.addinputFilter(this,Searchtext,0);
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        font_roboto = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ViewUtils.setEditTextLineColor(Searchtext,Color.WHITE);

        phyziinetText.setTypeface(font_roboto);
        drawer_icon.setTypeface(ioniconsFont);
        phyziinetSearchIcon.setTypeface(fontAwesomeTypeFace);
        searchBackBotton.setTypeface(ioniconsFont);
        searchCloseButton.setTypeface(ioniconsFont);
        // Runs before setupViewPager and the TBSETUP query because it assigns dbHandler; its
        // boolean result is not used here.
        checkConfigOrNot();

        // The adapter must be set before setupWithViewPager below so the tabs take their titles
        // from it.
        setupViewPager(Phyzii_viewPager);

        phyziinetText.setText(Utility.getMultiliguialText(this,"Phyziinet"));
        Searchtext.setHint(Utility.getMultiliguialText(this,"Search")+"...");
        phyziinetTabs.setupWithViewPager(Phyzii_viewPager);
        drawer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer icon either closes the screen or leaves delete mode. Only pages 0 and
                // 1 get their selections cleared; on page 2 the icon is merely hidden.
                if(phyziinetDeletebutton.getVisibility() == View.GONE){
                    finish();
                } else {
                    phyziinetDeletebutton.setVisibility(View.GONE);
                    if(Phyzii_viewPager.getCurrentItem() == 0){
                        fragmentMessegeRep.setAllUnselected(fragmentMessegeRep.getMessageList());
                    } else if(Phyzii_viewPager.getCurrentItem() == 1){
                        fragmentNotificationfrag.setAllUnselected(fragmentNotificationfrag.getMessageList());
                    }
                }
            }
        });
        phyziinetSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the title bar for the search bar; the close button stays hidden until text
                // is typed.
                searchbarIconLayout.setVisibility(View.GONE);
                phyziinetSearchlayout.setVisibility(View.VISIBLE);
                searchCloseButton.setVisibility(View.GONE);
                Utility.showSoftKeyboardIfNeeded(PhyziiNetMB.this,Searchtext);
            }
        });
        searchBackBotton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearchBar();
            }
        });

        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which re-filters the
                // current page with "" and keeps the close button hidden.
                Searchtext.setText("");
                v.setVisibility(View.GONE);
            }
        });


        Searchtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The close button follows the untrimmed length while the filter uses the trimmed
                // text, so typing "  " shows the close button yet filters with "".
                String search  = charSequence.toString().trim();
                if(charSequence.length() == 0){
                    searchCloseButton.setVisibility(View.GONE);
                } else if(charSequence.length() > 0 ){
                    searchCloseButton.setVisibility(View.VISIBLE);
                    if(charSequence.length() < 1){
                        search = "";
                    }
                }

                // The filter goes only to the page showing at the moment of the change; other
                // pages keep whatever filter they last received.
                switch (Phyzii_viewPager.getCurrentItem()){
                    case 0:
                        fragmentMessegeRep.filterList(search);
                        break;
                    case 1:
                        fragmentNotificationfrag.filterList(search);
                        break;
                    // Reached only when the pager has a third page, which happens only for non-rep
                    // users.
                    case 2:
                        fragmentsApprovals.filterList(search);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

       phyziinetPlusButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(PhyziiNetMB.this, ComposeMessageActivity.class);
               startActivity(intent);
           }
       });
       // Clears this app's posted notifications on open; a failure is only logged.
       try {
           NotificationUtils.clearNotifications(PhyziiNetMB.this);
       }catch (Exception ex){
           ex.printStackTrace();
       }

        //hide plus sign when setup parameter 190058 is "2"
        ArrayList<HashMap<String, String>> listdata = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190058'");

        // When setup row 190058 has PRMVALUE "2", the compose button and its label are hidden and
        // the search icon gets an added layout rule. With no such row, the button stays.
        if(listdata.size() > 0){
            if(listdata.get(0).get("PRMVALUE").equalsIgnoreCase("2")){
                phyziinetPlusButton.setVisibility(View.GONE);
                findViewById(R.id.phyziinet_plus_label).setVisibility(View.GONE);
                // set the new constraint of search button
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)phyziinetSearchIcon.getLayoutParams();
                layoutParams.addRule(11);
                phyziinetSearchIcon.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Clearing the text first lets the watcher reset the current page's filter before the bar is
     * hidden.
     */
    private void hideSearchBar() {
        Searchtext.setText("");
        Utility.hideSoftInput(this);
        searchbarIconLayout.setVisibility(View.VISIBLE);
        phyziinetSearchlayout.setVisibility(View.GONE);
    }

    /**
     * Non-rep users get three pages ("M", "N", "A"); reps get two. The handler is created here
     * only if checkConfigOrNot has not already assigned it.
     */
    private void setupViewPager(ViewPager viewPager) {
        if(dbHandler==null){
            dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        }
        MyFragmentsViewPagerAdapterPhysii adapter = new MyFragmentsViewPagerAdapterPhysii(getSupportFragmentManager());
        if(!dbHandler.isRep()){
            fragmentMessegeRep = new FragmentMessegeRep(this,1,"M");
            fragmentNotificationfrag = new FragmentMessegeRep(this,1,"N");
            fragmentsApprovals = new FragmentMessegeRep(this,1,"A");
            adapter.addFragment(0, fragmentMessegeRep, Utility.getMultiliguialText(this,"MESSAGING"));
            adapter.addFragment(1, fragmentNotificationfrag, Utility.getMultiliguialText(this,"NOTIFICATIONS"));
            adapter.addFragment(2, fragmentsApprovals, Utility.getMultiliguialText(this,"APPROVALS"));
        } else {
            fragmentMessegeRep = new FragmentMessegeRep(this,1,"M");
            fragmentNotificationfrag = new FragmentMessegeRep(this,1,"N");
            adapter.addFragment(0, fragmentMessegeRep, Utility.getMultiliguialText(this,"MESSAGING"));
            adapter.addFragment(1, fragmentNotificationfrag, Utility.getMultiliguialText(this,"NOTIFICATIONS"));

        }
        viewPager.setAdapter(adapter);
        // Failures to select the stored page are only logged, leaving the pager on its default
        // page.
        try {
            Phyzii_viewPager.setCurrentItem(currentPostionForViewPager);
        }catch (Exception e){
            e.printStackTrace();
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // This fires on every scroll step, so any swipe clears the search text; through
                // the watcher, that re-filters the current page with "".
                Searchtext.setText("");/* to clear the search bar on left and right swipe*/
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    if(i == 2){
                        fragmentsApprovals.callAPI();

                        if(phyziinetDeletebutton.getVisibility() == View.VISIBLE){
                            if(fragmentNotificationfrag != null){
                                fragmentNotificationfrag.setAllUnselected(fragmentNotificationfrag.getMessageList());
                            }
                            if(fragmentMessegeRep != null){
                                fragmentMessegeRep.setAllUnselected(fragmentMessegeRep.getMessageList());
                            }
                            phyziinetDeletebutton.setVisibility(View.GONE);
                        }

                    } else if(i == 0){
                        if(phyziinetDeletebutton.getVisibility() == View.VISIBLE){
                            if(fragmentNotificationfrag != null){
                                fragmentNotificationfrag.setAllUnselected(fragmentNotificationfrag.getMessageList());
                            }
                            phyziinetDeletebutton.setVisibility(View.GONE);

                        }
                    } else if(i == 1){

                        if(phyziinetDeletebutton.getVisibility() == View.VISIBLE){
                            if(fragmentMessegeRep != null){
                                fragmentMessegeRep.setAllUnselected(fragmentMessegeRep.getMessageList());
                            }
                            phyziinetDeletebutton.setVisibility(View.GONE);

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Deletion always goes through the confirmation dialog first.
        phyziinetDeletebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showAlertForDeleteMessage();
            }
        });
    }

    @Override
    protected void onResume() {
        // onCreate has already built the views. Here only the approvals page, when showing, is
        // refetched. For reps fragmentsApprovals stays null, so it is not part of this check.
        if(fragmentMessegeRep != null && fragmentNotificationfrag != null){
            if(Phyzii_viewPager != null && Phyzii_viewPager.getCurrentItem() == 2
                    && fragmentsApprovals != null){
                fragmentsApprovals.callAPI();
            }
        } else {
            initviews();
        }
        super.onResume();
    }

    /**
     * Splits column 3 of the first TBUPW row on '^' and reads parts 3, 4, 6 and 9. It takes the
     * version and client id from columns 1 and 4 and tags Crashlytics with the rep code and client
     * id. It then splits column 2 of the first TBCVR row and reads parts 9 and 3. It returns true
     * only when TBCVR returned rows. Example: a TBUPW string "a^b^c^d^e" has five parts, so
     * reading part 6 throws after instaneceId and Repcode are set; the catch returns false and the
     * later fields stay empty.
     */
    private boolean checkConfigOrNot() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        try {
            boolean isconfig = false;
            String[][] select = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (select != null) {
                String TEXTSTR = select[0][3];
                String[] setupvalue = TEXTSTR.split("\\^");
                instaneceId = setupvalue[4];
                Repcode = setupvalue[3];
                RoleCode = setupvalue[6];
                Version = select[0][1];
                ClientID = select[0][4];
                BU = setupvalue[9];
                Crashlytics.setString("RepCode", Repcode);
                Crashlytics.setString("ClientID", ClientID);
            }
            String[][] select1 = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (select1 != null) {
                String Rawstring = select1[0][2];
                String[] setupvalue = Rawstring.split("\\^");
                UsernameString = setupvalue[9];
                PasswordString = setupvalue[3];
                isconfig = true;
            }

            return isconfig;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Called by the fragments when their selection changes; the icon's visibility is what every
     * other handler checks to detect delete mode.
     */
    @Override
    public void setDeleteButtonVisibility(boolean isvisible) {
        if(isvisible){
            phyziinetDeletebutton.setVisibility(View.VISIBLE);
        }else {
            phyziinetDeletebutton.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the drawer icon: back exits only when not in delete mode, otherwise it leaves delete
     * mode and clears selections on page 0 or 1.
     */
    @Override
    public void onBackPressed() {
        if ((phyziinetDeletebutton.getVisibility() == View.GONE)) {
            finish();
        } else {
            phyziinetDeletebutton.setVisibility(View.GONE);
            if ((Phyzii_viewPager.getCurrentItem() == 0)) {
                fragmentMessegeRep.setAllUnselected(fragmentMessegeRep.getMessageList());
            } else if ((Phyzii_viewPager.getCurrentItem() == 1)) {
                fragmentNotificationfrag.setAllUnselected(fragmentNotificationfrag.getMessageList());
            }
        }
    }
    /**
     * The update has no WHERE clause, so every TBDMS row gets OPRTN set to 'R'.
     */
    private void changeReadStatusForAll() {
        DatabaseOpenHelper dbhandler = DatabaseOpenHelper.getDataBaseInstance(this);
        dbhandler.ExecuteQuery("UPDATE TBDMS SET OPRTN='R' ");
    }
    /**
     * "Yes" runs deleteMessages and then closes the dialog; "No" only closes it, keeping the
     * selections and the delete icon.
     */
    private void showAlertForDeleteMessage() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(this,"Do you want to delete messages?"))
                .setCancelText(Utility.getMultiliguialText(this,"No"))
                .setConfirmText(Utility.getMultiliguialText(this,"Yes"))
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
                        deleteMessages();
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Acts only on page 0 or 1; on any other page nothing is deleted. Exceptions are logged, and
     * the delete icon then stays visible.
     */
    private void deleteMessages() {
        try {
            List<TBDMSG> messageList;
            if(Phyzii_viewPager.getCurrentItem() == 0){
                messageList = fragmentMessegeRep.getMessageList();
                if(messageList != null && messageList.size() > 0){
                    String keyString = "";
                    // Removing at i and stepping i back keeps the next item from being skipped.
                    // For [A*, B*, C], A is removed, i goes back to 0, B is removed, and C
                    // survives; keyString becomes "'A','B',".
                    for(int i = 0; i < messageList.size(); i++){
                        if(messageList.get(i).isSelected()){
                            // quotes are doubled so a key cannot break out of the SQL literal
                            keyString += "'"+String.valueOf(messageList.get(i).getKEY_COL()).replace("'", "''")+"',";
                            // The messaging branch deletes each selected message's attachment file
                            // before removing it; the notifications branch below deletes only
                            // rows.
                            deleteAttachmentIfAvailable(messageList.get(i));
                            messageList.remove(i);
                            i--;
                        }
                    }
                    // Drops the trailing comma, turning "'A','B'," into "'A','B'" for the IN list.
                    if(keyString.contains(","))
                        keyString = keyString.substring(0,(keyString.length()-1));
                    String query = "DELETE FROM TBDMS where KEY_COL IN ("+keyString+");";
                    dbHandler.ExecuteQuery(query);
                    // The fragment gets the same list it handed out, already pruned, so the view
                    // updates without reloading from the database.
                    fragmentMessegeRep.refreshView(messageList);
                    phyziinetDeletebutton.setVisibility(View.GONE);
                }
            } else if(Phyzii_viewPager.getCurrentItem() == 1){
                messageList = fragmentNotificationfrag.getMessageList();
                if(messageList != null && messageList.size() > 0 ){
                    String keyString = "";
                    for(int i = 0; i < messageList.size(); i++){
                        // Same remove-and-step-back walk as the messaging branch, building the
                        // quoted key list for this page.
                        if(messageList.get(i).isSelected()){
                            // quotes are doubled so a key cannot break out of the SQL literal
                            keyString += "'"+String.valueOf(messageList.get(i).getKEY_COL()).replace("'", "''")+"',";
                            messageList.remove(i);
                            i--;
                        }
                    }
                    if(keyString.contains(","))
                        keyString = keyString.substring(0,(keyString.length()-1));
                    String query = "DELETE FROM TBDMS where KEY_COL IN ("+keyString+");";
                    dbHandler.ExecuteQuery(query);
                    fragmentNotificationfrag.refreshView(messageList);
                    // Leaves delete mode once this page's rows and view are updated.
                    phyziinetDeletebutton.setVisibility(View.GONE);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the file name from FILEUNIQNAME via Utility and looks under AttachmentPhyzii in
     * external storage first. It checks the app's internal files directory only when the external
     * file is absent. The result of delete is ignored, and any exception is only logged.
     */
    private void deleteAttachmentIfAvailable(TBDMSG TBDMSG) {
        try {
            String extr = Environment.getExternalStorageDirectory().getAbsolutePath();
            extr = extr + "/AttachmentPhyzii/" + Utility.getFileUniqueNameFromURL(TBDMSG.getFILEUNIQNAME());
            File file = new File(extr);
            if(file.exists()){
                file.delete();
            } else {
                // else we can look into the internal storage
                extr = getFilesDir().getAbsolutePath() + "/AttachmentPhyzii/" + Utility.getFileUniqueNameFromURL(TBDMSG.getFILEUNIQNAME());
                file = new File(extr);
                if(file.exists()){
                    file.delete();
                }
            }
        } catch (Exception e){e.printStackTrace();}
    }

}
