/*
 * Feeds a RecyclerView six fixed onboarding pages, each an image, a title and a subtitle taken
 * from resources. onCreateViewHolder inflates one OnboardingBinding per holder. onBindViewHolder
 * picks the three resource ids for the position and hands them to the holder's bindContent. Item
 * ids equal positions and are declared stable.
 */
package cz.talsator.clones.ui.onboarding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.clones.binding.OnboardingBinding;
import cz.talsator.nancybabymonitor.R;

import timber.log.Timber;

public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.OnboardingPageHolder> {
   public OnboardingAdapter() {
      // RecyclerView throws IllegalStateException if setHasStableIds is called once observers are
      // registered, so it is set in the constructor before the adapter is attached.
      this.setHasStableIds(true);
   }

   @Override
   public long getItemId(int position) {
      // For example, position 3 gives id 3; ids stay unique and stable because the page count and
      // the order are fixed.
      return (long)position;
   }

   @Override
   public int getItemCount() {
      // This fixed count must agree with onBindViewHolder, which covers positions 0 to 5; a higher
      // count would bind nothing for the extra positions.
      return 6;
   }

   @Override
   public void onBindViewHolder(OnboardingAdapter.OnboardingPageHolder holder, int position) {
      // Logs every bind at info level through Timber, for example "Bind 2".
      Timber.i("Bind " + position);
      // Position 0 goes to the else branch and positions 1 to 5 to the switch. Any other position
      // matches no case and leaves the holder's views as they were.
      if(position != 0) {
         switch(position) {
         case 1:
            holder.bindContent(R.drawable.onboarding_2, R.string.onboarding_title_set_up_clone, R.string.onboarding_subtitle_set_up_clone);
            break;
         case 2:
            holder.bindContent(R.drawable.onboarding_3, R.string.onboarding_title_videomonitoring_clone, R.string.onboarding_subtitle_videomonitoring_clone);
            break;
         case 3:
            holder.bindContent(R.drawable.onboarding_4, R.string.onboarding_title_notification_clone, R.string.onboarding_subtitle_notification_clone);
            break;
         case 4:
            holder.bindContent(R.drawable.onboarding_5, R.string.onboarding_title_why_clone, R.string.onboarding_subtitle_why_clone);
            break;
         case 5:
            holder.bindContent(R.drawable.onboarding_6, R.string.onboarding_title_permissions, R.string.onboarding_subtitle_permissions);
         }
      } else {
         holder.bindContent(R.drawable.onboarding_1, R.string.onboarding_title_welcome_clone, R.string.onboarding_subtitle_welcome_clone);
      }

   }

   @Override
   public OnboardingAdapter.OnboardingPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToParent is false because RecyclerView adds the item view to the parent itself.
      OnboardingBinding binding = OnboardingBinding.inflate(inflater, parent, false);
      return new OnboardingPageHolder(binding);
   }

   /**
    * Inner holder that keeps its binding so bindContent can reach the icon, title and message
    * views without lookups.
    */
   public final class OnboardingPageHolder extends RecyclerView.ViewHolder {
      private final OnboardingBinding binding;

      public OnboardingPageHolder(OnboardingBinding viewBinding) {
         super(viewBinding.getRoot());
         this.binding = viewBinding;
      }

      /**
       * The strings are resolved through each TextView's own context, so they follow that view's
       * configuration.
       */
      public final void bindContent(int imageRes, int titleRes, int messageRes) {
         this.binding.iconView.setImageResource(imageRes);
         TextView title = this.binding.titleView;
         title.setText(title.getContext().getString(titleRes));
         TextView message = this.binding.messageView;
         message.setText(message.getContext().getString(messageRes));
      }
   }
}
