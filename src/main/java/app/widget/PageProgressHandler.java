/*
 * When the page finishes loading, records a timer metric tagged from the field's tag source, then
 * tells the field it is no longer loading.
 */
package app.widget;

import android.webkit.WebView;
import android.widget.ProgressBar;

import kotlin.time.DurationKt;

import fields.Enableable;
import fields.PlaceholderBinding;

import metrics.Metrics;

import state.FieldEvent;
import state.Tags;

import tags.TagSet;

import time.Durations;
import time.UnitDomain;

/**
 * When the page has finished loading, records a timing metric and dispatches a non-loading
 * state to the bound field.
 */
public final class PageProgressHandler extends WebPageHandler.Base {

  public final ProgressBar progressBar;
  public final PlaceholderBinding reporter;

  public PageProgressHandler(ProgressBar progressBar, PlaceholderBinding reporter) {
    this.progressBar = progressBar;
    this.reporter = reporter;

    // Every instance sets the timeout inherited from the base handler to 1000.
    this.timeout = 1000L;
  }

  @Override
  public final void onPageFinished(WebView view) {
    final Enableable flow = this.reporter;
    Metrics.Timer.Kind kind = Metrics.Timer.Kind.INSTANCE;

    int code = Durations.CODE;
    UnitDomain domain = UnitDomain.MILLISECONDS;

    // The clock reading is converted to whole milliseconds for the timer record.
    long duration = DurationKt.toLong(flow.tracking.clock.now(), domain);

    TagSet tags = Tags.create(flow.tagSource, null, null, null, 7);
    Metrics.TimerRecord timer = new Metrics.TimerRecord(kind, duration, tags);

    flow.tracking.metrics.record(timer);

    final FieldEvent.Loading loadState = new FieldEvent.Loading(false);

    // The loading-false event is dispatched only after the metric is recorded.
    flow.dispatch(loadState);
  }
}
