package com.jidesoft.combobox;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import com.jidesoft.converter.o;

/**
 * A combo box of values of one type, each shown as its converter's text.
 */
public class cF extends JComboBox {
    private Class _type;
    private o _converter;

    public cF() {
        setRenderer(new BasicComboBoxRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                Object text = _converter == null ? value : _converter.toText(value);
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
    }

    /**
     * Sets the type of the values.
     */
    public void setType(Class type) {
        _type = type;
    }

    /**
     * Sets the converter that gives each value's text.
     */
    public void a(o converter) {
        _converter = converter;
    }
}
