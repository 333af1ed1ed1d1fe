/*
 * Pairs an ActiveState with the moment it began and a stored Period. getPeriod works out the time
 * spent from the clock and does not use the stored duration, so its value grows between calls.
 * Equality, hashing and toString use the three stored fields.
 */
package cz.talsator.clones.ui.parent;

import cz.talsator.annie2.messaging.model.ActiveState;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class SubjectStateWithDuration {
	private final ActiveState state;
	/**
	 * Milliseconds on the SystemClock.elapsedRealtime clock; getPeriod only gives sensible results
	 * if the caller took this value from that same clock.
	 */
	private final long startTime;
	/**
	 * Kept, compared and printed, but getPeriod does not read it.
	 */
	private final Period duration;

	public SubjectStateWithDuration(ActiveState state, long startTime, Period duration) {
		Intrinsics.checkNotNullParameter(state, "state");
		Intrinsics.checkNotNullParameter(duration, "duration");
		this.state = state;
		this.startTime = startTime;
		this.duration = duration;
	}

	public final ActiveState getState() {
		return this.state;
	}

	/** Time spent in this state so far. */
	public final Period getPeriod() {
		// Current elapsedRealtime minus startTime, split into time-only fields. For example, a
		// start of 10000 read at 75500 gives 65500 ms, which becomes 1 minute, 5 seconds and 500
		// milliseconds.
		return new Period(SystemClock.elapsedRealtime() - this.startTime, PeriodType.time());
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SubjectStateWithDuration)) {
			return false;
		} else {
			SubjectStateWithDuration that = (SubjectStateWithDuration) other;
			return Intrinsics.areEqual(this.state, that.state) &&
			       this.startTime == that.startTime &&
			       Intrinsics.areEqual(this.duration, that.duration);
		}
	}

	@Override
	public int hashCode() {
		ActiveState activeState = this.state;
		int result = (activeState != null ? activeState.hashCode() : 0) * 31;
		result = (result + Long.hashCode(this.startTime)) * 31;
		Period stateDuration = this.duration;
		return result + (stateDuration != null ? stateDuration.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "SubjectStateWithDuration(state=" + this.state + ", startTime=" + this.startTime +
		       ", duration=" + this.duration + ")";
	}
}
