package me.zallelix.jcash.gui;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Utils {
    /**
     * Return the html text that inserts the specified title into html data
     *
     * @param title the title to use for the headline
     * @return the html body that contains just the title
     */
    public static String addHeading(String title) {
        // The text goes into a heading element without escaping.
        return String.format("<html><h1>%s</h1></html>", title);
    }

    /**
     * Adds a labeled row to a target component laid out with a {@link java.awt.GridBagLayout}
     * @param constraints the {@link GridBagConstraints} to use for placing the components
     * @param target the component to add the row to
     * @param comp the component to place
     * @param row the row to place the component at
     * @param name the name to use describing the component
     */
    public static void addGridBagRow(GridBagConstraints constraints, JComponent target, JComponent comp, int row, String name) {
        // Both overloads change the caller's constraints and leave them changed: gridx is 2,
        // weightx is 1 and fill is HORIZONTAL.
        constraints.gridwidth = 1;
        constraints.gridx = 1;
        constraints.gridy = row;
        // The label column has a weight of 0, so it keeps its preferred width and all extra width
        // goes to the component in column 2.
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        target.add(new JLabel(name, SwingConstants.RIGHT), constraints);
        constraints.gridx = 2;
        constraints.gridy = row;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        target.add(comp, constraints);
    }

    /**
     * Adds a row to a target component laid out with a {@link java.awt.GridBagLayout}
     * @param constraints the {@link GridBagConstraints} to use for placing the components
     * @param target the component to add the row to
     * @param comp the component to place
     * @param row the row to place the component at
     * @param right the component to place on the left of the major component. Mostly used for labels
     */
    public static void addGridBagRow(GridBagConstraints constraints, JComponent target, JComponent comp, int row, Component right) {
        constraints.gridwidth = 1;
        constraints.gridx = 1;
        constraints.gridy = row;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        target.add(right, constraints);
        constraints.gridx = 2;
        constraints.gridy = row;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        target.add(comp, constraints);
    }
}
