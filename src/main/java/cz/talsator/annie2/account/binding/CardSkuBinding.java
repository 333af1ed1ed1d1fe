/*
 * Binds the card_sku layout's child views once, by id, into final fields so callers skip repeated
 * findViewById. inflate and bind both end in the private constructor, which fails fast with a
 * NullPointerException naming the first missing id.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import cz.talsator.annie2.account.R;

/**
 * Views of card_sku, one product offered or owned.
 */
public final class CardSkuBinding {
    private final MaterialCardView rootView;
    public final ImageView titleLogo;
    public final TextView title;
    public final TextView trial;
    public final TextView save;
    public final TextView price;
    public final ImageView iconPurchased;

    /**
     * Looks the views up in field order; the first absent one throws, so a partly bound object is
     * never returned.
     */
    private CardSkuBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        this.titleLogo = required(rootView, R.id.titleLogo);
        this.title = required(rootView, R.id.title);
        this.trial = required(rootView, R.id.trial);
        this.save = required(rootView, R.id.save);
        this.price = required(rootView, R.id.price);
        this.iconPurchased = required(rootView, R.id.iconPurchased);
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static CardSkuBinding bind(View rootView) {
        // Throws ClassCastException unless the root is a MaterialCardView, so bind accepts only a
        // root of that class.
        return new CardSkuBinding((MaterialCardView) rootView);
    }

    public static CardSkuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view itself, so parent may be null only when
        // attachToParent is false; otherwise addView throws.
        View root = inflater.inflate(R.layout.card_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
