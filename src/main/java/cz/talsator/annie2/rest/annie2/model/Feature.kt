/*
 * Fixed set of four feature constants, declared in this order.
 */
package cz.talsator.annie2.rest.annie2.model

enum class Feature {
    WHITE_NOISE,
    DARK_MODE,
    LIFETIME,
    CUSTOMIZABLE_PREMIUM_PERIOD
}
