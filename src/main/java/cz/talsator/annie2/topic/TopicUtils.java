/*
 * String helpers for slash-separated topic paths: collapsing runs of slashes, dropping trailing
 * slashes, and matching a topic against a key in which '#' stands for one segment.
 */
package cz.talsator.annie2.topic;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class TopicUtils {
	// The '#' wildcard of the key is replaced by a regex fragment before matching
	public static final boolean doesTopicMatchWildcardRegex(CharSequence topic, CharSequence key) {
		// Only '#' is rewritten; characters such as '.' or '+' keep their regex meaning. Example:
		// key "a/#/" becomes "a/[^,/]*", which matches topic "a/b/" but not "a/b/c".
		String pattern = removeEndingSlash(StringsKt.replace$default(key.toString(), "#", "[^,/]*", false, 4, null)).toString();
		return new Regex(pattern).matches(removeEndingSlash(topic));
	}
	
	public static final CharSequence normalizePath(CharSequence path) {
		// Example: "//a///b//" becomes "/a/b/" and then "/a/b".
		return removeEndingSlash(new Regex("/+").replace(path, "/"));
	}
	
	public static final CharSequence removeEndingSlash(CharSequence path) {
		for (int index = StringsKt.getLastIndex(path); index >= 0; index--) {
			if (path.charAt(index) != '/') {
				return path.subSequence(0, index + 1);
			}
		}
		
		// Reached when path is empty or holds only slashes, such as "///".
		return "";
	}
}
