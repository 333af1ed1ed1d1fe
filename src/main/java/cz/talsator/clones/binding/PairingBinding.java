/*
 * Binds the pairing screen from fragment_pairing under a ScrollView root. Most lookups in bind are
 * optional: only the create card, the enter card, the login button and the login header view must
 * exist. The other fourteen ids may be absent and are passed on as null. Callers receive both
 * cards and the login button as non-null fields, while the register and skip-pairing buttons may
 * be null and need a check before use.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.views.UnderlinedMaterialButton;
import cz.talsator.nancybabymonitor.R;

public final class PairingBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView createCard;

  @NonNull
  public final MaterialCardView enterCard;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Null when the inflated layout has no register view; bind does not fail in that case.
   */
  @Nullable
  public final MaterialButton registerButton;

  /**
   * Null when the layout has no skip_pairing view; typed as UnderlinedMaterialButton, so a view of
   * another class under that id throws ClassCastException in bind.
   */
  @Nullable
  public final UnderlinedMaterialButton skipPairingButton;

  private PairingBinding(@NonNull ScrollView rootView, @Nullable ImageView cardIcon,
      @Nullable ImageView cardIcon2, @Nullable TextView cardTitle, @Nullable TextView cardTitle2,
      @NonNull MaterialCardView create, @Nullable MaterialTextView createCode,
      @NonNull MaterialCardView enter, @Nullable MaterialTextView enterCode,
      @Nullable ImageView ivPairIcon, @NonNull MaterialButton login,
      @Nullable MaterialTextView onMainDevice, @Nullable MaterialTextView onOtherDevice,
      @Nullable MaterialTextView pairYourDevice, @Nullable Group pairingLogin,
      @NonNull View pairingLoginHeader, @Nullable MaterialButton register,
      @Nullable UnderlinedMaterialButton skipPairing, @Nullable TextView tvPairYourDevice) {
    this.rootView = rootView;
    this.createCard = create;
    this.enterCard = enter;
    this.loginButton = login;
    this.registerButton = register;
    this.skipPairingButton = skipPairing;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairingBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    // Only the four required lookups assign id, so only they can reach the exception below.
    missingId: {
      // The four card icon and title lookups are unchecked, so each may be null.
      ImageView cardIcon = rootView.findViewById(R.id.cardIcon);

      ImageView cardIcon2 = rootView.findViewById(R.id.cardIcon2);

      TextView cardTitle = rootView.findViewById(R.id.cardTitle);

      TextView cardTitle2 = rootView.findViewById(R.id.cardTitle2);

      // First required lookup. If create is missing, the message names the create id even when
      // other required views are missing too.
      id = R.id.create;
      MaterialCardView create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      MaterialTextView createCode = rootView.findViewById(R.id.create_code);

      id = R.id.enter;
      MaterialCardView enter = rootView.findViewById(id);
      if (enter == null) {
        break missingId;
      }

      MaterialTextView enterCode = rootView.findViewById(R.id.enter_code);

      ImageView ivPairIcon = rootView.findViewById(R.id.ivPairIcon);

      id = R.id.login;
      MaterialButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      MaterialTextView onMainDevice = rootView.findViewById(R.id.on_main_device);

      MaterialTextView onOtherDevice = rootView.findViewById(R.id.on_other_device);

      MaterialTextView pairYourDevice = rootView.findViewById(R.id.pair_your_device);

      // pairing_login is an optional ConstraintLayout Group, while pairing_login_header below is
      // required.
      Group pairingLogin = rootView.findViewById(R.id.pairing_login);

      // Typed as a plain View, so any widget with this id passes the check.
      id = R.id.pairing_login_header;
      View pairingLoginHeader = rootView.findViewById(id);
      if (pairingLoginHeader == null) {
        break missingId;
      }

      MaterialButton register = rootView.findViewById(R.id.register);

      UnderlinedMaterialButton skipPairing = rootView.findViewById(R.id.skip_pairing);

      TextView tvPairYourDevice = rootView.findViewById(R.id.tvPairYourDevice);

      // The root must be a ScrollView; the nullable references are passed through unchanged.
      return new PairingBinding((ScrollView) rootView, cardIcon, cardIcon2, cardTitle, cardTitle2,
          create, createCode, enter, enterCode, ivPairIcon, login, onMainDevice, onOtherDevice,
          pairYourDevice, pairingLogin, pairingLoginHeader, register, skipPairing,
          tvPairYourDevice);
    }
    // For example, with create present but enter missing, the message ends in the enter id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
