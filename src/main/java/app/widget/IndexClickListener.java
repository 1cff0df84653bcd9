package app.widget;

import android.view.View;

/**
 * Click listener that selects its position on the owning {@link ItemSelector}.
 */
public final class IndexClickListener implements View.OnClickListener {

  public final ItemSelector owner;
  public final int position;

  /**
   * The argument order is position then owner, the reverse of the field order.
   */
  public IndexClickListener(int position, ItemSelector owner) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    owner.select(position);
  }
}
