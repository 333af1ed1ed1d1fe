/*
 * Reads the preview width in pixels for SkinsAdapter's lazy previewWidth delegate, so the
 * dimension is looked up only once.
 */
package cz.talsator.clones.ui.skins;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreviewWidthProvider extends Lambda implements Function0 {

   final SkinsAdapter adapter;

   public final int widthInPixels() {
      // Goes through resourcesOf, so the adapter's context must already be set, and the result is
      // rounded to whole pixels.
      return SkinsAdapter.resourcesOf(this.adapter).getDimensionPixelSize(R.dimen.preview_width);
   }

   @Override
   public Object invoke() {
      // Returns a boxed Integer, which the adapter reads back through Number.intValue.
      return widthInPixels();
   }

   PreviewWidthProvider(SkinsAdapter adapter) {
      super(0);
      this.adapter = adapter;
   }
}
