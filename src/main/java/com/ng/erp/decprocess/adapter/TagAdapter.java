/*
 * A generic adapter that shows each item as text through String.valueOf, so any item type works
 * and a null item shows as "null". The data only grows, through onlyAddAll, and each call notifies
 * observers, which makes FlowTagLayout rebuild every tag.
 */
package com.ng.erp.decprocess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ng.erp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout 的标签适配器：每一项用 item_text_d9 显示其文字。
 */
public class TagAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on every call. FlowTagLayout always
        // passes null, so no reuse is lost there.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_d9, parent, false);
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }

    /**
     * 追加数据（不清除已有的）并刷新标签。
     */
    public void onlyAddAll(List<T> datas) {
        // A null list makes addAll throw NullPointerException.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
