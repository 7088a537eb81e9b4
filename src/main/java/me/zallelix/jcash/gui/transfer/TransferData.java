/*
 * Moves a transfer amount from a source account to a target account found by bank code and IBAN
 * text in the shared BankingManagementSystem. Every lookup failure is logged and turned into an
 * IllegalArgumentException, so a caller needs only one catch.
 */
package me.zallelix.jcash.gui.transfer;

import java.util.Optional;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.Bank;
import me.zallelix.jcash.banking.accounts.Account;
import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.banking.management.Profile;
import me.zallelix.jcash.decode.StringDecoder;

public class TransferData {

    private final BankingManagementSystem bms;

    public TransferData(BankingManagementSystem bms)
    {
        this.bms = bms;
    }

    /**
     * Resolves the bank first, then the IBAN number, then the account. The takeoff from the source
     * and the deposit to the profile's primary account happen only after all three lookups
     * succeed, so a failed lookup or a refused takeoff leaves every balance unchanged.
     */
    public void transferValue(Account source, double amount, String blz, String ibanString) throws IllegalArgumentException
    {
        Optional<Bank> bank = bms.getBank(blz);
        if (bank.isEmpty()) {
            Logging.LOGGER.warning("Bank not found: " + blz);
            throw new IllegalArgumentException("Bank not found: " + blz);
        }

        int iban = 0;
        try {
            // Any decoding exception is rethrown as IllegalArgumentException, which keeps this
            // method to a single failure type.
            iban = StringDecoder.decodeUniqueIdentificationNumber(ibanString);
        } catch (Exception ex ) {
            Logging.LOGGER.warning("IBAN has invalid format: " + ibanString + " because: " + ex.getMessage());
            throw new IllegalArgumentException("IBAN has invalid format: " + ibanString);
        }

        Optional<Profile> account = bank.get().getAccount(iban);
        if (account.isEmpty()) {
            Logging.LOGGER.warning("Account not found: " + iban);
            throw new IllegalArgumentException("Account not found: " + iban);
        }

        source.takeoff(amount);
        account.get().getPrimaryAccount().deposit(amount);
    }
}
