package com.norrolio.l4_clean.model;

import com.norrolio.arad.http.IPageModel;

import java.util.List;

/**
 * A page of a paged list as the server sends it.
 */
public class PageModel<T> implements IPageModel<T> {

    private List<T> list;
    private int page;
    private int total_page;

    @Override
    public List<T> getList() {
        return list;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getTotal_page() {
        return total_page;
    }
}
