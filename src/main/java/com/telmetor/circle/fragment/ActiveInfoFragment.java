/*
 * Shows one page of a swipeable set of activities: the activity's image and title, with a tap
 * anywhere opening its detail screen. The ActiveInfo travels in the arguments Bundle, so it comes
 * back after the fragment is recreated. onCreate reads it, and onViewCreated binds it to the
 * views, which must already be bound by then. If there is no ActiveInfo, the page stays blank and
 * a tap does nothing.
 */
package com.telmetor.circle.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.base.BaseFragment;
import com.telmetor.circle.R;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.bean.ActiveInfo;

/**
 * 平台活动翻页中的一页：活动图片和标题，点击打开活动详情
 */
public class ActiveInfoFragment extends BaseFragment {

    @BindView(R.id.activeInfoPageSdv)
    SimpleDraweeView activeInfoPageSdv;
    @BindView(R.id.activeInfoPageTitleTv)
    TextView activeInfoPageTitleTv;

    private ActiveInfo activeInfo;

    /**
     * Use this rather than the constructor, so the activity is stored in the arguments and
     * survives recreation.
     */
    public static ActiveInfoFragment newInstance(ActiveInfo activeInfo) {
        ActiveInfoFragment fragment = new ActiveInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("activeInfo", activeInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_active_info_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activeInfo = (ActiveInfo) getArguments().getSerializable("activeInfo");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activeInfo == null) {
            // With no data, the views are left blank and no click listener is set.
            return;
        }
        // An image URL that is null or empty falls back to a bundled drawable.
        if (activeInfo.getDisplayImage() != null && !activeInfo.getDisplayImage().isEmpty()) {
            activeInfoPageSdv.setImageURI(Uri.parse(activeInfo.getDisplayImage()));
        } else {
            // This builds a "res" scheme URI whose path is the drawable's resource id, the form
            // the drawee view uses to load an app resource.
            activeInfoPageSdv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.defalut_active_pic)).build());
        }
        activeInfoPageTitleTv.setText(activeInfo.getTitle());
        // The whole page is clickable, not just the image.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (activeInfo != null) {
            Intent intent = new Intent(context, ActiveInfoDetailActivity.class);
            intent.putExtra("activeId", activeInfo.getActiveId());
            startActivity(intent);
        }
    }
}
