/*
 * Hosts a WebView in web_container, with an optional bottom bar placed in container and a 2dp
 * progress bar drawn over the page. The chrome client feeds page progress to the bar, and the view
 * client shows and hides it and keeps every link inside this WebView. WebView timers follow the
 * activity's pause and resume, the back key walks page history first, and onDestroy detaches and
 * destroys the view. Subclasses customise the bottom bar, the long-press behaviour and
 * onWebViewFinished.
 */
package com.zenvitec.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenvitec.R;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

/**
 * WebView容器
 */
public class BaseWebActivity extends BaseActivity {


    protected WebView detailsWv;
    protected FrameLayout webViewContainer;
    protected FrameLayout container;
    protected View bottomBarView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }


    /**
     * 底部栏布局
     *
     * @return
     */
    protected int getBottomBarLayoutId() {
        return 0;
    }

    /**
     * 是否加载长按事件
     *
     * @return
     */
    protected boolean isEnableLongPress() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webViewContainer = this.findViewById(R.id.web_container);
        // Built from the application context in code rather than inflated, then added to
        // web_container once it is configured.
        detailsWv = new WebView(getApplicationContext());
        container = this.findViewById(R.id.container);
        // 0 means no bottom bar; any other value is inflated and added to container.
        if (getBottomBarLayoutId() != 0) {
            bottomBarView = LayoutInflater.from(this).inflate(getBottomBarLayoutId(), null);
            container.addView(bottomBarView);
        }
        detailsWv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling runs only when isEnableLongPress is true.
                return !isEnableLongPress();
            }
        });
        detailsWv.getSettings().setJavaScriptEnabled(true);
        detailsWv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        detailsWv.getSettings().setDomStorageEnabled(true);
        detailsWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.debug("加载进度===");
                // isFinishing guards stop the progress bar from being updated while the activity
                // is closing.
                if (!isFinishing()) {
                    progressBar.setProgress(newProgress); //设置进度值
                }
            }
        });

        detailsWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation loads in this WebView instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isFinishing()) {
                    LogUtil.debug("加载开始===");
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isFinishing()) {
                    LogUtil.debug("加载完成===");
                    progressBar.setVisibility(View.GONE);
                }
                onWebViewFinished();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient implementation cancels the load, so pages with
                // certificate errors do not display.
                super.onReceivedSslError(view, handler, error);
                if (!isFinishing()) {
                    LogUtil.debug("加载失败===");
                }
            }
        });
        webViewContainer.addView(detailsWv);
        // Added after the WebView so it is drawn on top of the page.
        progressBar = (ProgressBar) LayoutInflater.from(this).inflate(R.layout.layout_webview_pb, null);
        webViewContainer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dip2px(this, 2.0F)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on all WebViews in the process, not only this one.
        if (detailsWv != null)
            detailsWv.resumeTimers();
    }

    /**
     * 当网页加载完成后
     */
    protected void onWebViewFinished() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (detailsWv != null)
            detailsWv.pauseTimers();
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Back steps through the WebView history before closing the activity.
        if (detailsWv.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK) {
            detailsWv.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCoder, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its container before destroying it.
        webViewContainer.removeAllViews();
        detailsWv.destroy();
    }

    protected boolean handleUrl(WebView view, String url) {
        return true;
    }


}
