package com.zenlelor.fit;

/** The build's constants: a release build (the type the code's inlined checks were made with). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenlelor.fit";
    public static final String BUILD_TYPE = "release";
}
