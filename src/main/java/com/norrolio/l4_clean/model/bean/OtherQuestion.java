package com.norrolio.l4_clean.model.bean;

/**
 * A category of the common questions.
 */
public class OtherQuestion {

    private String id;
    private String class_name;

    public String getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }
}
