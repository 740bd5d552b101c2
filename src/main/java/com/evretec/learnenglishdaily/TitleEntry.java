package com.evretec.learnenglishdaily;

/**
 * Plain holder of a label and an icon, with no behaviour.
 */
public class TitleEntry {
    String label;
    int iconId;
}
