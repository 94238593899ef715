package com.jidesoft.grid;

import javax.swing.table.TableModel;

/**
 * Holds the auto filter's table.
 */
public class AutoFilterUtils {

    /**
     * The table of filter values under a header. Its {@link GridViewport} stops stripes and lines
     * one pixel higher.
     */
    public static class AutoFilterRowTable extends CellStyleTable {

        public AutoFilterRowTable(TableModel model) {
            super(model);
        }
    }
}
