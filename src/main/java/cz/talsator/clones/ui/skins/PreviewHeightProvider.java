/*
 * Reads the preview height in pixels for SkinsAdapter's lazy previewHeight delegate, which caches
 * the value after the first read.
 */
package cz.talsator.clones.ui.skins;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreviewHeightProvider extends Lambda implements Function0 {

   final SkinsAdapter adapter;

   public final int heightInPixels() {
      // getDimensionPixelSize gives whole pixels. resourcesOf needs the adapter's context, which
      // is set only once a view holder has been created.
      return SkinsAdapter.resourcesOf(this.adapter).getDimensionPixelSize(R.dimen.preview_height);
   }

   @Override
   public Object invoke() {
      // invoke boxes the int, and the adapter unboxes it with Number.intValue.
      return heightInPixels();
   }

   PreviewHeightProvider(SkinsAdapter adapter) {
      super(0);
      this.adapter = adapter;
   }
}
