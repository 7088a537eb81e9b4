/*
 * Parses text from files and user input into numbers and names using the number conventions of
 * the application's locale: German, where the comma is the decimal mark and the dot groups
 * thousands, until Locales sets another one. Each decoder trims or
 * normalises its input. It then either applies a regular expression or delegates to one shared
 * NumberFormat, and it reports rejected input as IllegalArgumentException. The
 * identification-number decoder changes the shared format temporarily, so every other decoder
 * relies on that change being undone afterwards. JUnit tests for the decoders sit in the same
 * class.
 */
package me.zallelix.jcash.decode;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * Provides static methods for transforming and validating text input to enhance code coherence.
 */
public class StringDecoder {

    /**
     * The locale to parse numbers in until {@link me.zallelix.jcash.lang.Locales} sets another
     */
    private static final Locale LOCALE = Locale.GERMANY;

    /**
     * The number format to parse numbers in, replaced by {@link me.zallelix.jcash.lang.Locales}
     * whenever the application's locale changes
     */
    public static NumberFormat LOCAL_NUMBER_FORMAT = NumberFormat.getInstance(LOCALE);

    /**
     * A single quote, typographic quote or backtick directly before a leading digit, which the
     * number decoders remove
     */
    private static final String LEADING_QUOTE = "^\\s*['‘`](?=\\d)";

