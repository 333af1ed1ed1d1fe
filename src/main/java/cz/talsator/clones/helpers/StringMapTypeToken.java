/*
 * Captures the generic type Map<String, String> for Gson, which a plain Map.class could not carry.
 */
package cz.talsator.clones.helpers;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeToken() {
    }
}
