package com.jidesoft.combobox;

import javax.swing.JPanel;

/**
 * The panel that a combo box shows as its popup.
 */
public class PopupPanel extends JPanel {
    /**
     * A flag that the popup panels read. It stays 0, so they take their normal path.
     */
    public static int i;
}
