/*
 * Turns a NotificationData record into a posted notification and removes it by id. show gets the
 * notification manager and ensures the channel exists on Android O and later. It then has
 * buildBuilder make a base builder with text and the tap and dismiss PendingIntents. For show type
 * 1 or 2 it swaps in a custom collapsed or expanded layout before adding the record's flags and
 * posting under data.id. show and cancel both return quietly when no notification manager is
 * available.
 */
package com.velvovex.mx.videoplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.widget.RemoteViews;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationCmdHandler implements NotificationHandler {
    /**
     * Used by both the builder and the channel created on Android O and later; the two must match
     * for notifications to appear on that channel.
     */
    private static final String CHANNEL_ID = "cmd";

    @Override
    public void cancel(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null)
            nm.cancel(id);
    }

    @Override
    public void show(Context context, NotificationData data) {

        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its user-set importance unchanged, so
            // this can run on every show.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_cmd), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notifyBuilder = buildBuilder(context, data);
        // no builder when one of the intent URIs cannot be parsed
        if (notifyBuilder == null)
            return;
        Notification notification = notifyBuilder.build();

        // Where the built notification has a default collapsed view, its icon is replaced with the
        // application's icon.
        if (notification.contentView != null) notification.contentView.setImageViewResource(android.R.id.icon, context.getApplicationInfo().icon);

        switch (data.showType) {
        case 1:
            applyContentView(context, notification, data);
            break;

        case 2:
            applyBigView(context, notification, data);
            break;
        }

        // The record's flags are OR-ed in after build, so they add to the flags the builder set,
        // such as auto-cancel, instead of replacing them.
        notification.flags |= data.flags;
        nm.notify(data.id, notification);
    }

    /**
     * Returns null when either intent URI fails to parse, which makes show skip the notification;
     * a blank URI just leaves that intent null.
     */
    private NotificationCompat.Builder buildBuilder(Context context, NotificationData data) {

        Intent contentIntent = null;
        Intent deleteIntent = null;

        try {
            if (StringUtils.isNotBlank(data.contentIntentUri)) {
                contentIntent = Intent.parseUri(data.contentIntentUri, 0);
            }

            if (StringUtils.isNotBlank(data.deleteIntentUri)) {
                deleteIntent = Intent.parseUri(data.deleteIntentUri, 0);
            }
        } catch (URISyntaxException e) {
            return null;
        }

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notifyBuilder.setSmallIcon(R.drawable.cmd_notification_icon);
        // Ticker, title and content go through Html.fromHtml, so the record's text may carry
        // simple HTML markup.
        notifyBuilder.setTicker(Html.fromHtml(data.ticker));
        notifyBuilder.setContentTitle(Html.fromHtml(data.title));
        notifyBuilder.setContentText(Html.fromHtml(data.content));
        notifyBuilder.setWhen(System.currentTimeMillis());
        notifyBuilder.setAutoCancel(true);
        notifyBuilder.setDefaults(data.defaults);

        // intent types: 1 activity, 2 broadcast, 3 service
        if (1 == data.deleteIntentType) {
            // The dismiss intent uses request code id + 1 and the tap intent uses id, so the two
            // PendingIntents differ and FLAG_UPDATE_CURRENT does not overwrite one with the other.
            // For id 100 the codes are 100 and 101. An unrecognised type sets no intent.
            notifyBuilder.setDeleteIntent(PendingIntent.getActivity(context, data.id + 1, deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else if (3 == data.deleteIntentType) {
            notifyBuilder.setDeleteIntent(PendingIntent.getService(context, data.id + 1, deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else if (2 == data.deleteIntentType) {
            notifyBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, data.id + 1, deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // FLAG_IMMUTABLE keeps the receiving side from filling in or changing the tap intent.
        if (1 == data.contentIntentType) {
            notifyBuilder.setContentIntent(PendingIntent.getActivity(context, data.id, contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else if (3 == data.contentIntentType) {
            notifyBuilder.setContentIntent(PendingIntent.getService(context, data.id, contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else if (2 == data.contentIntentType) {
            notifyBuilder.setContentIntent(PendingIntent.getBroadcast(context, data.id, contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return notifyBuilder;
    }

    /**
     * Replaces the collapsed layout only when contentViewTitle is non-blank. The new view is
     * assigned as the last step, so any exception while building it leaves the builder's default
     * view in place.
     */
    private void applyContentView(Context context, Notification notification, NotificationData data) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD || StringUtils.isBlank(data.contentViewTitle)) {
                return;
            }

            RemoteViews cv = new RemoteViews(context.getApplicationContext().getPackageName(),
                    R.layout.notification_cmd_content);
            if (StringUtils.isNotEmpty(data.imageUrl)) {
                try {
                    // A load failure shows the notification icon instead, the same image used when
                    // no URL is given.
                    Bitmap icon = AdLoader.loadImage(data);
                    cv.setImageViewBitmap(R.style.RtlOverlay_Widget_AppCompat_Search_DropDown, icon);
                } catch (ImageLoadException e) {
                    cv.setImageViewResource(R.style.RtlOverlay_Widget_AppCompat_Search_DropDown,
                            R.drawable.cmd_notification_icon);
                }
            } else {
                cv.setImageViewResource(R.style.RtlOverlay_Widget_AppCompat_Search_DropDown,
                        R.drawable.cmd_notification_icon);
            }

            // Title and content are set only when non-empty. contentViewTitle is set without a
            // check because the early return already guarantees it is non-blank.
            if (StringUtils.isNotEmpty(data.title)) {
                cv.setTextViewText(R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1,
                        Html.fromHtml(data.title));
            }

            if (StringUtils.isNotEmpty(data.content)) {
                cv.setTextViewText(R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2,
                        Html.fromHtml(data.content));
            }

            cv.setTextViewText(R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query,
                    Html.fromHtml(data.contentViewTitle));
            notification.contentView = cv;
        } catch (Exception e) {
        }
    }

    /**
     * Adds an expanded layout only when an image URL is given, the image loads to a non-null
     * bitmap and the device runs Jelly Bean or later. Otherwise, or on any exception, the
     * builder's expanded view is kept.
     */
    private void applyBigView(Context context, Notification notification, NotificationData data) {
        try {
            if (StringUtils.isBlank(data.imageUrl)) {
                return;
            }

            Bitmap icon = AdLoader.loadImage(data);
            if (icon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                RemoteViews cv = new RemoteViews(context.getPackageName(), R.layout.notification_cmd_big);
                cv.setImageViewBitmap(R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text, icon);

                if (StringUtils.isNotEmpty(data.title)) {
                    cv.setTextViewText(R.style.RtlUnderlay_Widget_AppCompat_ActionButton,
                            Html.fromHtml(data.title));
                }

                if (StringUtils.isNotEmpty(data.content)) {
                    cv.setTextViewText(R.style.Base_TextAppearance_AppCompat,
                            Html.fromHtml(data.content));
                }

                // The date line is today's date as a two-digit year, month and day, formatted in
                // the device's default locale.
                SimpleDateFormat sdfShort = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
                cv.setTextViewText(R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow,
                        sdfShort.format(new Date()));

                notification.bigContentView = cv;
                // Maximum priority is set only when the custom expanded view was built.
                notification.priority = Notification.PRIORITY_MAX;
            }
        } catch (Exception e) {
        }
    }
}
