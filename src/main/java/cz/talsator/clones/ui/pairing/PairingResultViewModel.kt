/*
 * Holds an observable, nullable pairing result: a device id with a boolean flag.
 */
package cz.talsator.clones.ui.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.talsator.annie2.types.DeviceId

class PairingResultViewModel : ViewModel() {
    val result = MutableLiveData<Pair<DeviceId, Boolean>?>()
}
