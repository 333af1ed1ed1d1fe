package cz.talsator.annie2.data;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the helper that registers DurationTypeAdapter on a GsonBuilder.
 */
public final class DurationAdapters {

    private DurationAdapters() {

    }

    /**
     * The marker is not read. DurationTypeAdapter.Companion passes null here.
     */
    public DurationAdapters(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Registers type adapter.
     */
    public final GsonBuilder registerDurationTypeAdapter(GsonBuilder $this$registerDurationTypeAdapter) {
        Intrinsics.checkNotNullParameter($this$registerDurationTypeAdapter, "$this$registerDurationTypeAdapter");
        // The adapter is keyed by this full parameterized type, so a raw Duration field does not match
        // it and is not handled by this adapter.
        $this$registerDurationTypeAdapter.registerTypeAdapter(
                (new DurationTypeToken()).getType(),
                new DurationTypeAdapter()
        );
        Intrinsics.checkNotNullExpressionValue($this$registerDurationTypeAdapter, "registerTypeAdapter(\n   \u2026onAdapter()\n            )");
        // Returns the same builder, so calls can be chained.
        return $this$registerDurationTypeAdapter;
    }

}
