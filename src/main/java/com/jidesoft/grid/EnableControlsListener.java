package com.jidesoft.grid;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The item listener on the two radio buttons of a {@link CellStyleEditor}: the font style radio
 * enables the bold and italic boxes, the font radio enables the font combo.
 */
class EnableControlsListener implements ItemListener {
    private final CellStyleEditor _editor;

    EnableControlsListener(CellStyleEditor editor) {
        _editor = editor;
    }

    public void itemStateChanged(ItemEvent e) {
        boolean fontStyle = _editor._fontStyleRadioButton.isSelected();
        _editor._boldCheckBox.setEnabled(fontStyle);
        _editor._italicCheckBox.setEnabled(fontStyle);
        _editor._fontComboBox.setEnabled(!fontStyle);
    }
}
