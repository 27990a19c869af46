/*
 * Starts and stops four arrow frame animations on four image views, choosing which arrow drawable
 * each view gets from a state string. The drawables are held in static fields so that stopAnim,
 * which takes no arguments, can stop whatever the last startAnim call started.
 */
package com.fenvoVel.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.DALTEDEX.Viewer2.R;

public class Anim {
	static AnimationDrawable mAnimationDrawable1 = null;
	static AnimationDrawable mAnimationDrawable2 = null;
	static AnimationDrawable mAnimationDrawable3 = null;
	static AnimationDrawable mAnimationDrawable4 = null;
	
	public static void startAnim(ImageView image1, ImageView image2, ImageView image3, ImageView image4, String state)
	{
		// Only the exact string "narrow" takes this branch. Any other value, including a different
		// letter case, gives the reversed set, where each view shows the opposite diagonal arrow.
		// A null state throws NullPointerException.
		if(state.equals("narrow")) {			
			image1.setBackgroundResource(R.anim.arrow_right_down_list);
			// The cast requires the resource to inflate to an AnimationDrawable. The same instance
			// is then set back and kept, so the later start and stop calls act on the drawable the
			// view is showing.
			mAnimationDrawable1 = (AnimationDrawable)image1.getBackground();
			image1.setBackgroundDrawable(mAnimationDrawable1);
			
			image2.setBackgroundResource(R.anim.arrow_left_down_list);
			mAnimationDrawable2 = (AnimationDrawable)image2.getBackground();
			image2.setBackgroundDrawable(mAnimationDrawable2);
			
			image3.setBackgroundResource(R.anim.arrow_right_up_list);
			mAnimationDrawable3 = (AnimationDrawable)image3.getBackground();
			image3.setBackgroundDrawable(mAnimationDrawable3);
			
			image4.setBackgroundResource(R.anim.arrow_left_up_list);
			mAnimationDrawable4 = (AnimationDrawable)image4.getBackground();
			image4.setBackgroundDrawable(mAnimationDrawable4);
		}else {
			image1.setBackgroundResource(R.anim.arrow_left_up_list);
			mAnimationDrawable1 = (AnimationDrawable)image1.getBackground();
			image1.setBackgroundDrawable(mAnimationDrawable1);
			
			image2.setBackgroundResource(R.anim.arrow_right_up_list);
			mAnimationDrawable2 = (AnimationDrawable)image2.getBackground();
			image2.setBackgroundDrawable(mAnimationDrawable2);
			
			image3.setBackgroundResource(R.anim.arrow_left_down_list);
			mAnimationDrawable3 = (AnimationDrawable)image3.getBackground();
			image3.setBackgroundDrawable(mAnimationDrawable3);
			
			image4.setBackgroundResource(R.anim.arrow_right_down_list);
			mAnimationDrawable4 = (AnimationDrawable)image4.getBackground();
			image4.setBackgroundDrawable(mAnimationDrawable4);				
		}
					
		mAnimationDrawable1.start();
		mAnimationDrawable2.start();
		mAnimationDrawable3.start();
		mAnimationDrawable4.start();
	}
	
	public static void stopAnim()
	{
		// Only the first field is checked because startAnim assigns all four before starting any
		// of them. Before the first startAnim call this method does nothing.
		if(mAnimationDrawable1 != null) {
			mAnimationDrawable1.stop();
			mAnimationDrawable2.stop();
			mAnimationDrawable3.stop();
			mAnimationDrawable4.stop();
		}
	}
}
