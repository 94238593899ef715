package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table with row stripe colors, which its {@link GridViewport} can continue beside and below the
 * rows, and which can run the selection color of a selected row through the viewport.
 */
public class CellStyleTable extends JideTable {
    private boolean _fillsViewportWithStripe;
    private boolean _fillsSelection;
    private Color[] _rowStripeColors = {};

    public CellStyleTable(TableModel model) {
        super(model);
    }

    public boolean isFillsViewportWithStripe() {
        return _fillsViewportWithStripe;
    }

    public void setFillsViewportWithStripe(boolean fillsViewportWithStripe) {
        _fillsViewportWithStripe = fillsViewportWithStripe;
    }

    public boolean isFillsSelection() {
        return _fillsSelection;
    }

    public void setFillsSelection(boolean fillsSelection) {
        _fillsSelection = fillsSelection;
    }

    /**
     * Sets the stripe colors, which the rows take in turn.
     */
    public void setRowStripeColors(Color... rowStripeColors) {
        _rowStripeColors = rowStripeColors;
    }

    /**
     * Returns the color of the row at any index, past the last row too: the selection background
     * for a selected row while fills selection is on, else the row's stripe color, else the
     * table's background.
     */
    public Color getRowColor(int row) {
        if (_fillsSelection && isRowSelected(row)) {
            return getSelectionBackground();
        }
        return _rowStripeColors.length > 0 ? _rowStripeColors[row % _rowStripeColors.length] : getBackground();
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        if (!isCellSelected(row, column)) {
            component.setBackground(getRowColor(row));
        }
        return component;
    }
}