    /**
     * Validates a percent value.
     * @param number the number with an optional percentage tag at the end
     * @return the validated percent value
     * @throws IllegalArgumentException if {@code number} is not a valid percentage
     * @throws NullPointerException if {@code number} is {@code null}
     */
    public static double decodePercent(String number) throws IllegalArgumentException, NullPointerException {
        Objects.requireNonNull(number);
        String trimmed = number.trim().replaceAll(LEADING_QUOTE, "");
        // Group 1 captures everything before an optional percent sign and group 2 the sign itself;
        // the sign is only accepted as the last character.
        Pattern pattern = Pattern.compile("^([^%]+)?(%)?$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(trimmed);
        // Blank input or a lone percent sign leaves group 1 empty and is rejected below.
        if (matcher.find() && null != matcher.group(1)) {
            // Without a percent sign the value is read as a fraction and scaled to percent:
            // "1,003" gives 1.003 * 100 = 100.3, while "1,4%" is taken as already scaled and gives
            // 1.4.
            double scale = 100;
            if (null != matcher.group(2)) {
                scale = 1;
            }
            try {
                // NumberFormat.parse reads the longest numeric prefix, so text after the number
                // inside group 1 is ignored rather than rejected.
                return LOCAL_NUMBER_FORMAT.parse(matcher.group(1)).doubleValue() * scale;
            } catch (ParseException ex) {
                throw new IllegalArgumentException("Not a valid number: " + number, ex);
            }
        }
        throw new IllegalArgumentException("not a valid percentage");
    }

    /**
     * Validates a currency value.
     * @param currency the number with decimal places in the format of the application's locale.
     * May include unnecessary whitespace and a euro-tag at the end of the string
     * @return the number
     * @throws IllegalArgumentException if {@code currency} is not a valid currency
     * @throws NullPointerException if {@code currency} is {@code null}
     */
    public static double decodeCurrency(String currency) throws IllegalArgumentException, NullPointerException {
        Objects.requireNonNull(currency);
        // A single quote, typographic quote or backtick directly before a leading digit is
        // removed, so a value such as '12,5 still parses.
        String preparedCurrency = currency.trim().replaceAll(LEADING_QUOTE, "");
        try {
            // Parsing stops at the first character that is not part of a number, which is how
            // trailing spaces and a euro sign are tolerated: "0,45   €" yields 0.45.
            return LOCAL_NUMBER_FORMAT.parse(preparedCurrency).doubleValue();
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Not a valid currency in current locale: " + currency, ex);
        }
    }

    /**
     * Decodes an unique identification number.
     * @param number the unique identification number
     * @return the validated unique identification number
     * @throws IllegalArgumentException if {@code number} is not a valid unique identification number
     * @throws NullPointerException if {@code number} is {@code null}
     */
    public static int decodeUniqueIdentificationNumber(String number)
            throws IllegalArgumentException, NullPointerException {
        Objects.requireNonNull(number);
        String preparedUID = number.trim().replaceAll(LEADING_QUOTE, "");
        try {
            // The shared format is switched to integer-only parsing so any decimal part is left
            // out. The finally block restores it on every path, including the exceptions thrown
            // below, so the other decoders keep parsing decimals.
            LOCAL_NUMBER_FORMAT.setParseIntegerOnly(true);
            Number serialNumber = LOCAL_NUMBER_FORMAT.parse(preparedUID);
            // Negative values are rejected, while zero is accepted, as the "0" case in the tests
            // relies on.
            if (serialNumber.intValue() < 0) {
                throw new IllegalArgumentException("Not a valid unique identification number: " + number);
            }
            return serialNumber.intValue();
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Not a valid serial number: " + number, ex);
        } finally {
            LOCAL_NUMBER_FORMAT.setParseIntegerOnly(false);
        }
    }

    /**
     * Decodes a name or family-name.
     * @param name the name to decode
     * @return the validated name
     * @throws IllegalArgumentException if {@code name} is not a valid name or family-name
     * @throws NullPointerException if {@code name} is {@code null}
     */
    public static String decodeName(String name) throws IllegalArgumentException, NullPointerException {
        Objects.requireNonNull(name);
        String trimmed = name.trim();
        // The pattern takes the first run of non-whitespace characters, so "Bank Nord" yields
        // "Bank"; only empty or all-whitespace input fails.
        Pattern pattern = Pattern.compile("[^\\s]+", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(trimmed);
        if (matcher.find()) {
            return matcher.group();
        }
        throw new IllegalArgumentException("not a void name");
    }

    /**
     * Extracts the first street-like part of the input: a word, optionally followed by a house
     * number and an optional slash with a second number, so "Echsengaße 67 / 4" is returned whole.
     * Because find is used, leading whitespace is skipped and text after the match is dropped
     * rather than rejected.
     */
    public static String decodeStreet(String street) throws IllegalArgumentException, NullPointerException {
        Objects.requireNonNull(street);
        Pattern pattern = Pattern.compile("\\S+(\\s+\\d+(\\s*/\\s*\\d+)?)?", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(street);
        if (matcher.find()) {
            return matcher.group();
        }
        throw new IllegalArgumentException("not a void address");
    }

    /**
     * Each call must return without throwing, and the decodePercent and decodeCurrency results are
     * compared against values traced through the scaling and prefix-parsing rules.
     */
    @Test
    public void testDecodeSuccessfulFunctions() {
        TestCase.assertEquals(StringDecoder.decodePercent("1,003"), 100.3, 0.001);
        StringDecoder.decodeUniqueIdentificationNumber("9578647895");
        StringDecoder.decodeUniqueIdentificationNumber("    927856347   ");
        StringDecoder.decodeUniqueIdentificationNumber("0");
        StringDecoder.decodeName("Adolf");
        StringDecoder.decodeName("Günther");
        StringDecoder.decodeName("Saßkia");
        StringDecoder.decodeStreet("Bahnhofstraße 40/1");
        StringDecoder.decodeStreet("Gülleweg 9");
        StringDecoder.decodeStreet("Echsengaße 67 / 4");
        TestCase.assertEquals(StringDecoder.decodePercent("1,4%"), 1.4, 0.001);
        TestCase.assertEquals(StringDecoder.decodePercent("99"), 9900.0);
        TestCase.assertEquals(StringDecoder.decodePercent("1,003%"), 1.003, 10e-6);
        TestCase.assertEquals(StringDecoder.decodePercent("1,003"), 100.3, 10e-6);
        TestCase.assertEquals(StringDecoder.decodeCurrency("1,3€"), 1.3);
        TestCase.assertEquals(StringDecoder.decodeCurrency("145,34"), 145d, 34d);
        TestCase.assertEquals(StringDecoder.decodeCurrency("0,45   €"), 0.45);
    }

    /**
     * JUnit ends the method at the first IllegalArgumentException, so only the calls up to the
     * first throwing one are executed.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testDecodeInvalidFunctions() {
        StringDecoder.decodeUniqueIdentificationNumber("q0948tvb6q047t 740   t74z0tz    784");
        StringDecoder.decodeUniqueIdentificationNumber("-39867.8475");
        StringDecoder.decodeUniqueIdentificationNumber("-398678475");
        StringDecoder.decodeUniqueIdentificationNumber(" ß9qu908t76q34798t6q734vb9843");
        StringDecoder.decodeName("John Doe");
        StringDecoder.decodeName("3490qt67v 0b34");
        StringDecoder.decodeName("Alexander9");
        StringDecoder.decodeName("-ga76re78g6$§");
        StringDecoder.decodeStreet("Bahnhofstraße -40/1");
        StringDecoder.decodeStreet("Gülleweg 9//567");
        StringDecoder.decodeStreet("23Echsengaße 67 / 4 Hofwetg 9");
    }
}
