/*
 * Reacts to taps on an FAQ group. When the tapped group is collapsed, it shows loading and posts
 * that group's QSeq to FAQuestionDetail.do, then resets the adapter's children to the stored
 * answers. Returning false lets the list view carry out its default expand or collapse.
 */
package com.velsanex.mobile.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.velsanex.mobile.util.Constant;

class FaqGroupClickListener implements ExpandableListView.OnGroupClickListener {
    FaqGroupClickListener(FaqListCallback faqListCallback) {
        parent=faqListCallback;
    }

    final FaqListCallback parent;

    @Override
    public boolean onGroupClick(ExpandableListView listView,View v,int groupPosition,long id) {
        if(!listView.isGroupExpanded(groupPosition)) {
            parent.activity.loadingDialog.show();
            // The group index picks the matching entry in questionSeqs, and it overwrites the QSeq
            // key in the shared params map on every tap.
            parent.activity.params.put("QSeq",parent.activity.questionSeqs[groupPosition]);
            parent.activity.requestPost(Constant.baseUrl+"FAQuestionDetail.do",parent.activity.params,new FaqDetailCallback(this));
        }
        parent.activity.adapter.setChildren(parent.activity.groupedItems);
        return false;
    }
}
