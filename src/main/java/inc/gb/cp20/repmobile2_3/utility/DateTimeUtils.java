/*
 * Formats the current moment with a caller-chosen pattern in the English locale, and compares two
 * clock times written as hours and minutes. The formatting helpers return an empty string if the
 * pattern is rejected. The comparison helpers return false whenever either input fails to parse,
 * so callers never see an exception from them.
 */
package inc.gb.cp20.repmobile2_3.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static final String DATE_DD_MM_YYYY = "dd/MM/yyyy";
    public static final String DATE_DD_MM_YYYY_HYPHEN = "dd-MM-yyyy";
    /**
     * Lowercase hh gives the hour as 1 to 12 with no AM/PM marker, unlike the HH variant below.
     */
    public static final String TXN_DATETIME = "dd/MM/yyyy hh:mm:ss";
    public static final String TXN_DATETIME_24HRS = "dd/MM/yyyy HH:mm:ss";
    public static final String TIME_12_HRS = "hh:mm:ss a";
    public static final String TIME_24_HRS = "HH:mm:ss";
    public static final String WHOLE_DATE_WITH_SEPARATOR_24HRS = "dd/MM/yyyy HH:mm:ss";
    public static final String WHOLE_DATE_WITH_SEPARATOR = "dd/MM/yyyy hh:mm:ss";
    /**
     * Fields run from year down to milliseconds with no separators, so the 17-digit strings this
     * pattern produces sort in time order as plain text.
     */
    public static final String WHOLE_DATE_WITHOUT_SEPARATOR_FOR_FILE_WRITING = "yyyyMMddHHmmssSSS";
    public static final String WHOLE_DATE_WITHOUT_SEPARATOR = "yyyyMMddHHmmssSSS";



    public static String getDate(String dateFormat) {
        String date = "";
        try {
            // An invalid pattern throws IllegalArgumentException here, which leaves the returned
            // value as the empty string.
            SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            date = format.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getTime(String timeFormat) {
        String date = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            date = format.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isDateBefore(String date1, String date2) {
        boolean isBfr = false;
        // Only hours and minutes are read, and parse stops after the minutes, so "09:30:45" is
        // compared as 09:30. Both values get the same default date, so only the time of day
        // matters; for example, "09:15" against "10:00" gives true.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = null;
            Date d2 = null;

            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);

            if (d1.before(d2)){
                isBfr = true;
            } else {
                isBfr = false;
            }
        } catch (Exception e) {
            // A null or unparseable input lands here and is reported as not before.
            isBfr = false;
            e.printStackTrace();
        }
        return isBfr;
    }


    public static boolean isDateAfter(String date1, String date2) {
        boolean isAfter = false;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = null;
            Date d2 = null;

            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);

            if (d1.after(d2)){
                isAfter = true;
            } else {
                isAfter = false;
            }
        } catch (Exception e) {
            isAfter = false;
            e.printStackTrace();
        }
        return isAfter;
    }

    public static boolean isDateEquals(String date1, String date2) {
        boolean isEquals = false;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = null;
            Date d2 = null;

            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);

            // Equal millisecond values mean the same hour and minute; lenient number parsing also
            // makes "9:5" equal to "09:05".
            if (d1.getTime() == d2.getTime()){
                isEquals = true;
            } else {
                isEquals = false;
            }
        } catch (Exception e) {
            isEquals = false;
            e.printStackTrace();
        }
        return isEquals;
    }

}
