package com.jidesoft.utils;

/**
 * Facts about the running Java.
 */
public class SystemInfo {

    /**
     * Returns whether the running Java's specification version is 6 or later.
     */
    public static boolean isJdk6Above() {
        String version = System.getProperty("java.specification.version");
        // Versions before 9 are written 1.x.
        return Integer.parseInt(version.startsWith("1.") ? version.substring(2) : version) >= 6;
    }
}
