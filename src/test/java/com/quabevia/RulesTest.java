/*
 * Checks rules that need no screens: how PhoneUtil recognises, cleans and formats numbers, the
 * output length of rc4Encrypt, and that the server refuses a request signed with a different key.
 * The signing test swaps the static ApiClient.secretKey and restores it in finally, so requests
 * made later in the run still sign with the right key.
 */
package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quabevia.net.ApiClient;
import com.quabevia.net.CryptoUtils;
import com.quabevia.util.PhoneUtil;

import org.junit.Test;

public class RulesTest extends AppTestCase {

    @Test
    public void phoneNumbersAreRecognisedAndFormatted() {
        // Mobile digits are grouped 3-4-4 as they are typed, so four digits show as 138 0. A
        // number starting with 0 stays ungrouped.
        assertEquals("138", PhoneUtil.formatPhone("138"));
        assertEquals("138 0", PhoneUtil.formatPhone("1380"));
        assertEquals("138 0013 8000", PhoneUtil.formatPhone("13800138000"));
        assertEquals("02112345678", PhoneUtil.formatPhone("02112345678"));
        // A leading +86 or 86 and any spaces are stripped. A number that starts with 2 and null
        // input both give null.
        assertEquals("13800138000", PhoneUtil.toMobileNumber("+86 138 0013 8000"));
        assertEquals("13800138000", PhoneUtil.toMobileNumber("8613800138000"));
        assertNull(PhoneUtil.toMobileNumber("23800138000"));
        assertNull(PhoneUtil.toMobileNumber(null));
        // The tel: form is accepted with its plus percent-encoded as %2B, and brackets, spaces and
        // dashes are dropped from a landline. Letters give null.
        assertEquals("13800138000", PhoneUtil.normalizePhone("tel:%2B8613800138000"));
        assertEquals("02112345678", PhoneUtil.normalizePhone("(021) 1234-5678"));
        assertNull(PhoneUtil.normalizePhone("tel:abc"));
        // A prefix needs seven digits: 1380013 is returned and the six-digit 138001 gives null.
        assertEquals("1380013", PhoneUtil.getMobilePrefix("1380013"));
        assertNull(PhoneUtil.getMobilePrefix("138001"));
        // The area code is three digits for 021 and four for 0755. A string that is too short, or
        // a mobile number, gives null.
        assertEquals("021", PhoneUtil.getAreaCode("02112345678"));
        assertEquals("0755", PhoneUtil.getAreaCode("075512345678"));
        assertNull(PhoneUtil.getAreaCode("075"));
        assertNull(PhoneUtil.getAreaCode("13800138000"));
    }

    @Test
    public void passwordsAreEncryptedWithAnyKey() {
        // The key is non-ASCII; only the output length is checked, 12 characters for a
        // six-character password.
        assertEquals(12, CryptoUtils.rc4Encrypt("123456", "密钥").length());
    }

    @Test
    public void requestSignedWithAnotherKeyIsRefused() throws Exception {
        logIn("1001", "123456", "13800138000");
        String key = ApiClient.secretKey;
        ApiClient.secretKey = "another-key";
        try {
            // The server answers code 101 for the wrong signature and 0 once the key is restored.
            assertEquals(101, ApiClient.postSigned("money", ApiClient.sessionParams()).getInt("code"));
        } finally {
            ApiClient.secretKey = key;
        }
        assertEquals(0, ApiClient.postSigned("money", ApiClient.sessionParams()).getInt("code"));
    }
}
