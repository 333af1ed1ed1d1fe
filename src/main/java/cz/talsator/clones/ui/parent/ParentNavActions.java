/*
 * Builds this screen's navigation requests: an ErrorAction carrying an error message, and a
 * SettingsArgs for a Subject together with a UUID.
 */
package cz.talsator.clones.ui.parent;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParentNavActions {
	private ParentNavActions() {
	}

	public final NavDirections errorAction(String errorMessage) {
		Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
		return new ErrorAction(errorMessage);
	}

	public final NavDirections subjectAction(Subject sub, UUID uuid) {
		Intrinsics.checkNotNullParameter(sub, "sub");
		// Only sub is null-checked; uuid goes to SettingsArgs as given, including null.
		return new SettingsArgs(sub, uuid);
	}

	/**
	 * Marker constructor that NavActionsHolder uses to create its shared instance.
	 */
	public ParentNavActions(DefaultConstructorMarker defaultConstructorMarker) {
		this();
	}
}
