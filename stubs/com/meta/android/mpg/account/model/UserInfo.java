// Stand-in for the channel's account SDK: the signed-in user, of whom the app reads nothing.
package com.meta.android.mpg.account.model;

public class UserInfo {
}
