/*
 * Renders a payment history in which each row shows a time, an explanation and an amount in either
 * the pay or the income column. A month header is shown only when the row's month differs from the
 * row above. The month key is the two characters at indices 5 and 6 of getTime, and the time label
 * is indices 5 to 9. Rows come from mDatas through getRealView, which reuses a tagged row or
 * inflates and tags a new one.
 */
package com.telmetor.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.MyPayInfo;

public class MyPayAdapter extends ListBaseAdapter<MyPayInfo> {

    private ViewHolder holder;
    /**
     * The month key compared against the current row; it is rebuilt from the list at the start of
     * each getRealView call.
     */
    private String Month;

    @Override
    public View getRealView(final int position, View view, ViewGroup viewGroup) {

        // Month holds the month of the row just above this one. It is empty at position 0 so the
        // first row always shows its header.
        if (position == 0) {
            Month = "";
        } else {
            // Reading the previous item, rather than remembering the last row drawn, keeps the
            // header right when rows are drawn out of order, for example while scrolling upward.
            Month = mDatas.get(position - 1).getTime().substring(5, 7);
        }

        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_my_pay, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        LogUtil.debug("mDatas.size()=" + mDatas.size() + "-------------position=" + position);
        LogUtil.debug("mDatas.get(i)=" + mDatas.get(position).toString() + "-------------position=" + position);

        final MyPayInfo model = mDatas.get(position);

        String Monthnum = model.getTime().substring(5, 7);
        holder.payMonthTv.setText(Monthnum + "月");
        // Example: if rows 3 and 4 have the same two characters at indices 5 and 6, row 4 hides
        // its header. If row 5 has different characters there, its header shows.
        if (Month.equals(model.getTime().substring(5, 7))) {
            holder.payMonthTv.setVisibility(View.GONE);
        } else {
            holder.payMonthTv.setVisibility(View.VISIBLE);
        }

        Month = model.getTime().substring(5, 7);

        // This takes characters 5 to 9, so any time shorter than 10 characters throws
        // StringIndexOutOfBoundsException here, or earlier in the substring calls above.
        holder.payTimeTv.setText("" + model.getTime().substring(5, 10));
        holder.payExplainTv.setText("" + model.getExplain());

        // A type other than "0" or "1" changes neither column, so a recycled row keeps the amount
        // visibility and icon it last showed.
        if ("0".equals(model.getType())) { // 0为支出

            holder.incomeTv.setVisibility(View.GONE);
            holder.payTv.setVisibility(View.VISIBLE);
            holder.payTv.setText("￥" + model.getAmount());
            holder.payTypeIv.setImageResource(R.drawable.icon_pay_list_pay);

        }
        if ("1".equals(model.getType())) { // 1为收入

            holder.payTv.setVisibility(View.GONE);
            holder.incomeTv.setVisibility(View.VISIBLE);
            holder.incomeTv.setText("￥" + model.getAmount());
            holder.payTypeIv.setImageResource(R.drawable.icon_pay_list_income);

        }


        return view;
    }

    static class ViewHolder {

        @BindView(R.id.payMonthTv)
        TextView payMonthTv;
        @BindView(R.id.payTimeTv)
        TextView payTimeTv;
        @BindView(R.id.payExplainTv)
        TextView payExplainTv;
        @BindView(R.id.incomeTv)
        TextView incomeTv;
        @BindView(R.id.payTv)
        TextView payTv;
        @BindView(R.id.payTypeIv)
        ImageView payTypeIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
