/*
 * Singleton one-argument function that casts its input to ConnectionStates and returns a boxed
 * Boolean from isConnected. ConnectionStateHolder passes INSTANCE when it builds its derived
 * active flow.
 */
package cz.talsator.annie2.childmaster.statushandlers;

import cz.talsator.annie2.webrtc.ConnectionStates;

final class ConnectedStateFilter extends kotlin.n0.d.o_2 implements kotlin.n0.c.l_2 {
    public static final ConnectedStateFilter INSTANCE = new ConnectedStateFilter();

    @Override
    public Object K(Object obj) {
        // An argument that is not a ConnectionStates fails the cast with ClassCastException before
        // isConnected runs.
        return Boolean.valueOf(isConnected((ConnectionStates) obj));
    }

    public final boolean isConnected(ConnectionStates it) {
        kotlin.n0.d.n_2.e(it, "it");
        return it.isConnected();
    }

    ConnectedStateFilter() {
        super(1);
    }
}
