/*
 * Connects a DepositView to an Account. The constructor attaches the button listeners and then
 * opens the modal dialog, so it blocks until the dialog is disposed. Pressing deposit reads the
 * amount, credits the account and runs the callback. The dialog closes even when the amount is
 * no number or the account rejects it.
 */
package me.zallelix.jcash.gui.deposit;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.accounts.Account;

public class DepositDialog {

    private final DepositView view;
    private final Account account;
    private final Runnable onDeposit;

    public DepositDialog(Account account, Runnable onDeposit) {
        this.account = account;
        this.onDeposit = onDeposit;

        view = new DepositView();

        view.getDeposit().addActionListener(e -> depositMoney());
        view.getCancel().addActionListener(e -> view.dispose());

        // This must come after the listeners are attached, because the modal setVisible call does
        // not return until the dialog is disposed.
        view.showDialog();
    }

    private void depositMoney() {
        try {
            double amount = view.getAmount();
            Logging.LOGGER.fine("Depositing money of account: " + account.getIban() + " amount: " + amount);
            account.deposit(amount);
            onDeposit.run();
        } catch(IllegalArgumentException ex) {
            // A rejected amount is only logged. The user sees no message, and finally still closes
            // the dialog.
            Logging.LOGGER.severe("Cannot deposit money of account: " + account.getIban() + " because: " + ex.getMessage());
        } finally {
            view.dispose();
        }
    }
}
