/*
 * Shows subjects, each paired with an optional device, as RecyclerView rows and links them to a
 * selection tracker keyed by stable Long ids. ListAdapter diffs submitted lists with
 * DIFF_CALLBACK, and onBindViewHolder passes each item to SubjectViewHolder.bind. bind fills in
 * the name, loads the avatar through Coil, sets the status icon from the mode and device role, and
 * attaches click listeners that reach the callbacks through the access$ getters. setTracker must
 * be called before PARENT-mode rows are bound, before a row click toggles selection, and before
 * getSelectedSubjects runs on a non-empty list.
 */
package cz.talsator.clones.ui.subjects;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.talsator.annie2.device.Device;
import cz.talsator.annie2.messaging.model.Role;
import cz.talsator.annie2.rest.annie2.model.AvatarType;
import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.clones.binding.ItemSubjectBinding;
import cz.talsator.clones.support.AvatarAttrKt;
import cz.talsator.clones.support.SubjectExtensionsKt;
import cz.talsator.nancybabymonitor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectsAdapter extends ListAdapter<SubjectWithDevice, SubjectsAdapter.SubjectViewHolder> {
    @Deprecated
    private static final SubjectDiffCallback DIFF_CALLBACK = new SubjectDiffCallback();
    /**
     * Fixed for the adapter's lifetime; it picks the row click behaviour, the status icon rule and
     * whether selected rows are highlighted.
     */
    private final Mode mode;
    /**
     * Callbacks that take the row's Subject; they are private, and the row listeners reach them
     * through the static access$ getters.
     */
    private final Function1<Subject, Unit> onDeleteSubject;
    private final Function1<Subject, Unit> onEditSubject;
    private final Function1<Subject, Unit> onSelectedChildSubject;
    /**
     * Assigned from outside through setTracker; until then getTracker throws
     * UninitializedPropertyAccessException.
     */
    public SelectionTracker<Long> tracker;

    public SubjectsAdapter(Mode mode, Function1<? super Subject, Unit> onEditSubject, Function1<? super Subject, Unit> onDeleteSubject, Function1<? super Subject, Unit> onSelectedChildSubject) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(onEditSubject, "onEditSubject");
        Intrinsics.checkNotNullParameter(onDeleteSubject, "onDeleteSubject");
        Intrinsics.checkNotNullParameter(onSelectedChildSubject, "onSelectedChildSubject");
        this.mode = mode;
        this.onEditSubject = (Function1<Subject, Unit>) onEditSubject;
        this.onDeleteSubject = (Function1<Subject, Unit>) onDeleteSubject;
        this.onSelectedChildSubject = (Function1<Subject, Unit>) onSelectedChildSubject;
        // Stable ids keep each row's item id, which is also its selection key, tied to the same
        // subject across list updates, so ids must be unique per subject.
        setHasStableIds(true);
    }

    public final Mode getMode() {
        return this.mode;
    }

    /**
     * Walks the current list in order and keeps items whose subject id is in the tracker's
     * selection, so the result follows list order, not selection order. Selected keys with no
     * matching item are skipped. An empty list returns an empty result without touching the
     * tracker.
     */
    public final List<SubjectWithDevice> getSelectedSubjects() {
        Iterable<SubjectWithDevice> iterable = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(iterable, "currentList");
        ArrayList arrayList = new ArrayList();
        for (Object next : iterable) {
            SubjectWithDevice subjectWithDevice = (SubjectWithDevice) next;
            SelectionTracker<Long> selectionTracker = this.tracker;
            if (selectionTracker != null) {
                if (selectionTracker.getSelection().contains(Long.valueOf(SubjectExtensionsKt.getItemId(subjectWithDevice.getSubject())))) {
                    arrayList.add(next);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tracker");
                throw null;
            }
        }
        return arrayList;
    }

    public final SelectionTracker<Long> getTracker() {
        SelectionTracker<Long> selectionTracker = this.tracker;
        if (selectionTracker != null) {
            return selectionTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tracker");
        throw null;
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder subjectViewHolder, int position) {
        Intrinsics.checkNotNullParameter(subjectViewHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        subjectViewHolder.bind((SubjectWithDevice) item);
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so that layout params resolve against it.
        ItemSubjectBinding inflate = ItemSubjectBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "ItemSubjectBinding.infla….context), parent, false)");
        return new SubjectViewHolder(inflate);
    }

    public final void setTracker(SelectionTracker<Long> selectionTracker) {
        Intrinsics.checkNotNullParameter(selectionTracker, "<set-?>");
        this.tracker = selectionTracker;
    }

    @Override
    public long getItemId(int position) {
        // getSelectedSubjects derives selection keys with the same SubjectExtensionsKt.getItemId,
        // so a row's id and its selection key always agree.
        return SubjectExtensionsKt.getItemId(getItem(position).getSubject());
    }

    /**
     * Static getters let the separate row listener classes reach the adapter's private callbacks.
     */
    public static final Function1 access$getOnDeleteSubject$p(SubjectsAdapter subjectsAdapter) {
        return subjectsAdapter.onDeleteSubject;
    }

    public static final Function1 access$getOnEditSubject$p(SubjectsAdapter subjectsAdapter) {
        return subjectsAdapter.onEditSubject;
    }

    public static final Function1 access$getOnSelectedChildSubject$p(SubjectsAdapter subjectsAdapter) {
        return subjectsAdapter.onSelectedChildSubject;
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        private final ItemSubjectBinding binding;

        public SubjectViewHolder(ItemSubjectBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        // Gives the row's click listeners access to the enclosing adapter.
        final SubjectsAdapter getAdapter() {
            return SubjectsAdapter.this;
        }

        public final void bind(SubjectWithDevice subject) {
            Intrinsics.checkNotNullParameter(subject, "subject");
            ItemSubjectBinding binding = this.binding;
            String message = "Bind " + subject.getSubject().getName() + " (device = " + subject.getDevice() + ")";
            timber.log.Timber.d(message);
            TextView name = binding.nameText;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            name.setText(subject.getSubject().getName());
            ImageView icon = binding.subjectIcon;
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            Subject iconSubject = subject.getSubject();
            Context context = icon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageLoader imageLoader = Coil.imageLoader(context);
            TypedValue value = new TypedValue();
            AvatarType avatarType = iconSubject.getAvatarType();
            // Switching on a null enum throws NullPointerException, so every Subject bound here
            // must have an avatar type.
            switch (avatarType) {
                case CUSTOMIZABLE: {
                    Context themeContext = icon.getContext();
                    Intrinsics.checkNotNullExpressionValue(themeContext, "context");
                    // The theme's avatarCustom drawable is resolved into value, and its resourceId
                    // then serves as both the placeholder and the error image for the remote load.
                    themeContext.getTheme().resolveAttribute(R.attr.avatarCustom, value, true);
                    UUID uuid = JavaIds.subjectUuid(iconSubject);
                    // A customizable avatar needs a uuid from JavaIds.subjectUuid; a null uuid
                    // throws here before any request is queued.
                    Intrinsics.checkNotNull(uuid);
                    // The URL is the base URL followed by "v1/images/" and the uuid, so the
                    // base URL must end with a slash.
                    String url = icon.getContext().getString(R.string.base_url) + "v1/images/" + uuid;
                    Context requestContext = icon.getContext();
                    Intrinsics.checkNotNullExpressionValue(requestContext, "context");
                    ImageRequest.Builder request = new ImageRequest.Builder(requestContext);
                    request.data(url);
                    request.target(icon);
                    // Each bind skips the memory cache, so an earlier bitmap for the same URL is
                    // not reused from memory; the other cache policies keep their defaults.
                    request.memoryCachePolicy(CachePolicy.DISABLED);
                    request.transformations(new CircleCropTransformation());
                    request.crossfade(true);
                    request.placeholder(value.resourceId);
                    request.error(value.resourceId);
                    imageLoader.enqueue(request.build());
                    break;
                }
                // Other avatar types are built-in drawables. The type is mapped to a theme
                // attribute by AvatarAttrKt.getAvatarAttr, and the resolved resource id itself is
                // the image data, loaded without placeholder or transformation.
                default: {
                    Context themeContext = icon.getContext();
                    Intrinsics.checkNotNullExpressionValue(themeContext, "context");
                    themeContext.getTheme().resolveAttribute(AvatarAttrKt.getAvatarAttr(iconSubject.getAvatarType()), value, true);
                    Integer resourceId = value.resourceId;
                    Context requestContext = icon.getContext();
                    Intrinsics.checkNotNullExpressionValue(requestContext, "context");
                    ImageRequest.Builder request = new ImageRequest.Builder(requestContext);
                    request.data(resourceId);
                    request.target(icon);
                    imageLoader.enqueue(request.build());
                    break;
                }
            }
            // Listeners are replaced on every bind, so a recycled row never acts on the subject it
            // showed before.
            binding.editIcon.setOnClickListener(new SubjectFirstClickListener(this, subject));
            binding.deleteIcon.setOnClickListener(new SubjectSecondClickListener(this, subject));
            ImageView subjectStatus = binding.subjectStatusIcon;
            Intrinsics.checkNotNullExpressionValue(subjectStatus, "subjectStatus");
            Mode mode = SubjectsAdapter.this.getMode();
            boolean statusEnabled;
            // Branch 1 enables the icon unless the device role is SLAVE, so a row without a device
            // counts as enabled. Branch 2 enables it only for a SLAVE device, so a missing device
            // disables it. Branch 3 enables it whenever any device is attached.
            switch (ModeSwitchMap.$SwitchMap$cz$masterapp$clones$ui$subjects$Mode[mode.ordinal()]) {
                case 1: {
                    Device device = subject.getDevice();
                    statusEnabled = (device != null ? device.getRole() : null) != Role.SLAVE;
                    break;
                }
                case 2: {
                    Device device = subject.getDevice();
                    statusEnabled = (device != null ? device.getRole() : null) == Role.SLAVE;
                    break;
                }
                case 3:
                    statusEnabled = subject.getDevice() != null;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            subjectStatus.setEnabled(statusEnabled);
            View root = binding.getRoot();
            root.setOnClickListener(new SubjectRowClickListener(this, subject));
            root.setTag(root);
            // Highlighted only in PARENT mode and only when selected; the && short-circuits, so
            // binding in other modes never reads the tracker.
            root.setActivated(SubjectsAdapter.this.getMode() == Mode.PARENT && SubjectsAdapter.this.getTracker().isSelected(Long.valueOf(getItemId())));
        }

        /**
         * Builds a fresh SubjectKeyProvider on each call, so position and key are read live from
         * this holder, and logs both values.
         */
        public final ItemDetailsLookup.ItemDetails<Long> getItemDetails() {
            SubjectKeyProvider details = new SubjectKeyProvider(this);
            timber.log.Timber.d("ItemDetails (selectionKey = " + details.getSelectionKey().longValue() + ", position = " + details.getPosition() + ")");
            return details;
        }
    }
}
