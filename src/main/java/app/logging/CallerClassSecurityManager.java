/*
 * Exposes the protected getClassContext as public, returning the classes on the current call
 * stack.
 */
package app.logging;

public final class CallerClassSecurityManager extends SecurityManager {
    @Override // java.lang.SecurityManager
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
