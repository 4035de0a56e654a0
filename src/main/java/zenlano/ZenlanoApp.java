package zenlano;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class ZenlanoApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        // The main window is the ZenlanoView built for this application.
        show(new ZenlanoView(this));
    }

    /**
     * No additional configuration is applied to the windows.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     *
     * @return the instance of ZenlanoApp
     */
    public static ZenlanoApp getApplication() {
        // Returns the single running instance that the framework created in launch.
        return Application.getInstance(ZenlanoApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // The framework starts the application and then calls startup to show the window.
        launch(ZenlanoApp.class, args);
    }
}
