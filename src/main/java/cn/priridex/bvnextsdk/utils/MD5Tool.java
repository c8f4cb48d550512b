/*
 * Computes MD5 hashes of strings or bytes as lowercase hexadecimal text. getMD5Digest encodes the
 * string with the platform default charset and builds its hex by nibble lookup. getMD5(String)
 * encodes as UTF-8 and hands off to getMD5(byte[], boolean), which pads each byte to two digits.
 * Every method turns a failure into null or "" instead of throwing.
 */
package cn.priridex.bvnextsdk.utils;

import java.security.MessageDigest;

public class MD5Tool {
    /**
     * <功能描述>:利用java原生的类实现MD5加密
     *
     */
    public static String getMD5Digest(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = str.getBytes();
// 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
// 使用指定的字节更新摘要
            mdInst.update(btInput);
// 获得密文
            byte[] md = mdInst.digest();
// 把密文转换成十六进制的字符串形式
            int j = md.length;
            // Sixteen digest bytes become 32 hex characters.
            char str_md[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended, and masking after the shift keeps only the high
                // nibble. For byte 0xAB (-85), 0xFFFFFFAB >>> 4 & 0xf is 0xA, giving 'a', and the
                // next line gives 'b'.
                str_md[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str_md[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str_md);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 使用md5的算法进行加密
     */
    public static String getMD5(String plainText) {
        //加密后的字符串
        String encodeStr = "";
        try {
            // A null input is caught, so the result stays "".
            encodeStr = getMD5(plainText.getBytes("UTF-8"), true);
        } catch (Exception e) {
        }
        return encodeStr;
    }

    /**
     * MD5加密，fUpper为true时返回32位，否则返回16位
     *
     */
    public static String getMD5(byte[] source, boolean fUpper) {
        String s = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(source);
            /*
            MD5 的计算结果是一个128位的长整数，
            用字节表示就是16个字节
            */
            byte tmp[] = md.digest();
            StringBuffer Tbuffer = new StringBuffer("");
            for (int i = 0; i < tmp.length; i++) {
                int b = tmp[i];
                // Maps a signed byte to 0..255: -1 becomes 255, giving "ff". Values below 16 get a
                // leading zero, so 10 gives "0a".
                if (b < 0) {
                    b = b + 256;
                }
                if (b < 16) {
                    Tbuffer.append("0");
                }
                Tbuffer.append(Integer.toHexString(b));
            }
            if (fUpper) {
                // true keeps all 32 lowercase digits; false keeps characters 8 through 23, the
                // middle 16.
                s = Tbuffer.toString();
            } else {
                s = Tbuffer.toString().substring(8, 24);//16位加密
            }
        } catch (Exception e) {
            return null;
        }
        return s;
    }
}
