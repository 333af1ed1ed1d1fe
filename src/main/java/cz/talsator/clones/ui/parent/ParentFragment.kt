package cz.talsator.clones.ui.parent

import android.content.DialogInterface
import android.view.View
import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder
import cz.talsator.annie2.messaging.model.ConnectivityState
import cz.talsator.nancybabymonitor.R

private class ConnectivityIconProvider(private val state: ConnectionStateHolder) :
    () -> Int {
    /**
     * A VPN status wins over the network type; a null or unlisted connectivity state falls back to
     * the unknown icon.
     */
    private fun getConnectivityIcon(): Int {
        if (state.vpnStatus.value != null) {
            return R.drawable.connectivity_vpn
        }
        state.connectivity.value?.let { connectivity ->
            when (connectivity) {
                ConnectivityState.EDGE -> return R.drawable.connectivity_edge
                ConnectivityState.THREE_G -> return R.drawable.connectivity_3g
                ConnectivityState.FOUR_G -> return R.drawable.connectivity_4g
                ConnectivityState.FIVE_G -> return R.drawable.connectivity_5g
                ConnectivityState.WIFI -> return R.drawable.connectivity_wifi
                ConnectivityState.ETHERNET -> return R.drawable.connectivity_ethernet
                else -> {
                }
            }
        }
        return R.drawable.connectivity_unknown
    }

    /**
     * Lets the provider be passed wherever a () -> Int icon source is expected.
     */
    override fun invoke(): Int {
        return getConnectivityIcon()
    }
}

/**
 * Stateless, so one shared instance serves every caller.
 */
private object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}

private object ParentNoOpAction : () -> Unit {
    override fun invoke() {
    }
}

// Unchecks the toggle button once the dialog it opened is dismissed.
private class ToggleDismissListener(private val fragment: ParentFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // Does nothing if the fragment's binding is already null.
        fragment.binding?.toggleButton?.setChecked(false)
    }
}
