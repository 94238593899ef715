package com.jidesoft.grid;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table that tells its {@link GridViewport} whether to fill the area right of and below its rows,
 * and with grid lines, and that can give a row or a column its own grid color. Its header is a
 * {@link DraggingTableHeader}.
 */
public class JideTable extends JTable {
    private boolean _fillsRight = true;
    private boolean _fillsBottom = true;
    private boolean _fillsGridsRight = true;
    private boolean _fillsGridsBottom = true;
    private final Map<Integer, Color> _gridColors = new HashMap<>();
    private final Map<Integer, Color> _verticalGridColors = new HashMap<>();

    public JideTable(TableModel model) {
        super(model);
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new DraggingTableHeader(columnModel);
    }

    public boolean isFillsRight() {
        return _fillsRight;
    }

    public void setFillsRight(boolean fillsRight) {
        _fillsRight = fillsRight;
    }

    public boolean isFillsBottom() {
        return _fillsBottom;
    }

    public void setFillsBottom(boolean fillsBottom) {
        _fillsBottom = fillsBottom;
    }

    public boolean isFillsGridsRight() {
        return _fillsGridsRight;
    }

    public void setFillsGridsRight(boolean fillsGridsRight) {
        _fillsGridsRight = fillsGridsRight;
    }

    public boolean isFillsGridsBottom() {
        return _fillsGridsBottom;
    }

    public void setFillsGridsBottom(boolean fillsGridsBottom) {
        _fillsGridsBottom = fillsGridsBottom;
    }

    /**
     * Returns the color of the grid line under the row, or null when none is set for it.
     */
    public Color getGridColor(int row) {
        return _gridColors.get(row);
    }

    public void setGridColor(int row, Color color) {
        _gridColors.put(row, color);
    }

    /**
     * Returns the color of the column's vertical grid line, or null when none is set for it.
     */
    public Color getVerticalGridColor(int column) {
        return _verticalGridColors.get(column);
    }

    public void setVerticalGridColor(int column, Color color) {
        _verticalGridColors.put(column, color);
    }
}
