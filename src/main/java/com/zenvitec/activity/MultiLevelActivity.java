/*
 * Shows a two-level menu in a popup that drops below a divider line, with a fading dark overlay
 * behind it. Tapping the tab toggles the popup. A left item with no children is picked directly.
 * Otherwise that item's children are loaded into the right list, and picking one of them closes
 * the popup. Each pick shows the ids in a toast and puts the picked name on the tab.
 */
package com.zenvitec.activity;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitec.R;
import com.zenvitec.adapter.FirstClassAdapter;
import com.zenvitec.adapter.SecondClassAdapter;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.FirstClassItem;
import com.zenvitec.bean.SecondClassItem;
import com.zenvitec.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级、二级菜单弹窗示例
 */

public class MultiLevelActivity extends BaseActivity implements View.OnClickListener{

    private PopupWindow popupWindow;
    private ListView leftLV;
    private ListView rightLV;

    private Animation animIn;
    private Animation animOut;
    private View darkView;

    private TextView mainTab1TV;
    /**
     * secondList is the list handed to the right adapter. It is refilled rather than replaced
     * whenever a different left item is chosen.
     */
    private List<FirstClassItem> firstList;
    private List<SecondClassItem> secondList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_level);

        //1.初始化
        initView();
        // initPopup must run before the adapters are set, because leftLV and rightLV are found in
        // the popup's inflated layout, not in the activity layout.
        initPopup();
        initData();

        //2.设置监听
        darkView.startAnimation(animOut);
        // The popup starts closed, so the overlay starts hidden.
        darkView.setVisibility(View.GONE);

        leftLV.setSelection(0);
        rightLV.setSelection(0);

        final FirstClassAdapter firstAdapter = new FirstClassAdapter(MultiLevelActivity.this, firstList);
        leftLV.setAdapter(firstAdapter);

        //需要初始化
        secondList = new ArrayList<>();
        // Seeds the right list with the children of item 0, so firstList must not be empty here.
        secondList.addAll(firstList.get(0).getSecondList());

        final SecondClassAdapter secondAdapter = new SecondClassAdapter(MultiLevelActivity.this, secondList);
        rightLV.setAdapter(secondAdapter);

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //1.获取一级菜单的第二级菜单
                List<SecondClassItem> list = firstList.get(position).getSecondList();

                //2.判断是否需要更新右侧的列表
                if (list == null || list.size() == 0) {
                    //1).直接返回，展现了第一级别
                    popupWindow.dismiss();
                    int first = firstList.get(position).getId();
                    String firstName = firstList.get(position).getName();

                    // A leaf item reports its own id with -1 as the second id, and its own name
                    // goes on the tab.
                    handleResult(first, -1, firstName);
                }
                else {
                    //2).更新右侧列表
                    FirstClassAdapter adapter = (FirstClassAdapter) parent.getAdapter();
                    // Redraws only when a different left item is tapped. Tapping the selected one
                    // again leaves the right list as it is.
                    if (adapter.getSelectedPosition() != position) {
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();

                        updateSecondListView(list, secondAdapter);
                    }
                }
            }
        });

        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();

                // Reads the child from firstList using the left adapter's selected position. The
                // left handler sets that position each time it refills the right list.
                int firstPos = firstAdapter.getSelectedPosition();
                int firstId = firstList.get(firstPos).getId();
                int secondId = firstList.get(firstPos).getSecondList().get(position).getId();
                String secondName = firstList.get(firstPos).getSecondList().get(position).getName();

                handleResult(firstId, secondId, secondName);
            }
        });
    }

    @Override
    public void initView() {
        mainTab1TV = findViewById(R.id.main_tab1);
        mainTab1TV.setOnClickListener(this);

        darkView = findViewById(R.id.main_darkview);

        // animIn fades the overlay in when the popup opens, and animOut fades it out on dismiss.
        animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
    }

    @Override
    public void initData() {
        // Builds the menu from string array resources: three child lists first, then the
        // first-level items. Everything is nested under the check on the first child array.
        firstList = new ArrayList<FirstClassItem>();

        ArrayList<SecondClassItem> secondList1 = new ArrayList<>();
        String[] SecondMenuOne = getResources().getStringArray(R.array.SecondMenuItemOne);
        if(SecondMenuOne != null){
            // Child ids are their array index, so they restart at 0 in each list. A result needs
            // both ids to name one child.
            for(int i = 0, SecondMenuOneLength = SecondMenuOne.length; i < SecondMenuOneLength; i++){
                secondList1.add(new SecondClassItem(i, SecondMenuOne[i]));
            }

            ArrayList<SecondClassItem> secondList2 = new ArrayList<>();
            String[] SecondMenuTwo = getResources().getStringArray(R.array.SecondMenuItemTwo);
            if(SecondMenuTwo != null){
                for(int i = 0, SecondMenuTwoLength = SecondMenuTwo.length; i < SecondMenuTwoLength; i++){
                    secondList2.add(new SecondClassItem(i, SecondMenuTwo[i]));
                }
            }

            ArrayList<SecondClassItem> secondList3 = new ArrayList<>();
            String[] SecondMenuThree = getResources().getStringArray(R.array.SecondMenuItemThree);
            if(SecondMenuThree != null){
                for(int i = 0, SecondMenuThreeLength = SecondMenuThree.length; i < SecondMenuThreeLength; i++){
                    secondList3.add(new SecondClassItem(i, SecondMenuThree[i]));
                }
            }

            String[] FirstMenuItem = getResources().getStringArray(R.array.FirstMenuItem);
            if(FirstMenuItem != null){
                for(int i = 0, FirstMenuLength = FirstMenuItem.length; i < FirstMenuLength; i++){
                    // Indexes 3 and 4 reuse secondList1, so they show the same children as item 0.
                    // Any item past index 4 is not added.
                    switch (i){
                        case 0:
                            firstList.add(new FirstClassItem(i, FirstMenuItem[i], secondList1));
                            break;
                        case 1:
                            firstList.add(new FirstClassItem(i, FirstMenuItem[i], secondList2));
                            break;
                        case 2:
                            firstList.add(new FirstClassItem(i, FirstMenuItem[i], secondList3));
                            break;
                        case 3:
                            firstList.add(new FirstClassItem(i, FirstMenuItem[i], secondList1));
                            break;
                        case 4:
                            firstList.add(new FirstClassItem(i, FirstMenuItem[i], secondList1));
                            break;
                    }
                }
            }
        }
    }

    private void initPopup() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);

        leftLV = view.findViewById(R.id.pop_listview_left);
        rightLV = view.findViewById(R.id.pop_listview_right);

        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setFocusable(true);

        // Full screen width and two thirds of the height: a 1920-pixel-high screen gives 1280.
        popupWindow.setHeight(ScreenUtils.getScreenH(MultiLevelActivity.this)*2/3);
        popupWindow.setWidth(ScreenUtils.getScreenW(MultiLevelActivity.this));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a pick or otherwise. It fades out the
                // overlay and scrolls both lists back to the top.
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);

                leftLV.setSelection(0);
                rightLV.setSelection(0);
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_tab1:
                //一级、二级菜单实例
                tabOneOnClick();
                break;
        }
    }

    private void tabOneOnClick() {
        // A second tap on the tab closes the popup, and that runs the dismiss listener above.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        else {
            popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
            popupWindow.setAnimationStyle(-1);

            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
        }
    }

    private void updateSecondListView(List<SecondClassItem> list, SecondClassAdapter adapter) {
        // Refills the same list object given to the right adapter at creation, then tells the
        // adapter to redraw.
        secondList.clear();
        secondList.addAll(list);

        adapter.notifyDataSetChanged();
    }

    private void handleResult(int firstId, int secondId, String name) {
        // For a leaf item 1 this gives "first id:1,second id:-1".
        String result = "first id:" + firstId + ",second id:" + secondId;
        Toast.makeText(MultiLevelActivity.this, result, Toast.LENGTH_SHORT).show();

        mainTab1TV.setText(name);
    }
}
