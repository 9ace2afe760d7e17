package com.quabevia.helper;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.data.AreaData;
import com.quabevia.data.CallLog2;
import com.quabevia.data.ContactData;
import com.quabevia.data.LocatData;
import com.quabevia.data.PhoneNumber;
import com.quabevia.util.CallLogUtil;
import com.quabevia.util.ContactUtil;
import com.quabevia.util.PhoneUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class LocatHelper
{
  public static boolean ready = false;
  public static boolean cacheReady = false;
  public static HashMap cache = new HashMap();
  private static Context appContext;
  static ResultCallback listener;
  private static DataAccess mobileDb;
  private static DataAccess areaDb;

  public static synchronized String getMobileAreaCode(String paramString) // area code of a mobile number, with leading 0
  {
    String str = "";
    if (!ready)
      str = "";
    else
      try
      {
        LocatData localLocatData = (LocatData)mobileDb.query(LocatData.class, "mobile", paramString.substring(0, 7)).get(0);
        AreaData localAreaData = (AreaData)areaDb.query(AreaData.class, "id", localLocatData.areanum).get(0);
        str = "0" + localAreaData.areanum;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        str = "";
      }
    return str;
  }

  public static void init(Context paramContext)
  {
    mobileDb = new DataAccess(paramContext);
    areaDb = new DataAccess(paramContext);
    appContext = paramContext;
    try
    {
      long l = mobileDb.count(LocatData.class);
      String str1 = "********local count=" + l;
      if (l == 0L)
        loadLocatData();
      else if (l > 296800L)
      {
        ready = true;
        refreshCache();
      }
      else
      {
        mobileDb.clear();
        loadLocatData();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void setListener(ResultCallback paramResultCallback)
  {
    listener = paramResultCallback;
  }

  public static synchronized String getCachedLocation(String paramString)
  {
    String str;
    if (!cacheReady)
      str = "";
    else
      synchronized (cache)
      {
        String mobilePrefix = PhoneUtil.getMobilePrefix(paramString);
        String areaCode = PhoneUtil.getAreaCode(paramString);
        if (cache.containsKey(mobilePrefix))
          str = (String)cache.get(mobilePrefix);
        else if (cache.containsKey(areaCode))
          str = (String)cache.get(areaCode);
        else if (mobilePrefix != null)
        {
          // looked up in the background; the listener receives the result
          new Thread(new CacheLoadTask(mobilePrefix)).start();
          str = " ";
        }
        else
        {
          if (areaCode != null)
          {
            str = lookupLocation(areaCode);
            if (!TextUtils.isEmpty(str))
            {
              cache.put(areaCode, str);
              return str;
            }
          }
          str = "";
        }
      }
    return str;
  }

  private static void loadLocatData()
  {
    try
    {
      File localFile = new File(Environment.getExternalStorageDirectory() + "/deyx/data/");
      if (!localFile.exists())
        localFile.mkdir();
      File localFile1 = new File(Environment.getExternalStorageDirectory() + "/deyx/data/callbg.pg");
      if (localFile1.exists())
      {
        if (localFile1.length() == 3573373L)
        {
          importLocatData();
          return;
        }
        else
        {
          localFile1.delete();
        }
      }
      InputStream localInputStream1 = appContext.getResources().openRawResource(R.raw.callbg);
      ZipInputStream localZipInputStream = new ZipInputStream(localInputStream1);
      BufferedInputStream localBufferedInputStream1 = new BufferedInputStream(localZipInputStream);
      String str = Environment.getExternalStorageDirectory() + "/deyx/data/";
      while (true)
      {
        ZipEntry localZipEntry = localZipInputStream.getNextEntry();
        if ((localZipEntry == null) || (localZipEntry.isDirectory()))
          break;
        File localFile2 = new File(str, localZipEntry.getName());
        if (!localFile2.exists())
          new File(localFile2.getParent()).mkdirs();
        FileOutputStream localFileOutputStream2 = new FileOutputStream(localFile2);
        BufferedOutputStream localBufferedOutputStream1 = new BufferedOutputStream(localFileOutputStream2);
        while (true)
        {
          int i = localBufferedInputStream1.read();
          if (i == -1)
            break;
          localBufferedOutputStream1.write(i);
        }
        localBufferedOutputStream1.close();
        localFileOutputStream2.close();
      }
      localBufferedInputStream1.close();
      localZipInputStream.close();
      importLocatData();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private static void importLocatData()
  {
    DatabaseConnection localDatabaseConnection1 = null;
    DatabaseConnection localDatabaseConnection2 = null;
    DatabaseHelper localDatabaseHelper = null;
    BufferedReader localBufferedReader = null;
    FileInputStream localFileInputStream = null;
    try
    {
      DatabaseHelper localDatabaseHelper1 = new DatabaseHelper(appContext);
      localDatabaseHelper = localDatabaseHelper1;
      ArrayList localArrayList = new ArrayList();
      File localFile = new File(Environment.getExternalStorageDirectory() + "/deyx/data/callbg.pg");
      FileInputStream localFileInputStream1 = new FileInputStream(localFile);
      localFileInputStream = localFileInputStream1;
      // local status 0:pre, 1:phone, 2:area
      byte status = 0;
      Dao localDao1 = null;
      Dao localDao2 = null;
      BufferedReader localBufferedReader2 = new BufferedReader(new InputStreamReader(localFileInputStream, "UTF-8"));
      localBufferedReader = localBufferedReader2;
      String localString = localBufferedReader.readLine();
      int i = 1;
      while (localString != null)
      {
        if (localString.equals("startphone"))
        {
          localDao1 = localDatabaseHelper.getDao(LocatData.class);
          localDatabaseConnection1 = localDao1.startThreadConnection();
          localDao1.setAutoCommit(localDatabaseConnection1, false);
          localString = localBufferedReader.readLine();
          status = 1;
        }
        else
        {
          if (localString.equals("startarea"))
          {
            try
            {
              localDao1.commit(localDatabaseConnection1);
              localDao2 = localDatabaseHelper.getDao(AreaData.class);
              localDatabaseConnection2 = localDao2.startThreadConnection();
              localDao2.setAutoCommit(localDatabaseConnection2, false);
            }
            catch (Exception localException2)
            {
              localException2.printStackTrace();
            }
            localString = localBufferedReader.readLine();
            status = 2;
          }
          else
          {
            String[] arrayOfString = localString.split("\\|");
            switch (status)
            {
            case 1:
              LocatData localLocatData = new LocatData();
              String str1 = arrayOfString[0];
              int j = str1.length();
              String str2 = str1.substring(j - 4);
              int k = Integer.parseInt(str1.substring(0, j - 4));
              localLocatData.mobile = ((String)localArrayList.get(k) + str2);
              localLocatData.areanum = arrayOfString[1];
              localLocatData.type = arrayOfString[2];
              localDao1.create(localLocatData);
              break;
            case 0:
              localArrayList.add(arrayOfString[1]);
              break;
            case 2:
              AreaData localAreaData = new AreaData();
              localAreaData.id = Integer.parseInt(arrayOfString[0]);
              localAreaData.areanum = Integer.parseInt(arrayOfString[1]);
              localAreaData.areaname = arrayOfString[2];
              localDao2.create(localAreaData);
              break;
            }
            localString = localBufferedReader.readLine();
            i++;
            if (i % 10000 == 0)
            {
              String str3 = "*****aaareading=" + i;
            }
          }
        }
      }
      try
      {
        localDao2.commit(localDatabaseConnection2);
      }
      catch (Exception localException3)
      {
        localException3.printStackTrace();
      }
      ready = true;
      String str4 = "*****readed over=" + i;
    }
    catch (Exception localException4)
    {
      String str5 = "LocatHelper readed Exception:" + localException4.getLocalizedMessage();
      localException4.printStackTrace();
    }
    finally
    {
      try
      {
        if (localDatabaseConnection1 != null)
          localDatabaseConnection1.close();
        if (localDatabaseConnection2 != null)
          localDatabaseConnection2.close();
        if (localDatabaseHelper != null)
          localDatabaseHelper.close();
        if (localBufferedReader != null)
          localBufferedReader.close();
        if (localFileInputStream != null)
          localFileInputStream.close();
        new File(Environment.getExternalStorageDirectory() + "/deyx/data/callbg.pg").delete();
        refreshCache();
      }
      catch (Exception localException5)
      {
        localException5.printStackTrace();
      }
    }
  }

  static String lookupLocation(String paramString) // mobile location, or landline area name
  {
    String str = null;
    String telPrefix = PhoneUtil.getMobilePrefix(paramString);
    if (telPrefix != null)
      str = lookupMobileLocation(paramString); //looking up mobile number location
    else
      str = lookupAreaLocation(paramString);
    return str;
  }

  private static void refreshCache() //keys of cache: contact prefix number & recent calllog number
  {
    try
    {
      int i = 0;
      cacheReady = false;
      cache = new HashMap();
      if (ContactUtil.getInstance().loaded)
      {
        i++;
        List localList1 = ContactUtil.getInstance().getContacts();
        int j = localList1.size();
        for (int k = 0; k < j; k++)
        {
          ContactData localContactData = (ContactData)localList1.get(k);
          PhoneNumber localPhoneNumber = localContactData.getFirstPhone();
          if ((localPhoneNumber.getType() == 0) || (cache.containsKey(localPhoneNumber.prefix)))
            continue;
          String str3 = lookupLocation(localPhoneNumber.prefix);
          if (TextUtils.isEmpty(str3))
            continue;
          cache.put(localPhoneNumber.prefix, str3);
        }
      }
      if (CallLogUtil.getInstance().loaded)
      {
        i++;
        List localList2 = CallLogUtil.getInstance().getNumbers();
        HashMap localHashMap2 = CallLogUtil.getInstance().getEntries();
        Iterator localIterator = localList2.iterator();
        while (localIterator.hasNext())
        {
          String str1 = (String)localIterator.next();
          CallLog2 localCallLog2 = (CallLog2)localHashMap2.get(str1);
          if ((localCallLog2.locationKey == null) || (cache.containsKey(localCallLog2.locationKey)))
            continue;
          String str2 = lookupLocation(localCallLog2.locationKey);
          if (TextUtils.isEmpty(str2))
            continue;
          cache.put(localCallLog2.locationKey, str2);
        }
      }
      cacheReady = (i == 2);
      if (listener != null)
        listener.onResult(null);
      if (!TextUtils.isEmpty(AppPreferences.getInstance().phone))
        if (TextUtils.isEmpty(AppPreferences.getInstance().getLocalCode()))
          AppPreferences.getInstance().setPhoneCode(getMobileAreaCode(AppPreferences.getInstance().phone));
      String str4 = "***** cache done***" + cacheReady + ";;" + cache.size();
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
  }

  private static synchronized String lookupMobileLocation(String paramString)
  {
    try
    {
      LocatData localLocatData = (LocatData)mobileDb.query(LocatData.class, "mobile", paramString).get(0);
      AreaData localAreaData = (AreaData)areaDb.query(AreaData.class, "id", localLocatData.areanum).get(0);
      int i = Integer.parseInt(localLocatData.type);
      String str1 = "";
      switch (i)
      {
      case 1:
        str1 = "移动";
        break;
      case 2:
        str1 = "联通";
        break;
      case 3:
        str1 = "电信";
        break;
      }
      return localAreaData.areaname + str1;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return "";
  }

  private static String lookupAreaLocation(String paramString)
  {
    try
    {
      AreaData localAreaData = (AreaData)areaDb.query(AreaData.class, "areanum", paramString).get(0);
      return localAreaData.areaname + "固话";
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return "";
  }
}
