// A small stand-in for ActiveAndroid, which no registry here serves, with only the members this app calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/** Starts a query that deletes rows: new Delete().from(Type.class)...execute() */
public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
