package cz.talsator.annie2;

import kotlin.jvm.internal.Intrinsics;

final class ViewLifecycleLaunchLambda extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
    final kotlin.k0.g_2 $continuation$inlined;
    final AccessFragment this$0;

    ViewLifecycleLaunchLambda(AccessFragment fragment, kotlin.k0.g_2 continuation) {
        // Arity 0, because this lambda takes no arguments.
        super(0);
        this.this$0 = fragment;
        this.$continuation$inlined = continuation;
    }

    // Launches the coroutine in the scope of the fragment's view lifecycle.
    public final void invoke() {
        // Binding the launch to the view lifecycle ends the coroutine with the view rather than
        // with the fragment.
        androidx.lifecycle.z $this$apply = this.this$0.S1();
        Intrinsics.checkNotNullExpressionValue($this$apply, "viewLifecycleOwner");
        kotlinx.coroutines.i_2.d(androidx.lifecycle.a0.a($this$apply), null, null, new LaunchContinuation(this, null), 3, null);
    }

    @Override
    public Object e() {
        invoke();
        return kotlin.Unit.INSTANCE;
    }
}
