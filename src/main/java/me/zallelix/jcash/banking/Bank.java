/*
 * Groups the accounts of one bank by owner and finds them again by IBAN. addAccount files an
 * account under its owner, and getAccountsOfOwner returns that group as a new array. getAccount
 * scans every group and wraps the match in a Profile with the owner, this bank and all of that
 * owner's accounts. Identity rests on the BLZ alone, and validateBlz is a static format check
 * meant to produce that value before construction.
 */
package me.zallelix.jcash.banking;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.accounts.Account;
import me.zallelix.jcash.banking.accounts.Owner;
import me.zallelix.jcash.banking.management.Profile;

/**
 * A bank is identified by the unique bank number {@link #getBlz()} and a human
 * representable {@link #getName()}. Each bank may have a set of users having each
 * a set of {@link Account}s.
 */
public final class Bank {
    
    private final String name;
    private final String blz;
    /**
     * Keys match by owner uid and set members by account IBAN, so adding the same IBAN twice for
     * one owner keeps only the first object.
     */
    private final Map<Owner, Set<Account>> accounts;
    
    /**
     * Create a new bank with the specified valid BLZ bank number and name.
     * 
     * @param blz validated bank number
     * @param name human representable bank mame
     */
    public Bank(String blz, String name) {
        this.blz = blz;
        this.name = name;
        this.accounts = new HashMap<>();
    }
    
    /**
     * Retrieve the banks identification number
     * 
     * @return validated bank number
     */
    public String getBlz() {
        return this.blz;
    }
    
    /**
     * Retrieve the banks human name.
     * 
     * This may be the name of a financial institution.
     * 
     * @return banks name
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * Add an {@link Account} to the owners set of accounts
     * 
     * @param owner existing owner
     * @param account any {@link Account}
     */
    public void addAccount(Owner owner, Account account) { 
        // getOrDefault does not store the fresh set, so the put afterwards is what registers a new
        // owner.
        var set = this.accounts.getOrDefault(owner, new HashSet<Account>());
        set.add(account);
        this.accounts.put(owner, set);
    }
    
    @Override
    public boolean equals(Object obj) {
        // The name is ignored: two banks with the same BLZ are equal.
        if(obj instanceof Bank) {
            return Objects.equals(this.blz, ((Bank)obj).blz);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.blz);
    }
    
    /**
     * Retrieve all known {@link Account}s of the specified {@link Owner}
     * 
     * @param owner specified user
     * @return non-empty array of accounts or an empty array if the user does not exist
     */
    public Account[] getAccountsOfOwner(Owner owner) {
        // Returns a new array on each call; an unknown owner yields an empty array, never null.
        return this.accounts.getOrDefault(owner, new HashSet<Account>()).toArray(Account[]::new);
    }
    
    //-------------------------------------------------------------------------------------------
    
    /**
     * Verify if the specified String is an valid identifier of a bank.
     * 
     * This method only checks for the format, not if the bank exists!
     * 
     * @param maybeBlz
     * @return validated BLZ
     * @throws IllegalArgumentException if the value is not a valid BLZ
     */
    public static String validateBlz(String maybeBlz) throws IllegalArgumentException {
        final var pattern = Pattern.compile("[\\w-_]+");
        
        // find takes the first run of word characters, hyphens and underscores anywhere in the
        // input, so "qg0948 z67 0" yields "qg0948"; only input with no such run is rejected.
        final var matcher = pattern.matcher(maybeBlz);
        if(matcher.find()) {
            return matcher.group();
        }
        
        throw new IllegalArgumentException("not a valid BLZ: " + maybeBlz);
    }
    
    /**
     * Obtain an {@link Account} from the set of this current known accounts
     * 
     * @param iban
     * @return the optional account of the asked value
     */
    public Optional<Profile> getAccount(int iban) {
        // Linear scan over all owners; if an IBAN appears under more than one owner, the one
        // returned depends on HashMap iteration order.
        for(var entry : this.accounts.entrySet()) {
            for(var account : entry.getValue()) {
                if(iban == account.getIban()) {
                    return Optional.of(new Profile(entry.getKey(), this, account, getAccountsOfOwner(entry.getKey())));
                }
            }
        }
        Logging.LOGGER.finer("Account not found: " + iban);
        return Optional.empty();
    }
    
}
