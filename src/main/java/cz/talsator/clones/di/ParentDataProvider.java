/*
 * Supplies UserStateProvider by asking the Koin scope for a ParentActivityViewModel and casting
 * it; DataModuleDefinition pairs INSTANCE with UserStateProvider.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.UserStateProvider;
import cz.talsator.clones.ui.parent.ParentActivityViewModel;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ParentDataProvider extends Lambda<UserStateProvider> implements Function2<Scope, n.e.c.m.a, UserStateProvider> {
    public static final ParentDataProvider INSTANCE = new ParentDataProvider();

    ParentDataProvider() {
        super(2);
    }

    @Override
    public final UserStateProvider invoke(Scope scope, n.e.c.m.a it) {
        // No new object is built here; whatever the lookup returns is used, and one that is not a
        // UserStateProvider throws ClassCastException.
        return (UserStateProvider) scope.j(Reflection.getOrCreateKotlinClass(ParentActivityViewModel.class), null, null);
    }
}
