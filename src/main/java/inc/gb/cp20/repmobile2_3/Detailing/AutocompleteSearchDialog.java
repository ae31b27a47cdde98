/*
 * Shows a popup covering most of the screen that finds slides and reference files by tag and sends
 * a tapped result to the right viewer. The constructor builds and shows an inner Dialog, may run a
 * first search, then loads tag suggestions from the database. Picking a suggestion runs
 * getSearchList, which refills the shared result list behind the grid, and then tells the host
 * through getSearchTag. A grid tap sends mp4 names to the video screen through viewRef, copies pdf
 * files to external storage and opens them in a viewer, and for any other page finds its slide
 * index and passes brand, category and index to the host through itemClick.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.RefrenceContent;
import inc.gb.cp20.repmobile2_3.Models.SearchData;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.interfaces.RefrenceListner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * All widgets live in the separate autocompleteDialog built by showDailog, not in this Dialog's
 * own window.
 */
public class AutocompleteSearchDialog extends Dialog implements RefrenceListner {


    Dialog autocompleteDialog;
    AutoCompleteTextView autoTextview;
    /**
     * The same list object is created once in showDailog, shared with the grid adapter, and
     * cleared and refilled by each search, so grid positions index straight into it.
     */
    List<SearchData> searchDataArrayList;
    GridView gridView;
    SearchGridViewAdap searchGridViewAdap;
    /**
     * Set by viewRef to the time of day as HH:mm:ss when a reference is opened.
     */
    String startTimeString = "";
    TextView searchText;
    RelativeLayout relative_search;
    Typeface font;
    Context context;
    DatabaseOpenHelper dbHandler;
    /**
     * Filled by the two reference click handlers just before viewRef runs.
     */
    String Refrencecode, Catcode, CatName;
    String[] autoSearchArray;
    AutoSearchInterface autoItemClick;

    /**
     * Static, so the last start time is shared by every instance; only startTime is assigned in
     * this class.
     */
    public static long startTime, endTime, duration;

    /**
     * Order matters: showDailog must run first because getSearchList and setAutopopulate use the
     * views it looks up.
     */
    public AutocompleteSearchDialog(Context con, String SearchText) {
        super(con);
        context = con;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(con);
        // The icon font gives the close text its glyph.
        font = Typeface.createFromAsset(con.getAssets(), "fontawesome-webfont.ttf");
        showDailog();

        if (SearchText != null && SearchText.length() > 0) {
            getSearchList(SearchText);
        }

        setAutopopulate();


        // The context must implement AutoSearchInterface, or this cast throws; it must also be an
        // Activity for the viewer launches below.
        autoItemClick = (AutoSearchInterface) con;
    }


