package com.jidesoft.combobox;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * <code>CalendarViewerResizeListener</code> is a listener listening on the resizing event for CalendarViewer. When the
 * viewer is resized and auto change dimension is on, the calendar dimension is recalculated.
 *
 * @see CalendarViewer
 */
class CalendarViewerResizeListener extends ComponentAdapter {
    /**
     * Viewer whose calendar dimension this listener recalculates.
     */
    final CalendarViewer viewer;

    CalendarViewerResizeListener(CalendarViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // A nonzero PopupPanel.i forces recalculation on resize even when auto change dimension is
        // off.
        if (PopupPanel.i != 0 || viewer.isAutoChangeDimension()) {
            viewer.recalculateCalendarDimension();
        }
    }
}
