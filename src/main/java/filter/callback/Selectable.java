/*
 * Marker interface that declares no methods.
 */
package filter.callback;

public interface Selectable {
}
