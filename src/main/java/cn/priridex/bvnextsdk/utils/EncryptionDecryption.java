/*
 * Encrypts and decrypts text with AES under one key built once from keyString, and carries the
 * ciphertext as Base64. A static block creates the key and a single Cipher that all instances
 * share. encrypt and decrypt each re-initialise that cipher in their own mode before doFinal.
 * Callers obtain the instance through getEncryptionDecryption. Both operations return "" when
 * anything fails instead of throwing.
 */
package cn.priridex.bvnextsdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionDecryption {
    private static Cipher cipher = null;
    private static String keyString = "PLACEHOLDER_KEY!";
    private static SecretKey secretKey = null;
    private static EncryptionDecryption encryptionDecryption = null;

    static {
        try {
            // AES accepts only key byte arrays 16, 24 or 32 long, and getBytes uses the default
            // charset. If setup fails here, cipher stays null, and every later encrypt or decrypt
            // lands in its catch.
            secretKey = new SecretKeySpec(keyString.getBytes(), "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
        }
    }

    /**
     * <报文加密>
     *
     * @param strMing
     * @return
     */
    public String encrypt(String strMing) {
        // Output is UTF-8 plaintext, AES-encrypted, Base64-encoded without line wrapping, then
        // filtered. Any failure, a null input included, leaves "".
        String strMi = "";
        try {
            //加密
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            //获取加密内容的字节数组(这里要设置为utf-8)不然内容中如果有中文和英文混合中文就会解密为乱码
            byte[] byteMi = cipher.doFinal(strMing.getBytes("UTF-8"));
            strMi = filter(new String(Base64.encode(byteMi, Base64.NO_WRAP), "UTF-8"));
        } catch (Exception e1) {
        }

        return strMi;
    }


    /**
     * <报文解密>
     *
     * @param strMi
     * @return
     * @throws Exception
     */
    public String decrypt(String strMi) throws Exception {
        //先进行base64解密
        String strMing = "";
        try {
            // Reverses encrypt: Base64-decode, then decrypt and read the result as UTF-8. Bad
            // Base64, a wrong key or bad padding all end in "".
            byte[] byteMi = Base64.decode(strMi, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] abc = cipher.doFinal(byteMi);
            strMing = new String(abc, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMing;
    }

    public static String filter(String input) {
        // Copies the input minus every '\n' and '\r', so "ab\r\ncd" becomes "abcd". A null input
        // throws NullPointerException.
        StringBuffer buf = new StringBuffer();
        char c;
        for (int i = 0; i < input.length(); i++) {
            c = input.charAt(i);
            switch (c) {
                case '\n':
                    break;
                case '\r':
                    break;
                default:
                    buf.append(input.subSequence(i, i + 1));
            }
        }
        String output = new String(buf);
        return output;

    }

    public static EncryptionDecryption getEncryptionDecryption() {
        // Lazily creates one shared instance, checking again inside the class lock so that two
        // threads racing past the first check build only one.
        if (encryptionDecryption == null) {
            synchronized (EncryptionDecryption.class) {
                if (encryptionDecryption == null) {
                    try {
                        encryptionDecryption = new EncryptionDecryption();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return encryptionDecryption;
    }

    /**
     * main函数
     *
     * @param args
     */
    public static void main(String[] args) {
        try {
            // Runs a round trip: encrypting then decrypting "111111aA" should print the original
            // string again.
            EncryptionDecryption encryptionDecryption = EncryptionDecryption.getEncryptionDecryption();
            String str = "111111aA";
            System.out.println("需要加密解密字符串：" + str);
            str = encryptionDecryption.encrypt(str);
            System.out.println("加密结果：" + str);
            str = encryptionDecryption.decrypt(str);
            System.out.println("解密结果：" + str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
