package com.jidesoft.plaf;

import javax.swing.UIManager;

/**
 * Installs look and feels.
 */
public class LookAndFeelFactory {

    /**
     * Installs the platform's look and feel. When it can't be installed, the current one stays.
     */
    public static void installPlatformLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            System.err.println("The platform look and feel was not installed: " + e);
        }
    }
}
