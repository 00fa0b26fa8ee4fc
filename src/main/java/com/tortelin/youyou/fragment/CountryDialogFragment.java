/*
 * Fetches the country list from the network, shows it in a dialog and hands the tapped country's
 * id and name to the host activity. onAttach keeps the activity as the CountryListener, and
 * onCreateView binds the list and starts the request. The callback either fills the list or shows
 * a short toast when there is no data or the call fails. A tap reports the choice and closes the
 * dialog, and onResume sets the window's size.
 */
package com.tortelin.youyou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.CountryAdapter;
import com.tortelin.youyou.entity.Country;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.T;

public class CountryDialogFragment extends DialogFragment {
    @Bind(R.id.listView)
    ListView listView;
    private CountryListener mListener;

    /**
     * The activity that shows this dialog must implement this interface.
     */
    public interface CountryListener {
        void onClick(String countryId, String countryName);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails for a host without CountryListener; the rethrow puts the activity's text
        // into the message so the failure names the host.
        try {
            mListener = (CountryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement ListDialogListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar. This works here because a DialogFragment sets its dialog's
        // content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_country_dialog, container);
        ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    private void initEvent() {
        // Only one of onSuccess and onFailure runs, and it runs later, so the list is still empty
        // when the view is returned.
        NetInterfaceImpl.getInterface().getCountry(new Callback<Country>() {
            @Override
            public void onSuccess(Country country) {
                // The dialog may be closed before the reply (the list is unbound then).
                if (listView == null) {
                    return;
                }
                // Null data and an empty list are handled the same way: no adapter is set, and a
                // short toast says there are no countries.
                if (country.getData() != null && country.getData().size() != 0) {
                    listView.setAdapter(new CountryAdapter(getActivity(), country.getData()));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // The cast relies on CountryAdapter returning the Country.Data entry
                            // for each position.
                            Country.Data data = (Country.Data) adapterView.getItemAtPosition(position);
                            mListener.onClick(data.getId(), data.getName());
                            // The listener gets the choice before the dialog is dismissed.
                            getDialog().dismiss();
                        }
                    });
                } else {
                    T.showShort(getActivity(), "当前没有国家信息");
                }
            }
            @Override
            public void onFailure(Throwable error) {
                // Shows the exception's message as it is, and the list stays empty.
                T.showShort(getActivity(), error.getMessage());
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized in onResume, after the dialog's window has been shown, so the dialog_width and
        // dialog_height dimensions replace its default size.
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding leaves listView null, which onSuccess checks.
        ButterKnife.unbind(this);
    }
}
