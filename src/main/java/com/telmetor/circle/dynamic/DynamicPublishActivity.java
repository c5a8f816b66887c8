package com.telmetor.circle.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.bean.Result;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.ui.widget.LengthVisibleEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.ImageDataAdapter;
import com.telmetor.circle.bean.ImageData;
import com.telmetor.circle.common.PicPreviewActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.FixGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DynamicPublishActivity extends CircleActivity {
    @BindView(R.id.contentEt)
    LengthVisibleEditText contentEt;

    @BindView(R.id.gridView)
    FixGridView gridView;

    private static final int CONTENT_MAX_LENGTH = 255; // 帖子内容最大长度

    private ArrayList<ImageData> imageDatas = new ArrayList<ImageData>();
    public final static int REQUEST_CODE_CAMERA = 18;
    public final static int REQUEST_CODE_LOCAL = 19;

    private ImageDataAdapter adapter;
    /**
     * Counts finished compressions in one publish. It is both the next free slot in files and the
     * signal that the last compression has arrived, so it is reset before each batch.
     */
    private int compressCount = 0;
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Compressed outputs, stored in the order the compressions finish rather than the order of
     * images.
     */
    private File[] files;
    private static final int IMAGE_MAX_COUNT = 9; // 帖子最大图片数目


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle("发布动态");

        contentEt.setMaxLength(CONTENT_MAX_LENGTH);
        contentEt.setHint("发布正文（不超过255字）");
        contentEt.setBackgroundColor(getResources().getColor(R.color.white));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageData imageData = imageDatas.get(position);
                // Only the add tile has a res: path, so this test separates it from picture
                // entries.
                if (imageData.getSourceImagePath().startsWith("res:")) {
                    int selectCount = 0;
                    if (imageDatas.size() <= IMAGE_MAX_COUNT) {
                        // The size still counts the add tile, so one is added back. With three
                        // pictures plus the tile the size is 4, so 9 - 4 + 1 = 6 more may be
                        // chosen.
                        selectCount = IMAGE_MAX_COUNT - imageDatas.size() + 1;
                    }
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_LOCAL, selectCount, mOnHanlderResultCallback);

                } else {
                    ArrayList<PhotoInfo> mSelectPhotoList = new ArrayList<PhotoInfo>();
                    if (imageDatas != null && !imageDatas.isEmpty()) {
                        for (ImageData imgData : imageDatas) {
                            if (!imgData.getSourceImagePath().startsWith("res:")) {
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.setPhotoPath(imgData.getSourceImagePath());
                                mSelectPhotoList.add(photoInfo);
                            }
                        }

                        Intent scanIntent = new Intent(parent.getContext(), PicPreviewActivity.class);
                        scanIntent.putExtra("photo_list", mSelectPhotoList);
                        scanIntent.putExtra("init_pos", position);
                        scanIntent.putExtra("canSelect", true);
                        scanIntent.putExtra("canSave", false);

                        ((Activity) parent.getContext()).startActivityForResult(scanIntent, 101);
                    }
                }
            }
        });

        // The grid starts with only the add tile, so an empty post shows a single tappable cell.
        imageDatas.clear();
        ImageData imageData = new ImageData();
        imageData.setCompressImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
        imageData.setSourceImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
        imageDatas.add(imageData);
        adapter = new ImageDataAdapter(imageDatas);
        gridView.setAdapter(adapter);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null && !resultList.isEmpty()) {
                if (reqeustCode == REQUEST_CODE_LOCAL) {
                    if (imageDatas.size() > 0) {
                        // Drops the trailing add tile before appending the new pictures; it is put
                        // back below only while there is room.
                        imageDatas.remove(imageDatas.size() - 1);
                    }
                    for (PhotoInfo photoInfo : resultList) {
                        Uri uri = Uri.fromFile(new File(photoInfo.getPhotoPath()));
                        ImageData imageData = new ImageData();
                        imageData.setCompressImagePath("file://" + photoInfo.getPhotoPath());
                        imageData.setSourceImagePath("file://" + photoInfo.getPhotoPath());
                        LogUtil.debug("file://" + photoInfo.getPhotoPath());
                        imageDatas.add(imageData);
                        images.add(photoInfo.getPhotoPath());
                    }
                    // With nine pictures the tile is left out, so the grid offers no further
                    // selection.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // 101 is the preview started from a picture tap in the grid.
            if (requestCode == 101) {
                ArrayList<PhotoInfo> deletePhotos = (ArrayList<PhotoInfo>) intent.getSerializableExtra("photo_list_delete");
                if (deletePhotos == null || deletePhotos.isEmpty()) {
                    return;
                }
                ArrayList<ImageData> deleteImageDatas = new ArrayList<ImageData>();
                for (PhotoInfo photoInfo : deletePhotos) {
                    ImageData imageData = new ImageData();
                    imageData.setSourceImagePath(photoInfo.getPhotoPath());
                    imageData.setCompressImagePath(photoInfo.getPhotoPath());
                    deleteImageDatas.add(imageData);
                }

                // At nine pictures there is no add tile, so one is appended first; once at least
                // one picture is removed, the tile is back at the end.
                if (images.size() == IMAGE_MAX_COUNT) {
                    ImageData imageData = new ImageData();
                    imageData.setCompressImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
                    imageData.setSourceImagePath("res://" + getPackageName() + "/" + R.drawable.icon_pub_mood_photo_add);
                    imageDatas.add(imageData);
                }

                imageDatas.removeAll(deleteImageDatas);

                images.clear();

                for (ImageData imageData : imageDatas) {
                    if (!imageData.getSourceImagePath().startsWith("res:")) {
                        images.add(Uri.parse(imageData.getSourceImagePath()).getPath());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        MenuItem menuItem = menu.findItem(R.id.oneItem);
        menuItem.setTitle("发布");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem: {
                final String content = contentEt.getText().trim();

                // A post needs text or at least one picture; an empty post stops here with a
                // prompt.
                if (StringUtils.isEmpty(content) && images.isEmpty()) {
                    UIHelper.showSelfToast(this, "请随便说点什么吧，图片也可以啊");
                    return true;
                }

                // Without pictures the post is sent immediately, and break skips the compression
                // path.
                if(images == null || images.isEmpty()){
                    setMsgForLoading("发布动态...");
                    showLoadingDialog();
                    SimpleHttp.Activity.doDynamic(content, images, new RequestCallback() {
                        @Override
                        public void requestSuccess(String resultString) {
                            Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
                            });
                            // The request can finish after the screen has been destroyed, so the
                            // dialog and toast are skipped then.
                            if (!isDestroy()) {
                                hiddenLoadingDialog();
                                UIHelper.showSelfToast(DynamicPublishActivity.this, "发布动态成功");
                                // RESULT_OK tells whichever screen started this one that a post
                                // was published.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void requestFailure(String errorCode, String errorMsg) {
                            if (!isDestroy()) {
                                hiddenLoadingDialog();
                                UIHelper.showSelfToast(DynamicPublishActivity.this, "发布动态失败");
                            }
                        }
                    });
                    break;
                }


                setMsgForLoading("正在进行图片上传...");
                showLoadingDialog();
                // One slot per picture. The counter is reset so a repeated publish tap starts a
                // fresh batch.
                files = new File[images.size()];
                compressCount = 0;
                for (int i = 0; i < images.size(); i++) {
                    // Each picture gets its own Luban compression job at THIRD_GEAR, and its
                    // result comes back through the listener below.
                    Luban.get(this)
                            .load(new File(images.get(i)))
                            .putGear(Luban.THIRD_GEAR)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The slot is taken in finish order. With three pictures,
                                    // files fills index 0, 1, 2 as callbacks arrive, whichever
                                    // picture each one came from.
                                    files[compressCount] = file;
                                    compressCount++;
                                    // Only the callback that completes the batch uploads, sending
                                    // the text and every compressed file in one request.
                                    if (compressCount == images.size()) {
                                        setMsgForLoading("正在进行图片上传...");
                                        showLoadingDialog();
                                        SimpleHttp.Activity.doDynamic(content, files, new RequestCallback() {
                                            @Override
                                            public void requestSuccess(String resultString) {
                                                Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
                                                });
                                                if (!isDestroy()) {
                                                    hiddenLoadingDialog();
                                                    UIHelper.showSelfToast(DynamicPublishActivity.this, "发布动态成功");
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void requestFailure(String errorCode, String errorMsg) {
                                                if (!isDestroy()) {
                                                    hiddenLoadingDialog();
                                                    UIHelper.showSelfToast(DynamicPublishActivity.this, "发布动态失败");
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression hides the dialog and reports failure.
                                    // The upload is not started, since compressCount stays below
                                    // images.size().
                                    LogUtil.debug(e.toString());
                                    if (!isDestroy()) {
                                        hiddenLoadingDialog();
                                        UIHelper.showSelfToast(DynamicPublishActivity.this, "发布动态失败");
                                    }
                                }
                            }).launch();
                }
            }
            break;
        }

        // After either branch the selection still goes to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
