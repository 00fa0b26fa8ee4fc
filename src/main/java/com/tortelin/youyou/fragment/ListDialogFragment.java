/*
 * Dialog that fetches the interest list with getLikeArrays, shows it through LikeAdapter and, on
 * confirm, passes the checked items to the host activity through ListDialogListener. The host is
 * bound in onAttach, the list arrives asynchronously after onCreateView, and onResume fixes the
 * window size.
 */
package com.tortelin.youyou.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.LikeAdapter;
import com.tortelin.youyou.entity.Like;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣选择对话框：列出 system/specialities，确定后把勾选的项交给宿主
 */
public class ListDialogFragment extends DialogFragment {
    private ListView listView;
    private LikeAdapter mAdapter;
    private ListDialogListener mListener;

    public interface ListDialogListener {
        void onSelectLike(List<Like.Data> like);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement ListDialogListener; if it doesn't, attaching fails
            // with a ClassCastException that names the activity.
            mListener = (ListDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement ListDialogListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to be requested before the dialog's content is set, which is why it comes first
        // here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_list_dialog, container);
        listView = (ListView) view.findViewById(R.id.listView);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAdapter stays null until a non-empty list has loaded, so confirming early only
                // closes the dialog and never calls the host.
                if (mAdapter != null) {
                    // LikeAdapter keeps its picks in a shared list that the next adapter clears, so the host gets a copy
                    mListener.onSelectLike(new ArrayList<>(mAdapter.getLike()));
                }
                getDialog().dismiss();
            }
        });
        NetInterfaceImpl.getInterface().getLikeArrays(new Callback<Like>() {
            @Override
            public void onSuccess(Like like) {
                // A null or empty list leaves mAdapter null and only shows a toast.
                if (like.getData() != null && like.getData().size() != 0) {
                    mAdapter = new LikeAdapter(getActivity(), like.getData());
                    listView.setAdapter(mAdapter);
                } else {
                    T.showShort(getActivity(), "当前没有兴趣信息");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                T.showShort(getActivity(), error.getMessage());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the window to the dialog_width by dialog_height dimensions each time the dialog
        // resumes.
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
        getDialog().getWindow().setLayout(width, height);
    }
}
