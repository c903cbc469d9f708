package com.velvovex.mx.videoplayer;

/**
 * Caption style: bold, italic and underline flags, text size, colour preset and layout alignment.
 * Nothing is validated or synchronized, and all fields start as false or 0.
 */
public class PlayerState
{

    private boolean visible;
    public boolean isTextBold() 
    {
        return visible;
    }

    public void setTextBold(boolean visible) 
    {
        this.visible = visible;
    }
    public void toggleTextBold() 
    {
        visible = !visible;
    }

    private boolean muted;

    public boolean isTextItalic()
    {
        return muted;
    }

    public void setTextItalic(boolean muted)
    {
        this.muted = muted;
    }
    public void toggleTextItalic()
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

    public boolean isTextUnderline()
    {
        return locked;
    }

    public void setTextUnderline(boolean locked) 
    {
        this.locked = locked;
    }
    public void toggleTextUnderline() {
        locked = !locked;
    }

    public int getTextSize() 
    {
        return width;
    }

    public void setTextSize(int width)
    {
        this.width = width;
    }

    public int getTextColor() 
    {
        return height;
    }

    public void setTextColor(int height)
    {
        this.height = height;
    }

    public int getLayoutAlign()
    {
        return zoom;
    }

    public void setLayoutAlign(int zoom)
    {
        this.zoom = zoom;
    }

}
