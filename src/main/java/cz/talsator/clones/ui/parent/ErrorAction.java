/*
 * Navigation request that carries an error message to the destination reached through R.id.error.
 * getArguments builds a new Bundle on each call, with the message under the key "errorMessage".
 * Equality and hashing depend only on that message.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.Intrinsics;

final class ErrorAction implements NavDirections {
	private final String errorMessage;

	public ErrorAction(String errorMessage) {
		// A null message throws here, so errorMessage is never null afterwards and the 0 branch in
		// hashCode is not reached.
		Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
		this.errorMessage = errorMessage;
	}

	@Override
	public Bundle getArguments() {
		Bundle result = new Bundle();
		result.putString("errorMessage", this.errorMessage);
		return result;
	}

	@Override
	public int getActionId() {
		return R.id.error;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			return other instanceof ErrorAction &&
			       Intrinsics.areEqual(this.errorMessage, ((ErrorAction) other).errorMessage);
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String message = this.errorMessage;
		return message != null ? message.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "Error(errorMessage=" + this.errorMessage + ")";
	}
}
