/*
 * Static helpers that read the music stream's current and maximum volume and set its level. Each
 * call looks up the AudioManager system service again from the given Activity, so no state or
 * service reference is kept between calls.
 */
package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.media.AudioManager;

/**
 * All three methods act on STREAM_MUSIC only. Keep finalVolume between 0 and getStreamMaxVolume.
 */
public class AudioVolumeUtil {

    /**
     * 获取当前媒体类型的音量
     */
    public static int getStreamVolume(Activity activity){
        // The service is fetched on every call and never stored, so this class holds no reference
        // to the Activity.
        AudioManager audioManager = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 设置媒体音量
     */
    public static void setStreamVolume(Activity activity,int finalVolume){
        AudioManager audioManager = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        // FLAG_REMOVE_SOUND_AND_VIBRATE asks the platform to skip the feedback sound or vibration
        // that a volume change can trigger.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,finalVolume,AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    /**
     * 获取媒体音量的最大值
     */
    public static int getStreamMaxVolume(Activity activity){
        AudioManager audioManager = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
