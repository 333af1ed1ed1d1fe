/*
 * Utility for scanning the text of a Reader line by line.
 */
package cz.talsator.annie2.rest.oauth;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ReaderUtils {
    private ReaderUtils() {
    }

    // True as soon as one line read from the reader contains the given text.
    public final boolean containsLine(Reader $receiver, CharSequence other) {
        // Lines are read lazily through a BufferedReader, so scanning stops at the first match and
        // later lines stay unread; the match is case-sensitive, and the reader is not closed here.
        Iterator<String> iterator = TextStreamsKt.lineSequence(new BufferedReader($receiver)).iterator();
        while (iterator.hasNext()) {
            if (StringsKt.contains(iterator.next(), other, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a DefaultConstructorMarker and only delegates to the private constructor.
     */
    public ReaderUtils(DefaultConstructorMarker marker) {
        this();
    }
}
