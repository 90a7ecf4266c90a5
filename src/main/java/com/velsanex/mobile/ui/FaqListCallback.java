/*
 * Builds the FAQ screen from the list response. On success it reads the List array into parallel
 * arrays of sequence ids, titles and one-answer child rows, then installs an expandable adapter
 * and a group click listener. The activity fields written here are what FaqGroupClickListener
 * reads later, so a group position indexes questionSeqs directly. On error it dismisses loading
 * and shows the response's message.
 */
package com.velsanex.mobile.ui;

import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.StringExpandableAdapter;
import com.velsanex.mobile.util.DialogUtils;

class FaqListCallback implements ResponseCallback {
    FaqListCallback(FAQuestionActivity faQuestionActivity) {
        activity=faQuestionActivity;
    }

    final FAQuestionActivity activity;

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        JSONObject json=(JSONObject)response;
        String message=json.getString("message");
        DialogUtils.showMessageDialog(activity.baseActivity,message,null);
    }

    @Override
    public void onSuccess(Object response) {
        activity.loadingDialog.dismiss();

        JSONArray jsonArray = ((JSONObject) response).getJSONArray("List");
        // All three arrays take the array's size, so index i means the same question in each;
        // three items give length-3 arrays and a 3-by-1 groupedItems.
        activity.questionSeqs = new String[jsonArray.size()];
        activity.questionTitles = new String[jsonArray.size()];
        activity.groupedItems = new String[jsonArray.size()][1];
        for (int i = 0; i < jsonArray.size(); i++) {
            activity.questionSeq = jsonArray.getJSONObject(i).getString("QSeq");
            activity.questionTitle = jsonArray.getJSONObject(i).getString("QTitle");
            activity.answerText = jsonArray.getJSONObject(i).getString("QAnswer");
            // Each QSeq also becomes a key in the shared params map, mapped to its title, so the
            // map gains one entry per question.
            activity.params.put(activity.questionSeq, activity.questionTitle);
            // questionSeqs keeps each QSeq for the detail request. groupedItems gives every group
            // exactly one child.
            activity.questionSeqs[i] = activity.questionSeq;
            activity.questionTitles[i] = activity.questionTitle;
            activity.groupedItems[i][0] = activity.answerText ;
        }
        // The adapter receives titles only; its children are supplied later through setChildren in
        // FaqGroupClickListener.
        activity.adapter = new StringExpandableAdapter(activity, activity.questionTitles);
        ExpandableListView listView=(ExpandableListView)activity.findViewById(R.id.list);
        listView.setGroupIndicator(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(activity.adapter);

        listView.setOnGroupClickListener(new FaqGroupClickListener(this));
    }
}
