package cz.talsator.clones.support

import com.google.android.play.core.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * When the task is complete, the outcome is read without suspending: a stored exception is
 * thrown and otherwise the result is returned. Any other case suspends until the completion
 * listener resumes with the task's result, or with its exception as a failure.
 */
suspend fun <T> Task<T>.awaitTask(): T {
    if (isComplete) {
        exception?.let { throw it }
        return result
    }
    return suspendCoroutine { continuation ->
        addOnCompleteListener { task ->
            val error = task.exception
            if (error == null) continuation.resume(task.result) else continuation.resumeWithException(error)
        }
    }
}
