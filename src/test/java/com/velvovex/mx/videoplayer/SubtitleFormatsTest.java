/*
 * Feeds each subtitle parser a small in-memory file and checks the captions it builds through one
 * string form, so a single assertion covers key, start, end, text and style name together. Each
 * parser is reached as a Format method reference and gets the file name "movie". Most inputs mix
 * good entries with one unreadable entry, so those tests check both that parsing goes on past the
 * error and what the error log says. The last test needs every parser to reject text that belongs
 * to none of them by throwing CaptionParseException.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * The seven subtitle parsers: times, text lines, styles, equal starts, non-fatal errors and unusable input.
 */
public class SubtitleFormatsTest {
    /**
     * Matches the parse method of every format class, so a method reference such as new
     * SrtFormat()::parse serves for any of them.
     */
    interface Format {
        SubtitleParser parse(String fileName, InputStream in) throws Exception;
    }

    private static SubtitleParser parse(Format format, String text) throws Exception {
        return parse(format, text.getBytes(StandardCharsets.UTF_8));
    }

    private static SubtitleParser parse(Format format, byte[] data) throws Exception {
        return format.parse("movie", new ByteArrayInputStream(data));
    }

    /** Each caption as "start-end text" in key order, with the style name where there is one. */
    private static String captions(SubtitleParser parser) {
        StringBuilder out = new StringBuilder();
        // The map has firstEntry, so entries come in ascending key order; a key is the start in ms
        // unless another caption already took that key.
        for (Map.Entry<Integer, Caption> e : parser.captions.entrySet()) {
            Caption c = e.getValue();
            out.append(e.getKey()).append(':').append(c.start.getMilliseconds()).append('-')
                    .append(c.end.getMilliseconds()).append(' ').append(c.text)
                    .append(c.style == null ? "" : " [" + c.style.name + "]").append('|');
        }
        return out.toString();
    }

    @Test
    public void srtKeepsEqualStartsAndStepsOverABadTimeLine() throws Exception {
        // Mixes \n and \r\n line endings; the third cue's start time has a letter in it.
        SubtitleParser p = parse(new SrtFormat()::parse, "1\n01:00:01,500 --> 01:00:03,000\n<i>Hello</i>\nworld\n\n"
                + "2\r\n01:00:01,500 --> 01:00:02,000\r\nSame start\r\n\r\n3\n00:00:0x,000 --> 00:00:05,000\nBad\n");
        // 01:00:01,500 gives 3600000 + 1000 + 500 = 3601500; the second cue starts at the same
        // time, so it is stored under key 3601501 while its start stays 3601500. The <i> tag is
        // removed and the two text lines stay joined by a newline.
        assertEquals("3601500:3601500-3603000 Hello\nworld|3601501:3601500-3602000 Same start|", captions(p));
        assertTrue(p.hasErrors);
        assertTrue(p.errorLog, p.errorLog.contains("line 11: bad time line"));
        assertEquals("movie", p.fileName);
    }

    @Test
    public void vttSkipsHeaderNotesAndIdentifiers() throws Exception {
        // The text after WEBVTT, the Kind header, the two-line NOTE block, the cue identifier and
        // the cue settings after the end time must all be skipped.
        SubtitleParser p = parse(new VttFormat()::parse, "WEBVTT - demo\nKind: captions\n\nNOTE a\nb\n\n"
                + "cue-1\n00:01.000 --> 00:02.500 align:start\nA <b>b</b> &amp; c\nd\n\n01:00:00.000 --> 01:00:01.000\nC\n");
        // A time without hours, 00:01.000, reads as 1000 ms; tags are stripped and &amp; is
        // decoded.
        assertEquals("1000:1000-2500 A b & c\nd|3600000:3600000-3601000 C|", captions(p));
        assertFalse(p.hasErrors);
        p = parse(new VttFormat()::parse, "WEBVTT\n\n00:01.000 --> 00:02.900\nOne\n\n00:03.000 --> 00:04.000\nTwo\n");
        assertEquals("One", p.getTextAt(2600));
    }

