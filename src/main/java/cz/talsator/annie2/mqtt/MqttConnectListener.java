/*
 * Bridges one Paho asynchronous connect to a suspended coroutine. When the connect completes, it
 * stops the Firebase performance trace. It then resumes the stored continuation with the token on
 * success, or with a failure carrying the exception on error. Because a continuation may be
 * resumed only once, each instance serves a single connect attempt.
 */
package cz.talsator.annie2.mqtt;

import com.google.firebase.perf.metrics.Trace;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MqttConnectListener implements IMqttActionListener {
    final Trace trace;
    /**
     * These fields are fixed per connect attempt. client is kept alongside them.
     */
    final Continuation continuation;
    final MqttClient client;

    MqttConnectListener(Trace trace, Continuation continuation, MqttClient mqttClient) {
        this.trace = trace;
        this.continuation = continuation;
        this.client = mqttClient;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Intrinsics.checkNotNullParameter(asyncActionToken, "asyncActionToken");
        Timber.d(Thread.currentThread().getName() + "\tMQTT connection created.");
        // The trace is stopped before resuming, so the measured interval covers the connect and
        // not the work the resumed coroutine does next.
        this.trace.stop();
        Continuation continuation = this.continuation;
        // Passing the token itself resumes the caller with the token as its successful result.
        continuation.resumeWith(asyncActionToken);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Intrinsics.checkNotNullParameter(asyncActionToken, "asyncActionToken");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Timber.e(exception, Thread.currentThread().getName() + "\tMQTT connection failed.");
        this.trace.stop();
        Continuation continuation = this.continuation;
        // createFailure wraps the exception, so the suspended caller sees it thrown where it
        // resumes.
        Object failure = ResultKt.createFailure(exception);
        continuation.resumeWith(failure);
    }
}
