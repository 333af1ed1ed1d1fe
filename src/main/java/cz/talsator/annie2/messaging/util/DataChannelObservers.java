/*
 * Static helpers that only log data-channel events through Timber at debug level; neither method
 * reads its observer argument.
 */
package cz.talsator.annie2.messaging.util;

import timber.log.Timber;

public abstract class DataChannelObservers {
    public static void onStateChanged(DataChannelObserver observer) {
        Timber.d("State changed.");
    }

    public static void onBufferedAmountChanged(DataChannelObserver observer, long previousAmount) {
        Timber.d("Buffered amount changed to " + previousAmount);
    }
}
