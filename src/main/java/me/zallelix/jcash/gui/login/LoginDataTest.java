/*
 * Checks logging in by BLZ, IBAN and PIN against the sample database.
 */
package me.zallelix.jcash.gui.login;

import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.Test;

import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.banking.management.Profile;

public class LoginDataTest {

    @Test
    public void testAuthenticateAccount() {
        var login = new LoginData(BankingManagementSystem.loadFromCsv(Paths.get("res/banking_valid.csv")));
        Profile profile = login.authenticateAccount("10050000", 1001, 1234).get();
        Assert.assertEquals(1001, profile.getPrimaryAccount().getIban());
        Assert.assertEquals("Mustermann", profile.getOwner().getFamilyName());
        Assert.assertEquals(2, profile.getAccounts().length);
        // the PIN of the owner's other account
        Assert.assertTrue(login.authenticateAccount("10050000", 1001, 5678).isEmpty());
        // an IBAN of another bank
        Assert.assertTrue(login.authenticateAccount("10050000", 2001, 4321).isEmpty());
        Assert.assertTrue(login.authenticateAccount("99999999", 1001, 1234).isEmpty());
    }
}
