package com.jidesoft.combobox;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;

/**
 * A font combo box over the font family names of the local graphics environment.
 */
public class FontComboBox extends JComboBox {

    public FontComboBox() {
        super(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    }

    /**
     * Returns a plain font of the selected family at this combo's font size, or null when none is
     * selected.
     */
    public Font getSelectedFont() {
        Object family = getSelectedItem();
        return family == null ? null : new Font((String) family, Font.PLAIN, getFont().getSize());
    }
}
