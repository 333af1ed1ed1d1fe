/*
 * Holds the views of the feedback form built from fragment_feedback. inflate inflates and
 * optionally attaches the tree, then bind resolves nine child views by id in a fixed order. It
 * aborts with a NullPointerException naming the first one that is absent. The send button, email
 * layout, email title, email edit text, message layout and category spinner are exposed as fields
 * along with the ScrollView root. The subject label and both text labels must also exist for
 * binding to succeed.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.talsator.nancybabymonitor.R;

public final class FeedbackBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * The TextInputLayout found under the email id; the edit text inside it is found separately
   * under et_email.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextInputEditText emailEditText;

  /**
   * Holds the view found under et_message, which is typed as a TextInputLayout, not an edit text.
   */
  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final AppCompatSpinner categorySpinner;

  private FeedbackBinding(@NonNull ScrollView rootView, @NonNull MaterialButton sendButton,
      @NonNull TextInputLayout emailLayout, @NonNull TextView emailTitle,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout messageLayout,
      @NonNull AppCompatSpinner categorySpinner, @NonNull TextView tvSubject,
      @NonNull TextView tvText, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.emailEditText = emailEditText;
    this.messageLayout = messageLayout;
    this.categorySpinner = categorySpinner;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when attachToParent is true,
    // and the unattached root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    // Checks run in declaration order. If both et_email and tv_text are absent, only et_email is
    // reported.
    missingId: {
      id = R.id.b_send;
      MaterialButton bSend = rootView.findViewById(id);
      if (bSend == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_message;
      TextInputLayout etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.s_category;
      AppCompatSpinner category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      // All nine references are known non-null at this point; the root must be a ScrollView or the
      // cast throws ClassCastException.
      return new FeedbackBinding((ScrollView) rootView, bSend, email, emailTitle, etEmail, etMessage,
          category, tvSubject, tvText, tvText2);
    }
    // The failing id is turned into its full resource name so the message identifies the view. If
    // the id has no resource entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
