/*
 * Click handler that passes the subject captured at creation to the adapter's onDeleteSubject
 * callback.
 */
package cz.talsator.clones.ui.subjects;

import android.view.View;

final class SubjectSecondClickListener implements View.OnClickListener {
   final SubjectsAdapter.SubjectViewHolder $subjectsAdapterItem;
   final SubjectWithDevice $subjectWithDevice;

   SubjectSecondClickListener(SubjectsAdapter.SubjectViewHolder subjectsAdapterItem, SubjectWithDevice subjectWithDevice) {
      this.$subjectsAdapterItem = subjectsAdapterItem;
      this.$subjectWithDevice = subjectWithDevice;
   }

   @Override
   public final void onClick(View view) {
      // The subject comes from the pair captured when the listener was created, so a rebound
      // holder needs a new listener.
      SubjectsAdapter.access$getOnDeleteSubject$p(this.$subjectsAdapterItem.getAdapter()).invoke(this.$subjectWithDevice.getSubject());
   }
}
