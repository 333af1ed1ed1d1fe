package cz.talsator.clones.di

import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.ConfigComponent
import cz.talsator.clones.helpers.PreferencesHelper
import cz.talsator.clones.helpers.RemoteConfigHelper
import cz.talsator.clones.helpers.RemoteConfigRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers the helpers as singletons, so the whole app shares one instance of each; the two
 * deferred ones are told apart by a type qualifier, so a consumer must pass the same qualifier.
 */
object HelpersModule {

    val module = module {
        single { RemoteConfigHelper(get()) }
        single { RemoteConfigRepository(get(), get()) }
        single { SecureStorage(androidContext()) }
        single { ConfigComponent() }
        // Created lazily, only once somebody awaits it; GlobalScope ties the job to no lifecycle.
        single(named<PreferencesHelper>()) {
            GlobalScope.async(start = CoroutineStart.LAZY) { SharedPreferencesHelperFactory.create(this@single) }
        }
        single(named<AppPreferences>()) {
            GlobalScope.async(start = CoroutineStart.LAZY) { CoroutineHelperFactory.create(this@single) }
        }
    }
}
