/*
 * Returns the origin line of an SDP description.
 */
package cz.talsator.annie2.webrtc2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

import org.webrtc.SessionDescription;

public abstract class SdpUtilsKt {
    public static final String findOriginLine(SessionDescription sessionDescription) {
        String str = sessionDescription.description;
        // lineSequence splits on CRLF, LF or CR, so a returned line carries no line terminator.
        for (Iterator<String> iterator = StringsKt.lineSequence(str).iterator(); iterator.hasNext();) {
            String line = iterator.next();
            // The match is case-sensitive, and the first line starting with "o=" wins.
            if (StringsKt.startsWith(line, "o=", false)) {
                return line;
            }
        }
        // A description with no origin line raises NoSuchElementException instead of returning
        // null.
        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }
}
