/*
 * Checks the order of the locale header and a few lookups against the bundled languages.csv.
 */
package me.zallelix.jcash.lang;

import java.util.Arrays;

import junit.framework.TestCase;

import org.junit.Test;

public class TranslatorTest {

    @Test
    public void testLoading() {
        TestCase.assertTrue(Arrays.deepEquals(Translator.availableLocales(), new String[]{"en_EN", "de_DE", "es_ES", "fr_FR", "zh_Hans"}));
    }

    @Test
    public void testTranslationBasic() {
        // Translator state is static, so each setTranslationLocale call here also affects any test
        // that runs afterwards, and the tests never reset it.
        Translator.setTranslationLocale("de_DE");
        TestCase.assertEquals(Translator.translate("Overdraft"), "Überziehungsbetrag");
        TestCase.assertEquals(Translator.translate("Load database"), "Datenbank auswählen");
        TestCase.assertEquals(Translator.translate("currency must not be blank"), "Betrag darf nicht leer sein");
        TestCase.assertEquals(Translator.translate("Deposit money"), "Geld einzahlen");

        Translator.setTranslationLocale("es_ES");
        TestCase.assertEquals(Translator.translate("Account"), "Cuenta");
        TestCase.assertEquals(Translator.translate("Faulty login attempt"), "Solicitud de autenticación no válida");
        TestCase.assertEquals(Translator.translate("Transfer money"), "Transferencia de dinero");
        // A phrase that is absent from the table must come back unchanged.
        TestCase.assertEquals(Translator.translate("Guppi guppi guppi"), "Guppi guppi guppi");

    }

    @Test
    public void testInvalidLocales() {
        // Has no assertion. It only shows that an unknown locale makes setTranslationLocale return
        // false instead of throwing, which leaves the current index unchanged.
        Translator.setTranslationLocale("ar_TD");
    }
}
