package cz.talsator.clones.ui.devices;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DevicesActorOwner owner;

    SwipeRefreshListener(DevicesActorOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        DevicesFragment.getRefreshActor(this.owner.this$0).offer(Unit.INSTANCE);
    }
}
