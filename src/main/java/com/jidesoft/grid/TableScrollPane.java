package com.jidesoft.grid;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * A scroll pane of a main table and an optional row header table. Its viewports are
 * {@link GridViewport}s, which paint the empty area beside and below each table as a continuation
 * of it.
 */
public class TableScrollPane extends JScrollPane {
    private final JTable _mainTable;

    /**
     * @param rowHeaderTable the table in the row header, at its own preferred width, or null
     */
    public TableScrollPane(JTable mainTable, JTable rowHeaderTable) {
        super(mainTable);
        _mainTable = mainTable;
        mainTable.putClientProperty("TableScrollPane.Parent", this);
        setCorner(UPPER_RIGHT_CORNER, GridViewport.createHeaderComponent(mainTable));
        if (rowHeaderTable != null) {
            rowHeaderTable.putClientProperty("TableScrollPane.Parent", this);
            rowHeaderTable.setPreferredScrollableViewportSize(new Dimension(rowHeaderTable.getPreferredSize().width,
                    rowHeaderTable.getPreferredScrollableViewportSize().height));
            setRowHeaderView(rowHeaderTable);
            setCorner(UPPER_LEFT_CORNER, rowHeaderTable.getTableHeader());
        }
    }

    @Override
    protected JViewport createViewport() {
        return new GridViewport(null);
    }

    public JTable getMainTable() {
        return _mainTable;
    }
}
