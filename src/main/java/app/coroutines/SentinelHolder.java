package app.coroutines;

import cache.LookupCache;

/**
 * Holds a shared all-absent cache and a current one that stays null until assigned.
 */
public abstract class SentinelHolder {
    /**
     * Instance whose entries are all absent.
     */
    public static final LookupCache empty = new LookupCache(null, null, null);
    /**
     * Currently cached instance; stays null until it is assigned.
     */
    public static LookupCache current;
}