    @Test
    public void assAndSsaReadStylesScriptInfoAndDialogue() throws Exception {
        SubtitleParser ass = parse(new AssFormat()::parse, "[Script Info]\nTitle: Demo\nScriptType: v4.00+\n\n"
                + "[V4+ Styles]\nFormat: Name, Fontname, Fontsize, PrimaryColour, Bold, Italic, Underline\n"
                + "Style: Main,Arial,20,&H00FFFFFF,-1,0,-1\nStyle: Unused,Arial,20,&H00FFFFFF,0,0,0\n\n[Events]\n"
                + "Format: Layer, Start, End, Style, Name, Text\n"
                + "Dialogue: 0,0:00:01.00,0:00:02.50,Main,Ann,{\\i1}Hi, you\\Nthere\n"
                + "Dialogue: 0,0:00:01.00,0:00:0x.00,Main,,Bad\n");
        // {\i1} is dropped and \N becomes a newline; Text is the last Format field, so the comma
        // in "Hi, you" stays. The second dialogue has a bad end time and gives no caption.
        assertEquals("1000:1000-2500 Hi, you\nthere [Main]|", captions(ass));
        CaptionStyle main = ass.captions.firstEntry().getValue().style;
        // -1 reads as true and 0 as false in the Bold, Italic and Underline columns.
        assertTrue(main.bold && !main.italic && main.underline);
        assertEquals(Arrays.asList("Demo", "Ann", "20", "&H00FFFFFF"),
                Arrays.asList(ass.title, ass.captions.firstEntry().getValue().speaker, main.fontSize, main.color));
        // Unused is defined but no dialogue refers to it, and styles holds only Main.
        assertEquals("[Main]", ass.styles.keySet().toString());
        assertTrue(ass.errorLog, ass.errorLog.contains("line 13: bad time"));

        // Older SSA input: a V4 Styles section, a first Format field Marked written as Marked=0,
        // and a style name with a leading asterisk that must still match Old.
        SubtitleParser ssa = parse(new AssFormat()::parse, "[V4 Styles]\nFormat: Name, Fontname, Bold\n"
                + "Style: Old,Arial,0\n[Events]\nFormat: Marked, Start, End, Style, Name, Text\n"
                + "Dialogue: Marked=0,1:00:00.05,1:00:01.00,*Old,,Plain\n");
        // Fractions are hundredths: 1:00:00.05 gives 3600000 + 50 = 3600050.
        assertEquals("3600050:3600050-3601000 Plain [Old]|", captions(ssa));
    }

    @Test
    public void smiSyncsLastUntilTheNextAndBlankSyncsClear() throws Exception {
        SubtitleParser p = parse(new SmiFormat()::parse, "<SAMI><HEAD><TITLE>Demo</TITLE><STYLE>.ENCC {Name: English;"
                + " lang: en-US;}</STYLE></HEAD><BODY>\n<SYNC Start=1000><P Class=ENCC>One\n<br>two\n"
                + "<SYNC Start=2000><P Class=ENCC>&nbsp;\n<SYNC Start=x><P>Bad\n<SYNC Start=\"3000\"><P>Three</BODY></SAMI>");
        // The first SYNC lasts until the next, whose only text is &nbsp;, so it ends at 2000 and
        // adds no caption; the last SYNC, with a quoted Start, has no successor and ends at
        // Integer.MAX_VALUE.
        assertEquals("1000:1000-2000 One\ntwo|3000:3000-" + Integer.MAX_VALUE + " Three|", captions(p));
        // The language comes from the lang of the class defined in STYLE.
        assertEquals("Demo en-US", p.title + " " + p.language);
        assertTrue(p.errorLog, p.errorLog.contains("SYNC without a readable Start"));
    }

    @Test
    public void ttmlReadsClockAndOffsetTimesStylesAndRegions() throws Exception {
        SubtitleParser p = parse(new TtmlFormat()::parse, "<tt xmlns='http://www.w3.org/ns/ttml' xml:lang='en'"
                + " xmlns:tts='http://www.w3.org/ns/ttml#styling' xmlns:ttm='http://www.w3.org/ns/ttml#metadata'>"
                + "<head><metadata><ttm:title>Demo</ttm:title></metadata><styling><style xml:id='s1' tts:fontWeight='bold'"
                + " tts:color='yellow'/></styling><layout><region xml:id='bottom'/></layout></head>"
                + "<body><div begin='10s'><p begin='00:00:01.5' end='00:00:03:15' style='s1' region='bottom'>A\n  <span>b</span>"
                + "<br/> C </p><p begin='4s' dur='500ms'>D</p><p begin='later'>E</p></div></body></tt>");
        // The div's begin of 10s shifts its paragraphs: 1.5 s gives 11500, and the end 00:00:03:15
        // gives 13500, so 15 frames count 500 ms, 30 per second. D starts at 4 s + 10 s = 14000
        // and dur adds 500 ms. The newline and spaces before the span fold into one space, and the
        // spaces around C beside br are dropped.
        assertEquals("11500:11500-13500 A b\nC [s1]|14000:14000-14500 D|", captions(p));
        Caption first = p.captions.firstEntry().getValue();
        assertEquals("bottom yellow true", first.region + " " + first.style.color + " " + first.style.bold);
        assertEquals("Demo en", p.title + " " + p.language);
        // Paragraphs count from 1; the third's begin "later" is no time, so it gives no caption.
        assertTrue(p.errorLog, p.errorLog.contains("p 3: bad or missing begin"));
    }

