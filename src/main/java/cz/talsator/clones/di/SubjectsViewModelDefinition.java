/*
 * Builds a SubjectsViewModel, the widest definition here, from nine constructor arguments: one
 * from n.e.a.b.b.f_2.a and eight from scope.j calls; the second argument is only null-checked.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.di.MqttQualifiers;
import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.types.Converter;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.ConfigComponent;
import cz.talsator.clones.helpers.RemoteConfigHelper;
import cz.talsator.clones.helpers.RemoteConfigRepository;
import cz.talsator.clones.ui.subjects.SubjectsViewModel;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final class SubjectsViewModelDefinition extends Lambda<SubjectsViewModel> implements Function2<Scope, n.e.c.m.a, SubjectsViewModel> {
    public static final SubjectsViewModelDefinition INSTANCE = new SubjectsViewModelDefinition();

    SubjectsViewModelDefinition() {
        super(2);
    }

    @Override
    public final SubjectsViewModel invoke(Scope scope, n.e.c.m.a it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Three h1 requests differ only by qualifier: Annie2RestApi, then AppPreferences, each
        // wrapped in n.e.c.n.d_2, then MqttQualifiers.INSTANCE.qualifier(); swapping them would
        // still compile because all are cast to h1, so their order must be matched to the
        // constructor by hand. ConfigComponent, RemoteConfigHelper and RemoteConfigRepository are
        // requested unqualified, and the Converter uses the RestErrorToMessage name, as in
        // DevicesViewModelDefinition.
        return new SubjectsViewModel(n.e.a.b.b.f_2.a(scope), (AccountManager) scope.j(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (RemoteConfigHelper) scope.j(Reflection.getOrCreateKotlinClass(RemoteConfigHelper.class), null, null), (RemoteConfigRepository) scope.j(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (ConfigComponent) scope.j(Reflection.getOrCreateKotlinClass(ConfigComponent.class), null, null), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), new n.e.c.n.d_2(Reflection.getOrCreateKotlinClass(Annie2RestApi.class)), null), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), new n.e.c.n.d_2(Reflection.getOrCreateKotlinClass(AppPreferences.class)), null), (h1) scope.j(Reflection.getOrCreateKotlinClass(h1.class), MqttQualifiers.INSTANCE.qualifier(), null), (Converter) scope.j(Reflection.getOrCreateKotlinClass(Converter.class), n.e.c.n.b.b("RestErrorToMessage"), null));
    }
}
