/*
 * Parses SubRip text line by line: each line containing "-->" opens a block, and the non-blank
 * lines after it become that block's text, joined with newlines. A time line that fails TIMES is
 * reported through error, and its text is dropped. Lines outside blocks, such as index numbers,
 * are passed over.
 */
package com.velvovex.mx.videoplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SubRip (.srt): numbered blocks of a "hh:mm:ss,mmm --> hh:mm:ss,mmm" line and text lines, parted by
 * blank lines.
 */
public class SrtFormat extends CaptionFormat
{

    /**
     * Hours take any number of digits, minutes and seconds two, and the fraction one to three
     * after a comma or dot; text after whitespace, such as position data, is allowed and ignored.
     */
    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})(\\s.*)?");

    public SubtitleParser parse(String fileName, InputStream in) throws CaptionParseException, IOException
    {
        SubtitleParser parser = newParser(fileName);
        String[] lines = readLines(in);
        for (int i = 0; i < lines.length; i++)
        {
            if (!lines[i].contains("-->"))
            {
                continue;
            }
            Matcher m = TIMES.matcher(lines[i].trim());
            int timeLine = i;
            StringBuilder text = new StringBuilder();
            // Text lines are taken before the time line is checked, so a bad block's lines are
            // still consumed and never rescanned; collection stops at the first blank line or the
            // end of the file.
            while (i + 1 < lines.length && !lines[i + 1].trim().isEmpty())
            {
                text.append(lines[++i]).append('\n');
            }
            if (!m.matches())
            {
                error(parser, "line " + (timeLine + 1) + ": bad time line \"" + lines[timeLine] + "\"");
                continue;
            }
            add(parser, millis(m.group(1), m.group(2), m.group(3), m.group(4)),
                    millis(m.group(5), m.group(6), m.group(7), m.group(8)), plainText(text.toString()), null);
        }
        return finish(parser);
    }

}
