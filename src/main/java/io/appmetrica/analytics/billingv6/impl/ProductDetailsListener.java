/*
 * Callback for one product-details query that carries the query's context and, when the billing
 * client answers, hands the response to the worker executor as a ProductDetailsRunnable wrapping
 * this listener.
 */
package io.appmetrica.analytics.billingv6.impl;

import app.function.Function0;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;

import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingClient billingClient;
    public final UtilsProvider utilsProvider;
    public final Function0 callback;
    public final List productIds;
    public final PendingRequests pending;
    public final String productId;
    public final BillingUpdateCallback storeListener;

    public ProductDetailsListener(String productId, BillingClient billingClient, UtilsProvider utilsProvider, 
            ProductDetailsCallback callback, List list, PendingRequests pending, BillingUpdateCallback store) {
        this.productId = productId;
        this.billingClient = billingClient;
        this.utilsProvider = utilsProvider;
        // ProductDetailsCallback is stored in a Function0 field, so it must implement Function0
        // for this to compile.
        this.callback = callback;
        this.productIds = list;
        this.pending = pending;
        this.storeListener = store;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        // Nothing is processed on the billing callback thread; the runnable receives this listener
        // to reach the stored fields.
        this.utilsProvider.getWorkerExecutor().execute(new ProductDetailsRunnable(this, billingResult, list));
    }
}
