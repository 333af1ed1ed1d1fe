/*
 * Handles each new VideoTrack: it stores the track on the owning ParentFragment, adds the binding
 * holder's remote renderer as a sink, then passes the video container to d.h.n.x0.c with a flag.
 * The flag is true only while a track is stored. If adding the sink throws, the error goes to
 * q.a.d_2.m and the stored track is cleared, so the flag then comes out false.
 */
package cz.talsator.clones.ui.parent;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import org.webrtc.VideoTrack;

final class VideoTrackObserver<T> implements Observer<VideoTrack> {
	final PipViewListener owner;

	@Override
	public final void onChanged(VideoTrack track) {
		String message = "VideoTrack " + track;
		boolean visible = false;
		q.a.d_2.a(message);
		// The track is stored before the sink step, so it is stored even when that step fails; the
		// catch below then clears it.
		ParentFragment.setVideoTrack(this.owner.fragment, track);

		try {
			VideoTrack videoTrack = ParentFragment.getVideoTrack(this.owner.fragment);
			// A null track skips the sink step. When there is no binding holder, addSink is passed
			// null.
			if (videoTrack != null) {
				FragmentBindingHolder holder = ParentFragment.getBindingHolder(this.owner.fragment);
				videoTrack.addSink(holder != null ? holder.getRemoteRenderer() : null);
			}
		} catch (Throwable e) {
			q.a.d_2.m(e);
			ParentFragment.setVideoTrack(this.owner.fragment, (VideoTrack) null);
		}

		FragmentBindingHolder holder = ParentFragment.getBindingHolder(this.owner.fragment);
		if (holder != null) {
			FrameLayout layout = holder.getFrameLayout();
			if (layout != null) {
				// Uses the track as stored after the try block, so a track whose sink step failed
				// gives false here.
				d.h.n.x0.c(layout, ParentFragment.getVideoTrack(this.owner.fragment) != null ? true : visible);
			}
		}

	}

	VideoTrackObserver(PipViewListener listener) {
		this.owner = listener;
	}
}
