/*
 * Binds the four fragment containers of the grid screen under a ConstraintLayout root. inflate
 * builds the tree from fragment_grid, and bind requires card1 through card4 to exist before any
 * binding object is made.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import cz.talsator.nancybabymonitor.R;

public final class GridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four FragmentContainerView slots. Each is non-null once bind returns, so callers can
   * host fragments in them without a check.
   */
  @NonNull
  public final FragmentContainerView card1;

  @NonNull
  public final FragmentContainerView card2;

  @NonNull
  public final FragmentContainerView card3;

  @NonNull
  public final FragmentContainerView card4;

  private GridBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView card1,
      @NonNull FragmentContainerView card2, @NonNull FragmentContainerView card3,
      @NonNull FragmentContainerView card4) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to resolve layout params; attachment, when asked for, is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    // Lookups go from card1 to card4, so the lowest-numbered missing card is the one named in the
    // exception.
    missingId: {
      id = R.id.card1;
      FragmentContainerView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      FragmentContainerView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      FragmentContainerView card3 = rootView.findViewById(id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      FragmentContainerView card4 = rootView.findViewById(id);
      if (card4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GridBinding((ConstraintLayout) rootView, card1, card2, card3, card4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
