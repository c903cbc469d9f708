/*
 * One row of the info lists: a label, its display text, and a kind, where 0 is a value row and 1 a
 * header.
 */
package com.velvovex.mx.videoplayer;

public class InfoItem {
    public String title;
    public String value;
    public int kind;
}
