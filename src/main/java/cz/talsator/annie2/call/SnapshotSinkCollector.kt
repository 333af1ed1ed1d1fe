package cz.talsator.annie2.call

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.n4.m_2

class SnapshotSinkCollector(
    private val sink: SnapshotSink
) {
    suspend fun run() {
        val router = sink.deviceDiscovery.await().await()
        // Each subject change is handled fully before the next one is collected.
        m_2.b(router.observeSubjectIds())
            .collect { event ->
                SubjectChangeCollector(sink).run(event)
            }
    }
}
