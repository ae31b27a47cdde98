/*
 * Reads an SQL script from the app's files folder, splits it into statements and runs them one by
 * one on a given SQLiteDatabase. readStatements does the splitting, and executeSqlScript does the
 * execution and the optional transaction. executeURldownload_SqlScript only supplies the app's own
 * database. The file is read in full before the first statement runs, so a read failure never
 * touches the database.
 */
package inc.gb.cp20.repmobile2_3.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/*
 * Runs the SQL scripts that a download leaves in the app's files folder.
 */
public class DbUtils {

    /**
     * Runs the script fileName from the files folder on db and returns the number of statements
     * run. A statement ends with ";" at the end of a line; lines starting with "--" are skipped.
     * When transactional, the whole file runs in one transaction, so a failing statement leaves
     * nothing of the file behind. The failure comes back as an IOException, which the callers
     * treat as "this file was not applied" and keep the file.
     */
    static int executeSqlScript(Context context, SQLiteDatabase db, String fileName, boolean transactional,
                                boolean encrypted) throws IOException {
        if (encrypted) {
            // No encrypted script form is known; the callers never ask for one.
            throw new IOException("Encrypted script not supported: " + fileName);
        }
        // A missing or unreadable file throws here, before any transaction is opened.
        List<String> statements = readStatements(new File(context.getFilesDir(), fileName));
        if (transactional) {
            db.beginTransaction();
        }
        int count = 0;
        try {
            for (String statement : statements) {
                db.execSQL(statement);
                count++;
            }
            if (transactional) {
                db.setTransactionSuccessful();
            }
        } catch (SQLException e) {
            // count is the number of statements already run, so the message is 1-based: if the
            // second of three statements fails, count is 1 and it reads "statement 2 failed".
            throw new IOException(fileName + ": statement " + (count + 1) + " failed", e);
        } finally {
            // Ending without setTransactionSuccessful rolls everything back. Without a
            // transaction, the statements run before the failure stay applied.
            if (transactional) {
                db.endTransaction();
            }
        }
        return count;
    }

    /**
     * Runs a script that was downloaded by URL into the files folder, on the app's database.
     */
    static void executeURldownload_SqlScript(Context context, String fileName, boolean transactional,
                                             boolean encryption) throws IOException {
        executeSqlScript(context, DatabaseOpenHelper.getInstance(context), fileName, transactional, encryption);
    }

    private static List<String> readStatements(File file) throws IOException {
        List<String> statements = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                // Comment lines are dropped anywhere, even inside a statement; blank lines are
                // dropped only between statements and are kept inside one.
                if (trimmed.startsWith("--") || (trimmed.isEmpty() && current.length() == 0)) {
                    continue;
                }
                current.append(line).append('\n');
                // A statement may span lines: "INSERT INTO T" followed by "VALUES (1);" becomes
                // one statement that ends at the second line.
                if (trimmed.endsWith(";")) {
                    statements.add(current.toString().trim());
                    current.setLength(0);
                }
            }
        }
        // Text after the last ";" still runs as a final statement, so a script whose last line
        // lacks the semicolon is not lost.
        if (current.toString().trim().length() > 0) {
            statements.add(current.toString().trim());
        }
        return statements;
    }
}
