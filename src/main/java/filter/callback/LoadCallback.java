/*
 * Marker type with no methods, implemented by FilterViewHolder's PostIconCallback.
 */
package filter.callback;

public interface LoadCallback {
}
