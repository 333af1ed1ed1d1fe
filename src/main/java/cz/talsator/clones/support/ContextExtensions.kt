package cz.talsator.clones.support

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.nancybabymonitor.R

suspend fun Context.loadAvatarIcon(subject: Subject): Bitmap? {
	val drawable = when (subject.avatarType) {
		AvatarType.CUSTOMIZABLE -> {
			// Custom avatars are loaded by subject uuid, so the rest string must end with a slash.
			val url = getString(R.string.rest) + "v1/images/" + subject.uuid
			g.a.a(this)
				.b(
					g.d0.i_2(this)
						.d(url)
						.q(g.f0.a())
						.h(R.drawable.avatar)
						.f(R.drawable.avatar)
						.a()
				)
				.a()
		}
		else -> {
			val resource = getResourceIdFromAttr(getAvatarAttr(subject.avatarType))
			ContextCompat.getDrawable(this, resource)
		}
	}

	// Null if no drawable was resolved, otherwise rasterised.
	return drawable?.toBitmap()
}
