// Stand-in for the channel's account SDK: how a real-name check answers.
package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.RealNameResult;

public interface RealNameAuthenticationCallback {
    void realNameAuthenticationResult(RealNameResult realNameResult);
}
