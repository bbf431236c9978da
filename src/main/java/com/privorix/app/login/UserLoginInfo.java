/*
 * Mutable record of one user's saved login data. LoginLogic fills it after a successful login and
 * reads it back to build auto-login parameters. Strings start null and hasPassword starts false.
 */
package com.privorix.app.login;

/**
 * 保存用户的登陆信息，以便快速登陆使用。
 */
public final class UserLoginInfo {

    /**
     * 用户的服务端帐号id。
     */
    private String idOnServer;
    /**
     * 登陆用户名
     */
    private String loginName;
    /**
     *用户是否设置了密码
     */
    private boolean hasPassword;
    /**
     * 登陆密码。
     */
    private String pwd;
    /**
     * 用户登录的签名。
     */
    private String sign;
    
    public String getIdOnServer() {
        return idOnServer;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSign() {
        return sign;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * This is only a flag. LoginLogic also checks that pwd is non-empty before sending it.
     */
    public boolean hasPassword() {
        return hasPassword;
    }
    
    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }
    public void setIdOnServer(String idOnServer) {
        this.idOnServer = idOnServer;
    }
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // pwd and sign print as ****** when set and as null otherwise, so the object can be
        // written to debug logs as LoginLogic does.
        builder.append("UserLoginInfo [idOnServer=").append(idOnServer)
                .append(", loginName=").append(loginName).append(", hasPassword=")
                .append(hasPassword).append(", pwd=").append(pwd == null ? null : "******")
                .append(", sign=").append(sign == null ? null : "******").append("]");
        return builder.toString();
    }
    
}
