package cz.talsator.clones.ui.skins

import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.ExperimentalTime
import kotlin.time.minutes
import kotlin.time.seconds

/**
 * Funkce pro opakovanou animaci skinu
 */
@OptIn(ExperimentalTime::class)
internal suspend fun CoroutineScope.skinAnimationLoop(skinAnimation: LottieAnimationView, @RawRes resId1: Int, @RawRes resId2: Int) {
    // Timeline: first animation at 30 s, second at 150 s, then alternating every 5 minutes.
    delay(30.seconds) //30 s pauza před první animací
    skinAnimation.setAnimation(resId1)
    skinAnimation.playAnimation()
    delay(2.minutes) //pauza před přechodem na další animaci
    skinAnimation.setAnimation(resId2)
    skinAnimation.playAnimation()
    if (!isActive) return
    delay(5.minutes) //5 min pauza mezi opakujícími se animacemi
    // This ends only through cancellation.
    while (true) {
        skinAnimation.setAnimation(resId1)
        skinAnimation.playAnimation()
        delay(5.minutes)
        skinAnimation.setAnimation(resId2)
        skinAnimation.playAnimation()
        if (!isActive) break
        delay(5.minutes)
    }
}
