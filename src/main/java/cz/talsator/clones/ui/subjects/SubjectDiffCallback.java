/*
 * Tells DiffUtil how to compare SubjectWithDevice rows. Identity comes from the subject's UUID,
 * and content equality from full value equality of subject and device.
 */
package cz.talsator.clones.ui.subjects;

import androidx.recyclerview.widget.DiffUtil;
import cz.talsator.annie2.types.SubjectId;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class SubjectDiffCallback extends DiffUtil.ItemCallback<SubjectWithDevice> {
   SubjectDiffCallback() {
   }

   @Override
   public boolean areContentsTheSame(SubjectWithDevice oldItem, SubjectWithDevice newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Relies on SubjectWithDevice.equals, so a change in either the subject or its device counts
      // as changed content.
      boolean same = Intrinsics.areEqual(oldItem, newItem);
      timber.log.Timber.v("areContentsTheSame = " + same);
      return same;
   }

   @Override
   public boolean areItemsTheSame(SubjectWithDevice oldItem, SubjectWithDevice newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      UUID oldUuid = JavaIds.subjectUuid(oldItem.getSubject());
      UUID newUuid = JavaIds.subjectUuid(newItem.getSubject());
      boolean same = false;
      // Two missing UUIDs count as the same item, one missing and one present counts as different,
      // and two present UUIDs are compared by value.
      if (oldUuid == null) {
         if (newUuid == null) {
            same = true;
         }
      } else if (newUuid != null) {
         same = java.util.Objects.equals(oldUuid, newUuid);
      }

      timber.log.Timber.v("areItemsTheSame = " + same);
      return same;
   }
}
