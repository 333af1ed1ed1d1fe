/*
 * Holds typed references to the views of the fragment_subject layout, whose root is a ScrollView:
 * an avatar pager with its circle indicator, camera and file buttons, a name field and a save
 * button. inflate builds the view tree from the layout, attaches it to the parent if asked, and
 * then hands the root to bind. bind finds each view by id and either returns a binding or throws,
 * naming the first id it could not find. Callers reach the tree through getRoot and the public
 * final fields, which never change after construction.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import cz.talsator.nancybabymonitor.R;

import me.relex.circleindicator.CircleIndicator3;

public final class AvatarPickerBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewPager2 avatarsPager;

  @NonNull
  public final MaterialButton cameraButton;

  @NonNull
  public final MaterialButton fileButton;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * The two guidelines are received but not stored, so they have no field; bind still fails unless
   * both are present.
   */
  private AvatarPickerBinding(@NonNull ScrollView rootView, @NonNull ViewPager2 avatarsPager,
      @NonNull MaterialButton cameraButton, @NonNull Guideline end,
      @NonNull MaterialButton fileButton, @NonNull CircleIndicator3 indicator,
      @NonNull AppCompatEditText nameInput, @NonNull MaterialButton saveButton,
      @NonNull Guideline start) {
    this.rootView = rootView;
    this.avatarsPager = avatarsPager;
    this.cameraButton = cameraButton;
    this.fileButton = fileButton;
    this.indicator = indicator;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply matching layout params. It also makes inflate return
    // the inflated view itself rather than parent, and that view is what bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_subject, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // The label lets each failed lookup jump past the return. id still holds the id just tried, so
    // the code after the block knows which view was missing.
    missingId: {
      id = R.id.avatars;
      ViewPager2 avatarsPager = rootView.findViewById(id);
      if (avatarsPager == null) {
        break missingId;
      }

      id = R.id.camera;
      MaterialButton cameraButton = rootView.findViewById(id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.file;
      MaterialButton fileButton = rootView.findViewById(id);
      if (fileButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatEditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // The root itself must be a ScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new AvatarPickerBinding((ScrollView) rootView, avatarsPager, cameraButton, end,
          fileButton, indicator, nameInput, saveButton, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
