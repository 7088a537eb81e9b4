/*
 * Checks login input against the BankingManagementSystem. It finds the bank by BLZ, then the
 * profile by IBAN within that bank, and accepts the profile only if its primary account's PIN
 * matches. Any miss returns an empty Optional, so callers cannot tell which step failed.
 */
package me.zallelix.jcash.gui.login;

import java.util.Optional;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.Bank;
import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.banking.management.Profile;

public class LoginData {

    private final BankingManagementSystem bms;

    public LoginData(BankingManagementSystem bms) {
        this.bms = bms;
    }

    public Optional<Profile> authenticateAccount(String blz, int iban, int pin) {
        Logging.LOGGER.info("Authenticating account " + iban);

        Optional<Bank> optionalBank = bms.getBank(blz);

        if(optionalBank.isEmpty())
            return Optional.empty();

        Optional<Profile> profile = optionalBank.get().getAccount(iban);

        // Only the primary account's PIN is compared. For example, a stored 1234 and an entered
        // 1234 keep the profile, while any other value empties the Optional.
        return profile.filter(value -> value.getPrimaryAccount().getPin() == pin);
    }

    public BankingManagementSystem getBms() {
        return bms;
    }
}
