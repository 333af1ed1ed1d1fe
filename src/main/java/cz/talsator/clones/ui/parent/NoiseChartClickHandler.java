/*
 * Handles a check change on a checkable button: it sets the sound-enabled state on the fragment's
 * view model, then passes the noise chart and the opposite flag to d.h.n.x0.b.
 */
package cz.talsator.clones.ui.parent;

import cz.talsator.clones.ui.widget.CheckableImageButton;
import cz.talsator.clones.ui.widget.NoiseChartView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoiseChartClickHandler extends Lambda implements Function2 {

  final FragmentBindingHolder binding;
  final ParentControlsSetup outer;

  NoiseChartClickHandler(FragmentBindingHolder binding, ParentControlsSetup outer) {
    super(2);
    this.binding = binding;
    this.outer = outer;
  }

  @Override
  public Object invoke(Object button, Object checked) {
    // Unboxes the two generic arguments; a second argument that is not a Boolean fails with
    // ClassCastException.
    this.applyToggle((CheckableImageButton) button, ((Boolean) checked).booleanValue());
    return Unit.INSTANCE;
  }

  public final void applyToggle(CheckableImageButton button, boolean checked) {
    Intrinsics.checkNotNullParameter(button, "<anonymous parameter 0>");
    ParentFragment.getViewModel(this.outer.this$0).setSoundEnabled(checked);
    NoiseChartView chart = this.binding.getNoiseChart();
    // When the chart is absent, only the view model is updated.
    if (chart != null) {
      d.h.n.x0.b(chart, !checked);
    }

  }
}
