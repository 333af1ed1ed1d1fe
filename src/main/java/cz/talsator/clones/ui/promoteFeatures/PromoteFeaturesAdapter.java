/*
 * Shows one promotion card in a RecyclerView. onCreateViewHolder inflates a PromoteFeatureBinding
 * and wraps it in a PromoteViewHolder. onBindViewHolder then fills that holder's icon, title and
 * message from resource ids. The item count is fixed at one, so only position 0 is ever bound.
 * Stable ids are on, and each item's id equals its position.
 */
package cz.talsator.clones.ui.promoteFeatures;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.clones.binding.PromoteFeatureBinding;
import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PromoteFeaturesAdapter extends RecyclerView.Adapter<PromoteFeaturesAdapter.PromoteViewHolder> {

    /**
     * Keeps the binding of one inflated card, so bind reaches its three views without looking them
     * up again.
     */
    public final class PromoteViewHolder extends RecyclerView.ViewHolder {
        private final PromoteFeatureBinding binding;

        public PromoteViewHolder(PromoteFeatureBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        /**
         * Takes resource ids, not text; setText with an int loads the string resource.
         */
        public final void bind(int iconRes, int titleRes, int messageRes) {
            PromoteFeatureBinding promoteFeatureBinding = this.binding;
            promoteFeatureBinding.iconView.setImageResource(iconRes);
            promoteFeatureBinding.titleView.setText(titleRes);
            promoteFeatureBinding.messageView.setText(messageRes);
        }
    }

    public PromoteFeaturesAdapter() {
        // RecyclerView refuses this change once an observer is registered, so it belongs in the
        // constructor; the ids come from getItemId.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public void onBindViewHolder(PromoteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Timber.v("Bind " + position);
        // Any other position would leave the views as inflated or as last bound, but with a count
        // of one no other position occurs.
        if (position == 0) {
            holder.bind(R.drawable.avatar, R.string.alert_halloween_skin_title, R.string.alert_halloween_skin_subtitle);
        }
    }

    @Override
    public PromoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        PromoteFeatureBinding promoteFeatureBinding = PromoteFeatureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(promoteFeatureBinding, "LayoutPromoteFeatureBind\u2026.context), parent, false)");
        return new PromoteViewHolder(promoteFeatureBinding);
    }
}
