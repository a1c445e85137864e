/*
 * Keeps track of what is shown in one FrameLayout: a GL view, a set of extra surfaces that are
 * only added while a GL view is present, and an optional paused view that is visible only while no
 * GL view is attached. Attaching the GL view adds the extra surfaces and hides the paused view;
 * detaching removes the extra surfaces and shows the paused view again. The constructor saves the
 * instance in a static field so other code can reach it.
 */
package com.pelnefen.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

class SurfaceManager
{
	public static SurfaceManager SURFACE_MANAGER;
	private final FrameLayout mContainer;
	/**
	 * The set stays registered whether or not a GL view is present, so its views are added back
	 * again on every attach.
	 */
	private Set<View> mHiddenSurfaces = new HashSet<>();
	private View mGlView;
	private View mPausedView;

	SurfaceManager(FrameLayout view)
	{
		mContainer = view;
		SURFACE_MANAGER = this;
	}

	public Context getContext()
	{
		return mContainer.getContext();
	}

	public void setPausedView(View view)
	{
		mPausedView = view;
		mPausedView.setVisibility(View.INVISIBLE);
		mContainer.addView(mPausedView);
	}

	public void addHidden(View view)
	{
		mHiddenSurfaces.add(view);
		if(mGlView != null)
		{
			attachHidden(view);
		}
	}

	public void removeHidden(View view)
	{
		mHiddenSurfaces.remove(view);
		if(mGlView != null)
		{
			detachHidden(view);
		}
	}

	public void attachGLView(View view)
	{
		// Attaching the same view again does nothing, so views are not added twice.
		if(mGlView != view)
		{
			mGlView = view;
			mContainer.addView(view);
			for(View hidden : mHiddenSurfaces)
			{
				attachHidden(hidden);
			}
			if(mPausedView != null)
			{
				mPausedView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void detachGLView(View view)
	{
		if(mGlView == view)
		{
			for(View hidden : mHiddenSurfaces)
			{
				detachHidden(hidden);
			}
			mContainer.removeView(view);
			mGlView = null;
			if(mPausedView != null)
			{
				mPausedView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void attachHidden(View view)
	{
		// Adding at the end of the child list puts the surface above the GL view in drawing order.
		mContainer.addView(view, mContainer.getChildCount());
	}

	private void detachHidden(View view)
	{
		mContainer.removeView(view);
		mContainer.requestLayout();
	}
}
