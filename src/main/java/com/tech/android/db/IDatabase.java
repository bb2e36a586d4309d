package com.tech.android.db;

import java.util.List;

/**
 * One database: its rows are objects of DBSupport classes, one table a class.
 */
public interface IDatabase {

    <T> List<T> find(Class<T> clazz, String where, String... whereArgs);

    long save(Object bean);

    int deleteAll(Class<?> clazz, String where, String... whereArgs);
}
