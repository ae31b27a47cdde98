/*
 * Shows disclaimer HTML stored in shared preferences and records the user's agreement. onCreate
 * reads identifiers from the launching intent, and the disclaimer code, HTML and button label from
 * preferences. It renders the HTML in a WebView with JavaScript and DOM storage enabled. Tapping
 * the button clears the stored HTML, writes "1" under the preference key "0", and returns result
 * code 555 with "data" set to "success".
 */
package inc.gb.cp20.repmobile2_3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

public class TermsConditionActivity extends AppCompatActivity {

    private DatabaseOpenHelper dbHandler;
    private String transactionID = "",clientId = "",repcode = "",bu = "",code = "";
    private WebView webView;
    private Button btnAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);

        webView = findViewById(R.id.webView);
        btnAgree = findViewById(R.id.btnAgree);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(TermsConditionActivity.this);
        // Built from a timestamp down to milliseconds, with the result of
        // Utility.randomNumberGenration(3) appended.
        transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);

        Intent intent = getIntent();
        clientId = intent.getStringExtra("CLIENT_ID");
        repcode = intent.getStringExtra("REPCODE");
        bu = intent.getStringExtra("BU");
        code = Utility.getSharedPref(TermsConditionActivity.this,"DISCLAMER_CODE","");
        String tAndConditionData = Utility.getSharedPref(TermsConditionActivity.this,"DISCLAMER_DATA","");

        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.isPrivateBrowsingEnabled();
        // A null base URL loads the stored HTML as inline data with no page origin.
        webView.loadDataWithBaseURL(null, tAndConditionData, "text/html", "UTF-8", null);
        // The button label falls back to "I AGREE" when none is stored.
        btnAgree.setText(Utility.getSharedPref(TermsConditionActivity.this,"DISCLAMER_BUTTON","I AGREE"));
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptying DISCLAMER_DATA after agreement means this text is not shown again
                // unless it is stored anew.
                Utility.setSharedPref(TermsConditionActivity.this,"DISCLAMER_DATA","");
                Utility.setSharedPref(TermsConditionActivity.this,"0","1");

                Intent intent = new Intent();
                intent.putExtra("data","success");
                // Agreement is reported with result code 555, not RESULT_OK, so the caller's
                // result handler must check for that value.
                setResult(555,intent);
                finish();
            }
        });
    }

}
