/*
 * Butter Knife binding for TimeSheetClockFragment. The constructor fills the fragment's view
 * fields, attaches a ClockTextWatcher to the current-time label, and adds click listeners to the
 * now, entry and submit buttons, each forwarding to the matching fragment handler. The views that
 * get listeners are kept in fields so that unbind can detach them and drop every reference, which
 * leaves the fragment's view fields null.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import q2.c_2;

public class TimeSheetClockFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks the binding as already released.
   */
  public TimeSheetClockFragment target;

  public View currentTimeView;

  /**
   * Kept so that unbind can remove this exact watcher instance.
   */
  public ClockTextWatcher currentTimeTextWatcher;

  public View nowBtnView;

  public View createEntryView;

  public View submitView;

  public TimeSheetClockFragment_ViewBinding(final TimeSheetClockFragment target, View source) {
    this.target = target;

    View view;
    target.clockModeTxt = c_2.a(c_2.b(source, R.id.timesheet_clock_mode, "field 'clockModeTxt'"), R.id.timesheet_clock_mode, "field 'clockModeTxt'", TextView.class);
    view = c_2.b(source, R.id.current_time, "field 'currentTimeTxt' and method 'onTextChanged'");
    target.currentTimeTxt = c_2.a(view, R.id.current_time, "field 'currentTimeTxt'", TextView.class);
    currentTimeView = view;
    currentTimeTextWatcher = new ClockTextWatcher(target);
    ((TextView) view).addTextChangedListener(currentTimeTextWatcher);
    target.totalHoursTxt = c_2.a(c_2.b(source, R.id.total_hours, "field 'totalHoursTxt'"), R.id.total_hours, "field 'totalHoursTxt'", TextView.class);
    view = c_2.b(source, R.id.current_time_btn, "field 'nowBtn' and method 'onClockInNowClick'");
    target.nowBtn = c_2.a(view, R.id.current_time_btn, "field 'nowBtn'", Button.class);
    nowBtnView = view;
    view.setOnClickListener(new NowClickListener(target));
    view = c_2.b(source, R.id.create_entry, "field 'createEntryBtn' and method 'showClockInPickerClick'");
    target.createEntryBtn = c_2.a(view, R.id.create_entry, "field 'createEntryBtn'", Button.class);
    createEntryView = view;
    view.setOnClickListener(new PickerClickListener(target));
    view = c_2.b(source, R.id.submit, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = c_2.a(view, R.id.submit, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(target));
  }

  @Override
  public final void unbind() {
    TimeSheetClockFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockModeTxt = null;
    target.currentTimeTxt = null;
    target.totalHoursTxt = null;
    target.nowBtn = null;
    target.createEntryBtn = null;
    target.submitBtn = null;

    ((TextView) currentTimeView).removeTextChangedListener(currentTimeTextWatcher);
    currentTimeTextWatcher = null;
    currentTimeView = null;
    nowBtnView.setOnClickListener(null);
    nowBtnView = null;
    createEntryView.setOnClickListener(null);
    createEntryView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
