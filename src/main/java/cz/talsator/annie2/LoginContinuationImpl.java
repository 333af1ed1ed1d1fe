package cz.talsator.annie2;

// Continuation state of the suspending AccessViewModel.login call.
@kotlin.k0.u.a.f_2(c = "cz.talsator.annie2.AccessViewModel", f = "AccessViewModel.kt", l = {70, 71, 73, 88, 89}, m = "login")
final class LoginContinuationImpl extends kotlin.k0.u.a.d_2 {
    // label holds the suspension point, and L$0 to L$3 hold the locals kept across suspensions.
    int label;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object result;
    final AccessViewModel this$0;

    LoginContinuationImpl(AccessViewModel viewModel, kotlin.k0.g_2 $completion) {
        super($completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object y(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption, while the low bits still carry the
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.login(null, null, this);
    }
}
