/*
 * Base fragment for a paged walkthrough: it hosts a ViewPager2 with a page indicator, next and
 * skip buttons, and routes back presses through the pages. Next advances one page and, on the last
 * page, shows doneStringRes and calls close(); skip calls onFinishClicked(); back steps one page
 * back and finishes the activity from the first page. The page count is taken from the indicator's
 * child count, not from the adapter. The binding exists only between onCreateView and
 * onDestroyView, and subclasses supply the adapter and the close and finish behaviour.
 */
package cz.talsator.clones.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cz.talsator.clones.binding.FragmentViewPagerBinding
import cz.talsator.clones.ui.skins.PermissionAnimationActivity
import cz.talsator.nancybabymonitor.R
import java.io.Closeable

abstract class BaseViewPagerFragment(@StringRes val doneStringRes: Int = R.string.done) :
    Fragment(), Closeable {
    private var binding: FragmentViewPagerBinding? = null
    /**
     * Read once in onViewCreated; changing it later does not update the button.
     */
    private var skippable = true

    protected abstract fun onFinishClicked()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity?)?.apply {
            // A host that is not an AppCompatActivity makes this cast throw; if the host has no
            // action bar, nothing is hidden.
            supportActionBar?.hide()
        }

        binding?.run {
            indicator?.setViewPager(pager)
            skipButton?.isVisible = skippable

            pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@BaseViewPagerFragment.binding?.run {
                        // With 3 indicator children, position 2 shows doneStringRes, while
                        // positions 0 and 1 show the next label.
                        if (position == indicator.childCount - 1) {
                            next.text = getString(doneStringRes)
                        } else {
                            next.text = getString(R.string.general_button_next)
                        }
                    }
                }
            })

            next?.setOnClickListener {
                this@BaseViewPagerFragment.binding?.run {
                    // On page 2 of 3, next becomes 3, which equals the count, so close() runs
                    // instead of paging.
                    val next = pager.currentItem + 1

                    if (next == indicator.childCount) {
                        this@BaseViewPagerFragment.close()
                    } else {
                        pager.setCurrentItem(next, true)
                    }
                }
            }

            skipButton?.setOnClickListener {
                this@BaseViewPagerFragment.onFinishClicked()
            }
        }

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@BaseViewPagerFragment.binding?.run {
                        val prev = pager.currentItem - 1

                        // From the first page, where prev is -1, back finishes the whole activity
                        // rather than popping this fragment.
                        if (prev < 0) {
                            this@BaseViewPagerFragment.requireActivity().finish()
                        } else {
                            pager.setCurrentItem(prev, true)
                        }
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentViewPagerBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Does nothing if the host is not a PermissionAnimationActivity, and then neither callback
     * runs.
     */
    protected fun runWithPermission(onPermissionGranted: () -> Unit, onPermissionDenied: () -> Unit) {
        (activity as? PermissionAnimationActivity)?.requestWebRtcPermissions(
            onPermissionGranted,
            onPermissionDenied
        )
    }

    /** Shows or hides the skip button; may be called before the view exists. */
    protected fun setSkippable(skippable: Boolean) {
        this.skippable = skippable
    }

    /**
     * Ignored while no view exists, so it must be called after onCreateView.
     */
    protected fun setPagerAdapter(adapter: RecyclerView.Adapter<*>) {
        binding?.run {
            pager?.adapter = adapter
        }
    }
}
