/*
 * onCreate reads the extras, fills the reason spinner from TBNCREASON with a placeholder at index
 * 0, and wires Done to save. save checks the reason and, for a reschedule, checks the new date
 * against the plan's header rows and the CVR date. It then builds a Runnable that holds the local
 * TBPLAN update and the count call. send posts the request and runs that Runnable only on a
 * positive answer, so the local plan never changes before the server agrees.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.SkipReschedule;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

/**
 * Skips (flag "0") or reschedules (flag "1") one planned call, with a reason from TBNCREASON and a
 * remark. Opened through SkipRescheduleDialogInterface from the plan list and the reporting
 * backlog with the extras "tbplan" and "flag". The request goes to the server (CallSkipReschedule);
 * once it agrees, a skipped call keeps its row with SKIP_FLAG 1 and a rescheduled one moves to a
 * later plan date that has its day header. TBMTDS counts both.
 */
public class SkipRescheduleActivity extends AppCompatActivity implements DateTimeUpdateListener {

    private TBPLAN tbplan;
    /**
     * The flag defaults to skip when the extra is absent. Any value other than "1" is also treated
     * as skip.
     */
    private String flag = "0";
    private DatabaseOpenHelper dbHandler;
    private EditText newDate, remark;
    private Spinner reasonSpinner;
    /**
     * This list runs parallel to the spinner's names. Index 0 is the placeholder with code "", so
     * a spinner position maps straight to its reason code.
     */
    private final ArrayList<String> reasonCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip_reschedule);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        tbplan = (TBPLAN) getIntent().getSerializableExtra("tbplan");
        if (getIntent().getStringExtra("flag") != null) {
            flag = getIntent().getStringExtra("flag");
        }
        // Without a plan there is nothing to act on, so the screen closes before any view is
        // touched.
        if (tbplan == null) {
            finish();
            return;
        }
        boolean reschedule = flag.equals("1");

        ((TextView) findViewById(R.id.skip_reschedule_title)).setText(Utility.getMultiliguialText(this, reschedule ? "Reschedule" : "Skip"));
        ((TextView) findViewById(R.id.skip_reschedule_name)).setText(tbplan.getLINE1().split("#")[0] + "  " + tbplan.getPLANDATE());
        newDate = findViewById(R.id.skip_reschedule_date);
        remark = findViewById(R.id.skip_reschedule_remark);
        reasonSpinner = findViewById(R.id.skip_reschedule_reason);
        newDate.setHint(Utility.getMultiliguialText(this, "New Date") + " *");
        remark.setHint(Utility.getMultiliguialText(this, "Remarks"));
        // The date field shows only for a reschedule, and save reads it only then.
        newDate.setVisibility(reschedule ? View.VISIBLE : View.GONE);
        // The picker starts at today and reports back through onDateUpdate with newDate as the
        // target field.
        newDate.setOnClickListener(v -> DateTimePicker.getInstance().getDate(SkipRescheduleActivity.this,
                SkipRescheduleActivity.this, new Date(), newDate));

        ArrayList<String> reasonNames = new ArrayList<>();
        reasonNames.add(Utility.getMultiliguialText(this, "Select Reason"));
        reasonCodes.add("");
        // Rows keep the table's order. COL0 is the stored code and COL1 the displayed name.
        Cursor cursor = dbHandler.getWritableDatabase().rawQuery("SELECT COL0, COL1 FROM TBNCREASON", null);
        while (cursor.moveToNext()) {
            reasonCodes.add(cursor.getString(0));
            reasonNames.add(cursor.getString(1));
        }
        cursor.close();
        reasonSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, reasonNames));

        TextView cancel = findViewById(R.id.btnCancel);
        TextView done = findViewById(R.id.btnDone);
        cancel.setText(Utility.getMultiliguialText(this, "Cancel"));
        done.setText(Utility.getMultiliguialText(this, "Done"));
        cancel.setOnClickListener(v -> finish());
        done.setOnClickListener(v -> save(reschedule));
    }

    private void save(boolean reschedule) {
        int reason = reasonSpinner.getSelectedItemPosition();
        // Position 0 is the placeholder and -1 means nothing is selected, so both are rejected.
        if (reason <= 0) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select a reason."), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        // The code and the trimmed remark are joined with ^ for the REASON column, e.g. code "R2"
        // and remark " late " give "R2^late".
        String reasonText = reasonCodes.get(reason) + "^" + remark.getText().toString().trim();
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        // The date is captured before any change, because the update's WHERE clause and the count
        // both need the date the row had before.
        String oldDate = tbplan.getPLANDATE();
        Runnable apply;
        if (!reschedule) {
            apply = () -> {
                // The skipped call stays in the plan on its old date, matched by customer and
                // date.
                db.execSQL("UPDATE TBPLAN SET SKIP_FLAG = '1', REASON = ? WHERE PCODE = ? AND PLANDATE = ?",
                        new Object[]{reasonText, tbplan.getPCODE(), oldDate});
                dbHandler.setSkipRescheduleCount(this, false, true, false, oldDate);
            };
        } else {
            String date = newDate.getText().toString();
            // The new day must be a later day of the plan (it has its header row), without this customer.
            Cursor header = db.rawQuery("SELECT DAY_NAME, DT_HEADER FROM TBPLAN WHERE PCODE = '' AND PLANDATE = ?", new String[]{date});
            boolean planned = header.moveToFirst();
            String dayName = planned ? header.getString(0) : "", dtHeader = planned ? header.getString(1) : "";
            header.close();
            // A row for this customer on the new date would plan the call twice.
            Cursor already = db.rawQuery("SELECT PCODE FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", new String[]{tbplan.getPCODE(), date});
            boolean twice = already.moveToFirst();
            already.close();
            // The checks are: an empty date, the same day, no header, a duplicate, and a date not
            // after the CVR date. The CVR date's slashes become dashes to match dd-MM-yyyy.
            // isAfter returns false on a parse error, so an unparsable date is rejected too.
            if (date.isEmpty() || date.equals(oldDate) || !planned || twice
                    || !isAfter(date, dbHandler.getCVRDate().replace("/", "-"))) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select a later plan date."), SweetAlertDialog.WARNING_TYPE);
                return;
            }
            // The header's day values are used so that the row is listed under its new day.
            apply = () -> {
                db.execSQL("UPDATE TBPLAN SET PLANDATE = ?, DAY_NAME = ?, DT_HEADER = ?, REASON = ? WHERE PCODE = ? AND PLANDATE = ?",
                        new Object[]{date, dayName, dtHeader, reasonText, tbplan.getPCODE(), oldDate});
                dbHandler.setSkipRescheduleCount(this, true, false, false, oldDate);
            };
        }
        // A skip sends an empty reset date. The server gets the bare reason code, not the ^ text,
        // and the remark is set separately in send.
        send(reasonCodes.get(reason), reschedule ? newDate.getText().toString() : "", apply);
    }

    /** Asks the server; the plan changes on the device (apply) only when it answers OUT "1", else its MSG shows. */
    private void send(String reason, String resetDate, Runnable apply) {
        SkipReschedule request = new SkipReschedule();
        // Client and rep codes come from shared preferences and default to "" when missing.
        request.setCLIENTID(Utility.getSharedPref(this, "CLIENTID", ""));
        request.setREPCODE(Utility.getSharedPref(this, "REPCODE", ""));
        request.setPCODE(tbplan.getPCODE());
        request.setPATCHCODE(tbplan.getPATCHCODE());
        request.setLOCATION(tbplan.getLOCATION());
        // PLANDATE carries the plan's current date and RESETDATE the new one.
        request.setPLANDATE(tbplan.getPLANDATE());
        request.setRESETDATE(resetDate);
        request.setFLAG(flag);
        request.setREASON(reason);
        request.setREMARK(remark.getText().toString().trim());
        // enqueue runs the call in the background. Retrofit delivers the callbacks on Android's
        // main thread, so the alerts, the Runnable and finish all run there.
        RetrofitInitialization.getRetrofitInstance(this).CallSkipReschedule(request).enqueue(new Callback<SkipReschedule>() {
            @Override
            public void onResponse(Call<SkipReschedule> call, Response<SkipReschedule> response) {
                SkipReschedule answer = response.body();
                // A null body, as for an HTTP error status, or an OUT other than "1" leaves the
                // plan untouched and the screen open.
                if (answer != null && "1".equals(answer.getOUT())) {
                    apply.run();
                    // This is sent after the local change, so receivers read the updated rows.
                    Utility.sendUpdateListBroadCast("action_refresh_rhs", SkipRescheduleActivity.this, null);
                    finish();
                } else {
                    Utility.showSweetAlert(SkipRescheduleActivity.this, answer != null ? answer.getMSG()
                            : Utility.getMultiliguialText(SkipRescheduleActivity.this, "Something went wrong."), SweetAlertDialog.WARNING_TYPE);
                }
            }

            @Override
            public void onFailure(Call<SkipReschedule> call, Throwable t) {
                // A network failure keeps the screen open with its inputs, so Done can be pressed
                // again.
                Utility.showSweetAlert(SkipRescheduleActivity.this,
                        Utility.getMultiliguialText(SkipRescheduleActivity.this, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
            }
        });
    }

    /** Whether the dd-MM-yyyy date comes after the other one. */
    private static boolean isAfter(String date, String other) {
        // SimpleDateFormat parses leniently by default, so a day such as 32 rolls into the next
        // month instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        try {
            // Date.after is strict, so the same day does not count as later.
            return format.parse(date).after(format.parse(other));
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public void onDateUpdate(String year, String month, String day, TextView textView) {
        // This writes dd-MM-yyyy, the form isAfter parses and the PLANDATE lookups compare
        // against. Month and day already arrive with two digits.
        textView.setText(day + "-" + month + "-" + year);
    }

    /**
     * This screen never asks for a time, so both time callbacks do nothing.
     */
    @Override
    public void onTimeUpdate(int hour, int minute, int second, String amPm, TextView textView) {
    }

    @Override
    public void onTimeUpdate(int hourOfDay, int minute, int second, TextView textView) {
    }
}
