/*
 * Shows an about screen whose binding is inflated in onCreateView and cleared in onDestroyView.
 * onViewCreated fills the version text and wires the web page, Facebook, Twitter and rate buttons
 * to open their links with ACTION_VIEW intents. The Facebook and Twitter buttons are shown only
 * when their string resource is non-empty.
 */
package cz.talsator.clones.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cz.talsator.clones.binding.AboutBinding
import cz.talsator.nancybabymonitor.R

class AboutFragment : Fragment() {
    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is non-null only while the
     * fragment has a view; outside that window the safe calls below do nothing.
     */
    private var binding: AboutBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webSite = getString(R.string.web_site)
        val facebookWebSite = getString(R.string.facebook_site)
        val twitterWebSite = getString(R.string.twitter_site)

        binding?.versionText?.text = "3.19.0+master.71d58481a"

        // The web page button is made visible and wired only when the resource is non-empty; no
        // branch here hides it.
        if (webSite.isNotEmpty()) {
            binding?.webPageButton?.let { it.isVisible = true }
            binding?.webPageButton?.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webSite)))
            }
        }

        // When the resource is empty, the button is hidden and gets no
        // listener.
        if (facebookWebSite.isNotEmpty()) {
            binding?.facebookButton?.let { it.isVisible = true }
            binding?.facebookButton?.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(facebookWebSite)
                    )
                )
            }
        } else {
            binding?.facebookButton?.let { it.isVisible = false }
        }

        if (twitterWebSite.isNotEmpty()) {
            binding?.twitterButton?.let { it.isVisible = true }
            binding?.twitterButton?.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(twitterWebSite)
                    )
                )
            }
        } else {
            binding?.twitterButton?.let { it.isVisible = false }
        }
        // Wired whatever the resources hold; the intent carries storeUri as its data, so whichever
        // app handles that https link opens it.
        binding?.rateUsButton?.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = storeUri
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AboutBinding.inflate(inflater, container, false)
        // The !! holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from being held while the fragment
        // object outlives its view, for example on the back stack.
        binding = null
    }

    companion object {
        /**
         * Parsed once, when the companion is first used, and shared by every instance.
         */
        val storeUri = Uri.parse("https://play.google.com/store/apps/details?id=cz.talsator.nancybabymonitor")
    }
}
