/*
 * Prepares the local SQLite database on launch, then picks the next screen and closes itself, so
 * Back never returns here.
 */
package inc.gb.cp20.repmobile2_3.mb_splash_configure;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

import java.io.IOException;

/**
 * Launcher. On the first start the bundled database is copied in and the app's own tables are
 * added; on every start the download control table is checked. Then the configure screen opens,
 * or the landing when a user is logged in (a TBUPW row that keeps its password; logout clears it).
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // createDataBase overwrites the file with the asset, so it runs only while none exists.
        boolean firstStart = !getDatabasePath(DatabaseOpenHelper.DATABASE_NAME).exists();
        // The existence check is taken before the helper is fetched, so it reflects the state at
        // launch.
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        if (firstStart) {
            try {
                dbHandler.createDataBase();
            } catch (IOException e) {
                // A failed copy is only logged; startup goes on to createTables on whatever
                // database exists.
                e.printStackTrace();
            }
        }
        // Runs on every start, not only the first, as does the control-table check after it.
        dbHandler.createTables();
        dbHandler.check_control_table(this);

        String[][] user = dbHandler.genericSelect("SELECT * FROM TBUPW WHERE OLDPWD != ''", 6);
        // Any non-null result counts as a logged-in user; null sends the user to MainActivity.
        Intent intent = new Intent(this, user != null ? MBLandingActivity.class : MainActivity.class);
        startActivity(intent);
        // Removes the splash from the back stack.
        finish();
    }
}
