/*
 * Declares the Koin view model definitions for the app's screens, each built from dependencies
 * resolved in the other modules. Arguments are passed by position, so each get() must stay in the
 * order of its constructor's parameters. Unqualified lookups resolve by type alone, and qualified
 * ones go through the three private qualifiers below, which must equal the ones the providing
 * modules register.
 */
package cz.talsator.clones.di

import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.DeviceId
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.ui.TrialViewModel
import cz.talsator.clones.ui.child.ChildMonitorViewModel
import cz.talsator.clones.ui.debugtasks.DebugMenuViewModel
import cz.talsator.clones.ui.devices.DevicesViewModel
import cz.talsator.clones.ui.feedback.FeedbackViewModel
import cz.talsator.clones.ui.onboarding.OnboardingPreferencesViewModel
import cz.talsator.clones.ui.pairing.PairingResultViewModel
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.clones.ui.pairing.CreateCodeViewModel
import cz.talsator.clones.ui.pairing.EnterCodeViewModel
import cz.talsator.clones.ui.parent.ParentActivityViewModel
import cz.talsator.clones.ui.parent.ParentMonitoringViewModel
import cz.talsator.clones.ui.parent.ParentViewModel
import cz.talsator.clones.ui.rate.RateViewModel
import cz.talsator.clones.ui.settings.TrialSettingsViewModel
import cz.talsator.clones.ui.skins.SkinViewModel
import cz.talsator.clones.ui.start.StartViewModel
import cz.talsator.clones.ui.subjects.SubjectsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers every screen's view model; each lookup builds a fresh one.
 */
object UiModule {

    /**
     * Matches HelpersModule's named<AppPreferences>() entry, which holds a lazy Deferred rather
     * than a finished AppPreferences.
     */
    private val preferences = named<AppPreferences>()
    /**
     * The same qualifier DataModule uses when it hands the API to PairingCodeRepository.
     */
    private val rest = named<Annie2RestApi>()
    /**
     * Must equal the string that ModuleHolder registers the ResultMarker-to-message Converter
     * under.
     */
    private val restErrorToMessage = named("RestErrorToMessage")

    val module = module {
        viewModel { DebugMenuViewModel(get(preferences), get()) }
        viewModel { PairingResultViewModel() }
        viewModel { PairingViewModel(get(), get(rest), get()) }
        viewModel { CreateCodeViewModel(get(), get(rest), get(), get(MqttQualifiers.mqtt), get(), get(restErrorToMessage), get()) }
        viewModel { EnterCodeViewModel(get(), get(rest), get(), get(MqttQualifiers.mqtt), get(), get(restErrorToMessage)) }
        viewModel { DevicesViewModel(get(), get(rest), get(restErrorToMessage)) }
        viewModel {
            // The four unqualified get() calls after the application are each resolved by their
            // parameter's type alone, so two parameters of one type would receive the same
            // definition.
            SubjectsViewModel(androidApplication(), get(), get(), get(), get(), get(rest), get(preferences),
                get(MqttQualifiers.mqtt), get(restErrorToMessage))
        }
        viewModel { ChildMonitorViewModel(androidApplication(), get(), get(preferences), get()) }
        // DataModule's UserStateProvider is resolved through this entry.
        viewModel { ParentActivityViewModel(androidApplication(), get(preferences), get(), get(), get()) }
        // Parameters are read by position: a Subject, then a DeviceId.
        viewModel<ParentViewModel> { (subject: Subject, deviceId: DeviceId) ->
            ParentMonitoringViewModel(subject, deviceId.uuid, androidApplication(), get(preferences), get(), get(rest), get())
        }
        // androidContext() supplies the context given when Koin was started, not an activity.
        viewModel { StartViewModel(get(), get(rest), get(preferences), get(), androidContext(), get(restErrorToMessage)) }
        viewModel { OnboardingPreferencesViewModel(get(preferences)) }
        viewModel { FeedbackViewModel(get(rest), get()) }
        viewModel { TrialSettingsViewModel(get(preferences), get(), get()) }
        viewModel { TrialViewModel(get(preferences), get(), get(), get(), get(), get(rest)) }
        // Like the onboarding and skin models, this one needs only the preferences entry.
        viewModel { RateViewModel(get(preferences)) }
        viewModel { SkinViewModel(get(preferences)) }
    }
}
