/*
 * Base activity that hosts a WebView built in code inside web_container, with a thin progress bar
 * over it and an optional bottom bar chosen by getBottomBarLayoutId. Its client keeps links inside
 * the same view, shows the bar while a page loads, then hides it and calls onWebViewFinished. Back
 * walks page history before leaving, and the lifecycle methods pause and resume timers, then
 * detach and destroy the view. No URL is loaded here.
 */
package com.telmetor.circle.common;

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

import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;

/**
 * 公共的webview容器，用于显示内容资源
 */

public class DetailsActivity extends CircleActivity {

    protected WebView detailsWv;

    protected FrameLayout container;

    protected View bottomBarView;

    protected FrameLayout webViewContainer;

    public static final String UA_FIX = "0123456789101112131415161718192021222324252627282930313233343536373839404142434445464748495051525354555657585960616263646566676869707172737475767778798081828384858687888990919293949596979899100101102103104105106107108109110111112113114115116117118119120121122123124125126127128129130131132133134135136137138139140141142143144145146147148149150151152153154155156157158159160161162163164165166167168169170171172173174175176177178179180181182183184185186187188189190191192193194195196197198199";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById returns null if the content view set during super.onCreate lacks
        // web_container or container, and the calls below would then fail.
        webViewContainer = findViewById(R.id.web_container);
        detailsWv = new WebView(getApplicationContext());
        container = findViewById(R.id.container);
        //底部栏是否为空，如为空则不显示底部栏
        if(getBottomBarLayoutId() != 0){
            // 初始化底部栏
            bottomBarView = LayoutInflater.from(this).inflate(getBottomBarLayoutId(), null);
            // Inflating with a null parent drops the layout params of the bar's root element, so
            // container applies its own defaults when adding it.
            container.addView(bottomBarView);
        }
        //解决：WebView重用后还存在文本选择现象OnLongClickListener
        detailsWv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so the WebView does not start its own
                // text selection. A subclass returning false from isEnableLongPress lets the press
                // through.
                return isEnableLongPress() ;
            }
        });

        detailsWv.getSettings().setJavaScriptEnabled(true);

        /**开启缓存**/
        detailsWv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //必须设置，才能将支持 LocalStorage API 的网页存入数据库中
        detailsWv.getSettings().setDomStorageEnabled(true);

        detailsWv.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.debug("加载进度===");
                // Callbacks can arrive while the activity is finishing, so the bar is touched only
                // before then. progressBar is assigned at the end of onCreate, before any page can
                // load here.
                if(!isFinishing()) {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        detailsWv.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // WebView instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(!isFinishing()) {
                    LogUtil.debug("加载开始===");
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(!isFinishing()) {
                    LogUtil.debug("加载完成===");
                    progressBar.setVisibility(View.GONE);
                }
                // This runs outside the isFinishing guard, so subclasses get it even while the
                // activity is finishing.
                onWebViewFinished();
            }

            // webview加载https请求异常，默认不处理
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the request, so a page with a certificate error
                // does not load; this override only adds a log line.
                super.onReceivedSslError(view, handler, error);
                if(!isFinishing()) {
                    LogUtil.debug("加载失败===");
                }
            }
        });
        // 添加webview和progress
        webViewContainer.addView(detailsWv);
        progressBar = (ProgressBar) LayoutInflater.from(this).inflate(R.layout.layout_webview_pb, null);
        // Added after the WebView so it draws on top: full width, and 2 dp tall converted to
        // pixels.
        webViewContainer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dip2px(this, 2.0F)));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (detailsWv != null) {
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
            detailsWv.resumeTimers();
        }
    }

    protected void onWebViewFinished() {
        // 此方法供子类扩展
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (detailsWv != null) {
            detailsWv.pauseTimers();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, back returns to the previous page; only when it runs out does the
        // key reach the default handling.
        if (detailsWv.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            detailsWv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭前移除所有view
        webViewContainer.removeAllViews();
        // The WebView was detached by removeAllViews above, so it is no longer in the view tree
        // when destroyed.
        detailsWv.destroy();
    }

    /**子类如有需要重写此方法**/
    protected boolean handleUrl(WebView webView, String url){
        return true;
    }
    /** 是否允许长按操作 **/
    protected boolean isEnableLongPress(){
        return true;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_details;
    }

    protected int getBottomBarLayoutId(){
        // 0 means no bottom bar, and onCreate then skips inflation.
        return 0;
    }
}
