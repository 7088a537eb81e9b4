/*
 * Checks that validateBlz returns the first run of allowed characters and rejects input made only
 * of umlauts.
 */
package me.zallelix.jcash.banking;

import org.junit.Assert;
import org.junit.Test;

public class BankTest {
    
    @Test
    public void testBlzValidation() {
        Assert.assertEquals(Bank.validateBlz("MA2424"), "MA2424");
        Assert.assertEquals(Bank.validateBlz("VR-BANK-567"), "VR-BANK-567");
        Assert.assertEquals(Bank.validateBlz("19087"), "19087");
        Assert.assertEquals(Bank.validateBlz("MA2%asd424"), "MA2");
        Assert.assertEquals(Bank.validateBlz("qg0948 z67 0"), "qg0948");
    }
    
    @Test(expected=IllegalArgumentException.class) 
    public void testBlzValidationException() {
        // Umlauts are not matched by \w in the default mode, so the call throws before the
        // assertion runs.
        Assert.assertNotEquals(Bank.validateBlz("öüäöüäöü"), "öüäöüäöü");
    }
}
