/*
 * Callback for location results; LocatHelper passes null after rebuilding its cache.
 */
package com.quabevia.helper;

public interface ResultCallback
{
  void onResult(String result);
}
