/*
 * Wraps a list of Asset records in a single holder object.
 */
package cz.talsator.annie2.rest.annie2.model

data class Assets (
    val assets: List<Asset>
)
