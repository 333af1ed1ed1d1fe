/*
 * Maps between list positions and stable Long ids for the selection library. Keys come from the
 * adapter's getItemId, and positions come from the view holder currently bound to an id.
 */
package cz.talsator.clones.ui.selection;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.selection.ItemKeyProvider;


public final class RecyclerItemKeyProvider extends ItemKeyProvider<Long> {
   private final RecyclerView recyclerView;

   public RecyclerItemKeyProvider(RecyclerView recyclerView) {
      super(SCOPE_MAPPED);
      this.recyclerView = recyclerView;
   }

   @Override
   public Long getKey(int position) {
      RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
      Long key;
      if (adapter != null) {
         key = adapter.getItemId(position);
      } else {
         // No adapter means no key, so null is returned.
         key = null;
      }

      return key;
   }

   @Override
   public int getPosition(Long key) {
      return this.getPositionForId(key.longValue());
   }

   public int getPositionForId(long id) {
      RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForItemId(id);
      int position;
      if (viewHolder != null) {
         position = viewHolder.getLayoutPosition();
      } else {
         // -1 when no attached view holder carries the id, for example an item scrolled off
         // screen.
         position = -1;
      }

      return position;
   }
}
