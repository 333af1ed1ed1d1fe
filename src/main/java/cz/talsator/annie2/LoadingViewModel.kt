/*
 * Holds a shared loading flag; setLoading posts it, so any thread can call it and observers
 * receive it on the main thread.
 */
package cz.talsator.annie2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingViewModel(
): ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    fun setLoading(isLoading: Boolean){
        mutableLoading.postValue(isLoading)
    }
}
