package com.music.player.mp3.player.cut.equalizer;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import java.util.ArrayList;
public class PresetArray {
    public String name;
    public ArrayList<String> bandLevels;
    public PresetArray(String name, ArrayList<String> bandLevels) { this.name = name; this.bandLevels = bandLevels; }
}
