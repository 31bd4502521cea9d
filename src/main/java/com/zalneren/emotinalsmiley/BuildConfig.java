package com.zalneren.emotinalsmiley;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
