package com.velvovex.mx.videoplayer;

/**
 * Mutable holder of player flags and sizes. Nothing is validated or synchronized, and all fields
 * start as false or 0.
 */
public class PlayerState
{

    private boolean visible;
    public boolean isVisible() 
    {
        return visible;
    }

    public void setVisible(boolean visible) 
    {
        this.visible = visible;
    }
    public void toggleVisible() 
    {
        visible = !visible;
    }

    private boolean muted;

    public boolean isMuted()
    {
        return muted;
    }

    public void setMuted(boolean muted)
    {
        this.muted = muted;
    }
    public void toggleMuted()
    {
        muted = !muted;
    }

    private boolean locked;

    private int width;

    private int height;

    /**
     * Stored as given. Callers define its meaning.
     */
    private int zoom;

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean locked) 
    {
        this.locked = locked;
    }
    public void toggleLocked() {
        locked = !locked;
    }

    public int getWidth() 
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight() 
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getZoom()
    {
        return zoom;
    }

    public void setZoom(int zoom)
    {
        this.zoom = zoom;
    }

}
