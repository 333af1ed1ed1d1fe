/*
 * Supplies Koin with a PairingResultViewModel that takes no dependencies, so the scope and
 * parameters passed to invoke are both ignored.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.ui.pairing.PairingResultViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

final class PairingStartViewModelFactory extends Lambda<PairingResultViewModel> implements Function2<Scope, n.e.c.m.a, PairingResultViewModel> {
    public static final PairingStartViewModelFactory INSTANCE = new PairingStartViewModelFactory();

    PairingStartViewModelFactory() {
        super(2);
    }

    @Override
    public final PairingResultViewModel invoke(Scope $receiver, n.e.c.m.a it) {
        // Each call returns a new instance; nothing is cached in this class.
        return new PairingResultViewModel();
    }
}
