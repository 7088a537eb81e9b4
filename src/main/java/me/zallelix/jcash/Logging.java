/*
 * Configures one shared JUL logger for the whole JVM: initializeSystemLogger clears the existing
 * logging configuration, then attaches a console handler and a file handler filtered at the same
 * level, and finally sets that level on the logger itself. The file handler writes to a
 * timestamped file in a logs folder relative to the working directory, and that folder is created
 * on demand. Failures there are only reported as warnings, so startup continues with console
 * logging alone.
 */
package me.zallelix.jcash;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Wrapper class for making sure we configured {@link Logger} for the whole JVM
 */
public final class Logging {

    /**
     * System wide singleton {@link Logger}
     */
    public static final Logger LOGGER = Logger.getLogger(Logging.class.getName());
    
    private static final String LOG_FOLDER_NAME = "logs/";
    
    //-------------------------------------------------------------------------------------------
    
    /**
     * Initialize {@link Logger} for whole jvm.
     * 
     * @param level to be logged from all handlers maximum
     */
    static void initializeSystemLogger(Level level) {
        // Reset drops all handlers and levels, including those of LOGGER, so the handlers and the
        // level must be applied after it.
        LogManager.getLogManager().reset();
        createConsoleLogger(level);
        // The console handler is added first so that a warning about a failed log file still
        // reaches a handler.
        createFileLogger(level);
        LOGGER.setLevel(level);
    }

    private static void createConsoleLogger(Level level) {
        var ch = new ConsoleHandler();
        ch.setLevel(level);
        LOGGER.addHandler(ch);
    }

    private static void createFileLogger(Level level) {
        var now = LocalDateTime.now();
        var dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss").format(now);

        var logFileName = LOG_FOLDER_NAME + dateTime + ".log";
        initializeLogFolder();
        try {
            var fh = new FileHandler(logFileName);
            fh.setLevel(level);
            LOGGER.addHandler(fh);
        } catch (Exception e) {
            LOGGER.warning("Unable to initialize logging for file: " + logFileName);
        }
    }
    
    private static void initializeLogFolder() {
        var folderPath = Path.of(LOG_FOLDER_NAME);
        if(Files.isDirectory(folderPath)) {
            return;
        }
        
        try {
            Files.createDirectory(folderPath);   
        } catch (IOException e) {
            LOGGER.warning("Unable to create directory: " + folderPath); 
        }
    }
}
