package com.velvovex.mx.videoplayer;

/**
 * A named screen area that a subtitle file declares for its captions.
 */
public class CaptionRegion
{

    public String name = "";

    @Override
    public String toString()
    {
        return name;
    }

}
