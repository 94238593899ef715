/*
 * Builds the demo window on the event dispatch thread. The left cell of a one by two grid holds a
 * striped table with a column group and a numbered row header, and the right cell holds a calendar
 * that sizes itself. All table options are set before the frame is shown, so the first paint
 * already uses them.
 */
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.jidesoft.combobox.CalendarViewer;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.GroupTableHeader;
import com.jidesoft.grid.TableScrollPane;

/**
 * A table scroll pane over a striped cell style table beside a calendar viewer that shows as many
 * months as its size holds. Run it after the build with
 * {@code java -cp target/classes examples/ComponentsExample.java}.
 */
public class ComponentsExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            CellStyleTable table = new CellStyleTable(new DefaultTableModel(
                    new Object[][]{{"Apple", "Red", 3}, {"Banana", "Yellow", 12}, {"Cherry", "Red", 40},
                            {"Grape", "Green", 25}}, new Object[]{"Fruit", "Color", "Count"}));
            // With auto resize off, the columns keep their preferred widths, which usually leaves
            // empty viewport space to the right of the table for the stripes to continue into.
            table.setAutoResizeMode(CellStyleTable.AUTO_RESIZE_OFF);
            table.setRowStripeColors(Color.WHITE, new Color(225, 235, 250));
            table.setFillsViewportWithStripe(true);
            // Fills selection makes getRowColor return the selection background for a selected
            // row, so the row selected below shows that color instead of its stripe.
            table.setFillsSelection(true);
            // The group header must replace the default header before the group is added. The
            // group spans view columns 0 and 1 (Fruit and Color) and doubles the header's
            // preferred height.
            GroupTableHeader header = new GroupTableHeader(table.getColumnModel());
            table.setTableHeader(header);
            header.addColumnGroup("Produce", 0, 1);
            table.setRowSelectionInterval(1, 1);

            CellStyleTable rowHeader = new CellStyleTable(new DefaultTableModel(
                    new Object[][]{{1}, {2}, {3}, {4}}, new Object[]{"#"}));
            // TableScrollPane sizes the row header viewport to this table's preferred width, so
            // the 30 pixel column sets how wide the row header is.
            rowHeader.getColumnModel().getColumn(0).setPreferredWidth(30);
            rowHeader.setRowStripeColors(new Color(235, 235, 235));
            rowHeader.setFillsViewportWithStripe(true);

            CalendarViewer calendar = new CalendarViewer();
            // With this on, each resize of its grid cell recalculates how many months fit.
            calendar.setAutoChangeDimension(true);

            JFrame frame = new JFrame("Components");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setLayout(new GridLayout(1, 2));
            frame.add(new TableScrollPane(table, rowHeader));
            frame.add(calendar);
            frame.setSize(900, 400);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
