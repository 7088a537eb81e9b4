/*
 * Current account that may go below zero by up to its overdraft, by overriding takeoff.
 */
package me.zallelix.jcash.banking.accounts;

import me.zallelix.jcash.Logging;

/**
 * A Girokonto variant of an {@link Account}
 */
public final class CurrentAccount extends Account {

	private final double overdraft;

	public CurrentAccount(int iban, int pin, double balance, double overdraft) {
		super(iban, pin, balance);
		this.overdraft = overdraft;
	}

	public double getOverdraft() {
		return this.overdraft;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void takeoff(double amount) throws IllegalArgumentException {
		Logging.LOGGER.fine("taking off money: " + amount + " from account: " + this.iban);
		// Overflow is measured from the current balance, so debt already taken counts: with
		// balance 100 and overdraft 50, taking 140 leaves -40, and a further 20 gives an overflow
		// of 60 and throws.
		var overflow = amount - this.getBalance();
		if (overflow > 0) {
			Logging.LOGGER.fine("taking off money with overflow: " + overflow);
			if (overflow > this.overdraft) {
				Logging.LOGGER.warning("amount to takeoff greater than overdraft");
				throw new IllegalArgumentException("amount to takeoff greater than overdraft");
			}
		}

		//do the actual takeoff even when it leads to a negative balance
		this.balance -= amount;
	}
}
