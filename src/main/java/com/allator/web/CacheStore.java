/*
 * Keeps a process-wide cache in one static HashMap keyed by string, holding CacheEntry objects
 * alongside bare Boolean and Long flags. Every write and key scan is static synchronized, so they
 * share the class lock. Entries put with a time-to-live get an absolute expiry from the current
 * clock. getEntry marks expired entries stale but still returns them, leaving the refresh to the
 * caller.
 */
package com.allator.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheStore {
    /**
     * Getters cast to the type they expect, so a key must be read with the same kind of accessor
     * that wrote it.
     */
    static HashMap<String, Object> entries = new HashMap();

    private CacheStore() {
    }

    /**
     * Returns null for an absent key, the entry as is while it is unexpired, and the same entry
     * with stale set once it has expired. The flag lives on the stored object, so later readers
     * see it too. A Boolean or Long under the key makes the cast throw ClassCastException.
     */
    public static CacheEntry getEntry(String paramString) {
        CacheEntry localCacheEntry = null;
        if (hasKey(paramString)) {
            localCacheEntry = peekEntry(paramString);
            if (isExpired(localCacheEntry)) {
                localCacheEntry.setStale(true);
                return localCacheEntry;
            }
        } else {
            remove(paramString);
            localCacheEntry = null;
        }
        return localCacheEntry;
    }

    public static boolean getBoolean(String paramString) {
        boolean flag = false;
        try {
            Object localObject = entries.get(paramString);
            // An absent key unboxes null and the caught NullPointerException yields false; a
            // non-Boolean value throws ClassCastException.
            flag = ((Boolean) localObject).booleanValue();
        } catch (NullPointerException localNullPointerException) {
            flag = false;
        }
        return flag;
    }

    public static long getLong(String paramString) {
        long l = 0L;
        try {
            Object localObject = entries.get(paramString);
            // An absent key or a non-Long value leaves the result at 0.
            l = ((Long) localObject).longValue();
        } catch (Exception localException) {
        }
        return l;
    }

    public static synchronized boolean putBoolean(String paramString, boolean paramBoolean) {
        // Skips the write only when both the new and the stored value are true: the first
        // putBoolean(k, true) stores and returns true, a repeat returns false, and false is always
        // stored.
        if ((!paramBoolean) || (!getBoolean(paramString))) {
            entries.put(paramString, Boolean.valueOf(paramBoolean));
            return true;
        }
        return false;
    }

    public static synchronized boolean putLongIfAbsent(String paramString, long paramLong) {
        Object localObject = entries.get(paramString);
        // Any existing value, whatever its type, blocks the write.
        if (localObject == null) {
            entries.put(paramString, new Long(paramLong));
            return true;
        }
        return false;
    }

    private static synchronized CacheEntry peekEntry(String paramString) {
        return (CacheEntry) entries.get(paramString);
    }

    private static synchronized boolean hasKey(String paramString) {
        return entries.containsKey(paramString);
    }

    public static synchronized void clear() {
        entries.clear();
    }

    public static synchronized void remove(String paramString) {
        entries.remove(paramString);
    }

    public static synchronized void removeByPrefix(String paramString) {
        Iterator localIterator = entries.entrySet().iterator();
        // Keys are gathered first and removed after the scan, since removing while the entry-set
        // iterator is live would throw ConcurrentModificationException; an empty prefix removes
        // every key.
        ArrayList localArrayList = new ArrayList();
        try {
            while (localIterator.hasNext()) {
                String str = (String) ((Map.Entry) localIterator.next()).getKey();
                if (str.startsWith(paramString)) {
                    localArrayList.add(str);
                }
            }
            for (int i = 0; i < localArrayList.size(); i++) {
                remove((String) localArrayList.get(i));
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static synchronized void putEntry(String paramString, CacheEntry paramCacheEntry) {
        entries.put(paramString, paramCacheEntry);
    }

    public static synchronized void putEntryWithTtlAndStale(String paramString, CacheEntry paramCacheEntry, long paramLong, boolean paramBoolean) {
        // Expiry is now plus ttl milliseconds, e.g. ttl 5000 at clock 1,000,000 gives 1,005,000;
        // the entry's key field is left untouched, unlike in putEntryWithTtl.
        paramCacheEntry.setExpiry(System.currentTimeMillis() + paramLong);
        paramCacheEntry.setStale(paramBoolean);
        entries.put(paramString, paramCacheEntry);
    }

    public static synchronized void putEntryWithTtl(String paramString, CacheEntry paramCacheEntry, long paramLong) {
        paramCacheEntry.setKey(paramString);
        paramCacheEntry.setExpiry(System.currentTimeMillis() + paramLong);
        paramCacheEntry.setStale(false);
        entries.put(paramString, paramCacheEntry);
    }

    public static boolean isExpired(CacheEntry paramCacheEntry) {
        if (paramCacheEntry != null) {
            long l1 = System.currentTimeMillis();
            long l2 = paramCacheEntry.getExpiry();
            // Expiry at or before now counts as expired, so a ttl of 0 expires at once; expiry 0
            // or less never expires.
            return (l2 > 0L) && (l2 <= l1);
        }
        return false;
    }

    public static int size() {
        return entries.size();
    }

    public static synchronized int countKeysContaining(String paramString) {
        Iterator localIterator = entries.entrySet().iterator();
        int i = 0;
        try {
            while (localIterator.hasNext()) {
                String str = (String) ((Map.Entry) localIterator.next()).getKey();
                // Counts the text anywhere in the key, not just as a prefix.
                i = str.indexOf(paramString) != -1 ? i + 1 : i;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return i;
    }

    public static synchronized ArrayList<String> keys() {
        ArrayList localArrayList = new ArrayList();
        try {
            Iterator localIterator = entries.entrySet().iterator();
            while (localIterator.hasNext()) {
                Map.Entry localEntry = (Map.Entry) localIterator.next();
                localArrayList.add((String) localEntry.getKey());
            }
            return localArrayList;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localArrayList;
    }

    public static synchronized ArrayList<String> keysContaining(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            Iterator localIterator = entries.entrySet().iterator();
            while (localIterator.hasNext()) {
                Map.Entry localEntry = (Map.Entry) localIterator.next();
                String str = (String) localEntry.getKey();
                if (str.indexOf(paramString) != -1) {
                    localArrayList.add(str);
                }
            }
            return localArrayList;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localArrayList;
    }
}
