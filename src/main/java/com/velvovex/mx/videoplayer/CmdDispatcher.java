package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the queued commands and runs them through the registered handlers. Nothing is fetched:
 * it runs what addCmd queued.
 */
public class CmdDispatcher {
    private static final String TAG = "CMD.CmdDispatcher";
    public static final String TYPE_EXEC = "cmd_type_exec";
    public static final String TYPE_NOTIFICATION = "cmd_type_notification";
    public static final Factory factory = new Factory();
    private static final CmdDispatcher instance = new CmdDispatcher();
    private static final Map<String, Class<?>> handlerClasses = new HashMap<String, Class<?>>();
    private final Map<String, CmdInfo> cmds = new LinkedHashMap<String, CmdInfo>();

    /** Hands out the one dispatcher; the tag names the caller. */
    public static class Factory {
        public CmdDispatcher create(String tag) {
            Logger.d(TAG, "create for " + tag);
            return instance;
        }
    }

    /** Commands of this type are run by a new instance of the class (a CmdExecutor or NotificationHandler). */
    public static void registerHandler(String type, Class<?> handlerClass) {
        handlerClasses.put(type, handlerClass);
    }

    /** The types that run on any network; a new list on each call. */
    public static List<String> getDefaultCmdTypes() {
        return new ArrayList<String>(Arrays.asList(TYPE_EXEC, TYPE_NOTIFICATION));
    }

    public synchronized void addCmd(CmdInfo cmd) {
        cmds.put(cmd.id, cmd);
    }

    public synchronized CmdInfo getCmd(String id) {
        return cmds.get(id);
    }

    public void executeCmds(Context context, int dataType, boolean showToast) {
        executeCmds(context, dataType, showToast, null);
    }

    /** Runs each waiting command of the given types (all when null); one that fails waits as pending. */
    public void executeCmds(Context context, int dataType, boolean showToast, List<String> types) {
        Logger.d(TAG, "executeCmds dataType=" + dataType + " types=" + types);
        for (CmdInfo cmd : inState(CmdInfo.WAITING)) {
            if (types == null || types.contains(cmd.type)) {
                cmd.state = run(context, cmd, null) ? CmdInfo.DONE : CmdInfo.PENDING;
            }
        }
    }

    /** Runs each pending command once more; one that fails again is given up. */
    public void handlePendingCmds(Context context, boolean showToast) {
        for (CmdInfo cmd : inState(CmdInfo.PENDING)) {
            cmd.state = run(context, cmd, null) ? CmdInfo.DONE : CmdInfo.FAILED;
        }
    }

    /** Runs the command for the intent that asked for it (a message box button). */
    public void handleCmd(CmdInfo cmd, Intent trigger) {
        cmd.state = run(AppContext.getContext(), cmd, trigger) ? CmdInfo.DONE : CmdInfo.FAILED;
    }

    private synchronized List<CmdInfo> inState(int state) {
        List<CmdInfo> result = new ArrayList<CmdInfo>();
        for (CmdInfo cmd : cmds.values()) {
            if (cmd.state == state) {
                result.add(cmd);
            }
        }
        return result;
    }

    private boolean run(Context context, CmdInfo cmd, Intent trigger) {
        Logger.d(TAG, "run " + cmd.id + " type=" + cmd.type + (trigger == null ? "" : " for " + trigger));
        try {
            Object handler = TYPE_EXEC.equals(cmd.type) ? CmdHandlerRegistry.getExecutor()
                    : TYPE_NOTIFICATION.equals(cmd.type) ? CmdHandlerRegistry.getNotificationHandler()
                    : handlerClasses.containsKey(cmd.type) ? handlerClasses.get(cmd.type).newInstance() : null;
            if (handler instanceof CmdExecutor) {
                return ((CmdExecutor) handler).execute(context, cmd.id, cmd.execType, cmd.param);
            }
            if (handler instanceof NotificationHandler) {
                ((NotificationHandler) handler).show(context, cmd.notification);
                return true;
            }
            Logger.d(TAG, "no handler for " + cmd.type);
        } catch (Exception e) {
            Logger.d(TAG, "run " + cmd.id + " failed: " + e);
        }
        return false;
    }
}
