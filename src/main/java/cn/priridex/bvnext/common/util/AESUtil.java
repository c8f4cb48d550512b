/*
 * Decrypts only. No IV is used because ECB needs none, and each call creates its own cipher, so
 * calls on several threads share no state.
 */
package cn.priridex.bvnext.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the SSO login link: the token is Base64 of AES/ECB/PKCS5Padding over UTF-8 text, with
 * the UTF-8 bytes of the key (16, 24 or 32 of them) as the AES key.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** The text of a Base64 token; a wrong key or a damaged token throws. */
    public static String decrypt(String base64Data, String key) throws GeneralSecurityException {
        // A key whose UTF-8 length is not 16, 24 or 32 bytes makes init throw.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        // Text that is not valid Base64 throws IllegalArgumentException, which is not a
        // GeneralSecurityException.
        byte[] plain = cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
