/*
 * Broadcast receiver owned by SlaveControlService that turns battery intents into (BatteryState,
 * percentage) pairs and offers them to an actor channel. The actor is created in the constructor,
 * in the service's lifecycle scope under the name batteryActor, and runs batteryListenerActor. It
 * therefore ends with that lifecycle. onReceive only offers and never suspends.
 */
package cz.talsator.annie2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import cz.talsator.annie2.call.StateConverters;
import cz.talsator.annie2.messaging.model.BatteryState;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.channels.ActorKt;
import kotlinx.coroutines.channels.SendChannel;

public final class BatteryReceiver extends BroadcastReceiver {
    private final SendChannel<Pair<? extends BatteryState, Byte>> batteryChannel;
    final SlaveControlService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A missing status extra defaults to 1 before StateConverters.toBatteryState maps it.
        int value = intent.getIntExtra("status", 1);
        BatteryState state = StateConverters.toBatteryState(value);
        // Battery level as a percentage of the reported scale
        value = (int) ((float) intent.getIntExtra("level", 0) / (float) intent.getIntExtra("scale", 1) * 100.0F);
        // offer does not wait, so a broadcast is never held up by a busy actor.
        this.batteryChannel.offer(new Pair(state, (byte) value));
    }

    BatteryReceiver(SlaveControlService service) {
        this.service = service;
        this.batteryChannel = ActorKt.actor(LifecycleOwnerKt.getLifecycleScope(service),
                new CoroutineName("batteryActor"), -1,
                kotlinx.coroutines.CoroutineStart.DEFAULT, null, (scope, continuation) -> BatteryListenerActorCoroutineKt.batteryListenerActor(this, scope, continuation));
    }
}
