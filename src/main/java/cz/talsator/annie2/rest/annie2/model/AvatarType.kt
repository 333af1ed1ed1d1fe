/*
 * Enumerates four numbered default avatar types and one customizable type.
 */
package cz.talsator.annie2.rest.annie2.model

enum class AvatarType{
    DEFAULT_1, DEFAULT_2, DEFAULT_3, DEFAULT_4,
    CUSTOMIZABLE
}
