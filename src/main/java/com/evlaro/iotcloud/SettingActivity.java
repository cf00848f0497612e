/*
 * Shows the current Constance.httpUrl for editing and returns the trimmed text when the localized
 * confirm button is pressed. MainSActivityTest shows MainSActivity then loading that address,
 * setting it and saving it.
 */
package com.evlaro.iotcloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Takes the web app's address and hands it back to MainSActivity as extra "result". */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final EditText url = findViewById(R.id.setting_url);
        url.setText(Constance.httpUrl);
        Button confirm = findViewById(R.id.setting_confirm);
        // The label follows the language saved in "jinge_data". A language that was never saved
        // reads as null, which the Constance getters turn into English, as ConstanceTest checks.
        confirm.setText(Constance.getSureMap(getSharedPreferences("jinge_data", MODE_PRIVATE).getString("language", null)));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("result", url.getText().toString().trim()));
                finish();
            }
        });
    }
}
