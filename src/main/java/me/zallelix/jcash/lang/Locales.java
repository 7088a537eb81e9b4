/*
 * Keeps the application's default locale string in step with both the Translator and the JVM
 * default Locale.
 */
package me.zallelix.jcash.lang;

import java.util.Locale;

public class Locales {

    private static String defaultLocale = "en_EN";

    public static void setDefaultLocale(String language, String country)
    {
        String locale = language + "_" + country;
        // The JVM default and the stored string change only if the Translator knows the
        // language_country key; otherwise both keep their previous values.
        if (Translator.setTranslationLocale(locale)) {
            Locale.setDefault(new Locale(language, country));
            defaultLocale = locale;
        }
    }

    public static String getDefaultLocale() {
        return defaultLocale;
    }

    public static void autodetectDefaultLocale()
    {
        String country = System.getProperty("user.country");
        String language = System.getProperty("user.language");

        Locale jvmLocale = Locale.getDefault();
        // Any missing system property falls back to the matching field of the current JVM default
        // locale.
        if (null == country) {
            country = jvmLocale.getCountry();
        }
        if (null == language) {
            language = jvmLocale.getLanguage();
        }
        setDefaultLocale(language, country);
    }
}
