package com.norrolio.l4_clean.model.bean;

/**
 * A school of misc/school_list; no screen reads its fields.
 */
public class School {
}
