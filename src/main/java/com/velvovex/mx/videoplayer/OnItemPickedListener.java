/*
 * Callback receiving the NavItem picked from the navigation list.
 */
package com.velvovex.mx.videoplayer;

public interface OnItemPickedListener {
    void onItemPicked(NavItem navItem);
}
