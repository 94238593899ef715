/*
 * Makes a JTable's viewport look like the table goes on past its last row and right edge. It
 * paints the empty area with the table background or row stripes, extends selected-row colours,
 * and draws horizontal and vertical grid lines. The viewport listens to the tracked table's column
 * model, selection model, table properties and the header's two drag properties, and answers each
 * relevant event with invalidate and repaint. setView moves these listeners from the old table to
 * the new view when that view is a JTable. paintComponent runs background, horizontal lines and
 * vertical lines in that order, each pass computed from the table's geometry and the current view
 * position. A nested component paints the header's default renderer with an empty value, for
 * filling space next to a header.
 */
package com.jidesoft.grid;

import com.jidesoft.utils.SystemInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * JViewport used in JTable.
 * It paints stripes, selected row fills and grid lines beyond the bounds of the table so that the empty area of the
 * viewport looks like a continuation of the table.
 */
class GridViewport extends JViewport implements PropertyChangeListener, ListSelectionListener,
        TableColumnModelListener {

    /**
     * The table whose listeners are registered here. It is null when no table was given or the
     * view is not a JTable, and then paintComponent draws nothing beyond the superclass.
     */
    private JTable table;

    /**
     * Listeners are installed at once; a null table installs nothing.
     */
    public GridViewport(JTable table) {
        this.table = table;
        installListeners();
    }

    /**
     * Registers on the models and header the table holds right now. Removal in removeListeners
     * finds them through the same table field, so the field must not change between the two calls
     * without removeListeners running first.
     */
    private void installListeners() {
        if (table == null) return;
        table.getColumnModel().addColumnModelListener(this);
        table.getSelectionModel().addListSelectionListener(this);
        if (table.getTableHeader() != null) {
            table.getTableHeader().addPropertyChangeListener("draggedColumn", this);
            table.getTableHeader().addPropertyChangeListener("draggedDistance", this);
        }
        table.addPropertyChangeListener(this);
    }

    @Override
    public void setView(Component component) {
        // Listeners are detached from the old table before the field is cleared, because
        // afterwards there is no reference left to remove them with, and the old table would keep
        // sending repaints here.
        if (table != component) {
            removeListeners();
            table = null;
        }
        super.setView(component);
        // The same table is already tracked with its listeners installed, so nothing more is
        // needed.
        if (table == component)
            return;
        // Only a JTable view is tracked; for any other view the field stays null and no extra area
        // is painted.
        if (component instanceof JTable) {
            removeListeners();
            table = (JTable) component;
            installListeners();
        }
    }

    /**
     * Detaches from the column model, selection model and header the table holds at call time, so
     * it must run while the field still refers to the table whose listeners were installed.
     */
    void removeListeners() {
        if (table == null) return;
        table.getColumnModel().removeColumnModelListener(this);
        table.getSelectionModel().removeListSelectionListener(this);
        if (table.getTableHeader() != null) {
            table.getTableHeader().removePropertyChangeListener("draggedColumn", this);
            table.getTableHeader().removePropertyChangeListener("draggedDistance", this);
        }
        table.removePropertyChangeListener(this);
    }

    /**
     * Adding a column changes the table's width and so where the painted extension starts;
     * invalidate and repaint keep layout and painting in step.
     */
    public void columnAdded(TableColumnModelEvent e) {
        invalidate();
        repaint();
    }

    /**
     * Removing a column narrows the table, so the same invalidate and repaint as for an added
     * column apply.
     */
    public void columnRemoved(TableColumnModelEvent e) {
        invalidate();
        repaint();
    }

    /**
     * Caps the height only for a side table of a TableScrollPane, found through the table's
     * "TableScrollPane.Parent" client property. Example: superclass height 400 and the table's
     * preferred height 250 give the superclass width with height 250.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension sizes = super.getPreferredSize();
        // On JDK 6 and above with an explicitly set preferred size, that size is returned
        // unchanged.
        if (!SystemInfo.isJdk6Above() || !isPreferredSizeSet()) {
            if (getComponentCount() <= 0)
                return sizes;
            if (!(getComponent(0) instanceof JTable))
                return sizes;
            Object parent = ((JTable) getComponent(0)).getClientProperty("TableScrollPane.Parent");
            if (!(parent instanceof TableScrollPane))
                return sizes;
            Component mainTable = ((TableScrollPane) parent).getMainTable();
            // When the view is the pane's main table the superclass size is kept; only a table
            // other than the main one is capped.
            if (mainTable != getComponent(0)) {
                mainTable = getComponent(0);
            }
            else {
                return sizes;
            }
            Dimension tableSize = mainTable.getPreferredSize();
            // The table's height is used only when it is smaller, so the viewport never asks for
            // more than the superclass would.
            if (tableSize.height < sizes.height) {
                return new Dimension(sizes.width, tableSize.height);
            }
            return sizes;
        }
        else {
            return sizes;
        }
    }

    /**
     * A moved column shifts where each vertical grid line falls in the empty area, so the viewport
     * is repainted.
     */
    public void columnMoved(TableColumnModelEvent e) {
        invalidate();
        repaint();
    }

    /**
     * A width or margin change moves both the table's right edge and the vertical lines drawn
     * below it.
     */
    public void columnMarginChanged(ChangeEvent e) {
        invalidate();
        repaint();
    }

    /**
     * Column selection plays no part in the painted extension, so the event is ignored.
     */
    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    /**
     * Row selection only shows in the extension when a CellStyleTable fills selection; otherwise
     * repainting would change nothing.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (!(table instanceof CellStyleTable))
            return;
        if (!((CellStyleTable) table).isFillsSelection())
            return;
        invalidate();
        repaint();
    }

    /**
     * Keeps listener registration following the table when it swaps its column model, selection
     * model or header, and repaints during header drags.
     */
    public void propertyChange(PropertyChangeEvent e) {
        if ("columnModel".equals(e.getPropertyName())) {
            if (e.getOldValue() instanceof TableColumnModel) {
                ((TableColumnModel) e.getOldValue()).removeColumnModelListener(this);
            }
            // Removing before adding makes sure this viewport is registered only once, even if it
            // was already listening to the new model.
            if (e.getNewValue() instanceof TableColumnModel) {
                ((TableColumnModel) e.getNewValue()).removeColumnModelListener(this);
                ((TableColumnModel) e.getNewValue()).addColumnModelListener(this);
            }
        }
        else if ("selectionModel".equals(e.getPropertyName())) {
            if (e.getOldValue() instanceof ListSelectionModel) {
                ((ListSelectionModel) e.getOldValue()).removeListSelectionListener(this);
            }
            // Same remove-then-add as for the column model, so one selection change yields one
            // repaint.
            if (e.getNewValue() instanceof ListSelectionModel) {
                ((ListSelectionModel) e.getNewValue()).removeListSelectionListener(this);
                ((ListSelectionModel) e.getNewValue()).addListSelectionListener(this);
            }
        }
        else if ("tableHeader".equals(e.getPropertyName())) {
            // Drag listeners are removed from any old header, but on the new one they are added
            // only when it is a DraggingTableHeader.
            if (e.getOldValue() instanceof JTableHeader) {
                ((JTableHeader) e.getOldValue()).removePropertyChangeListener("draggedColumn", this);
                ((JTableHeader) e.getOldValue()).removePropertyChangeListener("draggedDistance", this);
            }
            if (e.getNewValue() instanceof DraggingTableHeader) {
                ((DraggingTableHeader) e.getNewValue()).addPropertyChangeListener("draggedColumn", this);
                ((DraggingTableHeader) e.getNewValue()).addPropertyChangeListener("draggedDistance", this);
            }
        }
        else if ("draggedColumn".equals(e.getPropertyName())) {
            // Starting, moving or ending a column drag moves the gap painted below the table, so
            // the whole viewport is repainted.
            invalidate();
            repaint();
        }
        else if ("draggedDistance".equals(e.getPropertyName())) {
            invalidate();
            repaint();
        }
    }

    /**
     * The background goes first so that the grid lines end up drawn over it.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (table == null)
            return;
        paintBackground(g);
        paintHorizontalGridLines(g);
        paintVerticalGridLines(g);
    }

    /**
     * Every strip painted here is computed from the view position, so any scroll repaints the
     * whole viewport.
     */
    @Override
    public void setViewPosition(Point p) {
        super.setViewPosition(p);
        repaint();
    }

    /**
     * Finds a column by identity, not by equals, scanning the table's column model from index 0.
     * Returns -1 when the column is not in the model.
     */
    private int columnIndex(TableColumn column, JTable table) {
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            if (columnModel.getColumn(i) == column) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs in one of two modes. In striped mode (a CellStyleTable that fills the viewport with
     * stripes) it extends each visible row's colour to the right and then stripes the area below
     * the table. In plain mode it fills the table background, then extends the colours of selected
     * rows to the right.
     */
    private void paintBackground(Graphics g) {
        Color oldColor = g.getColor();
        Point p = getViewPosition();
        Rectangle r = g.getClipBounds();
        // The clip is stretched to the viewport's full height so row bands are counted from the
        // top. Its x and width stay as given and limit the horizontal extent.
        r.y = 0;
        r.height = getHeight();
        Point topleft = r.getLocation();
        // Finds the row at the top of the band in table coordinates, i.e. the view position plus
        // the clip's top-left point. The result is -1 when that point lies below the last row.
        int index = table.rowAtPoint(new Point(p.x + topleft.x, p.y + topleft.y));
        int y = r.y;
        int rowHeight = table.getRowHeight();
        if (index >= 0) {
            // The top row may be partly scrolled off, so only its visible part is used. Example: a
            // row starting at table y 60 with height 20 and a view y of 65 gives 20 - (0 + 65 -
            // 60) = 15 pixels.
            rowHeight = table.getRowHeight(index) - (y + p.y - table.getCellRect(index, 0, false).y);
        }
        if (table instanceof CellStyleTable && ((CellStyleTable) table).isFillsViewportWithStripe()) {
            int currentRow = index < 0 ? 0 : index;
            boolean shadeRight = ((JideTable) table).isFillsRight();
            if (shadeRight) {
                // paint stripes beside the table rows
                while (y < r.y + r.height && currentRow < table.getRowCount()) {
                    int nextY = y + rowHeight;
                    g.setColor(((CellStyleTable) table).getRowColor(currentRow));
                    // For an AutoFilterRowTable each band is one pixel shorter.
                    int bottom = nextY - ((table instanceof AutoFilterUtils.AutoFilterRowTable) ? 1 : 0);
                    if (table.getHeight() > 0) {
                        // Bands beside the rows stop at the table's bottom edge; the area below it
                        // belongs to the second loop.
                        bottom = Math.min(table.getY() + table.getHeight(), bottom);
                    }
                    for (int i = y; i < bottom; i++) {
                        // Left to right, the band runs from the table's right edge to the clip's
                        // right edge, or from x 0 when the table has no height. Right to left,
                        // only the strip 0 to -p.x-1 left of a table shifted right by a negative
                        // view x is painted.
                        if (getComponentOrientation().isLeftToRight()) {
                            int x = table.getHeight() > 0 ? table.getX() + table.getWidth() : 0;
                            g.drawLine(x, i, r.x + r.width, i);
                        }
                        else if (p.x < 0) {
                            g.drawLine(0, i, -p.x - 1, i);
                        }
                    }
                    y = nextY;
                    currentRow++;
                    rowHeight = table.getRowHeight(currentRow);
                }
            }
            else {
                // Without filling to the right, the stripes below start directly under the table
                // and take their colours from the index after the last row.
                currentRow = table.getRowCount();
                y = table.getY() + table.getHeight();
            }

            if (((JideTable) table).isFillsBottom()) {
                // Below the table every stripe uses the table's default row height. Without
                // filling right, stripes stop one pixel before the table's right edge.
                rowHeight = table.getRowHeight();
                int maxX = shadeRight ? r.x + r.width : Math.min(r.x + r.width, table.getX() + table.getWidth() - 1);
                // paint stripes below the table rows
                while (y < r.y + r.height) {
                    int nextY = y + rowHeight;
                    // currentRow keeps counting past getRowCount(), so getRowColor(currentRow) is asked for
                    // indexes beyond the last real row.
                    g.setColor(((CellStyleTable) table).getRowColor(currentRow));
                    JTableHeader header = table.getTableHeader();
                    TableColumn draggedColumn = header == null ? null : header.getDraggedColumn();
                    boolean stripePaintedForDragging = false;
                    // During a column drag, part of the dragged column's original slot is left
                    // unfilled, sized by the drag distance clamped to plus or minus the column
                    // width. Example: header rect x 100, width 80: distance 30 leaves 100..130,
                    // distance -30 leaves 150..180, both shifted by the view x.
                    if (draggedColumn != null) {
                        int columnIndex = columnIndex(draggedColumn, table);
                        if (columnIndex >= 0 && columnIndex < table.getColumnCount()) {
                            int distance = header.getDraggedDistance();
                            if (distance > 0) {
                                distance = Math.min(distance, draggedColumn.getWidth());
                            }
                            else if (distance < 0) {
                                distance = Math.max(distance, -draggedColumn.getWidth());
                            }
                            Rectangle normalLocation = header.getHeaderRect(columnIndex);
                            int startx = distance >= 0 ? normalLocation.x : normalLocation.x + normalLocation.width + distance;
                            int endx = distance >= 0 ? normalLocation.x + distance : normalLocation.x + normalLocation.width;

                            startx = startx - p.x;
                            endx = endx - p.x;

                            // With filling to the right, the gap is clipped at the table's right
                            // edge (left to right) or at the table's left edge (right to left).
                            if (shadeRight) {
                                if (getComponentOrientation().isLeftToRight()) {
                                    endx = Math.min(endx, table.getX() + table.getWidth() - 1);
                                }
                                else {
                                    startx = Math.max(startx, -p.x);
                                }
                            }
                            if (startx > r.x) {
                                g.fillRect(r.x, y, startx - r.x, nextY - y - ((table instanceof AutoFilterUtils.AutoFilterRowTable) ? 1 : 0));
                            }
                            if (endx < maxX) {
                                g.fillRect(endx, y, maxX - endx, nextY - y - ((table instanceof AutoFilterUtils.AutoFilterRowTable) ? 1 : 0));
                            }
                            stripePaintedForDragging = true;
                        }
                    }
                    // With no drag, or a dragged column missing from the model, the whole stripe
                    // width is filled.
                    if (!stripePaintedForDragging) {
                        g.fillRect(r.x, y, maxX - r.x, nextY - y - ((table instanceof AutoFilterUtils.AutoFilterRowTable) ? 1 : 0));
                    }

                    y = nextY;
                    currentRow++;
                }
            }
            // Restores the caller's colour and returns so the plain-background path does not also
            // run.
            g.setColor(oldColor);
            return;
        }

        g.setColor(table.getBackground());

        // A table that is not a JideTable is always filled both below and to the right.
        boolean shadeBottom = !(table instanceof JideTable) || ((JideTable) table).isFillsBottom();
        boolean shadeRight = !(table instanceof JideTable) || ((JideTable) table).isFillsRight();
        if (shadeBottom && shadeRight) {
            g.fillRect(r.x, y, r.x + r.width, r.y + r.height);
        }
        else if (shadeBottom && r.x < table.getX() + table.getWidth()) {
            g.fillRect(r.x, y, Math.min(table.getX() + table.getWidth(), r.x + r.width) - r.x, r.y + r.height);
        }
        else if (shadeRight && y < table.getY() + table.getHeight()) {
            g.fillRect(r.x, y, r.x + r.width, Math.min(table.getY() + table.getHeight(), r.y + r.height));
        }

        // selected rows
        if (!(table instanceof CellStyleTable) || !((JideTable) table).isFillsRight() || !((CellStyleTable) table).isFillsSelection()) {
            g.setColor(oldColor);
            return;
        }

        int currentRow = index < 0 ? 0 : index;

        // extend the selected rows beside the table
        while (y < r.y + r.height && currentRow < table.getRowCount()) {
            int nextY = y + rowHeight;
            boolean selected = table.getSelectionModel().isSelectedIndex(currentRow);
            if (selected) {
                g.setColor(((CellStyleTable) table).getRowColor(currentRow));
                int bottom = nextY - ((table instanceof AutoFilterUtils.AutoFilterRowTable) ? 1 : 0);
                if (table.getHeight() > 0) {
                    bottom = Math.min(table.getY() + table.getHeight(), bottom);
                }
                for (int i = y; i < bottom; i++) {
                    if (getComponentOrientation().isLeftToRight()) {
                        int x = table.getHeight() > 0 ? table.getX() + table.getWidth() : 0;
                        g.drawLine(x, i, r.x + r.width, i);
                    }
                    else if (p.x < 0) {
                        g.drawLine(0, i, -p.x - 1, i);
                    }
                }
            }

            y = nextY;
            currentRow++;
            rowHeight = table.getRowHeight(currentRow);
        }

        g.setColor(oldColor);
    }

    /**
     * Draws lines in two phases. Beside the rows, one line sits on each visible row's last pixel,
     * across the clip width. Below the table, lines are spaced at the default row height. Each
     * line takes the JideTable's per-row grid colour when one is set, otherwise the table's grid
     * colour.
     */
    private void paintHorizontalGridLines(Graphics g) {
        if (table == null) {
            return;
        }
        if (!table.getShowHorizontalLines()) {
            return;
        }
        Color oldColor = g.getColor();
        Point p = getViewPosition();
        Rectangle r = g.getClipBounds();
        r.y = 0;
        r.height = getHeight();
        Point topleft = r.getLocation();
        int index = table.rowAtPoint(new Point(p.x + topleft.x, p.y + topleft.y));
        int y = r.y;
        int rowHeight = table.getRowHeight();
        if (index >= 0) {
            rowHeight = table.getRowHeight(index) - (y + p.y - table.getCellRect(index, 0, false).y);
        }
        Color gridColor = table.getGridColor();
        if (!(table instanceof JideTable) || ((JideTable) table).isFillsGridsRight()) {
            int currentRow = index < 0 ? 0 : index;
            // paint grid lines beside the table rows
            while (y < r.y + r.height && currentRow < table.getRowCount()) {
                int nextY = y + rowHeight;
                if (!(table instanceof JideTable)) {
                    g.setColor(gridColor);
                }
                else {
                    if (((JideTable) table).getGridColor(currentRow) != null) {
                        g.setColor(((JideTable) table).getGridColor(currentRow));
                    }
                    else {
                        g.setColor(gridColor);
                    }
                }
                // The line sits on the row's last pixel, or one pixel higher for an
                // AutoFilterRowTable.
                int bottom = nextY - 1 - ((table instanceof AutoFilterUtils.AutoFilterRowTable) ? 1 : 0);
                // The line spans the whole clip width. The table, a child painted after this
                // viewport, covers the part under itself.
                g.drawLine(r.x, bottom, r.x + r.width, bottom);
                y = nextY;
                currentRow++;
                rowHeight = table.getRowHeight(currentRow);
            }
        }
        // A JideTable that does not fill grids below stops here; any other table always continues.
        if (table instanceof JideTable && !((JideTable) table).isFillsGridsBottom()) {
            g.setColor(oldColor);
            return;
        }

        // Below the table, row indexes keep counting from the row count, so per-row colours
        // continue past the last real row.
        int currentRow = table.getRowCount();
        y = table.getY() + table.getHeight();
        rowHeight = table.getRowHeight();
        int maxX = r.x + r.width;
        // Unless the table fills to the right, the lines end one pixel before the table's right
        // edge.
        if (!(table instanceof JideTable) || !((JideTable) table).isFillsRight()) {
            maxX = Math.min(maxX, table.getX() + table.getWidth() - 1);
        }

        // paint grid lines below the table rows
        while (y < r.y + r.height) {
            int nextY = y + rowHeight;
            if (!(table instanceof JideTable)) {
                g.setColor(gridColor);
            }
            else {
                if (((JideTable) table).getGridColor(currentRow) != null) {
                    g.setColor(((JideTable) table).getGridColor(currentRow));
                }
                else {
                    g.setColor(gridColor);
                }
            }
            int bottom = nextY - 1 - ((table instanceof AutoFilterUtils.AutoFilterRowTable) ? 1 : 0);

            JTableHeader header = table.getTableHeader();
            TableColumn draggedColumn = header == null ? null : header.getDraggedColumn();
            boolean linePaintedForDragging = false;
            // Uses the same gap geometry as the background stripes. The left piece ends one pixel
            // before startx, so no pixel is drawn into the gap.
            if (draggedColumn != null) {
                int columnIndex = columnIndex(draggedColumn, table);
                if (columnIndex >= 0 && columnIndex < table.getColumnCount()) {
                    int distance = header.getDraggedDistance();
                    if (distance > 0) {
                        distance = Math.min(distance, draggedColumn.getWidth());
                    }
                    else if (distance < 0) {
                        distance = Math.max(distance, -draggedColumn.getWidth());
                    }
                    Rectangle normalLocation = header.getHeaderRect(columnIndex);
                    int startx = distance >= 0 ? normalLocation.x : normalLocation.x + normalLocation.width + distance;
                    int endx = distance >= 0 ? normalLocation.x + distance : normalLocation.x + normalLocation.width;

                    startx = startx - p.x;
                    endx = endx - p.x;

                    if (!(table instanceof JideTable) || ((JideTable) table).isFillsRight()) {
                        if (getComponentOrientation().isLeftToRight()) {
                            endx = Math.min(endx, table.getX() + table.getWidth() - 1);
                        }
                        else {
                            startx = Math.max(startx, -p.x);
                        }
                    }
                    // leave a gap where the dragged column is
                    if (startx > r.x) {
                        g.drawLine(r.x, bottom, startx - 1, bottom);
                    }
                    if (endx < maxX) {
                        g.drawLine(endx, bottom, maxX, bottom);
                    }
                    linePaintedForDragging = true;
                }
            }
            if (!linePaintedForDragging) {
                g.drawLine(r.x, bottom, maxX, bottom);
            }

            y = nextY;
            currentRow++;
        }

        g.setColor(oldColor);
    }

    /**
     * Walks the columns, adding each width to an x that starts at minus the view x, and draws a
     * line at x-1, the column's last pixel. Lines run from the clip top to the viewport height and
     * are skipped when a JideTable does not fill grids below. During a drag, lines strictly inside
     * the dragged column's current span are left out, except the dragged column's own.
     */
    private void paintVerticalGridLines(Graphics g) {
        if (table == null)
            return;
        if (!table.getShowVerticalLines())
            return;
        if (table instanceof JideTable && !((JideTable) table).isFillsGridsBottom())
            return;
        Color oldColor = g.getColor();
        int x = -getViewPosition().x;
        Color gridColor = table.getGridColor();
        JTableHeader header = table.getTableHeader();
        TableColumn draggedColumn = header == null ? null : header.getDraggedColumn();
        int draggedColumnIndex = draggedColumn == null ? -1 : columnIndex(draggedColumn, table);
        // A distance of -1 is only used when there is a header, since without one draggedColumn is
        // null.
        int distance = header == null ? -1 : header.getDraggedDistance();
        int startx = -1;
        int endx = -1;
        if (draggedColumn != null && !(draggedColumnIndex < 0 || draggedColumnIndex >= table.getColumnCount())) {
            Rectangle normalLocation = header.getHeaderRect(draggedColumnIndex);
            // startx and endx are the dragged column's current on-screen span: its header rect
            // moved by the drag distance and the view x.
            startx = normalLocation.x + distance - getViewPosition().x;
            endx = startx + normalLocation.width;
        }
        boolean leftToRight = getComponentOrientation().isLeftToRight();
        if (leftToRight) {
            for (int i = 0; i < table.getColumnCount(); i++) {
                TableColumn tableColumn = table.getColumnModel().getColumn(i);
                x = x + tableColumn.getWidth();
                if (!(table instanceof JideTable)) {
                    g.setColor(gridColor);
                }
                else {
                    if (((JideTable) table).getVerticalGridColor(i) != null) {
                        g.setColor(((JideTable) table).getVerticalGridColor(i));
                    }
                    else {
                        g.setColor(gridColor);
                    }
                }
                int offset = 0;
                // Lines at or beyond the table's right edge plus the view x are not drawn.
                int max = table.getX() + table.getWidth() + getViewPosition().x;

                // The dragged column's lines move with it. Example: width 80, x 180, distance 30
                // draws its main line at 209 and another at 129. Distance -20 gives offset -100,
                // so the main line is at 79 and the other at 159.
                if (draggedColumn != null && draggedColumn == tableColumn) {
                    if (distance > 0) {
                        offset = distance;
                    }
                    else {
                        offset = -tableColumn.getWidth() + distance;
                    }
                    if (distance > 0) {
                        if (x - 1 + offset - tableColumn.getWidth() < max) {
                            g.drawLine(x - 1 + offset - tableColumn.getWidth(), g.getClipBounds().y, x - 1 + offset - tableColumn.getWidth(), getHeight());
                        }
                    }
                    else {
                        if (x - 1 + offset + tableColumn.getWidth() < max) {
                            g.drawLine(x - 1 + offset + tableColumn.getWidth(), g.getClipBounds().y, x - 1 + offset + tableColumn.getWidth(), getHeight());
                        }
                    }
                }
                // A line inside the dragged span is skipped unless it belongs to the dragged
                // column itself, which is drawn regardless of the limit.
                if (!(startx >= 0 && x - 1 + offset > startx && x - 1 + offset < endx) && x - 1 + offset < max) {
                    g.drawLine(x - 1 + offset, g.getClipBounds().y, x - 1 + offset, getHeight());
                }
                else if (draggedColumn == tableColumn) {
                    g.drawLine(x - 1 + offset, g.getClipBounds().y, x - 1 + offset, getHeight());
                }
            }
            g.setColor(oldColor);
            return;
        }

        // Right to left, the columns are walked from last to first, and lines left of minus the
        // view x are skipped instead of those past the right edge.
        for (int i = table.getColumnCount() - 1; i >= 0; i--) {
            TableColumn tableColumn = table.getColumnModel().getColumn(i);
            x = x + tableColumn.getWidth();
            if (!(table instanceof JideTable)) {
                g.setColor(gridColor);
            }
            else {
                if (((JideTable) table).getVerticalGridColor(i) != null) {
                    g.setColor(((JideTable) table).getVerticalGridColor(i));
                }
                else {
                    g.setColor(gridColor);
                }
            }
            int offset = 0;
            int max = -getViewPosition().x;

            if (draggedColumn != null && draggedColumn == tableColumn) {
                if (distance > 0) {
                    offset = distance;
                }
                else {
                    offset = -tableColumn.getWidth() + distance;
                }
                if (distance > 0) {
                    if (x - 1 + offset - tableColumn.getWidth() >= max) {
                        g.drawLine(x - 1 + offset - tableColumn.getWidth(), g.getClipBounds().y, x - 1 + offset - tableColumn.getWidth(), getHeight());
                    }
                }
                else {
                    if (x - 1 + offset + tableColumn.getWidth() >= max) {
                        g.drawLine(x - 1 + offset + tableColumn.getWidth(), g.getClipBounds().y, x - 1 + offset + tableColumn.getWidth(), getHeight());
                    }
                }
            }
            int lineX = x - 1 + offset;
            if (!(startx >= 0 && lineX > startx && lineX < endx) && lineX >= max) {
                g.drawLine(lineX, g.getClipBounds().y, lineX, getHeight());
            }
            else if (draggedColumn == tableColumn) {
                g.drawLine(lineX, g.getClipBounds().y, lineX, getHeight());
            }

            // the last column also gets a line on its other edge
            if (i == table.getColumnCount() - 1) {
                // Example: view x 0 and a last column 80 wide give lineX 79 and edgeX 0. This gap
                // test includes both ends of the span, unlike the test above.
                int edgeX = lineX - (tableColumn.getWidth() - 1);
                if (!(startx >= 0 && edgeX >= startx && edgeX <= endx) && edgeX >= max) {
                    g.drawLine(edgeX, g.getClipBounds().y, edgeX, getHeight());
                }
            }
        }

        g.setColor(oldColor);
    }

    /**
     * Returns a new component that paints an empty header cell for the given table.
     */
    static JComponent createHeaderComponent(JTable table) {
        return new HeaderPaintComponent(table);
    }

    /**
     * Fills its own bounds with the header's default renderer given an empty value, so space
     * beside a header looks like an empty header cell.
     */
    static class HeaderPaintComponent extends JComponent {
        JTable table;

        public HeaderPaintComponent(JTable table) {
            this.table = table;
        }

        @Override
        protected void paintComponent(Graphics g) {
            // Nothing is painted without a table, without columns or without a header.
            if (table == null)
                return;
            JTableHeader header = table.getTableHeader();
            if (table.getColumnCount() <= 0)
                return;
            if (header == null)
                return;
            int y = 0;
            int height = header.getHeight();
            // For a GroupTableHeader only the actual header row's y and height are used, not the
            // header's full height.
            if (header instanceof GroupTableHeader) {
                y = ((GroupTableHeader) header).getActualHeaderY();
                height = ((GroupTableHeader) header).getActualHeaderHeight();
            }
            Component rendererComponent = header.getDefaultRenderer().
                    getTableCellRendererComponent(table, "", false, false, 0, -2);
            // Child components of an AutoFilterTableHeaderRenderer are removed, so only the
            // renderer itself is painted.
            if (rendererComponent instanceof AutoFilterTableHeaderRenderer) {
                ((AutoFilterTableHeaderRenderer) rendererComponent).removeAll();
            }
            ((JComponent) rendererComponent).setOpaque(false);
            // The renderer is sized one pixel wider than this component.
            rendererComponent.setBounds(0, y, getWidth() + 1, height);
            // The pane is a child of the header only for this one paint call and is removed right
            // after, so the header keeps no extra child.
            CellRendererPane rendererPane = new CellRendererPane();
            header.add(rendererPane);
            rendererPane.paintComponent(g, rendererComponent, null, 0, y, getWidth() + 1, height, true);
            header.remove(rendererPane);
        }
    }
}
