/*
 * Builds request parameters and performs signed HTTP GET calls, returning the reply parsed as
 * JSON. Callers take commonParams or a builder that extends it, then pass the values to
 * postSigned. postSigned sorts the pairs, signs them with an MD5 of the joined pairs plus
 * secretKey, appends the encoded query to baseUrl and fetches it through httpGetBytes. The static
 * fields are shared, mutable configuration read on every call.
 */
package com.quabevia.net;

import android.content.ContentValues;

import com.quabevia.data.AppPreferences;
import com.quabevia.util.NetworkUtil;
import com.quabevia.util.PhoneUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public final class ApiClient
{
	/**
	 * A single parameter set shared by all clients; the timeouts are written into it on each
	 * fetch.
	 */
	private static HttpParams httpParams = new BasicHttpParams();
	
	public static String baseUrl = "";
	public static String[] hostList;
	public static int hostCount;
	/**
	 * When true, a failed fetch that is not a timeout returns a code 112 JSON body instead of
	 * null.
	 */
	public static boolean autoSelectHost = true;
	public static String platform = "Android";
	public static String clientId = "";
	public static String appVersion = "1.0.0";
    public static String appId = "1314";
    public static String secretKey = "";
	
	public static ContentValues commonParams()
	{
		ContentValues values = new ContentValues();
		
		values.put("cid", clientId);
		values.put("os", platform);
		values.put("ver", appVersion);
		values.put("netmode", NetworkUtil.getNetMode());
		// Timestamp in whole seconds since the epoch.
		values.put("ts", System.currentTimeMillis() / 1000);
		
		return values;
	}
	
	public static ContentValues loginParams(final String username, final String password, final String token)
	{
		ContentValues values = commonParams();
		
		values.put("uid", username);
		// The password is sent only as its hex MD5.
		values.put("pwd", CryptoUtils.md5(password));
		values.put("phone", token);
		
		return values;
	}
	
	public static ContentValues userParams()
	{
		final ContentValues values = commonParams();
		values.put("uid", AppPreferences.getInstance().getAccount());
		
		return values;
	}
	
	public static ContentValues sessionParams()
	{
		ContentValues values = commonParams();
		values.put("uid", AppPreferences.getInstance().getAccount());
		values.put("pwd", CryptoUtils.md5(AppPreferences.getInstance().getPassword()));
		
		return values;
	}
	
	public static JSONObject postSigned(final String path, final ContentValues values)
	{
		// Null or empty values throw before any request is built.
		if ((values == null) || (values.size() == 0))
			throw new IllegalArgumentException("values is null");
		
		String ret = null;
		JSONObject obj = null;
		
		try
		{
			// ContentValues' entry set cannot be copied whole and reuses one entry while iterating
			final List<Object> keys = new ArrayList<Object>();
			
			for (Map.Entry<String, Object> entry : values.valueSet())
				keys.add(new AbstractMap.SimpleEntry<String, Object>(entry));
			
			// ParamComparator fixes the order of the pairs, so the same values always give the
			// same signature string.
			Collections.sort(keys, new ParamComparator());
			
			StringBuilder sb = new StringBuilder();
			StringBuilder query = new StringBuilder();
			
			for (Object o: keys)
			{
				sb.append("&");
				// SimpleEntry's toString is key=value, with the value unencoded.
				sb.append(o);
				// The sign covers the plain values; the URL carries them encoded.
				Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
				query.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			
			// Drops every '&', so pairs are joined back to back: a=1 and b=2 give "a=1b=2", and
			// the sign is the MD5 of that plus secretKey.
			String s = sb.toString().substring(1).replaceAll("&", "");

			query.append("&sign=").append(CryptoUtils.md5(s + secretKey));
			// Inserting at index 1 keeps the leading '&' at position 0, and substring(1) below
			// strips it, giving baseUrl+path+"?a=1&b=2&sign=...".
			query.insert(1, baseUrl + path + "?");
			
			byte[] bytes = httpGetBytes(query.toString().substring(1));
			
			if (bytes != null)
			{
				// Decoded with the platform's default charset. If parsing fails, ret is still
				// logged but obj stays null.
				ret = new String(bytes);
				obj = new JSONObject(ret);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		PhoneUtil.logDebug(String.valueOf(path) + "_result:" + ret);
		
		return obj;
	}
	
	/**
	 * Synchronized, so requests run one at a time, including the writes to the shared httpParams.
	 */
	public static synchronized byte[] httpGetBytes(String url)
	{
		ByteArrayOutputStream baos = null;
		InputStream inputStream = null;
	    byte[] res = null;
	    
	    PhoneUtil.logDebug(url);
	    
		try
		{
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			HttpConnectionParams.setSoTimeout(httpParams, 20000);
			
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
			// A retry count of 0 means a failed request is not retried.
			httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
	
			HttpResponse response = httpClient.execute(new HttpGet(url));
	
	        // Any status other than 200 leaves res null.
	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
	        {
	        	inputStream = response.getEntity().getContent();
	        	
	            int readLength = 0;
	            baos = new ByteArrayOutputStream();
	            byte[] buf = new byte[1024];
	            
	            while ((readLength = inputStream.read(buf)) != -1)
	                baos.write(buf, 0, readLength);
	
	            res = baos.toByteArray();
	        }
		}
		catch (Exception e)
		{
			String msg = e.getMessage();
			
			// A message containing "TimeoutException" still yields null. Any other failure,
			// including one with no message, yields {"code":112} when autoSelectHost is set.
			if ((autoSelectHost) && (msg == null || !(msg.indexOf("TimeoutException") > -1)))
				res = "{\"code\":112}".getBytes();
			
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (baos != null)
					baos.close();
				
				if (inputStream != null)
					inputStream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return res;
	}
}
