/*
 * Produces a Gson that copies the settings of the helper's own Gson, read via
 * RemoteConfigHelper.gsonOf, and adds the Duration type adapter on top.
 */
package cz.talsator.clones.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import cz.talsator.annie2.data.DurationAdapters;
import cz.talsator.annie2.data.DurationTypeAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonBuilderLambda extends Lambda<Gson> implements Function0<Gson> {
    final RemoteConfigHelper remoteConfigHelper;

    @Override
    public final Gson invoke() {
        DurationAdapters companion = DurationTypeAdapter.Companion;
        GsonBuilder newBuilder = RemoteConfigHelper.gsonOf(this.remoteConfigHelper).newBuilder();
        // The adapter is registered on a new builder, so the helper's original Gson is left
        // unchanged.
        companion.registerDurationTypeAdapter(newBuilder);
        return newBuilder.create();
    }

    GsonBuilderLambda(RemoteConfigHelper remoteConfigHelper) {
        super(0);
        this.remoteConfigHelper = remoteConfigHelper;
    }
}
