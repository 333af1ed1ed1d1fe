/*
 * Member-less interface; an implementer gains only the type, no methods.
 */
package cz.talsator.annie2.api;

public interface ApiResponseMarker {}
