/*
 * Shows a customer-service contact list and opens the matching app when a row is tapped. Contact
 * values are read from PreferenceUtil, and each row is built from four parallel arrays that are
 * zipped into maps inside list. initView must run after onCreateView, because it reads views from
 * the inflated layout and then calls initData to fill the adapter. The inner adapter binds each
 * map to a recycled row and dispatches taps by the row's name text, opening a URL, a QQ chat URI,
 * the dialer or a mail composer.
 */
package com.solnevik.ui.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevik.core.UnionApplication;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.res.UIManager;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.core.utils.UiUtil;
import com.solnevik.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFragment extends BaseFragment implements View.OnClickListener{
    private ListView listView;
    private WebView serviceWv;
    private SItemAdapter adapter;
    private TextView tv_version;
    /**
     * btn_item, name_item, number_item and image_item are parallel: index i of each describes the
     * same row, so any edit must keep them aligned.
     */
    private String[] btn_item = {"联系客服", "QQ交谈", "拨打电话", "发送邮件"};
    private String[] name_item = {"在线客服","客服QQ", "客服热线", "邮箱"};
    /**
     * These values are read when the fragment object is constructed, from the application context,
     * before onAttach has supplied mContext.
     */
    private String[] number_item = {PreferenceUtil.getString(UnionApplication.getContext(), "contact_online"),PreferenceUtil.getString(UnionApplication.getContext(), "qq"),
            PreferenceUtil.getString(UnionApplication.getContext(), "tel"), PreferenceUtil.getString(UnionApplication.getContext(), "email") };
    private int[] image_item;
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    private View view;
    /**
     * Assigned in onAttach; onCreateView and initView resolve resources through it, so they depend
     * on the fragment being attached first.
     */
    protected Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(UIManager.getLayout(mContext,"zk_activity_customer_service"),container,false);
        return view;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {
        listView = (ListView)view.findViewById(UIManager.getID(mContext,"zk_float_btn_cs_listview"));
        tv_version = (TextView) view.findViewById(UIManager.getID(mContext,"zk_float_btn_tv_version"));
        // The version text is filled in but the view is then hidden, so it is not shown.
        tv_version.setText("SDK 版本："+ SdkInfo.getInstance().getSdkVersion());
        tv_version.setVisibility(View.GONE);
        initData();
    }
    private void initData() {
        // Built here rather than at field time because drawable lookup needs mContext, which does
        // not exist until attach.
        image_item = new int[] {UIManager.getDrawable(mContext,"zk_float_btn_cs_online"), UIManager.getDrawable(mContext,"zk_float_btn_cs_qq"), UIManager.getDrawable(mContext,"zk_float_btn_cs_phone"), UIManager.getDrawable(mContext,"zk_float_btn_cs_e_mail")};
        // When no "contact_online" value is stored, every array is rebuilt without its first
        // entry, so the list has three rows (QQ, phone, email) instead of four.
        if (TextUtils.isEmpty(PreferenceUtil.getString(mContext, "contact_online"))) {
            image_item = new int[] {UIManager.getDrawable(mContext,"zk_float_btn_cs_qq"), UIManager.getDrawable(mContext,"zk_float_btn_cs_phone"), UIManager.getDrawable(mContext,"zk_float_btn_cs_e_mail")};
            btn_item = new String[]{"QQ交谈", "拨打电话", "发送邮件"};
            name_item = new String[]{"客服QQ", "客服热线", "邮箱"};
            number_item = new String[]{PreferenceUtil.getString(UnionApplication.getContext(), "qq"),
                    PreferenceUtil.getString(UnionApplication.getContext(), "tel"),
                    PreferenceUtil.getString(UnionApplication.getContext(), "email")};
        }
        // The loop length comes from name_item, so the other three arrays must be at least as long
        // to avoid an index error.
        for(int i=0;i<name_item.length;i++){
            Map<String,Object> hashMap = new HashMap<>();
            hashMap.put("name",name_item[i]);
            hashMap.put("number",number_item[i]);
            hashMap.put("image",image_item[i]);
            hashMap.put("btn",btn_item[i]);
            list.add(hashMap);
        }
        adapter = new SItemAdapter(mContext,list);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case 0:
                break;

            default:
                break;
        }
    }

    /**
     * Opens the dialer prefilled with the number; FLAG_ACTIVITY_NEW_TASK lets the intent start
     * from a non-activity context.
     */
    private void call(String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }




    /**
     * Inner (non-static) class, so getContext() and startActivity() inside it resolve to the
     * enclosing fragment, while mContext is its own field.
     */
    public class SItemAdapter extends BaseAdapter {
        private Context mContext;
        private List<Map<String,Object>> list;
        public SItemAdapter(Context ctx,List<Map<String,Object>> list){
            mContext = ctx;
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row map; row data is always read from list
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when none is recycled; its looked-up child views are
            // cached in a ViewHolder stored as the view tag.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(UIManager.getLayout(mContext,"zk_lv_customer_service_item"),parent,false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(UIManager.getID(mContext,"zk_float_btn_cs_item_name"));
                holder.number = (TextView) convertView.findViewById(UIManager.getID(mContext,"zk_float_btn_cs_item_number"));
                holder.time = (TextView) convertView.findViewById(UIManager.getID(mContext,"zk_float_btn_cs_item_time"));
                holder.icon = (ImageView) convertView.findViewById(UIManager.getID(mContext,"zk_float_btn_cs_item_icon"));
                holder.btn = (Button) convertView.findViewById(UIManager.getID(mContext,"zk_float_btn_cs_item_btn"));
                holder.rv_root = (RelativeLayout) convertView.findViewById(UIManager.getID(mContext,"zk_float_btn_account_item_layout"));
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Row height is fixed at 40 dp, converted to pixels for the current screen density.
            holder.rv_root.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    UiUtil.dip2px(getContext(), 40)
            ));
            holder.name.setTextSize(12);
            holder.number.setTextSize(10);
            holder.btn.setTextSize(12);
            holder.time.setTextSize(8);

            holder.name.setText(list.get(position).get("name").toString());
            // The online row shows the stored "online_text" preference instead of its URL.
            if(list.get(position).get("name").toString().equals("在线客服"))
                holder.number.setText(PreferenceUtil.getString(UnionApplication.getContext(),"online_text"));
            else
                holder.number.setText(list.get(position).get("number").toString());
            holder.btn.setText(list.get(position).get("btn").toString());
            // The drawable id was stored as a boxed Integer, so it is turned back into an int via
            // its string form.
            holder.icon.setImageResource(Integer.valueOf(list.get(position).get("image").toString()));
            // The per-row button is always hidden; taps are handled on the whole row instead.
            holder.btn.setVisibility(View.GONE);
            // The time line is chosen by position, not by name: with four rows, position 1 is the
            // QQ row and shows "contact_time", but with three rows, position 1 is the phone row.
            if(position == 0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("");
            }else if(position == 1){
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("("+ PreferenceUtil.getString(UnionApplication.getContext(), "contact_time") + " 周一～周五)");
            }else
                holder.time.setVisibility(View.GONE);
            // A new listener is attached on every bind, because the recycled view may have held a
            // different position.
            holder.rv_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch relies on the exact label strings from name_item, so renaming a
                    // label changes which branch runs.
                    if(list.get(position).get("name").toString().equals("在线客服")){
                        String params = "?";
                        params += SdkInfo.getInstance().getOnlineParams();
                        // The URL is the stored online address plus "?" plus the SDK's online
                        // parameters, for example "U" and "a=1" give "U?a=1".
                        String url = number_item[0]+params;
                        LogUtil.e("url===="+url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }else if(list.get(position).get("name").toString().equals("客服QQ")){
                        try {
                            // The row's number is inserted as the uin query value; if no app
                            // handles this scheme, startActivity throws and the catch shows a
                            // toast.
                            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + list.get(position).get("number").toString() + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            // 未安装手Q或安装的版本不支持
                            e.printStackTrace();
                            UiUtil.showShortToast(mContext, "请确认已安装QQ");
                        }
                    }
                    else if (list.get(position).get("name").toString()
                            .equals("客服热线")) {
                        // Checks for any activity that handles ACTION_DIAL before dialing, and
                        // shows a toast instead if none does.
                        if (isIntentAvailable(getContext(), Intent.ACTION_DIAL)){
                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+list.get(position).get("number").toString()));
                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(phoneIntent);
                        }else{
                            UiUtil.showLongToast(getContext(), "请先安装电话！");
                        }

                    } else if (list.get(position).get("name").toString()
                            .equals("邮箱")) {
                        // Same check as for dialing; isIntentAvailable adds the mailto data that
                        // mail apps match on.
                        if (isIntentAvailable(getContext(), Intent.ACTION_SENDTO)){
                            Intent data = new Intent(Intent.ACTION_SENDTO);
                            data.setData(Uri.parse("mailto:"+list.get(position).get("number").toString()));
                            data.putExtra(Intent.EXTRA_SUBJECT, "");
                            data.putExtra(Intent.EXTRA_TEXT, "");
                            // EXTRA_SUBJECT and EXTRA_TEXT are sent as empty strings.
                            startActivity(data);
                        }else{
                            UiUtil.showLongToast(getContext(), "请先安装邮箱！");
                        }

                    }
                }
            });
            return convertView;
        }
        /**
         * Scans every installed package and returns true on the first whose name equals
         * "com.tencent.mm"; a null package list gives false.
         */
        public boolean isWeixinAvilible(Context context) { //判断是否安装微信
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo == null)
                return false;
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm"))
                    return true;
            }
            return false;
        }
        public boolean isIntentAvailable(Context context, String action) {

            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = new Intent(action);
            if (Intent.ACTION_SENDTO.equals(action)) intent.setData(Uri.parse("mailto:"));
            // MATCH_ALL includes every matching activity, and the result is true whenever at least
            // one activity resolves the intent.
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            if (resolveInfo.size() > 0) {
                return true;
            }
            return false;
        }
        /**
         * Caches the child views of one row so that binding does not repeat findViewById on
         * recycled views.
         */
        private class ViewHolder{
            public TextView name;
            public TextView number;
            public TextView time;
            public ImageView icon;
            public Button btn;
            public RelativeLayout rv_root;
        }
    }
}
