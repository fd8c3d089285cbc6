// Stand-in for the channel's account SDK: how the login screen answers.
package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.UserInfo;

public interface LoginResultCallback {
    void loginSuccess(UserInfo userInfo);

    void loginFail(int errorCode, String errorMsg);
}
