/*
 * One static slot per handler kind; registering again replaces the old one.
 */
package com.velvovex.mx.videoplayer;

/** Holds the handlers through which CmdDispatcher runs executor and notification commands. */
public class CmdHandlerRegistry {
    private static NotificationHandler notificationHandler;
    private static CmdExecutor executor;

    public static void register(NotificationHandler handler) {
        notificationHandler = handler;
    }

    public static void register(CmdExecutor cmdExecutor) {
        executor = cmdExecutor;
    }

    /**
     * CmdDispatcher reads these on each run; while a slot is null, that type finds no handler and
     * its run fails.
     */
    static NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    static CmdExecutor getExecutor() {
        return executor;
    }
}
