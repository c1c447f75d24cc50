package com.talviren.aircall.receiver;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
