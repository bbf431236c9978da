/*
 * Builds request parameter maps for each login method and stores account state locally once the
 * server reports success. pwd, verifyCode and sign logins share buildLoginParams, which returns
 * null on any empty input and adds a channel from manifest meta-data when present. autoLoginParams
 * instead rebuilds parameters from the saved UserLoginInfo. handleLoginResponse handles every
 * successful response. It broadcasts a login action, sets the application user, merges the reply
 * into the database record keyed by username, and writes several preference values.
 * handlePwdChanged keeps the stored password in step after a change.
 */
package com.privorix.app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.privorix.app.BaseApplication;
import com.privorix.app.bean.User;
import com.privorix.app.db.DbManager;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 与登陆业务逻辑有关的类。
 */
public final class LoginLogic {

    private static final String TAG = "LoginLogic";

    /**
     * 登陆类型：密码登陆
     */
    private static final int PWD_LOGIN_TYPE = 1;
    
    /**
     * 返回当前的“快速登陆”中使用的参数，此参数是以用户密码登陆时保存到本地的用户信息中的参数为基础的。
     * 
     * @param context
     *      应用程序的上下文。
     * @param username
     *      应用程序的用户名。
     * @return
     *      返回当前的用于登陆的参数。
     */
    public static final Map<String, String> autoLoginParams(
            Context context, String username){
        // Stays null when the username is empty or no saved record exists, so callers must handle
        // a null map.
        Map<String, String> params = null;
        if(!TextUtils.isEmpty(username)){
            UserLoginInfo userInDb = DbManager.getInstance(context).getUserInfo(username);
            Log.v(TAG ,"autologin: user in db="+userInDb);
            if(userInDb != null){
                params = new HashMap<String, String>();
                params.put("name", userInDb.getLoginName());
                // This is a plain HashMap rather than DataHandler.buildOptParamsMap, and it gets
                // no channel entry.
                params.put("deviceType", "1");
                // 有密码时优先使用密码登陆，否则使用签名。
                if(userInDb.hasPassword() && !TextUtils.isEmpty(userInDb.getPwd())){
                    params.put("pwd", userInDb.getPwd());
                }else{
                    params.put("sign", userInDb.getSign());
                }
                // Only the key set is logged, so credential values stay out of the log.
                Log.d(TAG , "auto login , using parameters : "+params.keySet());
            }
        }
        return params;
    }
    
    /**
     * 根据用户名和密码生成登陆参数。
     */
    public static final Map<String, String> pwdLoginParams(
            Context context, String username, String pwd){
        // Example: username user1 and pwd secret give name=user1, deviceType=1, pwd=secret, plus
        // channel when present. An empty pwd yields null.
        return buildLoginParams(context, username, "pwd", pwd);
    }
    
    /**
     * 根据用户名和验证码生成登陆参数。
     */
    public static final Map<String, String> verifyCodeLoginParams(
            Context context, String username, String verifyCode){
        return buildLoginParams(context, username, "verifyCode", verifyCode);
    }
    
    /**
     * 根据用户名和签名生成登陆参数。
     * @param context
     *      运行时上下文。
     * @param username
     *      用户名。
     * @param sign
     *      签名值。
     */
    public static final Map<String, String> signLoginParams(
            Context context, String username, String sign){
        return buildLoginParams(context, username, "sign", sign);
    }
    
    /**
     * 生成登陆参数。
     * @param context
     *      运行时上下文。
     * @param username
     *      用户名。
     * @param loginType
     *      登陆类型，值为请求登陆时的请求参数名。
     * @param loginToken
     *      登陆的凭证，如密码、签名、验证码等，指定为何值需要你指定的登陆类型类定。
     * @return
     *      登陆参数，参数有空值时返回null。
     */
    private static final Map<String, String> buildLoginParams(Context context
        ,String username, String loginType, String loginToken) {
        Map<String, String> params = null;
        if (context == null
                || TextUtils.isEmpty(username)
                || TextUtils.isEmpty(loginType)
                || TextUtils.isEmpty(loginToken)
                ) {
            Log.w(TAG, "Detect null parameters! username="+username
                    +", loginType="+loginType+", loginToken="
                    +(TextUtils.isEmpty(loginToken) ? loginToken : "******"));
        } else {
            // Starts from the map DataHandler.buildOptParamsMap returns for "1", then adds the
            // login fields on top.
            params = DataHandler.buildOptParamsMap("1");
            params.put("name", username);
            params.put("deviceType", "1");
            // loginType is the request parameter name, so pwd, verifyCode or sign becomes the key
            // that carries the token.
            params.put(loginType, loginToken);
            // The channel is read from package metadata twice here. A null or empty channel leaves
            // the key out.
            if(!TextUtils.isEmpty(getUmengChannel(context))){
                params.put("channel", getUmengChannel(context));
            }
            Log.d(TAG, "login params:"+params.keySet().toString());
        }
        return params;
    }
    
