package com.norrolio.arad.base;

/**
 * The screen side of an MVP triple.
 */
public interface BaseView {
}
