/*
 * Hosts a WebView that is built in code on each view creation and placed, with a thin progress
 * strip, in the layout's web container. Subclasses choose an optional bottom bar layout, whether
 * long presses reach the page, and can react to followed links through handleUrl. Resume, pause
 * and destroy drive the WebView's timers and teardown. Back key and home button presses walk the
 * page history before falling through to the default handling.
 */
package com.zenvitec.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenvitec.R;
import com.zenvitec.utils.UIHelper;

public class BaseWebFragment extends BaseFragment {
	protected WebView detailsWv;
	protected FrameLayout webViewContainer;
	protected ProgressBar progressBar;
	protected View bottomBarView;
	protected FrameLayout container;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_base_web;
	}

	/**
	 * Returning false makes the long-click listener consume the press, which blocks the WebView's
	 * own long-press handling.
	 */
	protected boolean isEnableLongPress() {
		return false;
	}

	/**
	 * Zero means no bottom bar; any other id is inflated into the container view in onViewCreated.
	 */
	protected int getBottomBarLayoutId() {
		return 0;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getBottomBarLayoutId() != 0) {
			container = view.findViewById(R.id.container);
			bottomBarView = LayoutInflater.from(context).inflate(getBottomBarLayoutId(), null);
			container.addView(bottomBarView);
		}

		// On a repeat view creation, the old WebView is detached from the container kept from the
		// last pass and then destroyed. This must happen before webViewContainer is reassigned
		// below.
		if (detailsWv != null) {
			webViewContainer.removeView(detailsWv);
			detailsWv.destroy();
		}

		progressBar = view.findViewById(R.id.progressBar);
		webViewContainer = view.findViewById(R.id.web_container);
		// Building the WebView on the application context keeps it from holding a reference to the
		// hosting activity.
		detailsWv = new WebView(context.getApplicationContext());

		detailsWv.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return !isEnableLongPress();
			}
		});

		detailsWv.setVerticalScrollBarEnabled(false);
		detailsWv.setHorizontalScrollBarEnabled(false);
		detailsWv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		detailsWv.getSettings().setDomStorageEnabled(true);
		detailsWv.getSettings().setJavaScriptEnabled(true);
		detailsWv.getSettings().setSupportZoom(true);
		detailsWv.getSettings().setDisplayZoomControls(false);
		detailsWv.getSettings().setBuiltInZoomControls(true);
		detailsWv.getSettings().setUseWideViewPort(true);
		detailsWv.getSettings().setLoadWithOverviewMode(true);

		detailsWv.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				// Page callbacks can arrive after the activity is gone or finishing, so the bar is
				// left alone then.
				if (getActivity() != null && !getActivity().isFinishing()) {
					progressBar.setProgress(progress);
				}
			}
		});

		detailsWv.setWebViewClient(new WebViewClient() {
			// Every followed link loads in this same WebView before handleUrl sees it; returning
			// true marks the load as handled here.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				handleUrl(view, url);
				return true;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (getActivity() != null && !getActivity().isFinishing()) {
					progressBar.setVisibility(View.VISIBLE);
				}
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (getActivity() != null && !getActivity().isFinishing()) {
					progressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}
		});

		webViewContainer.addView(detailsWv);

		// Replaces the bar found earlier. It is added after the WebView, so it draws on top, at
		// full width and 2 dip high.
		progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.layout_webview_pb, null);
		webViewContainer.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIHelper.dip2px(context, 2.0F)));
	}

	protected void handleUrl(WebView view, String url) {
	}

	/**
	 * Whoever receives the key event must call this; true means the back press moved the WebView
	 * one page back.
	 */
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		if ((detailsWv.canGoBack()) && (keyCoder == KeyEvent.KEYCODE_BACK)) {
			detailsWv.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (detailsWv != null) {
			detailsWv.resumeTimers();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (detailsWv != null) {
			// pauseTimers is process-wide, so it halts JavaScript timers for every WebView in the
			// app until onResume resumes them.
			detailsWv.pauseTimers();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webViewContainer.removeAllViews();
		detailsWv.destroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandle = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				if (detailsWv.canGoBack()) {
					detailsWv.goBack();
				} else {
					isHandle = super.onOptionsItemSelected(item);
				}
				break;
			default:
				isHandle = super.onOptionsItemSelected(item);
				break;
		}
		return isHandle;
	}


}
