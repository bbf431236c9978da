/*
 * Encrypts and decrypts byte arrays with DES through the JCE, building a fresh SecretKey from the
 * key bytes on every call. A round trip needs the same key bytes on both sides.
 */
package com.allator.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
	public static byte[] encryptDes(byte[] data, byte[] key) throws Exception { 
	       // A new SecureRandom is handed to init on each call as the randomness source.
	       SecureRandom sr = new SecureRandom(); 
	       //从原始密钥数据创建DESKeySpec对象 
	       DESKeySpec dks = new DESKeySpec(key); 
	       //创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象 
	       SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES"); 
	       SecretKey securekey = keyFactory.generateSecret(dks); 
	       //Cipher对象实际完成加密操作 
	       Cipher cipher = Cipher.getInstance("DES"); 
	       //用密钥初始化Cipher对象 
	       cipher.init(Cipher.ENCRYPT_MODE, securekey, sr); 
	       return cipher.doFinal(data); 
	    } 
		 /**
		  * Mirror of encryptDes. DESKeySpec throws InvalidKeyException for fewer than 8 key bytes
		  * and reads only the first 8.
		  */
		 public static byte[] decryptDes(byte[] data, byte[] key) throws Exception { 
		       SecureRandom sr = new SecureRandom(); 
		       DESKeySpec dks = new DESKeySpec(key); 
		       SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES"); 
		       SecretKey securekey = keyFactory.generateSecret(dks); 
		       Cipher cipher = Cipher.getInstance("DES"); 
		       cipher.init(Cipher.DECRYPT_MODE, securekey, sr); 
		       return cipher.doFinal(data); 
		    } 
}
