/*
 * Provider subtype that ScopedProvider.of accepts.
 */
package provider.scoped;

import oa.Provider;

public interface ScopedProviderSource extends Provider {
}
