package cz.talsator.annie2.motiondetection

import kotlinx.coroutines.CoroutineScope

/** Body of [MotionDetector]'s init job: loads OpenCV once and yields whether it loaded. */
internal class InitCoroutine : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = OpenCvInitializer()()
}
