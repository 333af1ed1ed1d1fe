/*
 * Common base of the REST result variants; its constructor passes null to the ResultMarker
 * constructor that takes a marker.
 */
package cz.talsator.annie2.rest.result;

public abstract class Result extends ResultMarker {
    public Result() {
        super(null);
    }
}
