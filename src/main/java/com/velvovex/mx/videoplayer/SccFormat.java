package com.velvovex.mx.videoplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scenarist (.scc): a "Scenarist_SCC V1.0" header, then lines of a SMPTE time code (":" non-drop,
 * ";" drop frame, 29.97 frames a second) and CEA-608 byte pairs, one a frame. Reads the pop-on
 * captions of channel 1: text loads off screen, shows at End Of Caption and goes at Erase Displayed
 * Memory or the next caption.
 */
public class SccFormat extends CaptionFormat
{

    private static final Pattern LINE = Pattern.compile("(\\d\\d):(\\d\\d):(\\d\\d)([:;])(\\d\\d)\\s+(.*)");
    /**
     * The basic characters 0x20 to 0x7f; CEA-608 differs from ASCII in ten places.
     */
    private static final String BASIC = " !\"#$%&'()\u00e1+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\u00e9]"
            + "\u00ed\u00f3\u00faabcdefghijklmnopqrstuvwxyz\u00e7\u00f7\u00d1\u00f1\u2588";
    /**
     * The special characters 0x11 0x30 to 0x3f; 0x39 is a transparent space.
     */
    private static final String SPECIAL = "\u00ae\u00b0\u00bd\u00bf\u2122\u00a2\u00a3\u266a\u00e0 \u00e8\u00e2\u00ea\u00ee\u00f4\u00fb";
    /**
     * The row of a preamble address code by its first byte's low three bits (second byte 0x40 to
     * 0x5f; 0x60 to 0x7f is the row below).
     */
    private static final int[] ROWS = {11, 1, 3, 12, 14, 5, 7, 9};

    private TreeMap<Integer, StringBuilder> loading = new TreeMap<>();
    private TreeMap<Integer, StringBuilder> shown = new TreeMap<>();
    private int row = 15;
    private int shownSince = -1;
    private int lastControl = -1;
    private boolean popOn;
    private boolean otherChannel;

    public SubtitleParser parse(String fileName, InputStream in) throws CaptionParseException, IOException
    {
        SubtitleParser parser = newParser(fileName);
        String[] lines = readLines(in);
        if (!lines[0].trim().equals("Scenarist_SCC V1.0"))
        {
            throw new CaptionParseException(fileName + ": no Scenarist_SCC V1.0 header");
        }
        for (int i = 1; i < lines.length; i++)
        {
            Matcher m = LINE.matcher(lines[i].trim());
            if (lines[i].trim().isEmpty())
            {
                continue;
            }
            if (!m.matches() || !m.group(6).trim().matches("[0-9a-fA-F]{4}(\\s+[0-9a-fA-F]{4})*"))
            {
                error(parser, "line " + (i + 1) + ": not a time code and byte pairs");
                continue;
            }
            int hours = Integer.parseInt(m.group(1));
            int minutes = hours * 60 + Integer.parseInt(m.group(2));
            int frame = (minutes * 60 + Integer.parseInt(m.group(3))) * 30 + Integer.parseInt(m.group(5));
            if (m.group(4).equals(";"))
            {
                // Drop frame numbering skips frames 0 and 1 of each minute but every tenth.
                frame -= 2 * (minutes - minutes / 10);
            }
            for (String word : m.group(6).trim().split("\\s+"))
            {
                int pair = Integer.parseInt(word, 16);
                pair(parser, (pair >> 8) & 0x7f, pair & 0x7f, (int) (frame++ * 1001L / 30));
            }
        }
        show(parser, OPEN_END);
        return finish(parser);
    }

    /**
     * One byte pair, parity bits dropped, at its time in milliseconds.
     */
    private void pair(SubtitleParser parser, int first, int second, int time)
    {
        if (first >= 0x10 && first <= 0x1f)
        {
            int code = first << 8 | second;
            // Control codes come twice; the copy right after is dropped.
            if (code == lastControl)
            {
                lastControl = -1;
                return;
            }
            lastControl = code;
            otherChannel = first >= 0x18;
            if (!otherChannel)
            {
                control(parser, first, second, time);
            }
            return;
        }
        lastControl = -1;
        if (first >= 0x20)
        {
            write(BASIC.charAt(first - 0x20));
            if (second >= 0x20)
            {
                write(BASIC.charAt(second - 0x20));
            }
        }
    }

    private void control(SubtitleParser parser, int first, int second, int time)
    {
        if (first == 0x14 && second >= 0x20 && second <= 0x2f)
        {
            switch (second)
            {
                case 0x20: // Resume Caption Loading
                    popOn = true;
                    break;
                case 0x21: // Backspace
                    StringBuilder line = loading.get(row);
                    if (popOn && null != line && line.length() > 0)
                    {
                        line.setLength(line.length() - 1);
                    }
                    break;
                case 0x25: // Roll-Up and Resume Direct Captioning
                case 0x26:
                case 0x27:
                case 0x29:
                    popOn = false;
                    if (!parser.errorLog.contains("pop-on"))
                    {
                        error(parser, "roll-up and paint-on captions are skipped; only pop-on captions are read");
                    }
                    break;
                case 0x2c: // Erase Displayed Memory
                    show(parser, time);
                    shown.clear();
                    break;
                case 0x2e: // Erase Non-displayed Memory
                    loading.clear();
                    break;
                case 0x2f: // End Of Caption: the two memories swap
                    show(parser, time);
                    TreeMap<Integer, StringBuilder> swap = shown;
                    shown = loading;
                    loading = swap;
                    shownSince = time;
                    break;
                default:
                    break;
            }
        }
        else if (first == 0x11 && second >= 0x30 && second <= 0x3f)
        {
            write(SPECIAL.charAt(second - 0x30));
        }
        else if (first == 0x11 && second >= 0x20 && second <= 0x2f)
        {
            // A mid-row style code shows as a space.
            write(' ');
        }
        else if (second >= 0x40 && (first != 0x10 || second < 0x60))
        {
            row = ROWS[first & 7] + (second >= 0x60 ? 1 : 0);
        }
    }

    private void write(char c)
    {
        if (popOn && !otherChannel)
        {
            if (!loading.containsKey(row))
            {
                loading.put(row, new StringBuilder());
            }
            loading.get(row).append(c);
        }
    }

    /**
     * Files the caption on screen, if any, as ending at this time.
     */
    private void show(SubtitleParser parser, int time)
    {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Integer, StringBuilder> line : shown.entrySet())
        {
            String s = line.getValue().toString().trim();
            if (!s.isEmpty())
            {
                text.append(text.length() > 0 ? "\n" : "").append(s);
            }
        }
        if (shownSince >= 0 && text.length() > 0)
        {
            add(parser, shownSince, time, text.toString(), null);
        }
        shownSince = -1;
    }

}
