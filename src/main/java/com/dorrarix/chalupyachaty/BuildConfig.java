package com.dorrarix.chalupyachaty;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
