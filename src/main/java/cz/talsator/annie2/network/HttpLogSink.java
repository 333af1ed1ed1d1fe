package cz.talsator.annie2.network;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

final class HttpLogSink implements HttpLoggingInterceptor.Logger {
    public static final HttpLogSink INSTANCE = new HttpLogSink();

    @Override
    public final void log(String message) {
        // The message is split into lines, LogNoiseFilter picks the lines kept, and these are joined with the
        // platform line separator.
        Sequence lines = SequencesKt.filter(StringsKt.lineSequence(message), LogNoiseFilter.INSTANCE);
        String separator = System.lineSeparator();
        Timber.v(SequencesKt.joinToString(lines, separator, "", "", -1, "...", null));
    }
}
