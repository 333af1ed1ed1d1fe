/*
 * Reads and writes the stored skin name through AppPreferences, which arrives as a Deferred, so
 * every method touching it suspends on await first. The stored string is matched against Skin
 * constant names, and when it matches none, callers get the default skin instead.
 */
package cz.talsator.clones.ui.skins

import androidx.lifecycle.ViewModel
import cz.talsator.clones.helpers.AppPreferences
import kotlinx.coroutines.Deferred
import cz.talsator.annie2.logging.Logger

class SkinViewModel(private val prefs: Deferred<AppPreferences>) : ViewModel() {

    suspend fun loadSkins(): List<Skin> {
        val skins = Skin.values().toList()
        val skinPref = prefs.await().getSkin()
        skins.forEach {
            // Each flag is rewritten on every call, so a skin marked earlier is cleared unless its
            // name still equals the stored string.
            it.isSelected = skinPref == it.name
        }
        // Fall back to the default skin when the stored one matches none
        if (skins.none { it.isSelected }) skins.firstOrNull { it.name == Skin.DEFAULT_SKIN.name }?.isSelected = true
        return skins
    }

    fun hasMultipleSkins(): Boolean {
        return Skin.values().size >= 2
    }

    suspend fun loadSelectedSkin(): Skin {
        return try {
            Skin.valueOf(prefs.await().getSkin())
        } catch (e: IllegalArgumentException) {
            Logger.w("Skin not found")
            Skin.DEFAULT_SKIN
        }
    }

    suspend fun saveSkin(skin: String) {
        prefs.await().setSkin(skin)
    }
}
