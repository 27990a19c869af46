/*
 * Adds no behaviour to TextView and declares only the single-argument Context constructor.
 */
package com.fenvoVel.view;

import android.content.Context;
import android.widget.TextView;

/**
 * TextProgressBar 里的提示文字
 */
public class AutoResizeTextView extends TextView {

	public AutoResizeTextView(Context context) {
		super(context);
	}
}
