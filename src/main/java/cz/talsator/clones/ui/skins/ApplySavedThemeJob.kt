package cz.talsator.clones.ui.skins

internal suspend fun SkinActivity.applySavedTheme() {
    val skin = viewModel.loadSelectedSkin()
    // A skin with no style leaves the theme and animation unchanged.
    skin.style?.let { resId ->
        theme.applyStyle(resId, true)
        setAnimationEnabled(true)
    }
}
