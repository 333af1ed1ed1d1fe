/*
 * Shows skins in a RecyclerView, each row holding one image per preview drawable and a radio
 * button that reports a selection to the callback given at construction. The context comes from
 * the parent in onCreateViewHolder, and the resources and preview sizes are read lazily from it,
 * so they must not be used before a holder exists. Item ids come from each skin's name resource,
 * with stable ids enabled.
 */
package cz.talsator.clones.ui.skins;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.clones.binding.SkinItemBinding;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SkinsAdapter extends ListAdapter<Skin, SkinsAdapter.SkinViewHolder> {

    /**
     * Invoked only when a row's radio button is clicked while its skin is not selected.
     */
    private final Function1<Skin, Unit> onSkinSelected;
    @Deprecated
    private static final SkinDiffCallback DIFF_CALLBACK = new SkinDiffCallback();
    /**
     * Null until onCreateViewHolder runs. It is set again from each parent, but the lazy values
     * below keep what their first read saw.
     */
    private Context context;

    /**
     * Width and height both read resources, which reads context, so creating the first preview
     * image resolves all three delegates.
     */
    private final Lazy resources$delegate = LazyKt.lazy(new PreviewResourcesProvider(this));
    private final Lazy previewWidth$delegate = LazyKt.lazy(new PreviewWidthProvider(this));
    private final Lazy previewHeight$delegate = LazyKt.lazy(new PreviewHeightProvider(this));

    /**
     * @param onSkinSelected Function to call when a skin is selected.
     */
    @SuppressWarnings("unchecked")
    public SkinsAdapter(Function1<? super Skin, Unit> onSkinSelected) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onSkinSelected, "onSkinSelected");
        // The cast only narrows the generic type: a function that accepts a supertype of Skin also
        // accepts Skin.
        this.onSkinSelected = (Function1<Skin, Unit>) onSkinSelected;
        // Stable ids require getItemId to give each item a distinct id, here its name resource.
        this.setHasStableIds(true);
    }

    public static final Context contextOf(SkinsAdapter adapter) {
        final Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            // Never reached, because the call above always throws. It keeps the compiler from
            // expecting a return value.
            throw null;
        }
        return context;
    }

    public static final Resources resourcesOf(SkinsAdapter adapter) {
        return adapter.getResources();
    }

    @Override
    public SkinsAdapter.SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        final SkinItemBinding binding = SkinItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "SkinItemBinding.infl\u2026.context), parent, false)");
        final SkinsAdapter.SkinViewHolder holder = new SkinsAdapter.SkinViewHolder(binding);
        final Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // Binding runs after this, so createPreviewImage and the lazy size lookups find a context.
        this.context = parentContext;
        return holder;
    }

    @Override
    public void onBindViewHolder(SkinsAdapter.SkinViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Skin skin = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(skin, "getItem(position)");
        holder.bind(skin);
    }

    private final Resources getResources() {
        final Lazy delegate = this.resources$delegate;
        return (Resources) delegate.getValue();
    }

    private final int getPreviewWidth() {
        final Lazy delegate = this.previewWidth$delegate;
        // Lazy values are boxed, and Number.intValue unboxes the cached Integer.
        return ((Number) delegate.getValue()).intValue();
    }

    private final int getPreviewHeight() {
        final Lazy delegate = this.previewHeight$delegate;
        return ((Number) delegate.getValue()).intValue();
    }

    private final AppCompatImageView createPreviewImage(int drawableRes) {
        final Context viewContext = this.context;
        // Throws if called before any holder was created, the same rule contextOf enforces.
        if (viewContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        } else {
            final AppCompatImageView image = new AppCompatImageView(viewContext);
            final int width = this.getPreviewWidth();
            final int height = this.getPreviewHeight();
            // Width and height are fixed pixel sizes from preview_width and preview_height. FIT_XY
            // stretches the drawable to exactly that box, ignoring its aspect ratio.
            image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
            image.setImageResource(drawableRes);
            return image;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the same key as SkinDiffCallback.areItemsTheSame, so ids and diffing agree on which
        // row is which.
        return this.getItem(position).getSkinNameRes();
    }

    public final class SkinViewHolder extends RecyclerView.ViewHolder {

        private final SkinItemBinding binding;

        public SkinViewHolder(SkinItemBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        /**
         * Adds the skin's preview images and sets up its radio button.
         */
        public final void bind(final Skin skin) {
            Intrinsics.checkNotNullParameter(skin, "skin");
            final SkinItemBinding itemBinding = this.binding;
            // Each id adds a new image to previewsLayout, and an empty list, as for DEFAULT_SKIN,
            // adds none.
            Iterator<Integer> iterator = skin.getPreviewIds().iterator();

            while (iterator.hasNext()) {
                final int previewId = ((Number) iterator.next()).intValue();
                final AppCompatImageView preview = SkinsAdapter.this.createPreviewImage(previewId);
                itemBinding.previewsLayout.addView(preview);
            }

            itemBinding.radioButton.setText(skin.getSkinNameRes());
            // The checked state comes from the skin's flag, which nothing in this adapter changes.
            itemBinding.radioButton.setChecked(skin.isSelected());
            itemBinding.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clicking the skin that is already selected does nothing, since nothing here
                    // calls setSelected.
                    if (!skin.isSelected()) {
                        SkinsAdapter.this.onSkinSelected.invoke(skin);
                    }
                }
            });
        }

    }
}
