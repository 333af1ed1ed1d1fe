/*
 * Binds the fragment_skins layout, whose root is itself a RecyclerView, so bind looks nothing up
 * and exposes that root through both getRoot and the recyclerView field.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.nancybabymonitor.R;

import java.util.Objects;

public final class SkinsBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private SkinsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinsBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView before any cast is
    // tried.
    Objects.requireNonNull(rootView, "rootView");

    // The root is the list itself; a root that is not a RecyclerView throws ClassCastException
    // here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SkinsBinding((RecyclerView) rootView, recyclerView);
  }
}
