package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * A header renderer: a panel that shows the value in a child label. The label is added again on
 * every call, since a {@link GridViewport.HeaderPaintComponent} removes the children.
 */
public class AutoFilterTableHeaderRenderer extends JPanel implements TableCellRenderer {
    private final JLabel _label = new JLabel("", JLabel.CENTER);

    public AutoFilterTableHeaderRenderer() {
        super(new BorderLayout());
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        _label.setText(value == null ? "" : value.toString());
        add(_label);
        return this;
    }
}
