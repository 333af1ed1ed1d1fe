package com.google.firebase.v;

public abstract class e_2 {
    public static String a() {
        // Callers get null here instead of an error and must handle that.
        try {
            return kotlin.g_2.e.toString();
        } catch (NoClassDefFoundError unused) {
            // Kotlin is not on the classpath
            return null;
        }
    }
}
