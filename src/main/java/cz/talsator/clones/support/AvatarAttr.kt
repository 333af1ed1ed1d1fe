/*
 * Gives a theme attribute id, not a drawable id, for each avatar type. The when expression has no
 * else branch, so every AvatarType constant must be mapped here.
 */
package cz.talsator.clones.support

import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.nancybabymonitor.R

/**
 * Maps each AvatarType to its theme attribute.
 */
fun getAvatarAttr(type: AvatarType): Int = when (type) {
    AvatarType.DEFAULT_1 -> R.attr.avatar1
    AvatarType.DEFAULT_2 -> R.attr.avatar2
    AvatarType.DEFAULT_3 -> R.attr.avatar3
    AvatarType.DEFAULT_4 -> R.attr.avatar4
    AvatarType.CUSTOMIZABLE -> R.attr.avatarCustom
}
