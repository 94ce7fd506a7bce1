package app.runtime

/**
 * Holds the value a component is later built from; the application hands itself in here.
 */
class NavArgBuilder(@JvmField val value: Any?)
