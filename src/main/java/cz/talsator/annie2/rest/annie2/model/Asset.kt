/*
 * Holds one asset record with its localization key, creation time string, localizations, URL and
 * UUID.
 */
package cz.talsator.annie2.rest.annie2.model

import java.util.UUID

data class Asset(
    val assetLocalizationKey: String,
    val createdAt: String,
    val localization: List<LanguageLocalization>,
    val url: String,
    val uuid: UUID
)
