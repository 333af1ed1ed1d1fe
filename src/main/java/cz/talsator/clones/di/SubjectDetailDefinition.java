/*
 * Creates a ParentMonitoringViewModel, returned as ParentViewModel, from caller data plus
 * collaborators taken from the Scope. Unlike the other definitions here, the second argument
 * carries data: the code requires its a(0, …) to answer with a Subject and its a(1, …) with a
 * DeviceId, since each result is cast to that type and a mismatch throws ClassCastException.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.types.DeviceId;
import cz.talsator.annie2.data.AccountManager;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.ui.parent.ParentMonitoringViewModel;
import cz.talsator.clones.ui.parent.ParentViewModel;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class SubjectDetailDefinition extends Lambda<ParentViewModel> implements Function2<Scope, n.e.c.m.a, ParentViewModel> {
    public static final SubjectDetailDefinition INSTANCE = new SubjectDetailDefinition();

    SubjectDetailDefinition() {
        super(2);
    }

    @Override
    public final ParentViewModel invoke(Scope scope, n.e.c.m.a parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        Subject subject = (Subject) parameters.a(0, Reflection.getOrCreateKotlinClass(Subject.class));
        // The DeviceId is unwrapped with unbox_impl before it is passed; two separate h1 requests
        // are distinguished only by their qualifiers, AppPreferences first and Annie2RestApi
        // second, and the final constructor argument is passed as null.
        return new ParentMonitoringViewModel(subject, ((DeviceId) parameters.a(1, Reflection.getOrCreateKotlinClass(DeviceId.class))).unbox_impl(), n.e.a.b.b.f_2.a(scope), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), new n.e.c.n.d_2(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (AccountManager) scope.j(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), new n.e.c.n.d_2(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null), (h.g.c.r_2) scope.j(Reflection.getOrCreateKotlinClass(h.g.c.r_2.class), null, null), null);
    }
}
