package com.jidesoft.grid;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header that fires the property changes "draggedColumn" and "draggedDistance" while a
 * column is dragged.
 */
public class DraggingTableHeader extends JTableHeader {

    public DraggingTableHeader(TableColumnModel model) {
        super(model);
    }

    @Override
    public void setDraggedColumn(TableColumn column) {
        TableColumn old = getDraggedColumn();
        super.setDraggedColumn(column);
        firePropertyChange("draggedColumn", old, column);
    }

    @Override
    public void setDraggedDistance(int distance) {
        int old = getDraggedDistance();
        super.setDraggedDistance(distance);
        firePropertyChange("draggedDistance", old, distance);
    }
}
