package com.allator;

public class Byte {
	
	/**
	 * 判断数组是否相同
	 * @param b1 数组1
	 * @param b2 数组2
	 * @return 返回boolean
	 */
	public static boolean Compare(byte[] b1, byte[] b2){
		// Two null arrays, or arrays of different length, compare unequal.
		boolean flg = false;
		if(b1 !=null && b2 !=null && b1.length == b2.length){
			for(int i=0; i<b1.length; i++){
				if(b1[i]!=b2[i]){
					return flg;
				}
			}
			flg = true;
		}
		return flg;
	}
	
	/**
	 * 字节转换成16进制字符串(大写)
	 * @param b 字节数据
	 * @return 16进制字符串
	 */
	public static String byte2hex(byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// The mask keeps negative bytes in 0-255, so {0x0F, (byte)0xA0} becomes "0FA0".
			stmp = (Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;
		}
		return hs.toUpperCase();
	}

	/**
	 * 将16进制字节转换成字节.
	 * @param hex 十六进制字节数据。
	 * @return 字节。
	 */
	public static byte [] hex2byte (byte [] hex) {

		if ((hex.length % 2) != 0) {
			throw new IllegalArgumentException("长度不是偶数");
		}

		byte [] b2 = new byte[hex.length / 2];
		for (int n = 0; n < hex.length; n += 2) {
			// Each two ASCII hex characters form one byte, e.g. "1F" gives 31.
			String item = new String(hex, n, 2);
			b2[n / 2] = (byte)Integer.parseInt(item, 16);
		}
		return b2;
	}

}
