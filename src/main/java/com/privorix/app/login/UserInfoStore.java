package com.privorix.app.login;

public interface UserInfoStore {
    
    /**
     * 保存一个用户的登陆信息。
     * @param user
     *      用户信息。
     */
    public void saveUserInfo(UserLoginInfo user);
    
    /**
     * 根据用户名获得用户的登陆信息。
     * @param username
     *      用户名，用于查找用户。
     * @return
     *      返回用户登陆信息，如果没有，则返回null。
     */
    public UserLoginInfo getUserInfo(String username);
}
