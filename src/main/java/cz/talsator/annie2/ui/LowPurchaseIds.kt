package cz.talsator.annie2.ui

import cz.talsator.annie2.data.ForeignPurchases

/**
 * Ids of the Android purchases whose id ends in "_low", in their original order; a null android
 * set yields an empty list.
 */
fun ForeignPurchases.lowAndroidIds(): List<String> =
    android?.filter { it.id.endsWith("_low") }?.map { it.id } ?: emptyList()
