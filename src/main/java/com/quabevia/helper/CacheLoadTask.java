package com.quabevia.helper;

import android.text.TextUtils;

final class CacheLoadTask implements Runnable
{
  private final String phone;

  CacheLoadTask(String paramString)
  {
    this.phone = paramString;
  }

  public final void run()
  {
    synchronized (LocatHelper.cache)
    {
      String str = LocatHelper.lookupLocation(this.phone);
      if (!TextUtils.isEmpty(str))
      {
        LocatHelper.cache.put(this.phone, str);
        if (LocatHelper.listener != null)
          LocatHelper.listener.onResult(str);
      }
    }
  }
}
