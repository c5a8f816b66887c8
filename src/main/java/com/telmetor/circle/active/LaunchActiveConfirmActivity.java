package com.telmetor.circle.active;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.ImageDataAdapter;
import com.telmetor.circle.bean.ImageData;
import com.telmetor.circle.bean.KeyAndValue;
import com.telmetor.circle.common.PicPreviewActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 活动申请确认
 */

public class LaunchActiveConfirmActivity extends CircleActivity{
    @BindView(R.id.activePicGv)
    MyGridView activePicGv;
    @BindView(R.id.activeTitleEt)
    EditText activeTitleEt;
    @BindView(R.id.activeContentEt)
    EditText activeContentEt;
    @BindView(R.id.submitActiveBtn)
    Button submitActiveBtn;

    private ImageDataAdapter adapter;
    /**
     * Grid data; the add tile is recognised everywhere by a source path starting with "res:", and
     * it is always kept as the last entry.
     */
    private ArrayList<ImageData> imageDatas = new ArrayList<ImageData>();
    // 选择照片
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_LOCAL = 19;
    /**
     * Upper bound on photos; used both for the gallery's selection count and for deciding whether
     * the add tile is shown.
     */
    private static final int IMAGE_MAX_COUNT = 9;

    /**
     * These settings come from intent extras in onCreate; int extras default to 0, doubles to 0.0,
     * and string extras are null when absent.
     */
    private Integer activityCost;
    private Integer hostMode;
    private Integer maxJoinPersonNum;
    private Integer minJoinPersonNum;
    private String activeType;
    private String activityType;
    private String activityStartTime;
    private String activityEndTime;
    private String activityLocation;
    private double activityLatitude;
    private double activityLongitude;

    /**
     * Plain filesystem paths of the chosen photos, in grid order; submitActive sends this list
     * directly or compresses each entry.
     */
    private ArrayList<String> images = new ArrayList<String>();       // 图片
    /**
     * Starts empty and is passed unchanged to both launch calls.
     */
    private List<KeyAndValue> activityLabel = new ArrayList<>();      // 活动标签

