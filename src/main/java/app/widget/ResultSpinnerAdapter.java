/*
 * Spinner adapter over a list of Option values. The closed spinner shows each option's formatted
 * value, and each drop-down row shows the formatted value, the raw value and the description
 * joined by spaces. Each call inflates a fresh row and applies the text style only when one was
 * given.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.callbacks.ListHelpersKt;
import app.layout2.LayoutUtils;

import kotlin.collections.CollectionsKt;

import java.util.List;

import options.Option;
import options.TextStyle;

import text.TextFormatter;

/**
 * A custom {@link SpinnerAdapter} for wrapping a list of options for {@link Spinner} usage.
 */
public final class ResultSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

  public final Context context;
  /**
   * Stored as Object and cast to List on each access; the constructor accepts only a List of
   * Option.
   */
  public final Object items;
  public final TextStyle renderer;

  public ResultSpinnerAdapter(Context context, List<Option> items, TextStyle renderer) {
    this.context = context;
    this.items = items;
    this.renderer = renderer;
  }

  @Override
  public final int getCount() {

    int size = ((List) items).size();

    return size;
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {

    final Context context = this.context;
    // convertView is not used, so each call inflates a new row.
    final View inflated = View.inflate(context, 2131558811, null);
    final TextView toUpdate = (TextView) inflated.findViewById(2131363099);
    final Object items = this.items;

    String[] parts = new String[3];

    final Option option = (Option) ((List) items).get(position);

    parts[0] = TextFormatter.format(option.value);
    parts[1] = option.value;
    parts[2] = option.description;

    List asList = ListHelpersKt.asList(parts);
    // For example, a value "abc" with the description "Flat" gives the formatted value, then
    // "abc", then "Flat", separated by single spaces.
    String joined = CollectionsKt.joinToString((Iterable)asList, " ", null, null, 0, null, 62);

    toUpdate.setText(joined);

    final TextStyle renderer = this.renderer;

    if (renderer != null) {
      LayoutUtils.applyStyle(toUpdate, renderer);
    }

    return inflated;
  }

  @Override
  public final Object getItem(int i) {

    final Object obj = this.items;
    final List list = ((List)obj);
    final Object obj2;

    obj2 = list.get(i);

    return obj2;
  }

  @Override
  public final long getItemId(int position) {

    Object hashValue;
    Object items = ((List) this.items).get(position);

    hashValue = ((Option) items).value;
    // The id is the hash of the option value, so options with equal values share an id; the int
    // widens to long and keeps its sign.
    int hashCode = hashValue.hashCode();

    long hashL = (long) hashCode;
    return hashL;
   }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {

    final Context context = this.context;
    final View inflated = View.inflate(context, 2131558810, null);
    final TextView item = (TextView) inflated.findViewById(2131363099);
    final String format;

    Object obj = ((Option) ((List) this.items).get(position)).value;
    // The closed spinner shows only the formatted value, without the description.
    format = TextFormatter.format((String) obj);

    item.setText(format);
    final TextStyle renderer = this.renderer;

    if (renderer != null) {
      LayoutUtils.applyStyle(item, renderer);
    }

    return inflated;
  }
}
