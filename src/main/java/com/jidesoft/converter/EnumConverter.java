package com.jidesoft.converter;

import java.util.Arrays;

/**
 * Converts between a fixed set of objects and their texts: the object at an index has the text at
 * the same index. The name, type and default value describe the converter; they don't change what
 * it gives.
 */
public class EnumConverter {
    private final Object[] _objects;
    private final String[] _strings;

    public EnumConverter(String name, Class type, Object[] objects, String[] strings, Object defaultValue) {
        _objects = objects;
        _strings = strings;
    }

    /**
     * Returns the objects.
     */
    public Object[] getObjects() {
        return _objects;
    }

    /**
     * Returns the text of the object, or "" for an object outside the set.
     */
    public String toText(Object object) {
        int index = Arrays.asList(_objects).indexOf(object);
        return index < 0 ? "" : _strings[index];
    }
}
