package app.holder;

import components.BaseComponent;

/**
 * Marker interface that adds no members to BaseComponent.
 */
public interface ProviderComponent extends BaseComponent {

}
