/*
 * Static helpers for an AppCompatActivity and the ActionBar its D() returns: tinting the back
 * arrow and title with one color, toggling a progress view in MainActivity or ParentActivity,
 * attaching a ToolbarNavListener to a NavController, switching the bar through D() or m(), and
 * setting the window background. Each helper fetches the ActionBar again where it needs it and
 * skips the bar steps when D() yields null, so a call made before a bar exists leaves the bar
 * untouched.
 */
package cz.talsator.clones.support;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import cz.talsator.clones.binding.ProgressBinding;
import cz.talsator.clones.ui.MainActivity;
import cz.talsator.clones.ui.parent.ParentActivity;
import cz.talsator.nancybabymonitor.R;

import d.a.k.a.AppCompatResources;
import d.h.e.ContextCompat;
import d.h.f.BlendModeColorFilterCompat;
import d.h.f.BlendModeCompat;

import kotlin.Unit;
import kotlin.n0.d.Intrinsics;

import q.a.Timber;

public abstract class ActionBarExtensionsKt {

    /**
     * The arrow drawable and the title text get the same value. The color argument is replaced by
     * what ContextCompat.d returns for it before either use, so the raw argument is never applied
     * directly.
     */
    public static final void getActionBartTint(AppCompatActivity $this$actionBartTint, int color) {
        Intrinsics.e($this$actionBartTint, "$this$actionBartTint");

        Drawable upArrow = AppCompatResources.d($this$actionBartTint, R.drawable.abc_ic_ab_back_material);

        color = ContextCompat.d($this$actionBartTint, color);
        // When the drawable lookup returns null the filter is skipped, but that null is still
        // passed to y below.
        if (upArrow != null) upArrow.setColorFilter(BlendModeColorFilterCompat.a(color, BlendModeCompat.SRC_ATOP));

        {
            ActionBar supportActionBar = $this$actionBartTint.D();
            if (supportActionBar != null) {
                supportActionBar.y(upArrow);
                // The title from l() is copied into a new, empty builder, so start is 0 and the
                // span covers the whole title: a 4-character title gets a span from 0 to 4. Flag
                // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The styled copy is then set back through
                // B.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                int start = ssb.length();
                ssb.append(supportActionBar.l());
                ssb.setSpan(fcs, start, ssb.length(), 17);
                supportActionBar.B(ssb);
            }
        }
    }

    /**
     * Updates nothing unless both D() and getContentBinding() are non-null. True passes -4.0F to
     * the bar's w, shows the progress root and calls q() on progressIndicator. False passes 4.0F,
     * sets the root GONE and calls j(). The Timber line runs every time, even when the update was
     * skipped.
     */
    public static final void setMainLoading(MainActivity $this$isLoading, boolean loading) {
        Object[] required = new Object[]{$this$isLoading.D(), $this$isLoading.getContentBinding()};
        boolean allPresent = true;

        // The first null among the two required objects ends the scan and blocks the whole update.
        for (int index = 0; index < 2; ++index) {
            Object it = required[index];
            if (it == null) {
                allPresent = false;
                break;
            }
        }

        if (allPresent) {
            if (loading) {
                ActionBar actionBar = $this$isLoading.D();
                if (actionBar != null) {
                    actionBar.w(-4.0F);
                }

                ProgressBinding loadingViewBinding = $this$isLoading.getContentBinding();
                Intrinsics.d(loadingViewBinding, "loadingViewBinding");
                View root = loadingViewBinding.getRoot();
                Intrinsics.d(root, "loadingViewBinding.root");
                root.setVisibility(View.VISIBLE);
                $this$isLoading.getContentBinding().progressIndicator.q();
            } else {
                ActionBar actionBar = $this$isLoading.D();
                if (actionBar != null) {
                    actionBar.w(4.0F);
                }

                ProgressBinding loadingViewBinding = $this$isLoading.getContentBinding();
                Intrinsics.d(loadingViewBinding, "loadingViewBinding");
                View root = loadingViewBinding.getRoot();
                Intrinsics.d(root, "loadingViewBinding.root");
                root.setVisibility(View.GONE);
                $this$isLoading.getContentBinding().progressIndicator.j();
            }
        }

        Timber.a("isLoading " + loading);
    }

    /**
     * Same null check and steps as setMainLoading, for a ParentActivity, but with no log line.
     */
    public static final void setParentLoading(ParentActivity $this$isLoading, boolean loading) {
        Object[] required = new Object[]{$this$isLoading.D(), $this$isLoading.getContentBinding()};
        boolean allPresent = true;

        for (int index = 0; index < 2; ++index) {
            Object it = required[index];
            if (it == null) {
                allPresent = false;
                break;
            }
        }

        if (allPresent) {
            if (loading) {
                ActionBar actionBar = $this$isLoading.D();
                if (actionBar != null) {
                    actionBar.w(-4.0F);
                }

                ProgressBinding loadingViewBinding = $this$isLoading.getContentBinding();
                Intrinsics.d(loadingViewBinding, "loadingViewBinding");
                View root = loadingViewBinding.getRoot();
                Intrinsics.d(root, "loadingViewBinding.root");
                root.setVisibility(View.VISIBLE);
                $this$isLoading.getContentBinding().progressIndicator.q();
            } else {
                ActionBar actionBar = $this$isLoading.D();
                if (actionBar != null) {
                    actionBar.w(4.0F);
                }

                ProgressBinding loadingViewBinding = $this$isLoading.getContentBinding();
                Intrinsics.d(loadingViewBinding, "loadingViewBinding");
                View root = loadingViewBinding.getRoot();
                Intrinsics.d(root, "loadingViewBinding.root");
                root.setVisibility(View.GONE);
                $this$isLoading.getContentBinding().progressIndicator.j();
            }
        }
    }

    /**
     * From now on the listener applies showHomeAsUp and showTitle while the destination id equals
     * parentIdWithAppBarHome, and it forces the title on at every other destination.
     */
    public static final void bindHomeButtonToNavigation(AppCompatActivity $this$toggleFragmentHomeButtonAndTitle, NavController navController, int parentIdWithAppBarHome, boolean showHomeAsUp, boolean showTitle) {
        Intrinsics.e($this$toggleFragmentHomeButtonAndTitle, "$this$toggleFragmentHomeButtonAndTitle");
        Intrinsics.e(navController, "navController");
        navController.a(new ToolbarNavListener($this$toggleFragmentHomeButtonAndTitle, parentIdWithAppBarHome, showHomeAsUp, showTitle));
    }

    public static final void setToolbarVisible(AppCompatActivity $this$toggleToolbarVisibility, boolean show) {
        Intrinsics.e($this$toggleToolbarVisibility, "$this$toggleToolbarVisibility");
        // True calls D() on the bar and false calls m(). Without a bar the call does nothing.
        if (show) {
            ActionBar actionBar = $this$toggleToolbarVisibility.D();
            if (actionBar != null) {
                actionBar.D();
            }
        } else {
            ActionBar actionBar = $this$toggleToolbarVisibility.D();
            if (actionBar != null) {
                actionBar.m();
            }
        }
    }

    /**
     * backgroundColor goes to setBackgroundResource, so it must be a resource id, not a packed
     * color. Returns Unit.a once the background is set, and null when the window or decor view is
     * null.
     */
    public static final Unit setWindowBackground(AppCompatActivity $this$windowBackground, int backgroundColor) {
        Intrinsics.e($this$windowBackground, "$this$windowBackground");
        Window window = $this$windowBackground.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setBackgroundResource(backgroundColor);
                return Unit.a;
            }
        }

        return null;
    }
}
