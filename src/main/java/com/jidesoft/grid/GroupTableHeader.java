package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.table.TableColumnModel;

/**
 * A table header with column groups: a name over a run of adjacent columns, shown in a band above
 * the column headers. While there are groups, the header is twice as high, the groups take its
 * upper half and the column headers its lower half.
 */
public class GroupTableHeader extends DraggingTableHeader {
    private final List<ColumnGroup> _groups = new ArrayList<>();
    private final CellRendererPane _rendererPane = new CellRendererPane();

    public GroupTableHeader(TableColumnModel model) {
        super(model);
        add(_rendererPane);
    }

    /**
     * Adds a group named name over the columns from firstColumn to lastColumn, as the view shows
     * them.
     */
    public void addColumnGroup(String name, int firstColumn, int lastColumn) {
        _groups.add(new ColumnGroup(name, firstColumn, lastColumn));
        resizeAndRepaint();
    }

    /**
     * Returns the y of the band of the column headers, below the groups.
     */
    public int getActualHeaderY() {
        return _groups.isEmpty() ? 0 : getHeight() / 2;
    }

    /**
     * Returns the height of the band of the column headers.
     */
    public int getActualHeaderHeight() {
        return getHeight() - getActualHeaderY();
    }

    @Override
    public Rectangle getHeaderRect(int column) {
        Rectangle rect = super.getHeaderRect(column);
        rect.y = getActualHeaderY();
        rect.height = getActualHeaderHeight();
        return rect;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (!_groups.isEmpty()) {
            size.height *= 2;
        }
        return size;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (ColumnGroup group : _groups) {
            Rectangle rect = getHeaderRect(group._firstColumn).union(getHeaderRect(group._lastColumn));
            Component renderer = getDefaultRenderer().getTableCellRendererComponent(getTable(), group._name,
                    false, false, -1, group._firstColumn);
            _rendererPane.paintComponent(g, renderer, this, rect.x, 0, rect.width, getActualHeaderY(), true);
        }
    }

    private static class ColumnGroup {
        final String _name;
        final int _firstColumn;
        final int _lastColumn;

        ColumnGroup(String name, int firstColumn, int lastColumn) {
            _name = name;
            _firstColumn = firstColumn;
            _lastColumn = lastColumn;
        }
    }
}
