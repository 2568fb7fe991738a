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

    private long time;

    public PersianDate() {
        this(System.currentTimeMillis());
    }

    public PersianDate(Long timeInMillis) {
        time = timeInMillis;
    }

    public PersianDate(Date date) {
        this(date.getTime());
    }

    public long getTime() {
        return time;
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

    private Calendar calendar() {
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(time);
        return c;
    }

    private int[] jalali() {
        Calendar c = calendar();
        return fromEpochDay(LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)).toEpochDay());
    }

    private void setJalali(int year, int month, int day) {
        LocalDate g = LocalDate.ofEpochDay(toEpochDay(year, month, day));
        Calendar c = calendar();
        c.set(g.getYear(), g.getMonthValue() - 1, g.getDayOfMonth());
        time = c.getTimeInMillis();
    }

    private void setField(int field, int value) {
        Calendar c = calendar();
        c.set(field, value);
        if (field == Calendar.SECOND) c.set(Calendar.MILLISECOND, 0);
        time = c.getTimeInMillis();
    }

    public int getShYear() { return jalali()[0]; }
    public int getShMonth() { return jalali()[1]; }
    public int getShDay() { return jalali()[2]; }
    public int getHour() { return calendar().get(Calendar.HOUR_OF_DAY); }
    public int getMinute() { return calendar().get(Calendar.MINUTE); }
    public int getSecond() { return calendar().get(Calendar.SECOND); }

    public void setShYear(int year) { int[] j = jalali(); setJalali(year, j[1], j[2]); }
    public void setShMonth(int month) { int[] j = jalali(); setJalali(j[0], month, j[2]); }
    public void setShDay(int day) { int[] j = jalali(); setJalali(j[0], j[1], day); }
    public void setHour(int hour) { setField(Calendar.HOUR_OF_DAY, hour); }
    public void setMinute(int minute) { setField(Calendar.MINUTE, minute); }
    public void setSecond(int second) { setField(Calendar.SECOND, second); }

    /** A new date {@code days} calendar days later, at the same time of day. */
    public PersianDate addDay(int days) {
        Calendar c = calendar();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new PersianDate(c.getTimeInMillis());
    }

    @Override
    public String toString() {
        return PersianDateFormat.format(this, "Y/m/d H:i:s");
    }
}
