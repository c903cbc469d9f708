/*
 * Reads the file as lines in one pass, remembering the last [section] header. Each Style and
 * Dialogue line is read by the names in its section's latest Format line, so field order comes
 * from the file rather than fixed positions. Each Dialogue with valid times becomes a caption
 * through add, with its cleaned text, speaker and style, while a Dialogue with no Format before it
 * or a bad time is reported through error and skipped. After the last line, indexStyles runs and
 * finish gives the result.
 */
package com.velvovex.mx.videoplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Advanced and plain Sub Station Alpha (.ass, .ssa): [Script Info] fields, the styles of [V4+ Styles]
 * or [V4 Styles] and the Dialogue lines of [Events], each section read through its Format line.
 */
public class AssFormat extends CaptionFormat
{

    /**
     * Hours take any number of digits, the rest exactly two: "0:01:02.50" gives 0, 01, 02 and 50,
     * while "0:01:02.5" fails to match and its line is dropped as a bad time.
     */
    private static final Pattern TIME = Pattern.compile("(\\d+):(\\d\\d):(\\d\\d)\\.(\\d\\d)");

    public SubtitleParser parse(String fileName, InputStream in) throws CaptionParseException, IOException
    {
        SubtitleParser parser = newParser(fileName);
        String[] lines = readLines(in);
        String section = "";
        String[] styleFormat = null;
        String[] eventFormat = null;
        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i].trim();
            int colon = line.indexOf(':');
            // Headers are checked before the colon test because "[Script Info]" has no colon;
            // lowercasing lets "[V4+ Styles]" compare as "[v4+ styles]" below.
            if (line.startsWith("["))
            {
                section = line.toLowerCase(Locale.US);
                continue;
            }
            // Drops blank lines, lines without a colon and ";" comments, even a comment that holds
            // a colon.
            if (colon < 0 || line.startsWith(";"))
            {
                continue;
            }
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (section.equals("[script info]"))
            {
                if (key.equals("Title"))
                {
                    parser.title = value;
                }
                else if (key.equals("Original Script"))
                {
                    parser.author = value;
                }
            }
            else if (section.endsWith(" styles]") && key.equals("Format"))
            {
                // Both [v4+ styles] and [v4 styles] end with " styles]"; this Format fixes the
                // field order for the Style lines after it.
                styleFormat = value.split("\\s*,\\s*");
            }
            else if (section.endsWith(" styles]") && key.equals("Style") && null != styleFormat)
            {
                // Style lines that come before any Format are skipped without an error; the split
                // also drops spaces around commas.
                String[] values = value.split("\\s*,\\s*");
                CaptionStyle style = new CaptionStyle();
                style.name = field(styleFormat, values, "Name");
                style.font = field(styleFormat, values, "Fontname");
                style.fontSize = field(styleFormat, values, "Fontsize");
                style.color = field(styleFormat, values, "PrimaryColour");
                style.bold = isOn(field(styleFormat, values, "Bold"));
                style.italic = isOn(field(styleFormat, values, "Italic"));
                style.underline = isOn(field(styleFormat, values, "Underline"));
                parser.styles.put(style.name, style);
            }
            else if (section.equals("[events]") && key.equals("Format"))
            {
                eventFormat = value.split("\\s*,\\s*");
            }
            else if (section.equals("[events]") && key.equals("Dialogue"))
            {
                if (null == eventFormat)
                {
                    error(parser, "line " + (i + 1) + ": Dialogue before the events' Format line");
                    continue;
                }
                // Only the last field, Text, may hold commas.
                String[] values = value.split(",", eventFormat.length);
                // A missing Start or End becomes the text "null", which fails the match, so the
                // line counts as a bad time instead of throwing.
                Matcher start = TIME.matcher(String.valueOf(field(eventFormat, values, "Start")).trim());
                Matcher end = TIME.matcher(String.valueOf(field(eventFormat, values, "End")).trim());
                if (!start.matches() || !end.matches())
                {
                    error(parser, "line " + (i + 1) + ": bad time");
                    continue;
                }
                // A leading asterisk is dropped before the lookup, so "*Default" finds the style
                // "Default".
                String styleName = String.valueOf(field(eventFormat, values, "Style")).trim().replaceFirst("^\\*", "");
                CaptionStyle style = parser.styles.get(styleName);
                // An unknown style is reported, but the caption is still added, with a null style.
                if (null == style)
                {
                    error(parser, "line " + (i + 1) + ": unknown style \"" + styleName + "\"");
                }
                // Brace blocks such as {\b1} are removed first, then \N becomes a line break while
                // \n and \h become spaces.
                String text = String.valueOf(field(eventFormat, values, "Text")).replaceAll("\\{[^}]*\\}", "")
                        .replace("\\N", "\n").replace("\\n", " ").replace("\\h", " ");
                Caption caption = add(parser, millis(start.group(1), start.group(2), start.group(3), start.group(4)),
                        millis(end.group(1), end.group(2), end.group(3), end.group(4)), trimLines(text), style);
                String speaker = field(eventFormat, values, "Name");
                caption.speaker = null == speaker ? "" : speaker.trim();
            }
        }
        parser.indexStyles();
        return finish(parser);
    }

    /**
     * The value under a Format name, or null when the Format or the line lacks it.
     */
    private static String field(String[] format, String[] values, String name)
    {
        // Stops at the shorter array, so a line with fewer values than names gives null for the
        // rest; names match in any letter case.
        for (int i = 0; i < format.length && i < values.length; i++)
        {
            if (format[i].equalsIgnoreCase(name))
            {
                return values[i];
            }
        }
        return null;
    }

    /**
     * -1 is on and 0 is off.
     */
    private static boolean isOn(String flag)
    {
        // Null and "0" are off; any other text, such as "-1" or "1", counts as on.
        return null != flag && !flag.trim().equals("0");
    }

}
