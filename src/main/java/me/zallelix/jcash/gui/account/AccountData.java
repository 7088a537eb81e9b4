/*
 * Model side of the account screen, carrying only the BankingManagementSystem that the controller
 * passes on to transfer dialogs; the account state itself lives in the Profile.
 */
package me.zallelix.jcash.gui.account;

import me.zallelix.jcash.banking.management.BankingManagementSystem;

/**
 * {@code AccountData} is the model class of the logged in account {@link AccountView} GUI.
 * This model is connected and controlled by an {@code AccountController}.
 */
public class AccountData {

    /**
     * Set once in the constructor and never replaced.
     */
    private final BankingManagementSystem bms;

    /**
     * Instantiates a new {@code AccountData} with model values from the given parameters.
     * @param bms The {@link BankingManagementSystem} for the ongoing banking operations of the view
     */
    public AccountData(BankingManagementSystem bms) {
        this.bms = bms;
    }

    /**
     * Returns the {@link BankingManagementSystem} for the ongoing banking operations of the view
     * @return the BankingManagementSystem
     */
    public BankingManagementSystem getBms() {
        return bms;
    }
}
