package com.velvovex.mx.videoplayer;

/**
 * The queues of TaskScheduler.submit; OLOADER loads thumbnails one after another.
 */
public enum TaskType {
    OLOADER
}
