/*
 * Control data that sets torch brightness as a percentage, and the constructor rejects values
 * outside 0 to 100.
 */
package cz.talsator.annie2.messaging.model

data class TorchControlData( val value: Byte ) : ControlMessageData()
{
    companion object
    {
        const val BRIGHTNESS_OFF: Byte = 0x0
        const val BRIGHTNESS_START: Byte = 50
        const val BRIGHTNESS_FULL: Byte = 100
    }

    /**
     * True for any value from 1 to 100, so BRIGHTNESS_START (50) gives true and BRIGHTNESS_OFF
     * gives false.
     */
    val enable: Boolean = value > 0

    init
    {
        if ( value < 0 || value > 100 )
            throw IllegalArgumentException( "Brightness must be percentage (0-100)!" )
    }

}
