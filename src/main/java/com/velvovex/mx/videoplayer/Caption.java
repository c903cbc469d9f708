/*
 * Plain holder for one timed caption; toString prints start..end, the style's name or null, the
 * region and the text, for example Caption{S..E, Default, R: Hello}.
 */
package com.velvovex.mx.videoplayer;

public class Caption
{

    public Timestamp start;
    public Timestamp end;
    public String text = "";
    public CaptionStyle style;
    public CaptionRegion region;

    public String speaker = "";

    @Override
    public String toString()
    {
        return 
                new StringBuilder().append("Caption{").append(start).append("..").append(end).append(", ").append((null != style) ? style.name : null)
                .append(", ").append(region).append(": ").append(text).append('}').toString();
    }
    
}
