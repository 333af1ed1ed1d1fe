package cz.talsator.clones.ui.subjects

import androidx.annotation.Keep

/**
 * What the subjects list is opened for: choosing children to watch (PARENT), choosing the child
 * this phone streams (CHILD) or managing the children (EDIT). Kept because it travels in navigation
 * arguments.
 */
@Keep
enum class Mode {
    CHILD,
    PARENT,
    EDIT,
}
