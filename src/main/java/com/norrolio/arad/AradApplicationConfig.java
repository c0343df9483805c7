package com.norrolio.arad;

/**
 * Names of the app's preferences file and database.
 */
public class AradApplicationConfig {

    public String preferencesName = "Arad";
    public String dbName = "Arad.db";
}
