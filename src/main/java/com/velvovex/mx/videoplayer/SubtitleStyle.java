package com.velvovex.mx.videoplayer;

/**
 * Caption style: bold, italic and underline flags, text size, colour preset and layout alignment.
 * Nothing is validated or synchronized, and all fields start as false or 0.
 */
public class SubtitleStyle
{

    private boolean bold;
    public boolean isTextBold() 
    {
        return bold;
    }

    public void setTextBold(boolean bold) 
    {
        this.bold = bold;
    }
    public void toggleTextBold() 
    {
        bold = !bold;
    }

    private boolean italic;

    public boolean isTextItalic()
    {
        return italic;
    }

    public void setTextItalic(boolean italic)
    {
        this.italic = italic;
    }
    public void toggleTextItalic()
    {
        italic = !italic;
    }

    private boolean underline;

    private int textSize;

    private int textColor;

    /**
     * Stored as given. Callers define its meaning.
     */
    private int layoutAlign;

    public boolean isTextUnderline()
    {
        return underline;
    }

    public void setTextUnderline(boolean underline) 
    {
        this.underline = underline;
    }
    public void toggleTextUnderline() {
        underline = !underline;
    }

    public int getTextSize() 
    {
        return textSize;
    }

    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    public int getTextColor() 
    {
        return textColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public int getLayoutAlign()
    {
        return layoutAlign;
    }

    public void setLayoutAlign(int layoutAlign)
    {
        this.layoutAlign = layoutAlign;
    }

}
