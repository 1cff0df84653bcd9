/*
 * Each invoke builds a new edit text in the container's context that scrolls its own content, has
 * no background and clips to its outline.
 */
package app.widget;

import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import fields.NoFavoritesErrorBinding;

import kotlin.jvm.functions.Function0;

/**
 * Creates the scrollable, background-less edit text used inside a {@link ContainerView}.
 */
public final class EditTextFactory implements Function0 {
  public final ContainerView view;
  public final NoFavoritesErrorBinding binding;

  public EditTextFactory(ContainerView view, NoFavoritesErrorBinding binding) {
    super();

    this.view = view;
    this.binding = binding;
  }

  @Override
  public final Object invoke() {
    final View view = this.view;
    AppCompatEditText textView = new AppCompatEditText(view.getContext(), null);
    textView.setMovementMethod(new ScrollingMovementMethod());
    textView.setBackground(null);
    textView.setClipToOutline(true);
    // The id comes from binding.inputId, so lookups by that id find this field.
    textView.setId(this.binding.inputId);
    return textView;
  }
}
