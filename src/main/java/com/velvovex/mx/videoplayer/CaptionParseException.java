/*
 * Checked parse error whose localized message is the same text passed to the constructor, with no
 * translation.
 */
package com.velvovex.mx.videoplayer;

public class CaptionParseException extends Exception
{
    private String message;

    public CaptionParseException(String message) 
    {
        super(message);
        this.message = message;
    }

    @Override
   public String getLocalizedMessage()
    {
        return message;
    }

}
