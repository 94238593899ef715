package com.jidesoft.d;

/**
 * Holds a flag that other packages read and toggle. It starts false.
 */
public class a {
    public static boolean a_6;
}
