/*
 * Gson TypeToken subclass capturing List<? extends Subject>, keeping the element type available at
 * runtime despite erasure.
 */
package cz.talsator.annie2.cache;

import com.google.gson.reflect.TypeToken;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.util.List;

public final class SubjectListType extends TypeToken<List<? extends Subject>> {
    SubjectListType() {}
}
