package cz.talsator.clones.ui.selection;

import androidx.recyclerview.widget.RecyclerView;

import d.s.d.l0;

import kotlin.n0.d.n_2;

public final class RecyclerItemKeyProvider extends l0 {
   private final RecyclerView recyclerView;

   public RecyclerItemKeyProvider(RecyclerView recyclerView) {
      n_2.e(recyclerView, "recyclerView");
      super(0);
      this.recyclerView = recyclerView;
   }

   @Override
   public Long a(int position) {
      RecyclerView.g_2 adapter = this.recyclerView.getAdapter();
      Long key;
      if (adapter != null) {
         key = adapter.d(position);
      } else {
         key = null;
      }

      return key;
   }

   @Override
   public int b(Object key) {
      // The key must be a Number. Any other type throws ClassCastException.
      return this.getPositionForId(((Number)key).longValue());
   }

   public int getPositionForId(long id) {
      RecyclerView.d0 viewHolder = this.recyclerView.a0(id);
      int position;
      if (viewHolder != null) {
         position = viewHolder.m();
      } else {
         // -1 means no view holder was found for this id.
         position = -1;
      }

      return position;
   }
}
