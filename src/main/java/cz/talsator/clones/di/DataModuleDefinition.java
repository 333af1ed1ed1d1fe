/*
 * Adds two n.e.c.h.b objects to the n.e.c.l.a passed to invoke: PairingRepository with
 * CoroutineRepositoryProvider and the Single kind, then UserStateProvider with ParentDataProvider
 * and the Factory kind. DataModule runs it once.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.data.UserStateProvider;
import cz.talsator.clones.pairing.PairingRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class DataModuleDefinition extends Lambda implements Function1 {
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    DataModuleDefinition() {
        super(1);
    }

    public final void defineData(n.e.c.l.a module) {
        CoroutineRepositoryProvider coroutineRepositoryProvider = CoroutineRepositoryProvider.INSTANCE;
        n.e.c.h.g_2 options = module.e(false, false);
        n.e.c.h.e_2 definitions = n.e.c.h.e_2.a;
        n.e.c.h.b beanDefinition = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(PairingRepository.class), null, coroutineRepositoryProvider, n.e.c.h.f_2.Single, CollectionsKt.emptyList(), options, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition);
        ParentDataProvider parentDataProvider = ParentDataProvider.INSTANCE;
        n.e.c.h.g_2 options2 = n.e.c.l.a.f(module, false, false, 2, null);
        // ParentDataProvider looks up ParentActivityViewModel, which UiViewModelModuleDefinition
        // adds, so this entry relies on that module as well.
        n.e.c.h.b beanDefinition2 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(UserStateProvider.class), null, parentDataProvider, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options2, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition2);
    }

    @Override
    public Object invoke(Object obj) {
        // A wrong argument type fails here with ClassCastException; Unit is returned because
        // Function1 must return a value.
        defineData((n.e.c.l.a) obj);
        return Unit.INSTANCE;
    }
}
