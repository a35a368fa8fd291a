/*
 * LinearLayout that fills itself with the shared head_top_common layout on construction, so the
 * header works both from code and from XML.
 */
package com.ng.erp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ng.erp.R;

public class Head_View extends LinearLayout {
	private Context context;

	
	public Head_View(Context context) {
		super(context);
		this.context = context;
		// Each constructor runs init, so the content exists whichever one the inflater calls.
		init();
	}

	public Head_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Head_View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	private void init() {
		initView();
	}
	
	private void initView(){
		// Passing this as root attaches the inflated views as children here.
		LayoutInflater.from(context).inflate(R.layout.head_top_common, this);
		findViewById(R.id.view);
		
		
	} 
	
}
