/*
 * Callback whose a() simply calls stop() on the Stoppable given at construction.
 */
package app.automation2;

public final class StopCallback implements com.urbanairship.f_2.b_2 {

    public final Stoppable target;

    public StopCallback(Stoppable target) {
        this.target = target;
    }

    public final void a() {
        this.target.stop();
    }
}
