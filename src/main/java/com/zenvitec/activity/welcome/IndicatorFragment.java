/*
 * One page of the welcome guide. newInstance copies the image resource, introduction text and
 * last-page flag from an IndicatorInfo into the fragment arguments. onCreateView reads them back:
 * it sets the image when the resource id is not zero, shows the text when it is not empty, and
 * shows the enter button only on the last page. The host activity receives the button click as the
 * action "enter" if it implements OnFragmentInteractionListener. The listener is taken in onAttach
 * and dropped in onDetach.
 */
package com.zenvitec.activity.welcome;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitec.R;
import com.zenvitec.bean.IndicatorInfo;

/**
 * 引导页中的一页：显示IndicatorInfo的图片和介绍，最后一页显示进入按钮
 */
public class IndicatorFragment extends Fragment {

    /**
     * Keys of the argument bundle, shared by newInstance and onCreateView.
     */
    private static final String ARG_IMAGE = "imageResId";
    private static final String ARG_INTRODUCE = "introduce";
    private static final String ARG_LAST = "isLast";

    private OnFragmentInteractionListener mListener;

    public static IndicatorFragment newInstance(IndicatorInfo indicatorInfo) {
        IndicatorFragment fragment = new IndicatorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, indicatorInfo.getImageResId());
        args.putString(ARG_INTRODUCE, indicatorInfo.getIntroduce());
        args.putBoolean(ARG_LAST, indicatorInfo.isLast());
        // Values kept in the arguments are restored when the system recreates the fragment, unlike
        // constructor fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indicator, container, false);
        ImageView imageIv = view.findViewById(R.id.indicatorIv);
        TextView introduceTv = view.findViewById(R.id.indicatorTv);
        Button enterBtn = view.findViewById(R.id.indicatorEnterBtn);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 for a missing key, so 0 means no image and the layout's own image
            // stays.
            if (args.getInt(ARG_IMAGE) != 0) {
                imageIv.setImageResource(args.getInt(ARG_IMAGE));
            }
            // An empty or missing introduction leaves the text view at the visibility set in the
            // layout.
            if (!TextUtils.isEmpty(args.getString(ARG_INTRODUCE))) {
                introduceTv.setText(args.getString(ARG_INTRODUCE));
                introduceTv.setVisibility(View.VISIBLE);
            }
            if (args.getBoolean(ARG_LAST)) {
                enterBtn.setVisibility(View.VISIBLE);
            }
        }
        // The click handler is set even when the button stays hidden; it does nothing when no host
        // listener is attached.
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFragmentInteraction("enter");
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, so enter clicks are
        // ignored.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click after detaching does not call into the old activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String action);
    }
}
