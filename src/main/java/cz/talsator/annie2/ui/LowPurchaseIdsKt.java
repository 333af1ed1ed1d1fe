/*
 * Turns the Android purchases of a ForeignPurchases into a list of their ids, keeping only
 * purchases for which StringsKt.Q returns true for the id and "_low".
 */
package cz.talsator.annie2.ui;

import cz.talsator.annie2.data.ForeignPurchase;
import cz.talsator.annie2.data.ForeignPurchases;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class LowPurchaseIdsKt {
    public static final List<String> lowAndroidIds(ForeignPurchases $this$androidLow) {
        Intrinsics.e($this$androidLow, "$this$androidLow");
        List<ForeignPurchase> android = $this$androidLow.getAndroid();
        List ids;
        // A null Android list yields an immutable empty list, while a present but empty list
        // yields a new empty ArrayList.
        if (android != null) {
            Iterable $this$filterTo$iv$iv = android;
            Collection destination$iv$iv = new ArrayList();
            Iterator iterator = $this$filterTo$iv$iv.iterator();

            while (iterator.hasNext()) {
                Object element$iv$iv = iterator.next();
                ForeignPurchase it = (ForeignPurchase) element$iv$iv;
                // This first pass keeps the matching purchases in their original order, duplicates
                // included.
                if (StringsKt.Q(it.getId(), "_low", false, 2, null)) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }

            $this$filterTo$iv$iv = destination$iv$iv;
            // The second pass maps the kept purchases to their ids, sizing the new list to the
            // number kept.
            destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$filterTo$iv$iv, 10));
            iterator = $this$filterTo$iv$iv.iterator();

            while (iterator.hasNext()) {
                Object item$iv$iv = iterator.next();
                ForeignPurchase it = (ForeignPurchase) item$iv$iv;
                destination$iv$iv.add(it.getId());
            }

            ids = (List) destination$iv$iv;
        } else {
            ids = CollectionsKt.emptyList();
        }

        return ids;
    }
}
