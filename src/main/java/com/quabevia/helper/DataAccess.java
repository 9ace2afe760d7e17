/*
 * Thin wrapper over DatabaseHelper DAOs: every call opens a fresh helper, does one operation and
 * closes the helper in finally, so no connection outlives a call.
 */
package com.quabevia.helper;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class DataAccess
{
  private Context context;

  public DataAccess(Context context)
  {
    this.context = context;
  }

  public final long count(Class tableClass)
  {
    long count = 0L;
    DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
    try
    {
      count = databaseHelper.getDao(tableClass).countOf();
    }
    catch (SQLException e)
    {
      // A failed count is printed and reported as 0.
      e.printStackTrace();
    }
    finally
    {
      databaseHelper.close();
    }
    return count;
  }

  public final List query(Class tableClass, String column, Object value)
  {
    DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
    try
    {
      return databaseHelper.getDao(tableClass).queryForEq(column, value);
    }
    catch (SQLException e)
    {
      // On SQLException the caller gets an empty list instead of null; the finally block still
      // closes the helper after the return in try.
      e.printStackTrace();
    }
    finally
    {
      databaseHelper.close();
    }
    return new ArrayList();
  }
  
  public final void clear()
  {
    DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
    try
    {
      DatabaseHelper.clearTables(databaseHelper.getConnectionSource());
    }
    catch (Exception e)
    {
      // Any failure while clearing is printed and swallowed.
      e.printStackTrace();
    }
    finally
    {
      databaseHelper.close();
    }
  }
}