    private String title;   // 标题
    private String content; // 内容

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_active_confirm;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Handles the return from PicPreviewActivity, which the grid click starts with request
        // code 101; "photo_list_delete" holds the photos the user removed there.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            List<PhotoInfo> deletePhotos = (ArrayList<PhotoInfo>) imageReturnIntent
                    .getSerializableExtra("photo_list_delete");
            if (deletePhotos != null && !deletePhotos.isEmpty()) {
                ArrayList<ImageData> deleteImageDatas = new ArrayList<>();
                for (PhotoInfo photoInfo : deletePhotos) {
                    // Both paths are set to the returned path so that ArrayList.removeAll, which
                    // compares with ImageData.equals, can match these against the grid entries.
                    ImageData imageData = new ImageData();
                    imageData.setSourceImagePath(photoInfo.getPhotoPath());
                    imageData.setCompressImagePath(photoInfo.getPhotoPath());
                    deleteImageDatas.add(imageData);
                }
                // With exactly nine photos the grid has no add tile, so one is appended before the
                // removal to let the user add photos again.
                if (images.size() == IMAGE_MAX_COUNT) {
                    ImageData imageData = new ImageData();
                    imageData.setCompressImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
                    imageData.setSourceImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
                    imageDatas.add(imageData);
                }
                imageDatas.removeAll(deleteImageDatas);
                images.clear();
                for (ImageData imageData : imageDatas) {
                    if (imageData.getSourceImagePath().startsWith("res:")) {
                    } else {
                        images.add(Uri.parse(imageData.getSourceImagePath()).getPath());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle("活动申请");

        Intent intent = getIntent();
        activityCost = intent.getIntExtra("activityCost",0);
        hostMode = intent.getIntExtra("hostMode",0);
        maxJoinPersonNum = intent.getIntExtra("maxJoinPersonNum",0);
        minJoinPersonNum = intent.getIntExtra("minJoinPersonNum",0);
        activeType = intent.getStringExtra("activeType");
        activityType = intent.getStringExtra("activityType");
        activityStartTime = intent.getStringExtra("activityStartTime");
        activityEndTime = intent.getStringExtra("activityEndTime");
        activityLocation = intent.getStringExtra("activityLocation");
        activityLatitude = intent.getDoubleExtra("activityLatitude",0.00);
        activityLongitude = intent.getDoubleExtra("activityLongitude",0.00);

        initGridView();
    }

    private void initGridView() {
        // Tapping the add tile opens the multi-select gallery; tapping a photo opens a preview of
        // all current photos.
        activePicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageData imageData = imageDatas.get(position);
                if (imageData.getSourceImagePath().startsWith("res:")) {
                    //从相册中选择图片，可多选
                    int selectCount;
                    if (imageDatas.size() <= IMAGE_MAX_COUNT) {
                        // The add tile is counted in imageDatas.size(), hence the +1: three photos
                        // plus the tile give size 4, so 9 - 4 + 1 = 6 more may be chosen.
                        selectCount = IMAGE_MAX_COUNT - imageDatas.size() + 1;
                    } else {
                        selectCount = 0;
                    }
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_LOCAL, selectCount, mOnHanlderResultCallback);
                } else {
                    // The preview list leaves out the add tile; because the tile is last, the
                    // tapped grid position is also the photo's index in this list.
                    ArrayList<PhotoInfo> mSelectPhotoList = new ArrayList<>();
                    if (imageDatas != null && !imageDatas.isEmpty()) {
                        for (ImageData imgData : imageDatas) {
                            if (imgData.getSourceImagePath().startsWith("res:")) {

                            } else {
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.setPhotoPath(imgData.getSourceImagePath());
                                mSelectPhotoList.add(photoInfo);
                            }
                        }
                        Intent intent = new Intent(parent.getContext(), PicPreviewActivity.class);
                        intent.putExtra("photo_list", mSelectPhotoList);
                        intent.putExtra("init_pos", position);
                        intent.putExtra("canSelect", true);
                        intent.putExtra("canSave", false);
                        ((Activity) parent.getContext()).startActivityForResult(intent, 101);
                    }
                }
            }
        });

        // The grid starts with only the add tile.
        imageDatas.clear();
        ImageData imageData = new ImageData();
        imageData.setCompressImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
        imageData.setSourceImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
        imageDatas.add(imageData);
        adapter = new ImageDataAdapter(imageDatas);
        activePicGv.setAdapter(adapter);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null && !resultList.isEmpty()) {
                if (reqeustCode == REQUEST_CODE_LOCAL) {
                    // Removes the add tile at the end so that new photos go before it; the tile is
                    // added back afterwards if there is still room.
                    if (imageDatas.size() > 0) {
                        //删除添加图片控件，图片全部添加完后，再把添加图片按钮放出来
                        imageDatas.remove(imageDatas.size() - 1);
                    }
                    for (PhotoInfo photoInfo : resultList) {
                        Uri.fromFile(new File(photoInfo.getPhotoPath()));
                        ImageData imageData = new ImageData();
                        imageData.setCompressImagePath("file://" + photoInfo.getPhotoPath());
                        imageData.setSourceImagePath("file://" + photoInfo.getPhotoPath());
                        imageDatas.add(imageData);
                        images.add(photoInfo.getPhotoPath());
                    }
                    // The add tile comes back only while there are fewer than nine entries, so
                    // nine photos leave the grid without it.
                    if (imageDatas.size() < IMAGE_MAX_COUNT) {
                        ImageData imageData = new ImageData();
                        imageData.setCompressImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
                        imageData.setSourceImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
                        imageDatas.add(imageData);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    File sendPicFile = new File(resultList.get(0).getPhotoPath());
                    if (sendPicFile != null && sendPicFile.exists()) {
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    private void submitActive(){
        //获取标题
        title = activeTitleEt.getText().toString();
        // An empty title stops submission with a toast; text made only of spaces still passes.
        if (title == null || title.isEmpty()) {
            UIHelper.showSelfToast(this, "请正确输入活动标题");
            return;

        }

        //获取内容
        content = activeContentEt.getText().toString();
        if (content == null || content.isEmpty()) {
            UIHelper.showSelfToast(this, "请正确输入活动描述");
            return;
        }

        // The network check comes after validation and before any loading dialog is shown.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }



        if (images == null || images.isEmpty()) {
            //如果没有图片，则直接发表
            loadingMsgTv.setText("活动发布中...");
            showLoadingDialog();
            // launchImmediatelyActivity takes neither activityCost nor hostMode; only
            // launchActivity sends them.
            if ("activeType_Time".equals(activeType)){
                SimpleHttp.Mine.launchImmediatelyActivity(title,content,images,minJoinPersonNum,maxJoinPersonNum,
                        activityStartTime, activityEndTime, activityLatitude, activityLongitude,
                        activityLocation, activityLabel,activityType,launchActivityHandler);
            }else{
                SimpleHttp.Mine.launchActivity(title,content, images,minJoinPersonNum,maxJoinPersonNum,
                        activityStartTime, activityEndTime, activityLatitude, activityLongitude,
                        activityLocation, activityLabel,activityType,activityCost, hostMode,launchActivityHandler);
            }
        } else {
            //将图片压缩
            loadingMsgTv.setText("活动发布中...");
            showLoadingDialog();
            // Both are reset on each submit so a retry starts with a fresh array and a count of
            // zero; then one Luban job with putGear(3) is started per photo.
            files = new File[images.size()];
            compressCount = 0;
            for (int i = 0; i < images.size(); i++) {
                Luban.get(this).load(new File(images.get(i))).putGear(3)
                        .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each finished compression fills the next free slot, so files holds
                        // results in completion order, which can differ from the order of images.
                        files[compressCount] = file;
                        compressCount++;
                        // The request is sent once every photo has succeeded: with three photos,
                        // the third onSuccess brings compressCount to 3 and starts the upload.
                        if (compressCount == images.size()) {
                            setMsgForLoading("正在进行活动图片上传...");
                            //进行上传
                            showLoadingDialog();
                            if ("activeType_Time".equals(activeType)){
                                SimpleHttp.Mine.launchImmediatelyActivity(title,content,files,minJoinPersonNum,maxJoinPersonNum,
                                        activityStartTime, activityEndTime, activityLatitude, activityLongitude,
                                        activityLocation, activityLabel,activityType,launchActivityHandler);
                            }else{
                                SimpleHttp.Mine.launchActivity(title,content, files,minJoinPersonNum,maxJoinPersonNum,
                                        activityStartTime, activityEndTime, activityLatitude, activityLongitude,
                                        activityLocation, activityLabel,activityType,activityCost, hostMode,launchActivityHandler);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed photo never increments compressCount, so the count cannot reach
                        // the total and this attempt sends no request; the user resubmits after
                        // the toast.
                        LogUtil.debug(e.toString());
                        hiddenLoadingDialog();
                        UIHelper.showSelfToast(LaunchActiveConfirmActivity.this, "图片压缩失败，请重试");
                    }
                }).launch();
            }

        }
    }

    private File[] files;        //上传的图片
    private int compressCount = 0;

    private AsyncHttpResponseHandler launchActivityHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            Result result = (Result) FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            // On success the dialog is hidden, a LAUNCH_ACTIVE_SUCCESS broadcast is sent for other
            // screens to act on, and this screen finishes.
            hiddenLoadingDialog();
            UIHelper.showSelfToast(LaunchActiveConfirmActivity.this,"活动申请信息提交成功");

            Intent intent = new Intent("LAUNCH_ACTIVE_SUCCESS");
            sendBroadcast(intent);
            LaunchActiveConfirmActivity.this.finish();



        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // On failure the screen stays open with the server's message shown, so the user can
            // submit again.
            hiddenLoadingDialog();
            UIHelper.showSelfToast(LaunchActiveConfirmActivity.this, errorMsg);
        }
    };

    @Override
    @OnClick({R.id.submitActiveBtn})
    public void onClick(View view) {
        // The base class handles its own clicks first; only the submit button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submitActiveBtn:
                submitActive();
                break;

        }
    }
}
