/*
 * Displays one profile's primary account as a read-only form with an account chooser and action
 * buttons. setProfile is the only method that writes data into the form and may be called
 * repeatedly. Each call overwrites the fields and rebuilds the chooser list. The getters expose
 * the chooser and the buttons so a controller can attach behaviour, since the view reacts to
 * nothing by itself.
 */
package me.zallelix.jcash.gui.account;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.Bank;
import me.zallelix.jcash.banking.accounts.Account;
import me.zallelix.jcash.banking.accounts.CurrentAccount;
import me.zallelix.jcash.banking.accounts.Owner;
import me.zallelix.jcash.banking.accounts.SavingsAccount;
import me.zallelix.jcash.banking.management.Profile;
import me.zallelix.jcash.decode.StringDecoder;
import me.zallelix.jcash.lang.Translator;

/**
 * View of logged in account in application GUI.
 */
public class AccountView extends JPanel {

    private JTextField iban;
    private JTextField name;
    private JTextField address;
    private JTextField bankName;
    private JTextField blz;
    private JTextField type;
    private JTextField typeSpecialProperty;
    private JTextField balance;
    private JLabel typeSpecialLabel;
    private JComboBox<String> accountSelection;
    private JButton logout;
    private JButton transfer;
    private JButton deposit;
    private JButton takeoff;

    /**
     * Constructs the account view
     */
    public AccountView() {
        // createComponents must run first, because createLayout adds the fields it creates and
        // would otherwise be handed null components.
        createComponents();
        createLayout();
        setBorder( BorderFactory.createEmptyBorder(8, 8, 8, 8));
    }

    /**
     * Sets the information displayed in the account view to the information in the given profile.
     * @param profile The profile with information to display
     */
    public void setProfile(Profile profile) {
        Logging.LOGGER.finer("Changing profile of account view");
        Bank bank = profile.getBank();
        Account account = profile.getPrimaryAccount();
        Owner owner = profile.getOwner();
        this.blz.setText(bank.getBlz());
        this.bankName.setText(bank.getName());
        this.iban.setText(String.valueOf(account.getIban()));
        // Name and family name, and likewise street and city, are joined by a single space into
        // one field each.
        this.name.setText(owner.getName() + " " + owner.getFamilyName());
        this.address.setText(owner.getStreet() + " " + owner.getCity());
        // The balance uses the shared number format plus a euro suffix, so 1234.5 is shown as
        // "1.234,5 €" in German.
        this.balance.setText(StringDecoder.LOCAL_NUMBER_FORMAT.format(account.getBalance()) + " €");
        // The type shown is the simple name of the account's runtime class, not a translated
        // label.
        this.type.setText(account.getClass().getSimpleName());
        // Only current and savings accounts fill the special row; for any other type, the label
        // and field keep whatever the previous profile wrote, and only an error is logged.
        if (account instanceof CurrentAccount) {
            this.typeSpecialLabel.setText(Translator.translate("Overdraft"));
            this.typeSpecialProperty.setText(StringDecoder.LOCAL_NUMBER_FORMAT.format(
                    ((CurrentAccount)account).getOverdraft()) + " €");
        } else if (account instanceof SavingsAccount) {
            this.typeSpecialLabel.setText(Translator.translate("Interest rate"));
            // The interest is appended as is with a percent sign and does not go through the
            // shared number format, unlike the balance and overdraft.
            this.typeSpecialProperty.setText(((SavingsAccount)account).getInterest() + " %");
        } else {
            Logging.LOGGER.severe("Type of new primary account cannot be determined: " + account.getClass().getName());
        }
        // The chooser is emptied and refilled on every call so it lists the profile's current
        // accounts in array order, then the primary account's description is selected.
        this.accountSelection.removeAllItems();
        for (Account otherAccount : profile.getAccounts()) {
            this.accountSelection.addItem(otherAccount.getDescription());
        }
        this.accountSelection.setSelectedItem(account.getDescription());
    }

