package ir.tordarex.tsp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;
import java.util.TimeZone;

/**
 * the locale helper personalized to use language, country code and time zone,
 * it also persists the new values with SharedPreference
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private static final String SELECTED_COUNTRY = "Locale.Helper.Selected.Country";
    private static final String SELECTED_TIMEZONE = "Locale.Helper.Selected.TimeZone";

    /**
     * Falls back to device defaults when nothing is stored, and setLocale then persists those
     * defaults, so later device locale changes are not followed.
     */
    public static Context onAttach(Context context) {
        String lang = getLanguage(context);
        String country = getCountry(context);
        String timeZone = getTimeZone(context);

        return setLocale(context, lang, country, timeZone);
    }

    public static Context onAttach(Context context, String lang, String country, String timeZone) {
        return setLocale(context, lang, country, timeZone);
    }

    public static String getLanguage(Context context) {
        return getPersistedData(context, SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static String getCountry(Context context) {
        return getPersistedData(context, SELECTED_COUNTRY, Locale.getDefault().getCountry());
    }

    public static String getTimeZone(Context context) {
        return getPersistedData(context, SELECTED_TIMEZONE, TimeZone.getDefault().getID());
    }

    /**
     * Set the app locale to the new language and save the change to SharedPreference
     *
     * @param context The activity context
     * @param lang    The new language
     * @param country The new country
     * @return The new activity context
     * @see Locale
     */
    public static Context setLocale(Context context, String lang, String country, String timeZone) {
        // Three separate commit() calls, each a synchronous disk write on the calling thread.
        persist(context, SELECTED_LANGUAGE, lang);
        persist(context, SELECTED_COUNTRY, country);
        persist(context, SELECTED_TIMEZONE, timeZone);

        return updateResources(context, lang, country, timeZone);
    }

    private static String getPersistedData(Context context, String key, String defaultValue) {
        // The preferences file is named after the package, so other code using that name shares
        // these keys.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    private static void persist(Context context, String key, String lang) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, lang);
        editor.commit();
    }

    /**
     * Update the resources according to the language, country and timezone
     *
     * @param context The activity context
     * @param lang    The new language
     * @param country The new country
     * @param timeZone The new timezone
     * @return The activity context with the changed the Resources
     */
    private static Context updateResources(Context context, String lang, String country, String timeZone) {
        // For example, "en" and "US" give en_US; an empty country gives a language-only locale.
        Locale locale = new Locale(lang, country);
        // Changes the process-wide default, which affects all formatting in the app, not just the
        // returned context.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // Also process-wide. An unknown ID silently becomes GMT.
        TimeZone.setDefault(TimeZone.getTimeZone(timeZone));

        // From N on, the locale list is also set, both on the configuration and as the process
        // default, so list-based lookups see only this locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            context = context.createConfigurationContext(config);
        } else {
            config.setLocale(locale);

            context = context.createConfigurationContext(config);
        }

        // Only the returned context is built with the new configuration; callers must use it.
        return context;
    }

}
