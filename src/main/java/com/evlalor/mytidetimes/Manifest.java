package com.evlalor.mytidetimes;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Holds the permission name exactly as declared in the app manifest.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.evlalor.mytidetimes.permission.C2D_MESSAGE";
    }
}
