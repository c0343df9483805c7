package com.norrolio.arad.http;

import java.util.List;

/**
 * One page of a paged list, as the load-more classes read it.
 */
public interface IPageModel<T> {

    /**
     * The items of this page.
     */
    List<T> getList();

    /**
     * This page's number, counting from 1.
     */
    int getPage();

    /**
     * How many pages the whole list has.
     */
    int getTotal_page();
}
