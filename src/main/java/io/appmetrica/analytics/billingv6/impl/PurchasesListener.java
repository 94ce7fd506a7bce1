/*
 * Callback for a purchases query that holds the query's context (callback, product ids, purchases,
 * pending-request tracker and store listener); when the billing client answers, the response moves
 * to the worker executor in a PurchasesResponseRunnable that wraps this listener.
 */
package io.appmetrica.analytics.billingv6.impl;

import app.function.Function0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;

import java.util.List;

public final class PurchasesListener implements PurchasesResponseListener {
    public final Function0 callback;
    public final List productIds;
    public final List purchases;
    public final PendingRequests pending;
    public final UtilsProvider utilsProvider;
    public final BillingUpdateCallback storeListener;

    public PurchasesListener(UtilsProvider utilsProvider, Function0 callback, List productIds, 
            List purchases, PendingRequests pending, BillingUpdateCallback store) {
        this.utilsProvider = utilsProvider;
        this.callback = callback;
        this.productIds = productIds;
        this.purchases = purchases;
        this.pending = pending;
        this.storeListener = store;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // No handling happens on the billing callback thread; the runnable reads this listener's
        // fields.
        this.utilsProvider.getWorkerExecutor().execute(new PurchasesResponseRunnable(this, billingResult, list));
    }
}
