/* Stand-in for android-process-button's ActionProcessButton (the served library needs the old support library): a plain Button that keeps its progress and shows the loading, complete or error text for it. */
package com.dd.processbutton.iml;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ActionProcessButton extends Button {
	public enum Mode {
		ENDLESS
	}

	private Mode mode = Mode.ENDLESS;
	private int progress;
	private CharSequence normalText;
	private CharSequence loadingText;
	private CharSequence completeText;
	private CharSequence errorText;

	/**
	 * The loading, complete and error texts are never read from attrs here, so setProgress keeps
	 * the normal text.
	 */
	public ActionProcessButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/** 0 normal, 1 to 99 loading, 100 complete, -1 error. */
	public void setProgress(int progress) {
		if (normalText == null) {
			normalText = getText();
		}
		this.progress = progress;
		CharSequence text = normalText;
		if (progress == -1 && errorText != null) {
			text = errorText;
		} else if (progress == 100 && completeText != null) {
			text = completeText;
		} else if (progress > 0 && progress < 100 && loadingText != null) {
			text = loadingText;
		}
		setText(text);
	}

	public int getProgress() {
		return progress;
	}
}
