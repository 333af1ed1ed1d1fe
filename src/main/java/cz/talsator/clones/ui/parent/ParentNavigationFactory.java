/*
 * Stateless class; the marker constructor ignores its argument and delegates to the private one.
 */
package cz.talsator.clones.ui.parent;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ParentNavigationFactory {

  private ParentNavigationFactory() {
  }

  public ParentNavigationFactory(DefaultConstructorMarker marker) {
    this();
  }
}
