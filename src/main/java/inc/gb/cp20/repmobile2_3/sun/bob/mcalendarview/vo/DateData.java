/*
 * Fixes a day at construction; the fields have no accessors, and the constructor checks no range.
 */
package inc.gb.cp20.repmobile2_3.sun.bob.mcalendarview.vo;

/**
 * A calendar day as year, month (1-12) and day of month.
 */
public class DateData {

    private int year;
    private int month;
    private int day;

    public DateData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
