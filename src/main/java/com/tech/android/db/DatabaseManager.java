/*
 * Keeps a per-process registry of SQLite databases keyed by name, and binds each row class to one
 * of them on first use. initModule opens a store and makes it current. getIDatabaseForClass binds
 * any class not yet seen to the current store, and keeps that binding when later modules are
 * initialised. Each store creates a class's table lazily from its reflected fields, then reads,
 * saves and deletes rows through that field list. Query carries a selection until a class is
 * given, then reads through the class's bound store.
 */
package com.tech.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.android.db.annotation.Column;
import com.tech.android.db.crud.DBSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens the module databases and maps DBSupport classes onto tables of them. A class is served by
 * the database it was first used with, by default the one initialised last.
 */
public class DatabaseManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built manager.
     */
    private static volatile DatabaseManager instance;

    /**
     * Open stores by database name, so initialising the same name twice reuses one helper.
     */
    private final Map<String, SQLiteStore> databases = new ConcurrentHashMap<>();
    /**
     * Fixed binding of row class to store, written the first time a class asks for its database.
     */
    private final Map<Class<?>, SQLiteStore> classDatabases = new ConcurrentHashMap<>();
    /**
     * Store that unbound classes get bound to. It stays null until initModule has run once.
     */
    private volatile SQLiteStore current;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens (creating if needed) the database dbName. A null context uses the application's.
     */
    public synchronized void initModule(String dbName, Context context) {
        SQLiteStore store = databases.get(dbName);
        if (store == null) {
            store = new SQLiteStore(context != null ? context : ModuleManager.getAppContext(), dbName);
            databases.put(dbName, store);
        }
        // Becomes current even when the store already existed. For example, initModule("a") then
        // initModule("b") then initModule("a") makes "a" current again.
        current = store;
    }

    public IDatabase getIDatabaseForClass(Class<?> clazz) {
        SQLiteStore store = classDatabases.get(clazz);
        // A class with no binding and no current store gets null, which DBSupport.save and
        // Query.find treat as "no database".
        if (store == null && current != null) {
            store = current;
            classDatabases.put(clazz, store);
        }
        return store;
    }

    public static Query where(String where, String... whereArgs) {
        return new Query(where, whereArgs);
    }

    /**
     * A selection waiting for the class whose rows it reads; an empty selection reads all rows.
     */
    public static class Query {
        private final String where;
        private final String[] whereArgs;

        Query(String where, String[] whereArgs) {
            this.where = where;
            this.whereArgs = whereArgs;
        }

        public <T> List<T> find(Class<T> clazz) {
            IDatabase database = getInstance().getIDatabaseForClass(clazz);
            if (database == null) {
                // Without any initialised database the result is an empty list, not null.
                return new ArrayList<>();
            }
            return database.find(clazz, where, whereArgs);
        }
    }

    /**
     * One SQLite file at schema version 1. Tables are not made in onCreate but by columns() the
     * first time a class is used.
     */
    private static final class SQLiteStore extends SQLiteOpenHelper implements IDatabase {

        /**
         * Cached column fields per class. An entry is added only after its CREATE TABLE has run.
         */
        private final Map<Class<?>, List<Field>> tables = new ConcurrentHashMap<>();

        SQLiteStore(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * The simple name lowercased, e.g. class UserBean uses table "userbean".
         */
        private static String tableName(Class<?> clazz) {
            return clazz.getSimpleName().toLowerCase();
        }

        /**
         * The class's columns, creating its table on first use.
         */
        private synchronized List<Field> columns(Class<?> clazz) {
            List<Field> fields = tables.get(clazz);
            if (fields != null) {
                return fields;
            }
            fields = new ArrayList<>();
            // Walks up the class chain and stops before DBSupport or Object, so inherited fields
            // of subclasses become columns too.
            for (Class<?> c = clazz; c != null && c != DBSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Skips static, transient and synthetic fields, and any type sqlType does not
                    // map (e.g. byte, char, Short or nested objects).
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            // For a String field "userName" marked @Column(unique = true) this builds "CREATE
            // TABLE IF NOT EXISTS userbean (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT
            // UNIQUE)".
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    if (column.unique()) sql.append(" UNIQUE");
                    if (!column.nullable()) sql.append(" NOT NULL");
                }
            }
            // IF NOT EXISTS leaves a table already on disk as it is, with its existing columns.
            getWritableDatabase().execSQL(sql.append(')').toString());
            // Cached only after the SQL succeeds. The method is synchronized, so CREATE runs once
            // per class per store.
            tables.put(clazz, fields);
            return fields;
        }

        private static String sqlType(Class<?> type) {
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == boolean.class || type == Boolean.class || type == short.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == String.class) {
                return "TEXT";
            }
            return null;
        }

        @Override
        public <T> List<T> find(Class<T> clazz, String where, String... whereArgs) {
            List<Field> fields = columns(clazz);
            List<T> rows = new ArrayList<>();
            // Rows come back in id order. An empty where drops both selection and args, so every
            // row is read.
            try (Cursor cursor = getReadableDatabase().query(tableName(clazz), null,
                    TextUtils.isEmpty(where) ? null : where, TextUtils.isEmpty(where) ? null : whereArgs,
                    null, null, "id")) {
                while (cursor.moveToNext()) {
                    // Each row class needs a no-argument constructor. Otherwise the reflective
                    // failure becomes an IllegalStateException.
                    T row = clazz.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName().toLowerCase());
                        // A column missing from the table or holding NULL leaves the field at its
                        // constructor value.
                        if (index < 0 || cursor.isNull(index)) continue;
                        Class<?> type = field.getType();
                        if (type == int.class || type == Integer.class) field.set(row, cursor.getInt(index));
                        else if (type == long.class || type == Long.class) field.set(row, cursor.getLong(index));
                        else if (type == short.class) field.set(row, cursor.getShort(index));
                        else if (type == boolean.class || type == Boolean.class) field.set(row, cursor.getInt(index) != 0);
                        else if (type == float.class || type == Float.class) field.set(row, cursor.getFloat(index));
                        else if (type == double.class || type == Double.class) field.set(row, cursor.getDouble(index));
                        else field.set(row, cursor.getString(index));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read rows of " + clazz, e);
            }
            return rows;
        }

        @Override
        public long save(Object bean) {
            ContentValues values = new ContentValues();
            try {
                // Fields are read through columns(), so saving also creates the table on first
                // use.
                for (Field field : columns(bean.getClass())) {
                    Object value = field.get(bean);
                    String name = field.getName().toLowerCase();
                    // Booleans are stored as 1 or 0. Numbers are put as text, which the INTEGER or
                    // REAL column affinity turns back into numbers.
                    if (value == null) values.putNull(name);
                    else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                    else if (value instanceof Number) values.put(name, value.toString());
                    else values.put(name, value.toString());
                }
            } catch (IllegalAccessException e) {
                // -1 matches the failure value of insertWithOnConflict, so DBSupport.save reports
                // both as false.
                return -1;
            }
            // With REPLACE, a row clashing on a UNIQUE column is deleted and a new row inserted.
            // The id column is never set, so the new row gets a fresh id.
            return getWritableDatabase().insertWithOnConflict(tableName(bean.getClass()), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }

        @Override
        public int deleteAll(Class<?> clazz, String where, String... whereArgs) {
            // Run for its side effect, so the table exists before the delete.
            columns(clazz);
            return getWritableDatabase().delete(tableName(clazz), TextUtils.isEmpty(where) ? null : where,
                    TextUtils.isEmpty(where) ? null : whereArgs);
        }
    }
}
