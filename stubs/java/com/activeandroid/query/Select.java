// A small stand-in for ActiveAndroid, which no registry here serves, with only the members this app calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/** Starts a query that reads whole rows: new Select().from(Type.class)... */
public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
