package com.velvovex.mx.videoplayer;

import java.util.Locale;

/**
 * A point in a subtitle file's time line, in milliseconds from its start.
 */
public class Timestamp
{

    private final int milliseconds;

    public Timestamp(int milliseconds)
    {
        this.milliseconds = milliseconds;
    }

    public int getMilliseconds()
    {
        return milliseconds;
    }

    /**
     * As "hh:mm:ss.mmm".
     */
    @Override
    public String toString()
    {
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", milliseconds / 3600000, milliseconds / 60000 % 60,
                milliseconds / 1000 % 60, milliseconds % 1000);
    }

}
