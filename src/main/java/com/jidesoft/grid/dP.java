package com.jidesoft.grid;

/**
 * Holds a flag that the grid classes read. It stays 0, so they take their normal path.
 */
class dP {
    static int d_3;
}
