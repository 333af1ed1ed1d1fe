/*
 * Turns failed results into user messages or a logout path: handleFailure sorts each failure,
 * emitFailure converts it to text and offers it to messageChannel, which is exposed as messages,
 * and handleUnauthorized runs LogoutSuspendLambda for 401 and 403 responses. Helpers in the
 * package reach eventChannel, exposed as events, and the account manager through the static
 * accessors.
 */
package cz.talsator.clones.base;

import androidx.lifecycle.ViewModel;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.rest.result.HttpError;
import cz.talsator.annie2.rest.result.ResultMarker;
import cz.talsator.annie2.types.Converter;
import cz.talsator.lifecycle.FlowLiveData;
import cz.talsator.lifecycle.FlowLiveDataFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.k3;
import kotlinx.coroutines.m4.c0;
import kotlinx.coroutines.m4.z;

/**
 * Base view model that turns REST failures into user messages and handles
 * unauthorized responses separately.
 */
public abstract class ErrorHandlingViewModel extends ViewModel {
    public final FlowLiveData<String> getMessages() {
        return messages;
    }

    public final FlowLiveData<Unit> getEvents() {
        return events;
    }

    /**
     * Both channels are built with c0.b(1, ...) and wrapped by FlowLiveDataFactory.create, so each
     * LiveData reads only from its own channel.
     */
    private final z<String> messageChannel;
    private final FlowLiveData<String> messages;
    private final z<Unit> eventChannel;
    private final FlowLiveData<Unit> events;
    private final Converter<ResultMarker, String> restErrorToMessage;
    private final AccountManager userRepository;

    public ErrorHandlingViewModel(Converter<? super ResultMarker, String> restErrorToMessage, AccountManager userRepository) {
        super();
        Intrinsics.e(restErrorToMessage, "restErrorToMessage");
        Intrinsics.e(userRepository, "userRepository");
        // The cast holds because a converter that accepts any supertype of ResultMarker also
        // accepts ResultMarker, and this class passes it nothing else.
        this.restErrorToMessage = (Converter<ResultMarker, String>) restErrorToMessage;
        this.userRepository = userRepository;
        this.messageChannel = c0.b(1, null, null, 6, null);
        this.messages = FlowLiveDataFactory.create(messageChannel);
        this.eventChannel = c0.b(1, null, null, 6, null);
        this.events = FlowLiveDataFactory.create(eventChannel);
    }

    // Accessors to private state for helper classes of this package
    public static final z eventChannelOf(ErrorHandlingViewModel viewModel) {
        return viewModel.eventChannel;
    }

    public static final AccountManager userRepositoryOf(ErrorHandlingViewModel viewModel) {
        return viewModel.userRepository;
    }

    /**
     * Passes back offer's boolean unchanged; the conversion to text runs before the offer in every
     * case.
     */
    public final boolean emitFailure(ResultMarker marker) {
        Intrinsics.e(marker, "failure");
        return messageChannel.offer(restErrorToMessage.convert(marker));
    }

    /**
     * Handles event when user session expires.
     */
    public final Object handleUnauthorized(ResultMarker marker, Continuation<? super Unit> continuation) {
        // LogoutSuspendLambda gets this view model and the marker; the value from BuildersKt.g is
        // returned as it is when it equals kotlin.k0.t.b.d(), otherwise Unit.
        Object result = BuildersKt.g(k3.a, new LogoutSuspendLambda(this, marker, null), continuation);
        if (result == kotlin.k0.t.b.d()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object handleFailure(ResultMarker marker, Continuation<? super Unit> continuation) {
        // Example: an HttpError with code 401 or 403 goes to handleUnauthorized and shows no
        // message; codes such as 404 or 500, and any marker that is not an HttpError, go to
        // emitFailure.
        int i;
        if (marker instanceof HttpError) {
            i = ((HttpError) marker).getCode();
        } else {
            emitFailure(marker);
            return Unit.INSTANCE;
        }
        if (i == 401 || i == 403) {
            Object handleUnauthorized = handleUnauthorized(marker, continuation);
            return handleUnauthorized == kotlin.k0.t.b.d() ? handleUnauthorized : Unit.INSTANCE;
        }
        emitFailure(marker);
        return Unit.INSTANCE;
    }
}
