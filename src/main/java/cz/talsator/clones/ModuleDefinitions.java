/*
 * When invoked with a module receiver, registers sixteen definitions in a fixed order, each
 * through the same steps: choose an optional qualifier and a definition object, ask the receiver
 * for options, build an n.e.c.h.b from the receiver's b(), the registered class, the qualifier,
 * the definition, the kind and the options, then pass it with the receiver's a() to n.e.c.l.b.a.
 * Eight entries share the class Deferred and two share KClass, so within those groups the
 * qualifier is the only argument that tells them apart. Every entry except the group id one uses
 * kind Single.
 */
package cz.talsator.clones;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.talsator.annie2.discovery.DiscoveryQualifiers;
import cz.talsator.annie2.di.MqttQualifiers;
import cz.talsator.annie2.rest.annie2.model.Capabilities;
import cz.talsator.annie2.types.Converter;
import cz.talsator.annie2.types.GroupId;
import cz.talsator.annie2.dialog.AbstractListAdapter;
import cz.talsator.annie2.dialog.MessageDialogBuilder;
import cz.talsator.annie2.di2.StreamScopeManager;
import cz.talsator.clones.helpers.InAppReviewHelper;

import kotlinx.coroutines.Deferred;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Module body registering the application's shared definitions.
 */
final class ModuleDefinitions extends Lambda implements Function1 {
    /**
     * Outer holder set once by the constructor; because registerDefinitions passes this body to
     * ServerResponseDefinition, that definition can reach this field too.
     */
    final ModuleHolder moduleHolder;

