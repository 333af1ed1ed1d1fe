/*
 * Tells ListAdapter how to compare Skin values when a new list is submitted: items match by name
 * resource, and contents match by reference.
 */
package cz.talsator.clones.ui.skins;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SkinDiffCallback extends DiffUtil.ItemCallback<Skin> {

    SkinDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(Skin oldItem, Skin newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Enum constants are singletons, so this is true exactly when both arguments are the same
        // constant.
        return oldItem == newItem;
    }

    @Override
    public boolean areItemsTheSame(Skin oldItem, Skin newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getSkinNameRes() == newItem.getSkinNameRes();
    }
}
