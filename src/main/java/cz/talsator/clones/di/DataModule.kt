package cz.talsator.clones.di

import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.UserStateProvider
import cz.talsator.clones.pairing.PairingCodeRepository
import cz.talsator.clones.pairing.PairingRepository
import cz.talsator.clones.ui.parent.ParentActivityViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DataModule {

    val module = module {
        // The API Deferred is handed over unawaited, so building the repository never waits on it.
        single<PairingRepository> { PairingCodeRepository(get(named<Annie2RestApi>())) }
        // Factory: resolved anew on every lookup, through the UI module's ParentActivityViewModel.
        factory<UserStateProvider> { get<ParentActivityViewModel>() }
    }
}
