/*
 * Names the backends whose base URL NetUtil.init can read: development, test and public.
 */
package com.privorix.app.net;

public enum TargetServer {
	/** 目标服务器--开发服务器 */
	TARGET_SERVER_DEV,
	/** 目标服务器--测试服务器 */
	TARGET_SERVER_TEST,
	/** 目标服务器--线上正式服务器 */
	TARGET_SERVER_PUBLIC,
}
