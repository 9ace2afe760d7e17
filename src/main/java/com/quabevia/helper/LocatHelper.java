/*
 * Resolves phone-number locations from a local database of mobile prefixes and area codes that is
 * filled on first use from a zipped raw resource. init decides whether the tables must be loaded;
 * loadLocatData extracts the data file and importLocatData parses it into LocatData and AreaData
 * rows, after which refreshCache fills the shared cache from contact and call-log numbers.
 * getCachedLocation answers from that cache and otherwise falls back to lookupLocation,
 * synchronously for landline codes and through CacheLoadTask for mobile prefixes, whose results
 * reach the registered ResultCallback.
 */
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
  /**
   * Set once the location tables are known to be filled; until then getMobileAreaCode returns an
   * empty string.
   */
  public static boolean ready = false;
  /**
   * True only when the last refresh found both contacts and call logs loaded.
   */
  public static boolean cacheReady = false;
  /**
   * Maps mobile prefixes and area codes to location strings and is also the lock shared with
   * CacheLoadTask; refreshCache replaces it with a new map each time.
   */
  public static HashMap cache = new HashMap();
  private static Context appContext;
  /**
   * Receives background lookup results, and null after each cache refresh.
   */
  static ResultCallback listener;
  private static DataAccess mobileDb;
  private static DataAccess areaDb;

  /**
   * Uses the first seven characters as the mobile key, then the area row whose id is that entry's
   * areanum, and puts 0 before its numeric code: an areanum of 21 gives 021. A number shorter than
   * seven characters or a missing row throws and yields an empty string.
   */
  public static synchronized String getMobileAreaCode(String number) // area code of a mobile number, with leading 0
  {
    String areaCode = "";
    if (!ready)
      areaCode = "";
    else
      try
      {
        LocatData locat = (LocatData)mobileDb.query(LocatData.class, "mobile", number.substring(0, 7)).get(0);
        AreaData area = (AreaData)areaDb.query(AreaData.class, "id", locat.areanum).get(0);
        areaCode = "0" + area.areanum;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        areaCode = "";
      }
    return areaCode;
  }

  public static void init(Context context)
  {
    mobileDb = new DataAccess(context);
    areaDb = new DataAccess(context);
    appContext = context;
    try
    {
      // The row count picks the path: an empty table is loaded, a count above 296800 is taken as
      // complete, and anything in between is cleared and loaded again.
      long count = mobileDb.count(LocatData.class);
      if (count == 0L)
        loadLocatData();
      else if (count > 296800L)
      {
        ready = true;
        // Tables are already filled here, so only the cache needs building.
        refreshCache();
      }
      else
      {
        mobileDb.clear();
        loadLocatData();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void setListener(ResultCallback callback)
  {
    listener = callback;
  }

  /**
   * Empty while the cache is not ready. Otherwise a cached mobile prefix wins over a cached area
   * code; an uncached mobile prefix starts a background lookup and returns a single space so the
   * result differs from the empty no-answer value, and an uncached area code is looked up on this
   * thread and cached when found.
   */
  public static synchronized String getCachedLocation(String number)
  {
    String location;
    if (!cacheReady)
      location = "";
    else
      synchronized (cache)
      {
        String mobilePrefix = PhoneUtil.getMobilePrefix(number);
        String areaCode = PhoneUtil.getAreaCode(number);
        if (cache.containsKey(mobilePrefix))
          location = (String)cache.get(mobilePrefix);
        else if (cache.containsKey(areaCode))
          location = (String)cache.get(areaCode);
        else if (mobilePrefix != null)
        {
          // looked up in the background; the listener receives the result
          new Thread(new CacheLoadTask(mobilePrefix)).start();
          location = " ";
        }
        else
        {
          if (areaCode != null)
          {
            // Only reached when getMobilePrefix returned null for the number.
            location = lookupLocation(areaCode);
            if (!TextUtils.isEmpty(location))
            {
              cache.put(areaCode, location);
              return location;
            }
          }
          location = "";
        }
      }
    return location;
  }

  /**
   * Reuses an extracted data file only when its size is exactly 3573373 bytes; a file of any other
   * size is deleted, and the data is extracted again from the zipped raw resource before
   * importing.
   */
  private static void loadLocatData()
  {
    try
    {
      File dataDir = new File(Environment.getExternalStorageDirectory() + "/deyx/data/");
      if (!dataDir.exists())
        dataDir.mkdir();
      File dataFile = new File(Environment.getExternalStorageDirectory() + "/deyx/data/callbg.pg");
      if (dataFile.exists())
      {
        if (dataFile.length() == 3573373L)
        {
          importLocatData();
          return;
        }
        else
        {
          dataFile.delete();
        }
      }
      InputStream rawStream = appContext.getResources().openRawResource(R.raw.callbg);
      ZipInputStream zipStream = new ZipInputStream(rawStream);
      BufferedInputStream input = new BufferedInputStream(zipStream);
      String outputDir = Environment.getExternalStorageDirectory() + "/deyx/data/";
      while (true)
      {
        ZipEntry entry = zipStream.getNextEntry();
        // Extraction stops at the end of the archive or at the first directory entry, so entries
        // after a directory are never written.
        if ((entry == null) || (entry.isDirectory()))
          break;
        File entryFile = new File(outputDir, entry.getName());
        if (!entryFile.exists())
          new File(entryFile.getParent()).mkdirs();
        FileOutputStream fileStream = new FileOutputStream(entryFile);
        BufferedOutputStream output = new BufferedOutputStream(fileStream);
        while (true)
        {
          // Each entry is copied one byte at a time through the buffered stream; read returns -1
          // at the end of the current entry.
          int b = input.read();
          if (b == -1)
            break;
          output.write(b);
        }
        output.close();
        fileStream.close();
      }
      input.close();
      zipStream.close();
      importLocatData();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Parses the extracted file line by line. Lines before startphone are prefix lines whose second
   * field is appended to a list; lines after it become LocatData rows; lines after startarea
   * become AreaData rows of id, areanum and name. The phone and area sections each run with
   * auto-commit off and are committed at the next marker or at the end.
   */
  private static void importLocatData()
  {
    DatabaseConnection locatConnection = null;
    DatabaseConnection areaConnection = null;
    DatabaseHelper databaseHelper = null;
    BufferedReader reader = null;
    FileInputStream fileStream = null;
    try
    {
      databaseHelper = new DatabaseHelper(appContext);
      ArrayList prefixes = new ArrayList();
      File dataFile = new File(Environment.getExternalStorageDirectory() + "/deyx/data/callbg.pg");
      fileStream = new FileInputStream(dataFile);
      // local status 0:pre, 1:phone, 2:area
      byte status = 0;
      Dao locatDao = null;
      Dao areaDao = null;
      reader = new BufferedReader(new InputStreamReader(fileStream, "UTF-8"));
      String line = reader.readLine();
      while (line != null)
      {
        if (line.equals("startphone"))
        {
          locatDao = databaseHelper.getDao(LocatData.class);
          locatConnection = locatDao.startThreadConnection();
          locatDao.setAutoCommit(locatConnection, false);
          // After a marker the next line is read at once, so the marker itself never reaches the
          // split below.
          line = reader.readLine();
          status = 1;
        }
        else
        {
          if (line.equals("startarea"))
          {
            try
            {
              locatDao.commit(locatConnection);
              areaDao = databaseHelper.getDao(AreaData.class);
              areaConnection = areaDao.startThreadConnection();
              areaDao.setAutoCommit(areaConnection, false);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            line = reader.readLine();
            status = 2;
          }
          else
          {
            String[] fields = line.split("\\|");
            switch (status)
            {
            case 1:
              LocatData locat = new LocatData();
              String code = fields[0];
              int length = code.length();
              // The last four characters are kept and the rest index the prefix list: if entry 12
              // holds 1380, code 120001 becomes mobile 13800001.
              String suffix = code.substring(length - 4);
              int prefixIndex = Integer.parseInt(code.substring(0, length - 4));
              locat.mobile = ((String)prefixes.get(prefixIndex) + suffix);
              locat.areanum = fields[1];
              locat.type = fields[2];
              locatDao.create(locat);
              break;
            case 0:
              prefixes.add(fields[1]);
              break;
            case 2:
              AreaData area = new AreaData();
              area.id = Integer.parseInt(fields[0]);
              area.areanum = Integer.parseInt(fields[1]);
              area.areaname = fields[2];
              areaDao.create(area);
              break;
            }
            line = reader.readLine();
          }
        }
      }
      try
      {
        areaDao.commit(areaConnection);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // ready is only set when the whole file was read without an exception.
      ready = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Cleanup runs even after a failure: connections, helper and reader are closed, the
      // extracted file is deleted, and the cache is rebuilt.
      try
      {
        if (locatConnection != null)
          locatConnection.close();
        if (areaConnection != null)
          areaConnection.close();
        if (databaseHelper != null)
          databaseHelper.close();
        if (reader != null)
          reader.close();
        if (fileStream != null)
          fileStream.close();
        new File(Environment.getExternalStorageDirectory() + "/deyx/data/callbg.pg").delete();
        refreshCache();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Whether getMobilePrefix yields a prefix decides the table; the string passed in, not the
   * derived prefix, is used as the lookup key.
   */
  static String lookupLocation(String number) // mobile location, or landline area name
  {
    String location = null;
    String telPrefix = PhoneUtil.getMobilePrefix(number);
    if (telPrefix != null)
      location = lookupMobileLocation(number); //looking up mobile number location
    else
      location = lookupAreaLocation(number);
    return location;
  }

  private static void refreshCache() //keys of cache: contact prefix number & recent calllog number
  {
    try
    {
      int loadedSources = 0;
      // Cleared first so getCachedLocation returns empty while this rebuild runs.
      cacheReady = false;
      cache = new HashMap();
      if (ContactUtil.getInstance().loaded)
      {
        loadedSources++;
        List contacts = ContactUtil.getInstance().getContacts();
        int size = contacts.size();
        for (int index = 0; index < size; index++)
        {
          ContactData contact = (ContactData)contacts.get(index);
          PhoneNumber phone = contact.getFirstPhone();
          // Contacts whose first phone has type 0 are skipped, and a prefix already present is not
          // looked up again.
          if ((phone.getType() == 0) || (cache.containsKey(phone.prefix)))
            continue;
          String location = lookupLocation(phone.prefix);
          if (TextUtils.isEmpty(location))
            continue;
          cache.put(phone.prefix, location);
        }
      }
      if (CallLogUtil.getInstance().loaded)
      {
        loadedSources++;
        List numbers = CallLogUtil.getInstance().getNumbers();
        HashMap callLogs = CallLogUtil.getInstance().getEntries();
        Iterator iterator = numbers.iterator();
        while (iterator.hasNext())
        {
          String number = (String)iterator.next();
          CallLog2 callLog = (CallLog2)callLogs.get(number);
          // Call-log entries without a locationKey, or whose key is already cached, are skipped.
          if ((callLog.locationKey == null) || (cache.containsKey(callLog.locationKey)))
            continue;
          String location = lookupLocation(callLog.locationKey);
          if (TextUtils.isEmpty(location))
            continue;
          cache.put(callLog.locationKey, location);
        }
      }
      // If either source was not loaded, cacheReady stays false, though the map keeps what was
      // found.
      cacheReady = (loadedSources == 2);
      if (listener != null)
        listener.onResult(null);
      // When the user's phone is known but no local code is stored, the code is derived from its
      // mobile area code; this yields an empty string while ready is still false.
      if (!TextUtils.isEmpty(AppPreferences.getInstance().phone))
        if (TextUtils.isEmpty(AppPreferences.getInstance().getLocalCode()))
          AppPreferences.getInstance().setPhoneCode(getMobileAreaCode(AppPreferences.getInstance().phone));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The area name gets a suffix chosen by type 1, 2 or 3; other types add none. A missing row or a
   * non-numeric type returns an empty string.
   */
  private static synchronized String lookupMobileLocation(String prefix)
  {
    try
    {
      LocatData locat = (LocatData)mobileDb.query(LocatData.class, "mobile", prefix).get(0);
      AreaData area = (AreaData)areaDb.query(AreaData.class, "id", locat.areanum).get(0);
      int type = Integer.parseInt(locat.type);
      String carrier = "";
      switch (type)
      {
      case 1:
        carrier = "移动";
        break;
      case 2:
        carrier = "联通";
        break;
      case 3:
        carrier = "电信";
        break;
      }
      return area.areaname + carrier;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Matches the areanum column against the given code and appends a fixed suffix to the area name;
   * no match yields an empty string.
   */
  private static String lookupAreaLocation(String areaCode)
  {
    try
    {
      AreaData area = (AreaData)areaDb.query(AreaData.class, "areanum", areaCode).get(0);
      return area.areaname + "固话";
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }
}
