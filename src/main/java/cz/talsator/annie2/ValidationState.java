package cz.talsator.annie2;

/**
 * NOTHING is a separate outcome from INVALID and NOT_EXISTING.
 */
public enum ValidationState {
    VALID,
    INVALID,
    NOT_EXISTING,
    NOTHING
}
