// Stand-in for UltimateRecyclerView's com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder
// (not served by any registry here): only the members this app calls.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    /** Called when a drag or swipe picks the row up; subclasses mark it. */
    public void onItemSelected() {
    }

    /** Called when the drag or swipe ends; subclasses clear the mark. */
    public void onItemClear() {
    }
}
