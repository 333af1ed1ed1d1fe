/*
 * Module block for the REST layer that registers five singles: three typed Deferred and told apart
 * by TypeQualifiers, plus one HeaderProvider binding and one r_2 binding, both without a
 * qualifier. invoke casts its argument to Module, so it is meant to be passed to a module builder,
 * as RestModule does.
 */
package cz.talsator.annie2.network;

import cz.talsator.annie2.cache.Annie2RestApi;
import cz.talsator.annie2.rest.oauth.HeaderProvider;

import h.g.c.r_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Deferred;

import l.n1;

import o.v1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.TypeQualifier;

final class ApiModuleDefinition extends Lambda implements Function1 {
    public static final ApiModuleDefinition INSTANCE = new ApiModuleDefinition();

    ApiModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        defineModule((Module) obj);
        return Unit.INSTANCE;
    }

    // Every definition is a single; the trailing (null, 128, null) leaves its properties at the default.
    public final void defineModule(Module receiver) {
        // Three definitions share the erased type Deferred, so each gets a TypeQualifier naming a
        // different class (n1, v1, Annie2RestApi); a consumer has to ask for Deferred with the
        // matching qualifier to get the right instance.
        BeanDefinition beanDefinition = new BeanDefinition<>(receiver.b(), Reflection.b(Deferred.class), new TypeQualifier(Reflection.b(n1.class)), ApiClientDefinition.INSTANCE, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), null, 128, null);
        ModuleKt.addDefinition(receiver.a(), beanDefinition);
        BeanDefinition beanDefinition2 = new BeanDefinition<>(receiver.b(), Reflection.b(Deferred.class), new TypeQualifier(Reflection.b(v1.class)), ApiServiceDefinition.INSTANCE, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), null, 128, null);
        ModuleKt.addDefinition(receiver.a(), beanDefinition2);
        // HeaderProvider is bound without a qualifier, so it is the default for that type; because
        // HeaderProvider extends both Authenticator and Interceptor, one object can fill both
        // roles on an OkHttp client.
        BeanDefinition beanDefinition3 = new BeanDefinition<>(receiver.b(), Reflection.b(HeaderProvider.class), null, ApiConfigDefinition.INSTANCE, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), null, 128, null);
        ModuleKt.addDefinition(receiver.a(), beanDefinition3);
        // makeOptions(false, false) is passed for all five entries, so they share the same option
        // flags.
        BeanDefinition beanDefinition4 = new BeanDefinition<>(receiver.b(), Reflection.b(r_2.class), null, GsonDefinition.INSTANCE, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), null, 128, null);
        ModuleKt.addDefinition(receiver.a(), beanDefinition4);
        BeanDefinition beanDefinition5 = new BeanDefinition<>(receiver.b(), Reflection.b(Deferred.class), new TypeQualifier(Reflection.b(Annie2RestApi.class)), Annie2RestApiDefinition.INSTANCE, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), null, 128, null);
        ModuleKt.addDefinition(receiver.a(), beanDefinition5);
    }
}
