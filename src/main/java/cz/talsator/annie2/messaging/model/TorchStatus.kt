/*
 * Reports torch brightness as status, where enable is true above 0 and values outside 0 to 100
 * throw.
 */
package cz.talsator.annie2.messaging.model

data class TorchStatus( val value: Byte ) : StatusMessageData()
{
    val enable: Boolean = value > 0

    init
    {
        if ( value < 0 || value > 100 )
            throw IllegalArgumentException( "Brightness must be percentage (0-100)!" )
    }

}
