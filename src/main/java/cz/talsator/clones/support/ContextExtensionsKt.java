/*
 * Context helpers that read theme attributes, fetch the audio and connectivity services, and start
 * bitmap loading for a Subject on a coroutine dispatcher.
 */
package cz.talsator.clones.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.TypedValue;

import cz.talsator.annie2.rest.annie2.model.Subject;

import d.h.e.ContextCompat;

import kotlin.k0.Continuation;
import kotlin.n0.d.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public abstract class ContextExtensionsKt {

    /**
     * resolveAttribute with resolveRefs true follows attribute references to the final value. For
     * a color attribute, data then holds the color int itself.
     */
    public static final int resolveThemeAttrData(Context $this$getAttrData, int attr) {
        TypedValue tv = new TypedValue();
        $this$getAttrData.getTheme().resolveAttribute(attr, tv, true);
        return tv.data;
    }

    /**
     * Fetches the service by class, not by name string, and then casts it to AudioManager.
     */
    public static final AudioManager getAudioManager(Context $this$audioManager) {
        Object service = $this$audioManager.getSystemService(AudioManager.class);
        Intrinsics.d(service, "getSystemService(AudioManager::class.java)");
        return (AudioManager) service;
    }

    public static final int getColorCompat(Context $this$getColorCompat, int colorRes) {
        Intrinsics.e($this$getColorCompat, "$this$getColorCompat");
        return ContextCompat.d($this$getColorCompat, colorRes);
    }

    public static final ConnectivityManager getConnectivityManager(Context $this$connectivityManager) {
        return ContextCompat.h($this$connectivityManager, ConnectivityManager.class);
    }

    /**
     * Same theme lookup as resolveThemeAttrData, but returns resourceId, the id of the resource
     * the attribute points to, instead of its inline data.
     */
    public static final int getResourceIdFromAttr(Context $this$getResIdFromAttribute, int attribute) {
        TypedValue tv = new TypedValue();
        $this$getResIdFromAttribute.getTheme().resolveAttribute(attribute, tv, true);
        return tv.resourceId;
    }

    /**
     * Runs an AvatarIconLoader for this context and subject through BuildersKt.g on
     * Dispatchers.b(), passing $completion along. The Bitmap comes back through that continuation.
     */
    public static final Object loadSubjectBitmap(Context $this$loadSubjectBitmap, Subject subject, Continuation<? super Bitmap> $completion) {
        return BuildersKt.g(Dispatchers.b(), new AvatarIconLoader($this$loadSubjectBitmap, subject, null), $completion);
    }
}
