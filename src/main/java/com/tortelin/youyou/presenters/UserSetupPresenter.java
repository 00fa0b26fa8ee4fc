package com.tortelin.youyou.presenters;

import android.content.Context;

/**
 * Reads settings by type and updates them from a JSON string.
 */
public interface UserSetupPresenter {

    void get(String type);

    void update(Context context, String json);
}
