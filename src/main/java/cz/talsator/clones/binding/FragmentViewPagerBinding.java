/*
 * Binds the fragment_view_pager layout to public final fields: a ConstraintLayout holding a
 * ViewPager2 with a circle indicator, plus next and skip buttons. inflate builds the tree and
 * delegates to bind. bind looks up the four views by id in order and throws NullPointerException
 * naming the first one missing. The constructor's nextButton and viewPager parameters are stored
 * as the fields next and pager.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import cz.talsator.nancybabymonitor.R;

import me.relex.circleindicator.CircleIndicator3;

public final class FragmentViewPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton skipButton;

  private FragmentViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 indicator, @NonNull MaterialButton nextButton,
      @NonNull ViewPager2 viewPager, @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.next = nextButton;
    this.pager = viewPager;
    this.skipButton = skipButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view, not parent, as the return value that bind needs.
    View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks here with id holding the id tried, so the message after the block
    // names the view that was absent.
    missingId: {
      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentViewPagerBinding((ConstraintLayout) rootView, indicator, nextButton,
          viewPager, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
