/*
 * Savings account that only stores an interest rate; withdrawals follow the base rule of never
 * exceeding the balance.
 */
package me.zallelix.jcash.banking.accounts;

/**
 * A SparKonto variant of an {@link Account}
 */
public final class SavingsAccount extends Account {
    
    private final double interest;

    public SavingsAccount(int iban, int pin, double balance, double interest) {
        super(iban, pin, balance);
        this.interest = interest;
    }
    
    public double getInterest() {
        return this.interest;
    }
}
