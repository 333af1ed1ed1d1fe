/*
 * Holds state across one call of BillingFragmentViewModel.registerFree, with three value slots,
 * label and result. y() stores its argument, marks label, and re-enters registerFree with this
 * object.
 */
package cz.talsator.annie2.billing;

@kotlin.k0.u.a.f_2(c = "cz.talsator.annie2.billing.BillingFragmentViewModel", f = "BillingFragmentViewModel.kt", l = {74,
        75, 80, 87, 88}, m = "registerFree")
final class RegisterFreeContinuation extends kotlin.k0.u.a.d_2 {
  Object value0;
  Object value1;
  Object value2;
  int label;
  Object result;
  final BillingFragmentViewModel viewModel;

  RegisterFreeContinuation(BillingFragmentViewModel billingFragmentViewModel, kotlin.k0.g_2 continuation) {
    super(continuation);
    this.viewModel = billingFragmentViewModel;
  }

  @Override
  public final Object y(Object result) {
    this.result = result;
    // OR with Integer.MIN_VALUE sets only bit 31, so a label of 2 becomes 0x80000002 and its lower
    // bits stay intact.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.registerFree(this);
  }
}
