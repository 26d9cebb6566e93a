package com.music.player.mp3.player.cut;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
