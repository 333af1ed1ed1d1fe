/*
 * Holds one shared r1 value, built once in the static block and read through getDefaultConfig, and
 * runs ConnectionCheckCoroutine on another coroutine context from fetchAndActivate. It answers L
 * from n.e.c.f.b by passing itself to n.e.c.f.a.a.
 */
package cz.talsator.clones.helpers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import l.q1;
import l.r1;

public final class ConfigComponent implements n.e.c.f.b {
    private static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @Deprecated
    private static final r1 defaultConfig;

    static {
        // These builder calls run once, at class load, so every caller of getDefaultConfig gets
        // the same r1 instance.
        q1 builder = new q1();
        builder.j("https://google.com");
        builder.c();
        defaultConfig = builder.a();
    }

    public static final r1 getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public n.e.c.a L() {
        return n.e.c.f.a.a(this);
    }

    public final Object fetchAndActivate(Continuation<? super Boolean> continuation) {
        // withContext suspends the caller on the context from kotlinx.coroutines.q1.b() until
        // ConnectionCheckCoroutine finishes, and hands back its result.
        return BuildersKt.withContext(kotlinx.coroutines.q1.b(), new ConnectionCheckCoroutine(this, null), continuation);
    }

    public static final Companion getCompanion() {
        return Companion;
    }
}
