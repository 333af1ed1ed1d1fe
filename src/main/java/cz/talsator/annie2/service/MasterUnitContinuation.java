/*
 * Holds the suspended state of MasterControlService.getMasterUnit: label, the latest result and
 * five saved values. y stores the result, sets the sign bit of label (1 becomes 0x80000001) and
 * calls getMasterUnit with null and this object.
 */
package cz.talsator.annie2.service;

@kotlin.k0.u.a.f_2(c = "cz.talsator.annie2.core2.service.MasterControlService", f = "MasterControlService.kt", l = {281, 91}, m = "getMasterUnit--NUwUHc")
final class MasterUnitContinuation extends kotlin.k0.u.a.d_2 {
    int label;
    Object result;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;
    Object savedValue4;
    final MasterControlService service;

    MasterUnitContinuation(MasterControlService service, kotlin.k0.g_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object y(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.getMasterUnit(null, this);
    }
}
