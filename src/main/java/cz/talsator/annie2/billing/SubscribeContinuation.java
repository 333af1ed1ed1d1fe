/*
 * Holds state across one call of BillingFragmentViewModel.subscribe, with two value slots, label
 * and result. y() stores its argument, marks label, and re-enters subscribe with this object.
 */
package cz.talsator.annie2.billing;

@kotlin.k0.u.a.f_2(c = "cz.talsator.annie2.billing.BillingFragmentViewModel", f = "BillingFragmentViewModel.kt", l = {42,
        47, 47}, m = "subscribe")
final class SubscribeContinuation extends kotlin.k0.u.a.d_2 {
  Object value0;
  Object value1;
  int label;
  Object result;
  final BillingFragmentViewModel viewModel;

  SubscribeContinuation(BillingFragmentViewModel billingFragmentViewModel, kotlin.k0.g_2 continuation) {
    super(continuation);
    this.viewModel = billingFragmentViewModel;
  }

  @Override
  public final Object y(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // On re-entry the first argument is always null, so subscribe must take anything it needs from
    // this object rather than from that parameter.
    return this.viewModel.subscribe(null, this);
  }
}
