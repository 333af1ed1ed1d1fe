/*
 * Bridges one Paho asynchronous publish to a suspended coroutine. On completion it logs the
 * thread, the client's server URI and the topic. It then stops the performance trace and resumes
 * the continuation with the token, or with the exception as a failure.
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

public final class MqttPublishListener implements IMqttActionListener {
    final Trace trace;
    final Continuation continuation;
    final MqttClient client;
    /**
     * topic is read only to build the log lines.
     */
    final CharSequence topic;

    MqttPublishListener(Trace trace, Continuation continuation, MqttClient mqttClient, CharSequence topic, byte[] payload, boolean retained) {
        this.trace = trace;
        this.continuation = continuation;
        this.client = mqttClient;
        this.topic = topic;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Intrinsics.checkNotNullParameter(asyncActionToken, "asyncActionToken");
        StringBuilder sb = new StringBuilder();
        sb.append(Thread.currentThread().getName());
        sb.append("\t ");
        // getServerUri is read at callback time, so the log names the broker this client is set
        // to.
        sb.append(this.client.getServerUri());
        sb.append(" published to ");
        sb.append(this.topic);
        Timber.v(sb.toString());
        // Stopping the trace before resuming keeps the resumed coroutine's work out of the
        // measured interval.
        this.trace.stop();
        Continuation continuation = this.continuation;
        continuation.resumeWith(asyncActionToken);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Intrinsics.checkNotNullParameter(asyncActionToken, "asyncActionToken");
        Intrinsics.checkNotNullParameter(exception, "exception");
        StringBuilder sb = new StringBuilder();
        sb.append(Thread.currentThread().getName());
        sb.append("\t ");
        sb.append(this.client.getServerUri());
        sb.append(" failed publishing to ");
        sb.append(this.topic);
        // Failure is logged at warn level without the throwable. The exception reaches the caller
        // only through the failed resume.
        Timber.w(sb.toString());
        this.trace.stop();
        Continuation continuation = this.continuation;
        // createFailure wraps the exception so that the suspended publisher sees it thrown where
        // it resumes.
        Object failure = ResultKt.createFailure(exception);
        continuation.resumeWith(failure);
    }
}
