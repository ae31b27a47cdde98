/*
 * Builds a frozen-pane RCPA grid as a RelativeLayout of five TableLayouts: tableA holds the fixed
 * Doctor Name, Speciality and Own Brand headers, tableB one header per competitor brand, tableC
 * the doctor and own-brand cells, tableD one quantity cell per competitor, and tableE a Remove
 * cell per row. The constructor must run in a fixed order: headers first, then views, ids, tags
 * and placement, then header and body rows, and only then the measure-based height matching. Inner
 * scroll view subclasses mirror offsets so that B follows D horizontally and C, D and E move
 * together vertically. Tapping a number cell opens a keypad popup that calls back into this class,
 * which edits the cell text and writes the value into the RCPADataModel found through the cell's
 * tag. addNewDoctorRows appends a model and its three rows later.
 */
package inc.gb.cp20.repmobile2_3.RCPA_Data.RCPA_See_Doctor_Popup_Data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.RCPADataModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.numerickeypad.NumericKeypadListener;
import inc.gb.cp20.repmobile2_3.numerickeypad.popupwindow;

import java.util.ArrayList;

public class TableMainLayout extends RelativeLayout implements NumericKeypadListener {
    // Views
    TableLayout tableA, tableB, tableC, tableD, tableE;
    /**
     * B scrolls only sideways; D sits inside scrollViewD so the competitor body scrolls both ways
     * while staying in step with B and C.
     */
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
    ScrollView scrollViewC, scrollViewD, scrollViewE;
    View rightPaddingView;
    /**
     * Competitor brand names, one per column of tableB and tableD; its length sets the column
     * count of both tables.
     */
    String[] headers;

    // Fields
    public final String TAG = "TableMainLayout.java";
    /**
     * Applied only to header cells by headerTextView.
     */
    Typeface robotoMedium;
    Context context;
    /**
     * Row and header background; body cells are white with a 1dp top margin, so this grey shows
     * through as the line between rows.
     */
    int greyColor;
    /**
     * Sized to headers.length; slot 0 receives the width of tableA's first cell and slot i the
     * width of tableB's cell i-1.
     */
    int[] headerCellsWidth;
    /**
     * Reused buffer that receives the tapped cell's screen coordinates just before the keypad is
     * shown.
     */
    int[] location = new int[2];
    /**
     * The caller's list reference is kept as given, so adding and removing rows here changes the
     * list the caller sees.
     */
    private ArrayList<RCPADataModel> rcpaDataModelList;


