/*
 * Builds an in-memory registry of banks from a semicolon-separated text file and looks banks up by
 * BLZ. loadFromCsv is the only way to get an instance: it reads the whole file and turns every
 * data line into a bank, an owner and an account. Each account is merged into one bank object
 * whenever an equal bank was already collected. Every read or parse failure surfaces as an
 * IllegalArgumentException, so callers only need to handle that one type.
 */
package me.zallelix.jcash.banking.management;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.Bank;
import me.zallelix.jcash.banking.accounts.Account;
import me.zallelix.jcash.banking.accounts.Owner;
import me.zallelix.jcash.decode.StringDecoder;

public final class BankingManagementSystem {

    /**
     * The separator of the csv database.
     */
    private static final String SEPARATOR = ";";

    /**
     * The collection of all banks associated with the application. That be the records of all banks used by all
     * application users.
     */
    private final Set<Bank> banks = new HashSet<>();

    /**
     * Constructs an empty BankingManagementSystem.
     */
    private BankingManagementSystem() {
    }

    /**
     * Removes a number of elements from the front of an array of strings and returns the remaining elements in a new
     * array.
     * @param array The array to skip items in
     * @param skip The number of elements to skip
     * @return new array with elements from {@code array} skipping elements until the first {@code skip}
     * elements removed
     */
    private static String[] tail(String[] array, int skip) {
        // Returns an empty array when skip is at least the array length and leaves the source
        // array untouched; for example, skipping 8 of 14 columns yields the last 6.
        return Arrays.stream(array).skip(skip).toArray(String[]::new);
    }

    /**
     * Tries to parse a BankingManagementSystem from a database of data sets.
     * @param file The file to parse the BankingManagementSystem from
     * @return created BankingManagementSystem
     * @throws IllegalArgumentException if a parsing error occurs or the file could not be read/cannot be found
     * @see #SEPARATOR to specify the format of the csv database.
     */
    public static BankingManagementSystem loadFromCsv(Path file) throws IllegalArgumentException {
        Logging.LOGGER.fine("parsing banking management system from file: " + Objects.toString(file, "null"));
        try {
            BankingManagementSystem bms = new BankingManagementSystem();
            // The whole file is read into memory at once; a missing or unreadable file raises
            // IOException here, which is turned into IllegalArgumentException below.
            String content = Files.readString(file);
            // The first line is treated as a header and dropped, so an empty file or a file with
            // only a header yields a system with no banks.
            content.lines()
                    .skip(1)
                    .forEach(
                            line -> {
                                Logging.LOGGER.finest("splitting lines by separator: " + SEPARATOR);
                                // String.split discards trailing empty strings, so a line ending
                                // in empty fields has fewer columns and fails the count check
                                // below.
                                String[] columns = line.split(SEPARATOR);
                                // Exactly 14 columns are required: column 0 holds the bank name,
                                // column 1 the BLZ, and the rest feed the account and owner
                                // parsers.
                                if (columns.length != 14) {
                                    throw new IllegalArgumentException("invalid column count: " + columns.length);
                                }
                                // parse from this sheet the data descriptions
                                Logging.LOGGER.finer("reading members from line: " + line);
                                // The owner parser receives columns 8 to 13 and the account parser
                                // columns 2 to 13, so both see the shared tail; any exception
                                // either throws aborts the whole load.
                                Owner owner = Owner.fromColumns(tail(columns, 8));
                                Account account = Account.fromColumns(tail(columns, 2));
                                String blz = Bank.validateBlz(columns[1]);
                                // decodeName keeps only the first whitespace-free token, so a bank
                                // name such as "Bank Nord" is stored as "Bank".
                                String name = StringDecoder.decodeName(columns[0]);
                                Bank bankOfLine = new Bank(blz, name);
                                // Banks are matched with Bank.equals against those already
                                // collected, and the first equal bank receives the account, so all
                                // lines of one bank share a single object.
                                Optional<Bank> bankOfSet = bms.banks.stream()
                                        .filter(b -> b.equals(bankOfLine))
                                        .findFirst();
                                if (bankOfSet.isPresent()) {
                                    Logging.LOGGER.fine("bank from current line is already present in management system");
                                    bankOfSet.get().addAccount(owner, account);
                                } else {
                                    Logging.LOGGER.fine("bank from current line is new for management system");
                                    bankOfLine.addAccount(owner, account);
                                    bms.banks.add(bankOfLine);
                                }
                            }
                    );
            return bms;
        } catch (IOException e) {
            Logging.LOGGER.severe("Could not read file: " + file + " due to: " + e.getMessage());
            throw new IllegalArgumentException("Could not read file " + file, e);
        } catch (IllegalArgumentException | NullPointerException e) {
            Logging.LOGGER.severe("Could not parse file: " + file + " due to: " + e.getMessage());
            throw new IllegalArgumentException("Could not parse file " + file, e);
        }
    }

    /**
     * Returns the Bank with an equal BLZ to {@code blz}.
     * @param blz the BLZ to search bank for
     * @return the bank with {@code blz} from all banks in the banking management system wrapped in an {@link Optional}.
     * If no Bank could be found an empty {@link Optional} is returned
     */
    public Optional<Bank> getBank(String blz) {
        // Linear scan comparing BLZ strings with equals; if several banks share a BLZ, the one met
        // first in the set's iteration order is returned.
        return banks.stream().filter(b -> b.getBlz().equals(blz)).findFirst();
    }
}
