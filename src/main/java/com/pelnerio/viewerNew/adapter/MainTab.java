/*
 * Drives a four-page ViewPager. Title click listeners jump to a page, the pager adapter serves a
 * fixed list of views, and the page-change listener slides the cursor image under the selected
 * title and asks the hosting activity to recolour the titles. currIndex is the state shared
 * between successive page changes and is the starting point of each cursor animation.
 */
package com.pelnerio.viewerNew.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.pelnerio.viewerNew.activity.PBVideoViewActivity;
import com.pelnerio.viewerNew.activity.VideoViewActivity;

import java.util.List;

/**
 * 视频界面下方的四个标签页：标题点击、页卡切换和游标动画
 */
public class MainTab {

	private ImageView cursor;
	private ViewPager mPager;
	private Activity activity;
	/**
	 * Holds the last selected page; the next cursor animation starts from it.
	 */
	private int currIndex = 0;	//当前页卡编号

	public MainTab(ImageView cursor, ViewPager pager, LayoutInflater inflater, Activity activity) {
		this.cursor = cursor;
		this.mPager = pager;
		this.activity = activity;
	}

	/**
	 * 标题点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Changing to a different page triggers onPageSelected, which moves the cursor.
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * ViewPager适配器
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageSelected(int page) {
			// Each title gets a quarter of the screen width; for example, on a 1080 px screen the
			// offset is 270, so moving from page 0 to page 2 slides the cursor from 0 to 540.
			int offset = activity.getWindowManager().getDefaultDisplay().getWidth() / 4;
			Animation animation = new TranslateAnimation(offset * currIndex, offset * page, 0, 0);
			// currIndex is updated only after the animation is built, so the animation starts from
			// the old page.
			currIndex = page;
			// fillAfter keeps the cursor drawn at the end position, because a view animation does
			// not move the view itself.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
			// Only these two activity types recolour their titles; any other host gets the cursor
			// animation alone.
			if (activity instanceof VideoViewActivity) {
				((VideoViewActivity) activity).setTextColor(page);
			} else if (activity instanceof PBVideoViewActivity) {
				((PBVideoViewActivity) activity).setTextColor(page);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
}
