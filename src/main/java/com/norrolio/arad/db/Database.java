/*
 * Wraps one LiteOrm instance with save, query-all, query-by-id and delete calls; getLiteOrm hands
 * out the instance for anything these calls don't cover.
 */
package com.norrolio.arad.db;

import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;

/**
 * The app's database of plain objects, kept by LiteOrm.
 */
public class Database {

    private final LiteOrm liteOrm;

    public Database(LiteOrm liteOrm) {
        this.liteOrm = liteOrm;
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    public long save(Object entity) {
        return liteOrm.save(entity);
    }

    public <T> ArrayList<T> findAll(Class<T> claxx) {
        return liteOrm.query(claxx);
    }

    public <T> T findById(Class<T> claxx, String id) {
        return liteOrm.queryById(id, claxx);
    }

    public int deleteById(Class<?> claxx, String id) {
        // The entity is loaded by id first and then that object is deleted; when no row has the
        // id, 0 is returned and delete is never called.
        Object entity = liteOrm.queryById(id, claxx);
        return entity == null ? 0 : liteOrm.delete(entity);
    }

    public int delete(Object entity) {
        return liteOrm.delete(entity);
    }
}
