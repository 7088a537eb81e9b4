/*
 * Wires the account screen: it fills an AccountView from a Profile and attaches handlers to the
 * view's combo box and buttons. Choosing another account changes the profile's primary account and
 * redraws the view. Deposit, takeoff and transfer open dialogs on the primary account, each with a
 * callback that redraws the view from the same profile. Logging out hands control back to the
 * application's login screen.
 */
package me.zallelix.jcash.gui.account;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.Main;
import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.banking.management.Profile;
import me.zallelix.jcash.gui.deposit.DepositDialog;
import me.zallelix.jcash.gui.takeoff.TakeoffDialog;
import me.zallelix.jcash.gui.transfer.TransferDialog;

/**
 * {@code AccountController} is the controller class of the logged in account {@link AccountView} GUI.
 * This controller connects the {@code AccountData} model to the {@code AccountView} view.
 */
public class AccountController {

    private final AccountData data;
    private final AccountView view;
    private final Profile profile;

    /**
     * Instantiates a new {@code AccountController} with data from the given parameters and a view showing the profile.
     * @param profile The Profile for the ongoing account operations
     * @param bms The BankingManagementSystem for transfer operations
     */
    public AccountController(Profile profile, BankingManagementSystem bms) {
        this.profile = profile;
        // The view is filled before any listener is attached, so populating the combo box here
        // cannot trigger changeAccount.
        this.view = new AccountView();
        this.view.setProfile(profile);
        this.data = new AccountData(bms);
        this.createListeners(profile);
    }

    /**
     * Creates all listeners of the GUI dialog
     * @param profile The profile of the ongoing operations
     */
    private void createListeners(Profile profile) {
        this.view.getAccountSelection().addActionListener(e -> changeAccount());
        this.view.getLogout().addActionListener(e -> this.logout());
        // change deposited account and surface balance on view
        this.view.getDeposit().addActionListener(
                e -> new DepositDialog(profile.getPrimaryAccount(),
                        () -> this.view.setProfile(profile)));
        // Like the deposit handler, this looks up the primary account when the button is pressed
        // rather than when the listener is created, so an earlier account switch is honoured.
        this.view.getTakeoff().addActionListener(
                e -> new TakeoffDialog(profile.getPrimaryAccount(),
                        () -> this.view.setProfile(profile)));
        // The transfer dialog also receives the banking system held by the model, which is the
        // only use of AccountData in this controller.
        this.view.getTransfer().addActionListener(
                e -> new TransferDialog(profile.getPrimaryAccount(),
                        this.data.getBms(),
                        () -> this.view.setProfile(profile)));
    }

    /**
     * Logs out of the logged in account and opens the login screen.
     */
    private void logout() {
        Logging.LOGGER.fine("Logging out of account");
        // The session is ended before the login screen is shown.
        Main.getInstance().logout();
        Main.getInstance().showLoginScreen();
    }

    /**
     * Change the currently selected account to the account selected in the GUI
     */
    private void changeAccount() {
        // The combo box holds account descriptions, which setPrimaryAccount matches against the
        // profile's accounts; an unknown description keeps the old primary, and the view is
        // redrawn anyway.
        String description = (String) this.view.getAccountSelection().getSelectedItem();
        Logging.LOGGER.fine("Changing primary account selected: " + description);
        this.profile.setPrimaryAccount(description);
        this.view.setProfile(profile); // update view to changed account
    }

    /**
     * Returns the {@code AccountView} view associated with the {@code AccountController}
     * @return {@code AccountController.view}
     */
    public AccountView getView() {
        return this.view;
    }
}
