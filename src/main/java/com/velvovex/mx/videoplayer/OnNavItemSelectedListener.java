/*
 * Callback receiving a navigation row's position together with its NavItem.
 */
package com.velvovex.mx.videoplayer;

public interface OnNavItemSelectedListener {
    void onItemSelected(int position, NavItem navItem);
}
