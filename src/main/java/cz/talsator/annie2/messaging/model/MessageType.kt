/*
 * Lists the message categories, each with a lowercase display name.
 */
package cz.talsator.annie2.messaging.model

enum class MessageType(private val prettyString : String) {
    INFO(prettyString = "info"),
    STATUS("status"),
    CONTROL("control"),
    RTC("rtc"),
    PAIRING("pairing");

    /**
     * Gives the lowercase name instead of the constant name, so RTC prints as "rtc".
     */
    override fun toString(): String {
        return prettyString
    }
}
