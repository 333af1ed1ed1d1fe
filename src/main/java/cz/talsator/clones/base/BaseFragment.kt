package cz.talsator.clones.base

import androidx.fragment.app.s

abstract class BaseFragment : s() {

    init {
        // Runs once per instance, before any subclass initializer.
        c4(false)
    }

}
