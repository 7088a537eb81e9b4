/*
 * Checks that the html heading is drawn by a Swing label.
 */
package me.zallelix.jcash.gui;

import javax.swing.JLabel;

import org.junit.Assert;
import org.junit.Test;

public class UtilsTest {

    @Test
    public void testAddHeading() {
        // Swing draws nothing for a head element such as title, so the label would take no room.
        Assert.assertTrue(new JLabel(Utils.addHeading("Cashmachine")).getPreferredSize().height > 0);
    }
}
