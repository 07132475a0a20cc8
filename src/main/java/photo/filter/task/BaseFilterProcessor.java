package photo.filter.task;

import android.content.Context;

import filter.callback.LoadCallback;

/**
 * One entry of a filter section: the type it applies and the filtering of its thumbnail.
 */
public abstract class BaseFilterProcessor {
    public Context context;

    public abstract FilterType getFilterType();

    /**
     * The result is delivered through callback, not returned.
     */
    public abstract void processAsync(LoadCallback callback);
}
