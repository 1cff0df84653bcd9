/*
 * inflate creates the view tree, and the private constructor looks up each child by id once so
 * callers reach them through final fields. Inflation always passes false for attaching; the root
 * is then added by hand, so it is attached at most once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolio.android.R;

/**
 * View binding of info_block.xml, the content of an InfoBlockView.
 */
public final class InfoBlockBinding {

    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final ImageView linkIcon;
    public final TextView linkText;

    private InfoBlockBinding(View root) {
        // findViewById returns null when an id is missing from the layout, and that field then
        // stays null.
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.linkIcon = root.findViewById(R.id.link_icon);
        this.linkText = root.findViewById(R.id.link_text);
    }

    public static InfoBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent still lets the layout's root get layout parameters from it, even when it
        // is not attached.
        View root = inflater.inflate(R.layout.info_block, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent.
            parent.addView(root);
        }
        return new InfoBlockBinding(root);
    }
}
