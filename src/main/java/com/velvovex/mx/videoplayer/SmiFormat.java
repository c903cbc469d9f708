/*
 * Parses a SAMI file into a SubtitleParser's title, language and captions. The whole stream is
 * read as text and rejected unless it holds "<sami" in any letter case; the first TITLE element
 * and the first "lang:" value are taken next. Every SYNC tag is then walked in order: one with a
 * readable Start keeps the text up to the next SYNC tag, and one without is reported through
 * error. Each kept block with non-empty text is added from its Start to the next kept Start, and
 * finish produces the result.
 */
package com.velvovex.mx.videoplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SAMI (.smi): HTML-like markup whose SYNC blocks each start at their Start milliseconds and last until
 * the next SYNC; a block of blank text only clears the screen.
 */
public class SmiFormat extends CaptionFormat
{

    private static final Pattern SYNC = Pattern.compile("<sync\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    /**
     * Reads digits after "start =", with an optional quote, so Start=1500 and start = '1500' both
     * give 1500; the word boundary rejects a value such as 15ab.
     */
    private static final Pattern START = Pattern.compile("\\bstart\\s*=\\s*[\"']?(\\d+)\\b",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Matches the first "lang:" anywhere in the file, such as one inside a STYLE block, so "lang:
     * en-US" sets the language to en-US.
     */
    private static final Pattern LANG = Pattern.compile("\\blang\\s*:\\s*([\\w-]+)", Pattern.CASE_INSENSITIVE);

    public SubtitleParser parse(String fileName, InputStream in) throws CaptionParseException, IOException
    {
        SubtitleParser parser = newParser(fileName);
        String text = readText(in);
        if (!text.toLowerCase(Locale.US).contains("<sami"))
        {
            throw new CaptionParseException(fileName + ": no SAMI element");
        }
        Matcher title = TITLE.matcher(text);
        if (title.find())
        {
            parser.title = plainText(title.group(1));
        }
        Matcher lang = LANG.matcher(text);
        if (lang.find())
        {
            parser.language = lang.group(1);
        }
        // Starts and texts of the SYNC blocks with a readable Start, in file order.
        List<Integer> starts = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        Matcher sync = SYNC.matcher(text);
        boolean found = sync.find();
        while (found)
        {
            String attributes = sync.group(1);
            Matcher start = START.matcher(attributes);
            int from = sync.end();
            // The next tag is found before the Start check so that a skipped tag still moves the
            // loop on; sync.start() below then marks where this block's body ends.
            found = sync.find();
            if (!start.find())
            {
                error(parser, "SYNC without a readable Start: <SYNC" + attributes + ">");
                continue;
            }
            // The body runs from the end of this tag to the next SYNC tag, or to the end of the
            // file for the last one, with each whitespace run cut to one space.
            String body = text.substring(from, found ? sync.start() : text.length()).replaceAll("\\s+", " ");
            starts.add(Integer.parseInt(start.group(1)));
            texts.add(plainText(body));
        }
        // A block ends at the next kept Start even when that block is blank and is not added:
        // Starts 1000 "Hi", 3000 blank, 5000 "Bye" give Hi from 1000 to 3000 and Bye from 5000 to
        // OPEN_END.
        for (int i = 0; i < starts.size(); i++)
        {
            if (!texts.get(i).isEmpty())
            {
                add(parser, starts.get(i), i + 1 < starts.size() ? starts.get(i + 1) : OPEN_END, texts.get(i), null);
            }
        }
        return finish(parser);
    }

}
