package com.velvovex.mx.videoplayer;

/**
 * One touch gesture on the player: its kind, the values it started from and how far it has gone.
 */
public class GestureInfo {
    /**
     * 0 tap, 1 double tap, 2 vertical drag on the right, 3 on the left, 4 horizontal drag, 5 pinch.
     */
    public int type;
    /**
     * Percent of the view the drag has covered: of its width when horizontal, of its height (up
     * positive) when vertical.
     */
    public int value;
    public int deltaPercent;
    public int startVolume;
    public int maxVolume;
    public int startBrightness;
    public int maxBrightness;
    public int startPosition;
    public int duration;
    public int targetPosition;
    /**
     * Change of the finger distance since the last pinch step, as a share of the short screen side.
     */
    public float zoomDelta;
    public float position;
}
