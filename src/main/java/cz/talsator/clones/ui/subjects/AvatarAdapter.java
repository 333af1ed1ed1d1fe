/*
 * Supplies a fixed five-cell grid of avatar choices to a RecyclerView. Cells 0 to 3 show built-in
 * images found through theme attributes. The last cell shows the image at customAvatarUri, or the
 * themed custom placeholder when no URI is set. onCreateViewHolder inflates an ItemAvatarBinding
 * per holder. onBindViewHolder picks a drawable resource id and an optional URI, and
 * AvatarViewHolder.bindAvatar queues the matching Coil request on the holder's image view.
 */
package cz.talsator.clones.ui.subjects;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.clones.binding.ItemAvatarBinding;
import cz.talsator.nancybabymonitor.R;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {
   /**
    * Nullable; a null value makes the last cell load only its themed placeholder resource.
    */
   private Uri customAvatarUri;

   public AvatarAdapter() {
      // Stable ids work here because getItemId returns the position and the item count never
      // changes.
      this.setHasStableIds(true);
   }

   @Override
   public void onBindViewHolder(AvatarAdapter.AvatarViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      timber.log.Timber.v("Bind " + position);
      TypedValue value = new TypedValue();
      // With getItemCount fixed at 5, lastPosition is always 4.
      int lastPosition = this.getItemCount() - 1;
      int attr = R.attr.avatarCustom;
      // All positions but the last show a built-in avatar; the last shows the custom image.
      if (position < lastPosition) {
         timber.log.Timber.v("R");
         View itemView = holder.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
         Context context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
         Resources.Theme theme = context.getTheme();
         // Example: position 2 takes the case 2 branch and resolves avatar3. Position 0 resolves
         // avatar1 and position 3 resolves avatar4. The default value avatarCustom is replaced for
         // every position below 4.
         if (position != 0) {
            switch(position) {
            case 1:
               attr = R.attr.avatar2;
               break;
            case 2:
               attr = R.attr.avatar3;
               break;
            default:
               if (position == 3) {
                  attr = R.attr.avatar4;
               }
            }
         } else {
            attr = R.attr.avatar1;
         }

         // resolveRefs is true, so resourceId holds the final drawable id behind the theme
         // attribute.
         theme.resolveAttribute(attr, value, true);
         holder.bindAvatar(value.resourceId, null);
      } else {
         timber.log.Timber.v("Coil " + this.customAvatarUri);
         View itemView = holder.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
         Context context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
         context.getTheme().resolveAttribute(R.attr.avatarCustom, value, true);
         // The themed custom resource is passed along as well, and bindAvatar uses it as the
         // placeholder and the error image while the URI loads.
         holder.bindAvatar(value.resourceId, this.customAvatarUri);
      }

   }

   @Override
   public AvatarAdapter.AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ItemAvatarBinding binding = ItemAvatarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "ItemAvatarBinding.inflat….context), parent, false)");
      return new AvatarViewHolder(binding);
   }

   /**
    * Only stores the URI. It is read the next time the last cell is bound.
    */
   public final void setCustomAvatarUri(Uri customAvatarUri) {
      this.customAvatarUri = customAvatarUri;
   }

   @Override
   public int getItemCount() {
      return 5;
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the id, for example 4 for the custom cell.
      return (long)position;
   }

   public final class AvatarViewHolder extends RecyclerView.ViewHolder {
      private final ItemAvatarBinding viewBinding;

      public AvatarViewHolder(ItemAvatarBinding viewBinding) {
         super(viewBinding.getRoot());
         this.viewBinding = viewBinding;
      }

      /**
       * A null URI loads the resource id as a plain image. A non-null URI loads that image cropped
       * to a circle, with resId shown while loading and on failure.
       */
      public final void bindAvatar(int resId, Uri uri) {
         if (uri == null) {
            ImageView avatar = this.viewBinding.avatarImage;
            Intrinsics.checkNotNullExpressionValue(avatar, "viewBinding.avatar");
            Context context = avatar.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageLoader imageLoader = Coil.imageLoader(context);
            Integer data = resId;
            context = avatar.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageRequest.Builder request = new ImageRequest.Builder(context);
            request.data(data);
            request.target(avatar);
            imageLoader.enqueue(request.build());
         } else {
            ImageView avatar = this.viewBinding.avatarImage;
            Intrinsics.checkNotNullExpressionValue(avatar, "viewBinding.avatar");
            Context context = avatar.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageLoader imageLoader = Coil.imageLoader(context);
            context = avatar.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageRequest.Builder request = new ImageRequest.Builder(context);
            request.data(uri);
            request.target(avatar);
            // With the memory cache disabled, each bind reloads the URI instead of reusing a
            // bitmap held in Coil's memory cache.
            request.memoryCachePolicy(CachePolicy.DISABLED);
            request.placeholder(resId);
            request.crossfade(true);
            request.error(resId);
            request.transformations(new CircleCropTransformation());
            imageLoader.enqueue(request.build());
         }

      }
   }
}
