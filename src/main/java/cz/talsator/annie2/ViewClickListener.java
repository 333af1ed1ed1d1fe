package cz.talsator.annie2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    final AccessFragmentViewSetup this$0;

    ViewClickListener(AccessFragmentViewSetup setup) {
        this.this$0 = setup;
    }

    @Override
    public final void onClick(View view) {
        // Each click launches its own coroutine in the view lifecycle scope, so repeated clicks
        // each start one.
        androidx.lifecycle.z viewLifecycleOwner = this.this$0.this$0.S1();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        kotlinx.coroutines.i_2.d(androidx.lifecycle.a0.a(viewLifecycleOwner), null, null, new ClickContinuation(this, null), 3, null);
    }
}
