/*
 * Drags while the list is at its top stretch a header row that starts at zero height. onTouchEvent
 * tracks the finger between moves and, on release, either starts a refresh or collapses the
 * header. mPullRefreshing and mPullLoading keep onRefresh and onLoadMore from firing again until
 * stopRefresh or stopLoadMore is called. The header is added as not selectable at adapter position
 * 0, so data rows start at 1.
 */
package com.renvovio.Lancensapp;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header (list position 0) that asks its listener to refresh, and an
 * optional footer whose tap asks it to load more.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	static final int REFRESH_HEIGHT = 60;

	private IXListViewListener mListener;
	private TextView mHeaderView;
	private TextView mFooterView;
	private float mLastY = -1;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mEnablePullLoad = false;

	public XListView(Context context) {
		super(context);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView, null, false);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setText("...");
		mFooterView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!mPullLoading && mListener != null) {
					mPullLoading = true;
					mListener.onLoadMore();
				}
			}
		});
	}

	public void setPullLoadEnable(boolean enable) {
		// The footer is added or removed only when the setting changes, so repeated calls never
		// add it twice.
		if (enable && !mEnablePullLoad)
			addFooterView(mFooterView);
		else if (!enable && mEnablePullLoad)
			removeFooterView(mFooterView);
		mEnablePullLoad = enable;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		// Negative heights, from dragging back up past zero, are clamped to 0.
		lp.height = Math.max(height, 0);
		mHeaderView.setLayoutParams(lp);
		mHeaderView.setText(height > 0 ? "\u2193" : "");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int shown = mHeaderView.getLayoutParams().height;
			if (getFirstVisiblePosition() == 0 && !mPullRefreshing && (shown > 0 || deltaY > 0))
				setHeaderHeight(shown + (int) (deltaY / 1.8f));
			break;
		// UP, CANCEL and any other action end the gesture. If the header is taller than 60, it
		// stays at 60 while refreshing; otherwise it collapses.
		default:
			mLastY = -1;
			if (!mPullRefreshing && mHeaderView.getLayoutParams().height > REFRESH_HEIGHT) {
				mPullRefreshing = true;
				setHeaderHeight(REFRESH_HEIGHT);
				if (mListener != null)
					mListener.onRefresh();
			} else if (!mPullRefreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
