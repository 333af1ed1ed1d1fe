/*
 * Tells the selection library which list item a touch lands on. It finds the child view under the
 * event's coordinates, fetches that view's holder and returns the holder's own item details.
 */
package cz.talsator.clones.ui.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.clones.ui.subjects.SubjectsAdapter;

import androidx.recyclerview.selection.ItemDetailsLookup;


public final class RecyclerItemDetailsLookup extends ItemDetailsLookup<Long> {
   private final RecyclerView recyclerView;

   public RecyclerItemDetailsLookup(RecyclerView recyclerView) {
      super();
      this.recyclerView = recyclerView;
   }

   @Override
   public ItemDetails<Long> getItemDetails(MotionEvent event) {
      View view = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
      ItemDetails<Long> details = null;
      if (view != null) {
         RecyclerView recyclerView = this.recyclerView;
         RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
         SubjectsAdapter.SubjectViewHolder subjectViewHolder = null;
         // Only SubjectsAdapter.SubjectViewHolder supplies details. Other holder types, like
         // touches on empty space, yield null, which the library treats as no item.
         if (viewHolder instanceof SubjectsAdapter.SubjectViewHolder) {
            subjectViewHolder = (SubjectsAdapter.SubjectViewHolder)viewHolder;
         }

         if (subjectViewHolder != null) {
            details = subjectViewHolder.getItemDetails();
         }
      }

      return details;
   }
}
