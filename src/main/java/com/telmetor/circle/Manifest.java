/*
 * Holds the names of the two package-scoped permissions used for C2D and MIPUSH push messages.
 */
package com.telmetor.circle;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.telmetor.circle.permission.C2D_MESSAGE";

        public static final java.lang.String MIPUSH_RECEIVE = "com.telmetor.circle.permission.MIPUSH_RECEIVE";
    }
}
