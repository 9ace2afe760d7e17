/*
 * Checks a stored response string and reports 0, 1 or 2. It takes the "result" value from what b.a
 * builds with ";", trims that value's outer characters and splits it with "&". It then passes the
 * text before "&sign_type=", together with the sign value, to o.a.
 */
package com.alipay.android;

import org.json.JSONObject;

public final class n {
	String a;

	public n(String a) {
		this.a = a;
	}

	// 0: parse error, 1: signature type not RSA or RSA signature check failed, 2: passed
	public final int a()
	{

		try {

			JSONObject signedContentObject = b.a(a, ";");

			String result = signedContentObject.getString("result");
			// A value shorter than two characters throws here, which yields 0.
			result = result.substring(1, result.length()-1);

			// Without "&sign_type=", indexOf gives -1 and substring throws, which yields 0.
			String signedContent = result.substring(0, result.indexOf("&sign_type="));

			JSONObject resultObject = b.a(result, "&");
			String signType = resultObject.getString("sign_type").replace("\"", "");
			String sign = resultObject.getString("sign").replace("\"", "");
			// Quotes were stripped and the type compare ignores case; when the type is not RSA,
			// o.a is never called.
			if (!signType.equalsIgnoreCase("RSA") || !o.a(signedContent, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCO3ipF6X8SSL+wa+N4Dm0H6Vd7zV8jKdBis/qu frEfMDc2VXASBnoj+kr19WqHyevu6fmXRDvs/LTB2AzlTyBKLjGbFqQFYO7BoEsPM5UFEp9qSYm6 1R2Ain6utIG2aBLnzu6mUBczWCT01EXvcpwGloFR2rrDUW/UXW372pvvYQIDAQAB")) {
				return 1;
			}
			return 2;
		} catch (Exception e) {
			e.printStackTrace(); 
		}

		// Missing keys land here too, since JSONObject.getString throws for them.
		return 0;
	}
}
