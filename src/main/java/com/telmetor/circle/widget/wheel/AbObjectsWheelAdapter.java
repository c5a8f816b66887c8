package com.telmetor.circle.widget.wheel;

import java.util.List;

/**
 * Wheel items from a list; each item is shown as its toString().
 */
public class AbObjectsWheelAdapter<T> {
    private List<T> items;

    public AbObjectsWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null for an index outside the list.
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }
}
