package com.elvitro.reasoningguide;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
