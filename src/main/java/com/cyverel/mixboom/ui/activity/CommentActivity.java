/*
 * Takes a comment in a text box and only checks that it is not blank. Nothing is stored or sent,
 * so the text is lost when the screen closes.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.ToastUtil;

/**
 * The lobby's write icon: a text box for the user's comment. The server has no comment call, so
 * sending thanks the user and closes.
 */
public class CommentActivity extends BaseActivity {

    private EditText mEtComment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText("写评论");
        mEtComment = (EditText) findViewById(R.id.et_comment);
        ((ImageView) findViewById(R.id.title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_comment_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and keeps the
                // screen open.
                if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
                    ToastUtil.getToast().toast("请输入内容");
                    return;
                }
                // There is no request; any non-blank text gets the thanks and closes the screen.
                ToastUtil.getToast().toast("感谢您的反馈");
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
