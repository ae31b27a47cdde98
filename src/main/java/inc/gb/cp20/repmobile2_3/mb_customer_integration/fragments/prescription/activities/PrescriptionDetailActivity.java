/*
 * Shows a read-only grid of prescription figures for the product code passed in the "pcode" intent
 * extra. onCreate reads the extra, then sets up the database handle and fonts, then binds the
 * table views, then loads and draws the grid; the load needs the handle and the drawing needs the
 * views. Loading first finds the highest txnid stored in TBPRESGRID for that code, then selects
 * the six display columns of the rows with that txnid only. buildTable hides the whole table when
 * no rows come back; otherwise it draws one header row and one text cell per column for each data
 * row.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.prescription.activities;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;

public class PrescriptionDetailActivity extends AppCompatActivity {



    /**
     * Must equal both the number of columns in the select and the length of titleRow.
     */
    final int NUM_COLS = 6;
    /**
     * Header order follows the select's column order: brandname, lvl, own_rx, comp_rx, potential,
     * rx_percent.
     */
    private String[] titleRow = {"Brand Name", "Level", "Own RX", "Competitor RX", "Potential", "RX%"};
    private Typeface fontAwesomeTypeFace;
    private Typeface robotoMedium;
    private Typeface robotoBold;
    DatabaseOpenHelper dbHandler;
    private DBData dbData;
    private String pCode = "";


    private TableLayout tableLayoutTitle;
    private TableLayout tableLayoutData;
    private ScrollView tableScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_detail);
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, replacing the "" default.
            pCode = getIntent().getStringExtra("pcode");
        }

        // Order matters here. dbHandler is created before it is used, and the views exist before
        // buildTable touches them.
        initObjects();

        initViews();

        inflatePrescriptionLayout();

    }


    private void initViews() {


        tableLayoutTitle = (TableLayout) findViewById(R.id.table_layout_title_row);
        tableLayoutData = (TableLayout) findViewById(R.id.table_layout_data);
        tableScrollView = (ScrollView) findViewById(R.id.table_scroll_view);

    }


    private void initObjects() {


        // Must be set before inflatePrescriptionLayout runs its queries.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.getAssets(), "fontawesome-webfont.ttf");


        dbData = new DBData(this);

    }

    private void inflatePrescriptionLayout() {

        // quoted and escaped SQL literal for the product code
        String quotedPCode = DatabaseUtils.sqlEscapeString(String.valueOf(pCode));

        // An aggregate max returns one row even when no row has this pcode, with SQL NULL as its
        // value; genericSelect decides how that is rendered in maxtxnid[0][0].
        String maxtxnid[][] = dbHandler.genericSelect("select max (txnid) from TBPRESGRID where pcode = " + quotedPCode, 1);

        // Only rows of the latest transaction are shown; e.g. with the three rows from
        // insertDummyData the max txnid is 3 and only the Trigulin LD row is selected.
        String querybread = "select brandname , lvl , own_rx, comp_rx , potential , rx_percent from TBPRESGRID  where pcode=" + quotedPCode + " and txnid = '" + maxtxnid[0][0] + "' ";

        String[][] prescriptionDatabase = dbHandler.genericSelect(querybread, NUM_COLS);

        buildTable(prescriptionDatabase, NUM_COLS);


    }

    private void buildTable(String[][] data, int cols) {

        View bottomLine = findViewById(R.id.table_bottom_view);

        // Everything starts hidden, so a null or empty result leaves no title, grid or bottom line
        // on screen.
        tableLayoutTitle.setVisibility(View.GONE);
        tableScrollView.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);

        if (data != null && data.length > 0) {
            tableLayoutTitle.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            // Both layouts are cleared so that a rebuild does not append a second header or
            // duplicate rows.
            tableLayoutTitle.removeAllViews();
            tableLayoutData.removeAllViews();

            addTitleRow();

            TextView tv[] = new TextView[cols];


            TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
            params2.setMargins(1, 1, 1, 0);
            for (int row = 0; row < data.length; row++) {
                TableRow tableRow = new TableRow(this);
                for (int col = 0; col < NUM_COLS; col++) {
                    TableRow.LayoutParams params;
                    TextView textView;
                    // The first column gets the wider name-column width so the brand name has
                    // room; the others share the standard width.
                    if (col == 0) {

                        params = new TableRow.LayoutParams(
                                getResources().getDimensionPixelSize(R.dimen.table_layout_doctor_name_column_width),
                                getResources().getDimensionPixelSize(R.dimen.table_layout_row_height)
                        );


                        textView = bodyTextView(data[row][col]);
                    } else {
                        params = new TableRow.LayoutParams(
                                getResources().getDimensionPixelSize(R.dimen.table_layout_param_width),
                                getResources().getDimensionPixelSize(R.dimen.table_layout_row_height)
                        );
                        textView = bodyTextView(data[row][col]);
                    }


                    // A 1 dp top margin leaves a thin gap above each white cell between rows.
                    params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);

                    tableRow.addView(textView, params);

                }

                // Data rows go into a separate layout from the header, which lives inside the
                // scroll view.
                tableLayoutData.addView(tableRow);
            }
        }
    }

    /**
     * Uses the same per-column widths as buildTable so header cells line up with the data cells
     * below.
     */
    private void addTitleRow() {

        tableLayoutTitle.removeAllViews();
        TableRow tableRow = new TableRow(this);
        TableRow.LayoutParams params;

        params = new TableRow.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.table_layout_param_width),
                getResources().getDimensionPixelSize(R.dimen.table_layout_row_height)
        );
        params.setMargins(0, 0, 0, 0);

        for (int col = 0; col < NUM_COLS; col++) {


            TextView textView;
            if (col == 0) {


                params = new TableRow.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.table_layout_doctor_name_column_width),
                        getResources().getDimensionPixelSize(R.dimen.table_layout_row_height)
                );
                textView = headerTextView(titleRow[col]);
            } else {

                params = new TableRow.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.table_layout_param_width),
                        getResources().getDimensionPixelSize(R.dimen.table_layout_row_height)
                );
                textView = headerTextView(titleRow[col]);
            }


            params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);


            tableRow.addView(textView, params);

        }
        tableLayoutTitle.addView(tableRow);


    }

    /**
     * Padding is in pixels; text is one line, cut with an ellipsis at the end, 13 sp, grey.
     */
    TextView bodyTextView(String text) {
        TextView txtVw = new TextView(this);
        txtVw.setBackgroundColor(Color.WHITE);
        txtVw.setText(text);
        txtVw.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtVw.setPadding(10, 5, 5, 5);
        txtVw.setSingleLine(true);
        txtVw.setEllipsize(TextUtils.TruncateAt.END);
        txtVw.setTextSize(13);
        txtVw.setTypeface(robotoMedium, Typeface.NORMAL);
        txtVw.setTextColor(getResources().getColor(R.color.color_626262));


        return txtVw;
    }

    /**
     * Bold roboto medium at 15 sp in black, one ellipsized line; vertical padding is 0 so the row
     * height alone sets the size.
     */
    TextView headerTextView(String title) {
        TextView textview = new TextView(this);
        textview.setText(title);
        textview.setBackgroundColor(Color.WHITE);
        textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textview.setPadding(10, 0, 10, 0);

        textview.setTextColor(Color.BLACK);
        textview.setTextSize(15);
        textview.setTypeface(robotoMedium, Typeface.BOLD);

        textview.setSingleLine(true);
        textview.setEllipsize(TextUtils.TruncateAt.END);
        return textview;

    }

    /**
     * Adds three fixed rows for pCode, with txnid 1 to 3. Not called: the grid shows the rows the
     * download put in TBPRESGRID.
     */
    private void insertDummyData() {

        SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(this);

        // Only the product code is bound to the ? placeholder; every other value is a fixed
        // literal in the SQL.
        Object[] bindArgs = new Object[]{String.valueOf(pCode)};

        sqLiteDatabase.execSQL(" INSERT INTO TBPRESGRID (pcode , txnid , BRANDNAME , LVL , OWN_RX , COMP_RX , POTENTIAL , RX_PERCENT ) " +
                " VALUES(?,'1','Acivir 200 Mg','10','21','15','20', '50')", bindArgs);

        sqLiteDatabase.execSQL(" INSERT INTO TBPRESGRID (pcode , txnid , BRANDNAME , LVL , OWN_RX , COMP_RX , POTENTIAL , RX_PERCENT ) " +
                " VALUES(?,'2','Ebov MR','10','21','15','20', '50')", bindArgs);


        sqLiteDatabase.execSQL(" INSERT INTO TBPRESGRID (pcode , txnid , BRANDNAME , LVL , OWN_RX , COMP_RX , POTENTIAL , RX_PERCENT ) " +
                " VALUES(?,'3','Trigulin LD','10','21','15','20', '50')", bindArgs);



    }
}
