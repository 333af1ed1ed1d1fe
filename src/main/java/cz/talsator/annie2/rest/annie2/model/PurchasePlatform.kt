/*
 * Enumerates purchase platform constants, kept apart from Platforms and without SerializedName.
 */
package cz.talsator.annie2.rest.annie2.model

enum class PurchasePlatform {
    PLATFORM_IOS,
    PLATFORM_ANDROID,
    PLATFORM_WINDOWS,
    PLATFORM_WEB,
    PLATFORM_PAYPAL,
    PLATFORM_IOS_LOCAL
}
