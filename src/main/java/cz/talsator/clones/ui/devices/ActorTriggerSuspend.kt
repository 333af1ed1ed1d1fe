package cz.talsator.clones.ui.devices

import kotlinx.coroutines.m4.c1

internal suspend fun ActorTriggerSuspend(actor: c1<Unit>) {
    // Any result of offer is ignored, so callers are not told whether the trigger was taken.
    actor.offer(Unit)
}
