// Stand-in for the Firebase Kotlin entry point (firebase-common-ktx), which is not served here:
// the object that the ktx extension properties (analytics, messaging, remoteConfig) hang on.
package com.google.firebase.ktx

import android.content.Context

object Firebase {

    /** The application context, found the way the Firebase init provider would see it. */
    internal val context: Context by lazy {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
