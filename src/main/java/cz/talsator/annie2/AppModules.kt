/*
 * Declares one Koin module with view models for the account, login, password, reset, device-count
 * and billing screens, plus one shared AccountManager. Entries that use the REST API get it as a
 * Deferred via rest(), so they are given the pending API rather than the API itself. Other
 * arguments resolve by type or by the name "RestErrorToMessage".
 */
package cz.talsator.annie2

import cz.talsator.annie2.account.PasswordViewModel
import cz.talsator.annie2.billing.BillingFragmentViewModel
import cz.talsator.annie2.billing.BillingViewModel
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.login.LoginViewModel
import cz.talsator.annie2.login.LoginViewModel2
import cz.talsator.annie2.register.DevicesCountProvider
import cz.talsator.annie2.resetPassword.ResetPasswordViewModel
import kotlinx.coroutines.Deferred
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The account module: the view models of the account, login, registration, password and purchase
 * screens as factories, and the account manager as a single (AppModule.java is its decompiled body).
 */
object AppModules {

    /**
     * The Deferred must be registered under TypeQualifier(Annie2RestApi::class); a plain
     * unqualified Deferred does not match, and this lookup throws.
     */
    private fun Scope.rest(): Deferred<Annie2RestApi> = get(TypeQualifier(Annie2RestApi::class))

    val appModule = module {
        viewModel { LoadingViewModel() }
        viewModel { PasswordViewModel(androidApplication(), get(), rest(), get()) }
        viewModel { LoginViewModel2(get(), rest(), get(), get(named("RestErrorToMessage"))) }
        viewModel { LoginViewModel(get(), rest(), get(), get(), get(named("RestErrorToMessage"))) }
        viewModel { ResetPasswordViewModel(rest()) }
        viewModel { DevicesCountProvider(rest(), get(), get(), get(named("RestErrorToMessage"))) }
        viewModel { BillingFragmentViewModel(get(), rest(), get()) }
        // The lists arrive as parameters when the view model is created, so the caller must supply
        // three lists in the order inAppSkus, subSkus, lowSubSkus, for example through
        // parametersOf.
        viewModel { (inAppSkus: List<String>, subSkus: List<String>, lowSubSkus: List<String>) ->
            BillingViewModel(androidApplication(), inAppSkus, subSkus, lowSubSkus)
        }
        // Declared with single, so every injection of AccountManager gets the same instance,
        // unlike the view models above.
        single { AccountManager(androidContext(), rest(), get(), get()) }
    }
}
