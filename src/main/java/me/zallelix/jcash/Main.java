/*
 * Owns the single application window and drives the screen flow. main configures logging and
 * locale, creates the singleton through instance(), and asks it to show the login screen. That
 * work runs on the Swing event thread, loads the data, and installs a login view whose
 * account-selection callback swaps in an account view. instance() must run exactly once before
 * getInstance() is used, since getInstance() just returns the field, which is null beforehand.
 */
package me.zallelix.jcash;

import java.util.Objects;
import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import me.zallelix.jcash.gui.IconProvider;
import me.zallelix.jcash.gui.Loader;
import me.zallelix.jcash.gui.account.AccountController;
import me.zallelix.jcash.gui.login.LoginController;
import me.zallelix.jcash.lang.Locales;
import me.zallelix.jcash.lang.Translator;

/**
 * Implementation of the Main class for the JCash system
 */
public final class Main {
    
    private static Main instance;
    
    // the main user interface
    private final JFrame window;
    
    //use instance()
    private Main() {
       this.window = new JFrame();
       
       //set main window properties 
       this.window.setTitle(Translator.translate("Cashmachine"));
       this.window.setIconImage(IconProvider.getWindowIcon());
       this.window.setLocationByPlatform(true);
       // Closing the window ends the whole JVM.
       this.window.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }
    
    //-------------------------------------------------------------------------------------------
    
    /**
     * Entry point to the JCash application
     * 
     * @param args
     */
    public static void main(String[] args) {
        Logging.initializeSystemLogger(Level.FINE);
        // Locale detection comes before instance(), whose constructor already translates the
        // window title.
        Locales.autodetectDefaultLocale();
        Main.instance();
        Main.getInstance().showLoginScreen();
    }
    
    /**
     * Obtain the singleton {@link Main} instance
     * 
     * @return the singleton instance
     */
    public static Main getInstance() {
        return Main.instance;
    }
    
    /**
     * Initialize the singleton instance of {@link Main}
     */
    public static void instance() {
        // A second call throws instead of replacing the window already in use.
        if(null != Main.instance) {
            throw new IllegalStateException(Main.class.getName() + " is already initialized");
        }
        
        Logging.LOGGER.fine("Creating singleton instance of class " + Main.class.getName());
        Main.instance = new Main();
    }
    
    //-------------------------------------------------------------------------------------------

    /**
     * show the login screen or quit the application when the database could not be loaded
     */
    public void showLoginScreen() {
        // All Swing work happens on the event dispatch thread, and this method returns before the
        // screen is shown.
        SwingUtilities.invokeLater(() -> {
            Logging.LOGGER.finer("showing login screen");
            try {
                var bms = Loader.load();
                var login = new LoginController(bms);
                // Each selection builds a fresh AccountController and replaces the content pane;
                // revalidate and repaint are needed because the window is already visible when
                // this runs.
                login.addAccountSelectionListener(account -> {
                    Logging.LOGGER.finer("account selected: " + Objects.toString(account, "null"));
                    var accountController = new AccountController(account, login.getData().getBms());
                    this.window.setContentPane(accountController.getView());
                    this.window.revalidate();
                    this.window.repaint();
                });
                //show login
                this.window.setContentPane(login.getView());
                this.window.setSize(800, 600);
                this.window.setVisible(true);
            } catch (IllegalStateException e) {
                // Any IllegalStateException from loading or building the login view ends the
                // program with exit status 0 after a modal error dialog.
                Logging.LOGGER.fine("Unable to show login mask: " + e.getMessage());
                JOptionPane.showMessageDialog(null, e.getMessage(), Translator.translate("Closing JCash"), JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
        });
    }

    
    
    /**
     * Display the logout screen
     */
    public void logout() {
        
        // create own view for the logout screen
        var logoutScreen = new JLabel(Translator.translate("you're logged out"));
        this.window.setContentPane(logoutScreen);
        // The window is already visible, so the new content pane needs revalidate and repaint.
        this.window.revalidate();
        this.window.repaint();
    }
}
