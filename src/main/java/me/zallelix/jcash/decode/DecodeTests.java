/*
 * Exercises StringDecoder's parsing of percentages, currency amounts, identification numbers,
 * names and streets. Locales.setDefaultLocale sets shared state that the decoders read, so tests
 * that depend on separators set it before decoding. Calls without an assertion pass as long as the
 * decoder throws nothing.
 */
package me.zallelix.jcash.decode;

import junit.framework.TestCase;

import me.zallelix.jcash.lang.Locales;

import org.junit.Test;

public class DecodeTests {

    @Test
    public void testDecodeSuccessfulFunctions() {
        Locales.setDefaultLocale("de", "DE");

        // Under de-DE the comma is the decimal separator, and a value without a percent sign is
        // scaled by 100, so 1,003 becomes 100.3.
        TestCase.assertEquals(StringDecoder.decodePercent("1,003"), 100.3, 0.001);
        // Surrounding spaces, a single zero and a leading apostrophe are all accepted as
        // identification numbers.
        StringDecoder.decodeUniqueIdentificationNumber("9578647895");
        StringDecoder.decodeUniqueIdentificationNumber("    927856347   ");
        StringDecoder.decodeUniqueIdentificationNumber("0");
        StringDecoder.decodeUniqueIdentificationNumber("'9578647895");

        StringDecoder.decodeName("Adolf");
        StringDecoder.decodeName("Günther");
        StringDecoder.decodeName("Saßkia");
        StringDecoder.decodeStreet("Bahnhofstraße 40/1");
        StringDecoder.decodeStreet("Gülleweg 9");
        StringDecoder.decodeStreet("Echsengaße 67 / 4");
        // With a trailing percent sign no scaling happens, so 1,4% gives 1.4.
        TestCase.assertEquals(StringDecoder.decodePercent("1,4%"), 1.4, 0.001);
        TestCase.assertEquals(Double.valueOf(StringDecoder.decodePercent("99")), Double.valueOf(9900));
        TestCase.assertEquals(StringDecoder.decodePercent("1,003%"), 1.003, 0.00001);
        TestCase.assertEquals(StringDecoder.decodePercent("1,003"), 100.3, 0.00001);
        // A leading apostrophe is ignored, so '1,003 still gives 100.3.
        TestCase.assertEquals(StringDecoder.decodePercent("'1,003"), 100.3, 0.00001);
        TestCase.assertEquals(Double.valueOf(StringDecoder.decodeCurrency("1,3€")), Double.valueOf(1.3));
        // The leading quote mark, the leading zero and the euro sign are dropped, giving 567.
        TestCase.assertEquals(Double.valueOf(StringDecoder.decodeCurrency("‘0567€")), Double.valueOf(567));
        TestCase.assertEquals(StringDecoder.decodeCurrency("145,34"), 145, 34);
        TestCase.assertEquals(Double.valueOf(StringDecoder.decodeCurrency("0,45   €")), Double.valueOf(0.45));
    }

    @Test
    public void decodeLocaleDependent() {
        Locales.setDefaultLocale("de", "DE");
        // In de-DE the dot groups thousands and the comma marks decimals; en-EN swaps the two, so
        // both strings give 1300.45.
        TestCase.assertEquals(Double.valueOf(StringDecoder.decodeCurrency("13.00,45€")), Double.valueOf(1300.45));
        Locales.setDefaultLocale("en", "EN");
        TestCase.assertEquals(Double.valueOf(StringDecoder.decodeCurrency("13,00.45€")), Double.valueOf(1300.45));
    }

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
