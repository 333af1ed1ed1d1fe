@file:JvmName("TopicUtils")

package cz.talsator.annie2.messaging.topic

// The '#' wildcard of the key is replaced by a regex fragment before matching
fun CharSequence.matchesTopic(key: CharSequence): Boolean {
    val pattern = removeEndingSlash(key.toString().replace("#", "[^,/]*")).toString()
    return Regex(pattern).matches(removeEndingSlash(this))
}

// "a//b///" becomes "a/b".
fun normalizePath(path: CharSequence): CharSequence = removeEndingSlash(Regex("/+").replace(path, "/"))

fun removeEndingSlash(path: CharSequence): CharSequence {
    for (index in path.lastIndex downTo 0) {
        if (path[index] != '/') {
            return path.subSequence(0, index + 1)
        }
    }

    // Empty or all-slash input gives "".
    return ""
}
