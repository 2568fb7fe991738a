// Stand-in for the PersianDate library's formatter (JitPack only). Pattern letters for format:
// Y year, m month, d day, H hour, i minute, s second (two digits except Y); others are literal.
// parse() reads a Jalali date and time written with y M d H m s.
package saman.zamani.persiandate;

import java.util.Locale;
import java.text.ParseException;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat() {
        this("Y/m/d H:i:s");
    }

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        return format(date, pattern);
    }

    public static String format(PersianDate date, String pattern) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getShYear()); break;
                case 'm': out.append(String.format(Locale.US, "%02d", date.getShMonth())); break;
                case 'd': out.append(String.format(Locale.US, "%02d", date.getShDay())); break;
                case 'H': out.append(String.format(Locale.US, "%02d", date.getHour())); break;
                case 'i': out.append(String.format(Locale.US, "%02d", date.getMinute())); break;
                case 's': out.append(String.format(Locale.US, "%02d", date.getSecond())); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public PersianDate parse(String text, String pattern) throws ParseException {
        int[] v = {0, 1, 1, 0, 0, 0}; // y M d H m s
        String letters = "yMdHms";
        int t = 0;
        for (int p = 0; p < pattern.length(); ) {
            char c = pattern.charAt(p);
            int field = letters.indexOf(c);
            if (field < 0) {
                if (t >= text.length() || text.charAt(t) != c) throw new ParseException(text, t);
                p++;
                t++;
                continue;
            }
            while (p < pattern.length() && pattern.charAt(p) == c) p++;
            int start = t;
            while (t < text.length() && Character.isDigit(text.charAt(t))) t++;
            if (t == start) throw new ParseException(text, t);
            v[field] = Integer.parseInt(text.substring(start, t));
        }
        if (t != text.length()) throw new ParseException(text, t);
        PersianDate date = new PersianDate(0L);
        date.setShYear(v[0]);
        date.setShMonth(v[1]);
        date.setShDay(v[2]);
        date.setHour(v[3]);
        date.setMinute(v[4]);
        date.setSecond(v[5]);
        return date;
    }
}
