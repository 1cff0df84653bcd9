/*
 * Acts as a ClassLookup whose fields mean different things per constructor: an activity-result
 * registration, an index of a module's classes by ClassId, or four given objects. Only the
 * module-data constructor fills classIndex with the map that findClass reads, and findClass casts
 * each field to the type that constructor stores. ProviderFactory reads classDataSource back as a
 * ClassHeader, the type the third constructor stores.
 */
package app.di5

import androidx.fragment.app.FragmentActivity
import app.actions2.MixedActionAdapter
import app.review.CallbackAdapter
import config.AppConfig
import dependencies.Dependency
import kotlin.jvm.functions.Function1 as ExecutionScopeInvoker
import header.ClassHeader
import loading.ClassLoaderSupport
import lookup.ClassKeyFactory
import lookup.ClassLookup
import lookup.ResolvedClass
import metadata.ClassData
import metadata.ModuleData
import naming.ClassId
import resolution.ModuleContext
import result.ResultContract
import source.ClassDataSource
import util.StringHelper

/**
 * Selon le constructeur utilisé : enregistrement d'un résultat d'activité, index des classes
 * d'un module par [ClassId], ou simple conteneur de dépendances.
 */
class ClassResolver : ClassLookup {

    var moduleContext: Any? = null
    var classDataSource: Any? = null
    val invoker: Any?
    val classIndex: Any?

    constructor(activity: FragmentActivity) {
        val contract = ResultContract()
        val callback = CallbackAdapter(8, this)
        val key = StringHelper.create("toString(...)")
        // invoker keeps what the activity's result registry returns for this registration.
        invoker = activity.activityResultRegistry.register(key, contract, callback)
        classIndex = MixedActionAdapter(9, this)
    }

    constructor(
        moduleData: ModuleData,
        moduleContext: ModuleContext,
        classDataSource: ClassDataSource,
        invoker: ExecutionScopeInvoker,
    ) {
        this.moduleContext = moduleContext
        this.classDataSource = classDataSource
        this.invoker = invoker

        // Index des classes du module par ClassId
        classIndex = moduleData.class_List
            .associateBy { binding ->
                ClassKeyFactory.create(moduleContext, binding.nameId)
            }
    }

    constructor(config: AppConfig, header: ClassHeader, dependency: Dependency, otherDependency: Dependency) {
        moduleContext = config
        classDataSource = header
        invoker = dependency
        classIndex = otherDependency
    }

    override fun findClass(classId: ClassId): ResolvedClass? {
        // An id missing from the index returns null before the invoker runs, so the invoker is
        // called only for ids that were found.
        val binding = (classIndex as LinkedHashMap<*, *>)[classId] as ClassData? ?: return null

        (invoker as ExecutionScopeInvoker).invoke(classId)

        // The result pairs the found ClassData with the module context and data source given to
        // the constructor.
        return ResolvedClass(
            moduleContext as ModuleContext,
            binding,
            classDataSource as ClassDataSource,
            ClassLoaderSupport.EMPTY,
        )
    }
}
