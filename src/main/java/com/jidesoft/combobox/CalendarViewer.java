package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows consecutive months from the current one in a grid of its calendar dimension (columns x
 * rows). Each month is a title over its days in seven columns under the weekday names. With auto
 * change dimension on, a resize recalculates the dimension to as many months as the viewer holds.
 */
public class CalendarViewer extends PopupPanel {
    private boolean _autoChangeDimension;
    private Dimension _calendarDimension = new Dimension(1, 1);

    public CalendarViewer() {
        showMonths();
        addComponentListener(new CalendarViewerResizeListener(this));
    }

    public boolean isAutoChangeDimension() {
        return _autoChangeDimension;
    }

    public void setAutoChangeDimension(boolean autoChangeDimension) {
        _autoChangeDimension = autoChangeDimension;
    }

    /**
     * Returns the number of months across (width) and down (height).
     */
    public Dimension getCalendarDimension() {
        return new Dimension(_calendarDimension);
    }

    /**
     * Sets the calendar dimension to as many columns and rows of months as the viewer's size holds,
     * at least one of each, and shows them.
     */
    public void recalculateCalendarDimension() {
        Dimension month = getComponent(0).getPreferredSize();
        Insets insets = getInsets();
        int columns = Math.max(1, (getWidth() - insets.left - insets.right) / month.width);
        int rows = Math.max(1, (getHeight() - insets.top - insets.bottom) / month.height);
        if (columns != _calendarDimension.width || rows != _calendarDimension.height) {
            _calendarDimension = new Dimension(columns, rows);
            showMonths();
        }
    }

    private void showMonths() {
        removeAll();
        setLayout(new GridLayout(_calendarDimension.height, _calendarDimension.width));
        Calendar month = Calendar.getInstance(getLocale());
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int index = 0; index < _calendarDimension.width * _calendarDimension.height; index++) {
            add(createMonth(month));
            month.add(Calendar.MONTH, 1);
        }
        revalidate();
        repaint();
    }

    /**
     * Creates the panel of the month that starts on the given first day: its title over six weeks
     * of days, so that every month has the same size.
     */
    private JPanel createMonth(Calendar firstDay) {
        JPanel days = new JPanel(new GridLayout(0, 7));
        String[] weekdays = new DateFormatSymbols(getLocale()).getShortWeekdays();
        int firstDayOfWeek = firstDay.getFirstDayOfWeek();
        for (int day = 0; day < 7; day++) {
            days.add(new JLabel(weekdays[(firstDayOfWeek - 1 + day) % 7 + 1], JLabel.CENTER));
        }
        int blanks = (firstDay.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int length = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int cell = 0; cell < 6 * 7; cell++) {
            int day = cell - blanks + 1;
            days.add(new JLabel(day >= 1 && day <= length ? String.valueOf(day) : "", JLabel.CENTER));
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        String title = new SimpleDateFormat("MMMM yyyy", getLocale()).format(firstDay.getTime());
        panel.add(new JLabel(title, JLabel.CENTER), BorderLayout.NORTH);
        panel.add(days);
        return panel;
    }
}
