/*
 * Supplies FeedbackViewModel to Koin: each invoke resolves an h1 qualified by the Annie2RestApi
 * type and an unqualified AccountManager from the given scope, then passes them to the
 * constructor.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.clones.ui.feedback.FeedbackViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.h1;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

final class FeedbackViewModelFactory extends Lambda<FeedbackViewModel> implements Function2<Scope, n.e.c.m.a, FeedbackViewModel> {
    public static final FeedbackViewModelFactory INSTANCE = new FeedbackViewModelFactory();

    FeedbackViewModelFactory() {
        super(2);
    }

    @Override
    public final FeedbackViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // Java evaluates the arguments left to right, so the h1 lookup runs first; if either
        // lookup fails, no view model is built.
        return new FeedbackViewModel((h1) $receiver.get(Reflection.getOrCreateKotlinClass(h1.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null), (AccountManager) $receiver.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null));
    }
}
