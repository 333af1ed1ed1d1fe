package cz.talsator.clones.ui.parent

/**
 * Holds whether the trial countdown runs in review mode; nothing in the app sets it, so it stays
 * off and the countdown ends normally.
 */
object CacheManager {
    @Volatile
    var inReview: Boolean = false
}
