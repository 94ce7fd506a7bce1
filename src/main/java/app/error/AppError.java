/*
 * Error subclass with a message and an optional cause. Because it extends Error, a catch
 * (Exception) block does not catch it.
 */
package app.error;

public final class AppError extends Error {
   public AppError(String message) {
      super(message);
   }

   public AppError(String message, Throwable cause) {
      super(message, cause);
   }
}
