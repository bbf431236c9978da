/*
 * The logged-in user, with public fields also reached through accessors. Login state depends only
 * on id being non-empty, so a fresh User() is the logged-out user that BaseApplication keeps after
 * logout.
 */
package com.privorix.app.bean;

import android.text.TextUtils;

/**
 * 登录用户
 */
public class User {
	public String id;
	public String username;
	public String pwd;
	public String userId; // 第三方托管账号
	public String realName;
	public String idNo;
	public String mobile;
	public String email;
	public String nickName;
	public String sign; // 自动登录标识
	public double availableBalance; // 可用余额

	/**
	 * 有 id 即为已登录用户
	 */
	public boolean isLogged() {
		// A null or "" id means logged out, even if username or other fields are set.
		return !TextUtils.isEmpty(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public double getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(double availableBalance) {
		this.availableBalance = availableBalance;
	}
}
