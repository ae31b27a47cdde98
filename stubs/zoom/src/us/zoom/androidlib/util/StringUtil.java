// A small stand-in for the Zoom SDK's utility library (us.zoom.androidlib), written from the app's calls.
package us.zoom.androidlib.util;

public class StringUtil {
    /** The items joined with the separator between them ("" for no items). */
    public static String digitJoin(String[] items, String separator) {
        if (items == null) {
            return "";
        }
        return String.join(separator, items);
    }
}