    /**
     * Adapter for the untyped Function1 contract: the cast means an argument of any other type
     * fails with ClassCastException before anything is registered, and Unit is returned only after
     * every entry is handed over.
     */
    @Override
    public Object invoke(Object o) {
        registerDefinitions((n.e.c.l.a) o);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Steps run strictly in sequence with nothing undone on error: if one throws, the entries
     * before it have already been passed to n.e.c.l.b.a and the later ones are never built.
     */
    public final void registerDefinitions(final n.e.c.l.a $receiver) {
        Intrinsics.e($receiver, "$receiver");

        final FirebaseAnalyticsDefinition firebaseAnalyticsDefinition =
                FirebaseAnalyticsDefinition.INSTANCE;

        // Each entry asks the receiver for its own options value with the same (false, false)
        // arguments instead of sharing one object, so one entry's options can be changed by
        // editing just its call.
        n.e.c.h.g_2 definitionOptions =
                $receiver.e(false, false);

        n.e.c.h.e_2 definitions = n.e.c.h.e_2.a;

        // This one Single value is reused by every entry except the group id entry, which gets
        // Factory.
        n.e.c.h.f_2 singleKind = n.e.c.h.f_2.Single;

        // Null qualifier: FirebaseAnalytics is keyed by its class alone, as are InAppReviewHelper,
        // kotlin.v0.n_2 and Capabilities below.
        n.e.c.h.b firebaseAnalyticsBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(FirebaseAnalytics.class),
                        null,
                        firebaseAnalyticsDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(),
                firebaseAnalyticsBeanDefinition);

        final AppHelperDefinition appHelperDefinition =
                AppHelperDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions2 =
                $receiver.e(false, false);

        n.e.c.h.b appHelperBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(InAppReviewHelper.class),
                        null,
                        appHelperDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions2,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), appHelperBeanDefinition);

        // Qualifier built from the text "RestErrorToMessage"; a Converter lookup has to present
        // the same text to reach this entry.
        final n.e.c.n.c_2 restErrorToMessageQualifier =
                n.e.c.n.b.b("RestErrorToMessage");

        final ConverterDefinition restErrorToMessageConverterDefinition =
                ConverterDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions3 =
                $receiver.e(false, false);

        n.e.c.h.b restErrorToMessageConverterBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Converter.class),
                        restErrorToMessageQualifier,
                        restErrorToMessageConverterDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions3,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), restErrorToMessageConverterBeanDefinition);

        final n.e.c.n.c_2 serverResponseQualifier = n.e.c.n.b.b("servers");

        // Every other definition in this method is a shared INSTANCE; this one is created per call
        // with this module body, which carries the moduleHolder field.
        final ServerResponseDefinition responseListDefinition = new ServerResponseDefinition(this);

        n.e.c.h.g_2 definitionOptions4 =
                $receiver.e(false, false);

        // First of eight entries under Deferred (servers, MQTT URL, username, password, local
        // device id, client id, group id, ICE servers); they differ only in qualifier, so reusing
        // one of these qualifiers for a new Deferred entry would give two entries the same class
        // and qualifier.
        n.e.c.h.b responseListBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        serverResponseQualifier,
                        responseListDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions4,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), responseListBeanDefinition);

        // The MQTT keys here and below are read from MqttQualifiers rather than written as
        // literals, so the lookup side can use the very same qualifier objects.
        final n.e.c.n.c_2 mqttServerQualifier = MqttQualifiers.INSTANCE.getMqttUrl();

        final DeferredNameDefinition mqttUrlDefinition =
                DeferredNameDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions5 =
                $receiver.e(false, false);

        n.e.c.h.b mqttUrlBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        mqttServerQualifier,
                        mqttUrlDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions5,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), mqttUrlBeanDefinition);

        // The registered class is KClass itself and the qualifier wraps the class
        // MessageDialogBuilder; the AbstractListAdapter entry below is the other KClass entry,
        // told apart only by the class inside its qualifier.
        n.e.c.n.d_2 messageDialogQualifier =
                new n.e.c.n.d_2(Reflection.b(MessageDialogBuilder.class));

        CustomDialogBuilderDefinition messageDialogDefinition =
                CustomDialogBuilderDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions6 =
                $receiver.e(false, false);

        n.e.c.h.b messageDialogBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(KClass.class),
                        messageDialogQualifier,
                        messageDialogDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions6,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), messageDialogBeanDefinition);

        n.e.c.n.d_2 abstractListQualifier = new n.e.c.n.d_2(Reflection.b(AbstractListAdapter.class));

        NullDefinition nullViewHolderDefinition = NullDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions7 =
                $receiver.e(false, false);

        n.e.c.h.b listViewHolderBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(KClass.class),
                        abstractListQualifier,
                        nullViewHolderDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions7,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), listViewHolderBeanDefinition);

        final n.e.c.n.c_2 loginQualifier = MqttQualifiers.INSTANCE.getUsername();

        // Building the username and password entries only stores the factory objects; invoke is
        // not called here, so neither FetchMqttUser nor FetchMqttPassword runs during
        // registration.
        final AsyncStringDefinitionA loginDefinition =
                AsyncStringDefinitionA.INSTANCE;

        n.e.c.h.g_2 definitionOptions8 =
                $receiver.e(false, false);

        n.e.c.h.b mqttUsernameBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        loginQualifier,
                        loginDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions8,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), mqttUsernameBeanDefinition);

        final n.e.c.n.c_2 passwordQualifier =
                MqttQualifiers.INSTANCE.getPassword();

        final AsyncStringDefinitionB passwordDefinition =
                AsyncStringDefinitionB.INSTANCE;

        n.e.c.h.g_2 definitionOptions9 =
                $receiver.e(false, false);

        n.e.c.h.b mqttPasswordBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        passwordQualifier,
                        passwordDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions9,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), mqttPasswordBeanDefinition);

        // clientQualifier holds the key from getLocalDeviceId, which is distinct from the client
        // id key read from getClientId next.
        final n.e.c.n.c_2 clientQualifier = MqttQualifiers.INSTANCE.getLocalDeviceId();

        final DeviceIdDefinition deviceIdDefinition =
                DeviceIdDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions10 =
                $receiver.e(false, false);

        n.e.c.h.b deviceIdBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        clientQualifier,
                        deviceIdDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions10,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), deviceIdBeanDefinition);

        final n.e.c.n.c_2 clientIdQualifier2 = MqttQualifiers.INSTANCE.getClientId();

        final DeferredStringDefinition clientIdDefinition =
                DeferredStringDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions11 =
                $receiver.e(false, false);

        n.e.c.h.b clientIdBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        clientIdQualifier2,
                        clientIdDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions11,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), clientIdBeanDefinition);

        // The group id key is an n.e.c.n.d_2 taken from GroupId.Companion, not a text key from
        // MqttQualifiers.
        final n.e.c.n.d_2 groupIdQualifier = GroupId.Companion.getQualifier();

        final GroupIdDefinition groupIdDefinition =
                GroupIdDefinition.INSTANCE;

        // The only entry whose options come from n.e.c.l.a.f with the extra arguments 2 and null
        // instead of $receiver.e; the two false flags match the other entries.
        n.e.c.h.g_2 definitionOptions12 =
                n.e.c.l.a.f($receiver, false, false, 2, null);

        // Group ids are created anew on every lookup
        n.e.c.h.f_2 factoryKind = n.e.c.h.f_2.Factory;

        // Pairs the Factory kind with the Deferred class; every other entry in this method is
        // registered as Single.
        n.e.c.h.b groupIdBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        groupIdQualifier,
                        groupIdDefinition,
                        factoryKind,
                        kotlin.i0.x.h(),
                        definitionOptions12,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), groupIdBeanDefinition);

        // The ICE servers key comes from StreamScopeManager, unlike the MQTT keys above.
        final n.e.c.n.c_2 iceServersQualifier = StreamScopeManager.INSTANCE.getIceQualifier();

        final IceServerListDefinition iceServersDefinition =
                IceServerListDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions13 =
                $receiver.e(false, false);

        n.e.c.h.b iceServersListBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Deferred.class),
                        iceServersQualifier,
                        iceServersDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions13,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), iceServersListBeanDefinition);

        final NoOpDefinition noOpDefinition =
                NoOpDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions14 =
                $receiver.e(false, false);

        n.e.c.h.b emptyBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(kotlin.v0.n_2.class),
                        null,
                        noOpDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions14,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), emptyBeanDefinition);

        final n.e.c.n.c_2 appVersionQualifier =
                DiscoveryQualifiers.INSTANCE.getAppVersionQualifier();

        final VersionDefinition appVersionDefinition =
                VersionDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions15 =
                $receiver.e(false, false);

        // The app version is registered under CharSequence rather than String, with the discovery
        // qualifier, so a lookup has to ask for CharSequence with that same key.
        n.e.c.h.b appVersionBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(CharSequence.class),
                        appVersionQualifier,
                        appVersionDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions15,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), appVersionBeanDefinition);

        final CapabilitiesDefinition capabilitiesDefinition = CapabilitiesDefinition.INSTANCE;

        n.e.c.h.g_2 definitionOptions16 =
                $receiver.e(false, false);

        // Last entry, keyed by the Capabilities class alone; anything appended after it is
        // registered after every entry above.
        n.e.c.h.b capabilitiesBeanDefinition =
                new n.e.c.h.b<>($receiver.b(),
                        Reflection.b(Capabilities.class),
                        null,
                        capabilitiesDefinition,
                        singleKind,
                        kotlin.i0.x.h(),
                        definitionOptions16,
                        null, 128, null);

        n.e.c.l.b.a($receiver.a(), capabilitiesBeanDefinition);
    }

    /**
     * super(1) gives the Lambda arity 1, matching the single argument of invoke.
     */
    ModuleDefinitions(ModuleHolder $outer) {
        super(1);

        moduleHolder = $outer;
    }
}
