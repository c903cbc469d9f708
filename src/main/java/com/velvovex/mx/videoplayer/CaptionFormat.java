package com.velvovex.mx.videoplayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Steps the seven subtitle formats share. Caption text is plain, its lines joined by "\n".
 */
abstract class CaptionFormat
{

    /**
     * A caption without an end mark in the file stays until the video ends.
     */
    static final int OPEN_END = Integer.MAX_VALUE;

    /**
     * Reads the whole stream and closes it.
     */
    static byte[] readBytes(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
            {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
        finally
        {
            in.close();
        }
    }

    /**
     * The stream as UTF-8 text without a byte order mark.
     */
    static String readText(InputStream in) throws IOException
    {
        String text = new String(readBytes(in), StandardCharsets.UTF_8);
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }

    static String[] readLines(InputStream in) throws IOException
    {
        return readText(in).split("\r\n|\r|\n", -1);
    }

    static SubtitleParser newParser(String fileName)
    {
        SubtitleParser parser = new SubtitleParser();
        parser.fileName = fileName;
        return parser;
    }

    /**
     * Files a caption under its start time, or under the next free millisecond when another caption
     * starts at the same time, so that both are kept.
     */
    static Caption add(SubtitleParser parser, int start, int end, String text, CaptionStyle style)
    {
        Caption caption = new Caption();
        caption.start = new Timestamp(start);
        caption.end = new Timestamp(end);
        caption.text = text;
        caption.style = style;
        int key = start;
        while (parser.captions.containsKey(key))
        {
            key++;
        }
        parser.captions.put(key, caption);
        return caption;
    }

    /**
     * Notes a problem that the parse steps over.
     */
    static void error(SubtitleParser parser, String message)
    {
        parser.errorLog += message + "\n";
        parser.hasErrors = true;
    }

    /**
     * Hands the parser back, or throws when the file gave no caption at all.
     */
    static SubtitleParser finish(SubtitleParser parser) throws CaptionParseException
    {
        if (parser.captions.isEmpty())
        {
            throw new CaptionParseException("no captions in " + parser.fileName);
        }
        return parser;
    }

    /**
     * Milliseconds of hours, minutes, seconds and the digits of a decimal fraction of a second
     * (null or "" for none).
     */
    static int millis(String hours, String minutes, String seconds, String fraction)
    {
        int ms = ((null == hours ? 0 : Integer.parseInt(hours)) * 60 + Integer.parseInt(minutes)) * 60000
                + Integer.parseInt(seconds) * 1000;
        if (null != fraction && !fraction.isEmpty())
        {
            ms += (int) Math.round(Double.parseDouble("0." + fraction) * 1000);
        }
        return ms;
    }

    /**
     * Markup to plain text: a br tag is a line break, other tags go, the common entities are decoded
     * and each line is trimmed.
     */
    static String plainText(String markup)
    {
        return trimLines(markup.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
    }

    /**
     * Trims each line and the text as a whole.
     */
    static String trimLines(String text)
    {
        return text.replaceAll("[ \\t]*\n[ \\t]*", "\n").trim();
    }

}
