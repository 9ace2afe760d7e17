package com.quabevia.helper;

public abstract interface ResultCallback
{
  public abstract void onResult(String paramString);
}
