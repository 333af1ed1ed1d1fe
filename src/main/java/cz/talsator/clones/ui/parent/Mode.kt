/*
 * How many controls a child card shows: SMALL for a shared grid, FULL for a lone card.
 */
package cz.talsator.clones.ui.parent

import androidx.annotation.Keep

@Keep
enum class Mode {
    SMALL,
    FULL,
}
