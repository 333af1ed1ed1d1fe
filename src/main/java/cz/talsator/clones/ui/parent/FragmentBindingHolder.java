/*
 * Wraps one of two view bindings, ParentBinding or ParentPipBinding, and exposes shared widgets
 * together with the root layout of whichever binding it holds. Each constructor sets only its own
 * binding field, so the other stays null for the holder's whole life. Each widget accessor reads a
 * Lazy built in the constructor from a getter object that receives this holder. The first read
 * runs the getter and later reads return the cached view. The static accessors let those getter
 * objects reach the private binding fields.
 */
package cz.talsator.clones.ui.parent;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

import cz.talsator.clones.binding.ParentBinding;
import cz.talsator.clones.binding.ParentPipBinding;
import cz.talsator.clones.ui.widget.CheckableImageButton;
import cz.talsator.clones.ui.widget.MonitorConstraintLayout;
import cz.talsator.clones.ui.widget.NoiseChartView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.SurfaceViewRenderer;

public final class FragmentBindingHolder {
	private final Lazy frameLayout$delegate;
	private final Lazy noiseChart$delegate;
	private final Lazy volumeSlider$delegate;
	private final Lazy progressIndicator$delegate;
	private final Lazy remoteRenderer$delegate;
	private final Lazy groupOverlay$delegate;
	private final Lazy groupControls$delegate;
	private final Lazy groupPreview$delegate;
	private final Lazy torchButton$delegate;
	private final Lazy animationView$delegate;
	private final Lazy imageView$delegate;
	/**
	 * Set only by the ParentBinding constructor; null when the holder wraps a ParentPipBinding.
	 */
	private ParentBinding fragmentBinding;
	/**
	 * Set only by the ParentPipBinding constructor; null when the holder wraps a ParentBinding.
	 */
	private ParentPipBinding pipBinding;

	/**
	 * Static accessor that gives the lazy getter objects the private binding; returns null for a
	 * holder built from the other binding type.
	 */
	public static final ParentBinding getFragmentBinding(FragmentBindingHolder holder) {
		return holder.fragmentBinding;
	}

	public static final ParentPipBinding getPipBinding(FragmentBindingHolder holder) {
		return holder.pipBinding;
	}

	/**
	 * Takes the ParentBinding root first. It falls back to the ParentPipBinding root when
	 * fragmentBinding or its root is null, and throws if pipBinding is null at that point or if
	 * the chosen root is null.
	 */
	public MonitorConstraintLayout getRootLayout() {
		ParentBinding fragmentBinding = this.fragmentBinding;
		MonitorConstraintLayout parentLayout;
		if (fragmentBinding == null || (parentLayout = fragmentBinding.getRootView()) == null) {
			ParentPipBinding pipBinding = this.pipBinding;
			Intrinsics.checkNotNull(pipBinding);
			parentLayout = pipBinding.getRootView();
		}
		Intrinsics.checkNotNullExpressionValue(parentLayout, "fragmentBinding?.root ?: pipBinding!!.root");
		return parentLayout;
	}

	/**
	 * Every widget getter casts its Lazy's value to the view type. After the first call the same
	 * view object comes back, so a view swapped in the layout later is not seen.
	 */
	public final ImageView getImageView() {
		return (ImageView) this.imageView$delegate.getValue();
	}

	public final LottieAnimationView getAnimationView() {
		return (LottieAnimationView) this.animationView$delegate.getValue();
	}

	public final CheckableImageButton getTorchButton() {
		return (CheckableImageButton) this.torchButton$delegate.getValue();
	}

	public final Group getGroupPreview() {
		return (Group) this.groupPreview$delegate.getValue();
	}

	public final Group getGroupControls() {
		return (Group) this.groupControls$delegate.getValue();
	}

	public final Group getGroupOverlay() {
		return (Group) this.groupOverlay$delegate.getValue();
	}

	public final CircularProgressIndicator getProgressIndicator() {
		return (CircularProgressIndicator) this.progressIndicator$delegate.getValue();
	}

	public final NoiseChartView getNoiseChart() {
		return (NoiseChartView) this.noiseChart$delegate.getValue();
	}

	public final SurfaceViewRenderer getRemoteRenderer() {
		return (SurfaceViewRenderer) this.remoteRenderer$delegate.getValue();
	}

	public final FrameLayout getFrameLayout() {
		return (FrameLayout) this.frameLayout$delegate.getValue();
	}

	public final Slider getVolumeSlider() {
		return (Slider) this.volumeSlider$delegate.getValue();
	}

	/**
	 * The eleven lazies are registered before the binding is stored. That order does no harm
	 * because no getter runs inside the constructor, so nothing is resolved until a widget
	 * accessor is first called.
	 */
	public FragmentBindingHolder(ParentBinding parentBinding) {
		// A null binding throws here, with the parameter reported under the name viewBinding.
		Intrinsics.checkNotNullParameter(parentBinding, "viewBinding");
		this.groupPreview$delegate = LazyKt.lazy(new ViewGroupEGetter(this));
		this.groupControls$delegate = LazyKt.lazy(new ViewGroupFGetter(this));
		this.groupOverlay$delegate = LazyKt.lazy(new ViewGroupGGetter(this));
		this.remoteRenderer$delegate = LazyKt.lazy(new VideoRendererGetter(this));
		this.imageView$delegate = LazyKt.lazy(new ParentImageViewProvider(this));
		this.animationView$delegate = LazyKt.lazy(new ParentLottieViewProvider(this));
		this.frameLayout$delegate = LazyKt.lazy(new VideoContainerGetter(this));
		this.progressIndicator$delegate = LazyKt.lazy(new ProgressIndicatorGetter(this));
		this.volumeSlider$delegate = LazyKt.lazy(new SliderGetter(this));
		this.noiseChart$delegate = LazyKt.lazy(new NoiseChartGetter(this));
		this.torchButton$delegate = LazyKt.lazy(new ParentCheckableButtonProvider(this));
		this.fragmentBinding = parentBinding;
	}

	/**
	 * Same lazy setup as the other constructor, but only pipBinding is assigned, so getRootLayout
	 * resolves against this binding.
	 */
	public FragmentBindingHolder(ParentPipBinding parentPipBinding) {
		Intrinsics.checkNotNullParameter(parentPipBinding, "viewBinding");
		this.groupPreview$delegate = LazyKt.lazy(new ViewGroupEGetter(this));
		this.groupControls$delegate = LazyKt.lazy(new ViewGroupFGetter(this));
		this.groupOverlay$delegate = LazyKt.lazy(new ViewGroupGGetter(this));
		this.remoteRenderer$delegate = LazyKt.lazy(new VideoRendererGetter(this));
		this.imageView$delegate = LazyKt.lazy(new ParentImageViewProvider(this));
		this.animationView$delegate = LazyKt.lazy(new ParentLottieViewProvider(this));
		this.frameLayout$delegate = LazyKt.lazy(new VideoContainerGetter(this));
		this.progressIndicator$delegate = LazyKt.lazy(new ProgressIndicatorGetter(this));
		this.volumeSlider$delegate = LazyKt.lazy(new SliderGetter(this));
		this.noiseChart$delegate = LazyKt.lazy(new NoiseChartGetter(this));
		this.torchButton$delegate = LazyKt.lazy(new ParentCheckableButtonProvider(this));
		this.pipBinding = parentPipBinding;
	}
}
