/*
 * Holds lookup tables that turn an enum constant's ordinal into a small case number, so a switch
 * on MotionState, Mode, CameraOrientationState, the camera Torch capability, ActiveState or
 * ConnectivityState can index an int array instead of comparing constants. Each table is sized by
 * its enum's values().length and filled once when the class loads. Java zero-fills new arrays, so
 * any constant not listed keeps 0. The tables follow ordinals as they stand at load time, so
 * reordering enum constants moves the filled slots but keeps the numbers given to the listed
 * constants.
 */
package cz.talsator.clones.ui.parent;

import cz.talsator.annie2.messaging.model.ActiveState;
import cz.talsator.annie2.messaging.model.CameraOrientationState;
import cz.talsator.annie2.messaging.model.ConnectivityState;
import cz.talsator.annie2.messaging.model.MotionState;
import cz.talsator.annie2.rest.annie2.model.Capabilities;

public abstract class EnumSwitchMaps {
	/**
	 * Sized at declaration, unlike the other tables, so it already exists when the static block
	 * writes ON→1, MOTION→2 and OFF→3 into it.
	 */
	public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState = new int[MotionState.values().length];
	public static final int[] $SwitchMap$cz$masterapp$clones$ui$parent$Mode;
	public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$CameraOrientationState;
	public static final int[] $SwitchMap$cz$masterapp$annie2$rest$annie2$model$Capabilities$Camera$Torch;
	public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState;
	/**
	 * A second MotionState table with different numbering, OFF→1, ON→2 and MOTION→3, so a switch
	 * must read the table that matches its own case numbers.
	 */
	public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$;
	public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState;
	/**
	 * Second ActiveState table, which gets the same numbering as the first: ACTIVE→1 and
	 * INACTIVE→2.
	 */
	public static final int[] $SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState$;

	static {
		// The on, motion and off locals are reused when the second MotionState table is filled
		// further down, so these assignments must stay ahead of that block.
		MotionState on = MotionState.ON;
		$SwitchMap$cz$masterapp$annie2$messaging$model$MotionState[on.ordinal()] = 1;
		MotionState motion = MotionState.MOTION;
		$SwitchMap$cz$masterapp$annie2$messaging$model$MotionState[motion.ordinal()] = 2;
		MotionState off = MotionState.OFF;
		$SwitchMap$cz$masterapp$annie2$messaging$model$MotionState[off.ordinal()] = 3;
		$SwitchMap$cz$masterapp$clones$ui$parent$Mode = new int[Mode.values().length];
		$SwitchMap$cz$masterapp$clones$ui$parent$Mode[Mode.FULL.ordinal()] = 1;
		$SwitchMap$cz$masterapp$clones$ui$parent$Mode[Mode.SMALL.ordinal()] = 2;
		$SwitchMap$cz$masterapp$annie2$messaging$model$CameraOrientationState = new int[CameraOrientationState.values().length];
		$SwitchMap$cz$masterapp$annie2$messaging$model$CameraOrientationState[CameraOrientationState.STATE_FRONT.ordinal()] = 1;
		$SwitchMap$cz$masterapp$annie2$messaging$model$CameraOrientationState[CameraOrientationState.STATE_BACK.ordinal()] = 2;
		// Torch numbers follow the order listed here (ONOFF→1, NONE→2, LINEAR→3), which need not
		// match the enum's declaration order.
		$SwitchMap$cz$masterapp$annie2$rest$annie2$model$Capabilities$Camera$Torch = new int[Capabilities.Camera.Torch.values().length];
		$SwitchMap$cz$masterapp$annie2$rest$annie2$model$Capabilities$Camera$Torch[Capabilities.Camera.Torch.ONOFF.ordinal()] = 1;
		$SwitchMap$cz$masterapp$annie2$rest$annie2$model$Capabilities$Camera$Torch[Capabilities.Camera.Torch.NONE.ordinal()] = 2;
		$SwitchMap$cz$masterapp$annie2$rest$annie2$model$Capabilities$Camera$Torch[Capabilities.Camera.Torch.LINEAR.ordinal()] = 3;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState = new int[ActiveState.values().length];
		ActiveState active = ActiveState.ACTIVE;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState[active.ordinal()] = 1;
		ActiveState inactive = ActiveState.INACTIVE;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState[inactive.ordinal()] = 2;
		$SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$ = new int[MotionState.values().length];
		$SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$[off.ordinal()] = 1;
		$SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$[on.ordinal()] = 2;
		$SwitchMap$cz$masterapp$annie2$messaging$model$MotionState$[motion.ordinal()] = 3;
		// The six connectivity states get 1 to 6 in the order listed; for example, STATE_WIFI
		// reads 5 and STATE_ETHERNET reads 6.
		$SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState = new int[ConnectivityState.values().length];
		$SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState[ConnectivityState.STATE_EDGE.ordinal()] = 1;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState[ConnectivityState.STATE_3G.ordinal()] = 2;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState[ConnectivityState.STATE_LTE.ordinal()] = 3;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState[ConnectivityState.STATE_5G.ordinal()] = 4;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState[ConnectivityState.STATE_WIFI.ordinal()] = 5;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ConnectivityState[ConnectivityState.STATE_ETHERNET.ordinal()] = 6;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState$ = new int[ActiveState.values().length];
		$SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState$[active.ordinal()] = 1;
		$SwitchMap$cz$masterapp$annie2$messaging$model$ActiveState$[inactive.ordinal()] = 2;
	}
}
