/*
 * Singleton function that adds two kotlin.b0 values by unwrapping their longs, summing them and
 * wrapping the result again.
 */
package cz.talsator.clones.services;

final class LongPlusFunction extends kotlin.n0.d.l_2 implements kotlin.n0.c.p_2 {
    public static final LongPlusFunction INSTANCE = new LongPlusFunction();

    LongPlusFunction() {
        super(2, kotlin.b0.class, "plus", "plus-PUiSbYQ(JJ)J", 0);
    }

    public final kotlin.b0 addDuration(long j, long j2) {
        // Plain long addition, e.g. 3 + 4 gives 7; sums beyond Long.MAX_VALUE wrap.
        j = j + j2;
        kotlin.b0.e(j);
        return kotlin.b0.a(j);
    }

    @Override
    public java.lang.Object L(java.lang.Object obj, java.lang.Object obj2) {
        return addDuration(((kotlin.b0) obj).k(), ((kotlin.b0) obj2).k());
    }
}
