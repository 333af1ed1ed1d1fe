/*
 * Holds the paused state of a pairing-code request on PairingCodeRepository. The argument slots
 * keep intermediate values and label tracks the step. y stores the incoming result and re-enters
 * requestPairingCode with this object.
 */
package cz.talsator.clones.pairing;

import kotlin.k0.g_2;
import kotlin.k0.u.a.d_2;
import kotlin.k0.u.a.f_2;

@f_2(c = "cz.talsator.clones.repository.PairingRepository$PairingRepositoryImpl", f = "PairingRepository.kt", l = {23, 25}, m = "getPairingCode-gPH32BA")
/* compiled from: PairingRepository.kt */
final class RequestPairingCodeContinuation extends d_2 {
    java.lang.Object arg0;
    java.lang.Object arg1;
    int label;
    java.lang.Object result;
    final PairingCodeRepository repository;

    RequestPairingCodeContinuation(PairingCodeRepository pairingCodeRepository, g_2 continuation) {
        super(continuation);
        this.repository = pairingCodeRepository;
    }

    @Override
    public final java.lang.Object y(java.lang.Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered method tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestPairingCode(null, null, this);
    }
}
