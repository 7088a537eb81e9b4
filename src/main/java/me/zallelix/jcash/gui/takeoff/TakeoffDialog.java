/*
 * Connects a TakeoffView to an Account for withdrawing money. The listeners are attached first,
 * and then the modal dialog opens and blocks the constructor until it closes. A successful takeoff
 * runs the callback and closes the dialog. If the amount is no number or the account throws
 * IllegalArgumentException, the reason is logged and shown, and the dialog stays open for another
 * try.
 */
package me.zallelix.jcash.gui.takeoff;

import javax.swing.JOptionPane;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.accounts.Account;
import me.zallelix.jcash.lang.Translator;

public class TakeoffDialog {

    private final Account account;
    private final Runnable onTakeoff;

    private final TakeoffView view;

    public TakeoffDialog(Account account, Runnable onTakeoff) {
        this.account = account;
        this.onTakeoff = onTakeoff;
        view = new TakeoffView();

        view.getTakeoff().addActionListener(e -> takeoff());
        view.getCancel().addActionListener(e -> view.dispose());

        view.showDialog();
    }

    private void takeoff() {
        try {
            account.takeoff(view.getAmount());
            onTakeoff.run();
            // The dialog is disposed only after success, so after an error the user can correct
            // the amount in the same window.
            view.dispose();
        } catch(IllegalArgumentException ex) {
            Logging.LOGGER.severe("Could not take off money: " + ex.getMessage());
            JOptionPane.showMessageDialog(null, "Reason: " + ex.getMessage(), Translator.translate("Could not take off money"), JOptionPane.ERROR_MESSAGE);
        }
   }
}
