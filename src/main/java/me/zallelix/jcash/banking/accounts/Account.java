/*
 * Base type for bank accounts, holding an IBAN, a PIN and a mutable balance; fromColumns turns a
 * row of a CSV file into a SavingsAccount or a CurrentAccount according to its type column.
 * Equality and hashing use the IBAN only, which lets Bank keep one entry per IBAN in its sets.
 * deposit and takeoff change the balance in place, and subclasses may widen the withdrawal rule,
 * as CurrentAccount does with its overdraft.
 */
package me.zallelix.jcash.banking.accounts;

import java.util.Objects;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.decode.StringDecoder;

/**
 * Base {@link Account} class for the JCash system
 */
public abstract class Account {

	protected final int iban;
	protected final int pin;

	protected double balance;

	public Account(int iban, int pin, double balance) {
		this.iban = iban;
		this.pin = pin;
		this.balance = balance;
	}

	/**
	 * Create {@link Account} objects from a set of columns from a CSV file.
	 * 
	 * @param columns iban, pin, balance, type of account, interest and overdraft
	 * @return either SparKonto or GiroKonto {@link Account}
	 * @throws IllegalArgumentException if the columns could not be decoded
	 * @throws NullPointerException     if columns is null
	 */
	public static Account fromColumns(String[] columns) throws IllegalArgumentException, NullPointerException {
		Objects.requireNonNull(columns);
		Logging.LOGGER.finer("Parsing account from columns");
		
		//decode account fields
		Logging.LOGGER.finer("Decoding account fields");
		// The first four columns are decoded outside the try, so exceptions from their decoders
		// reach the caller unwrapped.
		var iban = StringDecoder.decodeUniqueIdentificationNumber(columns[0]);
		var pin = StringDecoder.decodeUniqueIdentificationNumber(columns[1]);
		var balance = StringDecoder.decodeCurrency(columns[2]);
		var type = StringDecoder.decodeName(columns[3]);

		try {
			// Type matching is exact and case sensitive, and only the column for that type is
			// read: column 4 for savings accounts and column 5 for current accounts.
			if (type.equals("Sparkonto")) {
				Logging.LOGGER.fine("Account detected as Sparkonto");
				var interest = StringDecoder.decodePercent(columns[4]);
				return new SavingsAccount(iban, pin, balance, interest);

			} else if (type.equals("Girokonto")) {
				Logging.LOGGER.fine("Account detected as Girokonto");
				var overdraft = StringDecoder.decodeCurrency(columns[5]);
				return new CurrentAccount(iban, pin, balance, overdraft);

			} else {
				Logging.LOGGER.severe("Account type could not be detected");
				throw new IllegalArgumentException("Invalid account type: " + type);
			}
		} catch (IllegalArgumentException | NullPointerException e) {
			Logging.LOGGER.severe("Account field could not be decoded: " + e.getMessage());
			throw new IllegalArgumentException("Account format: ", e);
		}
	}

	public int getIban() {
		return this.iban;
	}

	public int getPin() {
		return this.pin;
	}

	public double getBalance() {
		return this.balance;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.iban);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Account) {
			return this.iban == ((Account) obj).iban;
		}
		return false;
	}

	/**
	 * Generate a description of type {@code "{IBAN} ({ACCOUNT_TYPE})"} E.g.
	 * {@code "123 (SavingsAccount)"}
	 * 
	 * @return
	 */
	public String getDescription() {
		// For example, a CurrentAccount with IBAN 42 gives "42 (CurrentAccount)".
		return String.format("%s (%s)", iban, this.getClass().getSimpleName());
	}

	//-------------------------------------------------------------------------------------------------------
	// bank operations
	//-------------------------------------------------------------------------------------------------------

	/**
	 * Deposit the specified amount of money to this account
	 * 
	 * @param amount positive amount to add
	 * @throws IllegalArgumentException if amount is negative
	 */
	public void deposit(double amount) throws IllegalArgumentException {
		// Zero is accepted and leaves the balance unchanged.
		if (amount < 0.) {
			Logging.LOGGER.severe("Cannot deposit negative amount of money: " + amount);
			throw new IllegalArgumentException("amount must be positive");
		}

		this.balance += amount;
	}

	/**
	 * Take the specified amount of money from this account
	 * 
	 * @param amount positive amount to subtract
	 * @throws IllegalArgumentException if amount exceeds accounts balance
	 */
	public void takeoff(double amount) throws IllegalArgumentException {
		// Withdrawing exactly the balance is allowed: with a balance of 50, an amount of 50 leaves
		// 0, while 50.01 throws and leaves the balance untouched.
		if (amount > this.balance) {
			Logging.LOGGER.severe("Cannot take off more money than present in balance: " + amount);
			throw new IllegalArgumentException("amount must be smaller or equals the accounts balance");
		}

		this.balance -= amount;
	}

	@Override
	public String toString() {
		return String.format("@Account [iban=%d, pin=%d, balance=%.2f]", iban, pin, balance);
	}

}
