/*
 * Edits one field of a UserInfoBean passed in the intent and hands the changed bean back to the
 * caller. initData reads the selector type and the bean, then fills the title and the single
 * EditText. Types 1 to 5 select user_name, Mtel, email, unit_name or job. The update button writes
 * the text into the same field and finishes with result code 201 carrying type and userinfo.
 */
package com.norraria.yantou.activity.myinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.model.UserInfoBean;
import com.norraria.yantou.utils.Constant;

/**
 * 修改用户信息
 */
public class UpdateUserInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;

    /**
     * It is 0 when the extra is missing. Then no title or text is set, and update returns the bean
     * unchanged.
     */
    private int type;

    private UserInfoBean userInfo;//用户信息

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_username;
    }

    @Override
    public void initView() {
        name.requestFocus();
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra(Constant.DATA_KEY, 0);

        userInfo = (UserInfoBean) getIntent().getSerializableExtra("userinfo");
        // Without a bean the screen stays blank, and update just finishes with no result set.
        if(userInfo == null){
            return;
        }
        switch (type){
            case 1:
                title.setText("设置用户名");
                name.setText(userInfo.getUser_name());
                break;
            case 2:
                title.setText("设置手机号");
                name.setText(userInfo.getMtel());
                break;
            case 3:
                title.setText("设置邮箱");
                name.setText(userInfo.getEmail());
                break;
            case 4:
                title.setText("设置公司名称");
                name.setText(userInfo.getUnit_name());
                break;
            case 5:
                title.setText("设置职位");
                name.setText(userInfo.getJob());
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.cancel, R.id.update})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.cancel:
                // Cancel only clears the text. It neither closes the screen nor restores the old
                // value.
                name.setText("");
                break;
            case R.id.update:
                if (userInfo == null) {
                    finish();
                    break;
                }
                // A type outside 1 to 5 writes nothing, yet the bean is still returned below.
                switch (type){
                    case 1:userInfo.setUser_name(name.getText().toString());
                        break;
                    case 2:userInfo.setMtel(name.getText().toString());
                        break;
                    case 3:userInfo.setEmail(name.getText().toString());
                        break;
                    case 4:userInfo.setUnit_name(name.getText().toString());
                        break;
                    case 5:userInfo.setJob(name.getText().toString());
                        break;
                }
                // Both the type and the whole bean are returned, so the caller can tell which
                // field changed and take the updated copy.
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("userinfo", userInfo);
                setResult(201, intent);
                finish();
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
