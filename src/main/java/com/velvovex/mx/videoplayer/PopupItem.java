/*
 * Immutable pair of an item id and its display title for popup rows.
 */
package com.velvovex.mx.videoplayer;

public class PopupItem {
    private int id;
    private String title;

    public PopupItem(final int id,
                     final String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }
}
