package cz.talsator.annie2.call

import cz.talsator.annie2.types.SubjectId

/** A snapshot request of the group: the sink of the requested subject sends its next frame. */
class SubjectChangeCollector(private val sink: RemoteVideoSink) {
    fun run(subjectId: SubjectId) {
        if (subjectId.uuid == sink.subjectId) sink.requestSnapshot()
    }
}
