package com.norrolio.arad.base;

/**
 * The data side of an MVP triple.
 */
public interface BaseModel {
}
