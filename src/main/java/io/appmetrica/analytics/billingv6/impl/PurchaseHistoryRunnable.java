/*
 * Worker task that acts on a billing result: a non-zero response code ends the update at once,
 * while code 0 starts a purchase-history query for each of the inapp and subs product types, each
 * with its own PurchaseHistoryListener registered in pendingRequests.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.Iterator;

import collections.ListUtils;

public final class PurchaseHistoryRunnable extends SafeRunnable {
    public final BillingManager billingManager;
    public final BillingResult billingResult;

    public PurchaseHistoryRunnable(BillingManager billingManager, BillingResult billingResult) {
        this.billingManager = billingManager;
        this.billingResult = billingResult;
    }

    @Override
    public final void runSafety() {
        BillingManager manager = this.billingManager;
        BillingResult result = this.billingResult;
        // Forces a NullPointerException here if the manager is null.
        manager.getClass();
        // 0 is BillingClient.BillingResponseCode.OK.
        if (result.getResponseCode() != 0) {
            manager.updateCallback.onUpdateFinished();
        } else {
            Iterator it = ListUtils.listOf(new String[]{"inapp", "subs"}).iterator();
            while (it.hasNext()) {
                String it2 = (String) it.next();
                PurchaseHistoryListener listener = new PurchaseHistoryListener(manager.utilsProvider, 
                        manager.billingClient, manager.billingConfig, it2, 
                        manager.pendingRequests, manager.updateCallback);
                PendingRequests pendingRequests = manager.pendingRequests;
                // The listener is recorded before the async query starts, so it is pending while
                // the query is in flight.
                pendingRequests.records.add(listener);
                if (manager.billingClient.isReady()) {
                    QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(it2).build();
                    manager.billingClient.queryPurchaseHistoryAsync(params, listener);
                } else {
                    // When the client is not ready the listener is released and the update ends;
                    // this runs once per type, so onUpdateFinished can be called twice in one run.
                    manager.pendingRequests.release(listener);
                    manager.updateCallback.onUpdateFinished();
                }
            }
        }
    }
}
