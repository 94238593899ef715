package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Font;

/**
 * A cell style: font style, background and foreground colors, font and horizontal alignment. An
 * int of -1 and a null stand for "not set".
 */
public class CellStyle {
    int _fontStyle = -1;
    Color _background;
    Color _foreground;
    Font _font;
    int _horizontalAlignment = -1;

    /**
     * Creates the empty style.
     */
    public CellStyle() {
    }

    /**
     * Creates a copy of the given style.
     */
    public CellStyle(CellStyle style) {
        _fontStyle = style._fontStyle;
        _background = style._background;
        _foreground = style._foreground;
        _font = style._font;
        _horizontalAlignment = style._horizontalAlignment;
    }

    public void setFontStyle(int fontStyle) {
        _fontStyle = fontStyle;
    }

    public void setBackground(Color background) {
        _background = background;
    }

    public void setForeground(Color foreground) {
        _foreground = foreground;
    }

    public void setFont(Font font) {
        _font = font;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        _horizontalAlignment = horizontalAlignment;
    }
}
