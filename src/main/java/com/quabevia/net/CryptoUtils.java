/*
 * Two string helpers. md5 returns the lowercase hex MD5 of a string's UTF-8 bytes and is used by
 * ApiClient for passwords and request signatures. rc4Encrypt runs an RC4-style keystream over the
 * data's bytes and returns the result as lowercase hex.
 */
package com.quabevia.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoUtils
{
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	
	public static String md5(final String raw)
	{
		// Returned unchanged when MD5 or UTF-8 is unavailable, so failure gives "" rather than
		// null.
		String signed = "";
		
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			
			md.reset();
			md.update(raw.getBytes("UTF-8"));
			
			byte[] hex = md.digest();
			StringBuffer hexString = new StringBuffer();
			
			for (int i = 0, len = hex.length; i < len; ++i)
			{ 
				// Bytes below 0x10 give one hex digit, so a zero is prefixed: 0x0a becomes "0a",
				// keeping the digest at 32 characters.
				if (Integer.toHexString(0xff & hex[i]).length() == 1) 
					hexString.append("0").append(Integer.toHexString(0xFF & hex[i]));
				else 
					hexString.append(Integer.toHexString(0xFF & hex[i]));
			}
			
			signed = hexString.toString();
		}
		catch (NoSuchAlgorithmException e)
		{}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		return signed;
	}
	
	public static String rc4Encrypt(final String rawData, final String key)
	{
	    // Uses the platform default charset for both strings, unlike md5, which uses UTF-8.
	    final byte[] s = rawData.getBytes();
	    final byte[] k = key.getBytes();
	
	    int[] sbox = new int[256];
	    byte[] cipher;
	    byte[] tcipher = new byte[256];
	    
	    for (int i = 0; i < 256; ++i)
	        sbox[i] = i;
	
	    // Key bytes repeat to fill 256 slots; an empty key makes k.length zero, and the modulo
	    // throws.
	    for (int i = 0; i < 256; ++i)
	        tcipher[i] = k[i % k.length];
	    
	    for (int i = 0, j = 0; i < 256 - 1; ++i)
	    {
	        j = (j + sbox[i] + (tcipher[i] & 0xFF)) % 256;
	        int temp = sbox[i];
	        
	        sbox[i] = sbox[j];
	        sbox[j] = temp;
	    }
	
	    cipher = new byte[s.length];
	
	    // Each data byte is XORed with the next keystream byte, so the output has as many bytes as
	    // the input.
	    for (int x = 0, y = 0, i = 0; i < s.length; ++i)
	    {
	        x = (x + 1) % 256;
	        y = (y + sbox[x]) % 256;
	        int temp = sbox[x];
	        
	        sbox[x] = sbox[y];
	        sbox[y] = temp;
	        
	        int t = (sbox[x] + sbox[y]) % 256;
	        cipher[i] = (byte)(s[i] ^ sbox[t]);
	    }
	    
	    final StringBuilder sb = new StringBuilder(cipher.length * 2);
	
	    for (int i = 0, len = cipher.length; i < len; ++i)
	    {
	    	// High nibble, then low nibble, so each byte gives two characters: 0x3f becomes "3f".
	    	sb.append(HEX_DIGITS[(cipher[i] & 0xF0) >>> 4]);
	    	sb.append(HEX_DIGITS[cipher[i] & 0xF]);
	    }
	    
	    return sb.toString();
	}
}