    private void showDailog() {
        autocompleteDialog = new Dialog(context);


        autocompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        autocompleteDialog.setContentView(R.layout.autocomplete_activity);

        // Back presses and outside taps do not close the popup; the close text and a slide pick at
        // the grid do.
        autocompleteDialog.setCancelable(false);

        autocompleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Nine tenths of each screen side, e.g. a 1280 by 800 display gives a 1152 by 720 window.
        autocompleteDialog.getWindow().setLayout(9 * width / 10, 9 * height / 10);

        TextView textCloseView = (TextView) autocompleteDialog.findViewById(R.id.textClose);
        textCloseView.setTypeface(font);
        textCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autocompleteDialog.dismiss();

            }
        });

        gridView = (GridView) autocompleteDialog.findViewById(R.id.gridView);
        searchText = (TextView) autocompleteDialog.findViewById(R.id.search_text);
        relative_search = (RelativeLayout) autocompleteDialog.findViewById(R.id.relative_search);

        autoTextview = (AutoCompleteTextView) autocompleteDialog.findViewById(R.id.autocomplete_text);

        autoTextview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field after the pick, so the trimmed chosen tag is what gets searched
                // and reported.
                String selectedText = autoTextview.getText().toString().trim();
                if (selectedText != null && selectedText.length() > 0) {
                    getSearchList(selectedText);
                }
                // The host is told about the tag even when it is empty and no search ran.
                autoItemClick.getSearchTag(selectedText);
                // Failing to hide the keyboard is only logged, so a pick never fails here.
                try {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(autoTextview.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        autoTextview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getSearchList turns focus off after each search; a touch turns it back on so the
                // user can type again.
                autoTextview.setFocusableInTouchMode(true);
                return false;
            }
        });

        searchDataArrayList = new ArrayList<SearchData>();
        searchGridViewAdap = new SearchGridViewAdap(context, searchDataArrayList);

        gridView.setAdapter(searchGridViewAdap);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchData cont = searchDataArrayList.get(position);
                // mp4 is matched in any letter case, but pdf only in lower case.
                if (cont.getPageNamee().toLowerCase().contains("mp4")) {
                    onRefrenceClickFromSrch(cont);
                } else if (cont.getPageNamee().contains("pdf")) {

                    // The source file sits in the app's private files directory under the result's
                    // name.
                    String pdfFileExists = context.getFilesDir().getAbsolutePath() + "/" + cont.getPageNamee();
                    File fileExists = new File(pdfFileExists);
                    File file = copyFile(fileExists, cont.getPageNamee());
                    // copyFile returns the target path even if the copy failed, so exists()
                    // decides between opening the viewer and showing the wait message.
                    if (file.exists()) {
                        // Readable by everyone so the outside pdf viewer can open it.
                        file.setReadable(true, false);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                        // Uses the same request code 1001 as the viewer launches in viewRef.
                        try {
                            ((Activity) context).startActivityForResult(intent, 1001);
                        } catch (Exception e) {
                            System.out.println("PDF Exception = = = >" + e.toString());
                        }
                    } else {
                        Toast.makeText(context, "Please wait PDF being downloaded.....", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Lists the result's brand and category slides, joined on page code, with CAST
                    // ordering a.col2 as a number so "10" comes after "9".
                    String selection = "select a.COL5, a.COL2, b.COL1, b.COL2, b.COL3, b.COL5, b.COL16, a.COL11 from TBDPS a , TBDPG b\n" +
                            "        where a.col5 = b.col0\n" +
                            "        and a.COL3 = '" + cont.getBrand_code() + "' and a.COL9 = '" + cont.getCat_Type() + "' and a.COL10 = 'IPL' and b.COL7 = '1' order by  CAST (a.col2 AS INTEGER) ASC ";

                    // Asks for eight columns, matching the select list; column 0 is the page code
                    // compared below.
                    String[][] selectedSlide1 = dbHandler.genericSelect(selection, 8);
                    // Stays "0" when the query returns null or no row's first column equals the
                    // page code.
                    String currentSlideNumber = "0";
                    // Position of the selected page within the brand's slide list
                    if (selectedSlide1 != null) {
                        for (int i = 0; i < selectedSlide1.length; i++) {
                            for (int j = 0; j < selectedSlide1[i].length; j++) {
                                // The break leaves only the inner loop, so if several rows match,
                                // the last one's index is kept.
                                if (cont.getPageCode().equals(selectedSlide1[i][0])) {
                                    currentSlideNumber = ("" + i);
                                    break;
                                }
                            }
                        }
                    }
                    // Without a listener nothing is reported and the popup stays open.
                    if (autoItemClick != null) {
                        autoItemClick.itemClick(cont.getBrand_code(), cont.getCat_Type(), currentSlideNumber, "4");
                        autocompleteDialog.dismiss();
                    }
                }
            }
        });

        autocompleteDialog.show();

    }


    /**
     * Loads every distinct tag into the field's dropdown; any failure, such as a null result, is
     * only logged and leaves no suggestions.
     */
    private void setAutopopulate() {
        try {
            DatabaseOpenHelper dbh = DatabaseOpenHelper.getDataBaseInstance(context);
            String query = "select Distinct search_tag from tbstag";
            String[][] tagName = dbh.genericSelect(query, 1);

            autoSearchArray = new String[tagName.length];

            for (int i = 0; i < tagName.length; i++) {
                autoSearchArray[i] = tagName[i][0];
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, autoSearchArray);
            // Suggestions appear after a single typed character.
            autoTextview.setThreshold(1);
            autoTextview.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The query unions page rows of type P whose tag column matches with reference rows of type R
     * joined to their page, both restricted to col7 = '1', and sorts by the second column.
     */
    public void getSearchList(String searTag) {
        searchText.setVisibility(View.VISIBLE);

        // Escape quotes so the tag cannot break out of the SQL literal
        String escapedTag = searTag == null ? null : searTag.replace("'", "''");

        // In the reference half, substr(a.col1, 1) is the whole of a.col1, so TITLE there holds
        // the file name that the grid click tests for mp4 or pdf; column names come from the first
        // select, and page rows get an empty pagename.
        String Querygetsearch = "select  b.col1 IMAGEPATH , b.COL2 TITLE ,b.COl0 PAGECODE,b.COL10 CAT_TYPE, b.COL15 BRAND_CODE , ''  pagename , b.col11 cat_name , b.col8 from   TBDPG b where b.col8 = 'P' and b.col7='1' and b.col4 like '%" + escapedTag + "%' \n" +
                "\n" +
                "union select  a.col1 imagepath  ,  substr( a.col1, 1)   , a.COL2 ,  g.col10  , g.COL15  , g.col2  page_name,  g.col11 cat_name , 'R' from TBDRG a , TBDPG g where g.col0 = a.col2 and  g.col8 = 'R' and g.col7='1' and g.col4 like '%" + escapedTag + "%' order by 2 ASC";

        Cursor cursor = dbHandler.getCusrsor(Querygetsearch);

        // The do/while below reads the first row without a check, so it is guarded by the row
        // count.
        cursor.moveToFirst();


        if (searchDataArrayList != null)
            searchDataArrayList.clear();

        if (cursor.getCount() != 0) {
            do {
                SearchData searchData = new SearchData();
                searchData.setImagePath(cursor.getString(cursor.getColumnIndex("IMAGEPATH")));
                searchData.setPageCode(cursor.getString(cursor.getColumnIndex("PAGECODE")));
                searchData.setPageNamee(cursor.getString(cursor.getColumnIndex("TITLE")));
                searchData.setCat_Type(cursor.getString(cursor.getColumnIndex("CAT_TYPE")));
                searchData.setBrand_code(cursor.getString(cursor.getColumnIndex("BRAND_CODE")));
                searchData.setSubpageName(cursor.getString(cursor.getColumnIndex("pagename")));
                searchData.setCat_Name(cursor.getString(cursor.getColumnIndex("cat_name")));
                searchDataArrayList.add(searchData);
            }
            while (cursor.moveToNext());
        }

        // A new adapter is built on the same refilled list each time.
        searchGridViewAdap = new SearchGridViewAdap(context, searchDataArrayList);
        gridView.setAdapter(searchGridViewAdap);
        if (cursor.getCount() != 0) {
            // For three rows this shows "3 page(s) found" with the number in bold.
            String a = "  <b> " + cursor.getCount() + " </b> page(s) found";
            searchText.setText(Html.fromHtml(a), TextView.BufferType.SPANNABLE);
        } else {
            searchText.setText(Html.fromHtml(" No result found"), TextView.BufferType.SPANNABLE);
        }

        // Shows the searched tag in the field and drops focus so the keyboard does not reopen; the
        // touch listener restores focus.
        autoTextview.setText(searTag);
        autoTextview.setFocusable(false);
    }


    @Override
    public void onRefrenceClick(RefrenceContent cont) {
        // Records when the reference was opened, shared through the static field.
        startTime = System.currentTimeMillis();
        Refrencecode = cont.getRefrenceCode();
        Catcode = cont.getCategory_code();
        CatName = cont.getCategory_name();
        viewRef(cont.getRefrenceName());
    }


    @Override
    public void onRefrenceClickFromSrch(SearchData cont) {
        startTime = System.currentTimeMillis();
        // Search results map page code, brand code and category type onto the reference fields.
        Refrencecode = cont.getPageCode();
        Catcode = cont.getBrand_code();
        CatName = cont.getCat_Type();
        viewRef(cont.getPageNamee());
    }

    /**
     * Picks a viewer by the name's extension text; names with neither mp4 nor pdf do nothing
     * beyond setting startTimeString.
     */
    private void viewRef(String contentName) {
        Date currDate = new Date();
        SimpleDateFormat simpDate = new SimpleDateFormat("HH:mm:ss");
        startTimeString = simpDate.format(currDate);
        // The name is passed to VideoPlay as the fileName extra.
        if (contentName.toLowerCase().contains("mp4")) {

            Intent i = new Intent(context, VideoPlay.class);
            i.putExtra("fileName", contentName);
            ((Activity) context).startActivityForResult(i, 1001);

        } else if (contentName.contains("pdf")) {

            String pdfFileExists = context.getFilesDir().getAbsolutePath() + "/" + contentName;
            File fileExists = new File(pdfFileExists);
            // After copying, the check and the viewer intent use the private file itself.
            copyFile(fileExists, contentName);
            if (fileExists.exists()) {
                fileExists.setReadable(true, false);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(fileExists), "application/pdf");
                try {
                    ((Activity) context).startActivityForResult(intent, 1001);
                } catch (Exception e) {
                    System.out.println("PDF Exception = = = >" + e.toString());
                }
            } else {
                Toast.makeText(context, "Please wait PDF being downloaded.....", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Copies src into a backupCW folder under external storage, naming the copy with a leading
     * dot; copy errors are only logged, and the target path is always returned.
     */
    public File copyFile(File src, String desPath) {

        File backupDir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/backupCW");
        if (!backupDir1.exists()) {
            // mkdir makes only this one folder, so external storage itself must already exist.
            backupDir1.mkdir();
        }
        File dst_ = new File(backupDir1.getAbsolutePath() + "/." + desPath);
        try {
            backupDir1.deleteOnExit();
            FileUtils.copyFile(src, dst_);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dst_;
    }
}
