/*
 * Fills the n.e.c.l.a passed to invoke with seventeen n.e.c.h.b objects, each pairing a view model
 * class with a provider object and the Factory kind. Every block takes the same three steps:
 * options from n.e.c.l.a.f, adding the object through n.e.c.l.b.a on module.a(), then passing that
 * object to n.e.b.a.e.a.a. UiModule runs this once. ParentActivityViewModel is looked up by the
 * data module, and PairingViewModel2 relies on the helpers module.
 */
package cz.talsator.clones.di;

import cz.talsator.clones.ui.TrialViewModel;
import cz.talsator.clones.ui.child.ChildMonitorViewModel;
import cz.talsator.clones.ui.debugtasks.DebugMenuViewModel;
import cz.talsator.clones.ui.devices.DevicesViewModel;
import cz.talsator.clones.ui.feedback.FeedbackViewModel;
import cz.talsator.clones.ui.onboarding.OnboardingPreferencesViewModel;
import cz.talsator.clones.ui.pairing.CreateCodeViewModel;
import cz.talsator.clones.ui.pairing.PairingResultViewModel;
import cz.talsator.clones.ui.pairing.PairingViewModel;
import cz.talsator.clones.ui.pairing.PairingViewModel2;
import cz.talsator.clones.ui.parent.ParentActivityViewModel;
import cz.talsator.clones.ui.parent.ParentViewModel;
import cz.talsator.clones.ui.rate.RateViewModel;
import cz.talsator.clones.ui.settings.TrialSettingsViewModel;
import cz.talsator.clones.ui.skins.SkinViewModel;
import cz.talsator.clones.ui.start.StartViewModel;
import cz.talsator.clones.ui.subjects.SubjectsViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/* Registers every screen's view model as a factory definition. */
final class UiViewModelModuleDefinition extends Lambda implements Function1 {
    public static final UiViewModelModuleDefinition INSTANCE = new UiViewModelModuleDefinition();

    UiViewModelModuleDefinition() {
        super(1);
    }

