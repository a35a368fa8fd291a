/*
 * Lets a fragment start another activity by class, using the attached activity as the context.
 */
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
    public void startActivity(Class<?> activityClass) {
        Intent intent = new Intent();
        // The context comes from getActivity, so call this only while the fragment is attached.
        intent.setClass(getActivity(), activityClass);
        startActivity(intent);
    }
}
