/*
 * Names the permission strings in this package; GCMIntentService passes C2D_MESSAGE when
 * broadcasting push data.
 */
package com.quaratra.ANMP.popups;

@SuppressWarnings("all")
public final class Manifest {
    public static final class permission {
        public static final String ACCESS_SHARED_DATA = "glshare.permission.ACCESS_SHARED_DATA";
        public static final String C2D_MESSAGE = "com.quaratra.ANMP.CBHM.permission.C2D_MESSAGE";
    }
}
