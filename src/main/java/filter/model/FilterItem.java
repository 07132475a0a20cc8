/*
 * One filter entry in a section, holding the processor whose processAsync() produces its
 * thumbnail.
 */
package filter.model;

import photo.filter.task.BaseFilterProcessor;

public class FilterItem {
    public BaseFilterProcessor processor;

}