    @Test
    public void sccShowsPopOnCaptionsFromEndOfCaptionToErase() throws Exception {
        SubtitleParser p = parse(new SccFormat()::parse, "Scenarist_SCC V1.0\n\n"
                + "00:00:00:00\t9420 9420 94ae 94ae 9452 9452 4869 9470 9470 596f\n\n00:00:01:00\t942f 942f\n\n"
                + "00:00:0x:00\t9420\n\n00:01:00;02\t942c 942c\n");
        // 30 frames take 1001 ms; 00:01:00;02 is frame 1800 in drop-frame numbering.
        assertEquals("1001:1001-60060 Hi\nYo|", captions(p));
        assertTrue(p.errorLog, p.errorLog.contains("line 7: not a time code"));
    }

    @Test
    public void stlReadsGsiAndTtiBlocks() throws Exception {
        // A 1024-byte header followed by three 128-byte blocks.
        byte[] data = new byte[1024 + 3 * 128];
        Arrays.fill(data, 0, 1024, (byte) ' ');
        System.arraycopy("850STL25.01 00".getBytes(StandardCharsets.US_ASCII), 0, data, 0, 14);
        System.arraycopy("Demo".getBytes(StandardCharsets.US_ASCII), 0, data, 16, 4);
        System.arraycopy("10000000".getBytes(StandardCharsets.US_ASCII), 0, data, 256, 8);
        byte[][] blocks = {
            {1, 0, (byte) 0xfe}, // a user data block
            {2, 0, 0, 0, 10, 0, 1, 12, 10, 0, 3, 0},
            {3, 0, (byte) 0xff, 0, 10, 0, 5, 0, 10, 0, 4, 0}, // out before in
        };
        for (int b = 0; b < 3; b++) {
            int at = 1024 + 128 * b;
            // Each block's text area, from its offset 16, is filled with 0x8f before the block's
            // leading bytes are copied over its start.
            Arrays.fill(data, at + 16, at + 128, (byte) 0x8f);
            System.arraycopy(blocks[b], 0, data, at + 1, blocks[b].length);
        }
        // Overwrites byte 3 of the second block after its own bytes were copied in.
        data[1024 + 128 + 3] = (byte) 0xff;
        // The expected string shows the 0xc2 and 'e' pair as é and the two 0x8a bytes as one line
        // break.
        byte[] text = {0x0d, 'C', 'a', 'f', (byte) 0xc2, 'e', (byte) 0x8a, (byte) 0x8a, 'o', 'k'};
        System.arraycopy(text, 0, data, 1024 + 128 + 16, text.length);
        SubtitleParser p = parse(new StlFormat()::parse, data);
        // The first block holds user data and gives no caption.
        assertEquals("1480:1480-3000 Caf\u00e9\nok|", captions(p));
        assertEquals("Demo", p.title);
        // The third block's out time comes before its in time, so it is logged and skipped.
        assertTrue(p.errorLog, p.errorLog.contains("subtitle 3: bad time codes"));
    }

    @Test
    public void unusableInputThrows() throws Exception {
        // All seven parsers get the same text; any that returns instead of throwing
        // CaptionParseException fails the test.
        Format[] formats = {new SrtFormat()::parse, new VttFormat()::parse, new AssFormat()::parse,
            new SmiFormat()::parse, new TtmlFormat()::parse, new SccFormat()::parse, new StlFormat()::parse};
        for (Format format : formats) {
            try {
                parse(format, "<tt>not subtitles");
                fail("parsed: " + format);
            } catch (CaptionParseException expected) {
                // unusable
            }
        }
    }
}
