/*
 * Base for fragments that inflate the layout named by getLayoutId, bind ButterKnife, hook up an
 * optional swipeRefreshLayout, and offer helpers for the loading and alert dialogs, navigation,
 * and picking a picture. The picture flow runs on request codes: a gallery result (2) or a camera
 * result (1) goes to startActionCrop, which either resizes the image directly or launches the
 * system crop activity (0), whose result goes to uploadNewPhoto. Both paths end in setImage, which
 * subclasses override. Lifecycle order matters: context is set in onCreate, the view and refresh
 * layout in onCreateView, and the loading dialog in onActivityCreated.
 */
package com.zenvitec.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvitec.R;
import com.zenvitec.bean.ActionbarInfo;
import com.zenvitec.ui.widget.SimpleDialog;
import com.zenvitec.utils.FileUtils;
import com.zenvitec.utils.ImageUtils;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Load states kept in mState; this class itself only assigns STATE_NONE, and subclasses set
     * the others.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;
    public static final int STATE_PRESSNONE = 4;
    /**
     * Each fragment keeps its own state. setSwipeRefreshLoaded resets it to STATE_NONE.
     */
    public int mState = STATE_NONE;

    /**
     * Dialog types for makeDialogPicture, each picking one of the option arrays below.
     */
    protected static final int PICTURE_NORMAL = 0;
    protected static final int PICTURE_DELETE = 1;
    protected static final int PICTURE_DELETE_BIG = 2;
    protected static final int PICTURE_BIG = 3;

    public final String TAG_LOADING = "tag_loading";
    /**
     * Set from getActivity() in onCreate and null before that; the intent, dialog and toast
     * helpers depend on it.
     */
    public Context context;
    public String fragmentTag;
    /**
     * Root inflated in onCreateView, or null when getLayoutId returns 0, in which case
     * findViewById below returns null.
     */
    public View view;
    /**
     * Re-read from the host on every onResume, so it is null until the first resume.
     */
    protected FragmentManager fm;
    private SimpleDialog loadingDialog;
    protected TextView loadingMsgTv;

    protected LayoutInflater mInflater;
    protected ActionbarInfo actionbarInfo = null;

    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The alert fields are left for subclasses to assign; the show and set helpers below do
     * nothing while they are null, and hiddenAlertDialog expects alertDialog to be set.
     */
    protected Button confirmBtn;
    protected Button cancelBtn;
    protected TextView alertTitleTv;
    protected TextView alertMsgTv;
    protected SimpleDialog alertDialog;

    /**
     * Crop size in pixels, 400x400 by default; it gives both the aspect ratio and the output size
     * of the crop intent, and setPictureSize replaces it.
     */
    private int CROP_W = 400;
    private int CROP_H = 400;
    /**
     * When true, picks go through the system crop activity and the result is made round; when
     * false, the picked image is resized without cropping.
     */
    private boolean isPortrait = true;
    private Bitmap protraitBitmap;
    private String protraitPath;
    private File protraitFile;
    /**
     * Camera output target, kept in the saved state so the code-1 result can still find the photo
     * if the fragment is recreated while the camera runs.
     */
    private Uri origUri;
    private Uri cropUri;

    /**
     * Resolved once when the class loads; crop and resize outputs are written under it.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/ZTB/Portrait/";

    protected ProgressBar pb;
    private String theLarge;

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public ActionbarInfo getRightInfo() {
        return actionbarInfo;
    }

    //初始化加载Dialog
    protected void initLoadingDialog() {
        loadingDialog = new SimpleDialog(context, R.layout.dialog_loading, R.style.SimpleProgressDialogStyle);
        loadingMsgTv = loadingDialog.findViewById(R.id.msgTv);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Searches inside this fragment's inflated root rather than the activity, and returns null
     * before onCreateView or when there is no layout.
     */
    protected View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    //显示Loading框
    protected void showLoading() {
        // Does nothing until onActivityCreated has built the dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    //隐藏Loading框
    protected void hideLoading() {
        // Unlike showLoading, this expects the dialog to exist, which means onActivityCreated has
        // already run.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (savedInstanceState != null) {
            // Restores the camera target so that onActivityResult can still crop a photo taken
            // before the fragment was recreated.
            origUri = savedInstanceState.getParcelable("origUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("origUri", origUri);
    }

    @Override
    public void onResume() {
        super.onResume();
        fm = getActivity().getSupportFragmentManager();
    }

    protected void setSwipeRefreshLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            // Pull-to-refresh is disabled while a load runs, so a second refresh cannot start on
            // top of it; setSwipeRefreshLoaded turns it back on.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    protected void setSwipeRefreshLoaded() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        // Resets the state even when the fragment has no refresh layout.
        mState = STATE_NONE;
    }

    /**
     * Uses the host's back handling, so the activity decides whether to pop the back stack or
     * finish; context must be an Activity.
     */
    protected void finish() {
        ((Activity) context).onBackPressed();
    }

    /**
     * Label positions match the which cases in makeDialogPicture; for example, in the
     * delete-and-big list index 2 deletes and index 3 shows the big image.
     */
    String[] deleteStrings = new String[]{"从相册选择", "照相机", "删除图片"};
    String[] normalStrings = new String[]{"从相册选择", "照相机"};
    String[] bigStrings = new String[]{"从相册选择", "照相机", "查看大图"};
    String[] deleteBigStrings = new String[]{"从相册选择", "照相机", "删除图片", "查看大图"};

    private void startImagePick() {
        Intent intent;
        // Before KitKat the picker uses ACTION_GET_CONTENT, and from KitKat on it picks from
        // MediaStore images; both report back under request code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            /* 使用Intent.ACTION_GET_CONTENT这个Action */
            /* 取得相片后返回本画面 */
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");// 相片类型
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    private void startTakePhoto() {
        String savePath = "";
        // Photos are saved only when external storage is mounted; otherwise savePath stays empty
        // and a toast is shown instead of opening the camera.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZTB/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        if (TextUtils.isEmpty(savePath)) {
            UIHelper.showSelfToast(context, "无法保存照片，请检查SD卡是否挂载");
        } else {
            // The name is md_ plus a 14-digit timestamp to the second plus .jpg, so two photos
            // taken within the same second map to the same file.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String fileName = "md_" + timeStamp + ".jpg";// 照片命名
            File out = new File(savePath, fileName);
            Uri uri = Uri.fromFile(out);
            // 拍照路径
            origUri = uri;
            theLarge = savePath + fileName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 这样就将文件的存储方式和uri指定到了Camera应用中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The target is kept in origUri because, with EXTRA_OUTPUT, the camera result need not
            // carry the URI; case 1 of onActivityResult reads it back.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * @return 根据不标准的uri获取path
     */
    private String getSrcPath(Uri uri) {
        // Tries the decoder for non-standard URIs first, and falls back to a content lookup when
        // that gives an empty path.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        LogUtil.debug("thePath = " + thePath);
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(getActivity(), uri);
        }
        return thePath;
    }

    /**
     * 选择图片后，获取图片的路径
     *
     * @param srcUri
     */
    private Uri getUploadTempFile(Uri srcUri) {
        // Returns null when storage is not mounted or the source is not an image, and
        // startActionCrop stops there.
        Uri resultUri = null;
        String crop = "crop_";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            UIHelper.showSelfToast(context, "无法保存上传的头像，请检查SD卡是否挂载");
            return resultUri;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // 原图
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(srcUri);
        // 如果是标准Uri
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(getActivity(), srcUri);
        }
        //判断图片格式是否合理
        if (!TextUtils.isEmpty(thePath)) {
            // The format check runs only when a path could be resolved; a source whose path cannot
            // be resolved goes on unchecked.
            File fInput = new File(thePath);
            if (!FileUtils.isImage(fInput)) {
                UIHelper.showSelfToast(context, "图片格式错误，请重新选择图片");
                return resultUri;
            }
        }
        //获取文件后缀名
        String ext = FileUtils.getFileFormat(thePath);
        // An extension of png gives crop_yyyyMMddHHmmss.png; an empty extension falls back to jpg.
        if (TextUtils.isEmpty(ext)) {
            ext = "jpg";
        }
        //重新生成文件名
        String cropFileName = crop + timeStamp + "." + ext;
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        // protraitPath and protraitFile become the shared output that uploadNewPhoto and the
        // non-crop branch read later.
        protraitFile = new File(protraitPath);
        // Only the target URI is built here; no file is written yet.
        resultUri = cropUri = Uri.fromFile(protraitFile);
        return resultUri;
    }

    /**
     * 裁剪图片方法实现
     *
     * @param data
     */
    private void startActionCrop(Uri data) {
        if (data!=null) {
            Uri output = getUploadTempFile(data);
            if(output == null){
                return;
            }
            // Non-portrait path: a resized copy is written to protraitPath from the source file,
            // then loaded as a 150x150 bitmap for setImage, all without the crop activity.
            if(!isPortrait){

                try {
                    LogUtil.debug("拍照路径data=" +data.toString());
                    ImageUtils.createImageThumbnail(context, getSrcPath(data), protraitPath, CROP_W, 80);
                    if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
                        protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 150, 150);
                    }
                    setImage(protraitBitmap, protraitPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showSelfToast(context, "图片处理失败，请重新选择图片");
                }
            }else {
                // Portrait path: the system crop activity gets equal aspect and output sizes, so
                // with the defaults it writes a 400x400 image to output and reports back as
                // request code 0.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(data, "image/*");//设置裁剪图片的路径uri和图片格式
                intent.putExtra("output", output);//设置保存的uri路径
                // 开启裁剪框
                intent.putExtra("crop", "true");
                //裁剪后要裁剪成的图片的宽高比
                intent.putExtra("aspectX", CROP_W);
                intent.putExtra("aspectY", CROP_H);
                //裁剪后要裁剪成的图片的宽高
                intent.putExtra("outputX", CROP_W);
                intent.putExtra("outputY", CROP_H);
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // Cancelled or failed results are ignored and the fields keep their values; code 0 is a
        // finished crop, 1 a camera photo, and 2 a gallery pick.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    uploadNewPhoto();
                    break;
                case 1://拍照后的图片传递
                    startActionCrop(origUri);// 裁剪图片
                    break;
                case 2://读取相册图片后的数据传递
                    startActionCrop(imageReturnIntent.getData());// 读取相册图片后裁剪图片
                    break;
                default:
                    break;
            }
        }
    }

    protected void uploadNewPhoto() {
        if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // Decodes at crop size and makes the bitmap round only for portraits; if decoding
            // yields null, setImage is skipped without a message.
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, CROP_W, CROP_H);
            if (protraitBitmap != null) {
                if (isPortrait) {
                    protraitBitmap = ImageUtils.toRoundBitmap(protraitBitmap);
                }

                setImage(protraitBitmap, protraitPath);
            }
        }else {
            UIHelper.showSelfToast(context, "图像不存在");
        }
    }

    protected void setPictureSize(boolean isPortrait, int width, int height){
        this.isPortrait = isPortrait;
        // The size changes when either value is nonzero, so (0, 300) sets width 0 and height 300,
        // while (0, 0) keeps the old size; isPortrait is updated in every case.
        if(width != 0 || height != 0){
            CROP_W = width;
            CROP_H = height;
        }
    }

    /**
     * Hook that subclasses override to show or use the result, called with the decoded bitmap and
     * its file path.
     */
    protected void setImage(Bitmap bitmap, String picturePath) {

    }

    ;
    protected void showBigImage() {

    }

    ;
    protected void deleteImage() {
        // Recycles only the cached bitmap and leaves the file at protraitPath in place; onDestroy
        // also calls this.
        if (protraitBitmap != null && !protraitBitmap.isRecycled()) {
            LogUtil.error("main", "bitmap destroy");
            protraitBitmap.recycle();
            protraitBitmap = null;
        }
    }

    ;

    /**
     * PICTURE_BIG builds its own dialog on getActivity(), where index 2 shows the big image, and
     * then returns; the other types share the dialog below, where index 2 deletes and index 3
     * shows the big image.
     */
    protected void makeDialogPicture(int type) {
        String[] strings = null;
        if (type == PICTURE_NORMAL) {
            strings = normalStrings;
        } else if (type == PICTURE_DELETE) {
            strings = deleteStrings;
        } else if (type == PICTURE_DELETE_BIG) {
            strings = deleteBigStrings;
        } else if (type == PICTURE_BIG) {
            strings = bigStrings;
            new AlertDialog.Builder(getActivity())
                    .setItems(strings,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            startImagePick();
                                            break;
                                        case 1:
                                            startTakePhoto();
                                            break;
                                        case 2:
                                            showBigImage();
                                            break;
                                    }
                                }
                            }).setNegativeButton(R.string.cancel, null).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(strings,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        startImagePick();
                                        break;
                                    case 1:
                                        startTakePhoto();
                                        break;
                                    case 2:
                                        deleteImage();
                                        break;
                                    case 3:
                                        showBigImage();
                                        break;
                                }
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
    }

    protected void intentToActivity(Class<?> object) {
        Intent intent = new Intent(context, object);
        startActivity(intent);
    }

    protected void intentToActivity(Class<?> object, Bundle bundle) {
        Intent intent = new Intent(context, object);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Results come back to this fragment's onActivityResult, where codes 0, 1 and 2 with RESULT_OK
     * are taken by the picture flow, so callers should use other codes.
     */
    protected void intentForResult(Class<?> object, int requestCode) {
        Intent intent = new Intent(context, object);
        startActivityForResult(intent, requestCode);
    }

    protected void intentForResult(Class<?> object, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, object);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // swipeRefreshLayout was looked up in onCreateView, so it already exists here; fragments
        // whose layout lacks that id skip this block.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                    R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        }
        // Built here because it needs context, which onCreate has set by this point.
        initLoadingDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // A layout id of 0 means the subclass supplies no layout, and the default from Fragment is
        // returned instead.
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);
            // initView runs before ButterKnife.bind, so fields injected by ButterKnife are still
            // null inside it, while findViewById already works.
            initView();
            swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
            ButterKnife.bind(this, view);
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {

    }

    protected void hideCancelBtnForAlert() {
        if (cancelBtn != null) {
            cancelBtn.setVisibility(View.GONE);
        }
    }

    protected void showAlertDialog() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    protected void hiddenAlertDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    protected void setMsgForAlert(String msg) {
        if (alertMsgTv != null) {
            alertMsgTv.setText(msg);
        }
    }

    protected void setTitleForAlert(String msg) {
        if (alertTitleTv != null) {
            alertTitleTv.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the cached picture bitmap when the fragment is destroyed.
        deleteImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
