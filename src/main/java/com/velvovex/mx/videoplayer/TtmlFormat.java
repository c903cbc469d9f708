package com.velvovex.mx.videoplayer;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Timed Text Markup Language (.ttml): the p elements of the body with begin and end or dur (clock or
 * offset times, relative to the enclosing elements' begin), the head's styles and regions, the title,
 * copyright and language.
 */
public class TtmlFormat extends CaptionFormat
{

    /**
     * Group 1 hours, 2 minutes, 3 seconds; then either group 4, digits after a dot, or group 5, a
     * frame count after a colon, whose sub-frame part is matched but ignored.
     */
    private static final Pattern CLOCK =
            Pattern.compile("(\\d+):(\\d\\d):(\\d\\d)(?:\\.(\\d+)|:(\\d+)(?:\\.\\d+)?)?");
    /**
     * matches() must consume the whole string, so "500ms" backtracks from m to ms.
     */
    private static final Pattern OFFSET = Pattern.compile("(\\d+(?:\\.\\d+)?)(h|m|s|ms|f|t)");

    /**
     * Frames per second for f offsets and clock frames, replaced by the root's frameRate
     * attribute.
     */
    private double frameRate = 30;
    /**
     * Ticks per second for t offsets, replaced by the root's tickRate attribute.
     */
    private double tickRate = 1;

    public SubtitleParser parse(String fileName, InputStream in) throws CaptionParseException, IOException
    {
        SubtitleParser parser = newParser(fileName);
        Element root;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Without namespace awareness getLocalName gives null, and every local-name match
            // below, starting with the tt check, would fail.
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
        catch (ParserConfigurationException | SAXException e)
        {
            throw new CaptionParseException(fileName + ": " + e.getMessage());
        }
        finally
        {
            // Closes the stream whether parsing succeeded or threw; an IOException from parse
            // still propagates.
            in.close();
        }
        if (!"tt".equals(root.getLocalName()))
        {
            throw new CaptionParseException(fileName + ": no tt element");
        }
        parser.language = attribute(root, "lang");
        if (!attribute(root, "frameRate").isEmpty())
        {
            frameRate = Double.parseDouble(attribute(root, "frameRate"));
        }
        if (!attribute(root, "tickRate").isEmpty())
        {
            tickRate = Double.parseDouble(attribute(root, "tickRate"));
        }
        parser.title = text(root, "title");
        parser.copyright = text(root, "copyright");
        NodeList list = root.getElementsByTagNameNS("*", "style");
        for (int i = 0; i < list.getLength(); i++)
        {
            Element e = (Element) list.item(i);
            CaptionStyle style = new CaptionStyle();
            style.name = attribute(e, "id");
            style.font = attribute(e, "fontFamily");
            style.fontSize = attribute(e, "fontSize");
            style.color = attribute(e, "color");
            style.bold = "bold".equals(attribute(e, "fontWeight"));
            style.italic = "italic".equals(attribute(e, "fontStyle"));
            style.underline = attribute(e, "textDecoration").contains("underline");
            parser.styles.put(style.name, style);
        }
        list = root.getElementsByTagNameNS("*", "region");
        for (int i = 0; i < list.getLength(); i++)
        {
            CaptionRegion region = new CaptionRegion();
            region.name = attribute((Element) list.item(i), "id");
            parser.regions.put(region.name, region);
        }
        list = root.getElementsByTagNameNS("*", "p");
        for (int i = 0; i < list.getLength(); i++)
        {
            Element p = (Element) list.item(i);
            int offset = 0;
            // Starts at the parent so the p's own begin is not counted twice, and stops at the
            // Document node, which is not an Element; a missing begin gives -1, clamped to 0.
            // Example: div begin 10s inside body begin 2s gives offset 12000.
            for (Node n = p.getParentNode(); n instanceof Element; n = n.getParentNode())
            {
                offset += Math.max(0, time(attribute((Element) n, "begin")));
            }
            int begin = time(attribute(p, "begin"));
            // With dur also missing, time("") gives -1, so end is begin - 1 and the check below
            // rejects the p. Example: begin 1s, dur 2.5s gives end 3500.
            int end = attribute(p, "end").isEmpty() ? begin + time(attribute(p, "dur")) : time(attribute(p, "end"));
            if (begin < 0 || end < begin)
            {
                error(parser, "p " + (i + 1) + ": bad or missing begin, end or dur");
                continue;
            }
            StringBuilder text = new StringBuilder();
            appendText(p, text);
            Caption caption = add(parser, offset + begin, offset + end, trimLines(text.toString()),
                    parser.styles.get(attribute(p, "style").split("\\s+")[0]));
            caption.region = parser.regions.get(attribute(p, "region"));
        }
        parser.indexStyles();
        return finish(parser);
    }

    /**
     * An attribute by its local name in any namespace, or "" when absent.
     */
    private static String attribute(Element element, String localName)
    {
        // Returns the first attribute whose local name matches, whatever its prefix, so tts:color
        // is found by "color".
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Node a = attributes.item(i);
            if (localName.equals(a.getLocalName()))
            {
                return a.getNodeValue().trim();
            }
        }
        return "";
    }

    /**
     * The trimmed text of the first element with this local name, or "".
     */
    private static String text(Element root, String localName)
    {
        NodeList list = root.getElementsByTagNameNS("*", localName);
        return list.getLength() > 0 ? list.item(0).getTextContent().trim() : "";
    }

    /**
     * Text with runs of white space as one space and br as a line break.
     */
    private static void appendText(Node node, StringBuilder out)
    {
        for (Node n = node.getFirstChild(); null != n; n = n.getNextSibling())
        {
            // White space, newlines included, collapses to single spaces; other elements such as
            // span are descended into.
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
            {
                out.append(n.getNodeValue().replaceAll("\\s+", " "));
            }
            else if ("br".equals(n.getLocalName()))
            {
                out.append('\n');
            }
            else
            {
                appendText(n, out);
            }
        }
    }

    /**
     * Milliseconds of a clock time (hh:mm:ss[.fraction] or hh:mm:ss:frames) or an offset time
     * (a number and h, m, s, ms, f or t), or -1 for anything else.
     */
    private int time(String value)
    {
        Matcher clock = CLOCK.matcher(value);
        if (clock.matches())
        {
            // Frames become milliseconds at frameRate: "00:00:01:15" at 30 fps adds 15 * 1000 / 30
            // = 500.
            int frames = null == clock.group(5) ? 0
                    : (int) Math.round(Integer.parseInt(clock.group(5)) * 1000 / frameRate);
            return millis(clock.group(1), clock.group(2), clock.group(3), clock.group(4)) + frames;
        }
        Matcher offset = OFFSET.matcher(value);
        if (!offset.matches())
        {
            // Reached also for the empty string of an absent attribute; callers treat -1 as
            // missing.
            return -1;
        }
        double count = Double.parseDouble(offset.group(1));
        switch (offset.group(2))
        {
            case "h":
                return (int) Math.round(count * 3600000);
            case "m":
                return (int) Math.round(count * 60000);
            case "s":
                return (int) Math.round(count * 1000);
            case "ms":
                return (int) Math.round(count);
            case "f":
                return (int) Math.round(count * 1000 / frameRate);
            default:
                // Only t reaches here: "2t" gives 2000 at tickRate 1, 200 at tickRate 10.
                return (int) Math.round(count * 1000 / tickRate);
        }
    }

}
