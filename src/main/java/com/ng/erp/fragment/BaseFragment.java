package com.ng.erp.fragment;

import android.app.Fragment;
import android.content.Intent;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

    /**
     * 打开另一个界面
     */
    public void startActivity(Class<?> paramClass) {
        Intent localIntent = new Intent();
        localIntent.setClass(getActivity(), paramClass);
        startActivity(localIntent);
    }
}
