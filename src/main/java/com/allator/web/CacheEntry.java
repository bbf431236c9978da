/*
 * Holds one cached value with the key it was stored under, an absolute expiry time and a stale
 * flag, through plain getters and setters; the no-argument constructor leaves key and value null,
 * expiry 0 and stale false.
 */
package com.allator.web;

public class CacheEntry {
    private String key;
    /**
     * Epoch milliseconds; CacheStore.isExpired treats 0 or less as never expiring.
     */
    private long expiry;
    private Object value;
    private boolean stale;

    public CacheEntry() {
    }

    public CacheEntry(String paramString, Object paramObject, long paramLong, boolean paramBoolean) {
        this.key = paramString;
        this.value = paramObject;
        this.expiry = paramLong;
        this.stale = paramBoolean;
    }

    public String getKey() {
        return this.key;
    }

    public long getExpiry() {
        return this.expiry;
    }

    public Object getValue() {
        return this.value;
    }

    public void setKey(String paramString) {
        this.key = paramString;
    }

    public void setExpiry(long paramLong) {
        this.expiry = paramLong;
    }

    public void setValue(Object paramObject) {
        this.value = paramObject;
    }

    public boolean isStale() {
        return this.stale;
    }

    public void setStale(boolean paramBoolean) {
        this.stale = paramBoolean;
    }
}
