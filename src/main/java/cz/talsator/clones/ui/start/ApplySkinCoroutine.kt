/*
 * Saves the given skin's name, then recreates the hosting activity.
 */
package cz.talsator.clones.ui.start

import cz.talsator.clones.ui.skins.Skin

suspend fun NewSkinDialog.ApplySkinCoroutine(skin: Skin) {
    this.skinsViewModelOf()
        .saveSkin(skin.name)
    this.requireActivity().recreate()
}
