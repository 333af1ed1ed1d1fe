package cz.talsator.annie2.messaging.util;

import q.a.d_2;

/**
 * Default callback bodies for data channel observers; each one only logs and ignores the observer.
 */
public abstract class DataChannelObservers {
    public static void onStateChanged(DataChannelObserver observer) {
        d_2.a("State changed.");
    }

    public static void onBufferedAmountChanged(DataChannelObserver observer, long previousAmount) {
        d_2.a("Buffered amount changed to " + previousAmount);
    }
}
