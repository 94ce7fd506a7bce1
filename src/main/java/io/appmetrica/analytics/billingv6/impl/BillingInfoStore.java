/*
 * In-memory map of BillingInfo keyed by productId, loaded from BillingInfoStorage once at
 * construction and saved back as a whole list, together with the first-inapp-check flag, after
 * each change. get and isFirstInappCheckOccurred read memory only.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.billinginterface.internal.BillingInfo;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoStorage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import collections.CollectionUtils;

public final class BillingInfoStore implements BillingInfoManager {
    public boolean firstInappCheckOccurred;
    public final LinkedHashMap billingInfoMap;
    public final BillingInfoStorage storage;

    public BillingInfoStore(BillingInfoStorage storage) {
        this.storage = storage;
        this.firstInappCheckOccurred = storage.isFirstInappCheckOccurred();
        Iterable value = storage.getBillingInfo();
        // LinkedHashMap keeps load order; if two stored records share a productId, the later value
        // wins but keeps the first one's position.
        LinkedHashMap temp = new LinkedHashMap();
        Iterator it = value.iterator();
        for (; it.hasNext(); ) {
            Object put = it.next();
            temp.put(((BillingInfo) put).productId, put);
        }
        this.billingInfoMap = temp;
    }

    @Override
    public final BillingInfo get(String str) {
        return (BillingInfo) billingInfoMap.get(str);
    }

    @Override
    public final boolean isFirstInappCheckOccurred() {
        return firstInappCheckOccurred;
    }

    @Override
    public final void markFirstInappCheckOccurred() {
        // The guard makes repeat calls no-ops, so storage is written at most once from here.
        if (!firstInappCheckOccurred) {
            firstInappCheckOccurred = true;
            storage.saveInfo(CollectionUtils.toList(billingInfoMap.values()), firstInappCheckOccurred);
        }
    }

    @Override
    public final void update(Map<String, ? extends BillingInfo> map) {
        // Map keys are ignored and each entry is re-keyed by its own productId, so stored {a, b}
        // merged with {b', c} gives {a, b', c} in that order.
        Iterator it = map.values().iterator();
        for (; it.hasNext(); ) {
            BillingInfo it2 = (BillingInfo) it.next();
            billingInfoMap.put(it2.productId, it2);
        }
        storage.saveInfo(CollectionUtils.toList(billingInfoMap.values()), firstInappCheckOccurred);
    }
}
