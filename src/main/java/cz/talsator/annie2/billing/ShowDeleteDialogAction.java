/*
 * Opens the account-deletion check. showDeleteDialog builds a DeleteVerifyDialog with the
 * delete_verify_message string and a ConfirmDeleteAction bound to this action. It then passes the
 * dialog to f4 with the fragment's b0() result.
 */
package cz.talsator.annie2.billing;

import cz.talsator.annie2.account.R;
import cz.talsator.annie2.delete.DeleteVerifyDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowDeleteDialogAction extends Lambda implements Function0 {
    /**
     * ConfirmDeleteAction follows this reference and then one more to reach the fragment.
     */
    final BillingFragment.DeleteAccountHandler this$0;

    ShowDeleteDialogAction(BillingFragment.DeleteAccountHandler outer) {
        super(0);
        this.this$0 = outer;
    }

    @Override
    public Object invoke() {
        this.showDeleteDialog();
        return Unit.INSTANCE;
    }

    public final void showDeleteDialog() {
        DeleteVerifyDialog dialog = new DeleteVerifyDialog(Integer.valueOf(R.string.delete_verify_message), new ConfirmDeleteAction(this));
        dialog.f4(this.this$0.this$0.b0(), null);
    }
}
