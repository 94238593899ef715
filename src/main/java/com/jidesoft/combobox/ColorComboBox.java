package com.jidesoft.combobox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * A color combo box: no color (null) and a short list of standard colors, each shown with a
 * swatch.
 */
public class ColorComboBox extends JComboBox {
    private static final Color[] COLORS = {null, Color.WHITE, Color.LIGHT_GRAY, Color.GRAY, Color.DARK_GRAY,
            Color.BLACK, Color.RED, Color.PINK, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.MAGENTA,
            Color.CYAN, Color.BLUE};

    public ColorComboBox() {
        super(COLORS);
        setRenderer(new SwatchRenderer());
    }

    /**
     * Returns the selected color, or null for no color.
     */
    public Color getSelectedColor() {
        return (Color) getSelectedItem();
    }

    /**
     * Shows a color as a swatch and its hex value, and no color as an empty entry.
     */
    static class SwatchRenderer extends BasicComboBoxRenderer implements Icon {
        private Color _color;

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus) {
            _color = (Color) value;
            String text = _color == null ? "" : String.format("#%06X", _color.getRGB() & 0xFFFFFF);
            super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            setIcon(_color == null ? null : this);
            return this;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(_color);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(Color.BLACK);
            g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        }

        public int getIconWidth() {
            return 12;
        }

        public int getIconHeight() {
            return 12;
        }
    }
}
