/*
 * RecyclerView decoration that puts the same horizontal inset on both sides of every item, so two
 * neighbouring items end up 2 × spacing apart.
 */
package cz.talsator.annie2.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, int dimenRes) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // getDimension returns pixels as a float, and the int cast drops the fraction, so 12.75
        // becomes 12.
        this.spacing = (int) context.getResources().getDimension(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only left and right are set; top and bottom keep whatever values the rect already held.
        outRect.left = this.spacing;
        outRect.right = this.spacing;
    }
}
