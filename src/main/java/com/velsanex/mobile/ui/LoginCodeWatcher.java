/*
 * Text watcher that calls login with the phone and code fields' current text each time the watched
 * text becomes exactly six characters long. Deleting from seven characters back to six therefore
 * logs in again.
 */
package com.velsanex.mobile.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcher implements TextWatcher {
    LoginCodeWatcher(LoginActivity loginActivity) {activity=loginActivity;}
    final LoginActivity activity;

    @Override
    public void afterTextChanged(Editable s) {}
    @Override
    public void beforeTextChanged(CharSequence s,int start,int count,int after) {}

    @Override
    public void onTextChanged(CharSequence s,int start,int before,int count) {
        if(s.toString().length()==6) {
            activity.login(activity.phoneEditText.getText().toString(),activity.codeEditText.getText().toString());
        }
    }
}
