/*
 * Holds the full name of the app's C2D_MESSAGE permission.
 */
package com.zalneren.emotinalsmiley;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalneren.emotinalsmiley.permission.C2D_MESSAGE";
    }
}
