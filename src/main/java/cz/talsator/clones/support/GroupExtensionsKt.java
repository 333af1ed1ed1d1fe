/*
 * Gives every view referenced by a ConstraintLayout Group the same click listener, since the Group
 * itself is not clicked.
 */
package cz.talsator.clones.support;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import kotlin.jvm.internal.Intrinsics;

public abstract class GroupExtensionsKt {
    public static final void setListenerOnReferencedViews(Group $this$setAllOnClickListener, View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter($this$setAllOnClickListener, "$this$setAllOnClickListener");
        int[] referencedIds = $this$setAllOnClickListener.getReferencedIds();
        Intrinsics.checkNotNullExpressionValue(referencedIds, "referencedIds");
        int count = referencedIds.length;

        for (int index = 0; index < count; ++index) {
            int element = referencedIds[index];
            // Each id is searched from getRootView(), so it finds views anywhere in the hierarchy.
            // Every referenced id must resolve to a view there before setOnClickListener is called
            // on it.
            $this$setAllOnClickListener.getRootView().findViewById(element).setOnClickListener(listener);
        }
    }
}
