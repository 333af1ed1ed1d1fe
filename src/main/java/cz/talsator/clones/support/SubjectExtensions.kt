package cz.talsator.clones.support

import cz.talsator.annie2.rest.annie2.model.Subject

/**
 * Only the low 64 bits of the UUID are used, so two subjects whose UUIDs differ only in the
 * high bits share an item id.
 */
val Subject.itemId: Long
    get() = uuid!!.uuid.leastSignificantBits
