/*
 * Context helpers that load subject avatars as bitmaps, resolve theme attributes to data or
 * resource ids, and fetch system services and colors. loadSubjectBitmap moves avatar loading onto
 * the I/O dispatcher.
 */
package cz.talsator.clones.support

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.ConnectivityManager
import android.util.TypedValue
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import androidx.core.graphics.drawable.toBitmap
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.loadAvatarIcon(subject: Subject): Bitmap? {
	// Customizable avatars are fetched over the network by subject uuid; any other type maps to a
	// theme attribute that resolves to a local drawable.
	val drawable = when (subject.avatarType) {
		AvatarType.CUSTOMIZABLE -> {
			// Custom avatars are loaded by subject uuid, so the base URL must end with a slash.
			val url = getString(R.string.base_url) + "v1/images/" + subject.uuid?.uuid
			// Placeholder and error both use the default avatar, so a failed request still yields
			// that drawable.
			imageLoader
				.execute(
					ImageRequest.Builder(this)
						.data(url)
						.transformations(CircleCropTransformation())
						.placeholder(R.drawable.avatar)
						.error(R.drawable.avatar)
						.build()
				)
				.drawable
		}
		else -> {
			val resource = getResourceIdFromAttr(getAvatarAttr(subject.avatarType))
			ContextCompat.getDrawable(this, resource)
		}
	}

	// Null only when no drawable was produced; toBitmap renders the drawable at its intrinsic
	// size.
	return drawable?.toBitmap()
}

/**
 * Returns the raw data of the resolved attribute, such as a color value, after following
 * references.
 */
fun resolveThemeAttrData(context: Context, attr: Int): Int {
	val tv = TypedValue()
	context.theme.resolveAttribute(attr, tv, true)
	return tv.data
}

fun Context.getAudioManager(): AudioManager = getSystemService(AudioManager::class.java)

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Nullable because ContextCompat returns null when the service is not available.
 */
val Context.connectivityManager: ConnectivityManager?
	get() = ContextCompat.getSystemService(this, ConnectivityManager::class.java)

/**
 * Resolves the attribute like resolveThemeAttrData but returns the resource id it points at.
 */
fun Context.getResourceIdFromAttr(attribute: Int): Int {
	val tv = TypedValue()
	theme.resolveAttribute(attribute, tv, true)
	return tv.resourceId
}

/**
 * Suspends the caller until the avatar icon is loaded on the I/O dispatcher.
 */
suspend fun Context.loadSubjectBitmap(subject: Subject): Bitmap? =
	withContext(Dispatchers.IO) { loadAvatarIcon(subject) }
