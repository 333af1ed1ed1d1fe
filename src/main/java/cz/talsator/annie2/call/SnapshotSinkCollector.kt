/*
 * Waits for the router from device discovery, then runs a new SubjectChangeCollector on the sink
 * for each take-snapshot event, one at a time.
 */
package cz.talsator.annie2.call

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow

class SnapshotSinkCollector(
    private val sink: RemoteVideoSink
) {
    suspend fun run() {
        val router = sink.deviceDiscovery.await().await()
        router.observeTakeSnapshot.consumeAsFlow()
            .collect { event ->
                SubjectChangeCollector(sink).run(event)
            }
    }
}
