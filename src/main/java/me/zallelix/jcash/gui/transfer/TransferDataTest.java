/*
 * Checks that a transfer moves money only when the target is found and the source may give it.
 */
package me.zallelix.jcash.gui.transfer;

import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.Test;

import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.lang.Locales;

public class TransferDataTest {

    @Test
    public void testTransferValue() {
        // The database holds German numbers, and an earlier test may have set another locale.
        Locales.setDefaultLocale("de", "DE");
        var bms = BankingManagementSystem.loadFromCsv(Paths.get("res/banking_valid.csv"));
        var source = bms.getBank("10050000").get().getAccount(1002).get().getPrimaryAccount();
        var target = bms.getBank("20030000").get().getAccount(2001).get().getPrimaryAccount();
        var transfer = new TransferData(bms);

        Assert.assertThrows(IllegalArgumentException.class, () -> transfer.transferValue(source, 100, "99999999", "2001"));
        Assert.assertThrows(IllegalArgumentException.class, () -> transfer.transferValue(source, 100, "20030000", "9999"));
        Assert.assertThrows(IllegalArgumentException.class, () -> transfer.transferValue(source, 5000, "20030000", "2001"));
        Assert.assertEquals(2000.5, source.getBalance(), 0.001);
        Assert.assertEquals(300, target.getBalance(), 0.001);

        transfer.transferValue(source, 100, "20030000", "2001");
        Assert.assertEquals(1900.5, source.getBalance(), 0.001);
        Assert.assertEquals(400, target.getBalance(), 0.001);
    }
}
