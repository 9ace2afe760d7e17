/*
 * ORMLite mapping for the "area" table, holding an area name, an area number and an id.
 */
package com.quabevia.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "area")
public class AreaData {
    @DatabaseField
    public String areaname;
    @DatabaseField
    public int areanum;
    @DatabaseField
    public int id;
}
