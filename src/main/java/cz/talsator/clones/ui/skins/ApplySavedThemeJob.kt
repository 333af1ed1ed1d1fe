/*
 * Applies the saved skin's style over the activity theme and enables animation; a skin without a
 * style changes nothing.
 */
package cz.talsator.clones.ui.skins

internal suspend fun PermissionAnimationActivity.applySavedTheme() {
    val skin = PermissionAnimationActivity.viewModelOf(this).loadSelectedSkin()
    skin.style?.let { resId ->
        theme.applyStyle(resId, true)
        PermissionAnimationActivity.setAnimationEnabled(this, true)
    }
}
