package com.jidesoft.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action listener shared by every control of a {@link CellStyleEditor}: any action updates the
 * edited style.
 */
class UpdateStyleListener implements ActionListener {
    private final CellStyleEditor _editor;

    UpdateStyleListener(CellStyleEditor editor) {
        _editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        _editor.updateStyle();
    }
}