    /**
     * Each of the seventeen classes appears in exactly one block, and blocks differ only in
     * provider and class, so a new view model is added by copying a whole block with all three
     * steps. Options come from the static n.e.c.l.a.f, not from module.e as in
     * HelpersModuleDefinition, and each block asks for new ones, so no options object is shared.
     */
    public final void defineViewModels(n.e.c.l.a module) {
        DeviceListViewModelFactory deviceListViewModelFactory = DeviceListViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options = n.e.c.l.a.f(module, false, false, 2, null);
        n.e.c.h.e_2 definitions = n.e.c.h.e_2.a;
        // DeviceListViewModelFactory is the provider for DebugMenuViewModel; follow this pairing,
        // not the provider's name, when tracing where that model is built.
        n.e.c.h.b beanDefinition = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(DebugMenuViewModel.class), null, deviceListViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition);
        // Each object is passed on only after it has been added to module.a();
        // HelpersModuleDefinition and DataModuleDefinition have no such step.
        n.e.b.a.e.a.a(beanDefinition);
        PairingStartViewModelFactory pairingStartViewModelFactory = PairingStartViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options2 = n.e.c.l.a.f(module, false, false, 2, null);
        // PairingResultViewModel comes from PairingStartViewModelFactory.
        n.e.c.h.b beanDefinition2 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(PairingResultViewModel.class), null, pairingStartViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options2, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition2);
        n.e.b.a.e.a.a(beanDefinition2);
        PairingViewModelFactory pairingViewModelFactory = PairingViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options3 = n.e.c.l.a.f(module, false, false, 2, null);
        // PairingViewModel, a different class from PairingViewModel2 below, comes from
        // PairingViewModelFactory.
        n.e.c.h.b beanDefinition3 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(PairingViewModel.class), null, pairingViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options3, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition3);
        n.e.b.a.e.a.a(beanDefinition3);
        PairingDeviceViewModelFactory pairingDeviceViewModelFactory = PairingDeviceViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options4 = n.e.c.l.a.f(module, false, false, 2, null);
        // CreateCodeViewModel comes from PairingDeviceViewModelFactory.
        n.e.c.h.b beanDefinition4 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(CreateCodeViewModel.class), null, pairingDeviceViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options4, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition4);
        n.e.b.a.e.a.a(beanDefinition4);
        DevicesViewModelDefinition devicesViewModelDefinition = DevicesViewModelDefinition.INSTANCE;
        n.e.c.h.g_2 options5 = n.e.c.l.a.f(module, false, false, 2, null);
        // DevicesViewModel and SubjectsViewModel next use providers named after their own models.
        n.e.c.h.b beanDefinition5 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(DevicesViewModel.class), null, devicesViewModelDefinition, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options5, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition5);
        n.e.b.a.e.a.a(beanDefinition5);
        SubjectsViewModelDefinition subjectsViewModelDefinition = SubjectsViewModelDefinition.INSTANCE;
        n.e.c.h.g_2 options6 = n.e.c.l.a.f(module, false, false, 2, null);
        n.e.c.h.b beanDefinition6 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(SubjectsViewModel.class), null, subjectsViewModelDefinition, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options6, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition6);
        n.e.b.a.e.a.a(beanDefinition6);
        ChildViewModelDefinition childViewModelDefinition = ChildViewModelDefinition.INSTANCE;
        n.e.c.h.g_2 options7 = n.e.c.l.a.f(module, false, false, 2, null);
        // ChildMonitorViewModel comes from ChildViewModelDefinition.
        n.e.c.h.b beanDefinition7 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(ChildMonitorViewModel.class), null, childViewModelDefinition, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options7, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition7);
        n.e.b.a.e.a.a(beanDefinition7);
        ParentViewModelDefinition parentViewModelDefinition = ParentViewModelDefinition.INSTANCE;
        n.e.c.h.g_2 options8 = n.e.c.l.a.f(module, false, false, 2, null);
        // ParentActivityViewModel comes from ParentViewModelDefinition; ParentDataProvider in the
        // data module looks this class up and casts it to UserStateProvider, so removing or
        // renaming this entry breaks that lookup.
        n.e.c.h.b beanDefinition8 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(ParentActivityViewModel.class), null, parentViewModelDefinition, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options8, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition8);
        n.e.b.a.e.a.a(beanDefinition8);
        SubjectDetailDefinition subjectDetailDefinition = SubjectDetailDefinition.INSTANCE;
        n.e.c.h.g_2 options9 = n.e.c.l.a.f(module, false, false, 2, null);
        // ParentViewModel is built by SubjectDetailDefinition, not by ParentViewModelDefinition,
        // which serves ParentActivityViewModel above.
        n.e.c.h.b beanDefinition9 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(ParentViewModel.class), null, subjectDetailDefinition, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options9, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition9);
        n.e.b.a.e.a.a(beanDefinition9);
        PairingViewModelProvider pairingViewModelProvider = PairingViewModelProvider.INSTANCE;
        n.e.c.h.g_2 options10 = n.e.c.l.a.f(module, false, false, 2, null);
        // PairingViewModelProvider builds PairingViewModel2 from an AccountManager, the
        // Annie2RestApi-qualified Deferred and the SecureStorage that HelpersModuleDefinition
        // adds, so its lookups rely on other modules' entries too.
        n.e.c.h.b beanDefinition10 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(PairingViewModel2.class), null, pairingViewModelProvider, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options10, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition10);
        n.e.b.a.e.a.a(beanDefinition10);
        StartViewModelFactory startViewModelFactory = StartViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options11 = n.e.c.l.a.f(module, false, false, 2, null);
        // StartViewModel comes from StartViewModelFactory and, next,
        // OnboardingPreferencesViewModel from OnboardingViewModelFactory.
        n.e.c.h.b beanDefinition11 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(StartViewModel.class), null, startViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options11, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition11);
        n.e.b.a.e.a.a(beanDefinition11);
        OnboardingViewModelFactory onboardingViewModelFactory = OnboardingViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options12 = n.e.c.l.a.f(module, false, false, 2, null);
        n.e.c.h.b beanDefinition12 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(OnboardingPreferencesViewModel.class), null, onboardingViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options12, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition12);
        n.e.b.a.e.a.a(beanDefinition12);
        FeedbackViewModelFactory feedbackViewModelFactory = FeedbackViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options13 = n.e.c.l.a.f(module, false, false, 2, null);
        // FeedbackViewModel comes from FeedbackViewModelFactory.
        n.e.c.h.b beanDefinition13 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), null, feedbackViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options13, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition13);
        n.e.b.a.e.a.a(beanDefinition13);
        SettingsViewModelFactory settingsViewModelFactory = SettingsViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options14 = n.e.c.l.a.f(module, false, false, 2, null);
        // TrialSettingsViewModel comes from SettingsViewModelFactory, and TrialViewModel, next,
        // from MainViewModelFactory.
        n.e.c.h.b beanDefinition14 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(TrialSettingsViewModel.class), null, settingsViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options14, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition14);
        n.e.b.a.e.a.a(beanDefinition14);
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options15 = n.e.c.l.a.f(module, false, false, 2, null);
        n.e.c.h.b beanDefinition15 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(TrialViewModel.class), null, mainViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options15, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition15);
        n.e.b.a.e.a.a(beanDefinition15);
        RateViewModelFactory rateViewModelFactory = RateViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options16 = n.e.c.l.a.f(module, false, false, 2, null);
        // RateViewModel and, last, SkinViewModel use RateViewModelFactory and
        // SkinsViewModelFactory.
        n.e.c.h.b beanDefinition16 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(RateViewModel.class), null, rateViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options16, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition16);
        n.e.b.a.e.a.a(beanDefinition16);
        SkinsViewModelFactory skinsViewModelFactory = SkinsViewModelFactory.INSTANCE;
        n.e.c.h.g_2 options17 = n.e.c.l.a.f(module, false, false, 2, null);
        n.e.c.h.b beanDefinition17 = new n.e.c.h.b<>(module.b(), Reflection.getOrCreateKotlinClass(SkinViewModel.class), null, skinsViewModelFactory, n.e.c.h.f_2.Factory, CollectionsKt.emptyList(), options17, null, 128, null);
        n.e.c.l.b.a(module.a(), beanDefinition17);
        // Keep this step when removing or reordering blocks, since every one of the seventeen
        // entries ends with it.
        n.e.b.a.e.a.a(beanDefinition17);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException for a wrong argument type and returns Unit so the lambda fits
        // Function1.
        defineViewModels((n.e.c.l.a) obj);
        return Unit.INSTANCE;
    }
}
