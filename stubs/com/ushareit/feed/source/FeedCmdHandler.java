package com.ushareit.feed.source;

/**
 * Stand-in for the outside SDK's feed command handler: only its class is registered, and it
 * handles nothing.
 */
public class FeedCmdHandler {
}
