// Stand-in for the ZBar camera scanner (a device, not available here): a code typed in place of the camera is sent as the scan result.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Started with the String extra "action"; "确定" broadcasts an intent with that action and the
 * typed text as the String extra "code" (to this app only), then closes.
 */
public class CaptureActivity extends Activity {

    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        code = new EditText(this);
        code.setHint("二维码内容");
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanned(code.getText().toString());
            }
        });
        layout.addView(code);
        layout.addView(done);
        setContentView(layout);
    }

    private void scanned(String text) {
        if (text.isEmpty()) {
            return;
        }
        sendBroadcast(new Intent(getIntent().getStringExtra("action")).setPackage(getPackageName()).putExtra("code", text));
        finish();
    }
}
