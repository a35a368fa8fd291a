package com.ng.erp.dlg;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ng.erp.R;

/**
 * Single-button prompt dialog. setData must run before the fragment reaches onActivityCreated,
 * because InitView reads the stored fields at that point. The texts are kept in the arguments too,
 * so a dialog that the system recreates, e.g. after a rotation, shows them again.
 */
public class prompt_guide_dlg extends DialogFragment {

    private lisn lisn;
    private Dialog dialog;
    private String content;
    private String title;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a transparent style with no title bar. Touching outside closes the dialog without
        // calling lisn.
        dialog = new Dialog(getActivity(), R.style.myTransparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.prompt_dialog);
        dialog.setCanceledOnTouchOutside(true);
        if (getArguments() != null) {
            content = getArguments().getString("content");
            title = getArguments().getString("title");
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        InitView();
        super.onActivityCreated(savedInstanceState);
    }

    public void setData(String content, String title, lisn lisn) {

        this.content = content;
        this.title = title;
        this.lisn = lisn;
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        arguments.putString("title", title);
        setArguments(arguments);
    }

    public void InitView() {
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.public_guide_dialog);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_commit = (TextView) dialog.findViewById(R.id.tv_commit);
        // Concatenating with "" shows a null content or title as the text "null".
        tv_content.setText("" + content);
        tv_title.setText("" + title);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the commit button notifies lisn, and it does so before the dialog is
                // dismissed. A recreated dialog has no lisn and is only dismissed.
                if (lisn != null) {
                    lisn.finish();
                }
                dismiss();
            }
        });
    }

    public interface lisn {
        void finish();

    }
}
