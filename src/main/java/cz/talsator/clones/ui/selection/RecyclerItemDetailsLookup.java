package cz.talsator.clones.ui.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.clones.ui.subjects.SubjectsAdapter;

import d.s.d.j0;
import d.s.d.k0;

import kotlin.n0.d.n_2;

/**
 * Yields null when the touch hits no child or a holder other than SubjectViewHolder. Only subject
 * rows supply item details.
 */
public final class RecyclerItemDetailsLookup extends k0<Long> {
   private final RecyclerView recyclerView;

   public RecyclerItemDetailsLookup(RecyclerView recyclerView) {
      n_2.e(recyclerView, "recyclerView");
      super();
      this.recyclerView = recyclerView;
   }

   @Override
   public j0<Long> a(MotionEvent event) {
      n_2.e(event, "event");
      View view = this.recyclerView.S(event.getX(), event.getY());
      j0<Long> details = null;
      if (view != null) {
         RecyclerView recyclerView = this.recyclerView;
         RecyclerView.d0 viewHolder = recyclerView.h0(view);
         SubjectsAdapter.SubjectViewHolder subjectViewHolder = null;
         // Any other holder type leaves details null instead of failing on a cast.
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
