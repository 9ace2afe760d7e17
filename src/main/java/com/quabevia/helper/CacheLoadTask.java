/*
 * Resolves one number key off the calling thread: while holding the shared cache's lock it looks
 * up the location, caches any non-empty result and hands it to the listener.
 */
package com.quabevia.helper;

import android.text.TextUtils;

final class CacheLoadTask implements Runnable
{
  private final String phone;

  CacheLoadTask(String phone)
  {
    this.phone = phone;
  }

  public final void run()
  {
    synchronized (LocatHelper.cache)
    {
      String location = LocatHelper.lookupLocation(this.phone);
      if (!TextUtils.isEmpty(location))
      {
        LocatHelper.cache.put(this.phone, location);
        if (LocatHelper.listener != null)
          LocatHelper.listener.onResult(location);
      }
    }
  }
}
