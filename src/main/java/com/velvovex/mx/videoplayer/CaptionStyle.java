package com.velvovex.mx.videoplayer;

/**
 * A named caption style as a subtitle file declares it; font, size and colour keep the file's own notation.
 */
public class CaptionStyle
{

    public String name = "";
    public String font;
    public String fontSize;
    public String color;
    public boolean bold;
    public boolean italic;
    public boolean underline;

}
