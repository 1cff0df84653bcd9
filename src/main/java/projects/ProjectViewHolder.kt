/*
 * Caches a project row's title, features and delete-action views at construction, and fails at
 * once if the layout lacks one; the project model is assigned later, when the row is bound.
 */
package projects

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolio.android.R
import app.project2.ProjectViewModel

/**
 * View holder of a project item.
 */
class ProjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var viewModel: ProjectViewModel

    val titleView: TextView = view.findViewById<TextView>(R.id.project_item_title)!!
    val featuresView: TextView = view.findViewById<TextView>(R.id.project_item_features)!!
    val actionImage: ImageView = view.findViewById<ImageView>(R.id.project_item_action_image)!!
}
