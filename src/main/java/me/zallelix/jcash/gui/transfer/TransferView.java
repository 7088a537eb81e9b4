/*
 * Builds and owns the Swing dialog for entering a transfer: target blz, IBAN and amount, plus
 * cancel and transfer buttons. The constructor must create the components before laying them out,
 * because the layout adds those same fields. Callers attach listeners through the button getters
 * and then call showDialog, which blocks while the modal dialog is open; the listeners use the
 * text getters and dispose.
 */
package me.zallelix.jcash.gui.transfer;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.decode.StringDecoder;
import me.zallelix.jcash.lang.Translator;

public class TransferView {

    /**
     * Every component is assigned only in createComponents, so the getters always return the same
     * instances that were placed in the layout.
     */
    private JDialog dialog;
    private JButton cancel, transfer;
    private JFormattedTextField iban, blz;
    private JFormattedTextField value;

    public TransferView()
    {
        createComponents();
        layoutComponents();
    }

    public void showDialog()
    {
        dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setTitle(Translator.translate("Transfer money"));
        // Pack computes the preferred size first, and the width is then doubled; for example, a
        // packed 300x150 dialog becomes 600x150. Resizing is then disabled.
        dialog.pack();
        dialog.setSize(dialog.getWidth() * 2, dialog.getHeight());
        dialog.setResizable(false);
        dialog.setLocationRelativeTo(null);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Blocks until the dialog is disposed, because of the application modality set above.
        dialog.setVisible(true);
    }

    private void layoutComponents() {
        // One GridBagConstraints object is reused for every cell, so any field not reset carries
        // over from the previous add. Weighty 1.0 and the 4-pixel insets apply to every row before
        // the buttons.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(4, 4, 4, 4);
        dialog.getContentPane().add(new JLabel(Translator.translate("Transfer money")), c);

        // BLZ
        c.gridx = 0;
        c.gridy = 1;
        // From here on every cell is one column wide, until the button row sets gridwidth to 4.
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.weightx = 0.0;
        dialog.getContentPane().add(new JLabel(Translator.translate("BLZ"), SwingConstants.RIGHT), c);

        c.gridx = 1;
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.weightx = 0.5;
        dialog.getContentPane().add(blz, c);

        // IBAN
        c.gridx = 2;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.weightx = 0.0;
        dialog.getContentPane().add(new JLabel(Translator.translate("IBAN"), SwingConstants.RIGHT), c);

        c.gridx = 3;
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        // The IBAN field has the largest horizontal weight, so it gets most of the extra width.
        // The blz and amount fields share the rest at 0.5 each.
        c.weightx = 1.0;
        dialog.getContentPane().add(iban, c);

        // Amount
        c.gridx = 0;
        c.gridy =2;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.weightx = 0.0;
        dialog.getContentPane().add(new JLabel(Translator.translate("Amount"), SwingConstants.RIGHT), c);

        c.gridx = 1;
        c.gridy =2;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.weightx = 0.5;
        dialog.getContentPane().add(value, c);

        // Buttons
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(cancel);
        buttonPanel.add(transfer);
        c.gridx = 0;
        c.gridy = 3;
        // Spans all four columns so that the trailing-aligned buttons sit at the dialog's right
        // edge.
        c.gridwidth = 4;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.insets = new Insets(10, 10, 10, 10);
        dialog.getContentPane().add(buttonPanel, c);
    }

    private void createComponents()
    {
        dialog = new JDialog();
        cancel = new JButton(Translator.translate("Cancel"));
        transfer = new JButton(Translator.translate("Transfer"));
        value = new JFormattedTextField(StringDecoder.LOCAL_NUMBER_FORMAT);
        iban = new JFormattedTextField();
        blz = new JFormattedTextField();
        // The content pane is replaced with a GridBagLayout panel so that layoutComponents can add
        // cells with constraints.
        dialog.setContentPane(new JPanel(new GridBagLayout()));
    }

    /**
     * A blank field shows an error and returns 0.0 rather than throwing. Text that decodeCurrency
     * rejects is logged and rethrown.
     */
    public double getAmount()
    {
        if (value.getText().isBlank()) {
            Logging.LOGGER.severe("Amount is empty");
            JOptionPane.showMessageDialog(null, Translator.translate("invalid amount"), Translator.translate("currency must not be blank"), JOptionPane.ERROR_MESSAGE);
            return 0.0d;
        }
        try {
            return StringDecoder.decodeCurrency(value.getText());
        } catch (IllegalArgumentException e) {
            Logging.LOGGER.severe("Invalid amount: " + value.getText());
            throw e;
        }
    }

    public JButton getCancel() {
        return cancel;
    }

    public JButton getTransfer() {
        return transfer;
    }

    public String getIban() {
        return iban.getText();
    }

    public String getBlz() {
        return blz.getText();
    }

    public void dispose()
    {
        dialog.dispose();
    }
}
