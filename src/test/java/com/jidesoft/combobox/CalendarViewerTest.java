/*
 * Checks that a resize sets the calendar dimension to the whole months that fit while auto change
 * dimension is on, and that the dimension stays 1 x 1 while it is off.
 */
package com.jidesoft.combobox;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.EventQueue;

import org.junit.Test;

public class CalendarViewerTest {

    private final CalendarViewer viewer = new CalendarViewer();
    /**
     * Every month panel has six weeks of days, so the first panel's preferred size measures any
     * month.
     */
    private final Dimension month = viewer.getComponent(0).getPreferredSize();

    /** Resizes the viewer and waits until the resize event, which goes through the event queue, is handled. */
    private void resize(int width, int height) throws Exception {
        viewer.setSize(width, height);
        EventQueue.invokeAndWait(() -> { });
    }

    @Test
    public void resizeRecalculatesTheDimension() throws Exception {
        viewer.setAutoChangeDimension(true);
        // Three and a half months across floor to 3 columns and two and a half down floor to 2
        // rows, so 6 month panels are shown.
        resize(month.width * 3 + month.width / 2, month.height * 2 + month.height / 2);
        assertEquals(new Dimension(3, 2), viewer.getCalendarDimension());
        assertEquals(6, viewer.getComponentCount());

        resize(month.width, month.height);
        assertEquals(new Dimension(1, 1), viewer.getCalendarDimension());
        assertEquals(1, viewer.getComponentCount());
    }

    @Test
    public void resizeKeepsTheDimensionWhileAutoChangeIsOff() throws Exception {
        resize(month.width * 3, month.height * 2);
        assertEquals(new Dimension(1, 1), viewer.getCalendarDimension());
    }
}
