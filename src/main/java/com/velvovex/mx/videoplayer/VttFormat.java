/*
 * Parses WebVTT into a SubtitleParser: after checking the WEBVTT first line it skips the header
 * block up to the first blank line, then walks blocks separated by blank lines. A block whose
 * first line has "-->" is a cue without identifier, otherwise its timing is on the second line.
 * NOTE, STYLE and REGION blocks are skipped silently, cues with bad timing are reported through
 * error, the rest become captions.
 */
package com.velvovex.mx.videoplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebVTT (.vtt): a "WEBVTT" header, then cues of an optional identifier, a
 * "[hh:]mm:ss.mmm --> [hh:]mm:ss.mmm [settings]" line and text lines; NOTE, STYLE and REGION blocks
 * are skipped.
 */
public class VttFormat extends CaptionFormat
{

    private static final String TIME = "(?:(\\d+):)?(\\d\\d):(\\d\\d)\\.(\\d{3})";
    /**
     * Groups 1-4 are the start, 5-8 the end; an absent hour leaves group 1 or 5 null, and settings
     * after white space are ignored.
     */
    private static final Pattern TIMES = Pattern.compile(TIME + "[ \\t]+-->[ \\t]+" + TIME + "([ \\t].*)?");

    public SubtitleParser parse(String fileName, InputStream in) throws CaptionParseException, IOException
    {
        SubtitleParser parser = newParser(fileName);
        String[] lines = readLines(in);
        if (!lines[0].matches("WEBVTT([ \\t].*)?"))
        {
            throw new CaptionParseException(fileName + ": no WEBVTT header");
        }
        int i = 0;
        while (i < lines.length && !lines[i].trim().isEmpty())
        {
            i++;
        }
        while (i < lines.length)
        {
            if (lines[i].trim().isEmpty())
            {
                i++;
                continue;
            }
            int end = i;
            while (end < lines.length && !lines[end].trim().isEmpty())
            {
                end++;
            }
            int timeLine = lines[i].contains("-->") ? i : i + 1;
            if (!lines[i].matches("(NOTE|STYLE|REGION)([ \\t].*)?"))
            {
                // A one-line block without "-->" leaves timeLine equal to end, so "" is matched
                // and the block is reported.
                Matcher m = TIMES.matcher(timeLine < end ? lines[timeLine].trim() : "");
                if (m.matches())
                {
                    StringBuilder text = new StringBuilder();
                    for (int t = timeLine + 1; t < end; t++)
                    {
                        text.append(lines[t]).append('\n');
                    }
                    add(parser, millis(m.group(1), m.group(2), m.group(3), m.group(4)),
                            millis(m.group(5), m.group(6), m.group(7), m.group(8)), plainText(text.toString()), null);
                }
                else
                {
                    // timeLine + 1 is the 1-based number of the timing line.
                    error(parser, "line " + (timeLine + 1) + ": bad cue timings");
                }
            }
            i = end;
        }
        return finish(parser);
    }

}
