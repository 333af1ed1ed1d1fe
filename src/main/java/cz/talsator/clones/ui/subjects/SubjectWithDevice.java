/*
 * Value type pairing a required Subject with an optional Device. It defines equality, hash and
 * text from both fields, so it can serve as a list item that DiffUtil compares.
 */
package cz.talsator.clones.ui.subjects;

import cz.talsator.annie2.device.Device;
import cz.talsator.annie2.rest.annie2.model.Subject;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectWithDevice {
   private final Device device;
   private final Subject subject;

   public SubjectWithDevice(Subject subject, Device device) {
      // Only the subject is checked; device may be null when a subject has no linked device.
      Intrinsics.checkNotNullParameter(subject, "subject");
      this.subject = subject;
      this.device = device;
   }

   public final Device getDevice() {
      return this.device;
   }

   public final Subject getSubject() {
      return this.subject;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         same: {
            if (other instanceof SubjectWithDevice) {
               SubjectWithDevice that = (SubjectWithDevice)other;
               // Intrinsics.areEqual treats two null devices as equal, and a null device against a
               // non-null one as different.
               if (Intrinsics.areEqual(this.subject, that.subject) && Intrinsics.areEqual(this.device, that.device)) {
                  break same;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      Subject subject = this.subject;
      int deviceHash = 0;
      int hash;
      if (subject != null) {
         hash = subject.hashCode();
      } else {
         hash = 0;
      }

      // The hash is 31 times the subject hash plus the device hash, with 0 for a missing device.
      // For example, subject hash 3 and no device give 93.
      hash *= 31;
      Device device = this.device;
      if (device != null) {
         deviceHash = device.hashCode();
      }

      return hash + deviceHash;
   }

   @Override
   public String toString() {
      return "SubjectWithDevice(subject=" + this.subject + ", device=" + this.device + ")";
   }
}
