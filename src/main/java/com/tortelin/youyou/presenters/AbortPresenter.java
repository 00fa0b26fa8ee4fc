/*
 * Declares abort and cancel actions for tourists and guides, each sending an id with a reason.
 */
package com.tortelin.youyou.presenters;

import android.content.Context;

public interface AbortPresenter {

    void touristAbort(Context context, String id, String reason);

    void touristCancel(Context context, String id, String reason);

    void guideAbort(Context context, String id, String reason);
}
