// IM stand-in (RongCloud's kit can't be had): the conversation pane, showing whom the conversation is with.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * There is no IM cloud, so no messages: the pane shows the title and target id of the
 * conversation its host was opened with ({@code rong://<package>/conversation/<type>?targetId=...&title=...}).
 */
public class ConversationFragment extends Fragment {

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            view.setText(String.format("%s (%s)", uri.getQueryParameter("title"), uri.getQueryParameter("targetId")));
        }
        return view;
    }
}
