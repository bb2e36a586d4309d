/*
 * Narrows the response envelope to list payloads, where an empty list also counts as having no
 * data.
 */
package com.tech.bbs.bbnetwork;

import java.util.List;

public class BBListResponse<T> extends BBResponse<List<T>> {
    @Override
    public boolean hasData() {
        return getData() != null && getData().size() != 0;
    }

    public T getFirstOrNull() {
        return (getData() == null || getData().isEmpty()) ? null : getData().get(0);
    }

    /**
     * Unchecked: null data throws NullPointerException and an empty list throws
     * IndexOutOfBoundsException; getFirstOrNull returns null in both cases.
     */
    public T getFirst() {
        return getData().get(0);
    }
}
