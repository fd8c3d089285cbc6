// Stand-in for the channel's account SDK: a real-name check's answer.
package com.meta.android.mpg.account.model;

public class RealNameResult {
    private final int returnCode;
    private final AuthInfo authInfo;

    public RealNameResult(int returnCode, AuthInfo authInfo) {
        this.returnCode = returnCode;
        this.authInfo = authInfo;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static class AuthInfo {
        private final int verifyStatus;
        private final int age;

        public AuthInfo(int verifyStatus, int age) {
            this.verifyStatus = verifyStatus;
            this.age = age;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public int getAge() {
            return age;
        }
    }
}
