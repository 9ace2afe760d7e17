/*
 * Maps one row of the ORMLite table "locat", holding an area number and a type per mobile value.
 */
package com.quabevia.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "locat")
public class LocatData {
    /**
     * Serves as the table's id column, so each mobile appears once and may not be null.
     */
    @DatabaseField(id = true, canBeNull = false)
    public String mobile;
    @DatabaseField
    public String areanum;
    @DatabaseField
    public String type;
}
