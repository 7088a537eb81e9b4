/*
 * Builds the modal deposit window: a title, an amount field with a euro label, and cancel and
 * deposit buttons. createComponents runs before layoutComponents because the layout adds the
 * fields it assigns. The class only exposes the buttons, leaving the listeners to the caller.
 * getAmount turns the field text into a double with the number format that the field shows.
 */
package me.zallelix.jcash.gui.deposit;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.decode.StringDecoder;
import me.zallelix.jcash.lang.Translator;

public class DepositView {

    private JDialog dialog;

    private JButton cancel;
    private JButton deposit;

    private JFormattedTextField value;

    public DepositView() {
        createComponents();
        layoutComponents();
    }

    public void showDialog() {
        // APPLICATION_MODAL makes the setVisible call below block the caller until dispose is
        // called.
        dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setTitle(Translator.translate("Deposit money"));

        dialog.pack();
        dialog.setResizable(false);
        dialog.setLocationRelativeTo(null);
        // DISPOSE_ON_CLOSE makes the window's close button end the modal wait, just as cancel
        // does.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        dialog.setVisible(true);
    }

    /**
     * Builds a three-column grid. Row 0 holds the title across all columns, row 1 holds the label,
     * the amount field and the euro sign, and row 2 holds the buttons across all columns. One
     * constraints object is reused, so any field not reset for a cell (weighty, insets, gridwidth)
     * carries over from the previous cell.
     */
    private void layoutComponents() {
        dialog.getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(4, 4, 4, 4);

        dialog.getContentPane().add(new JLabel(Translator.translate("Deposit money")), c);

        c.gridx = 0;
        c.gridy = 1;
        // gridwidth goes back to 1 so each row-1 component gets its own column. weighty 1.0 is
        // still in effect from the title.
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.weightx = 0.0;

        dialog.getContentPane().add(new JLabel(Translator.translate("Value"), JLabel.RIGHT), c);

        c.gridx = 1;
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        // Only the amount field has horizontal weight, so any extra dialog width goes to it.
        c.weightx = 0.5;

        dialog.getContentPane().add(value, c);

        c.gridx = 2;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LINE_START;
        c.weightx = 0.0;

        dialog.getContentPane().add(new JLabel("€"), c);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));

        buttonPanel.add(cancel);
        buttonPanel.add(deposit);

        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        // Rows 0 and 1 keep 4-pixel insets, while the button row gets 10.
        c.insets = new Insets(10, 10, 10, 10);

        dialog.getContentPane().add(buttonPanel, c);
    }

    private void createComponents() {
        dialog = new JDialog();

        cancel = new JButton(Translator.translate("Cancel"));
        deposit = new JButton(Translator.translate("Deposit"));

        // The field formats its displayed value with StringDecoder.LOCAL_NUMBER_FORMAT, and
        // getAmount parses with the same format.
        value = new JFormattedTextField(StringDecoder.LOCAL_NUMBER_FORMAT);

        dialog.setContentPane(new JPanel(new GridBagLayout()));
    }

    /**
     * Blank or whitespace-only text yields 0. Otherwise the text is parsed from its start as far
     * as it reads as a number; in the German format, "1.234,5" gives 1234.5. Text that
     * does not start with a number is logged and rethrown as an IllegalArgumentException.
     */
    public double getAmount() {
        if(value.getText().isBlank()) return 0;

        try {
            return StringDecoder.LOCAL_NUMBER_FORMAT.parse(value.getText()).doubleValue();
        } catch ( ParseException e) {
            Logging.LOGGER.severe("Amount text field contains invalid value: " + value.getText());
            throw new IllegalArgumentException(e);
        }
    }

    public JButton getCancel() {
        return cancel;
    }

    public JButton getDeposit() {
        return deposit;
    }

    public void dispose() {
        dialog.dispose();
    }
}
