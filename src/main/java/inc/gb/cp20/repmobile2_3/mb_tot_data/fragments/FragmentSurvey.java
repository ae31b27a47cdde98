/*
 * Shows a survey questionnaire for one party inside a transaction screen and writes the answers to
 * SQLite. initView first reads a setup flag, then loads questions from TBSURVEY joined with any
 * answers already stored in TXNSURVEY for the current TOTActivity.transactionID, groups the answer
 * options from TBSURVEYOP by survey and question, and hands both to SurveyAdapter in a
 * RecyclerView. The question list and option map are shared state: the adapter displays them,
 * isSurveyValid checks mandatory answers in them, and saveSurvey inserts rows from them. A final
 * save (draft value "2") also records the saved questions in TBTMPSURVEY, which hides them from
 * later loads unless the setup flag allows resubmission.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.SURVEYPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBSURVEY;
import inc.gb.cp20.repmobile2_3.Models.TBSURVEYOP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.SurveyAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class FragmentSurvey extends Fragment {
    Context conText;
    TextView surveyDate;
    ClassBundleData objBundleData;
    /**
     * One entry per question row returned by TBSURVEYLIST, carrying any previous answer; passed to
     * SurveyAdapter and later read by isSurveyValid, saveSurvey and insertIntoTBTMPSURVEY.
     */
    ArrayList<TBSURVEY> tbsurveyArrayList = new ArrayList<TBSURVEY>();
    ArrayList<SURVEYPARTY> surveypartyArrayList;
    /**
     * Options grouped under the key SurveyID + "_" + QuestionID, for example survey "S1" and
     * question "Q3" give the key "S1_Q3".
     */
    HashMap<String, ArrayList<TBSURVEYOP>> surveyOpHashmap = new HashMap<>();
    HashMap<String, ArrayList<SURVEYPARTY>> surveyPartyHashMap = new HashMap<>();
    RecyclerView surveyRecyclerview;
    SurveyAdapter surveyAdapter;
    /**
     * These default to empty strings and stay empty when the constructor gets null bundle data.
     */
    private String pCode = "", mPlanDate = "", moduleID = "", repJWCode = "";
    SweetAlertDialog newSweetAlertDialog;
    HashMap<String, TreeSet> surveyMapListFromApi = new HashMap<>();
    ArrayList<SURVEYPARTY> apiSurveyPartyList = new ArrayList<>();
    Boolean isAutoPopulate;
    SweetAlertDialog dialogSweet;
    String geoCode, specialityCode = "";
    /**
     * Set only by getFlagfromSetup, which must run before TBSURVEYLIST because this flag changes
     * that query.
     */
    boolean isSurveyResubmit = false;

    /**
     * Used when Android recreates the fragment; the fields are then filled from the saved bundle
     * in onCreate.
     */
    public FragmentSurvey() {
    }

    /**
     * Copies the party code, plan date, module id and joint-work rep code out of the bundle data
     * when it is present.
     */
    public FragmentSurvey(Context conText, boolean isAutoPopulate, ClassBundleData objBundleData, String spclty) {
        this.conText = conText;
        this.objBundleData = objBundleData;
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.repJWCode = objBundleData.getRepCodeJw();
        }
        this.specialityCode = spclty;
        this.isAutoPopulate = isAutoPopulate;
        this.dbHandler = DatabaseOpenHelper.getDataBaseInstance(this.conText);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the restored lists, codes and database helper are in place
        // before onCreateView calls initView.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_layout, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        surveyDate = (TextView) view.findViewById(R.id.survey_date);
        surveyDate.setVisibility(View.GONE);
        surveyDate.setText(mPlanDate);
        // Reads the resubmit flag first, because TBSURVEYLIST builds a different query depending
        // on it.
        getFlagfromSetup();
        // TBSURVEYLIST appends to the list, so it is skipped when the list was already restored
        // from saved state, which would otherwise add every question a second time.
        if (tbsurveyArrayList.isEmpty())
            TBSURVEYLIST();
        getTbsurveyOp();
        surveyRecyclerview = (RecyclerView) view.findViewById(R.id.survey_recyclerView);
        surveyAdapter = new SurveyAdapter(conText, tbsurveyArrayList, surveyOpHashmap, objBundleData, isAutoPopulate);
        // Keeps an off-screen view for every survey row in the cache, so the number of cached
        // views grows with the number of questions.
        surveyRecyclerview.setItemViewCacheSize(surveyAdapter.getItemCount());
        surveyRecyclerview.setAdapter(surveyAdapter);
        surveyRecyclerview.setLayoutManager(new LinearLayoutManager(conText));

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Survey state is kept in the bundle on every API level
        outState.putSerializable("tbsurveyArrayList", tbsurveyArrayList);
        outState.putSerializable("surveyOpHashmap", surveyOpHashmap);
        outState.putBoolean("isAutoPopulate", isAutoPopulate);
        outState.putSerializable("objBundleData", objBundleData);
        outState.putString("pCode", pCode);
        outState.putString("mPlanDate", mPlanDate);
        outState.putString("repJWCode", repJWCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each saved value is restored only if its key is in the bundle; the codes and bundle data
     * come back only when the "isAutoPopulate" key is present.
     */
    private void reInitializeObjects(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tbsurveyArrayList")) {
            tbsurveyArrayList = (ArrayList<TBSURVEY>) savedInstanceState.getSerializable("tbsurveyArrayList");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("surveyOpHashmap")) {
            surveyOpHashmap = (HashMap<String, ArrayList<TBSURVEYOP>>) savedInstanceState.getSerializable("surveyOpHashmap");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("isAutoPopulate")) {
            isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            objBundleData = (ClassBundleData) savedInstanceState.getSerializable("objBundleData");
            pCode = savedInstanceState.getString("pCode");
            mPlanDate = savedInstanceState.getString("mPlanDate");
            repJWCode = savedInstanceState.getString("repJWCode");
        }
        // The no-arg constructor leaves the context and the database helper unset.
        if (conText == null)
            conText = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(conText);
    }

    DatabaseOpenHelper dbHandler;

    /**
     * Loads every survey question with the answer already stored for the current transaction, or
     * empty strings where none exists, and appends each row to tbsurveyArrayList.
     */
    public void TBSURVEYLIST() {
        String mWhereClause = "";
        ArrayList<String> queryArgs = new ArrayList<>();
        // The transaction id is added first because its placeholder, S.Txnid = ?, comes before the
        // one in the optional WHERE clause.
        queryArgs.add(String.valueOf(TOTActivity.transactionID));
        if(!isSurveyResubmit)
        {
            // Drops questions already recorded in TBTMPSURVEY for this party; for example, if
            // TBTMPSURVEY holds survey S1, question Q3 for the current pCode, that question is not
            // loaded. With resubmit enabled the clause stays empty and every question is returned.
            mWhereClause = " WHERE NOT EXISTS (SELECT * FROM TBTMPSURVEY TMP WHERE TMP.QuestionID = T.QuestionID AND TMP.Surveyid = T.Surveyid AND TMP.PCODE = ?)";
            queryArgs.add(String.valueOf(pCode));

        }
        // The LEFT JOIN keeps questions that have no stored answer, and the CASE expressions turn
        // a missing option id or answer text into an empty string so later equality checks never
        // see null.
        String qry = "SELECT T.*,CASE WHEN (S.Optionid is not null) THEN S.Optionid ELSE '' END AS OPTIONID,CASE WHEN (S.AnswerText is not null) THEN S.AnswerText ELSE '' END AS ANSWERTEXT FROM TBSURVEY T Left JOIN TXNSURVEY S on T.Surveyid = S.Surveyid and T.QuestionID = S.QuestionID AND S.Txnid = ?" + mWhereClause;
        Log.d("Survey", "TBUSRVEYLIST: " + qry);
        Cursor mcursor = DatabaseOpenHelper.getInstance(conText).rawQuery(qry, queryArgs.toArray(new String[0]));
        // An empty result leaves the list unchanged, which shows no questions.
        if (mcursor != null && mcursor.getCount() > 0 && mcursor.moveToFirst()) {
            do {
                TBSURVEY mSurvey = new TBSURVEY();
                mSurvey.setQuestionId(mcursor.getString(mcursor.getColumnIndex("QuestionID")));
                mSurvey.setQuestionText(mcursor.getString(mcursor.getColumnIndex("QuestionText")));
                mSurvey.setAnswerType(mcursor.getString(mcursor.getColumnIndex("AnswerType")));
                mSurvey.setFromDate(mcursor.getString(mcursor.getColumnIndex("FromDate")));
                mSurvey.setToDate(mcursor.getString(mcursor.getColumnIndex("ToDate")));
                mSurvey.setRegex(mcursor.getString(mcursor.getColumnIndex("Regex")));
                mSurvey.setMaxChar(mcursor.getString(mcursor.getColumnIndex("Maxchar")));
                mSurvey.setMandatory(mcursor.getString(mcursor.getColumnIndex("Mandatory")));
                mSurvey.setSpeciality(mcursor.getString(mcursor.getColumnIndex("Speciality")));
                mSurvey.setSurveyClass(mcursor.getString(mcursor.getColumnIndex("Class")));
                mSurvey.setVF(mcursor.getString(mcursor.getColumnIndex("VF")));
                mSurvey.setSurveyID(mcursor.getString(mcursor.getColumnIndex("SurveyID")));
                mSurvey.setSelectedOptionId(mcursor.getString(mcursor.getColumnIndex("OPTIONID")));
                mSurvey.setEnteredText(mcursor.getString(mcursor.getColumnIndex("ANSWERTEXT")));

                tbsurveyArrayList.add(mSurvey);
            } while (mcursor.moveToNext());
        }
        Log.d("surveyArraylist", "TBSURVEYLIST: " + new Gson().toJson(tbsurveyArrayList));
    }

    /**
     * Reads the whole option table and rebuilds surveyOpHashmap so that each survey and question
     * pair maps to its own list of options.
     */
    public void getTbsurveyOp() {
        String qry = "Select * from TBSURVEYOP";
        Log.d("survey", "getTbsurveyOp: " + qry);

        Log.d("Survey", "TBUSRVEYLIST: " + qry);
        Cursor mcursor = dbHandler.getCusrsor(qry);
        // Clearing first means calling this again, or after a state restore, does not duplicate
        // options.
        if (surveyOpHashmap != null)
            surveyOpHashmap.clear();
        if (mcursor != null && mcursor.getCount() > 0 && mcursor.moveToFirst()) {
            do {
                TBSURVEYOP tbsurveyopData = new TBSURVEYOP();
                tbsurveyopData.setOptionID(mcursor.getString(mcursor.getColumnIndex("OPTIONID")));
                tbsurveyopData.setOptionText(mcursor.getString(mcursor.getColumnIndex("OPTIONTEXT")));
                tbsurveyopData.setQuestionId(mcursor.getString(mcursor.getColumnIndex("QUESTIONID")));
                tbsurveyopData.setSurveyID(mcursor.getString(mcursor.getColumnIndex("SURVEYID")));
                // An existing key gets the option appended to its list; a new key starts a
                // one-element list.
                if (surveyOpHashmap != null && surveyOpHashmap.containsKey(tbsurveyopData.getSurveyID() + "_" + tbsurveyopData.getQuestionId())) {
                    ArrayList<TBSURVEYOP> cmpList = surveyOpHashmap.get(tbsurveyopData.getSurveyID() + "_" + tbsurveyopData.getQuestionId());
                    cmpList.add(tbsurveyopData);
                    surveyOpHashmap.put(tbsurveyopData.getSurveyID() + "_" + tbsurveyopData.getQuestionId(), cmpList);
                } else {
                    if (surveyOpHashmap != null) {
                        ArrayList<TBSURVEYOP> cmpList = new ArrayList<>();
                        cmpList.add(tbsurveyopData);
                        surveyOpHashmap.put(tbsurveyopData.getSurveyID() + "_" + tbsurveyopData.getQuestionId(), cmpList);
                    }
                }
            } while (mcursor.moveToNext());

        }
    }

    /**
     * Inserts one TXNSURVEY row per answered question, tagged with the current transaction, party,
     * plan date, rep code, rep geocode and draft value; a final save also marks the questions in
     * TBTMPSURVEY and can add a TXNCOUNT row.
     */
    public void saveSurvey(CommonDataSave commonDataSave) {
        SQLiteDatabase database = DatabaseOpenHelper.getInstance(conText);
        try {
            for (TBSURVEY tbsurvey : tbsurveyArrayList) {
                // A row is written only when both the entered text and the selected option id are
                // non-empty; questions missing either are not saved.
                if (!tbsurvey.getEnteredText().equalsIgnoreCase("") && !tbsurvey.getSelectedOptionId().equalsIgnoreCase("")) {
                    ContentValues values = new ContentValues();
                    values.put("QuestionID", tbsurvey.getQuestionId());
                    values.put("Optionid", tbsurvey.getSelectedOptionId());
                    values.put("AnswerText", tbsurvey.getEnteredText());
                    values.put("Pcode", pCode);
                    values.put("Txnid", TOTActivity.transactionID);
                    values.put("Surveyid", tbsurvey.getSurveyID());
                    values.put("Txndate", mPlanDate);
                    values.put("crddate", "");
                    values.put("Recstat", "");
                    values.put("status", "");
                    values.put("Repcode", repJWCode);
                    values.put("geocode", dbHandler.getRepGeoCode());
                    values.put("Draft", commonDataSave.getDraftValue());
                    Log.d("MyTBTMP", "Save " + tbsurvey.getQuestionId() + " pcode  " + pCode);
                    // An exception here is printed and ends the loop, so questions after the
                    // failing one are not inserted; the finally block still closes the handle.
                    database.insert("TXNSURVEY", null, values);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        // Draft value "2" is the only case that records questions in TBTMPSURVEY, which hides them
        // from TBSURVEYLIST on later loads.
        if (commonDataSave.getDraftValue().equalsIgnoreCase("2")) {
            insertIntoTBTMPSURVEY();
        }
        // This runs after the TXNSURVEY inserts so the subquery counts the rows just written for
        // this transaction.
        if (commonDataSave.getTxnCountFlagEnable() == 1 && commonDataSave.getDraftValue().equalsIgnoreCase("2")) {
            // Both placeholders take the same transaction id: one is stored as TXNID and the other
            // limits the COUNT.
            String insQry = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES(?,'" + "TXNSURVEY" + "',(SELECT COUNT(*) FROM TXNSURVEY WHERE TXNID = ?))";
            String txnId = String.valueOf(TOTActivity.transactionID);
            SQLiteDatabase countDatabase = DatabaseOpenHelper.getInstance(conText);
            try {
                countDatabase.execSQL(insQry, new Object[]{txnId, txnId});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (countDatabase != null && countDatabase.isOpen()) {
                    countDatabase.close();
                }
            }
        }
    }

    /**
     * Returns false if any question whose Mandatory text contains "YES" has blank entered text
     * (after trimming) or an empty option id; once false, later questions cannot set it back to
     * true.
     */
    public boolean isSurveyValid() {
        boolean valid = true;
        for (int i = 0; i < tbsurveyArrayList.size(); i++) {
            if (valid) {
                // The check is case-sensitive, so a value such as "yes" does not make a question
                // mandatory.
                if (tbsurveyArrayList.get(i).getMandatory().contains("YES")) {
                    if (tbsurveyArrayList.get(i).getEnteredText().trim().equalsIgnoreCase("") || tbsurveyArrayList.get(i).getSelectedOptionId().equalsIgnoreCase("")) {
                        valid = false;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Shows a progress dialog the user cannot cancel and keeps it in dialogSweet so it can be
     * dismissed later.
     */
    public void getprogressDialog(String message) {
        // type 5: progress dialog
        dialogSweet = new SweetAlertDialog(conText, SweetAlertDialog.PROGRESS_TYPE);
        dialogSweet.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialogSweet.setTitleText(message);
        dialogSweet.setCancelable(false);
        dialogSweet.show();
    }

    /**
     * Marks each answered question as submitted for this party and plan date, using the same
     * filter as saveSurvey so the marked questions match the rows saved there.
     */
    public void insertIntoTBTMPSURVEY() {
        SQLiteDatabase database = DatabaseOpenHelper.getInstance(conText);
        try {
            for (TBSURVEY tbsurvey : tbsurveyArrayList) {
                if (!tbsurvey.getEnteredText().equalsIgnoreCase("") && !tbsurvey.getSelectedOptionId().equalsIgnoreCase("")) {
                    ContentValues values = new ContentValues();
                    // The party code is read from objBundleData rather than the pCode field, so
                    // objBundleData must not be null here.
                    values.put("PCODE", objBundleData.getpCode());
                    values.put("SURVEYID", tbsurvey.getSurveyID());
                    values.put("QUESTIONID", tbsurvey.getQuestionId());
                    values.put("TXNDATE", mPlanDate);
                    database.insert("TBTMPSURVEY", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    // Setup parameter 500125 = "1" allows already submitted questions to be shown again
    private void getFlagfromSetup() {
        // Only the first matching TBSETUP row is checked, and its PRMVALUE is compared with "1"
        // ignoring case.
        ArrayList<HashMap<String, String>> mList = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP","PRMCODE = '500125'");
        // With no matching row the flag stays false, so already submitted questions remain hidden.
        if (mList.size() > 0) {
            if (mList.get(0).get("PRMVALUE").equalsIgnoreCase("1"))
                isSurveyResubmit = true;
        }

    }
}
