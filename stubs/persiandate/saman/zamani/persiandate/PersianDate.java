// Stand-in for the PersianDate library (JitPack only): an instant with its Jalali (solar hijri)
// date and time of day in the device time zone. Leap years follow the 33-year cycle.
package saman.zamani.persiandate;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PersianDate {
    private static final int[] LEAP_REMAINDERS = {1, 5, 9, 13, 17, 22, 26, 30};
    /** 1403/01/01 = 2024-03-20 */
    private static final long EPOCH_DAY_1403 = LocalDate.of(2024, 3, 20).toEpochDay();

    private int year, month, day, hour, minute, second, millis;

    public PersianDate() {
        this(System.currentTimeMillis());
    }

    public PersianDate(Long timeInMillis) {
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(timeInMillis);
        int[] j = fromEpochDay(LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)).toEpochDay());
        year = j[0];
        month = j[1];
        day = j[2];
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
        millis = c.get(Calendar.MILLISECOND);
    }

    public PersianDate(Date date) {
        this(date.getTime());
    }

    /** The instant of the fields; a day past its month's end runs on into the next month. */
    public long getTime() {
        LocalDate g = LocalDate.ofEpochDay(toEpochDay(year, month, day));
        Calendar c = new GregorianCalendar(g.getYear(), g.getMonthValue() - 1, g.getDayOfMonth(), hour, minute, second);
        c.set(Calendar.MILLISECOND, millis);
        return c.getTimeInMillis();
    }

    public static boolean isLeap(int year) {
        int r = Math.floorMod(year, 33);
        for (int l : LEAP_REMAINDERS) if (l == r) return true;
        return false;
    }

    private static long leapsBefore(int year) {
        long n = year - 1, count = 8 * Math.floorDiv(n, 33);
        int rem = (int) Math.floorMod(n, 33);
        for (int l : LEAP_REMAINDERS) if (l <= rem) count++;
        return count;
    }

    private static long yearStart(int year) {
        return EPOCH_DAY_1403 + 365L * (year - 1403) + leapsBefore(year) - leapsBefore(1403);
    }

    /** Days since 1970-01-01 of a Jalali date; a day past the month's end runs on into the next. */
    public static long toEpochDay(int year, int month, int day) {
        int m = month - 1;
        return yearStart(year + Math.floorDiv(m, 12)) + monthStart(Math.floorMod(m, 12) + 1) + day - 1;
    }

    private static int monthStart(int month) {
        return month <= 7 ? (month - 1) * 31 : 186 + (month - 7) * 30;
    }

    /** {year, month, day} of a day counted from 1970-01-01. */
    public static int[] fromEpochDay(long epochDay) {
        int year = 1403 + (int) Math.floorDiv(epochDay - EPOCH_DAY_1403, 366);
        while (yearStart(year + 1) <= epochDay) year++;
        while (yearStart(year) > epochDay) year--;
        int doy = (int) (epochDay - yearStart(year));
        if (doy < 186) return new int[]{year, doy / 31 + 1, doy % 31 + 1};
        return new int[]{year, (doy - 186) / 30 + 7, (doy - 186) % 30 + 1};
    }

    public int getShYear() { return year; }
    public int getShMonth() { return month; }
    public int getShDay() { return day; }
    public int getHour() { return hour; }
    public int getMinute() { return minute; }
    public int getSecond() { return second; }

    public void setShYear(int year) { this.year = year; }
    public void setShMonth(int month) { this.month = month; }
    public void setShDay(int day) { this.day = day; }
    public void setHour(int hour) { this.hour = hour; }
    public void setMinute(int minute) { this.minute = minute; }
    public void setSecond(int second) { this.second = second; millis = 0; }

    /** A new date {@code days} calendar days later, at the same time of day. */
    public PersianDate addDay(int days) {
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(getTime());
        c.add(Calendar.DAY_OF_MONTH, days);
        return new PersianDate(c.getTimeInMillis());
    }

    @Override
    public String toString() {
        return PersianDateFormat.format(this, "Y/m/d H:i:s");
    }
}
