package com.norrolio.l4_clean;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
