/*
 * Binds the pairing_number layout, a MaterialCardView that holds a single num text view, and
 * exposes both. inflate inflates the layout detached, attaches it on request and calls bind. bind
 * returns the binding or throws NullPointerException naming num.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class PairingNumberBinding {
    private final MaterialCardView rootView;

    public final MaterialTextView numberText;

    private PairingNumberBinding(MaterialCardView rootView,
            MaterialTextView numberText) {
        this.rootView = rootView;
        this.numberText = numberText;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static PairingNumberBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pairing_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PairingNumberBinding bind(View rootView) {
        int id;
        missingId: {
            // With only one view to check there is no break: the throw follows the failed lookup
            // directly.
            MaterialTextView numberText = rootView.findViewById(R.id.num);
            if (numberText != null) {
                // Throws ClassCastException if the root is not a MaterialCardView.
                return new PairingNumberBinding((MaterialCardView) rootView, numberText);
            }
            id = R.id.num;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
