/*
 * Shows the FAQ screen by posting to a URL passed in the intent; FaqListCallback handles the
 * reply. Loading starts from onCreate once the layout is set.
 */
package com.velsanex.mobile.ui;

import android.os.Bundle;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.StringExpandableAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 常见问题
 */
public class FAQuestionActivity extends BaseActivity {

    String[] questionSeqs;
    String[] questionTitles;

    StringExpandableAdapter adapter;

    String questionSeq;
    String questionTitle;
    String answerText;

    String[][] groupedItems;

    Map<String, String> params = new HashMap<String, String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faquestion);
        loadFaq();
    }

    public void loadFaq() {
        // The launching intent must carry extras with a "url" string; without extras, getExtras
        // returns null and this line throws.
        String url = getIntent().getExtras().getString("url");
        findViewById(R.id.head_back).setOnClickListener(new FinishOnClickListener(FAQuestionActivity.this, this));
        // The spinner is shown before the request so that requestPost can close it when the device
        // is offline.
        loadingDialog.show();
        requestPost(url, null, new FaqListCallback(FAQuestionActivity.this));
    }

    @Override
    protected void onTouchListenner(int which) {

    }
}
