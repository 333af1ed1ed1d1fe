package com.google.firebase.s;

import android.content.Context;

/**
 * Defers the h_2.a(context) call until get(); each get() makes the call again.
 */
final class a implements com.google.firebase.t.b {
    private final Context a;

    private a(Context context) {
        this.a = context;
    }

    public static com.google.firebase.t.b a(Context context) {
        return new a(context);
    }

    @Override
    public Object get() {
        return h_2.a(this.a);
    }
}
