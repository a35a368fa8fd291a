/*
 * Shows order rows in an UltimateRecyclerView list and wires each row's buttons from the logged-in
 * account type and a caller-set flag. query replaces the row data. onBindViewHolder first resets
 * the buttons through HandleAccountType, then fills the texts and attaches listener objects that
 * capture the row's ids. Those listeners open evaluation, progress or journal screens, hand a
 * phone number to the BackListener, or confirm and post an inspector order change whose success
 * refreshes the HomeActivity. The account type is read once, when the adapter is built.
 */
package com.ng.erp.login_register;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ng.erp.Journal.DecoratingLogActivity;
import com.ng.erp.Journal.EvaActivity;
import com.ng.erp.Journal.JournalActivity;
import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.dao.OrderInfo;
import com.ng.erp.decprocess.NewDecoratingProgressActivity;
import com.ng.erp.dlg.prompt_guide_dlg;
import com.ng.erp.entity.updateInspectorOrdertPost;
import com.ng.erp.home.HomeActivity;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;
import com.ng.erp.util.YnetImg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SimpleAdapter extends UltimateViewAdapter<SimpleAdapter.ViewHolder> {


    /**
     * Null until the first query call; getItem, getAdapterItemCount and onBindViewHolder treat
     * null as no rows.
     */
    private ArrayList<OrderInfo> list;
    Context context;

    /**
     * Callback through which a row's contact button hands the phone number back to the host; this
     * adapter places no call itself.
     */
    public static interface BackListener {
        void CellPhone(String phone);
    }

    YnetImg ynetImg;
    private BackListener backListener;
    /**
     * Read once in the constructor, so a later login change is not seen by this adapter. Types 1
     * to 4 get their own button sets; for any other value HandleAccountType leaves all three
     * buttons hidden.
     */
    private int accountType;

    /**
     * The context is used for resources, dialogs and starting activities; the inspector-order and
     * reminder paths also cast it to HomeActivity or Activity.
     */
    public SimpleAdapter(Context context, BackListener backListener) {
        this.context = context;
        this.backListener = backListener;
        ynetImg = new YnetImg(context);
        accountType = NgApplication.getInstance().LoginInfo.getAccountType();
    }

    /**
     * 0 selects the first button set for each account type (accept and decline for type 1, log and
     * contact for the others); any other value selects the alternate set.
     */
    private int flag = 0;

    /**
     * Does not call notifyDataSetChanged, so rows that are already bound keep their old buttons
     * until they are bound again.
     */
    public void setFlag(int i) {
        flag = i;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vItem, int position) {
        // Out-of-range positions and null entries return before anything is set, leaving the
        // holder as it was.
        if (list != null && position < list.size()) {
            OrderInfo info = getItem(position);
            if (info == null) {
                return;
            }
            // Runs first on every bind: a recycled holder keeps the previous row's visibility, so
            // all buttons are hidden and then the right number is shown again.
            HandleAccountType(vItem.tv_btn1, vItem.tv_btn2, vItem.tv_btn3, vItem.tv_createTime);
            vItem.tv_address.setText("" + info.getAddress());
            String dobid = "订单编号:";
            String time = "";
            String phone = "";
            // Overwritten in both branches below, and the final value replaces the time color
            // HandleAccountType set; for example, type 1 with flag 1 ends in color_4c rather than
            // color_a8.
            int color = 0x000000;


            // Type 1 rows are keyed by hioId and show the telephone field; all other types use
            // dobCode, phone and createTime.
            if (accountType == 1) {
                vItem.layout_type.setVisibility(View.GONE);
                dobid += info.getHioId();
                phone = info.getTelephone();

                if (flag == 0) {

                    vItem.tv_btn1.setText("确认接单");
                    vItem.tv_btn2.setText("无法接单");
                    // Codes sent to updateInspectorOrder: "2" for the accept button, "1" for the
                    // decline button, each behind a confirmation dialog.
                    vItem.tv_btn1.setOnClickListener(new InspectorOrderListener(info.getHioId(), "2"));
                    vItem.tv_btn2.setOnClickListener(new InspectorOrderListener(info.getHioId(), "1"));
                    time += "预约时间:";
                    color = context.getResources().getColor(R.color.color_0b);
                } else {
                    // With a nonzero flag, the hioType status picks tv_btn2: "4" views the
                    // evaluation, "2" offers finishing the inspection with code "3", "3" shows the
                    // reminder dialog, and anything else hides the button.
                    String status = info.getHioType();
                    info.getHioHibStyle();
                    if (status.equals("4")) {
                        vItem.tv_btn2.setText("查看评价");
                        vItem.tv_btn2.setOnClickListener(new EvaListener(info.getHioId(), ""));
                    } else if (status.equals("2")) {
                        vItem.tv_btn2.setText("完成验房");
                        vItem.tv_btn2.setOnClickListener(new InspectorOrderListener(info.getHioId(), "3"));
                    } else if (status.equals("3")) {
                        vItem.tv_btn2.setText("等待评价");
                        vItem.tv_btn2.setOnClickListener(onClickListener);
                    } else {
                        vItem.tv_btn2.setVisibility(View.GONE);
                    }
                    vItem.tv_btn1.setText("联系业主");
                    vItem.tv_btn1.setOnClickListener(new CellPhoneListener(info.getTelephone()));
                    color = context.getResources().getColor(R.color.color_4c);
                }

                time += info.getHioTime();
                // Type 1 rows have no row click, so the listener is cleared explicitly.
                vItem.itemview.setOnClickListener(null);
            } else {
                phone = info.getPhone();
                // Tapping anywhere on the row opens the progress screen for its dobId.
                vItem.itemview.setOnClickListener(new progressListener(info.getDobId()));
                color = context.getResources().getColor(R.color.color_4c);

                dobid += info.getDobCode();
                time += info.getCreateTime();
                vItem.layout_type.setVisibility(View.GONE);
                // Default label and listener for non-type-1 rows; for types 2, 3 and 4 the block
                // below always replaces both.
                vItem.tv_btn1.setText("查看评价");
                vItem.tv_btn1.setOnClickListener(new EvaListener(info.getHioId(),""));
            }

            // Types 2 and 4 share one branch and type 3 has its own; type 1 and unknown types
            // leave this block without changes.
            if (accountType != 2 && accountType != 4) {
                if (accountType == 3) {
                    if (flag == 0) {
                        vItem.tv_btn1.setText("查看日志");
                        vItem.tv_btn2.setText("联系业主");
                        int pro = 0;
                        String orderStatus = "";
                        try {
                            // For example, "3" gives 待排期, "5" gives 待开工, and "7" shows the order
                            // level name.
                            pro = Integer.parseInt(info.getProgressStatus());
                            if (pro < 5) {
                                orderStatus = "待排期";
                            } else if (pro == 5) {
                                orderStatus = "待开工";
                            } else {
                                orderStatus = info.getOrderLevelName();
                            }

                        } catch (Exception ex) {

                        }
                        vItem.layout_type.setVisibility(View.VISIBLE);
                        vItem.tv_typvalue.setText(orderStatus);
                        // A day count of "12" shows the dold day followed by " 第12天"; an empty
                        // count clears the text, so a recycled row shows nothing stale.
                        if (info.getDoldDayCount().length() > 0) {
                            vItem.tv_typetime.setText(info.getDoldDay() + " 第" + info.getDoldDayCount() + "天");
                        } else {
                            vItem.tv_typetime.setText("");
                        }
                        vItem.tv_btn2.setOnClickListener(new CellPhoneListener(info.getPhone()));
                        // Type 3 passes "2" as the upload state, so UpdateLogListener always opens
                        // the read-only log for these rows.
                        vItem.tv_btn1.setOnClickListener(new UpdateLogListener("2", info.getDoldId(), info.getIsCheck(), info.getIsToday()));
                    } else {
                        vItem.layout_type.setVisibility(View.GONE);
                        vItem.tv_btn1.setText("查看评价");
                        // Here the dobId, not the hioId, goes to the evaluation screen, together
                        // with decId.
                        vItem.tv_btn1.setOnClickListener(new EvaListener(info.getDobId(), info.getDecId()));
                    }
                }
            } else {
                if (flag == 0) {
                    String doldStatus = info.getIsCheck();
                    // An upload state of "2" always shows view-log. Otherwise the label becomes
                    // upload-log only under the same test UpdateLogListener uses, so the label and
                    // the screen opened agree.
                    if (info.getUploaded() != null && info.getUploaded().equals("2")) {
                        vItem.tv_btn1.setText("查看日志");
                    } else {
                        if (info.getIsToday() == 1 && doldStatus != null && ((doldStatus.equals("1") && accountType == 2) || (doldStatus.equals("2") && accountType == 4))) {
                            vItem.tv_btn1.setText("上传日志");

                        } else {
                            vItem.tv_btn1.setText("查看日志");
                        }
                    }
                    // Without a doldId there is no log to open: tv_btn2 is hidden and the single
                    // remaining button becomes contact-owner.
                    if (info.getDoldId() != null && info.getDoldId().length() >= 1) {
                        vItem.tv_btn2.setText("联系业主");
                        vItem.tv_btn2.setOnClickListener(new CellPhoneListener(info.getPhone()));
                        vItem.tv_btn1.setOnClickListener(new UpdateLogListener(info.getUploaded(), info.getDoldId(), info.getIsCheck(), info.getIsToday()));
                    } else {
                        vItem.tv_btn2.setVisibility(View.GONE);
                        vItem.tv_btn1.setText("联系业主");
                        vItem.tv_btn1.setOnClickListener(new CellPhoneListener(info.getPhone()));
                    }
                    String orderStatus = "";
                    // Same mapping as in the type 3 branch above; a parse failure leaves the
                    // status empty.
                    try {
                        int pro = Integer.parseInt(info.getProgressStatus());
                        if (pro < 5) {
                            orderStatus = "待排期";
                        } else if (pro == 5) {
                            orderStatus = "待开工";
                        } else {
                            orderStatus = info.getOrderLevelName();
                        }

                    } catch (Exception ex) {

                    }
                    vItem.layout_type.setVisibility(View.VISIBLE);
                    vItem.tv_typvalue.setText(orderStatus);
                    if (info.getDoldDayCount().length() > 0) {
                        vItem.tv_typetime.setText(info.getDoldDay() + " 第" + info.getDoldDayCount() + "天");
                    } else {
                        vItem.tv_typetime.setText("");
                    }
                } else {
                    vItem.layout_type.setVisibility(View.GONE);
                    vItem.tv_btn1.setText("查看评价");
                    vItem.tv_btn1.setOnClickListener(new EvaListener(info.getDobId(), info.getDecId()));
                }
            }

            vItem.tv_phone.setText(phone);
            vItem.tv_name.setText("" + info.getName());

            vItem.tv_dobId.setText(dobid);

            vItem.tv_createTime.setTextColor(color);
            vItem.tv_createTime.setText(time);

        }
    }

    /**
     * Hides all three buttons, then shows two for type 1 with either flag and for types 2 to 4
     * with flag 0, and one for types 2 to 4 otherwise. Flag 0 colors the time text color_0b and
     * any other flag color_a8, though onBindViewHolder sets the final color afterwards.
     */
    private void HandleAccountType(TextView tv1, TextView tv2, TextView tv3, TextView time) {
        GoneView(tv1, tv2, tv3);
        if (accountType == 1) {
            if (flag == 0) {
                showButtons(tv1, tv2, tv3, 2);
                time.setTextColor(context.getResources().getColor(R.color.color_0b));
            } else {
                showButtons(tv1, tv2, tv3, 2);
                time.setTextColor(context.getResources().getColor(R.color.color_a8));
            }
        } else if (accountType == 2 || accountType == 4 || accountType == 3) {
            if (flag == 0) {
                showButtons(tv1, tv2, tv3, 2);
                time.setTextColor(context.getResources().getColor(R.color.color_0b));
            } else {
                showButtons(tv1, tv2, tv3, 1);
                time.setTextColor(context.getResources().getColor(R.color.color_a8));
            }
        }
    }


    /**
     * Posts the hioId, the action code and the current time in milliseconds, packed by
     * CommonUtil.ECDEPost, through HttpManager. On success it shows a toast and calls InitData on
     * the context cast to HomeActivity, so this path needs the adapter to have been built with a
     * HomeActivity.
     */
    private void updateInspectorOrder(String hioId, String type) {
        HttpManager manager = HttpManager.getInstance();
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("hioId", hioId);
        StringMap.put("type", type);
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String postdata = CommonUtil.ECDEPost(StringMap);
        updateInspectorOrdertPost s = new updateInspectorOrdertPost(new ProgressSubscriber<Object>(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                ((HomeActivity) context).InitData();

            }

            @Override
            public void onError() {

            }
        }, context), postdata);
        manager.doHttpDeal(s);

    }

    private void GoneView(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
    }

    /**
     * A count of 1 shows only tv1, 2 adds tv2 and 3 adds tv3; callers in this file pass only 1 or
     * 2, so tv3 stays hidden. It never hides a view, which is why GoneView runs first.
     */
    private void showButtons(TextView tv1, TextView tv2, TextView tv3, int count) {
        tv1.setVisibility(View.VISIBLE);
        if (count == 2) {
            tv2.setVisibility(View.VISIBLE);
        } else if (count == 3) {
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shifts the position by one when a custom header takes adapter position 0; for example,
     * adapter position 3 maps to list index 2.
     */
    public OrderInfo getItem(int position) {
        if (customHeaderView != null)
            position -= 1;

        return list != null && list.get(position) != null ? list.get(position) : null;
    }

    /**
     * Keeps one list instance: all existing rows are replaced by the caller's entries, copied in,
     * and the whole list is redrawn.
     */
    public void query(List<OrderInfo> infos) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();

        list.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only data rows, and is zero before the first query.
        return list == null ? 0 : list.size();
    }

    /**
     * Header and footer holders skip ButterKnife binding, so their view fields stay null.
     */
    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    /**
     * Only item holders are bound, so recycler_view_adapter must contain every bound id.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_adapter, parent, false);
        return new ViewHolder(v, true);
    }

    public void remove(int position) {
        removeInternal(list, position);
    }

    public void swapPositions(int from, int to) {
        swapPositions(list, from, to);
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // Sticky headers inflate stick_header_item, and onBindHeaderViewHolder binds nothing into
        // them.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stick_header_item, viewGroup, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves that involve position 0 are ignored; otherwise the list entries are swapped before
        // the base class is told about the move.
        if (fromPosition > 0 && toPosition > 0) {
            swapPositions(fromPosition, toPosition);
            super.onItemMove(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Same position-0 guard; the entry leaves the list before the base class is notified.
        if (position > 0) {
            remove(position);

            super.onItemDismiss(position);
        }
    }


    public void setOnDragStartListener(OnStartDragListener dragStartListener) {
        // Stores the callback in the inherited mDragStartListener field.
        mDragStartListener = dragStartListener;
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.tv_dobId)
        TextView tv_dobId;
        @BindView(R.id.tv_createTime)
        TextView tv_createTime;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_btn1)
        TextView tv_btn1;
        @BindView(R.id.tv_btn2)
        TextView tv_btn2;
        @BindView(R.id.tv_btn3)
        TextView tv_btn3;
        @BindView(R.id.layout_type)
        RelativeLayout layout_type;
        @BindView(R.id.tv_typvalue)
        TextView tv_typvalue;
        @BindView(R.id.tv_typetime)
        TextView tv_typetime;
        @BindView(R.id.itemview)
        LinearLayout itemview;

        /**
         * isItem decides whether ButterKnife fills the fields; holders built with false keep every
         * field null.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row while it is being dragged; onItemClear removes it.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Fully transparent, which clears the drag highlight.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * One listener shared by all rows waiting for an evaluation. It shows a non-cancelable prompt
     * reminding that the user has not evaluated yet, and it needs the context to be an Activity to
     * reach its fragment manager.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            prompt_guide_dlg dlg = new prompt_guide_dlg();
            dlg.setData("用户尚未完成评价，请记得提醒用户及时评价哦~", "提示", new prompt_guide_dlg.lisn() {

                @Override
                public void finish() {

                }
            });
            dlg.setCancelable(false);
            dlg.show(((Activity) context).getFragmentManager(), "dlg");


        }
    };


    /**
     * Holds the number captured at bind time and passes it to the BackListener when tapped.
     */
    public class CellPhoneListener implements View.OnClickListener {

        String phone;

        public CellPhoneListener(String phone) {
            this.phone = phone;
        }

        @Override
        public void onClick(View view) {
            backListener.CellPhone(phone);
        }
    }

    /**
     * Sends the same id under both the hioId and dobId extras, plus decId. Callers pass a hioId
     * with an empty decId for type 1 and the default branch, and a dobId with its decId for types
     * 2 to 4 with a nonzero flag.
     */
    public class EvaListener implements View.OnClickListener {

        String id;
        String decId;

        public EvaListener(String id, String decId) {
            this.id = id;
            this.decId = decId;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, EvaActivity.class);
            intent.putExtra("hioId", id);
            intent.putExtra("dobId", id);
            intent.putExtra("decId", decId);
            context.startActivity(intent);
        }
    }

    //修改验房单接单拒接单
    public class InspectorOrderListener implements View.OnClickListener {
        String hioId;
        String type;

        public InspectorOrderListener(String id, String type) {
            this.hioId = id;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            String msg = "";
            if (type.equals("1")) {
                msg = "确定要拒接订单吗？";
            } else if (type.equals("2")) {
                msg = "确定接单吗？";
            } else if (type.equals("3")) {
                msg = "确定完成验房吗？";
            }
            AlertDialog.Builder normalDialog =
                    new AlertDialog.Builder(context);
            normalDialog.setIcon(R.drawable.ic_launcher);
            normalDialog.setTitle("友情提示");
            normalDialog.setMessage(msg);
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateInspectorOrder(hioId, type);
                        }
                    });
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            normalDialog.show();


        }
    }


    /**
     * Opens NewDecoratingProgressActivity with the row's dobId and a fixed type of "2".
     */
    public class progressListener implements View.OnClickListener {
        String dobId;

        public progressListener(String dobId) {
            this.dobId = dobId;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, NewDecoratingProgressActivity.class);
            intent.putExtra("dobId", dobId);
            intent.putExtra("type", "2");
            context.startActivity(intent);
        }
    }

    /**
     * The values are captured at bind time, so a tap acts on the row's state as it was when last
     * bound.
     */
    public class UpdateLogListener implements View.OnClickListener {
        String uploading;
        String doldId;
        String isCheck;
        int isToday;

        public UpdateLogListener(String uploading, String doldId, String isCheck, int isToday) {
            this.uploading = uploading;
            this.doldId = doldId;
            this.isCheck = isCheck;
            this.isToday = isToday;
        }

        @Override
        public void onClick(View view) {
            // Opens the editable journal only for today's log whose check state fits the role ("1"
            // for type 2, "2" for type 4) and whose upload state is not "2", as the row's "upload
            // log" label says. Every other case opens the read-only log view.
            if (isToday == 1 && isCheck != null && ((isCheck.equals("1") && accountType == 2) || (isCheck.equals("2") && accountType == 4)) && !"2".equals(uploading)) {
                Intent intent = new Intent(context, JournalActivity.class);
                intent.putExtra("doldId", doldId);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, DecoratingLogActivity.class);
                intent.putExtra("doldId", doldId);
                intent.putExtra("isCheck", isCheck);
                context.startActivity(intent);
            }
        }
    }
}
