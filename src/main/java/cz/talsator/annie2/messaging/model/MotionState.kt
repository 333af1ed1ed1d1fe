package cz.talsator.annie2.messaging.model

import h.g.c.i0.c_2

/**
 * Each constant's annotation string differs from its own name; OFF carries detectionOff.
 */
enum class MotionState {
    @c_2("detectionOff") OFF,
    @c_2("detectionOn") ON,
    @c_2("inMotion") MOTION
}
