/*
 * Loads a translation table from languages.csv on the class path once, at class initialization,
 * and looks up phrases in the column of the selected locale. The first line lists locale codes,
 * and each later line holds one phrase per locale, with the lookup key in column 0. All state is
 * static and shared, so setTranslationLocale changes results for every caller.
 */
package me.zallelix.jcash.lang;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.zallelix.jcash.Logging;

public final class Translator {

    private static int localeTranslationIndex = 0;

    private static final List<String> languages = new ArrayList<>();
    private static final Map<String, String[]> translations = new HashMap<>();

    static {
        try (InputStream stream = Objects.requireNonNull(Translator.class.getResourceAsStream("languages.csv"))) {
            String text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            // Lines are split on every comma with no quoting, so a cell cannot contain a comma. A
            // line whose first cell repeats an earlier one replaces that earlier row.
            text.lines().forEach(line -> {
                if (languages.isEmpty()) {
                    languages.addAll(Arrays.stream(line.split(",")).map(String::trim).collect(Collectors.toList()));
                    // A header without en_EN aborts class initialization, after which no
                    // Translator method can be used.
                    if (!languages.contains("en_EN")) {
                        Logging.LOGGER.severe("Missing default en_EN locale");
                        throw new IllegalArgumentException("Missing en_EN locale");
                    }
                    Logging.LOGGER.info("Read locales: " + Arrays.deepToString(languages.toArray()));
                    return;
                }

                String[] translation = Arrays.stream(line.split(",")).map(String::trim).toArray(String[]::new);
                // A row of the wrong length is still stored. Translate then falls back to the
                // phrase itself if the selected column lies past the end of that row.
                if (translation.length != languages.size()) {
                    Logging.LOGGER.warning("invalid translations: " + translation.length + " " + languages.size());
                }
                translations.put(translation[0], translation);
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String translate(String phrase)
    {
        try {
            // An unknown phrase gives a null row, and a short row gives an out-of-range index.
            // Both are caught and the phrase itself is returned; for example, translate("Guppi
            // guppi guppi") returns the same text.
            return translations.get(phrase)[localeTranslationIndex];
        } catch (ArrayIndexOutOfBoundsException e) {
            Logging.LOGGER.severe("Locale does not exist with index: " + localeTranslationIndex);
        } catch (NullPointerException e) {
            Logging.LOGGER.severe("No translation found for phrase: " + phrase);
        }
        return phrase;
    }

    public static String[] availableLocales()
    {
        return languages.toArray(String[]::new);
    }

    private static int mapLocaleToIndex(String locale) throws IllegalArgumentException
    {
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).equals(locale)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Locale does not exist: " + locale);
    }

    public static boolean setTranslationLocale(String locale)
    {
        try {
            localeTranslationIndex = mapLocaleToIndex(locale);
            return true;
        } catch (IllegalArgumentException ex) {
            Logging.LOGGER.severe("unable to set locale for translation: " + locale + " because: " + ex.getMessage());
        }
        return false;
    }
}
