/*
 * Fills the n.e.c.l.a passed to invoke with six n.e.c.h.b objects, each pairing a Kotlin class and
 * optional qualifier with a provider object and the Single kind, then adding it through
 * n.e.c.l.b.a on module.a(). Four are keyed by plain class: RemoteConfigHelper,
 * RemoteConfigRepository, SecureStorage and ConfigComponent. The last two share the Deferred class
 * and are backed by the coroutine providers in this package. HelpersModule runs this once.
 */
package cz.talsator.clones.di;

import cz.talsator.annie2.storage.SecureStorage;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.ConfigComponent;
import cz.talsator.clones.helpers.PreferencesHelper;
import cz.talsator.clones.helpers.RemoteConfigHelper;
import cz.talsator.clones.helpers.RemoteConfigRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.Deferred;

/* Registers the helpers as singletons; the two deferred ones are told apart by a type qualifier. */
final class HelpersModuleDefinition extends Lambda implements Function1 {
    public static final HelpersModuleDefinition INSTANCE = new HelpersModuleDefinition();

    HelpersModuleDefinition() {
        super(1);
    }

    /**
     * Each entry gets its own options from module.e(false, false) rather than sharing one object,
     * and the order of these blocks is the order the entries reach module.a().
     */
    public final void defineHelpers(n.e.c.l.a module) {
        HelpersDefinition helpersDefinition = HelpersDefinition.INSTANCE;
        n.e.c.h.g_2 options = module.e(false, false);
        n.e.c.h.e_2 definitions = n.e.c.h.e_2.a;
        n.e.c.h.b beanDefinition = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(RemoteConfigHelper.class), null, helpersDefinition, n.e.c.h.f_2.Single, CollectionsKt.emptyList(), options, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition);
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        n.e.c.h.g_2 options2 = module.e(false, false);
        n.e.c.h.b beanDefinition2 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, repositoryDefinition, n.e.c.h.f_2.Single, CollectionsKt.emptyList(), options2, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition2);
        ContextDefinition contextDefinition = ContextDefinition.INSTANCE;
        n.e.c.h.g_2 options3 = module.e(false, false);
        // This SecureStorage entry is the one PairingViewModelProvider looks up when it builds
        // PairingViewModel2.
        n.e.c.h.b beanDefinition3 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(SecureStorage.class), null, contextDefinition, n.e.c.h.f_2.Single, CollectionsKt.emptyList(), options3, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition3);
        AppStateDefinition appStateDefinition = AppStateDefinition.INSTANCE;
        n.e.c.h.g_2 options4 = module.e(false, false);
        n.e.c.h.b beanDefinition4 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(ConfigComponent.class), null, appStateDefinition, n.e.c.h.f_2.Single, CollectionsKt.emptyList(), options4, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition4);
        // This entry pairs Deferred with a qualifier wrapping PreferencesHelper's class and
        // CoroutineHelperProvider; code wanting this Deferred builds the same kind of qualifier,
        // as CoroutineRepositoryProvider does for Annie2RestApi.
        KClass preferencesClass = Reflection.getOrCreateKotlinClass(PreferencesHelper.class);
        n.e.c.n.d_2 classQualifier = new n.e.c.n.d_2(preferencesClass);
        CoroutineHelperProvider coroutineHelperProvider = CoroutineHelperProvider.INSTANCE;
        n.e.c.h.g_2 options5 = module.e(false, false);
        n.e.c.h.b beanDefinition5 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(Deferred.class), classQualifier, coroutineHelperProvider, n.e.c.h.f_2.Single, CollectionsKt.emptyList(), options5, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition5);
        // Same pattern with AppPreferences' class and CoroutineBackgroundProvider; dropping both
        // qualifiers would leave two Deferred entries with the same class and a null qualifier.
        KClass appPreferencesClass = Reflection.getOrCreateKotlinClass(AppPreferences.class);
        n.e.c.n.d_2 classQualifier2 = new n.e.c.n.d_2(appPreferencesClass);
        CoroutineBackgroundProvider coroutineBackgroundProvider = CoroutineBackgroundProvider.INSTANCE;
        n.e.c.h.g_2 options6 = module.e(false, false);
        n.e.c.h.b beanDefinition6 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(Deferred.class), classQualifier2, coroutineBackgroundProvider, n.e.c.h.f_2.Single, CollectionsKt.emptyList(), options6, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition6);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for a wrong argument type; Unit satisfies Function1's
        // return type.
        defineHelpers((n.e.c.l.a) obj);
        return Unit.INSTANCE;
    }
}
