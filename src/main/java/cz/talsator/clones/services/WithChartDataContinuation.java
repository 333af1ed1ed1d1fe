/*
 * Holds the paused state of a chart-data operation on SubjectVolumeManager. Four slots keep
 * intermediate values and label tracks the step. y stores the result and re-enters
 * withLockedChartData with this object.
 */
package cz.talsator.clones.services;

@kotlin.k0.u.a.f_2(c = "cz.talsator.clones.services.VolumeDataSet", f = "VolumeDataSet.kt", l = {196}, m = "withChartData-T8A3_Ws")
/* compiled from: VolumeDataSet.kt */
final class WithChartDataContinuation extends kotlin.k0.u.a.d_2 {
    java.lang.Object arg0;
    java.lang.Object arg1;
    java.lang.Object arg2;
    java.lang.Object arg3;
    int label;
    final SubjectVolumeManager manager;
    java.lang.Object result;

    WithChartDataContinuation(SubjectVolumeManager subjectVolumeManager, kotlin.k0.g_2 continuation) {
        super(continuation);
        this.manager = subjectVolumeManager;
    }

    @Override
    public final java.lang.Object y(java.lang.Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered method tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.manager.withLockedChartData(null, null, this);
    }
}
