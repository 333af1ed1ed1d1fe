/*
 * Pairs a lang string with its localization string, both required.
 */
package cz.talsator.annie2.rest.annie2.model

data class LanguageLocalization(
    val lang: String,
    val localization: String
)
