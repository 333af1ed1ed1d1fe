package cz.talsator.clones.ui.subjects;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.UUID;

public final class DeleteSubjectDialogArgsFactory {
   private DeleteSubjectDialogArgsFactory() {
   }

   /**
    * This marker overload only delegates to the private constructor.
    */
   public DeleteSubjectDialogArgsFactory(DefaultConstructorMarker marker) {
      this();
   }

   public final DeleteSubjectDialogArgs fromBundle(Bundle bundle) {
      UUID subjectId;
      found: {
         UUID uuid = null;
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // The class loader must be set before reading, so the id value can be unpacked.
         bundle.setClassLoader(DeleteSubjectDialogArgs.class.getClassLoader());
         // A missing key and a stored null both throw IllegalArgumentException, with different
         // messages.
         if (bundle.containsKey("subjectId")) {
            Class type = UUID.class;
            // Checked before reading: UUID must implement Parcelable or Serializable,
            // otherwise this throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(type) && !Serializable.class.isAssignableFrom(type)) {
               throw new UnsupportedOperationException(type.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            uuid = (UUID) bundle.get("subjectId");

            if (uuid != null) {
               subjectId = uuid;
               break found;
            }

            throw new IllegalArgumentException("Argument \"subjectId\" is marked as non-null but was passed a null value.");
         }

         throw new IllegalArgumentException("Required argument \"subjectId\" is missing and does not have an android:defaultValue");
      }

      return new DeleteSubjectDialogArgs(subjectId, null);
   }
}
