/*
 * Static string helpers: an MD5 hex digest, a reversible cipher that runs GB2312 text through
 * KeyedBlockCipher and MIME Base64, and a DES pair that delegates to DesUtil and converts bytes
 * via com.allator.Byte. Each encrypt method has a matching decrypt that needs the same key. The
 * DES pair returns an empty string instead of throwing.
 */
package com.allator.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtil {
    public static String md5(String s) {
        return md5(s, Charset.defaultCharset());
    }

    public static String md5(String s, String encode) {
        return md5(s, Charset.forName(encode));
    }

    /**
     * Emits 32 lowercase hex characters, high nibble first for each of the 16 digest bytes.
     */
    public static String md5(String s, Charset charset) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(s.getBytes(charset));

        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        byte[] bytes = digest.digest();

        char str[] = new char[16 * 2];

        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte byte0 = bytes[i];

            // The & 0xf is needed because the byte is sign-extended before >>>. For byte 0xAB
            // (-85) the shift gives a large int, and masking leaves 0xa, so the pair becomes "ab".
            str[k++] = hexDigits[(byte0 >>> 4) & 0xf];
            str[k++] = hexDigits[byte0 & 0xf];
        }
        return new String(str);
    }
    
    public static String encrypt(String plain, String key) throws Exception {
    	KeyedBlockCipher cipher = new KeyedBlockCipher(key);

    	byte[] plainBytes = plain.getBytes(Charset.forName("GB2312"));
        // getPaddedLength sizes the output exactly for the padding that encrypt writes.
        byte[] cipherBytes = new byte[cipher.getPaddedLength(plainBytes)];
        cipher.encrypt(plainBytes, cipherBytes);

        // The MIME encoder inserts line breaks into long output; decrypt's MIME decoder skips
        // them.
        return java.util.Base64.getMimeEncoder().encodeToString(cipherBytes);
    }
	
	 public static String decrypt(String string, String key) throws Exception {
	    KeyedBlockCipher cipher = new KeyedBlockCipher(key);
	    
	        byte[] bytes = java.util.Base64.getMimeDecoder().decode(string);
	        // A Base64 string is never shorter than the bytes it decodes to, so this buffer can
	        // hold the decrypted copy of bytes.length.
	        byte[] cipherBytes = new byte[string.length()];
	        // n is the length left after the padding is stripped, so only the first n bytes are
	        // turned back into text.
	        int n = cipher.decrypt(bytes, bytes.length, cipherBytes);
	        byte[] plainBytes = new byte[n];
	        System.arraycopy(cipherBytes, 0, plainBytes, 0, plainBytes.length);
	        return new String(plainBytes, Charset.forName("GB2312"));
	    }
	 	public static String encryptDes(String data, String key){
		 String result="";
	        try {
	           // The data is encoded as GB2312 but the key uses the platform default charset. Any
	           // exception leaves result as "".
	           result= com.allator.Byte.byte2hex(DesUtil.encryptDes(data.getBytes("GB2312"), key.getBytes()));
	        } catch (Exception e) {
	        }
	        return result;
	    }


	    public static String decryptDes(String data, String key) {
	    	String result="";
	        try {
	            result=new String(DesUtil.decryptDes(com.allator.Byte.hex2byte(data.getBytes()), key.getBytes()),"GB2312");
	        } catch (Exception e) {
	        }
	        return result;
	    }
}
