/*
 * Builds the billing screen, which lists purchased items, subscription and in-app offers, and
 * account actions. It draws on the navigation arguments, the user from the user repository, and
 * SKU details held by BillingViewModel. After the view is created, updateViews runs once the view
 * lifecycle owner exists: it clears the three card containers and refills them with cards from
 * createSkuView, each tagged with its BillingPlan. handleInAppPurchase and handleSubsPurchase
 * report a purchase to the backend through BillingFragmentViewModel, then consume or acknowledge
 * it through BillingViewModel. The binding exists only between onCreateView and onDestroyView, so
 * code that can run outside that window reaches it through null-safe calls.
 */
package cz.talsator.annie2.billing

import arrow.core.Either

import timber.log.Timber

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.kochava.base.Tracker
import cz.talsator.annie2.LoadingViewModel
import cz.talsator.annie2.account.PasswordViewModel
import cz.talsator.annie2.account.R
import cz.talsator.annie2.account.binding.CardSkuBinding
import cz.talsator.annie2.account.binding.FragmentBillingBinding
import cz.talsator.annie2.data.ForeignPurchase
import cz.talsator.annie2.data.ForeignPurchases
import cz.talsator.annie2.delete.DeleteDialog
import cz.talsator.annie2.delete.DeleteVerifyDialog
import cz.talsator.annie2.ui.lowAndroidIds
import cz.talsator.annie2.ui.showToast
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.rest.annie2.model.PurchasePlatform
import cz.talsator.annie2.rest.annie2.model.RenewalFailure
import cz.talsator.annie2.rest.annie2.model.User
import java.text.ParseException
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.time4j.Duration
import net.time4j.PrettyTime
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * View models come from Koin delegates on first access; the shared ones, accountViewModel and
 * loadingState, are scoped to the activity, so the loading flag switched here is the same instance
 * other screens of that activity observe.
 */
class BillingFragment : Fragment() {
    /**
     * Fragment-scoped backend side: gives the user repository, promo and gift code redemption, and
     * sending purchases, plus the checks whether a purchase still needs sending.
     */
    internal val purchaseManager: BillingFragmentViewModel by viewModel()
    private val accountViewModel: PasswordViewModel by sharedViewModel()

    private val loadingState: LoadingViewModel by sharedViewModel()

    internal val args: BillingFragmentArgs by navArgs()
    internal var binding: FragmentBillingBinding? = null

    /**
     * The lambda runs on first access, so args must be readable by then; the third parameter is an
     * empty list when the foreignPurchases argument is null.
     */
    internal val purchaseViewModel: BillingViewModel by viewModel {
        parametersOf(
            args.subscriptionSkus.toList(),
            args.inAppSkus.toList(),
            args.foreignPurchases?.lowAndroidIds().orEmpty()
        )
    }

