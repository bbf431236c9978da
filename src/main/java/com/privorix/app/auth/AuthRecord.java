/*
 * Mutable holder for one account's password-free investment authorization, with the account fixed
 * at construction. AuthRecordStore reads and writes it field by field. A new record is not
 * authorized, not declined, and has a decline time of 0.
 */
package com.privorix.app.auth;

/**
 * 某账号的免密投资授权记录：是否已授权、是否拒绝过以及拒绝的时间。
 */
public class AuthRecord {
    private final String account;
    private boolean authorized;
    private boolean declined;
    private long declineTime;

    public AuthRecord(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public boolean hasDeclined() {
        return declined;
    }

    public void setDeclined(boolean declined) {
        this.declined = declined;
    }

    public long getDeclineTime() {
        return declineTime;
    }

    public void setDeclineTime(long declineTime) {
        this.declineTime = declineTime;
    }
}
