/*
 * A Swing panel for the login form: a title on top and, in a scrollable grid, labelled BLZ, IBAN
 * and PIN rows above a login button. Components are created before the layout uses them. The panel
 * only builds widgets and returns them through getters; LoginController reads their text and
 * attaches the button listener.
 */
package me.zallelix.jcash.gui.login;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.NumberFormatter;

import me.zallelix.jcash.lang.Translator;

public class LoginView extends JPanel {

    private JFormattedTextField blz;
    private JFormattedTextField iban;
    private JPasswordField pin;

    private JButton login;

    public LoginView() {

        createComponents();
        layoutComponents();
    }

    private void layoutComponents() {
        JPanel content = new JPanel(new GridBagLayout());

        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        setLayout(new BorderLayout(16, 16));

        add(new JScrollPane(content), BorderLayout.CENTER);

        add(new JLabel(Translator.translate("Cashmachine")), BorderLayout.NORTH);

        GridBagConstraints constraints = new GridBagConstraints();
        // addInputRow resets this gridwidth to 1 before anything is added, so no component spans
        // four columns.
        constraints.gridwidth = 4;

        // These insets apply to every input row. The same value is set again for the button.
        constraints.insets = new Insets(12, 12, 12, 12);

        addInputRow(constraints, content, blz, 1, Translator.translate("BLZ"));
        addInputRow(constraints, content, iban, 2, Translator.translate("IBAN"));
        addInputRow(constraints, content, pin, 3, Translator.translate("PIN"));

        // addInputRow leaves gridx at 2 and gridwidth at 1, so the button sits under the input
        // fields in row 4.
        constraints.gridy = 4;
        constraints.anchor = GridBagConstraints.PAGE_END;
        // weightx 0 and fill NONE keep the button at its preferred size instead of stretching like
        // the fields.
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(12, 12, 12, 12);

        content.add(login, constraints);
    }

    private void createComponents() {
        // The BLZ field has no formatter, so it accepts any text.
        blz = new JFormattedTextField();
        iban = new JFormattedTextField(getNumberFormat());
        pin = new JPasswordField();

        login = new JButton(Translator.translate("Login"));
    }

    /**
     * Accepts only Integers from 0 to Integer.MAX_VALUE, without grouping separators.
     * setAllowsInvalid(false) blocks any edit that would make the text invalid, so typing a letter
     * or a minus sign has no effect.
     */
    private NumberFormatter getNumberFormat() {
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setGroupingUsed(false);
        NumberFormatter formatter = new NumberFormatter(format);
        formatter.setValueClass(Integer.class);
        formatter.setMinimum(0);
        formatter.setMaximum(Integer.MAX_VALUE);
        formatter.setAllowsInvalid(false);

        return formatter;
    }

    /**
     * Puts the label in column 1 and the component in column 2 of the given row. Only the
     * component gets weight, so it takes the spare width. This mutates the shared constraints,
     * leaving gridx 2, gridwidth 1 and weightx 1.0 for the caller.
     */
    private void addInputRow(GridBagConstraints constraints, JComponent target, JComponent comp, int row, String name) {
        constraints.gridwidth = 1;
        constraints.gridx = 1;
        constraints.gridy = row;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        target.add(new JLabel(name, JLabel.RIGHT), constraints);
        constraints.gridx = 2;
        constraints.gridy = row;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        target.add(comp, constraints);
    }

    /**
     * Returned as a JTextField, so callers work with the raw text rather than the formatted value.
     */
    public JTextField getBlz() {
        return blz;
    }

    public JTextField getIban() {
        return iban;
    }

    public JPasswordField getPin() {
        return pin;
    }

    public JButton getLogin() {
        return login;
    }
}
