package com.quabevia.helper;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class DataAccess
{
  private Context context;

  public DataAccess(Context paramContext)
  {
    this.context = paramContext;
  }

  public final long count(Class paramClass)
  {
    long l = 0L;
    DatabaseHelper localDatabaseHelper = new DatabaseHelper(this.context);
    try
    {
      l = localDatabaseHelper.getDao(paramClass).countOf();
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
    }
    finally
    {
      localDatabaseHelper.close();
    }
    return l;
  }

  public final List query(Class paramClass, String paramString, Object paramObject)
  {
    DatabaseHelper localDatabaseHelper = new DatabaseHelper(this.context);
    try
    {
      return localDatabaseHelper.getDao(paramClass).queryForEq(paramString, paramObject);
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
    }
    finally
    {
      localDatabaseHelper.close();
    }
    return new ArrayList();
  }
  
  public final void clear()
  {
    DatabaseHelper localDatabaseHelper = new DatabaseHelper(this.context);
    try
    {
      DatabaseHelper.clearTables(localDatabaseHelper.getConnectionSource());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      localDatabaseHelper.close();
    }
  }
}
