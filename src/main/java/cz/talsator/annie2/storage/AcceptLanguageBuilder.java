/*
 * Builds an Accept-Language header value from the adjusted default locale list. getLocales copies
 * the LocaleListCompat entries into a list, and toHeaderValue turns each entry into a language
 * tag. The tags are joined with commas: the first has no q parameter, and each later one gets a
 * weight 0.1 below the one before, never below 0.
 */
package cz.talsator.annie2.storage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.core.os.LocaleListCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Builds an Accept-Language value whose q weights decrease by STEP per locale
public final class AcceptLanguageBuilder {
    public static final AcceptLanguageBuilder INSTANCE;
    /**
     * STEP is 0.1 as a BigDecimal, so repeated subtraction stays exact and the printed weights
     * carry no binary rounding noise.
     */
    private static final BigDecimal STEP;

    private final List getLocales() {
        LocaleListCompat localeList = LocaleListCompat.getAdjustedDefault();
        int size = localeList.size();
        List locales = new ArrayList(size);

        for (int index = 0; index < size; ++index) {
            Locale element = localeList.get(index);
            Intrinsics.checkNotNullExpressionValue(
                    element,
                    "adjustedLocaleListCompat\u2026     it\n                )"
            );
            locales.add(element);
        }

        return locales;
    }

    public final String toHeaderValue() {
        BigDecimal weight = BigDecimal.ONE;
        Iterable locales = this.getLocales();
        Collection tags = new ArrayList(CollectionsKt.collectionSizeOrDefault(locales, 10));
        Iterator localeIterator = locales.iterator();

        List preferredLocaleList;
        while (localeIterator.hasNext()) {
            Object item = localeIterator.next();
            Locale it = (Locale) item;
            String tag = it.toLanguageTag();
            tags.add(tag);
        }

        preferredLocaleList = (List) tags;
        Iterator iterator = preferredLocaleList.iterator();
        // An empty locale list fails here with UnsupportedOperationException, so no header value
        // is produced.
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        } else {
            Object acc = iterator.next();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                String locale = (String) element;
                String current = (String) acc;
                BigDecimal subtract = STEP;
                Intrinsics.checkNotNullExpressionValue(subtract, "STEP");
                // The weight drops before each later tag is appended, so the second tag gets 0.9
                // and the first keeps the implicit 1.
                BigDecimal subtracted = weight.subtract(subtract);
                Intrinsics.checkNotNullExpressionValue(subtracted, "this.subtract(other)");
                weight = subtracted;
                // Clamping keeps q from going negative. With 12 locales the 11th tag gets 0.0, and
                // the 12th would get -0.1 but is written as 0.
                if (weight.compareTo(BigDecimal.ZERO) < 0) {
                    weight = BigDecimal.ZERO;
                }

                // Example: tags en-US, cs and de give en-US,cs;q=0.9,de;q=0.8. BigDecimal keeps
                // one decimal place, so a weight prints as 0.9, not 0.90.
                acc = current + ',' + locale + ";q=" + weight;
            }

            Intrinsics.checkNotNullExpressionValue(
                    acc,
                    "preferredLocaleList\n    \u2026weight\"\n                }"
            );
            return (String) acc;
        }
    }

    private AcceptLanguageBuilder() {
    }

    static {
        AcceptLanguageBuilder builder = new AcceptLanguageBuilder();
        INSTANCE = builder;
        STEP = BigDecimal.ONE.movePointLeft(1);
    }
}
