/*
 * Reports the lowercased OS name and a network adapter's hardware address, picking the lookup by
 * OS: names starting with "windows" read the interface bound to the local host address, all others
 * parse the output of "ifconfig eth0".
 */
package com.allator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 系统信息
 */
public class SystemInformation {
	
	public static String getOSName() {
		return System.getProperty("os.name").toLowerCase();
	}
	
	/**
	 * Linux获取eth0的网卡地址
	 * @return 网卡地址，获取失败时为null
	 */
	private static String getUnixMACAddress() {
		// 运行shell命令。用于获取网卡信息
		String cmd = "ifconfig eth0";
		String mac = null;
		BufferedReader bufReader = null;
		Process p = null;
		try {
			// 获取网卡信息
			p = Runtime.getRuntime().exec(cmd);
			// 转换成可读性数据
			bufReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			// mac doubles as the line buffer, so if no line contains "hwaddr" the loop ends with
			// mac null.
			while ((mac = bufReader.readLine()) != null) {
				int iPosition = mac.toLowerCase().indexOf("hwaddr");
				if (iPosition >= 0) {
					// The search is case-insensitive but the substring keeps the original text,
					// skipping "hwaddr" plus one separator, so "HWaddr 00:1A" yields "00:1A".
					mac = mac.substring(iPosition + "hwaddr".length() + 1).trim();
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufReader != null) {
					bufReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mac;
	}
	/**
	 * Windows下返回本机地址所在网卡的地址
	 * 
	 * @return 网卡地址，获取失败时为null
	 */
	private static String getWindowsMACAddress() {
		String mac = null;
		StringBuffer macStr = new StringBuffer();
		InetAddress ip = null;
		try {
			ip = InetAddress.getLocalHost();
			// 网络接口
			NetworkInterface net = NetworkInterface.getByInetAddress(ip);
			byte[] temp = net.getHardwareAddress();
			for (int i = 0; i < temp.length; i++) {
				// Masking with 0xff maps negative bytes to 0..255, e.g. -1 becomes "ff"; 10
				// becomes "a", padded to "0a".
				String tem = Integer.toHexString((int) temp[i] & 0xff);
				if (tem.length() == 1) {
					tem = '0' + tem;
				}
				macStr.append(tem + "-");
			}
		} catch (SocketException e) {
			e.printStackTrace();
			return mac;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return mac;
		}
		mac = macStr.toString();
		// Drops the trailing "-" appended after the last byte.
		mac = mac.substring(0, mac.length() - 1);
		return mac;
	}

	public static String getMacAddress() {
		String os = getOSName();
		if (os.startsWith("windows")) {
			return getWindowsMACAddress();
		}
		return getUnixMACAddress();
	}
}
