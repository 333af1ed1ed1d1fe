package cz.talsator.annie2.device

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark

@OptIn(ExperimentalTime::class)
class SystemClockTimeSource internal constructor() : TimeMark {
    /**
     * Based on System.currentTimeMillis, so the value follows changes to the wall clock.
     */
    private val markMillis = System.currentTimeMillis()

    override fun elapsedNow(): Duration = (System.currentTimeMillis() - markMillis).milliseconds
}
