/*
 * Binds a pager layout by looking up four views by AccountDestinations IDs in order: title, pager,
 * content group and indicator. The first null lookup leaves its ID in i, and bind throws
 * NullPointerException naming it. Only pager, contentGroup and indicator are kept, and unlike the
 * other bindings there is no inflate or getRoot.
 */
package cz.talsator.annie2.account.binding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.account.AccountDestinations;

import me.relex.circleindicator.CircleIndicator3;

public final class PagerIndicatorBinding {
    public final Group contentGroup;
    public final CircleIndicator3 indicator;
    public final ViewPager2 pager;

    /**
     * rootView and title are received but discarded.
     */
    private PagerIndicatorBinding(View rootView, MaterialTextView title, ViewPager2 pager, Group contentGroup, CircleIndicator3 indicator) {
        this.pager = pager;
        this.contentGroup = contentGroup;
        this.indicator = indicator;
    }

    public static PagerIndicatorBinding bind(View rootView) {
        int i = AccountDestinations.pagerTitle;
        MaterialTextView title = rootView.findViewById(i);
        if (title != null) {
            int pagerId = AccountDestinations.pager;
            ViewPager2 pager = rootView.findViewById(pagerId);
            if (pager != null) {
                int contentGroupId = AccountDestinations.contentGroup;
                Group contentGroup = rootView.findViewById(contentGroupId);
                if (contentGroup != null) {
                    int indicatorId = AccountDestinations.indicator;
                    CircleIndicator3 indicator = rootView.findViewById(indicatorId);
                    if (indicator != null) {
                        return new PagerIndicatorBinding(rootView, title, pager, contentGroup, indicator);
                    }
                    i = indicatorId;
                } else {
                    i = contentGroupId;
                }
            } else {
                i = pagerId;
            }
        }
        // If pagerTitle is missing, i still holds its starting value, the title ID, because the
        // outer if has no else.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
