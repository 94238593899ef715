/*
 * Drives a CellStyleEditor the way a user would, through its labelled combos, check boxes and
 * radio buttons. One test checks the CellStyle carried by each style property change, and the
 * other checks which controls the radio buttons enable. Every event must carry a new style that is
 * a different object from its old style.
 */
package com.jidesoft.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.Test;

public class CellStyleEditorTest {

    private final CellStyleEditor editor = new CellStyleEditor();
    private final List<PropertyChangeEvent> events = new ArrayList<>();

    /** The combo that the label with this text is for, as a user finds it beside its label. */
    private JComboBox comboLabelled(Container container, String text) {
        // Searches nested containers depth first and returns the first match, or null when no
        // label has the text.
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
                // The label's labelFor link identifies the combo, and the cast fails if that link
                // points at something other than a combo.
                return (JComboBox) ((JLabel) c).getLabelFor();
            }
            JComboBox inside = c instanceof Container ? comboLabelled((Container) c, text) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    private CellStyle lastStyle() {
        PropertyChangeEvent event = events.get(events.size() - 1);
        // Old and new must be distinct objects, so each change produces a separate style instance
        // rather than editing the previous one.
        assertNotSame(event.getOldValue(), event.getNewValue());
        return (CellStyle) event.getNewValue();
    }

    @Test
    public void editingFiresStyleChangesHoldingTheChosenValues() {
        editor.addPropertyChangeListener(CellStyleEditor.stylePropertyName, events::add);
        assertFalse(editor.isValueChanged());

        // Choosing only a background leaves font style and alignment at -1, the value CellStyle
        // uses for not set.
        comboLabelled(editor, "Background:").setSelectedItem(Color.RED);
        assertEquals(Color.RED, lastStyle()._background);
        assertEquals(-1, lastStyle()._fontStyle);
        assertEquals(-1, lastStyle()._horizontalAlignment);
        assertTrue(editor.isValueChanged());

        // doClick(0) presses the box with no delay, and the press updates the style. Bold alone
        // gives font style BOLD and leaves the font null.
        editor._boldCheckBox.doClick(0);
        assertEquals(Font.BOLD, lastStyle()._fontStyle);
        assertNull(lastStyle()._font);
        editor._italicCheckBox.doClick(0);
        assertEquals(Font.BOLD | Font.ITALIC, lastStyle()._fontStyle);
        // The previous event's new style is this event's old style, so the font style goes from
        // BOLD to BOLD | ITALIC.
        assertEquals(Font.BOLD, ((CellStyle) events.get(events.size() - 1).getOldValue())._fontStyle);

        // The font radio enables the font combo. Choosing its last family sets a font of that
        // family, and the background chosen earlier stays in the style.
        editor._fontRadioButton.doClick(0);
        editor._fontComboBox.setSelectedIndex(editor._fontComboBox.getItemCount() - 1);
        assertEquals(editor._fontComboBox.getSelectedItem(), lastStyle()._font.getFamily());
        comboLabelled(editor, "Foreground:").setSelectedItem(Color.BLUE);
        comboLabelled(editor, "Alignment:").setSelectedItem(SwingConstants.RIGHT);
        CellStyle style = lastStyle();
        assertEquals(Color.BLUE, style._foreground);
        assertEquals(SwingConstants.RIGHT, style._horizontalAlignment);
        assertEquals(Color.RED, style._background);
        assertNotNull(style._font);

        // Switching back to the font style radio clears the font again.
        editor._fontStyleRadioButton.doClick(0);
        assertNull(lastStyle()._font);
    }

    @Test
    public void radioButtonsSwitchTheEnabledControls() {
        // The editor starts with the font style radio selected, so the bold and italic boxes are
        // enabled and the font combo is disabled.
        assertTrue(editor._boldCheckBox.isEnabled());
        assertTrue(editor._italicCheckBox.isEnabled());
        assertFalse(editor._fontComboBox.isEnabled());

        editor._fontRadioButton.doClick(0);
        assertFalse(editor._boldCheckBox.isEnabled());
        assertFalse(editor._italicCheckBox.isEnabled());
        assertTrue(editor._fontComboBox.isEnabled());

        editor._fontStyleRadioButton.doClick(0);
        assertTrue(editor._boldCheckBox.isEnabled());
        assertFalse(editor._fontComboBox.isEnabled());
    }
}
