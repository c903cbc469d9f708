package com.velvovex.mx.videoplayer;

/**
 * A queued command: its id, its kind (a CmdDispatcher type), and the CmdExecutor type and
 * parameter or the notification that it carries.
 */
public class CmdInfo {
    static final int WAITING = 0;
    static final int DONE = 1;
    static final int PENDING = 2;
    static final int FAILED = 3;

    public final String id;
    public final String type;
    public int execType;
    public String param;
    public NotificationData notification;
    int state = WAITING;

    public CmdInfo(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
