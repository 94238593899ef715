/*
 * Lays out a TableScrollPane and paints its GridViewport into an image, then reads single pixels
 * to check how the area beside and below the rows is filled. The tests cover background, stripes,
 * the fill flags, selection color, per row and per column grid colors, right to left layout and
 * the gap left by a dragged column. Others check that repaints still happen after models or
 * headers are swapped, that listeners are dropped when the header is replaced, the viewport sizes
 * and the upper right corner cell.
 */
package com.jidesoft.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A TableScrollPane over a 3 x 3 CellStyleTable (columns 75 wide, rows 16 high, so the table is
 * 225 x 48), laid out at 400 x 200 and painted into an image.
 */
public class GridViewportTest {
    /**
     * Any pixel the viewport leaves unpainted reads magenta, because the image is filled with it
     * first and it is also the viewport's background.
     */
    private static final Color VIEWPORT = Color.MAGENTA;

    private final CellStyleTable table = new CellStyleTable(new DefaultTableModel(3, 3));
    private TableScrollPane pane;
    private BufferedImage image;
    private int repaints;

    @Before
    public void setUp() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setBackground(Color.WHITE);
        table.setGridColor(Color.BLACK);
        table.setRowStripeColors(Color.YELLOW, Color.CYAN);
        // The replacement manager only counts requests for the pane and never schedules real
        // repaints, so pixels change only through the explicit paint calls.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (c == pane) {
                    repaints++;
                }
            }
        });
    }

    @After
    public void tearDown() {
        // Passing null drops the counting manager, so later tests get a default one.
        RepaintManager.setCurrentManager(null);
    }

    private TableScrollPane layOut(JTable mainTable, JTable rowHeaderTable) {
        pane = new TableScrollPane(mainTable, rowHeaderTable);
        pane.getViewport().setBackground(VIEWPORT);
        pane.setSize(400, 200);
        // addNotify and validate lay the pane out without showing it, which gives the viewports,
        // header and table their real sizes.
        pane.addNotify();
        pane.validate();
        return pane;
    }

    /** Counts the repaints of the pane that the action asks for, once the queued events are done. */
    private int repaintsOf(Runnable action) throws Exception {
        // Handles queued events first, so only requests caused by the action itself are counted.
        EventQueue.invokeAndWait(() -> { });
        repaints = 0;
        action.run();
        return repaints;
    }

    private void paint(JComponent component) {
        paint(component, 0);
    }

    /** Paints the component with a clip that starts at clipX, as a repaint of its right part does. */
    private void paint(JComponent component, int clipX) {
        image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(VIEWPORT);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        // Painting outside the clip is dropped, so pixels left of clipX keep the magenta fill.
        g.setClip(clipX, 0, image.getWidth() - clipX, image.getHeight());
        component.paint(g);
        g.dispose();
    }

    private void paintViewport() {
        paint(pane.getViewport());
    }

    private Color at(int x, int y) {
        return new Color(image.getRGB(x, y));
    }

    /** Whether any pixel of the area differs from the background. */
    private boolean paintedIn(int left, int right, int top, int bottom, Color background) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (!at(x, y).equals(background)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void besideAndBelowTheRowsFollowTheBackgroundStripesAndFillFlags() {
        // With the default flags, the table's white background fills both regions: (300, 8) lies
        // beside row 0, right of the table's edge at x 225, and (100, 100) lies below the last
        // row, which ends at y 48.
        layOut(table, null);
        paintViewport();
        assertEquals(Color.WHITE, at(300, 8));
        assertEquals(Color.WHITE, at(100, 100));

        // With stripes on, the row index continues past the table in 16 pixel steps: y 56 falls in
        // virtual row 3, which is cyan, and y 72 in row 4, which is yellow, since row % 2 picks
        // the color.
        table.setFillsViewportWithStripe(true);
        paintViewport();
        assertEquals(Color.YELLOW, at(300, 8));
        assertEquals(Color.CYAN, at(30, 24));
        assertEquals(Color.CYAN, at(300, 24));
        assertEquals(Color.CYAN, at(100, 56));
        assertEquals(Color.YELLOW, at(300, 72));

        // With fills right off, nothing is painted right of x 225, whether beside or below the
        // rows, while the area below the table keeps its stripe.
        table.setFillsRight(false);
        paintViewport();
        assertEquals(VIEWPORT, at(300, 8));
        assertEquals(Color.CYAN, at(100, 56));
        assertEquals(VIEWPORT, at(300, 56));
        // A repaint of the right part alone also stops at the table's right edge.
        paint(pane.getViewport(), 100);
        assertEquals(Color.CYAN, at(200, 56));
        assertEquals(VIEWPORT, at(300, 56));
        // Without stripes, the area below the rows takes the table background, and under a partial
        // repaint it still stops at x 225.
        table.setFillsViewportWithStripe(false);
        paint(pane.getViewport(), 100);
        assertEquals(Color.WHITE, at(200, 100));
        assertEquals(VIEWPORT, at(300, 100));

        // With fills bottom off, nothing is painted below y 48, while the area beside the rows is
        // still filled.
        table.setFillsRight(true);
        table.setFillsBottom(false);
        table.setFillsViewportWithStripe(false);
        paintViewport();
        assertEquals(Color.WHITE, at(300, 8));
        assertEquals(VIEWPORT, at(100, 100));
    }

    @Test
    public void selectedRowColorRunsToTheRightEdge() {
        // Row 1, spanning y 16 to 31, is selected with fills selection on, so its color reaches x
        // 390 even without stripes; beside row 0 the background stays white.
        table.setFillsSelection(true);
        table.setRowSelectionInterval(1, 1);
        layOut(table, null);
        paintViewport();
        assertEquals(table.getSelectionBackground(), at(390, 24));
        assertEquals(Color.WHITE, at(390, 8));

        // Once stripes are on, the selected row keeps the selection color, while beside row 2 (y
        // 40) the stripe gives yellow.
        table.setFillsViewportWithStripe(true);
        paintViewport();
        assertEquals(table.getSelectionBackground(), at(390, 24));
        assertEquals(Color.YELLOW, at(390, 40));
    }

    @Test
    public void gridLinesContinueInTheirRowAndColumnColors() {
        // A row's grid line is at y (row + 1) * 16 - 1, and virtual rows take colors too: row 1's
        // line at y 31 is red, row 4's at y 79 is orange, and row 3's at y 63 uses the table's
        // black. Vertical lines are at x 74, 149 and 224, and column 1's line is blue.
        table.setGridColor(1, Color.RED);
        table.setGridColor(4, Color.ORANGE);
        table.setVerticalGridColor(1, Color.BLUE);
        layOut(table, null);
        paintViewport();
        assertEquals(Color.BLACK, at(300, 15));
        assertEquals(Color.RED, at(300, 31));
        assertEquals(Color.BLACK, at(100, 63));
        assertEquals(Color.ORANGE, at(100, 79));
        assertEquals(Color.BLACK, at(74, 100));
        assertEquals(Color.BLUE, at(149, 100));
        assertEquals(Color.BLACK, at(224, 100));

        // With both grid fill flags off, those points show the table's white background instead of
        // lines.
        table.setFillsGridsRight(false);
        table.setFillsGridsBottom(false);
        paintViewport();
        assertEquals(Color.WHITE, at(300, 31));
        assertEquals(Color.WHITE, at(100, 63));
        assertEquals(Color.WHITE, at(74, 100));
    }

    @Test
    public void gridLinesContinueRightToLeft() {
        table.setVerticalGridColor(1, Color.BLUE);
        // Right to left places the table at the right of the viewport, so table.getX() is the
        // width of the empty strip on its left. Vertical lines keep their offsets from the table's
        // left edge, and row 0's line at y 15 also runs through the left strip.
        layOut(table, null).applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pane.validate();
        int left = table.getX();
        assertTrue(left > 0);
        paintViewport();
        assertEquals(Color.BLACK, at(left / 2, 15));
        assertEquals(Color.BLACK, at(left, 100));
        assertEquals(Color.BLACK, at(left + 74, 100));
        assertEquals(Color.BLUE, at(left + 149, 100));
    }

    @Test
    public void draggedColumnLeavesAGapThatFollowsTheDrag() throws Exception {
        table.setFillsViewportWithStripe(true);
        layOut(table, null);
        JTableHeader header = table.getTableHeader();
        // Each drag property the header fires, draggedColumn and draggedDistance, must make the
        // pane ask for a repaint.
        assertTrue(repaintsOf(() -> header.setDraggedColumn(table.getColumnModel().getColumn(1))) > 0);
        assertTrue(repaintsOf(() -> header.setDraggedDistance(30)) > 0);
        paintViewport();
        // Column 1 spans x 75 to 150. Dragged 30 to the right, the gap below the rows includes x
        // 90 while x 60 and x 120 keep the stripe, and the grid line at y 63 breaks at the same x.
        assertEquals(Color.CYAN, at(60, 56));
        assertEquals(VIEWPORT, at(90, 56));
        assertEquals(Color.CYAN, at(120, 56));
        assertEquals(Color.BLACK, at(60, 63));
        assertEquals(VIEWPORT, at(90, 63));

        // Dragged 30 to the left, the gap moves: x 90 keeps the stripe and x 130 is unpainted.
        assertTrue(repaintsOf(() -> header.setDraggedDistance(-30)) > 0);
        paintViewport();
        assertEquals(Color.CYAN, at(90, 56));
        assertEquals(VIEWPORT, at(130, 56));
        // With fills right off, a partial repaint during the drag still stops at the table's right
        // edge, for both the stripe and the grid line.
        table.setFillsRight(false);
        paint(pane.getViewport(), 100);
        assertEquals(Color.CYAN, at(200, 56));
        assertEquals(VIEWPORT, at(300, 56));
        assertEquals(VIEWPORT, at(300, 63));

        // A plain JTable in the pane paints through a drag as well.
        JTable plain = new JTable(3, 3);
        layOut(plain, null);
        plain.getTableHeader().setDraggedColumn(plain.getColumnModel().getColumn(1));
        // Only checks that the paint finishes without throwing.
        paintViewport();
    }

    @Test
    public void swappedColumnModelSelectionModelAndHeaderStillRepaint() throws Exception {
        table.setFillsSelection(true);
        layOut(table, null);

        // After each swap the pane must still hear of changes: a new column model, a new selection
        // model and a new header each trigger repaints.
        DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
        table.setColumnModel(columnModel);
        assertTrue(repaintsOf(() -> columnModel.addColumn(new TableColumn(0))) > 0);

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        table.setSelectionModel(selectionModel);
        assertTrue(repaintsOf(() -> selectionModel.setSelectionInterval(0, 0)) > 0);

        DraggingTableHeader header = new DraggingTableHeader(columnModel);
        table.setTableHeader(header);
        assertTrue(repaintsOf(() -> header.setDraggedDistance(5)) > 0);
    }

    @Test
    public void aPlainHeaderIsLetGoWhenTheViewOrTheHeaderIsReplaced() {
        JTable plain = new JTable(3, 3);
        layOut(plain, null);
        JTableHeader header = plain.getTableHeader();
        // Replacing the view must remove the viewport from the old header's draggedColumn
        // listeners, and replacing the header must remove it from the old header's draggedDistance
        // listeners.
        pane.getViewport().setView(new JTable());
        assertFalse(Arrays.asList(header.getPropertyChangeListeners("draggedColumn")).contains(pane.getViewport()));

        layOut(plain, null);
        header = plain.getTableHeader();
        plain.setTableHeader(new JTableHeader(plain.getColumnModel()));
        assertFalse(Arrays.asList(header.getPropertyChangeListeners("draggedDistance")).contains(pane.getViewport()));
    }

    @Test
    public void rowHeaderViewportIsCappedAtItsTablesHeight() {
        CellStyleTable rowHeader = new CellStyleTable(new DefaultTableModel(3, 1));
        layOut(table, rowHeader);
        // The row header viewport prefers exactly its table's size, three rows high, and the main
        // viewport prefers the table's preferred scrollable viewport size.
        assertEquals(rowHeader.getPreferredSize(), pane.getRowHeader().getPreferredSize());
        assertEquals(table.getPreferredScrollableViewportSize(), pane.getViewport().getPreferredSize());
    }

    @Test
    public void upperRightCornerPaintsAnEmptyHeaderCell() {
        GroupTableHeader header = new GroupTableHeader(table.getColumnModel());
        table.setTableHeader(header);
        header.addColumnGroup("Group", 0, 1);
        layOut(table, null);
        JComponent corner = (JComponent) pane.getCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER);
        // The corner gets the header's height, and because a group exists the header's column band
        // starts at half that height.
        corner.setSize(20, header.getHeight());
        int band = header.getActualHeaderY();
        assertTrue(band > 0);
        paint(corner);
        // The corner leaves the group band empty and paints a header cell only in the lower band.
        assertFalse(paintedIn(0, 20, 0, band, VIEWPORT));
        assertTrue(paintedIn(0, 20, band, header.getHeight(), VIEWPORT));

        // The group's name stands over the first two columns; the column headers keep to the lower band.
        paint(header);
        // The group's cell is painted over columns 0 and 1 (x 0 to 150), and nothing is painted in
        // the upper band over column 2.
        assertTrue(paintedIn(0, 150, 0, band, header.getBackground()));
        assertFalse(paintedIn(150, 225, 0, band, header.getBackground()));
        assertTrue(paintedIn(150, 225, band, header.getHeight(), header.getBackground()));

        AutoFilterTableHeaderRenderer renderer = new AutoFilterTableHeaderRenderer();
        header.setDefaultRenderer(renderer);
        paint(corner);
        // Painting the corner leaves the renderer with no children, and painting the header adds
        // its label back as the single child.
        assertEquals(0, renderer.getComponentCount());
        assertTrue(paintedIn(0, 20, band, header.getHeight(), VIEWPORT));
        paint(header);
        assertEquals(1, renderer.getComponentCount());
    }

    @Test
    public void autoFilterRowTableStripesStopOnePixelHigher() {
        AutoFilterUtils.AutoFilterRowTable filterTable = new AutoFilterUtils.AutoFilterRowTable(new DefaultTableModel(3, 3));
        filterTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        filterTable.setRowStripeColors(Color.YELLOW, Color.CYAN);
        filterTable.setFillsViewportWithStripe(true);
        layOut(filterTable, null);
        paintViewport();
        // Beside row 0 the fill still covers y 13 but not y 15. Below the rows, virtual row 3 is
        // cyan at y 60 but not at y 63, where a plain table's grid line would be.
        assertNotEquals(VIEWPORT, at(300, 13));
        assertEquals(VIEWPORT, at(300, 15));
        assertEquals(Color.CYAN, at(100, 60));
        assertEquals(VIEWPORT, at(100, 63));
    }
}
