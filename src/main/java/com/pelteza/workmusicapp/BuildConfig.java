package com.pelteza.workmusicapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
