/*
 * Loads the DeyxJni library when the class is first initialized; both string getters are
 * implemented natively.
 */
package com.quabevia.helper;

public class NativeHelper
{
  static
  {
    System.loadLibrary("DeyxJni");
  }
  public static native String getStr0();
  public static native String getStr1();
}
