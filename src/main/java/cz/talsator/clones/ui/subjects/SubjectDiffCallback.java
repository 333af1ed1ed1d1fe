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
      boolean same = Intrinsics.areEqual(oldItem, newItem);
      q.a.d_2.i("areContentsTheSame = " + same);
      return same;
   }

   @Override
   public boolean areItemsTheSame(SubjectWithDevice oldItem, SubjectWithDevice newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      UUID oldUuid = oldItem.getSubject().getUuid_KQaMYP8();
      UUID newUuid = newItem.getSubject().getUuid_KQaMYP8();
      boolean same = false;
      if (oldUuid == null) {
         if (newUuid == null) {
            same = true;
         }
      } else if (newUuid != null) {
         same = SubjectId.equals_impl0(oldUuid, newUuid);
      }

      q.a.d_2.i("areItemsTheSame = " + same);
      return same;
   }
}
