package com.jidesoft.combobox;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import com.jidesoft.converter.EnumConverter;

/**
 * A combo box of values of one type, each shown as its converter's text.
 */
public class ConverterComboBox extends JComboBox {
    private Class _type;
    private EnumConverter _converter;

    public ConverterComboBox() {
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
    public void setConverter(EnumConverter converter) {
        _converter = converter;
    }
}
