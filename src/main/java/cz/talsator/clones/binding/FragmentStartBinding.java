/*
 * Binds the fragment_start layout, rooted at a ConstraintLayout, to typed fields: an add-device
 * image button, two groups, a master-unit info text, a paired-with text and an unpair button.
 * inflate creates the tree and passes its root to bind. bind looks up views by id in a fixed order
 * and throws on the first required one that is absent. The child and parent buttons must be found
 * for binding to succeed, though no field holds them; only the logo may be missing.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class FragmentStartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addDeviceButton;

  @NonNull
  public final Group groupButtons;

  @NonNull
  public final MaterialTextView masterUnitInfo;

  @NonNull
  public final Group nancyUnpairGroup;

  @NonNull
  public final TextView pairedWithText;

  @NonNull
  public final MaterialButton unpairButton;

  /**
   * logoImage is the only parameter marked Nullable, matching the lookup in bind that never checks
   * it; like childButton and parentButton, it is not kept.
   */
  private FragmentStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addDeviceButton, @NonNull MaterialButton childButton,
      @NonNull Group groupButtons, @Nullable AppCompatImageView logoImage,
      @NonNull MaterialTextView masterUnitInfo, @NonNull Group nancyUnpairGroup,
      @NonNull TextView pairedWithText, @NonNull MaterialButton parentButton,
      @NonNull MaterialButton unpairButton) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.groupButtons = groupButtons;
    this.masterUnitInfo = masterUnitInfo;
    this.nancyUnpairGroup = nancyUnpairGroup;
    this.pairedWithText = pairedWithText;
    this.unpairButton = unpairButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not parent, as the returned view; parent, if given,
    // only informs the layout params.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still set
    // to the id that failed.
    missingId: {
      id = R.id.add_device;
      ImageButton addDeviceButton = rootView.findViewById(id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.child;
      MaterialButton childButton = rootView.findViewById(id);
      if (childButton == null) {
        break missingId;
      }

      id = R.id.group_buttons;
      Group groupButtons = rootView.findViewById(id);
      if (groupButtons == null) {
        break missingId;
      }

      // The logo is optional and may be absent from the layout.
      AppCompatImageView logoImage = rootView.findViewById(R.id.logo);

      id = R.id.master_unit_info;
      MaterialTextView masterUnitInfo = rootView.findViewById(id);
      if (masterUnitInfo == null) {
        break missingId;
      }

      id = R.id.nancy_unpair;
      Group nancyUnpairGroup = rootView.findViewById(id);
      if (nancyUnpairGroup == null) {
        break missingId;
      }

      id = R.id.paired_with;
      TextView pairedWithText = rootView.findViewById(id);
      if (pairedWithText == null) {
        break missingId;
      }

      // parent here is a view id in the layout, distinct from the ViewGroup parameter of inflate.
      id = R.id.parent;
      MaterialButton parentButton = rootView.findViewById(id);
      if (parentButton == null) {
        break missingId;
      }

      id = R.id.unpair;
      MaterialButton unpairButton = rootView.findViewById(id);
      if (unpairButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentStartBinding((ConstraintLayout) rootView, addDeviceButton, childButton,
          groupButtons, logoImage, masterUnitInfo, nancyUnpairGroup, pairedWithText, parentButton,
          unpairButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
