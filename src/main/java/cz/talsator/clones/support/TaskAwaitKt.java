/*
 * Lets a coroutine wait for a Task. When h() is true the result comes at once from f() and g().
 * Otherwise a TaskCompletionContinuation is attached through a() and resumes the wrapped
 * continuation later.
 */
package cz.talsator.clones.support;

import h.g.a.g.a.h.Task;

import kotlin.k0.Continuation;
import kotlin.k0.SafeContinuation;
import kotlin.k0.t.IntrinsicsKt;
import kotlin.k0.u.a.DebugProbesKt;

public abstract class TaskAwaitKt {

    public static final <T> Object awaitTask(final Task<T> $this$awaitTask, Continuation<? super T> $completion) {
        try {
            // A non-null f() is thrown instead of returning g().
            if ($this$awaitTask.h()) {
                Exception error = $this$awaitTask.f();
                if (error != null) {
                    throw error;
                }
                return $this$awaitTask.g();
            } else {
                // The wrapper from IntrinsicsKt.c($completion) is the continuation the listener
                // resumes, so the waiting caller continues through it.
                SafeContinuation cancellableContinuation = new SafeContinuation<>(IntrinsicsKt.c($completion));
                $this$awaitTask.a(new TaskCompletionContinuation<>(cancellableContinuation, $this$awaitTask));
                Object result = cancellableContinuation.c();
                // The value from c() is returned as is. Only the IntrinsicsKt.d() marker also
                // triggers DebugProbesKt.c on $completion.
                if (result == IntrinsicsKt.d()) {
                    DebugProbesKt.c($completion);
                }

                return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