    /**
     * Built once on first use with the default locale of that moment, and used only to print
     * free-trial periods on cards.
     */
    private val periodFormatter: PrettyTime by lazy { PrettyTime.of(Locale.getDefault()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The loading flag turned on here is turned off only by LoadingObserver, after the account
        // view model reports done as true.
        binding = FragmentBillingBinding.inflate(inflater, container, false)

        loadingState.setLoading(true)
        return binding!!.root
    }

    /**
     * Acts only on true: shows the scroll view, clears loading, shows the premium group only when
     * both showIaps and countryAllowsIaps hold, and asks for usage; false changes nothing, so the
     * loading state stays on.
     */
    class LoadingObserver(private val fragment: BillingFragment) : Observer<Boolean> {

        override fun onChanged(loaded: Boolean) {
            if (loaded) {
                fragment.binding?.scrollView?.isVisible = true
                fragment.loadingState.setLoading(false)
                fragment.binding?.premiumGroup?.isVisible =
                    fragment.args.showIaps && fragment.args.countryAllowsIaps
                fragment.accountViewModel.fetchUsage()
            }
        }
    }

    /**
     * Emptying all three containers first lets updateViews rebuild them on every call, for example
     * after a redeemed code, without duplicate cards.
     */
    private fun clearPriceViews() {
        binding?.run {
            purchasedItems.removeAllViews()
            availableSubs.removeAllViews()
            availableInapps.removeAllViews()
        }
    }

    /**
     * Called once from onViewCreated; each listener reads the binding and view models when
     * clicked, not when bound.
     */
    private fun bindClickListeners() {
        binding?.run {
            startMonitoringButton.setOnClickListener {
                purchaseViewModel.markFirstShortcutCompleted()
            }
            backButton.setOnClickListener { findNavController().navigateUp() }
            // The change dialog opens only when there is a first purchased SKU and
            // findLowSubDetails returns details for it; both missing cases fall back to the
            // subscription web page.
            manageSubscriptions.setOnClickListener {
                Firebase.analytics.logEvent("click_manage_subscriptions", null)
                val subscription = purchaseViewModel.getFirstPurchaseSku()
                if (subscription != null) {
                    val skuDetails = purchaseViewModel.findLowSubDetails(subscription)
                    if (skuDetails != null) {
                        startChangeSubscription(listOf(subscription), skuDetails)
                    } else {
                        openSubscriptionUrl()
                    }
                } else {
                    openSubscriptionUrl()
                }
            }
            termsOfService.setOnClickListener {
                val url = getString(R.string.billing_tos_url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
            redeemPromoCode.setOnClickListener {
                // Redemption suspends, so it runs in the view lifecycle scope and its result is
                // dropped if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    showRedeemResult(purchaseManager.redeemPromoCode(promoCode.editText?.text.toString()))
                }
            }
            redeemGiftCode.setOnClickListener {
                // Reads the same promoCode field as the promo button; only the backend call
                // differs.
                viewLifecycleOwner.lifecycleScope.launch {
                    showRedeemResult(purchaseManager.redeemGiftCode(promoCode.editText?.text.toString()))
                }
            }
            privacyPolicy.setOnClickListener {
                val url = getString(R.string.billing_privacy_url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
            deleteAccount.setOnClickListener(DeleteAccountHandler())
        }
    }

    /**
     * The delete button asks DeleteDialog first; its Delete shows DeleteVerifyDialog
     * (ShowDeleteDialogAction), and only the code typed there deletes the account
     * (ConfirmDeleteAction).
     */
    inner class DeleteAccountHandler : View.OnClickListener {
        /**
         * Both dialogs use childFragmentManager, and the second is created only inside the first
         * one's callback, so deleteAccount needs two confirmations in order.
         */
        override fun onClick(view: View) {
            DeleteDialog(R.string.change_password) {
                DeleteVerifyDialog(R.string.delete_verify_message) {
                    accountViewModel.deleteAccount()
                }.show(childFragmentManager, null)
            }.show(childFragmentManager, null)
        }
    }

    /**
     * Any Right counts as success whatever the Left type is: it shows the success toast and
     * rebuilds all cards, since a redeemed code can change what the user owns. A Left only shows
     * the refusal toast; with no context no toast is shown.
     */
    private suspend fun showRedeemResult(result: arrow.core.Either<*, Unit>) {
        context?.showToast(if (result is arrow.core.Either.Right) R.string.code_redeemed else R.string.code_refused)
        if (result is arrow.core.Either.Right) updateViews()
    }

    override fun onDestroyView() {
        // Nulling the binding drops the view tree; later callbacks see null through their ?. calls
        // and skip UI work.
        binding = null
        super.onDestroyView()
    }

    /**
     * Rebuilds the cards from the user fetched with both flags true. A lifetime owner gets only
     * one purchased lifetime card; any other user gets subscription cards, in-app cards, the
     * manage button and any foreign purchase. A null user leaves the containers empty, and done is
     * still observed at the end, so loading can clear.
     */
    suspend fun updateViews() {
        clearPriceViews()
        val user = purchaseManager.userRepository.getUser(true, true)

        if (user != null) {
            updateActionButton(user)

            // Check if user has the lifetime purchase
            val currentLifetimePurchase = getString(BillingPlan.LIFETIME.productIdRes)
            // The lifetime product id comes from resources; a null inapp or list counts as not
            // owned.
            if (user.inapp?.list?.any { it.productId == currentLifetimePurchase } == true) {
                binding?.run {
                    availableSubs.visibility = View.GONE
                    availableInapps.visibility = View.GONE
                    // The SkuDetails is built from a JSON string holding only the product id, so
                    // the card needs no store data; saving null gives the in-app text and
                    // isPurchased true hides the trial and removes the click listener.
                    val subsView = createSkuView(
                        SkuDetails("{productId:$currentLifetimePurchase,type:${"type"}}"),
                        saving = null,
                        isPurchased = true
                    )
                    if (subsView != null) {
                        purchasedItems.addView(subsView)
                        purchasedItems.visibility = View.VISIBLE
                    }
                }
            } else {
                // Only the current LiveData values are used; details not loaded yet leave those
                // sections empty until the next updateViews call.
                purchaseViewModel.subDetails.value?.let { subscriptions ->
                    showSubscriptionItems(subscriptions, user)
                }
                purchaseViewModel.inAppDetails.value?.let { inAppProducts ->
                    showInAppItems(inAppProducts)
                }
                // Manage subscriptions only makes sense with existing purchases
                binding?.manageSubscriptions?.isVisible = !purchaseViewModel.purchases.value.isNullOrEmpty()
                showForeignPurchase(user)
            }
        }

        accountViewModel.done.observe(viewLifecycleOwner, LoadingObserver(this))
    }

    /**
     * The delete button stays visible only when showIaps is false and the state is one of the
     * three subscription states. Example: showIaps false with PREMIUM_EXPIRED keeps it; showIaps
     * false with another state hides it; showIaps true hides it in every case.
     */
    private fun updateActionButton(user: User) {
        val missingSubscription = user.accountState == AccountState.REGISTERED_MISSING_SUBSCRIPTION
        val expiredSubscription = user.accountState == AccountState.PREMIUM_EXPIRED
        val hasValidSubscription = user.accountState == AccountState.PREMIUM

        // Determine visibility of the delete account button
        var validButtonState = true
        if (!args.showIaps) {
            if (!missingSubscription && !expiredSubscription && !hasValidSubscription) {
                if (!args.simAllowsIaps) {
                    user.anonymous
                }
                validButtonState = false
            }
        } else {
            validButtonState = false
        }

        binding?.deleteAccount?.isVisible = validButtonState
    }

    /**
     * An empty list changes nothing. A SKU missing from the savings map gets saving 0, so its card
     * shows the lifetime or monthly text, never the in-app text.
     */
    @Throws(ParseException::class)
    private fun showSubscriptionItems(subsSkus: List<SkuDetails>, user: User) {
        if (subsSkus.isNotEmpty()) {
            val savings = BillingPlan.Companion.calculateSavingsPercents(subsSkus)
            Timber.d(savings.toString())

            // A plan is shown when the user's purchase list lacks it or the account is
            // PREMIUM_EXPIRED. A null purchase or list makes notPurchasedYet false. Example: list
            // [A], SKUs A and B, state PREMIUM shows only B; state PREMIUM_EXPIRED shows both.
            val shownPlans = subsSkus.filter { sku ->
                val notPurchasedYet = user.purchase?.list?.none { it.productId == sku.sku } ?: false
                val anyPlanUsedPreviously = user.accountState == AccountState.PREMIUM_EXPIRED

                notPurchasedYet || anyPlanUsedPreviously
            }

            shownPlans.forEach { skuDetails ->
                binding?.run {
                    // saving is never null here, so subscription cards never take the in-app
                    // payment text.
                    availableSubs.addView(
                        createSkuView(
                            skuDetails,
                            savings[skuDetails.sku]?.toUShort() ?: 0u
                        )
                    )
                }
            }

            binding?.run {
                groupAvailableSubs.visibility = View.VISIBLE
                groupBenefitsFullAccount.visibility = View.VISIBLE
            }
        }
    }

    @Throws(ParseException::class)
    private fun showInAppItems(inAppProducts: List<SkuDetails>) {
        // Returns before touching group visibility, so an empty list leaves the in-app and
        // benefits groups as they were; cards with no matching plan are skipped.
        if (inAppProducts.isEmpty()) return
        inAppProducts.forEach { skuDetails ->
            createSkuView(skuDetails)?.let {
                binding?.availableInapps?.addView(it)
            }
        }
        binding?.run {
            groupAvailableInapps.visibility = View.VISIBLE
            groupBenefitsFullAccount.visibility = View.VISIBLE
        }
    }

    @Throws(ParseException::class, JSONException::class)
    private fun showForeignPurchase(user: User) {
        // Only the user's first purchase is compared with the foreign purchases. A card is added
        // only for a verified match on an account that is not PREMIUM_EXPIRED; a null argument,
        // list or product id ends with no change.
        args.foreignPurchases?.let { verifiedPurchases ->
            user.purchase?.list?.firstOrNull()?.productId?.let { purchaseProductId ->
                val verifiedPurchase = verifiedPurchases.findPurchase(purchaseProductId)
                if (verifiedPurchase != null && user.accountState != AccountState.PREMIUM_EXPIRED) {
                    addForeignPurchaseView(verifiedPurchases, verifiedPurchase)
                }
            }
        }
    }

    /**
     * Nothing starts at once: BestOfferDialog gets two callbacks, one that starts the billing flow
     * with the new details and the old SKUs, and one that opens the subscription web page.
     * requireActivity is evaluated only when the first runs.
     */
    private fun startChangeSubscription(oldSkus: Iterable<String>, newSkuDetails: SkuDetails) {
        val submitSubscription: () -> Unit = {
            purchaseViewModel.launchBillingFlow(requireActivity(), newSkuDetails, oldSkus)
        }
        val openSubsPage: () -> Unit = {
            openSubscriptionUrl()
        }
        BestOfferDialog(submitSubscription, openSubsPage).show(childFragmentManager, null)
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW for
     * this URL.
     */
    private fun openSubscriptionUrl() {
        val url = getString(R.string.billing_subscription_url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * Returns null before inflating when no BillingPlan matches the SKU. The card is inflated
     * against availableSubs only for layout params, with attach false, so callers can add it to
     * any container.
     */
    @Throws(ParseException::class)
    private fun createSkuView(
        skuDetails: SkuDetails,
        saving: UShort? = null,
        isPurchased: Boolean = false
    ): View? {
        Timber.d("isPurchased = $isPurchased, skuDetails = $skuDetails")
        val skuToPlan = BillingPlan.Companion.findBillingItemForSku(skuDetails, requireContext().resources) ?: return null
        val child = CardSkuBinding.inflate(layoutInflater, binding?.availableSubs, false)
        // Every card comes from the same layout, so each gets a fresh unique id.
        child.root.id = ViewCompat.generateViewId()
        // The BillingPlan stored here is read back and cast when cards are disabled after a
        // foreign purchase.
        child.root.tag = skuToPlan
        child.titleLogo.setImageResource(skuToPlan.iconRes)
        child.title.setText(skuToPlan.textRes)

        // Needs a non-blank ISO-8601 trial period on an unpurchased card; parsePeriod throws
        // ParseException on a malformed period, which this method declares.
        child.trial.isVisible = skuDetails.freeTrialPeriod.isNotBlank() && !isPurchased
        if (child.trial.isVisible) {
            child.trial.text = getString(
                R.string.trial_text,
                periodFormatter.print(Duration.parsePeriod(skuDetails.freeTrialPeriod))
            )
            // Runs in the view lifecycle scope, so the price update and the badge tint are
            // cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // TrialTintCoroutine starts only after changePrices returns, and it gets the same
                // card, plan and saving.
                purchaseViewModel.changePrices(WaitingSkuDetails(skuDetails, child))
                TrialTintCoroutine(child, this@BillingFragment, skuToPlan, isPurchased, skuDetails, lazyOf(saving)).run()
            }
        }

        child.iconPurchased.isVisible = isPurchased

        // Example: saving 15 gives the save text with "15%"; saving 0 gives the one-time text on
        // LIFETIME and the monthly text on any other plan; null gives the in-app text whatever the
        // plan.
        child.save.text = if (saving == null) {
            getString(R.string.in_app_payment)
        } else if (saving > 0u) {
            getString(R.string.save_percentage, "$saving%")
        } else if (skuToPlan == BillingPlan.LIFETIME) {
            getString(R.string.one_time_payment)
        } else {
            getString(R.string.monthly_paid)
        }

        child.price.text = skuDetails.price
        // The listener gets the same plan, purchase flag, details and saving used to build the
        // card.
        child.root.setOnClickListener(
            SkuClickListener(
                this,
                skuToPlan,
                isPurchased,
                skuDetails,
                saving
            )
        )
        // Purchased cards are not clickable
        if (isPurchased) {
            child.root.setOnClickListener(null)
        }
        return child.root
    }

    /**
     * Starts the view refresh, binds listeners, starts the registration flow and checks for
     * suspended renewals; the three coroutines run independently, so their order is not fixed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated: ${args.subscriptionSkus.size} ${args.inAppSkus.size}")
        Timber.d("Foreign purchases: ${args.foreignPurchases?.asMap()}")
        lifecycleScope.launch {
            // Wait until the view lifecycle owner exists
            val owner = viewLifecycleOwnerLiveData.asFlow().first()
            // updateViews runs in the view owner's scope, so its work is cancelled when that view
            // is destroyed while the outer launch only waits.
            owner.lifecycleScope.launch {
                updateViews()
            }
        }
        bindClickListeners()
        // Adds the account header, then refreshes the offers and handles each purchase as it arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            RegistrationFlowCoroutine(this@BillingFragment, viewLifecycleOwner).run(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val user = purchaseManager.userRepository.getUser()
            // One purchase with a SUSPENDED renewal is enough to open the suspended screen, and
            // the cards may already be built by then.
            if (user?.purchase?.list?.any { it.renewalFailure == RenewalFailure.SUSPENDED } == true) {
                // Display the message for delayed payment
                findNavController().navigate(BillingFragmentDirections.actionSuspended())
            }
        }
        // Top padding tracks the system window inset only when the country allows IAPs; returning
        // the insets unchanged passes them on to other listeners.
        val decorView = activity?.window?.decorView
        if (decorView != null && args.countryAllowsIaps) {
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                binding?.root?.updatePadding(top = insets.systemWindowInsetTop)
                insets
            }
        }
    }

    /**
     * Ignores purchases not in PURCHASED state, such as pending ones. If the backend already has
     * it, the purchase is only consumed or acknowledged; otherwise it is sent first, and only a
     * successful send leads to consume or acknowledge plus a tracker event. A failed send is only
     * logged.
     */
    suspend fun handleInAppPurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Timber.w("InApp ${purchase.sku} not in purchased state!")
            return
        }
        val item = BillingPlan.Companion.findBillingItem(purchase, requireContext().resources)
        if (!purchaseManager.shouldSubscribeInApp(purchase)) {
            val name = "${purchase.sku} (${purchase.orderId})"
            Timber.d("InApp $name already on backend, consuming")
            // When fromPurchase finds no matching BillingPlan, the purchase is neither consumed
            // nor acknowledged.
            if (item != null) {
                if (item.isConsumable) {
                    purchaseViewModel.consumeAsync(purchase)
                } else {
                    purchaseViewModel.acknowledgeAsync(purchase)
                }
            }
            return
        }
        when (val result = purchaseManager.sendInAppPurchase(purchase.originalJson)) {
            is Either.Right -> {
                if (item != null) {
                    if (item.isConsumable) {
                        purchaseViewModel.consumeAsync(purchase)
                    } else {
                        purchaseViewModel.acknowledgeAsync(purchase)
                    }
                }
                // The tracker event is sent only when the current inAppDetails holds the purchased
                // SKU; otherwise it is skipped without a log.
                purchaseViewModel.inAppDetails.value?.let { products ->
                    val details = products.firstOrNull { it.sku == purchase.sku }
                    if (details != null) {
                        Tracker.sendEvent(
                            Tracker.Event(6)
                                .setPrice(details.priceAmountMicros * 1E06)
                                .setCurrency(details.priceCurrencyCode)
                                .setName(details.title)
                                .setGooglePlayReceipt(purchase.originalJson, purchase.signature)
                        )
                    }
                }
            }
            is Either.Left -> Timber.w("Failed to send purchase to BE: ${result.value}")
        }
    }

    /**
     * Unlike in-app purchases, one already on the backend is not acknowledged here; only a
     * successful send acknowledges it. Tracker details are searched in lowSubDetails before
     * subDetails.
     */
    suspend fun handleSubsPurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Timber.w("Subs ${purchase.sku} not in purchased state!")
            return
        }
        if (!purchaseManager.shouldSubscribeSubs(purchase)) {
            val name = "${purchase.sku} (${purchase.orderId})"
            Timber.d("Subs $name already on backend, skipping")
        } else {
            when (val result = purchaseManager.sendSubsPurchase(purchase.originalJson)) {
                is Either.Right -> {
                    Timber.d("acknowledgeAsync = ${purchase.sku}")
                    purchaseViewModel.acknowledgeAsync(purchase)
                    val otherSkus = purchaseViewModel.lowSubDetails.value ?: emptyList()
                    val subscriptionSkus = purchaseViewModel.subDetails.value ?: emptyList()
                    val details = (otherSkus + subscriptionSkus).firstOrNull { it.sku == purchase.sku }
                    if (details != null) {
                        val event = Tracker.Event(19)
                            .setPrice(details.priceAmountMicros * 1E06)
                            .setCurrency(details.priceCurrencyCode)
                            .setName(details.title)
                            .setGooglePlayReceipt(purchase.originalJson, purchase.signature)
                        val user = purchaseManager.userRepository.getUser()
                        Tracker.sendEvent(event.setUserId(user?.groupUUID.toString()))
                    }
                }
                is Either.Left -> Timber.w("Failed to send purchase to BE: ${result.value}")
            }
        }
        // Runs on every PURCHASED call whatever the backend result, and checks the user's in-app
        // list rather than this purchase, so a lifetime owner sees the toast after any
        // subscription purchase.
        val user = purchaseManager.userRepository.getUser()
        if (user?.inapp?.list?.any { it.productId == getString(BillingPlan.LIFETIME.productIdRes) } == true) {
            context?.showToast(R.string.lifetime_purchased)
        }
    }

    @Throws(ParseException::class, JSONException::class)
    private fun addForeignPurchaseView(
        foreignPurchases: ForeignPurchases,
        foreignPurchase: ForeignPurchase
    ) {
        var showPlatform = true

        createSkuView(
            purchaseViewModel.findMatchingSku(foreignPurchase),
            saving = 0u,
            isPurchased = true
        )?.let {
            binding?.purchasedItems?.addView(it)
        }

        binding?.run {
            groupPurchasedItems.visibility = View.VISIBLE
            groupBenefitsFullAccount.visibility = View.VISIBLE
            groupAvailableSubs.isVisible = args.subscriptionSkus.isNotEmpty()
            groupAvailableInapps.isVisible = args.inAppSkus.isNotEmpty()
        }

        // The label stays visible only for iOS, or for Android when the match is a subscription
        // SKU; PayPal, other platforms and any existing store purchase hide it. iOS and PayPal
        // also hide every offer group.
        binding?.purchasedOnPlatform?.let { platformText ->
            if (purchaseViewModel.purchases.value.isNullOrEmpty()) {
                when (foreignPurchases.getPlatform(foreignPurchase)) {
                    PurchasePlatform.PLATFORM_IOS -> {
                        platformText.setText(R.string.apple)
                        binding?.run {
                            groupAvailableSubs.visibility = View.GONE
                            groupAvailableInapps.visibility = View.GONE
                            groupBenefitsFullAccount.visibility = View.GONE
                        }
                    }
                    PurchasePlatform.PLATFORM_ANDROID -> {
                        platformText.setText(R.string.google)
                        showPlatform = purchaseViewModel.isSubSku(foreignPurchase)
                    }
                    PurchasePlatform.PLATFORM_PAYPAL -> {
                        binding?.run {
                            groupAvailableSubs.visibility = View.GONE
                            groupAvailableInapps.visibility = View.GONE
                            groupBenefitsFullAccount.visibility = View.GONE
                        }
                        showPlatform = false
                    }
                    else -> showPlatform = false
                }
            } else {
                showPlatform = false
            }
            platformText.isVisible = showPlatform
        }

        // Only the lifetime item stays clickable for plans bought through our Google Play
        if (purchaseViewModel.isSubSku(foreignPurchase)) {
            // Only availableInapps is scanned; cards in availableSubs keep their listeners and
            // stay enabled.
            binding?.availableInapps?.forEach {
                // Every card added through createSkuView carries a BillingPlan tag, so this cast
                // holds for those views.
                if (it.tag as BillingPlan != BillingPlan.LIFETIME) {
                    it.isEnabled = false
                    it.setOnClickListener(null)
                }
            }
        }
    }
}
