/*
 * A ViewGroup that shows a large spinner with an auto-resizing caption centred beneath it. Both
 * children are hidden with an empty caption until show is called, and dismiss hides them again and
 * clears the text. onLayout identifies each child by its integer tag and places it by hand: the
 * spinner is a centred square whose side is 40% of the smaller dimension, and the text starts at
 * the spinner's bottom edge. For a 500 x 300 view the side is 120, the spinner spans (190, 90) to
 * (310, 210), and the text starts at y = 210.
 */
package com.fenvoVel.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TextProgressBar extends ViewGroup {

	/**
	 * The tags are read back in onLayout to tell the two children apart.
	 */
	private static final int TAG_TEXT_VIEW = 0x02;
	private static final int TAG_PROGRESS_VIEW = 0x01;

	private Context mContext = null;

	private ProgressBar mProgressBar = null;

	private TextView mTextView = null;

	public TextProgressBar(Context context) {
		super(context);
		mContext = context;
		initViewGroup();
	}

	private void initViewGroup() {
		mProgressBar = new ProgressBar(mContext, null,
				android.R.attr.progressBarStyleLarge);
		mProgressBar.setTag(TAG_PROGRESS_VIEW);

		mTextView = new AutoResizeTextView(mContext);
		mTextView.setTag(TAG_TEXT_VIEW);

		addView(mProgressBar);
		addView(mTextView);

		dismiss();
	}

	public void setMessage(CharSequence text) {
		mTextView.setText(text);
		mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void show() {
		mProgressBar.setVisibility(View.VISIBLE);
		mTextView.setVisibility(View.VISIBLE);
	}

	public void dismiss() {
		mProgressBar.setVisibility(View.INVISIBLE);
		mTextView.setVisibility(View.INVISIBLE);

		setMessage("");
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = getChildCount();

		int diam = Math.min((r - l) * 4 / 10, (b - t) * 4 / 10);

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			int x = 0, y = 0, w = 0, h = 0;

			switch ((Integer) child.getTag()) {
			case TAG_PROGRESS_VIEW:

				x = (r - l - diam) / 2;
				y = (b - t - diam) / 2;
				child.layout(x, y, x + diam, y + diam);
				break;

			case TAG_TEXT_VIEW:

				((AutoResizeTextView) child).setTextSize(21);
				child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.AT_MOST),
						MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.AT_MOST));

				w = Math.min(r - l, child.getMeasuredWidth());
				h = Math.min(b - t, child.getMeasuredHeight());

				x = (r - l - w) / 2;
				y = (b - t + diam) / 2;
				child.layout(x, y, x + w, y + h);
				break;
			}
		}
	}
}
