/*
 * Lists the selectable skins, each with a name string resource, an optional style, preview
 * drawable ids and a selection flag. There is one constant, DEFAULT_SKIN, which has no style, no
 * previews and starts selected.
 */
package cz.talsator.clones.ui.skins;

import cz.talsator.nancybabymonitor.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum Skin {
    DEFAULT_SKIN(R.string.skin_default, null, CollectionsKt.emptyList(), true)
    ;

    /**
     * Also serves as the item key: SkinsAdapter's item ids and SkinDiffCallback's item match both
     * use it, so two constants must not share a value.
     */
    private final int skinNameRes;
    /**
     * May be null, as it is for DEFAULT_SKIN.
     */
    private final Integer style;
    /**
     * Returned as is. SkinsAdapter adds one image per entry.
     */
    private final List<Integer> previewIds;
    /**
     * An enum constant is a single shared object, so setSelected changes what every holder of that
     * constant sees.
     */
    private boolean isSelected;

    Skin(int skinNameRes, Integer style, List<Integer> previewIds, boolean isSelected) {
        this.skinNameRes = skinNameRes;
        this.style = style;
        this.previewIds = previewIds;
        this.isSelected = isSelected;
    }

    public final int getSkinNameRes() {
        return this.skinNameRes;
    }

    public final Integer getStyle() {
        return this.style;
    }

    public final List<Integer> getPreviewIds() {
        return this.previewIds;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
