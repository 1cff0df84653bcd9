/*
 * Contract for receiving permission grant results for a request code; implementations may throw
 * IoC.ResolveException.
 */
package app.core2;

import com.jallalor.core.ioc.IoC;

public interface PermissionResultHandler {
   void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) throws IoC.ResolveException;
}
