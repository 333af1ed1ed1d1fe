/*
 * Exposes a list row to the RecyclerView selection library, reporting the row's current adapter
 * position and its stable item id as the selection key.
 */
package cz.talsator.clones.ui.subjects;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class SubjectKeyProvider extends ItemDetailsLookup.ItemDetails<Long> {
    final SubjectsAdapter.SubjectViewHolder viewHolder;

    SubjectKeyProvider(SubjectsAdapter.SubjectViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public int getPosition() {
        // Read live from the holder, so it can be RecyclerView.NO_POSITION while the holder is not
        // bound to a position.
        return this.viewHolder.getAdapterPosition();
    }

    @Override
    public Long getSelectionKey() {
        return Long.valueOf(this.viewHolder.getItemId());
    }
}
