/*
 * Holds a parsed subtitle track: captions keyed by an int start time in ascending order, plus
 * styles, regions and metadata. getTextAt answers playback lookups with the text showing at a
 * given time, and it remembers the last hit so repeated calls inside one caption skip the scan.
 */
package com.velvovex.mx.videoplayer;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SubtitleParser
{

    public String title = "";
    public String author = "";
    public String copyright = "";
    public String comment = "";
    public String language = "";
    public String fileName = "";
    public boolean strictMode = true;
    public int offset = 0;
    public boolean hasErrors = false;
    public boolean failed = false;
    public Hashtable<String, CaptionStyle> styles = new Hashtable();
    public Hashtable<String, CaptionRegion> regions = new Hashtable();
    public TreeMap<Integer, Caption> captions = new TreeMap();
    public String errorLog = "List of non fatal errors produced during parsing:\n\n";
    private Caption lastCaption;
    /**
     * Set once to captions.keySet(), a live view of the map, so captions added later are still
     * seen.
     */
    private Set<Integer> captionKeys;

    protected SubtitleParser()
    {
    }

    /**
     * Rebuilds styles from the captions' own styles and replaces the field; for a repeated name,
     * the caption with the lowest key wins, and styles used by no caption are dropped.
     */
    protected void indexStyles()
    {
        Hashtable<String, CaptionStyle> styles = new Hashtable();
        String styleName;
        
        for (Caption c : captions.values())
        {
            if (null != c.style)
            {
                styleName = c.style.name;

                if (!styles.containsKey(styleName))
                {
                    styles.put(styleName, c.style);
                }
            }
        }

        this.styles = styles;
    }

    /**
     * Example: captions keyed 1000 (ending 3000) and 5000 (ending 7000). Time 2000 returns the
     * first caption's text and caches it. Time 4000 finds key 1000 but is past its end, so it
     * returns empty. Only the latest-starting caption is checked, so an earlier caption that
     * overlaps the time is not returned.
     */
    public String getTextAt(long time)
    {
        String text = "";

        if (null != lastCaption && (time >= lastCaption.start.getMilliseconds()) && (time <= lastCaption.end.getMilliseconds()))
        {
            text = this.lastCaption.text;
        }
        else
        {
            lastCaption = null;

            Caption caption;
            if (null == captionKeys)
            {
                captionKeys = this.captions.keySet();
            }

            // pick the last caption that starts at or before the requested time
            int lastKey = -1;
            for (int key : captionKeys)
            {
                // Keys ascend, so a key after the time ends the search.
                if (key > time)
                {
                    break;
                }
                lastKey = key;
            }

            // Still -1 when no caption starts at or before the time.
            if (-1 == lastKey)
            {
                text = "";
            }
            else
            {
                caption = captions.get(lastKey);
            
                if (null == caption)
                {
                    text = "";
                }
                else if ((time >= caption.start.getMilliseconds()) && (time <= caption.end.getMilliseconds()))
                {
                    lastCaption = caption;
                    text = caption.text;
                }
                else
                {
                    text = "";
                }
            }
        }

        return text;
    }
    
    /**
     * Returns 0 when there are no captions, and null entries are skipped.
     */
    public int getMaxEndTime()
    {
        int end = 0;
        
        Caption caption;
        for (Map.Entry<Integer, Caption> entry : captions.entrySet())
        {
            caption = entry.getValue();
            
            end = (null != caption && (caption.end.getMilliseconds() > end)) ? caption.end.getMilliseconds() : end;
        }
        
        return end;
    }
    
}
