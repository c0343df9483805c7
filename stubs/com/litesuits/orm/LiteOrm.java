/*
 * Stand-in for LiteOrm (com.litesuits.orm), which is not served here: a small working replacement
 * with the members the app calls. Each class gets a SQLite table of its objects as JSON, keyed by
 * the object's "id" field when it has one set.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LiteOrm {

    private static LiteOrm instance;

    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    private LiteOrm(Context context, String name) {
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String name) {
        if (instance == null || !instance.db.isOpen()
                || !instance.db.getPath().equals(context.getDatabasePath(name).getPath())) {
            instance = new LiteOrm(context, name);
        }
        return instance;
    }

    /**
     * Inserts the object, or replaces the one kept under the same id.
     */
    public long save(Object entity) {
        String table = table(entity.getClass());
        ContentValues values = new ContentValues();
        values.put("id", idOf(entity));
        values.put("json", gson.toJson(entity));
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = db.query(table(claxx), new String[]{"json"}, null, null, null, null, "_key")) {
            while (c.moveToNext()) {
                list.add(gson.fromJson(c.getString(0), claxx));
            }
        }
        return list;
    }

    public <T> T queryById(String id, Class<T> claxx) {
        try (Cursor c = db.query(table(claxx), new String[]{"json"}, "id = ?", new String[]{id}, null, null, null)) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), claxx) : null;
        }
    }

    /**
     * Deletes the object kept under its id, or an equal object when it has no id.
     */
    public int delete(Object entity) {
        String id = idOf(entity);
        if (id != null) {
            return db.delete(table(entity.getClass()), "id = ?", new String[]{id});
        }
        return db.delete(table(entity.getClass()), "json = ?", new String[]{gson.toJson(entity)});
    }

    public int deleteAll(Class<?> claxx) {
        return db.delete(table(claxx), null, null);
    }

    private String table(Class<?> claxx) {
        String table = claxx.getName().replace('.', '_');
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (_key INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, json TEXT)");
        return table;
    }

    /**
     * The object's "id" field as text; null when it has none, or it is unset (null or 0).
     */
    private static String idOf(Object entity) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                Object id = field.get(entity);
                if (id == null || (id instanceof Number && ((Number) id).longValue() == 0)) {
                    return null;
                }
                return String.valueOf(id);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
