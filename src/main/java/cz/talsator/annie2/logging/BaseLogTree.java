/*
 * Abstract Timber tree that adds nothing; subclasses must still implement log.
 */
package cz.talsator.annie2.logging;

import timber.log.Timber;

public abstract class BaseLogTree extends Timber.Tree {
}
