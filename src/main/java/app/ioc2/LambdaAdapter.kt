/*
 * Wraps one captured target behind several callback interfaces from Firebase components, RxJava,
 * the data-transport runtime and Play services tasks, so one class can be passed wherever any of
 * them is expected. Each method casts target to the type its interface needs. A caller that pairs
 * an adapter with the wrong target gets a ClassCastException. kind is read only by onSuccess.
 */
package app.ioc2

import android.content.Context
import kotlin.jvm.functions.Function1 as Callback
import colorspace.RangedColorSpace
import colorspace.TransferFunction
import com.google.firebase.components.ComponentFactory as ComponentBuilder
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import com.google.firebase.FirebaseApp as PlatformApp
import com.google.firebase.events.Publisher
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as Mapper
import io.reactivex.ObservableSource as Source
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnSuccessListener as ResultListener
import java.util.concurrent.Executor

// One adapter for several callback interfaces; each of them works on the captured target.
class LambdaAdapter(val kind:Int, val target:Any?): ComponentBuilder<Any>, Mapper<Any, Any?>, TransferFunction, ResultListener<Any?>, SynchronizationGuard.CriticalSection<Any?>, Consumer<Any?> {
    /**
     * Here target must be the qualified executor key; the other constructor arguments are read
     * from the container.
     */
    override fun createComponent(container: ComponentContainer): Any {
        return PublishingController(
            container.get(Context::class.java),
            (container.get(PlatformApp::class.java)
            ).persistenceKey, container.setOf(Qualified.unqualified(PublishingConsumer::class.java)), container.getProvider(Publisher::class.java), container.get(target as Qualified<Executor>)
        )
    }

    override fun apply(argument1: Any): Any?  {
        return (target as Callback<Any, Any?>).invoke(argument1) as Source<*>?
    }

    override fun scale(value:Double): Double{
        val space: RangedColorSpace =target as RangedColorSpace
        // Clamps the input into the space's range before transforming it; with min 0 and max 1, an
        // input of 1.5 is scaled as 1.0.
        return space.transfer.scale(value.coerceIn(space.min, space.max))
    }

    override fun execute(): Any? {
        val initializer = target as WorkInitializer

        // Reschedules every context the store reports as active, passing 1 to each call; an empty
        // store schedules nothing.
        for(context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun accept(o: Any?) {
        (target as Callback<Any?, Any?>).invoke(o)
    }

    override fun onSuccess( argument1: Any?): Unit {
        // Every kind calls target with the result.
        when(kind){
            3->{
                (target as Callback<Any?, Any?>).invoke(argument1)
            }
            else->{
                (target as Callback<Any?, Any?>).invoke(argument1)
            }


        }
    }


}
