package com.tortelin.youyou.presenters;

import android.content.Context;

/**
 * Reads settings by user id and updates them from a JSON string.
 */
public interface UserSetupPresenter {

    void get(String id);

    void update(Context context, String json);
}
