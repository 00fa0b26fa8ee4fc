/*
 * Shows a chat screen with the other party's name, taken from the title query parameter of the
 * intent's data URI, above a Rong IM ConversationFragment placed in the container. The back
 * control finishes the activity, and rel_kefu opens Guide_Kf when YYUtil.state is 2 and
 * TouristCsActivity otherwise. ButterKnife binds the views in onCreate before any listener is
 * attached.
 */
package com.tortelin.youyou.rongyun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.TouristCsActivity;
import com.tortelin.youyou.guide.Guide_Kf;
import com.tortelin.youyou.util.YYUtil;

import io.rong.imkit.fragment.ConversationFragment;

public class CsActivity extends ActionBarActivity implements View.OnClickListener {

    private static final String TAG = CsActivity.class.getSimpleName();
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.rel_kefu)
    RelativeLayout relKefu;
    private TextView txt_df_username;
    private String Username;
    /**
     * Created once by toMessage and reused, so a later call puts the same instance back in the
     * container.
     */
    private Fragment mFragmentMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs);
        ButterKnife.bind(this);

        txt_df_username = (TextView) findViewById(R.id.txt_df_username);
        // The intent must carry a data URI; a URI without title leaves Username null and the name
        // field empty.
        Username = getIntent().getData().getQueryParameter("title");

        txt_df_username.setText(Username);
        relBack.setOnClickListener(this);
        relKefu.setOnClickListener(this);
        toMessage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_kefu:
                if (YYUtil.state == 2) {
                    Intent i = new Intent(this, Guide_Kf.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(this, TouristCsActivity.class);
                    startActivity(i);
                }
                break;
        }
    }

    private void toMessage() {
        if (mFragmentMessage == null) {
            mFragmentMessage = new ConversationFragment();
        }
        // replace removes whatever fragment the container holds before adding the conversation.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentMessage).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.view_null);
    }

}
