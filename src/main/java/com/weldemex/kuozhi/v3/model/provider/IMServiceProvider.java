package com.weldemex.kuozhi.v3.model.provider;

import android.content.Context;

/**
 * Binds the logged-in user to the message service. The app has no message server, so the binding
 * is the identity kept for it in the preferences "im_server".
 */
public class IMServiceProvider {

    private final Context mContext;

    public IMServiceProvider(Context context) {
        mContext = context.getApplicationContext();
    }

    public void bindServer(int userId, String nickname) {
        mContext.getSharedPreferences("im_server", Context.MODE_PRIVATE).edit()
                .putInt("user_id", userId)
                .putString("nickname", nickname)
                .apply();
    }
}
