/*
 * Completion listener that hands a Task's outcome to a coroutine continuation.
 */
package cz.talsator.clones.support;

import h.g.a.g.a.h.OnCompleteListener;
import h.g.a.g.a.h.Task;

import kotlin.ResultKt;
import kotlin.k0.Continuation;

/**
 * Resumes the continuation with the task's result, or with its exception as a failure, once the task completes.
 */
final class TaskCompletionContinuation<ResultT> implements OnCompleteListener {

    /**
     * Continuation that receives the outcome, and the task the outcome is read from.
     */
    final Continuation<ResultT> continuation;
    final Task<ResultT> task;

    TaskCompletionContinuation(Continuation<ResultT> continuation, Task<ResultT> task) {
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void a(Task it) {
        // Reads the stored task, not the it argument. A null f() sends g() to m. Otherwise the
        // exception goes through ResultKt.a before m receives it.
        Exception error = task.f();
        if (error == null) {
            Continuation<ResultT> target = continuation;
            Object value = task.g();
            target.m(value);
        } else {
            Continuation<ResultT> target = continuation;
            Object failure = ResultKt.a(error);
            target.m(failure);
        }
    }
}
