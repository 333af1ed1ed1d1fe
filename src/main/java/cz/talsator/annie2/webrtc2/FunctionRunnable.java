/*
 * Adapts a Kotlin no-argument function to Runnable so an ExecutorService can run it; the
 * function's return value is discarded.
 */
package cz.talsator.annie2.webrtc2;

import kotlin.jvm.functions.Function0;

final class FunctionRunnable implements Runnable {
    private final Function0 function;

    FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.function.invoke();
    }
}
