/*
 * Shows the signed-in account. Each resume clears the rows and fetches the profile with the stored
 * access token and uid. On success it fills two rows, bind phone and notification center, and
 * shows the phone-binding state. Tapping a row starts the bind flow, shows the bound number with
 * an unbind choice, or opens the notification list, and the exit button logs out through
 * AnyChannelInterface. isBind and adapter are static and shared by every instance, and
 * setBindPhoneData updates both after a bind or unbind.
 */
package com.solnevik.anycore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.http.AccountManager;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.ResourceUtils;
import com.solnevik.anycore.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterFragment extends AnyBaseFragment {
    /**
     * Row labels. image_item is built in the same order, and both click handling and the adapter
     * match rows by these exact strings.
     */
    private String name_item[] = {"绑定手机","通知中心"};
    private  int image_item[];
    /**
     * Static, so the status shown is shared across instances. The adapter reads it to label the
     * bind row.
     */
    private static boolean isBind = false;

    private MyListView listView;
    private TextView tv_user;

    private Button btn_account_sa;
    private ImageView iv_logo;
    private View view;
    private ScrollView scrollView;
    protected Context mContext;
    private List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
    private static AccountItemAdapter adapter;

    private UserInfo muserCenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(ResourceUtils.getLayoutId(mContext, "any_fragment_usercenter"), container,false);
        return view;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {
        listView = (MyListView) view.findViewById(ResourceUtils.getId(mContext, "zk_float_btn_account_listView"));
        tv_user = (TextView) view.findViewById(ResourceUtils.getId(mContext, "zk_float_btn_account_user_name"));
        btn_account_sa = (Button) view.findViewById(ResourceUtils.getId(mContext, "zk_float_btn_account_sa"));
        iv_logo = (ImageView) view.findViewById(ResourceUtils.getId(mContext, "zk_float_btn_account_user_image"));
        scrollView = (ScrollView) view.findViewById(ResourceUtils.getId(mContext, "zk_scrollView1"));
        // Content stays hidden until initData has rows to show, and a failed fetch leaves it
        // hidden.
        scrollView.setVisibility(View.GONE);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps initData from appending a second set of rows on each resume. The
        // notify empties any list already on screen until the fetch returns.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getUserInfo();
    }

    private void getUserInfo(){
        String accessToken = PreferenceUtil.getString(getContext(),"access_token");
        String uId = PreferenceUtil.getString(getContext(),"uid");
        // Without a token, the user is asked to log in again and the host activity closes. The uid
        // is not checked.
        if(TextUtils.isEmpty(accessToken)){
            Toast.makeText(mContext,"请重新登录" , Toast.LENGTH_SHORT).show();
            LogUtil.e("please re login.");
            getActivity().finish();
            return;
        }
        AccountManager accountManager = new AccountManager();
        accountManager.getUserInfo(accessToken, uId, new AnyCallBack<UserInfo>() {
            @Override
            public void onSuccess(final UserInfo userCenter) {
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // muserCenter is set before any rows exist, so row clicks can rely on it
                        // being non-null.
                        muserCenter = userCenter;
                        initData(userCenter);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {

            }



        });
    }

    private void initData(UserInfo userCenter){
        // Icons are parallel to name_item by index, and both arrays must keep the same length and
        // order.
        image_item = new int[]{ResourceUtils.getDrawableId(mContext, "any_btn_bind_phone"), ResourceUtils.getDrawableId(mContext, "any_notifa_logo1")};
        tv_user.setText("账号："+userCenter.getUid());
        if(userCenter.getTelNum() != null && !TextUtils.isEmpty(userCenter.getTelNum())){
            isBind = true;
        }else{
            isBind = false;
        }
        // Each call appends one map per label, with the icon stored as a resource id. It relies on
        // onResume having cleared list.
        for (int i = 0; i < name_item.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", name_item[i]);
            map.put("image",image_item[i]);
            list.add(map);
        }
        // A new adapter replaces the static one on every load, so setBindPhoneData notifies the
        // latest.
        adapter = new AccountItemAdapter(mContext, list);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        scrollView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent();
                // Rows are told apart by label, not by position.
                if(name_item[position].equals("绑定手机")){
                    // If a phone is already bound, the number is shown with an unbind choice
                    // instead of opening the bind screen.
                    if(muserCenter.getTelNum() != null && !TextUtils.isEmpty(muserCenter.getTelNum())){//已绑定手机
                        showDialog("当前账号已绑定手机" , "手机号: "+muserCenter.getTelNum());
                        return;
                    }
                    // 绑定手机
                    intent.setClass(mContext, CommonFragmentContainerActivity.class);//绑定与解绑
                    intent.putExtra("type", "绑定手机");
                }else if(name_item[position].equals("通知中心")){
                    intent.setClass(mContext, AnyNotifacationListActivity.class);
                }
                mContext.startActivity(intent);
            }
        });
        btn_account_sa.setOnClickListener(new View.OnClickListener() {//退出
            @Override
            public void onClick(View v) {
                // Logs out through the channel interface, then closes the host activity.
                AnyChannelInterface.logout(getActivity());
                getActivity().finish();
            }
        });
    }

    public class AccountItemAdapter extends BaseAdapter {

        private Context mActivity;
        private List<Map<String, Object>> list;

        public AccountItemAdapter(Context Activity,List<Map<String, Object>> list) {
            this.mActivity = Activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row map; getView reads list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(ResourceUtils.getLayoutId(mActivity,"any_lv_account_item"), parent,false);
                vh = new ViewHolder();
                vh.name = (TextView) convertView.findViewById(ResourceUtils.getId(mActivity, "zk_float_btn_account_item_name"));
                vh.bindPhone = (TextView) convertView.findViewById(ResourceUtils.getId(mActivity, "zk_float_btn_account_item_bindPhone"));
                vh.icon = (ImageView)convertView.findViewById(ResourceUtils.getId(mActivity, "zk_float_btn_account_item_icon"));
                vh.image = (ImageView)convertView.findViewById(ResourceUtils.getId(mActivity, "zk_float_btn_account_item_image"));
                vh.layout = (RelativeLayout)convertView.findViewById(ResourceUtils.getId(mActivity, "zk_float_btn_account_item_layout"));
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Position 0 gets the top background and the last position the bottom one. With two
            // rows each gets one, and a single row takes the top style because position 0 is
            // checked first.
            if(position == 0){
                vh.layout.setBackgroundResource(ResourceUtils.getDrawableId(mActivity, "any_account_button_top"));
            }else if(position == list.size()-1){
                vh.layout.setBackgroundResource(ResourceUtils.getDrawableId(mActivity, "any_account_button_bottm"));
            }else{
                vh.layout.setBackgroundResource(ResourceUtils.getDrawableId(mActivity, "any_list_item_click"));
            }
            // Only the bind row shows status text, taken from the static isBind.
            if(list.get(position).get("name").toString().equals("绑定手机")){
                vh.bindPhone.setVisibility(View.VISIBLE);
                vh.bindPhone.setText(isBind?"已绑定":"未绑定");
            }else{
                vh.bindPhone.setVisibility(View.GONE);
            }
            vh.name.setText(list.get(position).get("name").toString());
            // The icon id was stored boxed in the map, so it goes through toString and
            // Integer.valueOf back to an int.
            vh.icon.setImageResource(Integer.valueOf(list.get(position).get("image").toString()));
            // Uses the outer fragment's mContext, not the adapter's mActivity.
            vh.image.setImageResource(ResourceUtils.getDrawableId(mContext, "any_arrow_icon"));
            return convertView;
        }
        /**
         * Kept in the row's tag so recycled rows skip the findViewById lookups.
         */
        private class ViewHolder {
            public TextView bindPhone;
            public TextView name;
            public ImageView icon;
            public ImageView image;
            public RelativeLayout layout;
        }
    }
    /**
     * The positive button opens the unbind flow with the account uid and current number. The
     * negative button only closes the dialog.
     */
    public void showDialog(String title , String msg){
        new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title).setMessage(msg)
                .setPositiveButton("解绑手机号", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, CommonFragmentContainerActivity.class);
                        intent.putExtra("type", "解绑手机");
                        intent.putExtra("user_name", muserCenter.getUid());
                        intent.putExtra("tel", muserCenter.getTelNum());
                        mContext.startActivity(intent);
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
    public void setBindPhoneData(final String str,final String tel){
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A first argument ending in "解绑手机" means unbind, and anything else means bind.
                // Both cases store tel on the profile and refresh the static adapter, so a
                // successful load must already have created both.
                if(str.endsWith("解绑手机")){//解绑成功后调用
                    isBind = false;
                    muserCenter.setTelNum(tel);
                    adapter.notifyDataSetChanged();
                }else{//绑定成功后调用
                    isBind = true;
                    muserCenter.setTelNum(tel);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
