/*
 * Shows doctor-feedback questions read from table tbdfq as SeekBar rows and saves the chosen
 * ratings. onCreate has to run initializeViews before setDefaultLayout, because the second needs
 * the database handler and ListView set by the first. On Submit, the adapter's ratings become
 * TXNDRFBK records that share this screen's txnId and pcode, and they are passed to
 * insertDrFeedback. A TBDQP row is then inserted, and the screen returns RESULT_OK carrying the
 * pcode.
 */
package inc.gb.cp20.repmobile2_3.DoctorFeedback;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;

public class DoctorRatingActivity extends Activity implements View.OnClickListener {

    ListView listView;
    TextView textSubmit, textCancel;
    DatabaseOpenHelper dbHandler;
    /**
     * Taken from the launching intent's "pcode" extra; stays null when the extra is absent, and
     * null is then written into every record and the TBDQP row.
     */
    String pcode;
    /**
     * Set once per screen instance, so every answer saved in one submission carries the same
     * transaction id.
     */
    String txnId;
    /**
     * Stays null when tbdfq returns no rows, since the adapter is only built inside that branch.
     */
    DoctorSeekbarAdapter doctorSeekbarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_rating_layout);
        initializeViews();
        setDefaultLayout();

    }

    private void initializeViews() {
        listView = (ListView) findViewById(R.id.parent_linear);
        textCancel = (TextView) findViewById(R.id.lblCancel);
        textSubmit = (TextView) findViewById(R.id.lblSubmit);
        textCancel.setText(Utility.getMultiliguialText(this,"CANCEL"));
        textSubmit.setText(Utility.getMultiliguialText(this,"SUBMIT"));
        textSubmit.setOnClickListener(this);
        textCancel.setOnClickListener(this);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        Intent intent = getIntent();
        if (intent.hasExtra("pcode")) {
            pcode = intent.getStringExtra("pcode");
        }
        // A date string in yyyyMMddHHmmssSSS form, fixed here rather than at submit time.
        txnId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

    }

    private void setDefaultLayout() {
        try {
            // The 4 is the number of selected columns; columns 0 to 3 map in order to question
            // code, text, range_val and mandatory.
            String[][] faqs = dbHandler.genericSelect("select entryno , question , range_val , mandatory from tbdfq ", 4);
            if(faqs != null && faqs.length > 0) {
                ArrayList<DoctorsFaqs> doctorsFaqsArrayList = new ArrayList<>();
                for (int faq = 0; faq < faqs.length; faq++) {
                    DoctorsFaqs doctorsFaqs = new DoctorsFaqs();
                    doctorsFaqs.setQuestion_code(faqs[faq][0]);
                    doctorsFaqs.setQuestion(faqs[faq][1]);
                    doctorsFaqs.setRange_val(faqs[faq][2]);
                    doctorsFaqs.setMandatory(faqs[faq][3]);
                    doctorsFaqsArrayList.add(doctorsFaqs);
                }
                TextView title=(TextView) findViewById(R.id.title);
                title.setText(Utility.getMultiliguialText(DoctorRatingActivity.this,"DOCTOR FEEDBACK"));
                TextView textrange=(TextView) findViewById(R.id.textrange);
                // The label for the whole list uses only the first question's values; with
                // mandatory "1" and range_val "5" it reads "1-Least 5-Most", with the two words
                // localised.
                textrange.setText(doctorsFaqsArrayList.get(0).getMandatory() + "-" + Utility.getMultiliguialText(DoctorRatingActivity.this,"Least")+" "+doctorsFaqsArrayList.get(0).getRange_val() + "-" + Utility.getMultiliguialText(DoctorRatingActivity.this,"Most"));

                doctorSeekbarAdapter = new DoctorSeekbarAdapter(this, doctorsFaqsArrayList);
                listView.setAdapter(doctorSeekbarAdapter);

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }





    @Override
    public void onClick(View view) {
        // Ids not handled below, such as other views, are ignored.
        switch (view.getId()) {
            case R.id.lblCancel:
                finish();
                break;
            case R.id.lblSubmit:
                saveDoctorFeedback();
                break;
        }

    }

    /**
     * Builds one TXNDRFBK for each question the adapter reports, saves them all, and then records
     * the pcode in TBDQP. If the adapter is null or a database call throws, the exception is
     * printed and the screen stays open.
     */
    private void saveDoctorFeedback() {
        try {
            ArrayList<TXNDRFBK> feedbackList = doctorSeekbarAdapter.getList(listView);
            ArrayList<TXNDRFBK> feedList = new ArrayList<>();
            if (feedbackList != null && feedbackList.size() > 0) {
                for (TXNDRFBK feedback :
                        feedbackList) {
                    // Each record gets its own key_col string, separate from the shared txnId.
                    String keyCol = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                    TXNDRFBK feedbackObject = new TXNDRFBK(txnId, pcode, feedback.getQuestion_CODE(), feedback.getRating(), keyCol, "N");
                    // Every record saved here gets the DRAFT value "2" instead of the empty
                    // default.
                    feedbackObject.setDRAFT("2");
                    feedList.add(feedbackObject);
                }
                dbHandler.insertDrFeedback(feedList);
                // The TBDQP row is written through a separate SQLiteDatabase handle, after the
                // feedback rows have been passed to insertDrFeedback.
                SQLiteDatabase database = DatabaseOpenHelper.getInstance(DoctorRatingActivity.this);
                ContentValues contentValues = new ContentValues();
                contentValues.put("pcode", pcode);
                contentValues.put("key_col", DateTimeUtils.getDate("yyyyMMddHHmmssSSS"));
                contentValues.put("oprtn", "N");
                database.insert("TBDQP", null, contentValues);
                // The launching intent is reused as the result, so its original extras go back to
                // the caller along with pcode.
                Intent intent = getIntent();
                intent.putExtra("pcode", pcode);
                setResult(Activity.RESULT_OK, intent);
                finish();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
