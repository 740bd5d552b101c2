package com.evretec.learnenglishdaily;

/**
 * Plain holder of a label and an index, with no behaviour.
 */
public class TitleEntry {
    String label;
    int index;
}
