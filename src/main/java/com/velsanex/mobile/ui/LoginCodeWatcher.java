package com.velsanex.mobile.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcher implements TextWatcher {
    LoginCodeWatcher(LoginActivity loginActivity) {activity=loginActivity;}
    final LoginActivity activity;

    @Override
    public void afterTextChanged(Editable paramEditable) {}
    @Override
    public void beforeTextChanged(CharSequence paramCharSequence,int paramInt1,int paramInt2,int paramInt3) {}

    @Override
    public void onTextChanged(CharSequence paramCharSequence,int paramInt1,int paramInt2,int paramInt3) {
        // Fires whenever the length becomes exactly six, so editing back down to six characters
        // logs in again.
        if(paramCharSequence.toString().length()==6) {
            activity.login(activity.phoneEditText.getText().toString(),activity.codeEditText.getText().toString());
        }
    }
}
