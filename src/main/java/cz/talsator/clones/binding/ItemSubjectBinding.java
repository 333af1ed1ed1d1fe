/*
 * Binds the item_subject layout, rooted at a ConstraintLayout, to fields for delete and edit
 * icons, a subject icon, a name text and a subject-status icon. inflate builds the tree and passes
 * it to bind, which finds the five views by id in order and throws NullPointerException naming the
 * first one missing. Every view bind looks up is stored, so the constructor's parameters map one
 * to one onto fields.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class ItemSubjectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView subjectIcon;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final AppCompatImageView subjectStatusIcon;

  private ItemSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatImageView editIcon,
      @NonNull AppCompatImageView subjectIcon, @NonNull MaterialTextView nameText,
      @NonNull AppCompatImageView subjectStatusIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.subjectIcon = subjectIcon;
    this.nameText = nameText;
    this.subjectStatusIcon = subjectStatusIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item view itself; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup exits the block with id still naming the view tried, which the lines below
    // turn into the error message.
    missingId: {
      id = R.id.delete;
      AppCompatImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView subjectIcon = rootView.findViewById(id);
      if (subjectIcon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subject_status;
      AppCompatImageView subjectStatusIcon = rootView.findViewById(id);
      if (subjectStatusIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSubjectBinding((ConstraintLayout) rootView, deleteIcon, editIcon, subjectIcon,
          nameText, subjectStatusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
