/*
 * Navigation arguments that hold an array of Subject values and an array of device strings,
 * rebuilt from a Bundle by the shared ParentArgsFactory2. The getters return the stored arrays
 * themselves, so changes a caller makes to them show in this object. hashCode and toString go
 * through Arrays, so they reflect element contents.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParentActivityArgs implements NavArgs {
	public static final ParentArgsFactory2 Factory = new ParentArgsFactory2();
	private final Subject[] sub;
	private final String[] dev;

	public ParentActivityArgs(Subject[] sub, String[] dev) {
		Intrinsics.checkNotNullParameter(sub, "sub");
		Intrinsics.checkNotNullParameter(dev, "dev");
		this.sub = sub;
		this.dev = dev;
	}

	public final String[] getDevices() {
		return this.dev;
	}

	public final Subject[] getSubjects() {
		return this.sub;
	}

	/**
	 * Static entry point that hands the Bundle to the Factory instance; no parsing happens in this
	 * class.
	 */
	public static final ParentActivityArgs fromBundle(Bundle bundle) {
		return Factory.fromBundle(bundle);
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			return other instanceof ParentActivityArgs &&
			       Intrinsics.areEqual(this.sub, ((ParentActivityArgs) other).sub) &&
			       Intrinsics.areEqual(this.dev, ((ParentActivityArgs) other).dev);
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// The null checks are never true after construction, because the constructor rejects null
		// arrays. The result is Arrays.hashCode(sub) * 31 + Arrays.hashCode(dev); for example,
		// hashes 2 and 5 give 67.
		Subject[] subjects = this.sub;
		int result = (subjects != null ? Arrays.hashCode(subjects) : 0) * 31;
		String[] devices = this.dev;
		return result + (devices != null ? Arrays.hashCode(devices) : 0);
	}

	@Override
	public String toString() {
		return "ParentActivityArgs(sub=" + Arrays.toString(this.sub) + ", dev=" +
		       Arrays.toString(this.dev) + ")";
	}
}
