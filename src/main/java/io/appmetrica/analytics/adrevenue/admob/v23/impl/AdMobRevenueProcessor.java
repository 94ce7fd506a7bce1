/*
 * Composite AdMob ad-revenue processor: the constructor builds six type-specific processors that
 * share the same dependencies and client context, and process offers the arguments to each in list
 * order, stopping at the first one that accepts them.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenueProcessor;

import java.util.ArrayList;

public final class AdMobRevenueProcessor implements ModuleAdRevenueProcessor {
    public final ArrayList processors = new ArrayList();

    public AdMobRevenueProcessor(AdMobDependencies dependencies, ClientContext clientContext) {
        // Order matters: when two processors could accept the same arguments, the one added
        // earlier handles them.
        processors.add(new BannerRevenueProcessor(dependencies, clientContext));
        processors.add(new InterstitialRevenueProcessor(dependencies, clientContext));
        processors.add(new RewardedRevenueProcessor(dependencies, clientContext));
        processors.add(new NativeRevenueProcessor(dependencies, clientContext));
        processors.add(new AppOpenRevenueProcessor(dependencies, clientContext));
        processors.add(new ImpressionRevenueProcessor(dependencies, clientContext));
    }

    @Override
    public final String getDescription() {
        return "AdMob";
    }

    @Override
    public final boolean process(Object... args) {
        ArrayList copy = this.processors;
        int size = copy.size();
        for (int i = 0; i < size; i++) {
            if (((ModuleAdRevenueProcessor) copy.get(i)).process(args)) {
                return true;
            }
        }
        // Returns false when no processor accepts the arguments.
        return false;
    }
}
