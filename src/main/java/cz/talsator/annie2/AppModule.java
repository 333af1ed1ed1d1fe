package cz.talsator.annie2;

import kotlin.jvm.internal.Intrinsics;

import cz.talsator.annie2.account.AccountViewModel;
import cz.talsator.annie2.billing.BillingFragmentViewModel;
import cz.talsator.annie2.billing.BillingViewModel;
import cz.talsator.annie2.data.AccountManager;
import cz.talsator.annie2.login.LoginPresenter;
import cz.talsator.annie2.login.LoginViewModel;
import cz.talsator.annie2.register.RegisterViewModel;
import cz.talsator.annie2.resetPassword.ResetPasswordViewModel;

import java.util.List;

// Declares the app's view models as factories and the account manager as a single.
final class AppModule extends kotlin.n0.d.o_2 implements kotlin.n0.c.l_2 {
    public static final AppModule INSTANCE = new AppModule();

    /**
     * Arity 1, because the module builder is the only argument.
     */
    AppModule() {
        super(1);
    }

    public final void invoke(n.e.c.l.a $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        ChangePasswordViewModelDefinition changePasswordDefinition = ChangePasswordViewModelDefinition.INSTANCE;
        // Every factory below uses the helper's default options, with both flags false.
        n.e.c.h.g_2 changePasswordOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.h.e_2 definitions = n.e.c.h.e_2.a;
        // Each bean takes its qualifier from $receiver.b().
        n.e.c.n.a changePasswordQualifier = $receiver.b();
        List changePasswordTypes = kotlin.i0.x.h();
        kotlin.s0.b changePasswordClass = kotlin.n0.d.d0.b(ChangePasswordViewModel.class);
        // With the Factory kind, every lookup builds a new instance. All beans below share this
        // kind except AccountManager.
        n.e.c.h.f_2 factoryKind = n.e.c.h.f_2.Factory;
        n.e.c.h.b changePasswordBean = new n.e.c.h.b<>(changePasswordQualifier, changePasswordClass, null, changePasswordDefinition, factoryKind, changePasswordTypes, changePasswordOptions, null, 128, null);
        // Each bean is added to the module's set and then handed to n.e.b.a.e.a.a. The blocks
        // below repeat this pair in the same order.
        n.e.c.l.b.a($receiver.a(), changePasswordBean);
        n.e.b.a.e.a.a(changePasswordBean);

        AccountDefinition accountDefinition = AccountDefinition.INSTANCE;
        n.e.c.h.g_2 accountOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.n.a accountQualifier = $receiver.b();
        List accountTypes = kotlin.i0.x.h();
        kotlin.s0.b accountClass = kotlin.n0.d.d0.b(AccountViewModel.class);
        n.e.c.h.b accountBean = new n.e.c.h.b<>(accountQualifier, accountClass, null, accountDefinition, factoryKind, accountTypes, accountOptions, null, 128, null);
        n.e.c.l.b.a($receiver.a(), accountBean);
        n.e.b.a.e.a.a(accountBean);

        // LoginPresenter and LoginViewModel are separate beans keyed by their own classes.
        LoginPresenterDefinition loginPresenterDefinition = LoginPresenterDefinition.INSTANCE;
        n.e.c.h.g_2 loginPresenterOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.n.a loginPresenterQualifier = $receiver.b();
        List loginPresenterTypes = kotlin.i0.x.h();
        kotlin.s0.b loginPresenterClass = kotlin.n0.d.d0.b(LoginPresenter.class);
        n.e.c.h.b loginPresenterBean = new n.e.c.h.b<>(loginPresenterQualifier, loginPresenterClass, null, loginPresenterDefinition, factoryKind, loginPresenterTypes, loginPresenterOptions, null, 128, null);
        n.e.c.l.b.a($receiver.a(), loginPresenterBean);
        n.e.b.a.e.a.a(loginPresenterBean);

        LoginViewModelDefinition loginViewModelDefinition = LoginViewModelDefinition.INSTANCE;
        n.e.c.h.g_2 loginViewModelOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.n.a loginViewModelQualifier = $receiver.b();
        List loginViewModelTypes = kotlin.i0.x.h();
        kotlin.s0.b loginViewModelClass = kotlin.n0.d.d0.b(LoginViewModel.class);
        n.e.c.h.b loginViewModelBean = new n.e.c.h.b<>(loginViewModelQualifier, loginViewModelClass, null, loginViewModelDefinition, factoryKind, loginViewModelTypes, loginViewModelOptions, null, 128, null);
        n.e.c.l.b.a($receiver.a(), loginViewModelBean);
        n.e.b.a.e.a.a(loginViewModelBean);

        ResetPasswordDefinition resetPasswordDefinition = ResetPasswordDefinition.INSTANCE;
        n.e.c.h.g_2 resetPasswordOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.n.a resetPasswordQualifier = $receiver.b();
        List resetPasswordTypes = kotlin.i0.x.h();
        kotlin.s0.b resetPasswordClass = kotlin.n0.d.d0.b(ResetPasswordViewModel.class);
        n.e.c.h.b resetPasswordBean = new n.e.c.h.b<>(resetPasswordQualifier, resetPasswordClass, null, resetPasswordDefinition, factoryKind, resetPasswordTypes, resetPasswordOptions, null, 128, null);
        n.e.c.l.b.a($receiver.a(), resetPasswordBean);
        n.e.b.a.e.a.a(resetPasswordBean);

        RegisterDefinition registerDefinition = RegisterDefinition.INSTANCE;
        n.e.c.h.g_2 registerOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.n.a registerQualifier = $receiver.b();
        List registerTypes = kotlin.i0.x.h();
        kotlin.s0.b registerClass = kotlin.n0.d.d0.b(RegisterViewModel.class);
        n.e.c.h.b registerBean = new n.e.c.h.b<>(registerQualifier, registerClass, null, registerDefinition, factoryKind, registerTypes, registerOptions, null, 128, null);
        n.e.c.l.b.a($receiver.a(), registerBean);
        n.e.b.a.e.a.a(registerBean);

        // BillingFragmentViewModel and BillingViewModel are keyed by different classes, so the two
        // registrations do not clash.
        BillingDefinition billingDefinition = BillingDefinition.INSTANCE;
        n.e.c.h.g_2 billingOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.n.a billingQualifier = $receiver.b();
        List billingTypes = kotlin.i0.x.h();
        kotlin.s0.b billingClass = kotlin.n0.d.d0.b(BillingFragmentViewModel.class);
        n.e.c.h.b billingBean = new n.e.c.h.b<>(billingQualifier, billingClass, null, billingDefinition, factoryKind, billingTypes, billingOptions, null, 128, null);
        n.e.c.l.b.a($receiver.a(), billingBean);
        n.e.b.a.e.a.a(billingBean);

        // Factory kind matters here, because each resolution receives its own SKU lists as
        // parameters.
        BillingProductsDefinition billingProductsDefinition = BillingProductsDefinition.INSTANCE;
        n.e.c.h.g_2 billingProductsOptions = n.e.c.l.a.f($receiver, false, false, 2, null);
        n.e.c.n.a billingProductsQualifier = $receiver.b();
        List billingProductsTypes = kotlin.i0.x.h();
        kotlin.s0.b billingProductsClass = kotlin.n0.d.d0.b(BillingViewModel.class);
        n.e.c.h.b billingProductsBean = new n.e.c.h.b<>(billingProductsQualifier, billingProductsClass, null, billingProductsDefinition, factoryKind, billingProductsTypes, billingProductsOptions, null, 128, null);
        n.e.c.l.b.a($receiver.a(), billingProductsBean);
        n.e.b.a.e.a.a(billingProductsBean);

        UserDataRepositoryDefinition accountManagerDefinition = UserDataRepositoryDefinition.INSTANCE;
        // These options are built by calling e on the receiver directly, with the same false flags
        // as the factories.
        n.e.c.h.g_2 accountManagerOptions = $receiver.e(false, false);
        n.e.c.n.a accountManagerQualifier = $receiver.b();
        List accountManagerTypes = kotlin.i0.x.h();
        kotlin.s0.b accountManagerClass = kotlin.n0.d.d0.b(AccountManager.class);
        // With the Single kind, one AccountManager is shared across every resolution in the
        // container.
        n.e.c.h.f_2 singleKind = n.e.c.h.f_2.Single;
        n.e.c.h.b accountManagerBean = new n.e.c.h.b<>(accountManagerQualifier, accountManagerClass, null, accountManagerDefinition, singleKind, accountManagerTypes, accountManagerOptions, null, 128, null);
        // Unlike every factory above, this bean is not passed to n.e.b.a.e.a.a.
        n.e.c.l.b.a($receiver.a(), accountManagerBean);
    }

    @Override
    public Object K(Object o) {
        // Adapts the untyped call to invoke and returns kotlin.Unit.INSTANCE as the result.
        invoke((n.e.c.l.a) o);
        return kotlin.Unit.INSTANCE;
    }
}
