package com.tech.android.db.crud;

import com.tech.android.db.DatabaseManager;
import com.tech.android.db.IDatabase;

/**
 * Base of a stored row: its non-static fields are the columns of the table named after its class.
 */
public class DBSupport {

    /**
     * Writes this row into the database its class belongs to. Returns false when no database has
     * been initialised or the write fails.
     */
    public boolean save() {
        IDatabase database = DatabaseManager.getInstance().getIDatabaseForClass(getClass());
        if (database == null) {
            return false;
        }
        return database.save(this) != -1;
    }
}
