/*
 * Checks switching the primary account of a profile by its description.
 */
package me.zallelix.jcash.banking.management;

import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.Test;

public class ProfileTest {

    @Test
    public void testSetPrimaryAccount() {
        var bms = BankingManagementSystem.loadFromCsv(Paths.get("res/banking_valid.csv"));
        Profile profile = bms.getBank("10050000").get().getAccount(1001).get();
        profile.setPrimaryAccount("1002 (SavingsAccount)");
        Assert.assertEquals(1002, profile.getPrimaryAccount().getIban());
        // another owner's account is not among the profile's accounts
        profile.setPrimaryAccount("2001 (CurrentAccount)");
        Assert.assertEquals(1002, profile.getPrimaryAccount().getIban());
    }
}
