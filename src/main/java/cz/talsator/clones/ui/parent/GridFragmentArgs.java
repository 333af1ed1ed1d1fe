/*
 * Navigation arguments for a grid screen: an array of Subject and an array of device strings,
 * packed into a Bundle under the keys "sub" and "dev" and read back through the shared
 * ParentArgsFactory. The constructor throws if either array is null.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.rest.annie2.model.Subject;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class GridFragmentArgs implements NavArgs {

  private final Subject[] subjects;
  private final String[] devices;
  public static final ParentArgsFactory FACTORY = new ParentArgsFactory();

  public GridFragmentArgs(Subject[] sub, String[] dev) {
    Intrinsics.checkNotNullParameter(sub, "sub");
    Intrinsics.checkNotNullParameter(dev, "dev");
    this.subjects = sub;
    this.devices = dev;
  }

  public final String[] getDevices() {
    return this.devices;
  }

  public final Subject[] getSubjects() {
    return this.subjects;
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putParcelableArray("sub", this.subjects);
    bundle.putStringArray("dev", this.devices);
    return bundle;
  }

  public static final GridFragmentArgs fromBundle(Bundle bundle) {
    return FACTORY.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof GridFragmentArgs) {
        GridFragmentArgs args = (GridFragmentArgs) other;
        // Intrinsics.areEqual falls back to the arrays' own equals, which is identity, so two
        // instances holding equal contents in different arrays are not equal.
        if (Intrinsics.areEqual(this.subjects, args.subjects) && Intrinsics.areEqual(this.devices, args.devices)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Subject[] subjects = this.subjects;
    // Content-based: with two empty arrays each Arrays.hashCode is 1, giving 1 * 31 + 1 = 32.
    int hash = (subjects != null ? Arrays.hashCode(subjects) : 0) * 31;
    String[] devices = this.devices;
    return hash + (devices != null ? Arrays.hashCode(devices) : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("GridFragmentArgs(sub=");
    // Arrays.toString prints the elements rather than the array's identity.
    builder.append(Arrays.toString(this.subjects));
    builder.append(", dev=");
    builder.append(Arrays.toString(this.devices));
    builder.append(")");
    return builder.toString();
  }
}
