/*
 * Lists the single notice saved in preferences. onCreate reads the id, title and content through
 * PreferenceUtil. When an id is present, it adds one title/content pair to the list and records
 * that id through DbNotifacationDao. Otherwise the list stays empty and the any_tv_message view is
 * shown in its place.
 */
package com.solnevik.anycore.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnevik.anycore.db.DbNotifacationDao;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知中心：显示保存的通知，打开即记为已读
 */
public class AnyNotifacationListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "any_notifacation_activity"));
        // Each entry is {title, content}; the variable is final because the adapter below reads
        // it.
        final List<String[]> notices = new ArrayList<String[]>();
        String id = PreferenceUtil.getString(this, "any_notifacation_id");
        if (!TextUtils.isEmpty(id)) {
            notices.add(new String[]{PreferenceUtil.getString(this, "any_notifacation_title"),
                    PreferenceUtil.getString(this, "any_notifacation_content")});
            DbNotifacationDao.getInstance(this).add(id);
        }
        ListView listView = (ListView) findViewById(ResourceUtils.getId(this, "any_float_btn_notifacation_listView"));
        listView.setEmptyView(findViewById(ResourceUtils.getId(this, "any_tv_message")));
        // Resource id 0 is never used, since getView is overridden and inflates its own row
        // layout.
        listView.setAdapter(new ArrayAdapter<String[]>(this, 0, notices) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when no recycled view is passed in.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceUtils.getLayoutId(getContext(), "any_lv_notifacation_item"), parent, false);
                }
                ((TextView) convertView.findViewById(ResourceUtils.getId(getContext(), "zk_float_btn_noti_item_name"))).setText(notices.get(position)[0]);
                ((TextView) convertView.findViewById(ResourceUtils.getId(getContext(), "zk_float_btn_not_item_content"))).setText(notices.get(position)[1]);
                return convertView;
            }
        });
    }
}
