/*
 * Callable that returns a LayoutInflater for the stored context each time it is invoked.
 */
package cz.talsator.clones.base

import android.content.Context
import android.view.LayoutInflater

internal class Inflater(private val context: Context) : Function0<LayoutInflater> {
    override fun invoke() = LayoutInflater.from(context)
}
