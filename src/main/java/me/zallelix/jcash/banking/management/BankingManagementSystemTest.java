/*
 * Checks that loadFromCsv accepts two sample files without throwing and rejects a malformed one
 * with IllegalArgumentException; the paths are resolved against the working directory.
 */
package me.zallelix.jcash.banking.management;

import java.nio.file.Paths;

import org.junit.Test;

public class BankingManagementSystemTest {

    @Test
    public void test() {
        BankingManagementSystem.loadFromCsv(Paths.get("res/banking_valid.csv"));
        BankingManagementSystem.loadFromCsv(Paths.get("res/banking_valid_other_formats.csv"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void testInvalid() {
        BankingManagementSystem.loadFromCsv(Paths.get("res/banking_invalid.csv"));
    }
}
