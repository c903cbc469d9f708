package com.velvovex.mx.videoplayer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

/**
 * EBU subtitling data exchange format (.stl, EBU Tech 3264): a 1024-byte GSI block, then 128-byte TTI
 * blocks, each with binary in and out time codes and 112 bytes of teletext text; a subtitle may go on
 * in extension blocks, and comment and user data blocks are skipped.
 */
public class StlFormat extends CaptionFormat
{

    /**
     * Character code table "00", Latin (ISO 6937), bytes 0xa0 to 0xff; 0xc1 to 0xcf are accents
     * that come before their letter, and a NUL marks an unused byte.
     */
    private static final String LATIN = "\u00a0\u00a1\u00a2\u00a3$\u00a5#\u00a7\u00a4\u2018\u201c\u00ab\u2190\u2191\u2192\u2193"
            + "\u00b0\u00b1\u00b2\u00b3\u00d7\u00b5\u00b6\u00b7\u00f7\u2019\u201d\u00bb\u00bc\u00bd\u00be\u00bf"
            + "\0\u0300\u0301\u0302\u0303\u0304\u0306\u0307\u0308\0\u030a\u0327\0\u030b\u0328\u030c"
            + "\u2015\u00b9\u00ae\u00a9\u2122\u266a\u00ac\u00a6\0\0\0\0\u215b\u215c\u215d\u215e"
            + "\u2126\u00c6\u0110\u00aa\u0126\0\u0132\u013f\u0141\u00d8\u0152\u00ba\u00de\u0166\u014a\u0149"
            + "\u0138\u00e6\u0111\u00f0\u0127\u0131\u0133\u0140\u0142\u00f8\u0153\u00df\u00fe\u0167\u014b\u00ad";

    public SubtitleParser parse(String fileName, InputStream in) throws CaptionParseException, IOException
    {
        SubtitleParser parser = newParser(fileName);
        byte[] data = readBytes(in);
        String format = data.length < 1024 ? "" : ascii(data, 3, 8);
        int fps = format.equals("STL25.01") ? 25 : format.equals("STL30.01") ? 30 : 0;
        if (fps == 0)
        {
            throw new CaptionParseException(fileName + ": no EBU STL general subtitle information block");
        }
        String table = ascii(data, 12, 2);
        Charset charset = table.equals("01") ? Charset.forName("ISO-8859-5") : table.equals("02")
                ? Charset.forName("ISO-8859-6") : table.equals("03") ? Charset.forName("ISO-8859-7")
                : table.equals("04") ? Charset.forName("ISO-8859-8") : null;
        if (null == charset && !table.equals("00"))
        {
            error(parser, "character code table \"" + table + "\" unknown, read as Latin");
        }
        parser.title = ascii(data, 16, 32).trim();
        parser.author = ascii(data, 144, 32).trim();
        String programme = ascii(data, 256, 8);
        int programmeStart = 0;
        if (programme.matches("\\d{8}"))
        {
            programmeStart = millis(programme.substring(0, 2), programme.substring(2, 4), programme.substring(4, 6),
                    null) + Integer.parseInt(programme.substring(6)) * 1000 / fps;
        }
        else
        {
            error(parser, "start-of-programme time code \"" + programme + "\" unreadable, 00000000 used");
        }
        StringBuilder text = new StringBuilder();
        for (int at = 1024; at + 128 <= data.length; at += 128)
        {
            int extension = data[at + 3] & 0xff;
            if (extension == 0xfe || data[at + 15] != 0)
            {
                continue;
            }
            decode(data, at + 16, charset, text);
            if (extension != 0xff)
            {
                continue;
            }
            int start = time(data, at + 5, fps) - programmeStart;
            int end = time(data, at + 9, fps) - programmeStart;
            String lines = trimLines(Normalizer.normalize(text, Normalizer.Form.NFC)).replaceAll("\n+", "\n");
            text.setLength(0);
            if (start < 0 || end < start)
            {
                error(parser, "subtitle " + ((data[at + 1] & 0xff) | (data[at + 2] & 0xff) << 8)
                        + ": bad time codes");
            }
            else if (!lines.isEmpty())
            {
                add(parser, start, end, lines, null);
            }
        }
        if ((data.length - 1024) % 128 != 0)
        {
            error(parser, "the last TTI block is cut short");
        }
        return finish(parser);
    }

    private static String ascii(byte[] data, int from, int length)
    {
        return new String(data, from, length, StandardCharsets.US_ASCII);
    }

    /**
     * Milliseconds of the hours, minutes, seconds and frames bytes, or a large negative number when
     * one is out of range.
     */
    private static int time(byte[] data, int from, int fps)
    {
        int h = data[from], m = data[from + 1], s = data[from + 2], f = data[from + 3];
        if (h < 0 || h > 23 || m < 0 || m > 59 || s < 0 || s > 59 || f < 0 || f >= fps)
        {
            return Integer.MIN_VALUE / 2;
        }
        return ((h * 60 + m) * 60 + s) * 1000 + f * 1000 / fps;
    }

    /**
     * The text field: 0x8a breaks the line, teletext and EBU control codes go, an accent joins the
     * letter after it.
     */
    private static void decode(byte[] data, int from, Charset charset, StringBuilder out)
    {
        char accent = 0;
        for (int i = from; i < from + 112; i++)
        {
            int b = data[i] & 0xff;
            char c = b == 0x8a ? '\n' : b < 0x20 || (b >= 0x7f && b < 0xa0) ? 0 : null != charset
                    ? new String(data, i, 1, charset).charAt(0) : b < 0x80 ? (char) b : LATIN.charAt(b - 0xa0);
            if (c >= '\u0300' && c < '\u0370')
            {
                accent = c;
            }
            else if (c != 0)
            {
                out.append(c);
                if (accent != 0)
                {
                    out.append(accent);
                    accent = 0;
                }
            }
        }
    }

}
