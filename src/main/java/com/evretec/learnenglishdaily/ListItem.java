/*
 * Plain record of a section index, item index, title, subtitle and rating.
 */
package com.evretec.learnenglishdaily;

class ListItem {
    int sectionIndex;
    int itemIndex;
    String title;
    String subtitle;
    float rating;
}
