/*
 * Fetches Resources from the adapter's context for SkinsAdapter's lazy resources delegate, which
 * then reuses the first result.
 */
package cz.talsator.clones.ui.skins;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreviewResourcesProvider extends Lambda<Resources> implements Function0<Resources> {

   final SkinsAdapter adapter;

   @Override
   public final Resources invoke() {
      // contextOf throws if no view holder has been created yet, because the context is only set
      // in onCreateViewHolder.
      return SkinsAdapter.contextOf(this.adapter).getResources();
   }

   PreviewResourcesProvider(SkinsAdapter adapter) {
      super(0);
      this.adapter = adapter;
   }
}
