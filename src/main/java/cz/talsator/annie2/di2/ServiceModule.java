/*
 * Registers the stream services in a dependency-injection module: INSTANCE, used as a one-argument
 * function, receives the module in invoke and hands it to defineServices. That method first passes
 * the GroupId scope qualifier with Stream2ModuleDefinition to the module. It then builds five
 * Kind.Single bean definitions, for AudioVideoMediaManager, PeerConnectionFactory, EglBase,
 * Deferred and AudioRecorder, each produced by its own singleton definition object. Each bean
 * takes its options and scope from the module and its secondary types from x.h(), and is passed to
 * n.e.c.l.b.a along with $receiver.a().
 */
package cz.talsator.annie2.di2;

import cz.talsator.annie2.webrtc2.AudioRecorder;
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager;
import cz.talsator.annie2.types.GroupId;

import java.util.List;

import kotlin.Unit;
import kotlin.i0.x;
import kotlin.n0.c.Function1;
import kotlin.n0.d.Intrinsics;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;
import kotlin.s0.KClass;

import kotlinx.coroutines.Deferred;

import n.e.c.h.BeanDefinition;
import n.e.c.h.Definitions;
import n.e.c.h.Kind;
import n.e.c.h.Options;
import n.e.c.l.Module;
import n.e.c.n.Qualifier;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

final class ServiceModule extends Lambda implements Function1 {
   public static final ServiceModule INSTANCE;

   @Override
   public Object invoke(Object module) {
      // The argument is cast to Module without a check, so a value of any other type fails with
      // ClassCastException before anything is registered.
      this.defineServices((Module) module);
      return Unit.a;
   }

   public final void defineServices(Module $receiver) {
      Intrinsics.e($receiver, "$receiver");
      $receiver.g(GroupId.Companion.getScopeQualifier(), Stream2ModuleDefinition.INSTANCE);
      StreamerDefinition streamerDefinition = StreamerDefinition.INSTANCE;
      Options streamerOptions = $receiver.e(false, false);
      Definitions definitions = Definitions.a;
      Qualifier streamerScope = $receiver.b();
      List streamerSecondaryTypes = x.h();
      KClass streamerType = Reflection.b(AudioVideoMediaManager.class);
      // This one Kind.Single value is shared by all five bean definitions below, so changing it
      // here changes the kind of every one of them.
      Kind kind = Kind.Single;
      BeanDefinition streamerBean = new BeanDefinition(streamerScope, streamerType, null, streamerDefinition, kind, streamerSecondaryTypes, streamerOptions, null, 128, null);
      n.e.c.l.b.a($receiver.a(), streamerBean);
      PeerConnectionFactoryDefinition factoryDefinition = PeerConnectionFactoryDefinition.INSTANCE;
      Options factoryOptions = $receiver.e(false, false);
      Qualifier factoryScope = $receiver.b();
      List factorySecondaryTypes = x.h();
      KClass factoryType = Reflection.b(PeerConnectionFactory.class);
      BeanDefinition factoryBean = new BeanDefinition(factoryScope, factoryType, null, factoryDefinition, kind, factorySecondaryTypes, factoryOptions, null, 128, null);
      n.e.c.l.b.a($receiver.a(), factoryBean);
      EglBaseDefinition eglDefinition = EglBaseDefinition.INSTANCE;
      Options eglOptions = $receiver.e(false, false);
      Qualifier eglScope = $receiver.b();
      List eglSecondaryTypes = x.h();
      KClass eglType = Reflection.b(EglBase.class);
      BeanDefinition eglBean = new BeanDefinition(eglScope, eglType, null, eglDefinition, kind, eglSecondaryTypes, eglOptions, null, 128, null);
      n.e.c.l.b.a($receiver.a(), eglBean);
      // This is the only non-null qualifier in the method. The Deferred bean is registered under
      // it while the other four beans pass null, so a lookup of Deferred must supply this same
      // qualifier.
      n.e.c.n.d_2 peerConfigQualifier = StreamScopeManager.getPeerConfigQualifier(StreamScopeManager.INSTANCE);
      ChannelDefinition channelDefinition = ChannelDefinition.INSTANCE;
      Options channelOptions = $receiver.e(false, false);
      Qualifier channelScope = $receiver.b();
      List channelSecondaryTypes = x.h();
      // The registered type is the raw Deferred class, which says nothing of the value it holds,
      // so the qualifier above is what tells this bean apart.
      KClass channelType = Reflection.b(Deferred.class);
      BeanDefinition channelBean = new BeanDefinition(channelScope, channelType, peerConfigQualifier, channelDefinition, kind, channelSecondaryTypes, channelOptions, null, 128, null);
      n.e.c.l.b.a($receiver.a(), channelBean);
      ReceiverDefinition receiverDefinition = ReceiverDefinition.INSTANCE;
      Options receiverOptions = $receiver.e(false, false);
      Qualifier receiverScope = $receiver.b();
      List receiverSecondaryTypes = x.h();
      KClass receiverType = Reflection.b(AudioRecorder.class);
      BeanDefinition receiverBean = new BeanDefinition(receiverScope, receiverType, null, receiverDefinition, kind, receiverSecondaryTypes, receiverOptions, null, 128, null);
      n.e.c.l.b.a($receiver.a(), receiverBean);
   }

   ServiceModule() {
      // Arity 1 matches the single argument that invoke takes.
      super(1);
   }

   static {
      // INSTANCE is set once, when the class is first loaded.
      ServiceModule module = new ServiceModule();
      INSTANCE = module;
   }
}
