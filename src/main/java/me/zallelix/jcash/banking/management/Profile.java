/*
 * Holds the state of one logged-in session: an owner, their bank, the accounts they may use, and
 * which of those is currently primary. The primary account is checked against the account array at
 * construction. Afterwards it can only be switched, by description, to another element of that
 * array.
 */
package me.zallelix.jcash.banking.management;

import java.util.Arrays;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.Bank;
import me.zallelix.jcash.banking.accounts.Account;
import me.zallelix.jcash.banking.accounts.Owner;

/**
 * Class for one account application session.
 */
public class Profile {

    private final Owner owner;
    private final Bank bank;
    private Account primaryAccount;
    /**
     * Kept by reference, not copied, so later changes to the caller's array are visible here and
     * through getAccounts.
     */
    private final Account[] accounts;

    /**
     * Constructs a new Profile with the given owner, bank, primary account and all accounts.
     * @param owner The Owner of all accounts
     * @param bank The Bank of all accounts
     * @param account The primary account, which must be contained in {@code accounts}
     * @param accounts All accounts of the owner
     */
    public Profile(Owner owner, Bank bank, Account account, Account[] accounts) {
        // Membership uses Account.equals via List.contains; a primary account missing from the
        // array aborts construction before any field is set.
        if (!Arrays.asList(accounts).contains(account)) {
            Logging.LOGGER.severe("Account not found:" + account.getDescription());
            throw new IllegalArgumentException("Primary account is not registered at the bank");
        }
        this.owner = owner;
        this.bank = bank;
        this.accounts = accounts;
        primaryAccount = account;

    }

    /**
     * Returns the primary account
     * @return primary account
     */
    public Account getPrimaryAccount() {
        return primaryAccount;
    }

    /**
     * Returns the owner of the accounts
     * @return owner of the accounts
     */
    public Owner getOwner() {
        return owner;
    }

    /**
     * Returns the bank of the accounts
     * @return bank of the accounts
     */
    public Bank getBank() {
        return bank;
    }

    /**
     * Returns the registered accounts
     * @return registered accounts
     */
    public Account[] getAccounts() {
        return accounts;
    }

    /**
     * Sets the existent account with the given description to {@link #primaryAccount}.
     * If no account with the given description is found no action is performed.
     * @param description The description of the account to set primary
     */
    public void setPrimaryAccount(String description) {
        // The first account whose description equals the argument wins, so with duplicate
        // descriptions the later ones can never become primary. When nothing matches, the current
        // primary stays unchanged and only a warning is logged.
        for (Account account : accounts) {
            if (account.getDescription().equals(description)) {
                primaryAccount = account;
                return;
            }
        }
        Logging.LOGGER.warning("Account " + description + " not found in associated account list");
    }
}
