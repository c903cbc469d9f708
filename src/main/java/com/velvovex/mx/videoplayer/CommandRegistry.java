/*
 * Wires command handlers into the dispatch framework and runs queued commands. registerHandlers
 * adds the notification handler, the command executor and the feed handler, and executeCmds runs
 * commands and then handles pending ones.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Pair;

import com.ushareit.feed.source.FeedCmdHandler;

import java.util.List;

public class CommandRegistry {
    public static void registerHandlers() {
        CmdHandlerRegistry.register(new NotificationCmdHandler());
        CmdHandlerRegistry.register(new CommandExecutor());
        CmdDispatcher.registerHandler("cmd_type_feed", FeedCmdHandler.class);
    }

    /**
     * Synchronized on the class, so concurrent calls run their dispatch passes one at a time.
     */
    public static synchronized void executeCmds(Context context, int dataType, boolean manual, boolean showToast) {
        CmdDispatcher cmdDispatcher = CmdDispatcher.factory.create(
                "CommandProxy.tryExecuteCmds");

        // In wifi-only download mode only the default command types run, plus feed commands when
        // the feed switch's second flag is true; otherwise no type filter is passed.
        if (DownloadSettings.isWifiDownloadOnly()) {
            List<String> allowedCmds = CmdDispatcher.getDefaultCmdTypes();
            Pair<Boolean, Boolean> feedSwitch = AppSettings.getFeedSwitch(context);
            if (feedSwitch != null && feedSwitch.second) {
                allowedCmds.add("cmd_type_feed");
            }
            cmdDispatcher.executeCmds(context, dataType, showToast, allowedCmds);
        } else {
            cmdDispatcher.executeCmds(context, dataType, showToast);
        }

        cmdDispatcher.handlePendingCmds(context, showToast);
    }
}
