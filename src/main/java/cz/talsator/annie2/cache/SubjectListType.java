package cz.talsator.annie2.cache;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.util.List;

/**
 * Subclassing keeps List<? extends Subject> in the generic superclass, where reflection can read
 * it despite erasure.
 */
public final class SubjectListType extends h.g.c.k0.a<List<? extends Subject>> {
    SubjectListType() {}
}
