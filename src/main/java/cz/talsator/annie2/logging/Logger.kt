/*
 * Maps many alias names onto four Timber levels: debug-style names go to d, info and notice to i,
 * the warning names to w, and the error names to e. JvmStatic lets Java callers call them as
 * statics.
 */
package cz.talsator.annie2.logging

import timber.log.Timber

/** The app's static logging facade; everything goes to the planted Timber trees. */
object Logger {
    @JvmStatic fun d(message: String) = Timber.d(message)
    @JvmStatic fun debug(message: String) = Timber.d(message)
    @JvmStatic fun log(message: String) = Timber.d(message)
    @JvmStatic fun verbose(message: String) = Timber.v(message)
    @JvmStatic fun info(message: String) = Timber.i(message)
    @JvmStatic fun notice(message: String) = Timber.i(message)
    @JvmStatic fun w(message: String) = Timber.w(message)
    @JvmStatic fun warn(message: String) = Timber.w(message)
    @JvmStatic fun warning(message: String) = Timber.w(message)
    /**
     * m and reLogM log a throwable at warning level, not error.
     */
    @JvmStatic fun m(throwable: Throwable) = Timber.w(throwable)
    @JvmStatic fun reLogM(throwable: Throwable) = Timber.w(throwable)
    @JvmStatic fun error(message: String) = Timber.e(message)
    @JvmStatic fun error(throwable: Throwable) = Timber.e(throwable)
    @JvmStatic fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
    /**
     * logException and reLog behave exactly like error(throwable).
     */
    @JvmStatic fun logException(throwable: Throwable) = Timber.e(throwable)
    @JvmStatic fun reLog(throwable: Throwable) = Timber.e(throwable)
}

/**
 * Top-level shortcut that ends in Timber.d.
 */
fun logDebug(message: String) = Logger.debug(message)
