/*
 * Checks deposit and takeoff on accounts of the sample database, and that the other number forms
 * of a database decode to the same values.
 */
package me.zallelix.jcash.banking.accounts;

import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import me.zallelix.jcash.banking.Bank;
import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.lang.Locales;

/**
 * Tests balance changes on accounts loaded from the sample CSV database: deposits, a savings
 * account that cannot go below zero, and a current account limited by its overdraft. The method
 * annotated with Before reloads the bank before every test, so a balance changed in one test does
 * not carry into the next. Accounts are reached by IBAN through their profile's primary account.
 * The last test loads its own database, where the same kinds of values are written in other number
 * forms.
 */
public class AccountTest {

    private Bank bank;

    @Before
    public void loadDatabase() {
        // The databases hold German numbers, and an earlier test may have set another locale.
        Locales.setDefaultLocale("de", "DE");
        bank = BankingManagementSystem.loadFromCsv(Paths.get("res/banking_valid.csv")).getBank("10050000").get();
    }

    private Account account(int iban) {
        return bank.getAccount(iban).get().getPrimaryAccount();
    }

    @Test
    public void testDeposit() {
        Account savings = account(1002);
        // Starting from 2000.5, this deposit gives 2013.0.
        savings.deposit(12.5);
        Assert.assertEquals(2013.0, savings.getBalance(), 0.001);
        // A negative deposit must throw and leave the balance as it was.
        Assert.assertThrows(IllegalArgumentException.class, () -> savings.deposit(-1));
        Assert.assertEquals(2013.0, savings.getBalance(), 0.001);
    }

    @Test
    public void testTakeoffSavingsAccount() {
        Account savings = account(1002);
        // 2000.51 is one cent more than the balance, so it is refused.
        Assert.assertThrows(IllegalArgumentException.class, () -> savings.takeoff(2000.51));
        Assert.assertEquals(2000.5, savings.getBalance(), 0.001);
        savings.takeoff(2000.5);
        Assert.assertEquals(0, savings.getBalance(), 0.001);
    }

    @Test
    public void testTakeoffCurrentAccount() {
        // balance 1500,75 with an overdraft of 500
        Account current = account(1001);
        // 1500.75 plus the 500 overdraft allows exactly 2000.75, leaving -500.
        current.takeoff(2000.75);
        Assert.assertEquals(-500, current.getBalance(), 0.001);
        // At the overdraft limit, even one more cent is refused.
        Assert.assertThrows(IllegalArgumentException.class, () -> current.takeoff(0.01));
        Assert.assertEquals(-500, current.getBalance(), 0.001);
    }

    @Test
    public void testOtherFormats() {
        var bms = BankingManagementSystem.loadFromCsv(Paths.get("res/banking_valid_other_formats.csv"));
        // The casts need these IBANs to hold these account types in the file.
        var savings = (SavingsAccount) bms.getBank("10050000").get().getAccount(1003).get().getPrimaryAccount();
        Assert.assertEquals(815, savings.getPin());
        Assert.assertEquals(250, savings.getBalance(), 0.001);
        Assert.assertEquals(1.5, savings.getInterest(), 0.001);
        var current = (CurrentAccount) bms.getBank("20030000").get().getAccount(2002).get().getPrimaryAccount();
        Assert.assertEquals(1234.5, current.getBalance(), 0.001);
        Assert.assertEquals(200, current.getOverdraft(), 0.001);
    }
}
