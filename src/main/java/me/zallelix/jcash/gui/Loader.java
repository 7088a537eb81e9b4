/*
 * Lets the user pick one CSV file in a Swing open dialog and loads it as a
 * BankingManagementSystem. Both cancellation and any load failure become IllegalStateException, so
 * callers handle a single exception type.
 */
package me.zallelix.jcash.gui;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.banking.management.BankingManagementSystem;
import me.zallelix.jcash.lang.Translator;

public class Loader {

    /**
     * Offered as the only filter because the accept-all filter is disabled below; it matches files
     * with the extensions csv and CSV.
     */
    private static final FileNameExtensionFilter FILE_FILTER = new FileNameExtensionFilter(
            "Comma separated value spreadsheet",
            "csv", "CSV");

    private Loader() {
        // no instantiation required
    }

    /**
     * Tries to parse a BankingManagementSystem from a file asked for by the user. Asks the user through a
     * Swing dialog to select a file to import as a database.
     * @return created BankingManagementSystem
     * @throws IllegalStateException
     * <ul>
     *     <li>if the user declines to select a file to import from</li>
     *     <li>if a parsing error occurs</li>
     *     <li>if the selected file could not be read/cannot be found</li>
     * </ul>
     */
    public static BankingManagementSystem load() throws IllegalStateException {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setFileFilter(Loader.FILE_FILTER);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setAcceptAllFileFilterUsed(false);

        // The dialog is modal and has no parent frame; any result other than approve, such as
        // cancelling or closing the window, goes to the else branch.
        if (fileChooser.showDialog(null, Translator.translate("Load database"))
                == JFileChooser.APPROVE_OPTION)
        {
            try {
                return BankingManagementSystem.loadFromCsv(fileChooser.getSelectedFile().toPath());
            } catch (Exception e) {
                throw new IllegalStateException("Unable to load database", e);
            }
        } else {
            Logging.LOGGER.warning("no file selected");
            throw new IllegalStateException("No file selected");
        }
    }
}
