/*
 * Maps Mode constants to switch case numbers in two tables. The first covers CHILD 1, PARENT 2 and
 * EDIT 3. The second covers only CHILD 1 and PARENT 2, so EDIT, like any unmapped constant, reads
 * as the default 0 there.
 */
package cz.talsator.clones.ui.subjects;

// Ordinal lookup tables for switches over Mode.
public abstract class ModeSwitchMap {
   public static final int[] $SwitchMap$cz$masterapp$clones$ui$subjects$Mode = new int[Mode.values().length];
   public static final int[] $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$;

   static {
      Mode child = Mode.CHILD;
      $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[child.ordinal()] = 1;
      Mode parent = Mode.PARENT;
      $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[parent.ordinal()] = 2;
      $SwitchMap$cz$masterapp$clones$ui$subjects$Mode[Mode.EDIT.ordinal()] = 3;
      $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$ = new int[Mode.values().length];
      $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$[child.ordinal()] = 1;
      $SwitchMap$cz$masterapp$clones$ui$subjects$Mode$[parent.ordinal()] = 2;
   }
}
