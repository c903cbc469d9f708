/*
 * Holds a fixed array of three framework attribute ids: name, id and tag.
 */
package com.velvovex.mx.videoplayer;

class AttrIds
{
  public static final int[] ATTRS = { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
}
