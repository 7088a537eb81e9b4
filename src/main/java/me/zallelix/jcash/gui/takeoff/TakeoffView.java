/*
 * Builds the modal takeoff window: a title, an amount field with a euro label, and cancel and
 * takeoff buttons in a three-column grid. createComponents must run first, because it creates the
 * fields and the GridBagLayout content pane that layoutComponents fills. The class only exposes
 * the buttons and their listeners belong to the caller. getAmount converts the text with the
 * number format that the field shows and shows an error dialog for blank input.
 */
package me.zallelix.jcash.gui.takeoff;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import me.zallelix.jcash.decode.StringDecoder;
import me.zallelix.jcash.lang.Translator;

public class TakeoffView {

    private JDialog dialog;

    private JButton cancel;
    private JButton takeoff;

    private JFormattedTextField value;

    public TakeoffView() {
        createComponents();
        layoutComponents();
    }

    public void showDialog() {
        // With APPLICATION_MODAL, setVisible below blocks the caller until dispose runs.
        dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setTitle(Translator.translate("Takeoff money"));

        dialog.pack();
        dialog.setResizable(false);
        dialog.setLocationRelativeTo(null);
        // DISPOSE_ON_CLOSE lets the window's close button end the modal wait, just as cancel does.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        dialog.setVisible(true);
    }

    /**
     * Relies on the GridBagLayout content pane from createComponents. Row 0 holds the title across
     * three columns, row 1 the label, field and euro sign, and row 2 the buttons. The one
     * constraints object is reused, so unset fields carry over between cells.
     */
    private void layoutComponents() {
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(4, 4, 4, 4);

        dialog.getContentPane().add(new JLabel(Translator.translate("Takeoff money")), c);

        c.gridx = 0;
        c.gridy = 1;
        // gridwidth goes back to 1 so the three row-1 components each take their own column.
        // weighty 1.0 from the title still applies.
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        c.weightx = 0.0;

        dialog.getContentPane().add(new JLabel(Translator.translate("Value"), JLabel.RIGHT), c);

        c.gridx = 1;
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LAST_LINE_END;
        // Only the amount field has horizontal weight, so it absorbs any extra width.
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
        buttonPanel.add(takeoff);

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
        takeoff = new JButton(Translator.translate("Takeoff"));

        // The displayed value uses StringDecoder.LOCAL_NUMBER_FORMAT, and getAmount parses with
        // the same format.
        value = new JFormattedTextField(StringDecoder.LOCAL_NUMBER_FORMAT);

        // This layout is what makes the GridBagConstraints passed in layoutComponents take effect.
        dialog.setContentPane(new JPanel(new GridBagLayout()));
    }

    /**
     * Blank text shows an error dialog and still returns 0, so TakeoffDialog goes on to call
     * takeoff with 0. Other text is parsed from its start; in the German format, "50,25"
     * gives 50.25. A ParseException is wrapped in an IllegalArgumentException with no log or dialog.
     */
    public double getAmount() {
        if(value.getText().isBlank()) {
            JOptionPane.showMessageDialog(null, Translator.translate("Invalid amount"), Translator.translate("Currency must not be blank"), JOptionPane.ERROR_MESSAGE);
            return 0;
        }

        try {
            return StringDecoder.LOCAL_NUMBER_FORMAT.parse(value.getText()).doubleValue();
        } catch ( ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JButton getCancel() {
        return cancel;
    }

    public JButton getTakeoff() {
        return takeoff;
    }

    public void dispose() {
        dialog.dispose();
    }
}
