/*
 * The confirm callback that ShowDeleteDialogAction hands to DeleteVerifyDialog. Invoking it walks
 * three outer references back to the BillingFragment and asks that fragment's account view model
 * to delete the account.
 */
package cz.talsator.annie2.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfirmDeleteAction extends Lambda implements Function0 {
    final ShowDeleteDialogAction this$0;

    ConfirmDeleteAction(ShowDeleteDialogAction outer) {
        super(0);
        this.this$0 = outer;
    }

    @Override
    public Object invoke() {
        this.confirmDelete();
        return Unit.INSTANCE;
    }

    public final void confirmDelete() {
        BillingFragment.getAccountViewModel(this.this$0.this$0.this$0).deleteAccount();
    }
}
