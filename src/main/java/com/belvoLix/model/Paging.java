package com.belvoLix.model;

import java.util.List;

/**
 * One page of items; pages count from 1 and total counts all items on every page.
 */
public final class Paging<T> {

    public final int page;

    /**
     * This counts items, not pages. For example, 7 actors in pages of 3 give total 7.
     */
    public final int total;

    public final List<T> items;

    public Paging(int page, int total, List<T> items)
    {
        this.page = page;

        this.total = total;

        this.items = items;
    }

}
