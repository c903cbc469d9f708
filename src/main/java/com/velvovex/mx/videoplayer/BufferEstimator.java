package com.velvovex.mx.videoplayer;

public class BufferEstimator {
	/*
	 * Estimates the buffered position from the reported buffer percentage.
	 */
    private static int shortLimit = 120000;
    private static int mediumLimit = 600000;
    private static int longLimit = 1200000;
    
	/**
	 * The percentage is applied to a window, not always to the full length. The window is the
	 * whole duration up to 120000, then 120000 up to 600000, 210000 for the next band and 660000 beyond it. The
	 * result is clamped to [0, duration]. Example: duration 300000, position 60000 and 50% give
	 * 120000.
	 */
	public static int estimateBufferedPosition(int bufferPercentage, int vodPosition, int duration) {
        int bufferPosition;// the actual buffer length
        if (duration <= shortLimit) {
            bufferPosition = (int) (vodPosition + (long) duration
                    * (long) bufferPercentage / 100.0);

        } else if (duration > shortLimit && duration <= mediumLimit) {
            bufferPosition = (int) (vodPosition + (long) shortLimit
                    * (long) bufferPercentage / 100.0);

        } else if (duration > mediumLimit && duration < longLimit) {
            bufferPosition = (int) (vodPosition + 210000.0
                    * bufferPercentage / 100.0);

        } else {
            bufferPosition = (int) (vodPosition + 5.5 * shortLimit
                    * bufferPercentage / 100.0);
        }

        // double check the bufferedPosition range;
        if (bufferPosition < 0) {
            bufferPosition = 0;
        } else if (bufferPosition > duration) {
            bufferPosition = duration;
        }
        return bufferPosition;
	}

}
