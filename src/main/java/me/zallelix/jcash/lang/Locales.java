/*
 * Keeps the application's default locale string in step with the Translator, the JVM default
 * Locale and the shared number format of StringDecoder.
 */
package me.zallelix.jcash.lang;

import java.text.NumberFormat;
import java.util.Locale;

import me.zallelix.jcash.decode.StringDecoder;

public class Locales {

    private static String defaultLocale = "en_EN";

    public static void setDefaultLocale(String language, String country)
    {
        String locale = language + "_" + country;
        // The JVM default, the number format and the stored string change only if the Translator
        // knows the language_country key; otherwise all keep their previous values.
        if (Translator.setTranslationLocale(locale)) {
            Locale.setDefault(new Locale(language, country));
            StringDecoder.LOCAL_NUMBER_FORMAT = NumberFormat.getInstance(Locale.getDefault());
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
