package com.velvovex.mx.videoplayer;

import java.io.Serializable;

/**
 * One splash entry: its id, the command a tap runs (type 0 runs none) and its picture.
 */
public class VideoSource implements Serializable {
    String id;
    Command command = new Command();
    MediaItem item;

    /** The command of a tap on the entry, as CommandExecutor takes it. */
    public static class Command implements Serializable {
        int type;
        String param;

        public int getType() {
            return type;
        }

        public String getParam() {
            return param;
        }
    }

    public String getId() {
        return id;
    }

    public Command getCommand() {
        return command;
    }

    public MediaItem getItem() {
        return item;
    }
}
