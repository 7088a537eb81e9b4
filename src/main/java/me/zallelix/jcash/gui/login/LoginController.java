/*
 * Handles the login button. It reads BLZ, IBAN and PIN from LoginView, parses the two numbers and
 * asks LoginData to authenticate. A matched Profile goes to the registered
 * AccountSelectionListener. Each failure shows an error dialog and ends the attempt.
 * addAccountSelectionListener must be called before the first click, because login calls the
 * listener directly.
 */
package me.zallelix.jcash.gui.login;

import java.awt.event.ActionEvent;
import java.util.Optional;

import javax.swing.JOptionPane;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.banking.management.Profile;
import me.zallelix.jcash.lang.Translator;

public class LoginController {

    private final LoginView view;
    private final LoginData data;
    /**
     * Holds only one listener; a later registration replaces the earlier one.
     */
    private AccountSelectionListener listener;

    public LoginController(BankingManagementSystem bms) {
        view = new LoginView();
        data = new LoginData(bms);

        addActionListeners();
    }

    private void addActionListeners() {
        view.getLogin().addActionListener(this::login);
    }

    /**
     * Parses the field as an unsigned int, so "123" gives 123. Empty text, non-digits or values
     * above 4294967295 give an empty Optional. Values between Integer.MAX_VALUE and 4294967295
     * wrap to negative ints.
     */
    private Optional<Integer> getIban() {
        try {
            String iban = view.getIban().getText();
            return Optional.of(Integer.parseUnsignedInt(iban));
        } catch(NumberFormatException e) {
            Logging.LOGGER.warning("IBAN text field contains invalid value: " + view.getIban().getText());
            return Optional.empty();
        }
    }

    /**
     * Uses the same unsigned parsing as the IBAN. The PIN text is never written to the log.
     */
    private Optional<Integer> getPin() {
        try {
            char[] pin = view.getPin().getPassword();
            return Optional.of(Integer.parseUnsignedInt(new String(pin)));
        } catch(NumberFormatException e) {
            Logging.LOGGER.severe("PIN text field contains invalid value");
            return Optional.empty();
        }
    }

    private void login(ActionEvent ignored) {
        // The BLZ is passed on as raw text, and only the bank lookup decides whether it is valid.
        String blz = view.getBlz().getText();

        Optional<Integer> iban = getIban();

        if(iban.isEmpty()) {
            // On this path iban is the empty Optional, so the log shows Optional.empty rather than
            // the typed text.
            Logging.LOGGER.severe("IBAN is invalid: " + iban);
            JOptionPane.showMessageDialog(null, Translator.translate("Invalid IBAN"), Translator.translate("Faulty login attempt"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The PIN is read only after the IBAN has passed, so a bad IBAN is reported first.
        Optional<Integer> pin = getPin();

        if(pin.isEmpty()) {
            Logging.LOGGER.severe("PIN is invalid: " + pin);
            JOptionPane.showMessageDialog(null, Translator.translate("Invalid pin"), Translator.translate("Faulty login attempt"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        Optional<Profile> account = data.authenticateAccount(blz, iban.get(), pin.get());
        if(account.isPresent())
            listener.onAccountSelected(account.get());
        else {
            // The same message covers an unknown bank, an unknown IBAN and a wrong PIN.
            Logging.LOGGER.severe("invalid login credentials: " + iban);
            JOptionPane.showMessageDialog(null, Translator.translate("Invalid login credentials"), Translator.translate("Faulty login attempt"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void addAccountSelectionListener(AccountSelectionListener listener) {
        this.listener = listener;
    }

    public LoginView getView() {
        return view;
    }

    public LoginData getData() {
        return data;
    }
}
