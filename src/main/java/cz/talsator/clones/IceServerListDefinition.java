/*
 * Koin definition that returns a lazily started Deferred list of WebRTC ICE servers, computed in
 * GlobalScope by an IceServersLoader bound to the invoking scope.
 */
package cz.talsator.clones;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.webrtc.PeerConnection;

final class IceServerListDefinition extends Lambda<Deferred<? extends List<? extends PeerConnection.IceServer>>> implements Function2<Scope, DefinitionParameters, Deferred<? extends List<? extends PeerConnection.IceServer>>> {
  public static final IceServerListDefinition instance = new IceServerListDefinition();

  IceServerListDefinition() {
    super(2);
  }

  @Override
  public final Deferred<List<PeerConnection.IceServer>> invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    IceServerMapper toIceServer = IceServerMapper.INSTANCE;
    // Each invocation gives the loader a fresh empty ArrayList, so Deferreds from different calls
    // never share a list. The lambda hands the coroutine continuation straight to the loader's
    // invoke, and nothing runs until the Deferred is awaited or started.
    return BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (scope, continuation) -> new IceServersLoader(receiver, new ArrayList<>()).invoke((Continuation) continuation));
  }
}
