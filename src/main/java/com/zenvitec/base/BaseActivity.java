/*
 * Base screen that other activities extend. onCreate registers the activity with AppManager and
 * NetManager, inflates the subclass layout, and wires the toolbar, pull-to-refresh and two
 * reusable dialogs; onDestroy undoes the registrations. Subclasses change behaviour by overriding
 * hooks such as getLayoutId, initView, init, setImage and onNetStateChange. Picture selection runs
 * as a chain: startTakePhoto (request 1) or startImagePick (request 2), then onActivityResult,
 * startActionCrop and getUploadTempFile, a crop (request 0), uploadNewPhoto, and finally setImage.
 * The picture fields that chain shares are saved in onSaveInstanceState and read back in init, so
 * the chain can resume after the activity is recreated.
 */
package com.zenvitec.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvitec.R;
import com.zenvitec.manager.AppManager;
import com.zenvitec.manager.NetManager;
import com.zenvitec.ui.widget.EmptyLayout;
import com.zenvitec.ui.widget.SimpleDialog;
import com.zenvitec.utils.FileUtils;
import com.zenvitec.utils.ImageUtils;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The click, refresh and network listener methods are implemented with empty bodies, so a subclass
 * overrides only the ones it uses.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, NetManager.NetStateChangeListener {
    /**
     * 默认状态
     */
    public static final int STATE_NONE = 0;
    /**
     * 刷新状态
     */
    public static final int STATE_REFRESH = 1;
    /**
     * 加载更多状态
     */
    public static final int STATE_LOADMORE = 2;
    /**
     * 没有更多图标
     */
    public static final int STATE_NOMORE = 3;
    /**
     * 当前状态
     */
    public int mState = STATE_NONE;
    /**
     * 按住状态
     */
    public static final int STATE_PRESSNONE = 4;
    /**
     * 移动数据网络
     */
    public static final int NET_TYPE_MOBILE = 0;
    /**
     * WIFI网络
     */
    public static final int NET_TYPE_WIFI = 1;
    /**
     * Selects the option list that makeDialogPicture shows. PICTURE_NORMAL gives two items,
     * PICTURE_DELETE three, and PICTURE_DELETE_BIG and PICTURE_BIG four and three.
     */
    protected static final int PICTURE_NORMAL = 0;
    protected static final int PICTURE_DELETE = 1;
    protected static final int PICTURE_DELETE_BIG = 2;
    protected static final int PICTURE_BIG = 3;

    /**
     * Assigned first thing in onCreate, so inflateView works only after onCreate has started.
     */
    protected LayoutInflater mInflater;

    /**
     * Activity自定义ActionBar中通用视图
     */
    protected Toolbar actionBar;
    /**
     * Filled by initActionBar from R.id.title. It stays null when hasActionBar returns false or
     * the layout has no such view, and the title setters then do nothing.
     */
    protected TextView titleTv;
    /**
     * headTitle, actionRight, leftBtn and rightBtn are never assigned in this class; they stay
     * null unless a subclass sets them.
     */
    protected TextView headTitle;
    protected ImageView refreshIv;
    protected ProgressBar progressBar;
    protected Button actionRight;
    protected ImageButton leftBtn;
    protected ImageButton rightBtn;
    /**
     * Only read by hiddenImgAlertDialog; this class never assigns it.
     */
    protected ImageView iv;

    /**
     * Starts at 0, so the first isFastDoubleClick call sees a very large gap and returns false.
     */
    private long lastClickTime;

    /**
     * 菊花控件
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 自定义alertDialog控件
     */
    protected SimpleDialog alertDialog;
    /**
     * The four alert views are looked up inside alertDialog by initAlertDialog, so they are
     * non-null once onCreate has run.
     */
    protected Button confirmBtn;
    protected Button cancelBtn;
    protected TextView alertTitleTv;
    protected TextView alertMsgTv;

    /**
     * 自定义loadingDialog控件
     */
    protected SimpleDialog loadingDialog;
    /**
     * The message view inside loadingDialog, set by initLoadingDialog.
     */
    protected TextView loadingMsgTv;

    /**
     * mErrorLayout and top_2 are not assigned in this class.
     */
    protected EmptyLayout mErrorLayout;
    protected View top_2;

    /**
     * Set at the very start of onDestroy, before super, so isDestroy already reports true while
     * teardown runs.
     */
    private boolean mIsDestroy;

    /**
     * Bundle keys for onSaveInstanceState and init. The literal "ImageFilePath" is also the extra
     * name startTakePhoto sends to the camera screen.
     */
    protected final String IMAGE_FILE_PATH = "ImageFilePath";
    protected final String IS_PORTRAIT = "isPotrait";
    protected final String IS_CHOOSE_PICTURE = "isChoosePicture";
    protected boolean isRestore = false;
    /**
     * Absolute path of the photo file that startTakePhoto asks the camera screen to write. It is
     * saved under IMAGE_FILE_PATH.
     */
    private String theLarge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with AppManager.finishActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        mInflater = getLayoutInflater();
        // A subclass that keeps the default 0 gets no content view, no ButterKnife binding, no
        // toolbar setup and no initView call. mSwipeRefreshLayout then stays null, so the refresh
        // setup below is skipped too.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding must follow setContentView, because the bound views are looked up in the
            // content hierarchy that call creates.
            ButterKnife.bind(this);//使用butterknife初始化视图
            mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            initActionBar();
            initView();
        }
        // Registered for every subclass, with or without a layout, and removed again in onDestroy.
        NetManager.getInstance().addNetStateChangeListener(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        }
        // The id from getActionBarCustomView only acts as a switch here; initMainActionBar is not
        // given the id.
        if (getActionBarCustomView() != 0) {
            initMainActionBar();
        }
        setFragmentActivityMenuColor(this);
        // Both dialogs are built before init, so a subclass init override can already set their
        // texts.
        initLoadingDialog();
        initAlertDialog();
        // Runs last, so overrides can rely on the layout, the toolbar fields and the dialogs all
        // being ready.
        init(savedInstanceState);
    }

    /**
     * Called from onCreate only when getLayoutId is non-zero. It runs after ButterKnife.bind and
     * initActionBar, so the bound views and toolbar fields are already set.
     */
    protected void initView() {
    }

    /**
     * Not called anywhere in this class; subclasses decide when to run it.
     */
    protected void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked on every resume and is not cleared here, so the broadcast is sent
        // again on each resume while it stays true. The action is the package name with
        // ".conflict" appended; for a package name p it is "p.conflict".
        if (BaseApplication.getAppConfig().getBoolean("isConflict", false)) {
            //发送账号冲突广播
            LogUtil.debug("发送账号冲突广播====");
            Intent conflictIntent = new Intent(getPackageName() + ".conflict");
            sendBroadcast(conflictIntent);
        }
    }

    /**
     * 设置menu的颜色
     *
     * @param context
     */
    public static void setFragmentActivityMenuColor(FragmentActivity context) {
        // Installs an inflater factory that colours menu item views white. LayoutInflater allows
        // setFactory only once, so the private mFactorySet flag is first reset by reflection to
        // allow a second call. Any factory already present is kept and consulted first.
        final LayoutInflater layoutInflater = context.getLayoutInflater();

        final LayoutInflater.Factory existingFactory = layoutInflater.getFactory();

        try {
            // mFactorySet is a private field of the platform LayoutInflater. If it is missing,
            // NoSuchFieldException is caught below and no factory gets installed.
            Field factorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
            factorySet.setAccessible(true);
            factorySet.setBoolean(layoutInflater, false);
            context.getLayoutInflater().setFactory(new LayoutInflater.Factory() {
                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {

                    View view = null;
                    // Only the two menu item view class names are handled. For every other name
                    // the factory returns null, which lets the inflater create the view the usual
                    // way.
                    if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView") || name.equalsIgnoreCase("com.android.internal.view.menu.ActionMenuItemView")) {
                        // When no earlier factory exists, view stays null and the menu item is
                        // inflated normally, without any colour change.
                        if (existingFactory != null) {
                            view = existingFactory.onCreateView(name, context, attrs);

                            // The view is created here only when the earlier factory declined the
                            // name.
                            if (view == null) {
                                try {
                                    // A null prefix is passed because the name is already fully
                                    // qualified.
                                    view = layoutInflater.createView(name, null, attrs);
                                    if (view instanceof TextView) {
                                        final View finalView = view;

                                        // The Handler is bound to the current thread's looper.
                                        // Posting delays setTextColor until inflation has finished
                                        // applying its attributes, which would otherwise overwrite
                                        // the colour.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((TextView) finalView).setTextColor(context.getResources().getColor(R.color.white));
                                            }
                                        });
                                    }
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Returning null hands creation back to the inflater.
                    return view;
                }

            });

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning 0 means the activity has no layout; see the check in onCreate.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Triggered by the pull gesture. It is wired only when the layout contains
     * R.id.swipeRefreshLayout.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 自定义ActionBar视图
     */
    protected void initMainActionBar() {

    }

    /**
     * 初始化ActionBar中的通用部分 ,如title和progressBar
     */
    protected void initActionBar() {
        if (hasActionBar()) {
            // The id is resolved by name at runtime instead of through a generated constant. When
            // it matches no view, actionBar is null and only a built-in support action bar, if the
            // window has one, gets the up arrow.
            int actionbarId = getResources().getIdentifier("actionBar", "id", getPackageName());
            actionBar = findViewById(actionbarId);
            titleTv = findViewById(R.id.title);
            refreshIv = findViewById(R.id.refreshIv);
            progressBar = findViewById(R.id.progressBar);

            if (actionBar == null) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            } else {
                // The toolbar's own title is cleared because the visible title is shown in titleTv
                // instead.
                actionBar.setTitle("");
                setSupportActionBar(actionBar);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    // The custom back icon is set only for the layout toolbar branch.
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.actionbar_back_icon_normal);
                }
            }
        }
    }

    /**
     * 根据资源文件id设置ActionBar的标题
     *
     * @param id
     */
    protected void setActionBarTitle(int id) {
        // The id overload acts only when a toolbar view was found, while the String overload
        // writes to titleTv regardless. In a layout that has a title view but no toolbar,
        // setActionBarTitle(R.string.x) changes nothing but setActionBarTitle("x") works.
        if (id != 0) {
            if (actionBar != null) {
                setActionBarTitle(getString(id));
            }
        }

    }



    /**
     * 显示进度条
     */
    protected void showProgressBar() {
        // progressBar is null unless the layout has R.id.progressBar and hasActionBar is true.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏进度条
     */
    protected void hiddenProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置ActionBar上的文本
     *
     * @param text
     */
    protected void setActionBarTitle(String text) {
        // Null and empty text both become "", so passing null clears the title.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        if (titleTv != null) {
            titleTv.setText(text);
        }
    }

    /**
     * 是否初始化ActionBar
     *
     * @return
     */
    protected boolean hasActionBar() {
        // Override to return false to skip the toolbar lookup; titleTv and progressBar then stay
        // null, and the title and progress methods do nothing.
        return true;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied. It needs
     * mInflater, which onCreate sets.
     */
    protected View inflateView(int resource) {
        return mInflater.inflate(resource, null);
    }

    /**
     * Not read anywhere in this class.
     */
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * A non-zero return makes onCreate call initMainActionBar.
     */
    protected int getActionBarCustomView() {
        return 0;
    }

    /**
     * Not read anywhere in this class.
     */
    protected boolean haveSpinner() {
        return false;
    }

    /**
     * Restores the picture-flow fields saved in onSaveInstanceState. A subclass override has to
     * call super to keep a pending pick working after recreation.
     */
    protected void init(Bundle savedInstanceState) {
        // Null on a first launch, so all picture fields keep their defaults.
        if (savedInstanceState != null) {
            isChoosePicture = savedInstanceState.getBoolean(IS_CHOOSE_PICTURE, false);
            LogUtil.debug("Activity 重新绘制了====" + isChoosePicture);
            portraitPath = savedInstanceState.getString("portraitPath");
            // portraitFile is rebuilt from the saved path rather than read back from the
            // "portraitFile" entry.
            if (!TextUtils.isEmpty(portraitPath))
                portraitFile = new File(portraitPath);
            isPortrait = savedInstanceState.getBoolean(IS_PORTRAIT, false);
            // getParcelable returns null for a missing key, which matches the conditional puts in
            // onSaveInstanceState.
            origUri = (Uri) savedInstanceState.getParcelable("origUri");
            cropUri = (Uri) savedInstanceState.getParcelable("cropUri");
            LogUtil.debug("原始图片 origUri = " + origUri);
            LogUtil.debug("裁剪图片 cropUri = " + cropUri);
            // Only the fields are restored here. A pending camera, gallery or crop result still
            // arrives through onActivityResult, which continues the flow from these fields.
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is called first so the view hierarchy state is stored as well.
        super.onSaveInstanceState(outState);
        LogUtil.debug("base 状态保存");
        outState.putBoolean(IS_PORTRAIT, isPortrait);
        outState.putBoolean(IS_CHOOSE_PICTURE, isChoosePicture);
        outState.putString(IMAGE_FILE_PATH, theLarge);
        // The URIs and portrait path are written only when set, so init restores them as null in
        // the other cases.
        if (origUri != null)
            outState.putParcelable("origUri", origUri);
        if (cropUri != null)
            outState.putParcelable("cropUri", cropUri);
        if (!TextUtils.isEmpty(portraitPath))
            outState.putString("portraitPath", portraitPath);
        if (portraitFile != null)
            outState.putSerializable("portraitFile", portraitFile);
    }

    /**
     * 设置进入界面第一次读取数据时候的状态
     */
    protected void setSwipeRefreshLoading() {
        // Pulling is disabled while the first load runs, so the user cannot start a second refresh
        // over it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 设置读取数据完成时候的状态
     */
    protected void setSwipeRefreshLoaded() {
        // Re-enables pulling. mState is reset to STATE_NONE even when the layout has no refresh
        // view.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
        mState = STATE_NONE;
    }

    /**
     * 收起软件盘
     *
     * @param view
     */
    public void hideSoft(View view) {
        // The view must be non-null, because its window token is read. Flag 0 hides the keyboard
        // unconditionally.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that code running during teardown already sees isDestroy()
        // as true.
        mIsDestroy = true;
        super.onDestroy();

        AppManager.getInstance().finishActivity(this);
        try {
            // Any exception while unregistering is swallowed so the rest of teardown is not
            // interrupted.
            NetManager.getInstance().removeNetStateChangeListener(this);
        } catch (Exception e) {
            // 忽略注销时的异常
        }
    }

    public boolean isDestroy() {
        // True once finish() has been called or onDestroy has begun. Asynchronous callbacks can
        // test it before touching views or dialogs.
        return mIsDestroy || isFinishing();
    }

    /**
     * 自定义alertDialog
     */
    protected void initAlertDialog() {
        // 300 and 150 are passed to SimpleDialog as its width and height arguments.
        int width  = 300;
        int height = 150;
        alertDialog = new SimpleDialog(this, width, height, R.layout.dialog_alert, R.style.SimpleProgressDialogStyle);
        alertMsgTv = alertDialog.findViewById(R.id.msgTv);
        alertTitleTv = alertDialog.findViewById(R.id.titleTv);
        confirmBtn = alertDialog.findViewById(R.id.confirmBtn);
        // Both buttons only dismiss the dialog by default; a subclass that needs an action sets
        // its own listener on confirmBtn.
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        cancelBtn = alertDialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Does nothing unless iv has been assigned elsewhere.
     */
    protected void hiddenImgAlertDialog(){
        if(iv != null)
            iv.setVisibility(View.GONE);
    }

    /**
     * 显示dialog
     */
    protected void showAlertDialog() {
        // Safe before initialisation because of the null check. The texts come from the setters
        // below and persist between shows.
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    protected void hiddenAlertDialog() {
        // There is no null check, so this must run only after onCreate has called initAlertDialog.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 隐藏cancelBtn
     */
    protected void hideCancelBtnForAlert() {
        // The dialog instance is shared, and nothing in this class makes the button visible again,
        // so it stays hidden for every later show.
        if (cancelBtn != null) {
            cancelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 设置alertDialog标题
     */
    protected void setTitleForAlert(String msg) {
        // The null check only matters if the layout lacks R.id.titleTv.
        if (alertTitleTv != null) {
            alertTitleTv.setText(msg);
        }
    }

    /**
     * 设置alertDialog标题
     */
    protected void setTitleForAlert(int id) {
        // getString throws Resources.NotFoundException for an unknown id.
        String msg = getResources().getString(id);
        setTitleForAlert(msg);
    }

    /**
     * 设置alertDialog消息值
     */
    protected void setMsgForAlert(String msg) {
        // Sets the body text of the shared alert dialog.
        if (alertMsgTv != null) {
            alertMsgTv.setText(msg);
        }
    }

    /**
     * 设置alertDialog消息值
     */
    protected void setMsgForAlert(int id) {
        // Resolves the string resource and delegates to the String overload.
        String msg = getResources().getString(id);
        setMsgForAlert(msg);
    }

    /**
     * 设置alertDialog确定按钮消息值
     */
    protected void setMsgForBtn(String msg) {
        // Changes only the confirm button label; its click still just dismisses unless a subclass
        // replaces the listener.
        if (confirmBtn != null) {
            confirmBtn.setText(msg);
        }
    }

    /**
     * 设置alertDialog确定按钮消息值
     */
    protected void setMsgForBtn(int id) {
        // Resolves the string resource and delegates to the String overload.
        String msg = getResources().getString(id);
        setMsgForBtn(msg);
    }


    /**
     * 自定义loadingDialog
     */
    protected void initLoadingDialog() {
        // Unlike the alert dialog, no width or height is passed, so SimpleDialog uses its own
        // sizing for this variant.
        loadingDialog = new SimpleDialog(this, R.layout.dialog_loading, R.style.SimpleProgressDialogStyle);
        loadingMsgTv = loadingDialog.findViewById(R.id.msgTv);
        loadingDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * 显示dialog
     */
    protected void showLoadingDialog() {
        // Exceptions are swallowed, for example a WindowManager.BadTokenException when the
        // activity is already finishing.
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏dialog
     */
    protected void hiddenLoadingDialog() {
        try {
            // Any exception, including one caused by loadingDialog being null, is swallowed.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置loadingDialog消息值
     */
    protected void setMsgForLoading(String msg) {
        // Sets the message shown under the loading indicator.
        if (loadingMsgTv != null) {
            loadingMsgTv.setText(msg);
        }
    }

    /**
     * 设置loadingDialog消息值
     */
    protected void setMsgForLoading(int id) {
        // Resolves the string resource and delegates to the String overload.
        String msg = getResources().getString(id);
        setMsgForLoading(msg);
    }

    /**
     * 跳转页面
     */
    protected void intentToActivity(Class<?> object) {
        // Starts the target activity with no extras.
        Intent intent = new Intent(this, object);
        startActivity(intent);
    }

    /**
     * 跳转页面携带Bundle
     */
    protected void intentToActivity(Class<?> object, Bundle bundle) {
        Intent intent = new Intent(this, object);
        // All entries of the bundle are copied into the intent's extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转界面带返回值
     */
    protected void intentForResult(Class<?> object, int requestCode) {
        // Request codes 0, 1 and 2 are handled by onActivityResult below as crop, camera and
        // gallery results, so callers that pick those codes while getting RESULT_OK trigger the
        // picture flow.
        Intent intent = new Intent(this, object);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转界面带返回值
     */
    protected void intentForResult(Class<?> object, Bundle bundle, int requestCode) {
        // Same as the overload above, with the bundle's entries added as extras.
        Intent intent = new Intent(this, object);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 判断是否快速连续点击的方法，主要用于预防用户快速点击所能响应的按钮事件
     */
    public boolean isFastDoubleClick() {
        // lastClickTime is updated on every call, even when the result is true. Calls at 1000,
        // 1250 and 1600 ms give gaps of 250 (true) and 350 (false), so steady taps every 200 ms
        // keep returning true.
        long time = System.currentTimeMillis();
        LogUtil.debug("当前时间=" + time + "上次时间=" + lastClickTime);
        long timeD = time - lastClickTime;
        lastClickTime = time;
        LogUtil.debug("时间差=" + timeD);
        if (timeD <= 300) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty default for the View.OnClickListener interface; subclasses override it.
     */
    @Override
    public void onClick(View v) {


    }

    /**
     * 点击输入框以外区域时是否收起软键盘
     */
    protected boolean isShouldHideKeyboardOutside = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and it is checked before super dispatches, so the
        // keyboard hides even when a child view consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideKeyboard returns true only for a focused EditText, so v is non-null when
            // its window token is read.
            if (isShouldHideKeyboard(v, ev) && isShouldHideKeyboardOutside) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates, using
     * strict inequalities. With an EditText at left 20, top 100, sized 200 by 50, a tap at (100,
     * 120) returns false and one at (100, 160) returns true; a tap exactly on an edge counts as
     * outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 强制隐藏软键盘
     * @param token
     */
    protected void hideKeyboard(IBinder token) {
        // A null token is ignored. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Output target of the crop step. getUploadTempFile sets it, and case 0 of onActivityResult
     * reads it.
     */
    private Uri cropUri;

    /**
     * 从相册中选择图片
     */
    protected void startImagePick() {
        // Both branches launch through a chooser with request code 2, so case 2 of
        // onActivityResult crops whatever URI comes back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);

        }
    }

    /**
     * 启动照相
     */
    protected void startTakePhoto() {
        // savePath stays empty unless external storage is mounted; the check below then shows a
        // toast and returns without launching anything.
        String savePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZTB/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        // 没有挂载SD卡，无法保存文件
        if (TextUtils.isEmpty(savePath)) {
            UIHelper.showSelfToast(this, "无法保存照片，请检查SD卡是否挂载");
            return;
        }

        // Names have one-second resolution, so two photos taken within the same second get the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "ztb_" + timeStamp + ".jpg";
        File out = new File(savePath, fileName);
        Uri uri = Uri.fromFile(out);
        // Remembered because case 1 of onActivityResult crops from this URI, not from the returned
        // intent.
        origUri = uri;

        theLarge = savePath + fileName;// 该照片的绝对路径

        // Request code 1 routes the result to case 1. The target path travels as the
        // "ImageFilePath" extra.
        Intent intent = new Intent(this, UseCameraActivity.class);
        intent.putExtra("ImageFilePath", theLarge);
        startActivityForResult(intent, 1);
    }


    /**
     * 获得图片存储路径
     *
     * @param uri
     * @return
     */
    private String getSrcPath(Uri uri) {
        // Tries the ImageUtils path resolver for non-standard URIs first and falls back to
        // getAbsoluteImagePath when that gives an empty result. The return value can still be
        // empty.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        LogUtil.debug("thePath = " + thePath);
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(this, uri);
            LogUtil.debug("非标准thePath = " + thePath);
        }
        return thePath;
    }

    /**
     * Computed once when the class loads, from the storage directory at that moment.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/ZTB/Portrait/";
    /**
     * Camera output URI set by startTakePhoto and restored from the bundle in init.
     */
    private Uri origUri;

    /**
     * 获得上传临时文件信息
     *
     * @param uri
     */
    private Uri getUploadTempFile(Uri uri) {
        // Returns null after a toast when storage is unmounted or the source is not an image.
        // Otherwise it sets portraitPath, portraitFile and cropUri as side effects and returns
        // cropUri.
        String thePath;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            UIHelper.showSelfToast(this, "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        // 原始图片路径
        thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(this, uri);
        }
        String ext;
        String cropFileName;
        // When the source path cannot be resolved, the image check is skipped and the crop target
        // is still created.
        if (!TextUtils.isEmpty(thePath)) {
            File sourceFile = new File(thePath);
            if (!FileUtils.isImage(sourceFile)) {
                UIHelper.showSelfToast(this, "图片格式错误，请重新选择图片");
                return null;
            }
        }
        ext = FileUtils.getFileFormat(thePath);
        // The extension falls back to jpg. If getFileFormat gives "png", the file becomes crop_,
        // then the 14 timestamp digits, then ".png".
        if (TextUtils.isEmpty(ext)) {
            ext = "jpg";
        }
        cropFileName = "crop_" + timeStamp + "." + ext;
        portraitPath = FILE_SAVEPATH + cropFileName;// 裁剪头像的绝对路径
        portraitFile = new File(portraitPath);
        cropUri = Uri.fromFile(portraitFile);
        return cropUri;
    }

    /**
     * 处理图像
     *
     * @param data
     */
    private void startActionCrop(Uri data) {
        // A null URI ends the flow here without any message.
        if (data != null) {
            Uri uri = getUploadTempFile(data);
            if(uri != null) {
                LogUtil.debug("裁剪图片的保存路径="+uri);
                // Launches the platform crop action, reading from data and writing to the temp URI
                // built just before.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(data, "image/*");
                intent.putExtra("output", uri);
                intent.putExtra("crop", "true");
                // The aspect ratio is fixed to 1:1 only in portrait mode; otherwise the crop is
                // free-form.
                if(isPortrait) {
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                }
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                // Request code 0 sends the result to case 0, which reads cropUri rather than the
                // returned intent.
                startActivityForResult(intent, 0);
            }

        }
    }

    private String portraitPath;
    private File portraitFile;
    /**
     * Assigned only in the portrait branch of uploadNewPhoto.
     */
    private Bitmap portraitBitmap;

    /**
     * isPortrait and isChoosePicture are set by setPictureSize and survive recreation through the
     * saved state.
     */
    private boolean isPortrait = false;
    private boolean isChoosePicture = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Cancelled or failed results are ignored, leaving the saved URIs and paths as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 裁剪成功
                    uploadNewPhoto(cropUri);
                    break;
                case 1:
                    // 从相机处理
                    LogUtil.debug("从相机 = " + imageReturnIntent.getData());
                    startActionCrop(origUri);// 拍照后裁剪
                    break;
                case 2:
                    // 从相册处理
                    LogUtil.debug("从相册 = " + imageReturnIntent.getData());
                    // The gallery result's data URI becomes the crop source.
                    startActionCrop(imageReturnIntent.getData());// 选图后裁剪
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 上传新照片
     */
    protected void uploadNewPhoto(Uri data) {
        // Runs for both a fresh crop and a restored one. Files above 361200 by getFileSize are
        // rewritten at portraitPath before use. Portrait mode needs that file to exist and produce
        // a round bitmap, or it returns without calling setImage. Outside portrait mode
        // portraitBitmap is not reassigned here, so setImage gets whatever the field holds. Caught
        // exceptions are logged and setImage is not called.
        try {
            // 获取头像缩略图
            String sourcePath = getSrcPath(data);
            LogUtil.debug("裁剪后图片路径 =" + sourcePath);
            LogUtil.debug("要上传的图片大小="+FileUtils.getFileSize(sourcePath));
            // The threshold is 361200 bytes; a file at or below it is used as-is.
            if (FileUtils.getFileSize(sourcePath) > 361200L) {
                LogUtil.debug("需要压缩图片");
                ImageUtils.createImageThumbnail(this, sourcePath, portraitPath,
                        CROP_W, 100);
            }
            if(isPortrait){
                if (!TextUtils.isEmpty(portraitPath) && portraitFile.exists()) {
                    // Loaded at CROP_W by CROP_H, 400 by 400 by default, then turned into a round
                    // bitmap.
                    portraitBitmap = ImageUtils.loadImgThumbnail(portraitPath, CROP_W, CROP_H);
                    portraitBitmap = ImageUtils.toRoundBitmap(portraitBitmap);
                    if (portraitBitmap == null)
                        return;
                } else {
                    UIHelper.showSelfToast(this, "图像不存在");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("保存缩略图异常" + e);
            return;
        }

        // 加载显示图片
        setImage(portraitBitmap, portraitPath);

    }

    /**
     * Call before starting a pick so the crop aspect and the thumbnail sizes apply. If both sizes
     * are 0, the previous sizes stay. Otherwise both are assigned, so setPictureSize(true, 300, 0)
     * makes CROP_H 0.
     */
    protected void setPictureSize(boolean isPortrait, int w, int h){
        this.isPortrait = isPortrait;
        isChoosePicture = true;
        if ( w!= 0 || h != 0){
            CROP_W = w;
            CROP_H = h;
        }
    }


    /*默认剪切头像时宽度*/
    private int CROP_W = 400;
    /*默认剪切头像时高度*/
    private int CROP_H = 400;
    /**
     * Created in the instance initializer below, so it exists before any picture dialog opens.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;

    /**
     * Label order must match the case indexes in makeDialogPicture; index 2 is delete here but
     * view large image in bigStrings.
     */
    String[] deleteStrings = new String[]{"从相册选择", "照相机", "删除图片"};
    String[] normalStrings = new String[]{"从相册选择", "照相机", };
    String[] bigStrings = new String[]{"从相册选择", "照相机", "查看大图"};
    String[] deleteBigStrings = new String[]{"从相册选择", "照相机", "删除图片", "查看大图"};

    /**
     * Receives the round bitmap and crop path in portrait mode, or a null bitmap and the picked
     * path from the gallery callback.
     */
    protected void setImage(Bitmap bitmap, String picturePath){
    }

    /**
     * Empty hook, reached from the view large image option.
     */
    protected void showBigImage(){

    }

    /**
     * Empty hook, reached from the delete option.
     */
    protected void deleteImage() {
    }

    /**
     * 显示弹出框
     */
    protected void makeDialogPicture(int type) {
        // The gallery options go through GalleryFinal and mOnHanlderResultCallback straight to
        // setImage. The camera option goes through startTakePhoto, the crop and uploadNewPhoto.
        String[]  strings = null;
        if(type == PICTURE_NORMAL)
            strings = normalStrings;
        else if(type == PICTURE_DELETE)
            strings = deleteStrings;
        else if(type == PICTURE_DELETE_BIG)
            strings = deleteBigStrings;
        else if(type == PICTURE_BIG) {
            // Handled separately because index 2 means view large image here, while in the other
            // lists 2 is delete and 3 is view large image.
            strings = bigStrings;
            new AlertDialog.Builder(this).setItems(strings, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:// 从相册选择多张
                            // Opens multi-selection with request code 0 and 8 as the selection
                            // limit, using the shared callback.
                            GalleryFinal.openGalleryMuti(0, 8, mOnHanlderResultCallback);
                            break;
                        case 1:// 照相机
                            startTakePhoto();
                            break;
                        case 2://查看大图
                            showBigImage();
                            break;
                        default:
                            break;
                    }
                }
            }).setNegativeButton(R.string.cancel, null).show();
            return;
        }
        new AlertDialog.Builder(this).setItems(strings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:// 从相册选择
                        // The picker's own camera is disabled, and every pick is forced through a
                        // square crop before it is returned.
                        FunctionConfig functionConfig = new FunctionConfig.Builder()
                                .setEnableCamera(false)
                                .setEnableEdit(true)
                                .setEnableCrop(true)
                                .setEnableRotate(false)
                                .setCropSquare(true)
                                .setEnablePreview(false)
                                 .setForceCrop(true)
                                .build();
                        GalleryFinal.openGallerySingle(0, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 1:// 照相机
                        startTakePhoto();
                        break;
                    case 2:// 删除图片
                        deleteImage();
                        break;
                    case 3:
                        showBigImage();
                        break;
                    default:
                        break;
                }
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    {
        // Instance initializers run before any constructor body, so the callback is ready as soon
        // as the activity is constructed.
        mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first photo is used, even when the multi-select variant returns
                // several.
                if (resultList != null) {
                    LogUtil.debug("图片路径" + resultList.get(0).getPhotoPath());
                    setImage(null, resultList.get(0).getPhotoPath());
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // The failure message from the picker is shown as a toast.
                UIHelper.showSelfToast(BaseActivity.this, errorMsg);
            }
        };
    }

    /**
     * Empty default. It is called by NetManager, which onCreate registers with, and by
     * netStateChangeReceiver.
     */
    @Override
    public void onNetStateChange(boolean isOn, int type) {

    }

    /*
    	 * 网络连接状态广播,监听网络是否打开以及类型
    	 */
    public BroadcastReceiver netStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State wifiState = wifiNetwork.getState();
            NetworkInfo mobileNetWork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The mobile network info may be null on devices without mobile data, hence the check.
            NetworkInfo.State mobileState = mobileNetWork == null ? null : mobileNetWork.getState();

            // Wi-Fi wins when both networks are connected. With neither connected, the type is
            // reported as -1.
            if (wifiState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTED) {
                if (wifiState == NetworkInfo.State.CONNECTED) {
                    onNetStateChange(true, NET_TYPE_WIFI);
                } else if (mobileState == NetworkInfo.State.CONNECTED) {
                    onNetStateChange(true, NET_TYPE_MOBILE);
                }
            } else {
                onNetStateChange(false, -1);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow finishes the activity, and super still runs for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false by default; nothing in this class calls it.
     */
    public boolean onBack() {
        return false;
    }
}
