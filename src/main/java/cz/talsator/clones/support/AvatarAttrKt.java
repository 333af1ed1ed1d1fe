/*
 * Maps each AvatarType to one of five R.attr theme attribute ids.
 */
package cz.talsator.clones.support;

import cz.talsator.annie2.rest.annie2.model.AvatarType;
import cz.talsator.nancybabymonitor.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.n0.d.Intrinsics;

public abstract class AvatarAttrKt {
    /**
     * DEFAULT_1 to DEFAULT_4 map to avatar1 to avatar4 and CUSTOMIZABLE maps to avatarCustom. Any
     * other constant throws NoWhenBranchMatchedException, so a new AvatarType constant needs its
     * own case here.
     */
    public static final int getAvatarAttr(AvatarType $this$attrRes) {
        Intrinsics.e($this$attrRes, "$this$attrRes");
        int attr;
        switch ($this$attrRes) {
            case DEFAULT_1:
                attr = R.attr.avatar1;
                break;
            case DEFAULT_2:
                attr = R.attr.avatar2;
                break;
            case DEFAULT_3:
                attr = R.attr.avatar3;
                break;
            case DEFAULT_4:
                attr = R.attr.avatar4;
                break;
            case CUSTOMIZABLE:
                attr = R.attr.avatarCustom;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return attr;
    }
}