    /**
     * Every later step reads state set by an earlier one, so the calls below must keep this order.
     */
    public TableMainLayout(Context context, ArrayList<RCPADataModel> rcpaDataModelList, Typeface robotoMedium) {
        super(context);
        // Any failure is only printed, which can leave the layout partly built with no error
        // reaching the caller.
        try {
            this.context = context;
            this.rcpaDataModelList = rcpaDataModelList;
            this.robotoMedium = robotoMedium;
            this.greyColor = Color.parseColor("#CACACA");

            // initialize string array and fill its value
            fillHeaderList();
            // With no competitors this array has length 0.
            headerCellsWidth = new int[headers.length];
            // Views must exist before ids and tags are set, and ids must exist before
            // addComponentToMainLayout builds its RelativeLayout rules.
            initComponents();
            setComponentsId();
            setScrollViewAndHorizontalScrollViewTag();

            // tableD goes inside a horizontal scroll view that itself sits in a vertical one,
            // giving D two-way scrolling; C and E scroll only vertically and B only horizontally.
            horizontalScrollViewB.addView(tableB);
            scrollViewC.addView(tableC);
            scrollViewD.addView(horizontalScrollViewD);
            horizontalScrollViewD.addView(tableD);
            scrollViewE.addView(tableE);

            // Positions the containers relative to one another by their ids.
            addComponentToMainLayout();

            // make the background color white
            this.setBackgroundColor(Color.WHITE);
            // Add header row to the both table.
            addTableRowToTableA();
            // Header rows must be in place before resizeHeaderHeight and
            // getTableRowHeaderCellWidth measure them.
            addTableRowToTableB();
            //************************* Now Work For Layout Change ************************************************//
            resizeHeaderHeight(); // Header A and header B get the same height.
            // Measures the header cells after the header rows have been added.
            getTableRowHeaderCellWidth(); // Store the measured width of each header cell.
            //************************* Add Value to TableRows And TableRow TableC,TableD,TableE  ************************************************//
            generateTableC_AndTable_D_E();

            //****************************** Now Adjust each row's height ******************************//
            resizeBodyTableRowHeight(); // Rows of C and D get the same row's maximum height.

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Column headers come from the first model's competitor list when there is at least one model,
     * so tableRowForTableD relies on every model listing the same competitors in the same order;
     * with no models they come from RCPASeeDoctorsPopup.objTBBrand.
     */
    private String[] fillHeaderList() {
        // Fill the Dynamic Header
        if (rcpaDataModelList.size() > 0) {
            // The first model alone decides how many competitor columns every row gets.
            headers = new String[rcpaDataModelList.get(0).getCompititorList().size()];
            for (int i = 0; i < rcpaDataModelList.get(0).getCompititorList().size(); i++) {
                headers[i] = rcpaDataModelList.get(0).getCompititorList().get(i).getCompetitorBrandName();
            }
        } else if (rcpaDataModelList.size() == 0) {

            // Empty-list branch: competitor entries are built from the static brand held by
            // RCPASeeDoctorsPopup, matching what addNewDoctorRows later gives a first added
            // doctor.
            ArrayList<RCPACompetitorModel> arrayList = new ArrayList<>();
            for (int i = 0; i < RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().size(); i++) {
                // Competitor Data
                RCPACompetitorModel objRCPACompetitorModel = new RCPACompetitorModel();
                objRCPACompetitorModel.setBrandCode(RCPASeeDoctorsPopup.objTBBrand.getCOL3());
                objRCPACompetitorModel.setBrandName(RCPASeeDoctorsPopup.objTBBrand.getCOL2());
                objRCPACompetitorModel.setCompetitorBrandName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getCompetitorBrandName());
                objRCPACompetitorModel.setCompetitorBrandCode(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getCompetitorBrandCode());
                objRCPACompetitorModel.setUlBrandName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getUlBrandName());
                objRCPACompetitorModel.setUlSkuName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getUlSkuName());
                objRCPACompetitorModel.setUlCompanyName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getUlCompanyName());
                objRCPACompetitorModel.setQty("");
                objRCPACompetitorModel.setAutoPopulate(false);
                arrayList.add(objRCPACompetitorModel);
            }
            // Only the competitor brand names go into headers.
            headers = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                headers[i] = arrayList.get(i).getCompetitorBrandName();
            }

        }
        // The result is also stored in the headers field, which is what the constructor reads.
        return headers;
    }

    /**
     * Builds the containers; the scroll views are the inner subclasses whose onScrollChanged keeps
     * the panes in step.
     */
    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        tableE = new TableLayout(context);
        // Both horizontal panes use the syncing subclass, and each mirrors the other.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);
        scrollViewE = new MyScrollView(context);
        rightPaddingView = new View(context);

        // Scrollbars are hidden on all five panes, since each moves only in step with a partner.
        scrollViewC.setVerticalScrollBarEnabled(false); // this line use to set the scrollbar disable
        scrollViewD.setVerticalScrollBarEnabled(false); // this line use to set the scrollbar disable
        scrollViewE.setVerticalScrollBarEnabled(false); // this line use to set the scrollbar disable
        horizontalScrollViewB.setHorizontalScrollBarEnabled(false); // this line use to set the scrollbar disable
        horizontalScrollViewD.setHorizontalScrollBarEnabled(false); // this line use to set the scrollbar disable
        // Over-scroll is turned off so edge glow or bounce on one pane cannot leave its partner
        // out of line.
        scrollViewC.setOverScrollMode(View.OVER_SCROLL_NEVER); // no over-scroll at top and bottom
        scrollViewD.setOverScrollMode(View.OVER_SCROLL_NEVER); // no over-scroll at top and bottom
        scrollViewE.setOverScrollMode(View.OVER_SCROLL_NEVER); // no over-scroll at top and bottom
        horizontalScrollViewB.setOverScrollMode(View.OVER_SCROLL_NEVER); // no over-scroll at left and right side
        horizontalScrollViewD.setOverScrollMode(View.OVER_SCROLL_NEVER); // no over-scroll at left and right side
        // Grey backgrounds on the header area and padding view give the header strip one color.
        tableA.setBackgroundColor(greyColor);
        horizontalScrollViewB.setBackgroundColor(greyColor);
        rightPaddingView.setBackgroundColor(greyColor);
    } // End Of initComponent()


    /**
     * Ids come from integer resources and are referenced by the RIGHT_OF, LEFT_OF and BELOW rules
     * in addComponentToMainLayout; the tables nested inside scroll views need none.
     */
    private void setComponentsId() {
        tableA.setId(getResources().getInteger(R.integer.id1));
        horizontalScrollViewB.setId(getResources().getInteger(R.integer.id2));
        scrollViewC.setId(getResources().getInteger(R.integer.id3));
        scrollViewD.setId(getResources().getInteger(R.integer.id4));
        scrollViewE.setId(getResources().getInteger(R.integer.id5));
        rightPaddingView.setId(getResources().getInteger(R.integer.id6));
    }// End of  setComponentsId()

    /**
     * These tag strings are compared in the onScrollChanged methods of MyHorizontalScrollView and
     * MyScrollView; a changed string here must be changed there too, or the scroll sync goes the
     * wrong way.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
        scrollViewE.setTag("scroll view E");
    }// End of  setScrollViewAndHorizontalScrollViewTag()

    /**
     * Places tableA top-left with default params, scrollViewC below it, the padding view
     * top-right, scrollViewE below the padding view, horizontalScrollViewB between tableA and the
     * padding view, and scrollViewD right of C, left of E and below B.
     */
    private void addComponentToMainLayout() {
        // Add the components to the MainTable.
        RelativeLayout.LayoutParams componentB = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        componentB.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
        componentB.addRule(RelativeLayout.LEFT_OF, rightPaddingView.getId());

        RelativeLayout.LayoutParams componentC = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        componentC.addRule(RelativeLayout.BELOW, tableA.getId());

        // The padding view has the same width as a tableE cell, so it stands as the header slot
        // above the Remove column.
        RelativeLayout.LayoutParams componentRightPadding = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), getResources().getDimensionPixelSize(R.dimen.height_50dp));
        componentRightPadding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout.LayoutParams componentE = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        componentE.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        componentE.addRule(RelativeLayout.BELOW, rightPaddingView.getId());

        RelativeLayout.LayoutParams componentD = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        componentD.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD.addRule(RelativeLayout.LEFT_OF, scrollViewE.getId());
        componentD.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        // tableA is added without params, so it sits at the parent's top-left.
        addView(tableA);
        addView(scrollViewC, componentC);
        addView(rightPaddingView, componentRightPadding);
        addView(scrollViewE, componentE);
        addView(horizontalScrollViewB, componentB);
        addView(scrollViewD, componentD);

    }// End of addComponentToMainLayout()

    //*****************************************************  TABLE A **********************************************************************//

    //******************** Here Add TableRow to TableA *********************//
    private void addTableRowToTableA() {
        // Adds the single fixed header row; tableA never gets more rows.
        tableA.addView(componentATableRow());
    }

    //******************** Here Add TableRow to TableB *********************//

    private void addTableRowToTableB() {
        // Adds the single competitor header row, one cell per entry in headers.
        tableB.addView(componentBTableRow());

    }

    // create header row
    TableRow componentATableRow() {
        // Builds the three fixed header cells; the Doctor Name cell uses the wider doctor-name
        // dimension and the other two use the standard column width, matching the cell widths in
        // tableRowForTableC.
        TableRow row = new TableRow(context);
        TableRow.LayoutParams lp = null;

        for (int i = 0; i < 3; i++) {
            String name = null;
            if (i == 0) {
                name = "Doctor Name";
                lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_doctor_name_column_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
            } else if (i == 1) {
                name = "Speciality";
                lp = new TableRow.LayoutParams(
                        this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width),
                        this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
            } else {
                name = "Own Brand";
                lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
            }
            // Each fixed label is passed through Utility.getMultiliguialText before display.
            name = Utility.getMultiliguialText(context, name);
            lp.setMargins(0, 0, 0, 0);
            TextView tvCell = headerTextView(name);
            tvCell.setLayoutParams(lp);
            row.addView(tvCell);

        }

        return row;
    }


    // create header row
    TableRow componentBTableRow() {
        // One cell per competitor; all but the last share one standard-width LayoutParams object
        // and the last is 550 px wide. Example: three headers give two standard cells and one 550
        // px cell. tableRowForTableD uses the same widths, so the two must change together to keep
        // columns aligned.
        TableRow row = new TableRow(context);
        int col_count = headers.length;
        TableRow.LayoutParams lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));

        lp.setMargins(0, 0, 0, 0);
        // With no competitors a single empty 550 px cell keeps the header, like the matching body
        // cell in tableRowForTableD, from collapsing to zero width.
        if (col_count == 0) {
            TextView tv = headerTextView("");
            lp = new TableRow.LayoutParams(550, this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
            lp.setMargins(0, 0, 0, 0);
            tv.setLayoutParams(lp);
            row.addView(tv);
        }
        for (int i = 0; i < col_count; i++) {
            TextView tv = headerTextView(headers[i]);
            // The last column is widened to 550 px.
            if (i == col_count - 1) {
                lp = new TableRow.LayoutParams(550, this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
                lp.setMargins(0, 0, 0, 0);
                tv.setLayoutParams(lp);
            } else {
                tv.setLayoutParams(lp);
            }
            row.addView(tv);
        }
        return row;
    }
//*****************************************************  TABLE C,D,E **********************************************************************//

    // Fill The TableC,D and E
    private void generateTableC_AndTable_D_E() {
        // Walks the models in list order and adds one row per model to each of C, D and E, so row
        // x of every table describes the same model; resizeBodyTableRowHeight pairs rows by that
        // index.
        int i = 0;
        for (RCPADataModel objRCPADataModel : rcpaDataModelList) {
            TableRow tableRowForTableC = tableRowForTableC(objRCPADataModel);
            TableRow tableRowForTableD = tableRowForTableD(objRCPADataModel);
            TableRow tableRowForTableE = tableRowForTableE(objRCPADataModel, i);

            // The grey row background shows through the 1dp top margin of the white cells as a
            // separator line.
            tableRowForTableC.setBackgroundColor(greyColor);
            tableRowForTableD.setBackgroundColor(greyColor);
            tableRowForTableE.setBackgroundColor(greyColor);

            tableC.addView(tableRowForTableC);
            tableD.addView(tableRowForTableD);
            tableE.addView(tableRowForTableE);
            i++;
        }
    }

    // region TableRow for tableC
    TableRow tableRowForTableC(RCPADataModel objRCPADataModel) {
        // Builds doctor name, speciality and own-brand cells with the same widths as the tableA
        // header cells; only the own-brand cell opens the keypad.
        TableRow row = new TableRow(context);
        TableRow.LayoutParams lp = null;

        for (int i = 0; i < 3; i++) {
            String name = null;
            if (i == 0) {
                name = objRCPADataModel.getLinked_name();
                lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_doctor_name_column_width),
                        this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
                TextView tv = bodyTextView(name);
                // The 1dp top margin leaves a grey line above the cell; matchLayoutHeight
                // subtracts such margins when it sets heights.
                lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);
                row.addView(tv, lp);
            } else if (i == 1) {
                name = objRCPADataModel.getSpcl_name();
                lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
                TextView tv = bodyTextView(name);
                lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);
                row.addView(tv, lp);
            } else {
                // A null or empty own-brand value is shown as "0" and written back to the model,
                // so the model and the cell agree before any key is pressed.
                if (objRCPADataModel.getOwn_Brand() != null && !objRCPADataModel.getOwn_Brand().equals("")) {
                    name = objRCPADataModel.getOwn_Brand();
                } else {
                    name = "0";
                    objRCPADataModel.setOwn_Brand(name);
                }

                lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
                TextView tv = bodyEditText(name);
                // Tag "<id>^-1" marks the own-brand cell for setClickedNumberValueInBO; for
                // example, the model with id 4 gives "4^-1".
                tv.setTag(objRCPADataModel.getId() + "^" + -1);
                lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);
                row.addView(tv, lp);
            }

        }

        // The Integer id tag lets the Remove handler find this row and its partners in tableD and
        // tableE with findViewWithTag.
        row.setTag(objRCPADataModel.getId());
        return row;
    }
    // endregion

    // region TableRow for TableD
    TableRow tableRowForTableD(RCPADataModel objRCPADataModel) {
        // Builds one keypad cell per header, reading the model's competitor list by header
        // position, with the same standard and 550 px widths as componentBTableRow.
        TableRow row = new TableRow(context);
        TableRow.LayoutParams lp = null;

        int col_count = headers.length;
        // With no competitors a single empty 550 px cell is added; its tag "-1" carries no "^"
        // brand part.
        if (col_count == 0) {
            lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
            lp = new TableRow.LayoutParams(550, this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
            lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);
            TextView tv = bodyEditText("");
            tv.setTag("-1");
            row.addView(tv, lp);
        }
        for (int i = 0; i < col_count; i++) {
            lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
            if (i == col_count - 1) {
                lp = new TableRow.LayoutParams(550, this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
                lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);
            } else
                lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);

            // Indexes each model's competitor list by header position, so every model needs at
            // least headers.length competitors in header order.
            TextView tv = bodyEditText(objRCPADataModel.getCompititorList().get(i).getQty());
            // Tag "<model id>^<competitor brand code>" tells setClickedNumberValueInBO which
            // competitor quantity to update.
            tv.setTag(objRCPADataModel.getId() + "^" + objRCPADataModel.getCompititorList().get(i).getCompetitorBrandCode());
            row.addView(tv, lp);
        }
        row.setTag(objRCPADataModel.getId());
        return row;
    }
    // endregion

    // region TableRow for TableE
    TableRow tableRowForTableE(final RCPADataModel objRCPADataModel, int i) {
        // Builds one cell per row: a clickable "Remove" when the model's ulflag is "1", which
        // addNewDoctorRows sets, and an empty cell otherwise.
        TableRow row = new TableRow(context);
        TableRow.LayoutParams lp = null;

        lp = new TableRow.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.table_layout_param_width), this.getResources().getDimensionPixelSize(R.dimen.table_layout_row_height));
        lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.height_1dp), 0, 0);

        TextView tv = null;
        if (objRCPADataModel.getUlflag().equals("1")) {
            tv = bodyTextView("Remove");
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reads the model id from the row's Integer tag, then removes the rows
                        // carrying that tag from all three tables and the model from the shared
                        // list, so later keypad lookups and the caller no longer see it.
                        TableRow rowParent = (TableRow) v.getParent();
                        int id = (Integer) rowParent.getTag();
                        TableRow rowE = (TableRow) tableE.findViewWithTag(id);
                        TableRow rowD = (TableRow) tableD.findViewWithTag(id);
                        TableRow rowC = (TableRow) tableC.findViewWithTag(id);
                        tableE.removeView(rowE);
                        tableD.removeView(rowD);
                        tableC.removeView(rowC);
                        // Removes the model captured when this row was built, not one looked up by
                        // id.
                        rcpaDataModelList.remove(objRCPADataModel);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else
            tv = bodyTextView("");
        // Overrides the grey text set by bodyTextView so the Remove label stands out.
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        row.addView(tv, lp);
        row.setTag(objRCPADataModel.getId());
        return row;
    }
    // endregion

    // region all body Text View for Table C,D and E
    TextView bodyTextView(String text) {
        // Read-only white body cell, one line, cut with an ellipsis when too long.
        TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setPadding(10, 5, 5, 5);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(14);
        tv.setTextColor(Color.GRAY);
        return tv;
    }

    /**
     * Styled like bodyTextView but clickable: a tap opens the numeric keypad popup, passing this
     * layout as listener, so the keypad's onNumberClicked, onKeypadBackPressed and onClearPressed
     * receive the tapped view and edit its text.
     */
    TextView bodyEditText(final String text) {
        TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setPadding(10, 5, 5, 5);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(14);
        tv.setTextColor(Color.GRAY);
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fills the shared location array with the tapped cell's screen position before
                // the popup is built with it.
                v.getLocationOnScreen(location);
                popupwindow keypad = new popupwindow(context, v, TableMainLayout.this, location, -1);
                keypad.show(v);
            }
        });

        return tv;
    }

    // create header TextView
    TextView headerTextView(String text) {
        // Grey header cell in the robotoMedium typeface, one line with an ellipsis.
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setTextColor(Color.BLACK);
        tv.setPadding(10, 0, 10, 0);
        tv.setBackgroundColor(greyColor);
        tv.setTypeface(robotoMedium);
        tv.setTextSize(14);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    //****************************************** Change Table Layout ******************************//

    // Give header A and header B the same height
    void resizeHeaderHeight() {

        // Measures both header rows unconstrained and raises the shorter one to the taller height.
        // Example: tableA 60 px and tableB 48 px give headerB a height of 60; on a tie headerB is
        // chosen but keeps the same height.
        TableRow headerA = (TableRow) tableA.getChildAt(0);
        TableRow headerB = (TableRow) tableB.getChildAt(0);

        int rowA_height = viewHeight(headerA);
        int rowB_height = viewHeight(headerB);

        // get the maximum height
        TableRow tableRow = (rowA_height >= rowB_height) ? headerB : headerA;
        // The larger of the two measured heights.
        int finalHeight = (rowA_height <= rowB_height) ? rowB_height : rowA_height;

        matchLayoutHeight(tableRow, finalHeight);

    }

    /**
     * Fills headerCellsWidth by measuring header cells; the loop runs once per tableB cell, taking
     * slot 0 from tableA's first cell and slot i from tableB cell i-1.
     */
    void getTableRowHeaderCellWidth() {
        try {
            // The count of tableB header cells, which is at least 1 because componentBTableRow
            // adds a placeholder cell when there are no headers.
            int tableCoulmnCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
            for (int i = 0; i < tableCoulmnCount; i++) {
                TextView textView;
                if (i == 0) {
                    textView = (TextView) ((TableRow) tableA.getChildAt(0)).getChildAt(i);
                    headerCellsWidth[i] = viewWidth(textView);
                } else {
                    textView = (TextView) (((TableRow) tableB.getChildAt(0)).getChildAt(i - 1));
                    headerCellsWidth[i] = viewWidth(textView);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an index past the array size, is only logged and leaves the
            // remaining slots 0.
            Log.e("Error", e.getMessage());
        }
    }

    // give each row of TableC and the same row of TableD the larger of their heights
    void resizeBodyTableRowHeight() {
        // Pairs row x of tableC with row x of tableD and gives the shorter the taller height,
        // relying on both tables holding the same number of rows in the same order.
        int tableC_ChildCount = tableC.getChildCount(); // Row count of TableC

        for (int x = 0; x < tableC_ChildCount; x++) {

            TableRow rowC = (TableRow) tableC.getChildAt(x);
            TableRow rowD = (TableRow) tableD.getChildAt(x);
            int rowC_Height = viewHeight(rowC);
            int rowD_Height = viewHeight(rowD);

            // On equal heights rowD is chosen and set to the same height.
            TableRow tableRow = rowC_Height >= rowD_Height ? rowD : rowC;
            int finalHeight = rowC_Height <= rowD_Height ? rowD_Height : rowC_Height;

            matchLayoutHeight(tableRow, finalHeight);
        }
    }

    /**
     * Applies a target row height by setting a cell's LayoutParams height to the target minus that
     * cell's top and bottom margins.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {

        int tableRowChildCount = tableRow.getChildCount();

        // a single cell takes the full height
        if (tableRow.getChildCount() == 1) {
            TableRow.LayoutParams params = (TableRow.LayoutParams) tableRow.getChildAt(0).getLayoutParams();
            // Example: a target of 61 px with a 1 px top margin and no bottom margin gives a cell
            // height of 60 px.
            params.height = height - (params.bottomMargin + params.topMargin);
            return;
        }

        // Get each view
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);

            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            // Sets only the first cell that is not the row's tallest, then returns, so at most one
            // cell of a multi-cell row is changed.
            if (!isTheHeighestLayout(tableRow, x)) {
                int paramHeight = height - (params.bottomMargin + params.topMargin);
                params.height = paramHeight;
                return;
            }

        }
    }

    // determine whether the current view has highest height in its layout
    private boolean isTheHeighestLayout(TableRow tableRow,
                                        int layoutPosition) {

        // Finds the first child with the strictly greatest measured height, so on a tie the
        // earlier index wins; when every child measures 0 no position is found and the result is
        // false for all positions.
        boolean status = false;
        int rowViewCount = tableRow.getChildCount();

        int tempHeight = 0;
        int tempPosition = -1;

        for (int x = 0; x < rowViewCount; x++) {
            int height = viewHeight(tableRow.getChildAt(x));
            if (tempHeight < height) {
                tempPosition = x;
                tempHeight = height;
            }
        }

        if (tempPosition == layoutPosition)
            status = true;

        return status;
    }

    private int viewHeight(View view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height, not
        // limited by any parent size.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        // Same unconstrained measurement as viewHeight, returning the natural width.
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }
//***********************************************************************************************//

    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            // Copies this pane's horizontal offset to its partner; the partner's own callback then
            // asks to scroll back to the same offset, which does not move anything, so the
            // mirroring ends there.
            if (((String) getTag()).equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }
    }

    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // A scroll of C moves D and E; a scroll of D or E moves C and E. When E scrolls, the
            // call on C runs C's callback, which also moves D, so all three panes end at the same
            // offset.
            if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
                scrollViewE.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
                scrollViewE.scrollTo(0, t);
            }
        }
    }

    /**
     * Appends a doctor row with a new id and returns true; any exception gives false, possibly
     * after the model or some rows were already added.
     */
    public boolean addNewDoctorRows(String doctroName, String speciality, String doctroCode, String specilatityCode) {
        try {
            RCPADataModel objRCPADataModel = new RCPADataModel();
            // The new id is one more than the last model's id, or 0 for an empty list. Example: a
            // last id of 7 gives 8.
            int id = 0;
            if (rcpaDataModelList.size() > 0) {
                id = rcpaDataModelList.get(rcpaDataModelList.size() - 1).getId() + 1;
            }

            objRCPADataModel.setId(id);
            objRCPADataModel.setLinked_pcode(doctroCode);
            objRCPADataModel.setLinked_ptype("");
            objRCPADataModel.setLinked_name(doctroName);
            objRCPADataModel.setSpcl_code(specilatityCode);
            objRCPADataModel.setSpcl_name(speciality);
            // A new row starts with own brand "0" and ulflag "1", which gives it a Remove cell in
            // tableE.
            objRCPADataModel.setOwn_Brand("0");
            objRCPADataModel.setUlflag("1");

            // Competitor Data
            if (rcpaDataModelList.size() > 0) {
                // Competitor entries are copied from the last model with empty quantities, so the
                // new row has the same columns, in the same order, as the headers built from the
                // first model.
                RCPADataModel lastRCPADataModel = rcpaDataModelList.get(rcpaDataModelList.size() - 1);
                for (int i = 0; i < lastRCPADataModel.getCompititorList().size(); i++) {
                    RCPACompetitorModel objRCPACompetitorModel = new RCPACompetitorModel();
                    objRCPACompetitorModel.setCompetitorBrandName(lastRCPADataModel.getCompititorList().get(i).getCompetitorBrandName());
                    objRCPACompetitorModel.setCompetitorBrandCode(lastRCPADataModel.getCompititorList().get(i).getCompetitorBrandCode());
                    objRCPACompetitorModel.setQty("");
                    objRCPACompetitorModel.setBrandCode(lastRCPADataModel.getCompititorList().get(i).getBrandCode());
                    objRCPACompetitorModel.setBrandName(lastRCPADataModel.getCompititorList().get(i).getBrandName());
                    objRCPACompetitorModel.setUlBrandName(lastRCPADataModel.getCompititorList().get(i).getUlBrandName());
                    objRCPACompetitorModel.setUlSkuName(lastRCPADataModel.getCompititorList().get(i).getUlSkuName());
                    objRCPACompetitorModel.setUlCompanyName(lastRCPADataModel.getCompititorList().get(i).getUlCompanyName());
                    objRCPADataModel.getCompititorList().add(objRCPACompetitorModel);
                }
                rcpaDataModelList.add(objRCPADataModel);
            } else {
                // With no models the competitors come from RCPASeeDoctorsPopup.objTBBrand, the
                // same source fillHeaderList used for the headers in that case.
                for (int i = 0; i < RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().size(); i++) {
                    // Competitor Data
                    RCPACompetitorModel objRCPACompetitorModel = new RCPACompetitorModel();
                    objRCPACompetitorModel.setBrandCode(RCPASeeDoctorsPopup.objTBBrand.getCOL3());
                    objRCPACompetitorModel.setBrandName(RCPASeeDoctorsPopup.objTBBrand.getCOL2());
                    objRCPACompetitorModel.setCompetitorBrandName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getCompetitorBrandName());
                    objRCPACompetitorModel.setCompetitorBrandCode(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getCompetitorBrandCode());
                    objRCPACompetitorModel.setUlBrandName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getUlBrandName());
                    objRCPACompetitorModel.setUlSkuName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getUlSkuName());
                    objRCPACompetitorModel.setUlCompanyName(RCPASeeDoctorsPopup.objTBBrand.getCompetitorBrandList().get(i).getUlCompanyName());
                    objRCPACompetitorModel.setQty("");
                    objRCPACompetitorModel.setAutoPopulate(false);
                    objRCPADataModel.getCompititorList().add(objRCPACompetitorModel);
                }
                rcpaDataModelList.add(objRCPADataModel);
            }

            TableRow tableRowForTableC = tableRowForTableC(objRCPADataModel);
            TableRow tableRowForTableD = tableRowForTableD(objRCPADataModel);
            TableRow tableRowForTableE = tableRowForTableE(objRCPADataModel, objRCPADataModel.getId());

            tableRowForTableC.setBackgroundColor(greyColor);
            tableRowForTableD.setBackgroundColor(greyColor);
            tableRowForTableE.setBackgroundColor(greyColor);

            // Rows go at the bottom of each table, keeping the row-by-index alignment between C, D
            // and E.
            tableC.addView(tableRowForTableC);
            tableD.addView(tableRowForTableD);
            tableE.addView(tableRowForTableE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onNumberClicked(String number, View view, int position) {
        try {
            TextView textView_SKU = (TextView) view;
            if (textView_SKU.getText().toString().length() == 1 && textView_SKU.getText().toString().equals("0")) {
                textView_SKU.setText(number);
                setClickedNumberValueInBO(textView_SKU.getTag().toString(), textView_SKU.getText().toString());
            } else {
                // Allow at most three digits
                if ((textView_SKU.getText().toString() + number).length() <= 3) {
                    textView_SKU.setText(textView_SKU.getText().toString() + number);
                    setClickedNumberValueInBO(textView_SKU.getTag().toString(), textView_SKU.getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onKeypadBackPressed(View view, int position) {
        try {
            TextView textView_SKU = (TextView) view;
            String textValue = textView_SKU.getText().toString();
            if (textValue.length() > 0) {
                StringBuilder stringBuilder = new StringBuilder(textValue);
                textValue = stringBuilder.deleteCharAt(textValue.length() - 1).toString();
                textView_SKU.setText(textValue);
                setClickedNumberValueInBO(textView_SKU.getTag().toString(), textValue);
                if (textView_SKU.getText().toString().length() == 0) {
                    textView_SKU.setText("0");
                    setClickedNumberValueInBO(textView_SKU.getTag().toString(), "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearPressed(View view, int position) {
        TextView textView_SKU = (TextView) view;
        textView_SKU.setText("0");
        setClickedNumberValueInBO(view.getTag().toString(), "0");
    }

    // tag is "<row id>^<competitor brand code>", or "<row id>^-1" for the own brand cell
    private void setClickedNumberValueInBO(String tag, String value) {
        try {
            // The caret is escaped because String.split takes a regular expression.
            String[] keys = tag.split("\\^");
            for (int i = 0; i < rcpaDataModelList.size(); i++) {
                RCPADataModel objRCPADataModel = rcpaDataModelList.get(i);
                // Finds the model by the numeric id in the first part of the tag; a non-numeric id
                // throws NumberFormatException, which is printed, while any other exception is
                // ignored.
                if (objRCPADataModel.getId() == Integer.parseInt(keys[0])) {
                    // "-1" marks the own-brand cell from tableRowForTableC; for example, tag
                    // "4^-1" with value "12" sets the own brand of model 4 to "12".
                    if (keys[1].equals("-1")) {
                        objRCPADataModel.setOwn_Brand(value);
                        break;
                    } else {
                        for (int j = 0; j < objRCPADataModel.getCompititorList().size(); j++) {
                            // Only the first competitor whose brand code equals the tag's second
                            // part gets the new quantity.
                            if (objRCPADataModel.getCompititorList().get(j).getCompetitorBrandCode().equals(keys[1])) {
                                objRCPADataModel.getCompititorList().get(j).setQty(value);
                                break;
                            }
                        }
                    }
                    // Stops the search after the first model with a matching id, whether or not a
                    // competitor matched.
                    break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }
}
