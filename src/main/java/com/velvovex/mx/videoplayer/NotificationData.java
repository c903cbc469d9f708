package com.velvovex.mx.videoplayer;

/**
 * A notification as a command gives it: texts, the intents' URIs and kinds (1 activity,
 * 2 broadcast, 3 service) and the look (showType 1 custom view, 2 big picture).
 */
public class NotificationData {
    public int showType;
    public int flags;
    public int id;
    public int defaults;
    public int contentIntentType;
    public int deleteIntentType;
    public String contentIntentUri;
    public String deleteIntentUri;
    public String ticker;
    public String title;
    public String content;
    public String contentViewTitle;
    public String imageUrl;
}
