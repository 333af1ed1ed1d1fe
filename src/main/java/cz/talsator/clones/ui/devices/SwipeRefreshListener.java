/*
 * Turns each swipe-to-refresh gesture into a Unit offered to the fragment's refresh actor, which
 * does the actual reload.
 */
package cz.talsator.clones.ui.devices;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DevicesFragment owner;

    SwipeRefreshListener(DevicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.getRefreshActor().offer(Unit.INSTANCE);
    }
}
