/*
 * Three int arrays, each sized to Mode.values(), are filled once in the static initializer and
 * indexed by a Mode's ordinal. Slots that are never set stay 0. The first and third tables give
 * EDIT case 3. The first maps CHILD to 1 and PARENT to 2, while the third maps PARENT to 1 and
 * CHILD to 2. The second maps PARENT to 1 and CHILD to 2 but has no entry for EDIT, so EDIT reads
 * 0 there.
 */
package cz.talsator.clones.ui.subjects;

// Tables that map a Mode's ordinal to the case number used in switch statements
public abstract class ModeSwitchMap2 {
    public static final int[] $SwitchMap$cz$masterapp$clones$ui$subjects$Mode = new int[Mode.values().length];
    public static final int[] $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$;
    public static final int[] $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$$;

    static {
        Mode child = Mode.CHILD;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[child.ordinal()] = 1;
        Mode parent = Mode.PARENT;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[parent.ordinal()] = 2;
        Mode edit = Mode.EDIT;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[edit.ordinal()] = 3;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$ = new int[Mode.values().length];
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$[parent.ordinal()] = 1;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$[child.ordinal()] = 2;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$$ = new int[Mode.values().length];
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$$[parent.ordinal()] = 1;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$$[child.ordinal()] = 2;
        $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$$[edit.ordinal()] = 3;
    }
}