    /**
     * Returns the UMENG_CHANNEL meta-data string. It returns null when the package lookup throws
     * NameNotFoundException.
     */
    private static final String getUmengChannel(Context context){
        String ret = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            ret = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d(TAG, "Umeng channelId："+ret);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    // ========== start handle login response ==============================
    
    public final static void login(Context context, JSONObject response) 
            throws JSONException{
        // Non-password logins pass type 0 and no arguments, so the default branch takes the
        // password, if any, from the server reply.
        handleLoginResponse(context, response, 0, (String[]) null);
    }
    
    public final static void loginWithPwd(Context context, JSONObject response, String pwd) 
            throws JSONException{
        // Rejecting an empty pwd guarantees args[0] is non-empty in the PWD_LOGIN_TYPE branch,
        // which saves it as the password.
        if(TextUtils.isEmpty(pwd)){
            throw new IllegalArgumentException(
                    "Empty pwd should not send pwd login request. Check it carefully.");
        }
        
        handleLoginResponse(context, response, PWD_LOGIN_TYPE, pwd);
    }
    
    /**
     * 服务端返回成功后再调用次方法。
     * @param context
     *      运行时上下文。
     * @param response
     *      登陆成功时返回的信息。
     * @param loginType
     *      登陆类型。
     *      <br/>注意：args必须根据实际的登陆类型指定。
     */
    private final static void handleLoginResponse(Context context, 
            JSONObject response, int loginType, String... args) throws JSONException{
        Log.v(TAG, "Handling login response.");
        // The broadcast goes out before any parsing or storing below.
        context.sendBroadcast(new Intent("com.privorix.app.action.login"));
        // fastjson maps the whole reply onto User, and this object becomes the application's
        // current user.
        User serverUser = JSON.parseObject(response.toString(), User.class); // get pwd from server.
        BaseApplication.getInstance().setUser(serverUser);
        Log.d(TAG, "User from server:name=" +serverUser.getUsername());
        // 用户登陆成功，保存用户信息
        DbManager manager = DbManager.getInstance(context);
        // The record is looked up by the username the server returned, not by what was typed at
        // login.
        UserLoginInfo userInDb = manager.getUserInfo(serverUser.getUsername());
        Log.d(TAG, "User in db:" + userInDb);
        if(userInDb == null){
            // 数据库中无用户，则新建一个
            userInDb = new UserLoginInfo();
        }
        // Example: a password login with abc saves abc and hasPassword=true whatever the server
        // sent. Any other type keeps the existing pwd unless the server returned a non-empty one.
        switch (loginType) {
        case PWD_LOGIN_TYPE:
            // 用户密码登陆成功后保存登陆时使用的密码
            userInDb.setHasPassword(true);
            userInDb.setPwd(args[0]);
            break;
        default:
            // 根据服务端返回决定是否设置密码
            String pwd = serverUser.getPwd();
            if(!TextUtils.isEmpty(pwd)){
                userInDb.setHasPassword(true);
                userInDb.setPwd(pwd);
            }
            break;
        }
        userInDb.setIdOnServer(serverUser.getId());
        userInDb.setLoginName(serverUser.getUsername());
        // optString gives an empty string when sign is missing, so an existing stored sign is
        // kept.
        String sign = response.optString("sign");
        if (!TextUtils.isEmpty(sign)) {
            userInDb.setSign(sign);
        }
        Log.d(TAG, "Saving login info:" + userInDb.toString());
        // Saved after all fields are merged, so autoLoginParams later finds the password and the
        // sign together.
        DbManager.getInstance(context).saveUserInfo(userInDb);
        // 保存上一次登陆用户名信息
        AppPreferences.putString("lastuser", serverUser.getUsername());
        AppPreferences.putString("keyUserId", serverUser.getId());
        // 设置登录用户的用户名
        AppPreferences.putString("userName", serverUser.getUsername());
        // 保存用户ID
        AppPreferences.putString("userId", response.optString("userId"));
        // Marks the session as logged in for other readers of AppPreferences.
        AppPreferences.putBoolean("isLogin",  true);
        // 保存用户是否开启托管
        AppPreferences.putBoolean("IsOpenEscrow", response.optBoolean("IsOpenEscrow"));
        // 登录返回的可用余额即购买时检查的余额
        AppPreferences.putFloat("keyUsableAmount", (float) serverUser.getAvailableBalance());
        
        SharedPreferences share = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        // The complete reply JSON is kept under user_info in its own preferences file.
        edit.putString("user_info", response.toString());
        edit.commit();
        AppPreferences.putBoolean("AmountChange",true);
    }
    
    // ========== end handle login response ==============================
    
    /**
     * 修改用户密码时，在修改成功后再调用此方法。
     * 
     * @param context
     *      运行是上下文。
     * @param username
     *      用户名。
     * @param newPwd
     *      修改后的新密码。
     */
    public static final void handlePwdChanged(Context context
            , String username, String newPwd){
        // Empty input returns early without touching the database.
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(newPwd)){
            Log.w(TAG, "Username or pwd is empty, do nothing.");
            return;
        }
        Log.d(TAG, "handleUserPwdChanged: username="+username);
        DbManager dbManager = DbManager.getInstance(context);
        UserLoginInfo userInDb = dbManager.getUserInfo(username);
        // No record is created here, so the new password is saved only for users already stored by
        // a login.
        if(userInDb == null){
            Log.w(TAG, "Trying to change a user's pwd without login in?");
        }else{
            // 用户修改密码后，保存新密码在本地。
            userInDb.setPwd(newPwd);
            userInDb.setHasPassword(true);
            dbManager.saveUserInfo(userInDb);
        }
    }
    
}