    /**
     * Creates the layout of the account view
     */
    private void createLayout() {
        // The input rows go into a grid panel wrapped in a scroll pane in the centre, so the form
        // stays reachable when the window is smaller than it; the buttons sit below, outside the
        // scrolled area.
        JPanel content = new JPanel(new GridBagLayout());
        this.setLayout(new BorderLayout(16, 16));
        this.add(new JScrollPane(content), BorderLayout.CENTER);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = 4;
        // These insets are reused by every row, giving 12 pixels of spacing around each label and
        // field.
        constraints.insets = new Insets(12, 12, 12, 12);
        // iban -> accountSelection
        JPanel accountSelectionPanel = new JPanel(new BorderLayout(12, 0));
        accountSelectionPanel.add(this.iban, BorderLayout.CENTER);
        accountSelectionPanel.add(this.accountSelection, BorderLayout.EAST);
        // The IBAN row carries a sub-panel in which the IBAN field stretches and the account
        // chooser sits at its right edge.
        this.addInputRow(constraints, content, accountSelectionPanel, 1,
                new JLabel(Translator.translate("IBAN"), SwingConstants.RIGHT));
        this.addInputRow(constraints, content, this.name, 2,
                new JLabel(Translator.translate("Name/Family-name"), SwingConstants.RIGHT));
        this.addInputRow(constraints, content, this.address, 3,
                new JLabel(Translator.translate("Address"), SwingConstants.RIGHT));
        this.addInputRow(constraints, content, this.bankName, 4,
                new JLabel(Translator.translate("Bank"), SwingConstants.RIGHT));
        this.addInputRow(constraints, content, this.blz, 5,
                new JLabel(Translator.translate("BLZ"), SwingConstants.RIGHT));
        this.addInputRow(constraints, content, this.type, 6,
                new JLabel(Translator.translate("Account"), SwingConstants.RIGHT));
        // This row's label has no fixed text; setProfile sets it to overdraft or interest rate
        // depending on the account type.
        this.addInputRow(constraints, content, this.typeSpecialProperty, 7, this.typeSpecialLabel);
        this.addInputRow(constraints, content, this.balance, 8,
                new JLabel(Translator.translate("Balance"), SwingConstants.RIGHT));
        Box buttonPanel = Box.createHorizontalBox();
        buttonPanel.add(Box.createHorizontalStrut(4));
        buttonPanel.add(this.logout);
        buttonPanel.add(Box.createHorizontalStrut(4));
        // The glue absorbs the spare width, keeping logout at the left edge and pushing the three
        // money buttons to the right.
        buttonPanel.add(Box.createGlue());
        buttonPanel.add(this.transfer);
        buttonPanel.add(Box.createHorizontalStrut(4));
        buttonPanel.add(this.deposit);
        buttonPanel.add(Box.createHorizontalStrut(4));
        buttonPanel.add(this.takeoff);
        this.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Creates the visible components of the account gui dialog
     */
    private void createComponents() {
        this.blz = new JTextField();
        this.iban = new JTextField();
        this.address = new JTextField();
        this.bankName = new JTextField();
        this.name = new JTextField();
        this.type = new JTextField();
        this.balance = new JTextField();
        this.typeSpecialProperty = new JTextField();

        // All text fields are read-only, leaving setProfile as their only writer.
        this.blz.setEditable(false);
        this.iban.setEditable(false);
        this.address.setEditable(false);
        this.bankName.setEditable(false);
        this.name.setEditable(false);
        this.type.setEditable(false);
        this.balance.setEditable(false);
        this.typeSpecialProperty.setEditable(false);

        // Created with empty text, since its wording depends on the account type and is filled in
        // by setProfile.
        this.typeSpecialLabel = new JLabel("", SwingConstants.RIGHT);

        // Starts empty and is populated from the profile in setProfile.
        this.accountSelection = new JComboBox<>();

        this.logout = new JButton(Translator.translate("Logout"));
        this.transfer = new JButton(Translator.translate("Transfer"));
        this.deposit = new JButton(Translator.translate("Deposit"));
        this.takeoff = new JButton(Translator.translate("Takeoff"));
    }

    /**
     * Adds a row with a label and input field to the target container.
     * @param constraints The GridBagConstraints to use for the layout
     * @param target The target container to add the row to
     * @param comp The actual input field to add to the layout
     * @param row The number of the row to add the components to
     * @param label The label of the input row
     */
    private void addInputRow(GridBagConstraints constraints, JComponent target, JComponent comp, int row, JLabel label) {
        // Labels go in column 1 with no extra width and fields in column 2 with weight 1, so only
        // the fields stretch when the panel widens; gridwidth is reset so each cell spans one
        // column.
        constraints.gridwidth = 1;
        constraints.gridx = 1;
        constraints.gridy = row;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // GridBagLayout copies the constraints when a component is added, which is why the same
        // object can be changed for the field and for later rows.
        target.add(label, constraints);
        constraints.gridx = 2;
        constraints.gridy = row;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        target.add(comp, constraints);
    }

    /**
     * Returns the combo box for selecting accounts in the account GUI
     * @return combo box to switch account
     */
    public JComboBox<String> getAccountSelection() {
        // The controller listens on this box for account switches; its items are account
        // descriptions, not account objects.
        return accountSelection;
    }

    /**
     * Returns the log out button for the user to log out of this account.
     * A new login dialog will open after the user hits this button.
     * @return log out button
     */
    public JButton getLogout() {
        return logout;
    }

    /**
     * Returns the transfer button for the user to transfer money from or to an account.
     * Another transfer window will open where the target account and the amount to transfer can
     * be specified by the user.
     * @return transfer button
     */
    public JButton getTransfer() {
        // The view attaches no action to any of its buttons; these getters exist so the controller
        // can add listeners.
        return transfer;
    }

    /**
     * Returns the deposit button for the user to deposit dedicated money directly to the currently logged in account.
     * Another deposit window will open where only the amount to deposit can be specified by the user.
     * @return deposit button
     */
    public JButton getDeposit() {
        return deposit;
    }

    /**
     * Returns the takeoff button for the user taking off dedicated money directly from the currently logged in account.
     * Another takeoff window will open where only the amount to takeoff can be specified by the user.
     * @return takeoff button
     */
    public JButton getTakeoff() {
        return takeoff;
    }
}
