/*
 * Adapts one of three targets to a one-argument function. The base class holds the reflective
 * owner, name and signature, while invoke dispatches on kind: a resource load, adapter
 * notifications for a list change, or a search delete run through a reactive chain.
 */
package resource.loader

import actions.SearchDeleteAction
import adapters.CallbackAdapter
import app.di2.BoundSwitchFunction
import app.di2.MultiAdapter
import features.home.viewmodels.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import operators.CombinedSource
import io.reactivex.internal.operators.observable.ObservableSwitchMap as SwitchMapSource
import projects.ProjectsFragment
import io.reactivex.schedulers.Schedulers as BackgroundSchedulers
import app.state.ListChange
import io.reactivex.Observable as ValueObservable
import tasks.SingleTask

/**
 * Bound one-argument function reference; [kind] selects the target:
 * 0 = [ResourceLoader.loadResource], 1 = list change handler of [ProjectsFragment],
 * otherwise [HomeViewModel.onSearchDelete].
 */
public class ReferenceInvoker : FunctionReferenceImpl, (Any?) -> Any? {
  public val kind: Int

  /**
   * Only kind 2 is described as HomeViewModel.onSearchDelete; any other kind is described as
   * ResourceLoader.loadResource.
   */
  public constructor(kind: Int, target: Any?) : super(
    1,
    target,
    if (kind == 2) HomeViewModel::class.java else ResourceLoader::class.java,
    if (kind == 2) "onSearchDelete" else "loadResource",
    if (kind == 2) "onSearchDelete(Ljava/lang/String;)V" else "loadResource(Ljava/lang/String;)Ljava/io/InputStream;",
    0
  ) {
    this.kind = kind
  }

  /**
   * The caller supplies the metadata directly, and such an instance always dispatches as kind 1,
   * the list change handler.
   */
  public constructor(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
  ) : super(arity, target, owner, name, signature, flags) {
    this.kind = 1
  }

  override fun invoke(value: Any?): Any? = when (kind) {
      0 -> ResourceLoader.loadResource(value as String)
      1 -> {
        val it = value as ListChange
        val target = receiver as ProjectsFragment
        val adapter = target.projectsAdapter
        // Each change type maps to one adapter notification. For example, ADD_ALL at index 3 with
        // 2 new items notifies rows 3 and 4, while any other type notifies nothing.
        when (it.type) {
          ListChange.Type.ADD_ALL -> adapter.value.notifyItemRangeInserted(it.index, it.newItems.size)
          ListChange.Type.ADD -> adapter.value.notifyItemInserted(it.index)
          ListChange.Type.REMOVE -> adapter.value.notifyItemRemoved(it.oldIndex)
          ListChange.Type.CLEAR -> adapter.value.notifyDataSetChanged()
          else -> {}
        }
        Unit
      }
      else -> {
        val it = value as String
        val target = receiver as HomeViewModel
        // Snapshots the current items on the background scheduler, then combines and switch-maps
        // them into the delete action for this term.
        val source = ValueObservable.of(target.items.get()).runOn(BackgroundSchedulers.background)
        val combined = CombinedSource(source, MultiAdapter(9, BoundSwitchFunction(6, target)))
        val switched = SwitchMapSource(combined, CallbackAdapter(8, SearchDeleteAction(target, it)))
        // Adding the started task to the view model's disposables lets it be disposed together
        // with the rest.
        target.disposables.add(SingleTask(switched).start())
        Unit
      }
    }
}
