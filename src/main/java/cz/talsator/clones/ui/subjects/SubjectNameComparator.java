/*
 * Orders SubjectWithDevice items by subject name using compareValues, which puts a null name
 * before any non-null one and otherwise uses the names' natural ordering.
 */
package cz.talsator.clones.ui.subjects;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SubjectNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((SubjectWithDevice) t).getSubject().getName(), ((SubjectWithDevice) t2).getSubject().getName());
    }
}
