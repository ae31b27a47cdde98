/*
 * Builds the help screen. onCreate inflates the bound layout and fetches the database helper
 * before init runs, because init queries it. init sets the localized labels and reads the user's
 * details from the first CVR row. It then calls getData, which splits the TBHELPDETAILS rows into
 * an email list (TYPE "1") and a contact list (every other TYPE). getData must run before the two
 * adapters are built, since it creates both lists. Each list feeds its own vertical RecyclerView,
 * and sections with no entries are hidden.
 */
package inc.gb.cp20.repmobile2_3.help_menu;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityHelpScreenBinding;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before init, which reads the CVR table and help rows through it.
     */
    DatabaseOpenHelper dbHandler;
    Typeface awesomefont, ioniconsFont;
    /**
     * Rows whose TYPE is not "1". Null until getData runs, then rebuilt on each call.
     */
    ArrayList<HelpMenuPOJO> ContactList;
    /**
     * Rows whose TYPE equals "1", ignoring case. Created in getData alongside ContactList.
     */
    ArrayList<HelpMenuPOJO> EmailList;
    private ActivityHelpScreenBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    // setContentView inflates the layout, makes it the activity's content and returns the
    // generated binding that init uses for every view.
    binding= (ActivityHelpScreenBinding)  DataBindingUtil.setContentView(this, R.layout.activity_help_screen);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        // Must stay after the dbHandler assignment, because init queries the database at once.
        init();
    }


    private void init() {
        // Icon fonts are read from the app's assets. The ionicons face draws the back button
        // glyph.
        awesomefont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");

        // Header and hint texts are looked up through Utility.getMultiliguialText rather than set
        // directly.
        binding.helpHeaderText.setText(Utility.getMultiliguialText(HelpActivity.this, "Help"));
        binding.textUsercode.setHint(Utility.getMultiliguialText(HelpActivity.this, getString(R.string.hint_usercode)));
        binding.textviewEmailaddress.setHint(Utility.getMultiliguialText(HelpActivity.this, getString(R.string.hint_useremail_id)));
        binding.textviewAppversion.setHint(Utility.getMultiliguialText(HelpActivity.this, getString(R.string.hint_appversin)));

        binding.helpHeaderText.setText(Utility.
                getMultiliguialText(HelpActivity.this, "Help"));

        // The back control is a text glyph in the ionicons font, and tapping it closes this screen
        // with finish().
        binding.imgBack.setTypeface(ioniconsFont);
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Everything below runs only when this result is non-null. With no result, only the labels
        // are set and neither list is built.
        String[][] contacts = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
        if (contacts != null) {
            // Only the third column of the first row is used. It holds one caret-separated record;
            // the caret is escaped because split takes a regex. split drops trailing empty fields,
            // so "a^b^^" gives just ["a","b"], and a record shorter than 38 fields makes the fixed
            // indexes below throw.
            String[] temp = contacts[0][2].split("\\^");

            //get User details from CVR Table
            String userName = temp[20];
            // Fields are picked by fixed position in the split record: 20 is the name, 37 the
            // code, 25 the email and 35 the contact number. A null or empty value clears the
            // matching view, so any hint stays visible.
            String userCode = temp[37];
            String emailId = temp[25];
            String contactNo = temp[35];

            //set User Name
            if (userName != null && !userName.equalsIgnoreCase(""))
                binding.textUsername.setText(userName);
            else
                binding.textUsername.setText("");

            //set User Code
            if (userCode != null && !userCode.equalsIgnoreCase(""))
                binding.textUsercode.setText(userCode);
            else
                binding.textUsercode.setText("");

            //set Email Id
            if (emailId != null && !emailId.equalsIgnoreCase(""))
                binding.textviewEmailaddress.setText(emailId);
            else
                binding.textviewEmailaddress.setText("");

            // The version shown is a literal string, not a value read at runtime.
            binding.textviewAppversion.setText("201.02");

            //get Phone and Email list from Database
            getData();

            //Email RecyclerView

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(HelpActivity.this, RecyclerView.VERTICAL, false);
            // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can
            // be attached to only one RecyclerView.
            binding.emailRecyclerView.setLayoutManager(layoutManager1);
            ItemOffsetDecoration itemDecorator2 = new ItemOffsetDecoration(HelpActivity.this,
                    R.dimen.padding_2dp, false);
            binding.emailRecyclerView.addItemDecoration(itemDecorator2);
            // Email entries go to emailRecyclerView and contact entries to nameRecyclerView. Each
            // adapter holds the list as built by getData.
            Help_RecyclerViewAdapter adapter1 = new Help_RecyclerViewAdapter(HelpActivity.this, EmailList);
            binding.emailRecyclerView.setAdapter(adapter1);


            LinearLayoutManager layoutManager2 = new LinearLayoutManager(HelpActivity.this, RecyclerView.VERTICAL, false);
            binding.nameRecyclerView.setLayoutManager(layoutManager2);
            ItemOffsetDecoration itemDecorator3 = new ItemOffsetDecoration(HelpActivity.this,
                    R.dimen.padding_2dp, false);
            binding.nameRecyclerView.addItemDecoration(itemDecorator3);
            Help_RecyclerViewAdapter adapter2 = new Help_RecyclerViewAdapter(HelpActivity.this, ContactList);
            binding.nameRecyclerView.setAdapter(adapter2);

            // Emails and contacts both present shows both sections. Only emails hides the phone
            // section, and only contacts hides the email section. Both empty hides the whole
            // bottom helpline block.
            if (EmailList.size() > 0 || ContactList.size() > 0) {
                if (EmailList.size() > 0 && ContactList.size() > 0) {
                    binding.relativePhoneno.setVisibility(View.VISIBLE);
                    binding.relativeEmailId.setVisibility(View.VISIBLE);
                } else if (EmailList.size() > 0 && ContactList.size() == 0) {
                    binding.relativePhoneno.setVisibility(View.GONE);
                    binding.relativeEmailId.setVisibility(View.VISIBLE);
                } else if (EmailList.size() == 0 && ContactList.size() > 0) {
                    binding.relativePhoneno.setVisibility(View.VISIBLE);
                    binding.relativeEmailId.setVisibility(View.GONE);
                }
            } else {
                binding.bottomHelplineDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both lists are created before the query, so they are empty rather than null even when the
     * query fails. init relies on this when it calls size().
     */
    private void getData() {
        ContactList = new ArrayList<HelpMenuPOJO>();
        EmailList = new ArrayList<HelpMenuPOJO>();
        Cursor c = null;
        try {
            // If the cursor is null or has no rows, both lists stay empty.
            c = dbHandler.getCusrsor("Select * from TBHELPDETAILS");
            if (c != null && c.getCount() > 0) {
                // The do-while body runs once before moveToNext is checked, so the cursor is moved
                // onto the first row here. The count test above guarantees that row exists.
                c.moveToFirst();
                do {
                    // Two objects are made for every row, and only the one that fits the row's
                    // TYPE is filled and kept.
                    HelpMenuPOJO pojo = new HelpMenuPOJO();
                    HelpMenuPOJO pojo2 = new HelpMenuPOJO();
                    // TYPE "1", ignoring case, goes to EmailList. Any other value goes to
                    // ContactList. A SQL NULL TYPE makes getString return null, and the call on it
                    // throws.
                    if (c.getString(c.getColumnIndex("TYPE")).equalsIgnoreCase("1")) {
                        pojo2.setDET_NAME(c.getString(c.getColumnIndex("DET_NAME")));
                        pojo2.setDET_ZONE(c.getString(c.getColumnIndex("DET_ZONE")));
                        pojo2.setTYPE(c.getString(c.getColumnIndex("TYPE")));
                        EmailList.add(pojo2);
                    } else {
                        pojo.setDET_NAME(c.getString(c.getColumnIndex("DET_NAME")));
                        pojo.setDET_ZONE(c.getString(c.getColumnIndex("DET_ZONE")));
                        pojo.setTYPE(c.getString(c.getColumnIndex("TYPE")));
                        ContactList.add(pojo);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // Any exception stops the loop. Rows added before it stay in the lists, and finally
            // still closes the cursor.
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

    }
}
