/*
 * Connects a TransferView to TransferData. Pressing transfer reads the amount and has TransferData
 * take it off the source account and credit the target account; only then does it call onTransfer
 * and close the dialog.
 */
package me.zallelix.jcash.gui.transfer;

import javax.swing.JOptionPane;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.accounts.Account;
import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.lang.Translator;

public class TransferDialog {

    private final Account account;
    private final Runnable onTransfer;
    private final TransferData transferData;
    private final TransferView transferView;

    public TransferDialog(Account account, BankingManagementSystem bms, Runnable onTransfer)
    {
        this.account = account;
        this.onTransfer = onTransfer;

        transferView = new TransferView();
        transferData = new TransferData(bms);
        // Listeners are attached before showDialog because the dialog is application-modal and
        // showDialog blocks until the dialog is disposed. As a result, this constructor returns
        // only after the dialog has closed.
        transferView.getTransfer().addActionListener(e -> transfer());
        transferView.getCancel().addActionListener(e -> transferView.dispose());
        transferView.showDialog();
    }

    private void transfer()
    {
        try {
            double amount = transferView.getAmount();
            transferData.transferValue(account, amount, transferView.getBlz(), transferView.getIban());
            onTransfer.run();
            transferView.dispose();
        } catch (IllegalArgumentException ex) {
            Logging.LOGGER.severe("Could not transfer: " + ex.getMessage());
            // An IllegalArgumentException from any step leaves the dialog open and shows an error,
            // so the user can correct the input and press transfer again.
            JOptionPane.showMessageDialog(null, Translator.translate("Invalid account"), Translator.translate("Could not transfer"), JOptionPane.ERROR_MESSAGE);
        }

    }
}
