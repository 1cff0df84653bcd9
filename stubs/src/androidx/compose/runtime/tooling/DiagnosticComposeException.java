/*
 * Stand-in for the Compose runtime's diagnostic exception (Compose is not on the build's class
 * path), written from app.ioc.ServiceResolver's call: it carries the diagnostics list.
 */
package androidx.compose.runtime.tooling;

import java.util.List;

public final class DiagnosticComposeException extends RuntimeException {
    public final List<?> trace;

    public DiagnosticComposeException(List<?> trace) {
        this.trace = trace;
    }
}
