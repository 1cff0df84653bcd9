/*
 * Holds what an in-app display receives: typed content, optional asset loader and experiment
 * bucket, the listener and the action runner, with data-class equals, hashCode and copy.
 */
package app.inapp.display

import app.actions.ActionRunner
import app.assets.AssetLoader
import app.content.InAppContent
import app.experiment.ExperimentBucket

public data class InAppDisplayArgs<T : InAppContent>(
        public val displayContent: T,
        public val assets: AssetLoader?,
        public val displayListener: DisplayListener,
        public val extras: ExperimentBucket?,
        public val actionRunner: ActionRunner
)
