/*
 * Shows DeviceWithState rows in a RecyclerView, each with the device name, the device type, a
 * platform icon and a status. ListAdapter diffs submitted lists with DeviceDiffCallback, and rows
 * keep stable ids taken from the device UUID. The current device's id labels its row "current" and
 * stops that row from firing the long-click callback. DeviceLongClickListener reads the id and the
 * callback through the two static accessors.
 */
package cz.talsator.clones.ui.devices;

import cz.talsator.clones.ui.subjects.JavaIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.annie2.rest.annie2.model.Platform;
import cz.talsator.annie2.rest.annie2.model.Platforms;
import cz.talsator.annie2.types.DeviceId;
import cz.talsator.clones.binding.ItemDeviceBinding;
import cz.talsator.nancybabymonitor.R;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DevicesAdapter extends ListAdapter<DeviceWithState, DevicesAdapter.DeviceViewHolder> {
    private final Context context;
    private final UUID currentDeviceId;
    /**
     * Receives the pressed row from DeviceLongClickListener; the current device's row is never
     * passed in.
     */
    private final Function1<DeviceWithState, Unit> onItemLongClick;
    @Deprecated
    private static final DeviceDiffCallback diffCallback = new DeviceDiffCallback();

    /**
     * The DefaultConstructorMarker is ignored; this constructor only forwards to the main
     * constructor.
     */
    public DevicesAdapter(Context context, UUID currentDeviceId, Function1 onItemLongClick, DefaultConstructorMarker constructorMarker) {
        this(context, currentDeviceId, onItemLongClick);
    }

    // Accessors used by DeviceLongClickListener.
    public static final UUID getCurrentDeviceId(DevicesAdapter adapter) {
        return adapter.currentDeviceId;
    }

    public static final Function1 getOnItemLongClick(DevicesAdapter adapter) {
        return adapter.onItemLongClick;
    }

    @Override
    public void onBindViewHolder(DevicesAdapter.DeviceViewHolder holder, int position) {
        DeviceWithState item = this.getItem(position);
        // A null item is skipped, so the holder keeps the views and listener from its last bind.
        if (item != null) {
            ItemDeviceBinding binding = holder.getBinding();
            TextView nameView = binding.nameText;
            nameView.setText(item.getDevice().getName());
            TextView detailView = binding.detailText;
            detailView.setText(item.getDevice().getDeviceType());
            Platform platform = item.getDevice().getPlatformResponseDTO();
            Platforms platformName;
            // A device with no platform data ends up with a null platform name, and so with no
            // icon.
            if (platform != null) {
                platformName = platform.getName();
            } else {
                platformName = null;
            }
            Number iconRes;
            if (platformName != null) {
                // The switch runs only on a non-null value, because switching on a null enum
                // throws NullPointerException. Platforms other than these three get no icon.
                switch (platformName) {
                    case ANDROID:
                        iconRes = R.drawable.ic_android;
                        break;
                    case IOS:
                        iconRes = R.drawable.ic_ios;
                        break;
                    case WINDOWS:
                        iconRes = R.drawable.ic_windows;
                        break;
                    default:
                        iconRes = null;
                        break;
                }
            } else {
                iconRes = null;
            }

            if (iconRes != null) {
                int iconResId = iconRes.intValue();
                binding.platformIcon.setImageResource(iconResId);
            } else {
                // Holders are recycled, so the drawable must be cleared here; otherwise a row
                // would keep the icon of the device it showed before.
                binding.platformIcon.setImageDrawable(null);
            }

            // Three status cases. If state is true and the UUID equals currentDeviceId, the row
            // shows "current" with the icon hidden. If state is true otherwise, it shows "online"
            // with an enabled icon. If state is false, it shows "offline" with a disabled icon.
            if (item.getState()) {
                if (java.util.Objects.equals(JavaIds.deviceUuid(item.getDevice()), this.currentDeviceId)) {
                    TextView statusText = binding.statusText;
                    statusText.setText(this.context.getString(R.string.current));
                    // INVISIBLE hides the icon but keeps its layout space.
                    binding.statusIcon.setVisibility(View.INVISIBLE);
                } else {
                    TextView statusText = binding.statusText;
                    statusText.setText(this.context.getString(R.string.online));
                    ImageView statusIcon = binding.statusIcon;
                    // Visibility is set again in every branch because a recycled holder may still
                    // have the icon hidden from an earlier current-device row.
                    statusIcon.setEnabled(true);
                    statusIcon.setVisibility(View.VISIBLE);
                }
            } else {
                TextView statusText = binding.statusText;
                statusText.setText(this.context.getString(R.string.offline));
                ImageView statusIcon = binding.statusIcon;
                statusIcon.setEnabled(false);
                statusIcon.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind, so a long press acts on the item currently
            // shown and not on one from an earlier bind.
            binding.getRoot().setOnLongClickListener(new DeviceLongClickListener(item, this, holder));
        }
    }

    @Override
    public DevicesAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent false; RecyclerView adds the view to the parent
        // itself.
        ItemDeviceBinding binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DevicesAdapter.DeviceViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the low 64 bits of the device UUID, and the high half plays no part.
        // For example, UUID 00000000-0000-0001-0000-000000000002 gives id 2.
        return JavaIds.deviceUuid(this.getItem(position).getDevice()).getLeastSignificantBits();
    }

    public DevicesAdapter(Context context, UUID currentDeviceId, Function1<? super DeviceWithState, Unit> onItemLongClick) {
        // The shared diffCallback goes to ListAdapter, which uses it to diff each submitted list
        // against the previous one.
        super(diffCallback);
        this.context = context;
        this.currentDeviceId = currentDeviceId;
        this.onItemLongClick = (Function1<DeviceWithState, Unit>) onItemLongClick;
        // setHasStableIds throws IllegalStateException once the adapter has observers, so it is
        // called here, before any RecyclerView can attach.
        this.setHasStableIds(true);
    }

    /**
     * Holds the row's view binding, so onBindViewHolder reaches the views directly through it.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final ItemDeviceBinding binding;

        public final ItemDeviceBinding getBinding() {
            return this.binding;
        }

        public DeviceViewHolder(ItemDeviceBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }
    }
}
